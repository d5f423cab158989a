/*
 * Sends push registration data to the server configured as pushURL. Each updatePushToken call
 * builds a JSON body with the token and phone type, plus the device number in the three-argument
 * form, and posts it to its own push API path through the base helper's post. The background and
 * foreground reply hooks are empty.
 */
package com.ixvirio.app.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送辅助类
 */
public class PushHttpHelper extends NewBaseHttpHelper {
    public PushHttpHelper(Context context) {
        super(context);
    }

    public PushHttpHelper(HttpResponse httpResponse) {
        super(httpResponse);
    }

    @Override
    public void netExecuteInBackground(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void netFinishedInForeground(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public String urlConstructor(String api) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("pushURL") + api;
    }

    @Override
    public JSONObject constructParams(JSONObject jsonObject) throws JSONException {
        // Adds nothing of its own to the base helper's parameter building.
        return super.constructParams(jsonObject);
    }

    /**
     * 上传推送的token
     * @param token 推送token
     * @param phoneType 手机类型
     */
    public void updatePushToken(String token, int phoneType) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("phone_type", phoneType);
            // Any exception, from building the body or from post, is only printed; the caller gets
            // no signal.
            post("push/v1/token", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传推送的token及设备号
     * @param deviceNum 设备号
     * @param token 推送token
     * @param phoneType 手机类型
     */
    public void updatePushToken(String deviceNum, String token, int phoneType) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", token);
            data.put("phone_type", phoneType);
            data.put("device_num", deviceNum);
            post("push/v1/devicenum_token", data);
        } catch (Exception e) {
            // As in the two-argument form, a failure is only printed and the caller is not told.
            e.printStackTrace();
        }
    }
}
