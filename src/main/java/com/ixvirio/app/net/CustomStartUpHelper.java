/*
 * Requests the custom launch-screen data with a GET to "swordfish/v1/screen_index" under the
 * "launchCustomURL" server address, using empty parameters. The reply goes through
 * NewBaseHttpHelper to the HttpResponse given at construction, and both result hooks are empty.
 */
package com.ixvirio.app.net;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomStartUpHelper extends NewBaseHttpHelper {

    public CustomStartUpHelper(HttpResponse httpResponse) {
        super(httpResponse);
    }

    /**
     * A null url is returned unchanged; any other url is prefixed and logged.
     */
    @Override
    public String urlConstructor(String url) {
        if (url != null) {
            url = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("launchCustomURL") + url;
            LogUtil.d(url);
        }
        return url;
    }

    @Override
    public void netExecuteInBackground(JSONObject response) throws JSONException {

    }

    @Override
    public void netFinishedInForeground(JSONObject response) throws JSONException {

    }

    public void getStartUpCustom() {
        JSONObject postData = new JSONObject();
        try {
            get("swordfish/v1/screen_index", postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
