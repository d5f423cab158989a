/*
 * Lifecycle callbacks for a batch upload: an overall start; a start, success, error and cancel for
 * each file with its position; and a final call with all files and responses.
 */
package com.dorrotro.lib.uploader.listener;

import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadResponse;

import java.util.List;

/**
 * 多文件上传的回调（主线程）：index 为文件序号，从 1 起
 */
public interface MultiUploadListener {
    void onStart();

    void onStart(String file, int index);

    void onSuccess(String file, UploadResponse response, int index);

    void onError(String file, UploadException e, int index);

    void onCancel(String file, int index);

    void onCompleted(List<String> files, List<UploadResponse> responses);
}
