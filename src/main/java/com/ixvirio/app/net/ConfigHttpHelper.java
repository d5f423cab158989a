/*
 * Sends the stored config digest to the main server so that it can say whether the config has
 * changed. The request is built here, while sending and reading the reply are done by the
 * NewBaseHttpHelper base class.
 */
package com.ixvirio.app.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;
import com.dorrotro.lib.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks whether the app config changed since the stored digest.
 */
public class ConfigHttpHelper extends NewBaseHttpHelper {

    public ConfigHttpHelper(Context context) {
        super(context);
    }

    public ConfigHttpHelper(HttpResponse httpResponse) {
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
        // Each api path is appended to the server address registered as "baseURL", so the path
        // must begin with "/".
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("baseURL") + api;
    }

    /**
     * The reply's data.changed tells whether the config must be fetched again.
     */
    public void getConfigChanged(String digest) {
        JSONObject data = new JSONObject();
        try {
            data.put("digest", digest);
            get("/lmixer/v1/conf/get", data);
        } catch (Exception e) {
            // A failure while building or sending the request is only logged, so the caller gets
            // no exception.
            LogUtil.e(e.getMessage());
        }
    }
}
