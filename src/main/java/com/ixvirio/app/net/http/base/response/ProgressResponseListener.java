package com.ixvirio.app.net.http.base.response;

/**
 * 文件下载回调
 */
public interface ProgressResponseListener {
    /**
     * 下载进度
     *
     * @param bytesRead：已经下载或上传字节数
     * @param contentLength：总字节数
     * @param done：是否完成
     */
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
