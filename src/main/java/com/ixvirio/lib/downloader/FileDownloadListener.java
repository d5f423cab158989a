/*
 * The callbacks a DownloadClient calls for one URL: start, progress, finish and error.
 */
package com.ixvirio.lib.downloader;

/**
 * 下载监听器
 */
public interface FileDownloadListener {
    void onDownloadStart(String url);

    void onDownloadProgress(String url, long size, long current);

    void onDownloadFinish(String url);

    void onDownloadError(String url, Throwable e);
}
