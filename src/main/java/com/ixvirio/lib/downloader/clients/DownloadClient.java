package com.ixvirio.lib.downloader.clients;

import com.ixvirio.lib.downloader.FileDownloadListener;
import com.ixvirio.lib.downloader.FileDownloadOptions;

/**
 * 下载客户端
 */
public abstract class DownloadClient {
    /**
     * Starts downloading url to the options' save path. In the default client listener may be
     * null.
     */
    public abstract void enqueue(final String url, final FileDownloadOptions options, final FileDownloadListener listener);
}
