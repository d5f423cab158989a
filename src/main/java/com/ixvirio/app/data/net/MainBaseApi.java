/*
 * Requests built by this API resolve relative paths against the server address registered as
 * "baseURL". Everything else comes from BaseApi.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;

public class MainBaseApi extends BaseApi {

    public MainBaseApi(Context context,
                       XeaHttpParamsProcessor processor,
                       HttpErrorProcessProxy proxy) {
        super(context, processor, proxy);
    }

    @Override
    protected String creatorUrl(String url) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("baseURL") + url;
    }
}
