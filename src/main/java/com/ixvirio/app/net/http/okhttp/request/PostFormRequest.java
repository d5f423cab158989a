/*
 * Builds the okhttp POST body. Files, when present, go in a multipart body after the params;
 * otherwise a raw string body is sent if one is set; otherwise the params are sent as a
 * url-encoded form. If both a response and a handler are given, the body is wrapped so that each
 * write to the network posts the fraction uploaded so far to the response, on the handler's
 * thread.
 */
package com.ixvirio.app.net.http.okhttp.request;

import android.os.Handler;

import com.ixvirio.app.net.http.base.request.FileInput;
import com.ixvirio.app.net.http.base.request.Request;
import com.ixvirio.app.net.http.base.response.BaseResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * POST: a raw body when the request holds one, a multipart body when it holds files, otherwise a
 * form of its params. Upload progress is posted to the response on the given handler.
 */
public class PostFormRequest extends OkHttpRequest {
    private final Handler mDelivery;

    public PostFormRequest(Handler delivery, Request httpRequest) {
        super(httpRequest);
        this.mDelivery = delivery;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // Files take first place: a raw requestBody is ignored whenever the files list is not
        // empty.
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            addParams(multipart);
            // The request's mediaType, when set, is used as the type of every file part; otherwise
            // each part is sent as octet-stream.
            MediaType fileType = MediaType.parse(mediaType != null ? mediaType : "application/octet-stream");
            for (FileInput fileInput : files) {
                multipart.addFormDataPart(fileInput.key, fileInput.filename, RequestBody.create(fileType, fileInput.file));
            }
            return multipart.build();
        }
        if (requestBody != null) {
            // Without a mediaType, the raw body is sent as UTF-8 JSON.
            return RequestBody.create(MediaType.parse(mediaType != null ? mediaType : "application/json; charset=utf-8"), requestBody);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are dropped; with no params at all, an empty
                // form is posted.
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form.build();
    }

    private void addParams(MultipartBody.Builder multipart) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Override
    protected RequestBody wrapRequestBody(final RequestBody requestBody, final BaseResponse httpResponse) {
        // Without a response to tell or a handler to post on, the body is sent unwrapped.
        if (httpResponse == null || mDelivery == null) {
            return requestBody;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The length is read once per write-out; an unknown length of -1 makes every
                // report 0.
                final long total = contentLength();
                Sink counting = new ForwardingSink(sink) {
                    long written = 0L;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // For example, after 250 of 1000 bytes the value is 0.25.
                        final float progress = total > 0 ? written * 1.0f / total : 0f;
                        // The progress value is final, so each posted task reports the value from
                        // its own write, not a later one.
                        mDelivery.post(() -> httpResponse.uploadInProgress(progress));
                    }
                };
                BufferedSink bufferedSink = Okio.buffer(counting);
                requestBody.writeTo(bufferedSink);
                // Flushing pushes the bytes still held in the buffer through the counting sink, so
                // the last progress report is sent before writeTo returns.
                bufferedSink.flush();
            }
        };
    }

    @Override
    protected okhttp3.Request buildRequest(RequestBody requestBody) {
        // The builder from the base class already holds the url, the tag and the headers.
        return builder.post(requestBody).build();
    }
}
