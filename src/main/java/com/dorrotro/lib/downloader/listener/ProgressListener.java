/*
 * Receives byte counts and a percentage for one download's url.
 */
package com.dorrotro.lib.downloader.listener;

/**
 * 下载进度（主线程）：已下载字节、总字节、百分比
 */
public interface ProgressListener {
    void onProgress(String url, long current, long total, int progress);
}
