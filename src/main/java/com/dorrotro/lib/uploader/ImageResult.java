/*
 * Immutable holder for the fields read from an upload reply: file URL, storage key, pixel size and
 * a duration string, set once through the constructor and read through getters.
 */
package com.dorrotro.lib.uploader;

/**
 * 上传图片（或视频）后服务端返回的结果
 */
public class ImageResult {
    private String url;
    private String key;
    private int width;
    private int height;
    /**
     * Kept as text as the server sent it; JsonUploadResponse passes null when the key is absent.
     */
    private String duration;

    public ImageResult(String url, String key, int width, int height, String duration) {
        this.url = url;
        this.key = key;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "ImageResult{url='" + url + "', key='" + key + "', width=" + width + ", height=" + height + "}";
    }
}
