/*
 * Turns byte-count progress from a network progress callback into a 0–100 percentage, hands it to
 * the subclass hook, then logs all three values.
 */
package com.dorrotro.common.glide.listener;

import com.dorrotro.common.executor.net.http.listener.ProgressListener;
import com.dorrotro.lib.log.LogUtil;

import okhttp3.HttpUrl;

public abstract class ImageProgressListener implements ProgressListener{
    private final int MAX_PROGRESS = 100;

    @Override
    public final void onProgress(HttpUrl url, long bytesRead, long contentLength, boolean done) {
        // Float arithmetic keeps small ratios from truncating to zero, so 512 of 2048 bytes gives
        // 25; a finished download is always 100.
        int progress = done ? MAX_PROGRESS : (int) (1.0f*bytesRead/contentLength*MAX_PROGRESS);//0-100
        onProgress(bytesRead, contentLength, progress);
        LogUtil.d("current:{} total:{} progress:{}", bytesRead, contentLength, progress);
    }

    /**
     * 进度回调
     * @param bytesRead
     * @param contentLength
     * @param progress
     */
    public abstract void onProgress(long bytesRead, long contentLength, int progress);
}
