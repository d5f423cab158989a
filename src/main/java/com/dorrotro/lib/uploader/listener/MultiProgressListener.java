/*
 * Progress callbacks for a batch upload: one per file and one for the whole batch.
 */
package com.dorrotro.lib.uploader.listener;

/**
 * 多文件上传进度：单个文件（index 从 1 起）的进度和全部文件的总进度（百分比）
 */
public interface MultiProgressListener {
    void onFileProgress(String file, long current, long total, int progress, int index);

    void onProgress(int progress);
}
