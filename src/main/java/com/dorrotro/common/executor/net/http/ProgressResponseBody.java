/*
 * Wraps another response body, passing its type and length through and counting bytes as the
 * caller reads them. source() builds a buffered stream over a ForwardingSource whose read adds
 * each chunk to a running total and reports it to the listener with the wrapped body's length.
 * Progress therefore moves only as fast as the consumer reads.
 */
package com.dorrotro.common.executor.net.http;

import com.dorrotro.common.executor.net.http.listener.ProgressListener;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells the listener, as it is read, how many bytes of the url's response
 * have come in; done is true once the body is read to its end.
 */
public class ProgressResponseBody extends ResponseBody {
    private final HttpUrl url;
    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * Made on the first source() call and reused, so all reads go through one counter.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(HttpUrl url, ResponseBody responseBody, ProgressListener progressListener) {
        this.url = url;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long totalBytesRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end and adds nothing: reads of 8192, 8192 and 100 bytes and
                    // then -1 report 8192, 16384, 16484, and finally 16484 with done true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (progressListener != null) {
                        // The total passed is contentLength(), which OkHttp gives as -1 when the
                        // length is unknown.
                        progressListener.onProgress(url, totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
