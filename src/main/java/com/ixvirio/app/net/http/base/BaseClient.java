/*
 * Contract for HTTP transports: execute runs a request with a response callback and config, while
 * enqueue also returns an HttpCall that can cancel it.
 */
package com.ixvirio.app.net.http.base;

import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.BaseResponse;

public abstract class BaseClient {

    public abstract void execute(Request request, BaseResponse response, BaseConfigure config);
    public abstract HttpCall enqueue(Request request, BaseResponse response, BaseConfigure config);
}
