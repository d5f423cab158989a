/*
 * Base for endpoints under the "serverApiURL" server address, built with a
 * ConstructParamsProcessor for request parameters.
 */
package com.ixvirio.app.data.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.http.base.ConstructParamsProcessor;

/**
 * 服务器接口基类
 *
 */
public class ServerBaseApi extends BaseApi {

    public ServerBaseApi(Context context,
                           ConstructParamsProcessor processor,
                           HttpErrorProcessProxy proxy) {
        super(context, processor, proxy);
    }

    /**
     * Plain concatenation with no separator: a path "user/info" is appended directly to the
     * address string.
     */
    @Override
    protected String creatorUrl(String url) {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("serverApiURL") + url;
    }
}
