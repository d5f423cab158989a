package com.dorrotro.lib.uploader;

/**
 * 文件上传结果
 */
public interface UploadResponse {
    /**
     * http response 内容
     */
    String content();

    /**
     * 解析为ImageResult
     * @return ImageResult
     */
    ImageResult parseImageResult();

    /**
     * 解析为VideoResult
     * @return VideoResult
     */
    VideoResult parseVideoResult();
}
