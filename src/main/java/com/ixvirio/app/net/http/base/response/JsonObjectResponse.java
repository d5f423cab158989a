/*
 * Parses the response body into an org.json JSONObject, with empty callbacks for subclasses to
 * fill in.
 */
package com.ixvirio.app.net.http.base.response;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据解析-JSONObject
 */
@Deprecated
public class JsonObjectResponse extends BaseResponse<JSONObject> {
    public JsonObjectResponse(Context context) {
        super(context);
    }

    @Override
    public JSONObject parseNetworkResponse(byte[] data) throws JSONException {
        String json = new String(data);
        LogUtil.json(json);
        // An empty body yields null, which enqueue reports as a parse failure; malformed JSON
        // throws JSONException, which also ends in onError.
        if (!StringUtils.isEmpty(json)) {
            return new JSONObject(json);
        }

        return null;
    }

    @Override
    public void onSuccess(JSONObject result) {

    }

    @Override
    public void onError(HttpErrorInfo errorInfo) {

    }

    @Override
    public void onResponse(Request request, JSONObject result) {

    }
}
