package com.ixvirio.app.net.socket;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.net.SocketPackageManager;
import com.ixvirio.app.net.SocketResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request of the message socket: a controller, an action and its data, sent as
 * {"controller": .., "action": .., "data": {..}}. Its response, if any, hears the start, the reply
 * and failures on the main thread. A plain package (as restored from the send queue) sends itself
 * as a message; the subclasses pick their own socket call after send() has set up the callback.
 */
public class SocketPackage {
    private static final String KEY_CONTROLLER = "controller";
    private static final String KEY_ACTION = "action";
    private static final String KEY_DATA = "data";

    protected String controller;
    protected String action;
    protected JSONObject data;
    protected SocketResponse response;
    protected ISocketPackage messageCallback;

    public SocketPackage() {
    }

    public SocketPackage(SocketResponse response) {
        this.response = response;
    }

    public void setResponse(SocketResponse response) {
        this.response = response;
    }

    public void setController(String controller) {
        this.controller = controller;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getRequstString() {
        JSONObject request = new JSONObject();
        try {
            request.put(KEY_CONTROLLER, controller);
            request.put(KEY_ACTION, action);
            request.put(KEY_DATA, data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
        return request.toString();
    }

    /**
     * The form kept in the send queue.
     */
    public String toJsonString() {
        return getRequstString();
    }

    public void loadFromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            controller = object.optString(KEY_CONTROLLER, null);
            action = object.optString(KEY_ACTION, null);
            data = object.optJSONObject(KEY_DATA);
        } catch (JSONException e) {
            LogUtil.e("bad queued socket package {}", json);
        }
    }

    /**
     * Tells the response that the request starts and sets up the callback that hands the reply
     * (a JSON object) or the failure on to it.
     */
    public void send() {
        final SocketResponse socketResponse = response;
        if (socketResponse != null) {
            socketResponse.postStartOnMainThread();
        }
        messageCallback = (success, result) -> {
            if (socketResponse == null) {
                return;
            }
            if (success) {
                try {
                    socketResponse.postSuccessOnMainThread(result == null || result.isEmpty() ? new JSONObject() : new JSONObject(result));
                } catch (JSONException e) {
                    socketResponse.postErrorOnMainThread();
                }
            } else {
                socketResponse.postErrorOnMainThread();
            }
        };
        if (getClass() == SocketPackage.class) {
            SocketManager.getInstance().sendMessage(messageCallback, getRequstString());
        }
    }

    /**
     * Keeps the package in the send queue, which sends it while the socket is connected and
     * again after a failure.
     */
    public void sendOnQueue() {
        SocketPackageManager.getInstance().push(this);
    }
}
