package com.ixvirio.app.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;
import com.dorrotro.lib.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main server's calls of the older http helpers: time sync and the device report.
 */
public class HttpHelper extends NewBaseHttpHelper {

    public HttpHelper(Context context) {
        super(context);
    }

    public HttpHelper(HttpResponse httpResponse) {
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
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("baseURL") + api;
    }

    /**
     * Asks the server for the clock offset; the reply's "adjust" goes to the response.
     */
    public void syncTimestamp() {
        try {
            get("/lmixer/v1/conf/ts_sync", new JSONObject());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Reports this device (model, system, app version, channel) on start and after login.
     */
    public void updateDeviceInfo(boolean isLogin) {
        JSONObject data = new JSONObject();
        try {
            data.put("device", AppTools.getAppInfo().getDevice());
            data.put("os", AppTools.getAppInfo().getOS());
            data.put("os_ver", AppTools.getAppInfo().getDeviceVersion());
            data.put("app_ver", AppTools.getAppInfo().getAppVersionName());
            data.put("channel", AppTools.getAppInfo().getChannel());
            data.put("is_login", isLogin);
            post("/lmixer/v1/mixer/launch", data);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
}
