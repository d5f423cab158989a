package com.ixvirio.app.classes.street.pay.state;

import org.json.JSONObject;

/**
 * What one pay step reports: onStart when its request goes out, then one onFinish with the
 * outcome and the server's data (null on failure).
 */
public interface PayTaskOnStateListener {

    void onStart();

    void onFinish(boolean success, JSONObject data);
}
