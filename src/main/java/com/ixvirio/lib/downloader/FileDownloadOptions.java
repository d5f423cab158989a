/*
 * Carries the client and the save path for one download, set either through setters or through the
 * fluent Builder. build() fills in the shared DefaultDownloadClient when no client was given, so
 * options made that way always have a client. Options made with the plain constructor keep a null
 * client until setClient is called.
 */
package com.ixvirio.lib.downloader;

import com.ixvirio.lib.downloader.clients.DefaultDownloadClient;
import com.ixvirio.lib.downloader.clients.DownloadClient;

/**
 * 下载选项
 */
public class FileDownloadOptions {
    private DownloadClient client;
    private String savePath;

    public DownloadClient getClient() {
        return client;
    }

    public void setClient(final DownloadClient client) {
        this.client = client;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(final String savePath) {
        this.savePath = savePath;
    }

    public static class Builder {
        private FileDownloadOptions mOptions;

        public Builder() {
            mOptions = new FileDownloadOptions();
        }

        public Builder savePath(final String savePath) {
            mOptions.savePath = savePath;
            return this;
        }

        public Builder client(final DownloadClient client) {
            mOptions.client = client;
            return this;
        }

        /**
         * Returns the same object on every call, so later builder calls also change options
         * already returned.
         */
        public FileDownloadOptions build() {
            if (mOptions.client == null) {
                mOptions.client = DefaultDownloadClient.getInstance();
            }
            return mOptions;
        }
    }
}
