/*
 * Handles the "event/receivePacket" bridge call: it reads the packet fields from the JSON params,
 * shows a packet dialog, and when the user taps to open it, asks the server through
 * PacketRepository to open that packet. On success the dialog shows the returned title and amount
 * and the page gets a success result. On failure the dialog is dismissed and the page gets the
 * error message. An invalid packet id is rejected only at tap time, not before the dialog appears.
 */
package com.dorrotro.feature.packet.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.feature.packet.PacketDialog;
import com.dorrotro.feature.packet.repository.PacketRepository;
import com.dorrotro.feature.packet.repository.api.PacketApi;
import com.dorrotro.feature.packet.repository.datasource.RemoteDatasource;
import com.dorrotro.feature.packet.repository.entity.PacketEntity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONObject;

public class JsReceivePacketApi extends BaseJsBridgeApi {
    /**
     * The repository chain is built once per bridge instance and shared by every open request this
     * instance makes.
     */
    private final PacketRepository packetRepository = new PacketRepository(new RemoteDatasource(new PacketApi()));

    @Override
    public String apiName() {
        return "event/receivePacket";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(final Context context, String action, final JsBridgeCallback callback, SparseArray<Object> values) {
        super.action(context, action, callback, values);

        // Returns false with no callback when no live BaseCompatActivity is available.
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing()) {
            return false;
        }

        if (StringUtils.isEmpty(params)) {
            callback.onResult(createCallbackData(createErrorJson("params = null")));
            return true;
        }

        try {
            JSONObject json = new JSONObject(params);
            // optLong gives 0 when packet_id is missing or not numeric, so "abc" becomes 0, which
            // the tap handler then rejects.
            final long packetId = json.optLong("packet_id");
            String title = json.optString("title");
            String type = json.optString("type");
            String amount = json.optString("amount");
            String explain = json.optString("explain");
            String supplement = json.optString("supplement");
            String note = json.optString("note");

            PacketDialog.CanOpenPacketBuilder builder = (PacketDialog.CanOpenPacketBuilder) new PacketDialog.CanOpenPacketBuilder(context)
                    .title(title)
                    .supplement(supplement)
                    .explain(explain)
                    .amount(amount)
                    .setType(type)
                    .note(note);

            builder.setActionListener(dialog -> {
                // The id is checked at tap time; a value of 0 or below calls stopOpen on the
                // dialog without dismissing it, and the page gets an error result.
                if (packetId > 0) {
                    packetRepository.openPacket(packetId, new DefaultSubscriber<PacketEntity>() {
                        @Override
                        public void onNext(PacketEntity entity) {
                            super.onNext(entity);
                            // The dialog stays open to show the result title and amount, and only
                            // then is success sent to the page.
                            dialog.openPacket(entity.getResultTitle(), entity.getAmount());
                            callback.onResult(createCallbackData(createSuccessJson()));
                        }

                        @Override
                        public void onError(Throwable t) {
                            // The base subscriber's handling runs first, then the dialog is closed
                            // and the raw message goes to the page.
                            super.onError(t);
                            LogUtil.e(t.getMessage());
                            dialog.dismiss();
                            callback.onResult(createCallbackData(createErrorJson(t.getMessage())));
                        }
                    });
                } else {
                    dialog.stopOpen();
                    callback.onResult(createCallbackData(createErrorJson("packetId is illegal, must > 0 ")));
                }
            }).create().show();
        } catch (Exception e) {
            // Malformed params JSON or a dialog error lands here and is sent back as an error
            // result.
            LogUtil.e(e.getMessage());
            callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }

        return true;
    }
}
