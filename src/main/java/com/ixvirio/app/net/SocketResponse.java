/*
 * Base callback for socket replies whose three hooks (onStart, onSuccess, onError) are empty until
 * a subclass overrides them. Each post method wraps its hook in a Runnable on the main-thread
 * executor from AppTools, so code on any thread can report a result and the hook still runs on the
 * main thread.
 */
package com.ixvirio.app.net;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.Ixvirio;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketResponse {

    public void onStart() {

    }

    public void onSuccess(JSONObject object) throws JSONException {

    }

    public void onError() {

    }

    public void postStartOnMainThread() {
        AppTools.getAppExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    public void postSuccessOnMainThread(final JSONObject object) {
        AppTools.getAppExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // A JSONException from onSuccess is caught here, logged and sent as an analytics
                // event, so a parse failure stays inside the main-thread task.
                try {
                    onSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e(e.getMessage());
                    MobclickAgent.onEvent(Ixvirio.getInstance(), "ParseSocketResponseErr");
                }
            }
        });

    }

    public void postErrorOnMainThread() {
        AppTools.getAppExecutors().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                onError();
            }
        });
    }
}
