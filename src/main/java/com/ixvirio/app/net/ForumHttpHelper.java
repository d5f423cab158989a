/*
 * Sends forum reports, either of a topic or of a moment event, as POSTs to the "forumUrl" server
 * address. Every request's parameters gain the wifi state and "os" before the base class adds its
 * own.
 */
package com.ixvirio.app.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.lib.http.BaseHttpHelper;
import com.ixvirio.app.utils.extras.NetworkStateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumHttpHelper extends BaseHttpHelper {

    /**
     * Passing this as rid leaves reply_id out, so the report targets the topic or event itself
     * rather than a reply.
     */
    public static final int REQ_PARAM_INVALID        = -1;

    public ForumHttpHelper(Context context) {
        super(context);
    }

    public ForumHttpHelper(HttpResponse httpResponse) {
        super(httpResponse);
    }

    public void report(int tid, int rid, String content) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("topic_id", tid);

            if (rid != REQ_PARAM_INVALID) {
                postData.put("reply_id", rid);
            }
            postData.put("content", content);

            // Failures in building the body or posting are only printed; the response callback is
            // not told.
            post("forum/v1/topic/report", postData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportMoment(int eventId, int rid, String content) {
        try {
            JSONObject postData = new JSONObject();

            postData.put("event_id", eventId);
            if (rid != REQ_PARAM_INVALID) {
                postData.put("reply_id", rid);
            }
            postData.put("content", content);

            post("forum/v1/events/reply_report", postData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netExecuteInBackground(JSONObject response) throws JSONException {

    }

    @Override
    public void netFinishedInForeground(JSONObject response) throws JSONException {

    }

    @Override
    public JSONObject constructParams(JSONObject params) throws JSONException {
        // A null params object is replaced, so callers may pass null.
        if (params == null)
            params = new JSONObject();
        // Sent as 1 when on wifi and 0 otherwise.
        params.put("wifi", NetworkStateUtil.getWifiState(context) ? 1 : 0);
        params.put("os", "android");
        return super.constructParams(params);
    }

    @Override
    public String urlConstructor(String api) {
        if (api != null)
            api = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("forumUrl") + api;
        return api;
    }
}
