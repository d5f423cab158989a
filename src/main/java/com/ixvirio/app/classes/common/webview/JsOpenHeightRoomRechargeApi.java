/*
 * Opens the recharge dialog on the internal "party/buyGold" call and answers the page later, when
 * a pay event arrives on the event bus. The handler is registered as a PayEvent listener while a
 * callback is pending. The first success, cancel or failure event replies once and unregisters it.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.ixvirio.app.xlove.chat.event.PayEvent;
import com.ixvirio.app.xlove.party.dialog.RechargeNewDialogUtil;

/**
 * H5Api，内部接口，打开高房间充值方法
 */
public class JsOpenHeightRoomRechargeApi extends BaseJsBridgeApi implements PayEvent {
    /**
     * The pending page callback; null means no request is waiting and the handler is not
     * registered on the bus.
     */
    private JsBridgeCallback jsBridgeCallback;

    @Override
    public String apiName() {
        return "party/buyGold";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            // Registering only while no callback is pending keeps repeated calls from registering
            // twice. A second call before any pay event replaces the callback, so only the latest
            // call is answered.
            if (this.jsBridgeCallback == null) {
                EventBus.register(this);
            }
            this.jsBridgeCallback = jsBridgeCallback;
            RechargeNewDialogUtil.showRechargeDialog();
            return true;
        }
        return false;
    }

    /**
     * The callback is cleared and the bus registration dropped after the first pay event.
     */
    private JsBridgeCallback takeCallback() {
        JsBridgeCallback callback = jsBridgeCallback;
        jsBridgeCallback = null;
        EventBus.unregister(this);
        return callback;
    }

    @Override
    public void paySuccess() {
        JsBridgeCallback callback = takeCallback();
        // Null when an earlier pay event already took the callback, so later events send nothing.
        if (callback != null) {
            callback.onResult(createCallbackData(createPaySuccessJson()));
        }
    }

    @Override
    public void payCancel() {
        JsBridgeCallback callback = takeCallback();
        if (callback != null) {
            callback.onResult(createCallbackData(createPayCancelJson()));
        }
    }

    @Override
    public void payFail() {
        JsBridgeCallback callback = takeCallback();
        if (callback != null) {
            callback.onResult(createCallbackData(createPayFailJson()));
        }
    }
}
