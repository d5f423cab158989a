/*
 * Points BaseApi requests at the forum server by prefixing each relative path with the address
 * registered under forumUrl, read at request time, and uses XeaHttpParamsProcessor as the params
 * processor.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;

public class ForumBaseApi extends BaseApi {


    public ForumBaseApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    @Override
    protected String creatorUrl(String url) {
       return AppTools.getNetExecutors()
                .getHttpExecutor()
                .getServerAddress("forumUrl") + url;
    }
}
