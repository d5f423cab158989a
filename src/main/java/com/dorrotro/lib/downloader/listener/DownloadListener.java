/*
 * Reports a download's start, its success with the file, an error or a cancellation, each keyed by
 * url.
 */
package com.dorrotro.lib.downloader.listener;

import java.io.File;

/**
 * 下载结果回调（主线程）
 */
public interface DownloadListener {
    void onStart(String url);

    void onSuccess(String url, File file);

    void onError(String url, Exception e);

    void onCancel(String url);
}
