/*
 * Posts third-party SDK login data to the open-platform server. urlConstructor prefixes every
 * relative path with the server address the HTTP executor gives for the "openURL" key. The
 * foreground and background response hooks are left empty here.
 */
package com.ixvirio.app.net;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAuthHttpHelper extends NewBaseHttpHelper {

    public WebAuthHttpHelper(HttpResponse response) {
        super(response);
    }

    @Override
    public void netFinishedInForeground(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public void netExecuteInBackground(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public String urlConstructor(String url) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("openURL") + url;
    }

    /**
     * 获取三方登录具体用户信息
     */
    public void login(String json) {
        // The caller's JSON string goes in as one string field, sdk_login_data, not as a nested
        // object.
        JSONObject params = new JSONObject();
        try {
            params.put("sdk_login_data", json);
            post("opensdk/v1/sdk/login_async", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
