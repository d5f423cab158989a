/*
 * Holds one photo's local path, an origin flag with the original's path, its width, height and
 * size, and two URL fields, all mapped for Gson. transform copies new dimensions in from an
 * ImageTools.ImageSize.
 */
package com.ixvirio.app.data.entity.album;

import com.dorrotro.common.tools.ImageTools;
import com.google.gson.annotations.SerializedName;

public class CompressPhoto {

    @SerializedName("path")
    private String path;
    /**
     * A primitive boolean, so a reply without the origin key reads as false.
     */
    @SerializedName("origin")
    private boolean origin;
    @SerializedName("origin_path")
    private String originPath;
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;
    /**
     * A long, unlike AlbumImageEntity's int size, so values above Integer.MAX_VALUE fit.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("url")
    private String url;
    @SerializedName("base_url")
    private String baseUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Takes the width and height of the resized image.
     */
    public void transform(ImageTools.ImageSize imageSize) {
        // A null size leaves width and height as they were; otherwise both are replaced together.
        // For example, an ImageSize of 800 by 600 sets width 800 and height 600, whatever they
        // held before.
        if (imageSize != null) {
            this.width = imageSize.getWidth();
            this.height = imageSize.getHeight();
        }
    }
}
