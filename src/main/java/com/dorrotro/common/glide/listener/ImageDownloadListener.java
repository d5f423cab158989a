package com.dorrotro.common.glide.listener;

/**
 * T is the type handed to onResourceReady; a failure arrives as an Exception instead of a
 * resource.
 */
public interface ImageDownloadListener<T> {

    /**
     * 下载结果回调
     * @param resource 下载的资源
     */
    void onResourceReady(T resource);

    /**
     * 下载失败 回调
     */
    void onLoadFailed(Exception e);
}
