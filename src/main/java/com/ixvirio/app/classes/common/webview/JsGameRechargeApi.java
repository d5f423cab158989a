/*
 * Registers the internal "game/buyCoin" call. It sends no reply and does nothing of its own beyond
 * reporting whether the context was a live activity: true for a BaseCompatActivity that is not
 * finishing, false otherwise.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

/**
 * H5Api，内部接口：游戏充值
 *
 */
public class JsGameRechargeApi extends BaseJsBridgeApi {
    @Override
    public String apiName() {
        return "game/buyCoin";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            return true;
        }
        return false;
    }
}
