package com.dorrotro.lib.uploader;

import com.dorrotro.lib.uploader.listener.ProgressListener;

/**
 * One upload run; execute carries it through and returns the server's response, and cancel asks it
 * to stop.
 */
public interface IUploadTask {
    /**
     * 执行任务
     *
     * @param listener 进度监听
     * @return UploadResponse
     * @throws Exception Exception
     */
    UploadResponse execute(ProgressListener listener) throws Exception;

    /**
     * 取消上传
     */
    void cancel();

    /**
     * 是否已取消
     *
     * @return boolean
     */
    boolean isCancel();
}
