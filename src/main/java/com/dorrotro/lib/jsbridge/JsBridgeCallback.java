/*
 * Result sink for bridge APIs. result() forwards to onResult only while the given context is
 * registered in JsBridgeCenter; otherwise the data is dropped.
 */
package com.dorrotro.lib.jsbridge;

import android.content.Context;

public abstract class JsBridgeCallback {

    public final void result(Context context, String data) {
        if (JsBridgeCenter.getInstance().exists(context)) {
            onResult(data);
        }
    }

    public abstract void onResult(String data);
}
