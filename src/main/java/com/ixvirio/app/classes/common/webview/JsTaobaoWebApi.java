/*
 * Handles jumpTaobao. It reads pid and url from the JSON params and passes them with the activity
 * to AppTools.openAliBaiChuan. It then replies with createPaySuccessJson, or with
 * createPayFailJson if a key is missing or the JSON is invalid.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS 跳转到淘宝
 */
public class JsTaobaoWebApi extends BaseJsBridgeApi {

    @Override
    public boolean action(Context context, String callbackId, JsBridgeCallback jsBridgeCallback, SparseArray<Object> data) {
        super.action(context, callbackId, jsBridgeCallback, data);
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing())
            return false;
        // Empty params return true with no reply at all.
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject jsonParams = new JSONObject(params);
                // getString throws JSONException for a missing key, so both pid and url are
                // required, unlike the optString reads elsewhere.
                String id = jsonParams.getString("pid");
                String url = jsonParams.getString("url");
                LogUtil.d("淘宝分佣id： {} 跳转url：{}", id, url);

                AppTools.openAliBaiChuan((Activity) context, id, url);
                // Success is sent once openAliBaiChuan returns; this code reads no result from it.
                jsBridgeCallback.onResult(createPaySuccessJson());

            } catch (JSONException e) {
                e.printStackTrace();
                jsBridgeCallback.onResult(createPayFailJson());
            }
        }
        return true;
    }

    @Override
    public String apiName() {
        return "jumpTaobao";
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
