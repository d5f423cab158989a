/*
 * Bridges the older chat message requests onto the xtcp connection. A lazily created singleton,
 * registered on the EventBus, receives connection-state events and turns them into a local Intent
 * carrying the xtcp manager's current state. Every send method leads into request, which turns a
 * JSON string into a path and a map body, sends it through XTcpManager on the io scheduler, and
 * prints the Struct reply back to JSON for the callback. Events reach the manager only after
 * getInstance has registered it. release unregisters and drops it, and mAdjustTime is only stored
 * and read back here.
 */
package com.ixvirio.app.net.socket;

import android.content.Intent;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.google.protobuf.Struct;
import com.google.protobuf.util.JsonFormat;
import com.ixvirio.app.data.event.XTcpConnectionStateEvent;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.net.SocketPackageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * The message socket of the older chat screens, carried over the app's xtcp connection: its
 * status is the connection's (0 disconnected, 1 connecting, 2 connected), every change is
 * broadcast as ACTION_SOCKET_CONNECT_STATUS_CHANGED (which resumes the send queue), and each
 * request {"controller", "action", "data"} goes out as the xtcp request "/controller/action" with
 * data as its body; the reply's JSON goes back to the package's callback.
 */
public class SocketManager implements ISocketCallBack, XTcpConnectionStateEvent {
    public static final String ACTION_SOCKET_CONNECT_STATUS_CHANGED = "com.ixvirio.app.action.SOCKET_CONNECT_STATUS_CHANGED";
    /**
     * The extra holds the int state returned by getConnectStatus.
     */
    public static final String EXTRA_CONNECT_STATUS = "connect_status";

    /**
     * Guarded by the class lock, because getInstance and release are both static synchronized.
     */
    private static SocketManager sInstance;

    /**
     * Only set and read through the accessors below; no other code in this class uses it.
     */
    private long mAdjustTime;

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (sInstance == null) {
            sInstance = new SocketManager();
            // Registration happens once for each instance, right after it is created.
            EventBus.register(sInstance);
            // The send queue listens for the status broadcasts from now on.
            SocketPackageManager.getInstance();
        }
        return sInstance;
    }

    public static synchronized void release() {
        if (sInstance != null) {
            // Unregisters before clearing, so the dropped instance stops getting events; a later
            // getInstance creates and registers a fresh one.
            EventBus.unregister(sInstance);
            sInstance = null;
        }
    }

    public int getConnectStatus() {
        return XTcpManager.getXtcpConnectionState();
    }

    @Override
    public void onConnectionStatusChanged(int state) {
        // Forwarded so that both callback routes end in the same broadcast.
        onNetworkStatus(state);
    }

    /**
     * Broadcasts the current status (the xtcp connection's, not the given hint).
     */
    @Override
    public void onNetworkStatus(int networkState) {
        Intent intent = new Intent(ACTION_SOCKET_CONNECT_STATUS_CHANGED);
        intent.putExtra(EXTRA_CONNECT_STATUS, getConnectStatus());
        AppTools.sendBroadcast(false, intent);
    }

    @Override
    public void onNotification(String value) {
        LogUtil.d("socket notification {}", value);
    }

    public void appToForeground() {
        // The xtcp manager takes false for foreground here and true for background below.
        XTcpManager.onAppBackgroundChange(false);
    }

    public void appToBackground() {
        XTcpManager.onAppBackgroundChange(true);
    }

    public void setAdjustTime(long adjustTime) {
        this.mAdjustTime = adjustTime;
    }

    public long getAdjustTime() {
        return mAdjustTime;
    }

    /**
     * The four send methods behave the same: each passes its callback and request string to
     * request unchanged.
     */
    public void sendMessage(ISocketPackage callback, String request) {
        request(callback, request);
    }

    public void sendCallMessage(ISocketPackage callback, String request) {
        request(callback, request);
    }

    public void recallMessage(ISocketPackage callback, String request) {
        request(callback, request);
    }

    public void readMessage(ISocketPackage callback, String request) {
        request(callback, request);
    }

    /**
     * Asks for the messages after lastMessageId; the reply comes back as a notification.
     */
    public void getNewMessage(long lastMessageId, long readMessageTs) {
        JSONObject request = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("last_message_id", lastMessageId);
            data.put("read_ts", readMessageTs);
            request.put("controller", "message");
            request.put("action", "getNewMessage");
            request.put("data", data);
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
        // A failed request is dropped here. Only a successful reply, already JSON text, reaches
        // onNotification, which logs it.
        request((success, result) -> {
            if (success) {
                onNotification(result);
            }
        }, request.toString());
    }

    private void request(ISocketPackage callback, String requestString) {
        // Assigned inside the try so the catch can return before it is used; final so the lambdas
        // below can read it.
        final String uri;
        final Map<String, Object> body = new HashMap<>();
        try {
            JSONObject request = new JSONObject(requestString);
            // optString yields "" for a missing key, so controller "message" with action
            // "getNewMessage" becomes "/message/getNewMessage", and a missing controller gives
            // "//getNewMessage".
            uri = "/" + request.optString("controller") + "/" + request.optString("action");
            // optJSONObject returns null when data is missing or is not an object, and the body is
            // then left empty instead of failing.
            JSONObject data = request.optJSONObject("data");
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are copied as org.json holds them, so nested objects and arrays stay
                    // JSONObject or JSONArray inside the map.
                    body.put(key, data.get(key));
                }
            }
        } catch (JSONException e) {
            // A string that is not a JSON object fails here, and the callback still gets exactly
            // one answer: false with null.
            LogUtil.e("bad socket request {}", requestString);
            if (callback != null) {
                callback.onMessageCallback(false, null);
            }
            return;
        }
        // The reply is parsed as a protobuf Struct, a generic JSON-like message, so no type per
        // action is needed. subscribeOn(io) moves the send off the caller's thread, and with no
        // observeOn the callbacks run on the thread that emits.
        XTcpManager.sendXTcpRequest(uri, null, body, Struct.class)
                .subscribeOn(Schedulers.io())
                .subscribe(reply -> {
                    if (callback != null) {
                        String json;
                        try {
                            // If printing the Struct throws, the callback still reports success,
                            // with "{}" as the result.
                            json = JsonFormat.printer().print(reply);
                        } catch (Exception e) {
                            json = "{}";
                        }
                        callback.onMessageCallback(true, json);
                    }
                }, throwable -> {
                    // Any error from the send also ends in false with null, matching the parse
                    // failure above.
                    LogUtil.e("socket request {} failed: {}", uri, throwable.getMessage());
                    if (callback != null) {
                        callback.onMessageCallback(false, null);
                    }
                });
    }
}
