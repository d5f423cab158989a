/*
 * No-op BaseClient: execute does nothing and enqueue returns null instead of an HttpCall, so a
 * caller holding that result cannot cancel anything.
 */
package com.ixvirio.app.net.http.base;

import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.BaseResponse;

public class DefaultClient extends BaseClient{

    @Override
    public void execute(Request request, BaseResponse response, BaseConfigure config) {

    }

    @Override
    public HttpCall enqueue(Request request, BaseResponse response, BaseConfigure config) {
        return null;
    }

}
