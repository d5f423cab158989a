/*
 * Callbacks a short-video preview screen receives for download progress, success with a file path,
 * and failure.
 */
package com.ixvirio.app.classes.chat.view;

/**
 * 小视频预览页：下载进度、完成与失败。
 */
public interface ShortVideoPreviewView {

    void updateProgress(int percent, long downloadSize, long totalSize);

    void downloadSuccess(String path);

    void downloadFailed();
}
