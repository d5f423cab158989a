/*
 * Locates one image or video by URL together with its width and height, as Gson reads them from
 * the url, width and height keys.
 */
package com.dorrotro.lib.ads.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告素材中的一个资源（图片或视频）：地址和尺寸
 */
public class ResourceEntity implements Serializable {
    @SerializedName("url")
    private String url;
    /**
     * Width and height are 0 when their keys are absent, so check them before using them to
     * compute an aspect ratio.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
