/*
 * An OkHttp interceptor that logs one exchange at debug level through LogUtil. intercept reads the
 * level once, logs the outgoing line, headers and text body as that level allows, and passes the
 * request on unchanged through chain.proceed. It then logs the status, the final URL, the elapsed
 * time, the headers and the text body of the response. isText and charset decide which bodies are
 * printed and how their bytes become text.
 */
package com.dorrotro.common.executor.net.http;

import com.dorrotro.lib.log.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and its response to the app log, in as much detail as the level asks: the
 * request line and status (BASIC), also the headers (HEADERS), also text bodies (BODY). Only
 * debug builds add it.
 */
public class LoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Starts at NONE, so every request passes straight through until setLevel is called; volatile,
     * so a level set on one thread is seen by the threads running requests.
     */
    private volatile Level level = Level.NONE;

    public LoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so the whole exchange logs at one level even if setLevel runs midway.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;

        LogUtil.d("--> {} {}", request.method(), request.url());
        if (headers) {
            LogUtil.d("{}", request.headers());
        }
        RequestBody requestBody = request.body();
        // The body is copied into a separate buffer only to print it; non-text types such as
        // image/png are skipped so binary bytes stay out of the log.
        if (body && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            LogUtil.d("{}", buffer.readString(charset(requestBody.contentType())));
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Covers everything after this interceptor, network included; integer division truncates,
        // so 1,999,999 ns logs as 1 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        // response.request() is the last request made, so when redirects were followed inside
        // proceed this shows the URL that answered.
        LogUtil.d("<-- {} {} ({}ms)", response.code(), response.request().url(), tookMs);
        if (headers) {
            LogUtil.d("{}", response.headers());
        }
        ResponseBody responseBody = response.body();
        if (body && responseBody != null && isText(responseBody.contentType())) {
            BufferedSource source = responseBody.source();
            // Asks for the whole body, so all of it is buffered; reading a clone prints it while
            // every byte stays in the buffer for the caller.
            source.request(Long.MAX_VALUE);
            LogUtil.d("{}", source.buffer().clone().readString(charset(responseBody.contentType())));
        }
        return response;
    }

    /**
     * For example application/json; charset=utf-8 counts as text through its subtype, while
     * image/png or a missing type does not.
     */
    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
