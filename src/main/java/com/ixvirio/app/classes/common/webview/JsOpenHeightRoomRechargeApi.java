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
     * Holds the callback from the latest successful action call. It stays null until then, so pay
     * events that come earlier are dropped.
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

    /**
     * Opens the recharge dialog and returns at once. The result arrives later through the PayEvent
     * methods.
     */
    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            this.jsBridgeCallback = jsBridgeCallback;
            EventBus.register(this);
            RechargeNewDialogUtil.showRechargeDialog();
            return true;
        }
        return false;
    }

    /**
     * The callback is never cleared, so each later pay event goes to the same page again.
     */
    @Override
    public void paySuccess() {
        if (jsBridgeCallback != null) {
            jsBridgeCallback.onResult(createCallbackData(createPaySuccessJson()));
        }
    }

    @Override
    public void payCancel() {
        if (jsBridgeCallback != null) {
            jsBridgeCallback.onResult(createCallbackData(createPayCancelJson()));
        }
    }

    @Override
    public void payFail() {
        if (jsBridgeCallback != null) {
            jsBridgeCallback.onResult(createCallbackData(createPayFailJson()));
        }
    }
}
