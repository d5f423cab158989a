/*
 * Receives upload progress as bytes sent, total bytes and a percentage.
 */
package com.dorrotro.lib.uploader.listener;

/**
 * 上传进度：已传字节、总字节、百分比
 */
public interface ProgressListener {
    void onProgress(long current, long total, int progress);
}
