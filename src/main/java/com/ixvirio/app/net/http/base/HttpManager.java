/*
 * Holds the app's shared HTTP client. getInstance lazily creates one manager using double-checked
 * locking on a volatile field, and init installs a new OkHttp3Client as the client that getClient
 * returns. uninit clears both, so the next getInstance builds a new manager.
 */
package com.ixvirio.app.net.http.base;

import android.content.Context;

import com.ixvirio.app.net.http.okhttp.OkHttp3Client;

/**
 * HTTP管理器.
 */
public final class HttpManager {

    private static volatile HttpManager mInstance;
    private BaseClient mDefaultHttpClient;

    public HttpManager(Context context) {

        // The context is passed through but init does not use it, so the null from getInstance has
        // no effect.
        init(context);
    }

    /**
     * 这里不传入context
     */
    public static HttpManager getInstance() {
        if (mInstance == null) {
            synchronized (HttpManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpManager(null);
                }
            }
        }
        return mInstance;
    }

    public BaseClient getClient() {
        return mDefaultHttpClient;
    }

    public void init(Context context) {

        mDefaultHttpClient = new OkHttp3Client();
    }

    public void uninit() {
        // Code that still holds this manager after uninit gets null from getClient.
        mDefaultHttpClient = null;
        mInstance = null;
    }
}
