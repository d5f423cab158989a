/*
 * Callback that reports bytes read so far against the content length for a URL.
 */
package com.dorrotro.common.executor.net.http.listener;

import okhttp3.HttpUrl;

public interface ProgressListener {
    void onProgress(HttpUrl url, long totalBytesRead, long contentLength, boolean done);
}
