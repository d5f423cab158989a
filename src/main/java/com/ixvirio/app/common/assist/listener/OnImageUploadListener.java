package com.ixvirio.app.common.assist.listener;

import com.ixvirio.app.domain.ImageModel;

import java.util.List;

/**
 * Outcome of a batch image upload, as relayed by ImageBatchUpload.
 */
public interface OnImageUploadListener {
    /**
     * 上传成功
     * @param result 上传图片列表
     */
    void onSuccess(List<ImageModel> result);

    /**
     * 上传出错
     * @param throwable 返回的错误信息
     */
    void onError(Throwable throwable);

    /**
     * 上传取消
     */
    void onCancel();
}
