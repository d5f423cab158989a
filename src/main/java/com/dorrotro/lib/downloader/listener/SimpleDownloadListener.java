/*
 * Implements every DownloadListener callback as a no-op, so callers can extend it and override
 * only the events they need.
 */
package com.dorrotro.lib.downloader.listener;

import java.io.File;

/**
 * DownloadListener 的空实现，按需重写
 */
public class SimpleDownloadListener implements DownloadListener {
    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String url, File file) {
    }

    @Override
    public void onError(String url, Exception e) {
    }

    @Override
    public void onCancel(String url) {
    }
}
