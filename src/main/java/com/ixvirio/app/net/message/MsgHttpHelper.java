/*
 * Builds chat-history HTTP requests. urlConstructor puts the HTTP executor's "baseURL" server
 * address in front of a path. getHistory puts ts and direction into a JSON body and passes it with
 * its path to the inherited get. Both result callbacks are empty, so nothing is done with a reply
 * in this class.
 */
package com.ixvirio.app.net.message;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;
import com.dorrotro.lib.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat history of the older chat screens.
 */
public class MsgHttpHelper extends NewBaseHttpHelper {

    public MsgHttpHelper(Context context) {
        super(context);
    }

    public MsgHttpHelper(HttpResponse httpResponse) {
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
        // Plain concatenation adds no separator, so the slash must come from the path, as the path
        // in getHistory supplies it.
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("baseURL") + api;
    }

    /**
     * The messages before (or after) ts, by direction.
     */
    public void getHistory(long ts, String direction) {
        JSONObject data = new JSONObject();
        try {
            data.put("ts", ts);
            data.put("direction", direction);
            get("/lchat/v1/msg/get_history", data);
        } catch (Exception e) {
            // An exception while building or sending is only logged, and the caller gets no sign
            // that it failed.
            LogUtil.e(e.getMessage());
        }
    }
}
