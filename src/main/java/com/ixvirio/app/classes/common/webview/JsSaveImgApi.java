/*
 * Handles utils/download by taking url from the JSON params and passing it with the activity to
 * ImageTools.downloadImage, then replying success; an unusable activity or invalid JSON gets an
 * error reply instead.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持H5　保存图片
 */
public class JsSaveImgApi extends BaseJsBridgeApi {

    @Override
    public boolean action(Context context, String callbackId, JsBridgeCallback jsBridgeCallback, SparseArray<Object> data) {
        super.action(context, callbackId, jsBridgeCallback, data);
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing()) {
            // The page still gets an error reply when the call is refused.
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("save image error")));
            return false;
        }

        try {
            JSONObject jsonParams = new JSONObject(params);
            // A missing url becomes an empty string and is passed on unchanged.
            String url = jsonParams.optString("url");
            ImageTools.downloadImage((BaseCompatActivity) context, url, true, null);
            // Success is sent as soon as downloadImage returns; this code reads no result from it.
            jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("save image error")));
            return false;
        }
    }

    @Override
    public String apiName() {
        return "utils/download";
    }

}
