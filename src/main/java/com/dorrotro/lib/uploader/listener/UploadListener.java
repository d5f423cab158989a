/*
 * Callbacks for a single file's upload, each given the file string: start, success with the
 * response, error, or cancel.
 */
package com.dorrotro.lib.uploader.listener;

import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadResponse;

/**
 * 单文件上传的结果回调（主线程）
 */
public interface UploadListener {
    void onStart(String file);

    void onSuccess(String file, UploadResponse response);

    void onError(String file, UploadException e);

    void onCancel(String file);
}
