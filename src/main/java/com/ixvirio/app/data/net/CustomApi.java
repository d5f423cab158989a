/*
 * Fires plain GET requests to absolute urls and hands each reply to a StringResponse whose
 * callbacks are not overridden. Unlike BaseApi it has no params processor or error proxy; each
 * request carries the app's User-Agent and a Connection: close header.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.dorrotro.common.tools.HttpTool;
import com.ixvirio.app.net.http.base.BaseConfigure;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.StringResponse;

public class CustomApi {
    protected Context mContext;

    public CustomApi(Context context) {
        this.mContext = context;
    }

    public void request(Context context, String url) {
        createRequestBuilder(context)
                .get()
                .url(url)
                .response(new StringResponse(mContext))
                .build()
                .startInQueue(createConfigure());
    }

    protected Request.Builder createRequestBuilder(Context ctx) {
        // The User-Agent is read for each request, so a change in HttpTool's value applies from
        // the next call on.
        String userAgent = HttpTool.getUserAgent();
        return new Request.Builder()
                .addHeader("Connection", "close")
                .addHeader("User-Agent", userAgent);
    }

    protected BaseConfigure createConfigure() {
        return new BaseConfigure.Builder()
                .build();
    }
}
