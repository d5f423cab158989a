/*
 * Handles event/showTopRightBtn by reading btn_text and click_url from the JSON params and passing
 * them to WebViewEvent.showTopRightBtn through EventBus.postMain.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.ixvirio.app.classes.common.event.WebViewEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面 显示右上角自定义按钮
 */
public class JsShowTopRightApi extends BaseJsBridgeApi {

    @Override
    public boolean action(Context context, String callbackId, JsBridgeCallback jsBridgeCallback, SparseArray<Object> data) {
        super.action(context, callbackId, jsBridgeCallback, data);
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing())
            return false;

        // Only null is checked here; an empty string reaches the JSONObject constructor and its
        // JSONException is just logged.
        if (params != null) {
            try {
                JSONObject jsonParams = new JSONObject(params);
                // Missing keys give empty strings, which are posted as they are.
                String btnText = jsonParams.optString("btn_text");
                String clickUrl = jsonParams.optString("click_url");
                // The page gets no reply on this path; only null params produce a callback.
                EventBus.postMain(WebViewEvent.class).showTopRightBtn(btnText, clickUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("params is empty")));
        }
        return true;
    }

    @Override
    public String apiName() {
        return "event/showTopRightBtn";
    }

}
