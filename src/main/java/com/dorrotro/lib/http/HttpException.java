/*
 * Wraps an OkHttp Response as an IOException and keeps both the Response and its status code. The
 * message reads like "code=404 , message=Not Found".
 */
package com.dorrotro.lib.http;

import java.io.IOException;

import okhttp3.Response;

/**
 * Http请求异常
 */
public class HttpException extends IOException {

    private int code;
    private Response response;
    private String body;

    public HttpException(Response response) {
        super(buildErrorMessage(response));
        this.response = response;
        this.code = response.code();
    }

    public int code() {
        return code;
    }

    public Response getResponse() {
        return response;
    }

    private static String buildErrorMessage(Response response) {
        return "code=" + response.code() + " , message=" + response.message();
    }
}
