package com.ixvirio.app.net.http.okhttp;

import com.ixvirio.app.net.http.base.HttpCall;

import okhttp3.Call;

/**
 * Wraps an enqueued okhttp Call so that callers can cancel it.
 */
public class OkHttpCall implements HttpCall {
    private final Call mCall;

    public OkHttpCall(Call call) {
        this.mCall = call;
    }

    @Override
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
