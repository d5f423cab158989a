/*
 * Proceeds with the request unchanged and rebuilds the response with the same status and headers,
 * substituting a ProgressResponseBody that receives the request URL and the listener.
 */
package com.dorrotro.common.executor.net.http;

import com.dorrotro.common.executor.net.http.listener.ProgressListener;
import com.dorrotro.lib.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OKHttp3 下载进度监听
 * 通过{@link ProgressResponseBody}包装响应体来监听下载进度。
 */
public class ProgressInterceptor implements Interceptor {


    private ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        LogUtil.d("intercept :{}", chain);
        Response response = chain.proceed(chain.request());

        // OkHttpClientProvider registers this as a network interceptor, so the wrapping happens
        // once per network attempt, including each IP retry made by DnsInterceptor.
        return response.newBuilder()
                .body(new ProgressResponseBody(chain.request().url(), response.body(), progressListener))
                .build();
    }


}
