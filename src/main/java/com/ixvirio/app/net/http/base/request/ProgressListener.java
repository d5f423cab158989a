package com.ixvirio.app.net.http.base.request;

/**
 * 文件传输进度回调
 */

public interface ProgressListener {
    /**
     * 更新进度
     *
     * @param cursor 已读取字节数
     * @param count  字节的总数
     */
    void onProgress(long cursor, long count);
}
