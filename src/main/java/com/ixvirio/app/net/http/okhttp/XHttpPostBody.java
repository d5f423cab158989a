/*
 * Request body that sends a fixed string as application/json, built through its nested Builder.
 */
package com.ixvirio.app.net.http.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 参数请求体
 */
public class XHttpPostBody extends RequestBody {
    private static final MediaType CONTENT_TYPE = MediaType.parse("application/json");
    private final byte[] contentByteArray;

    /**
     * 包内可见的构造方法，外部通过Builder构造
     *
     * @param content 请求参数JSON拼接字符串
     */
    XHttpPostBody(String content) {
        // Null content becomes a zero-length body; otherwise leading and trailing whitespace is
        // trimmed and the rest encoded with the platform default charset, so "  {"a":1} " sends 7
        // bytes.
        if (content == null) {
            contentByteArray = new byte[0];
        } else {
            contentByteArray = content.trim().getBytes();
        }
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() throws IOException {
        // The exact byte count is known up front, so OkHttp can send a Content-Length header
        // instead of chunking.
        return contentByteArray.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The array is kept, so the body can be written more than once.
        sink.write(contentByteArray, 0, contentByteArray.length);
    }

    /**
     * XHttpPostBody的构造器
     */
    public final static class Builder {
        private String content;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * If setContent was never called, content is null and the body is empty.
         */
        public XHttpPostBody build() {
            // 构造RequestBody
            return new XHttpPostBody(content);
        }
    }
}
