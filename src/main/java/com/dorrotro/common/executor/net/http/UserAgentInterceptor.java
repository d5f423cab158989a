/*
 * OkHttp interceptor that sets User-Agent to the configured value on every request, replacing any
 * value already present.
 */
package com.dorrotro.common.executor.net.http;

import com.dorrotro.lib.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    private final String mUserAgent;

    public UserAgentInterceptor(String userAgent) {
        this.mUserAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if(!StringUtils.isEmpty(mUserAgent)) {
            return chain.proceed(chain.request().newBuilder().header("User-Agent", mUserAgent).build());
        }else {
            // When the agent is null or empty, the request is rebuilt without changes and sent on.
            return chain.proceed(chain.request().newBuilder().build());
        }
    }
}
