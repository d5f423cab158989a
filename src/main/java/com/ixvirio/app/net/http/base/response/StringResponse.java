/*
 * Returns the response body as text and leaves all callbacks empty for subclasses.
 */
package com.ixvirio.app.net.http.base.response;

import android.content.Context;

import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;

/**
 * 请求数据解析-String
 */
public class StringResponse extends BaseResponse<String> {

    public StringResponse(Context context) {
        super(context);
    }

    @Override
    public String parseNetworkResponse(byte[] data) {
        // Uses the platform default charset; an empty body gives an empty string, not null, so it
        // still counts as success.
        return new String(data);
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(HttpErrorInfo errorInfo) {

    }

    @Override
    public void onResponse(Request request, String result) {

    }
}
