/*
 * Requests built by this API go to the server address registered as "streetURL". Parameters come
 * from an XeaHttpParamsProcessor, and errors are passed to the shared proxy.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;

/**
 * 广场类型的请求基类
 *
 */
public class StreetBaseApi extends BaseApi {

    public StreetBaseApi(Context context,
                         XeaHttpParamsProcessor processor,
                         HttpErrorProcessProxy proxy) {
        super(context, processor, proxy);
    }

    @Override
    protected String creatorUrl(String url) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("streetURL") + url;
    }
}
