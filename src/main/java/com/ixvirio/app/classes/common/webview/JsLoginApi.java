/*
 * Performs a web authorization login for the page's "api/v1/login" call. The raw params are
 * Base64-encoded, URL-encoded and sent through WebAuthHttpHelper, and the server's answer becomes
 * a success or error reply. action returns true as soon as the request is started, before any
 * answer.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.WebAuthHttpHelper;
import com.ixvirio.app.utils.extras.Base64Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5Api，网页授权登录
 *
 */
public class JsLoginApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "api/v1/login";
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            // Only null is rejected here, so an empty string is still encoded and sent, unlike the
            // handlers that test with StringUtils.isEmpty.
            if (this.params != null) {
                LogUtil.d("url params received, length = {}", this.params.length());
                // getBytes() uses the platform default charset, so for non-ASCII params the
                // encoded bytes depend on it.
                String encode = String.valueOf(Base64Utils.encode(this.params.getBytes()));
                WebAuthHttpHelper webAuthHttpHelper = new WebAuthHttpHelper(new HttpResponse(context) {
                    @Override
                    public void onSuccess(JSONObject result) throws JSONException {
                        super.onSuccess(result);
                        if (result != null) {
                            // A true success flag replies with the value of data as a JSON object,
                            // which is null when absent. Any other answer is passed whole to the
                            // error reply. A null result sends no reply.
                            if (result.optBoolean("success")) {
                                jsBridgeCallback.onResult(createCallbackData(createSuccessJson(result.optJSONObject("data"))));
                            } else {
                                jsBridgeCallback.onResult(createCallbackData(createErrorJson(result)));
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        super.onError(statusCode);
                        // Failures reply with the given status code and the text unknown.
                        jsBridgeCallback.onResult(createCallbackData(createErrorJson(statusCode, "unknown")));
                    }
                });
                webAuthHttpHelper.customCallback(true);
                webAuthHttpHelper.login(UrlTools.encode(encode));
            } else {
                jsBridgeCallback.onResult(createCallbackData(createErrorJson("params is empty")));
            }
            return true;
        }
        return false;
    }
}
