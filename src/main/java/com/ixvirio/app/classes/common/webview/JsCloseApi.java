/*
 * Closes the current page on the "event/closeCurrentPage" call by finishing the hosting activity.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

/**
 * H5Api，基础功能页面跳转之：关闭当前页面
 *
 */
public class JsCloseApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "event/closeCurrentPage";
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            ((BaseCompatActivity) context).finish();
            // The reply is sent after finish() is called; when the context is not a live activity,
            // nothing is finished and no reply is sent.
            jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
            return true;
        }
        return false;
    }
}
