/*
 * BaseApi variant whose creatorUrl builds request URLs by appending the given relative path
 * directly to the server address registered under the "appsURL" key, adding no separator.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;

/**
 * @Description: apps 接口统一基路径处理
 */

public class AppsBaseApi extends BaseApi {

    public AppsBaseApi(Context context, XeaHttpParamsProcessor paramsProcessor, HttpErrorProcessProxy errorProxy) {
        super(context, paramsProcessor, errorProxy);
    }

    @Override
    protected String creatorUrl(String apiUri) {
       return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("appsURL") + apiUri;
    }

}
