/*
 * Answers the "event/openSuccess" bridge call by parsing title, amount and explain from the JSON
 * params and showing a success packet dialog with them. The page gets a success result only when
 * the dialog's action is pressed, while parse or dialog errors are returned at once as an error
 * result.
 */
package com.dorrotro.feature.packet.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.feature.packet.PacketDialog;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONObject;

public class JsOpenSuccessApi extends BaseJsBridgeApi {
    @Override
    public String apiName() {
        return "event/openSuccess";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(final Context context, String action, final JsBridgeCallback jsBridgeCallback, SparseArray<Object> values) {
        super.action(context, action, jsBridgeCallback, values);

        // Returns false with no callback when no live BaseCompatActivity is available.
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing()) {
            return false;
        }

        // An empty params value is answered immediately with an error result.
        if (StringUtils.isEmpty(params)) {
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("params = null")));
            return true;
        }

        try {
            JSONObject json = new JSONObject(params);
            String title = json.optString("title");
            // Missing keys become empty strings through optString rather than failing the call.
            String amount = json.optString("amount");
            String explain = json.optString("explain");

            new PacketDialog.OpenBankSuccessPacketBuilder(context)
                    .title(title)
                    .explain(explain)
                    .amount(amount)
                    .setActionListener(dialog -> {
                        dialog.dismiss();
                        // The callback sits inside the listener, so the page hears back only after
                        // the user taps.
                        jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
                    })
                    .create().show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }

        return true;
    }
}
