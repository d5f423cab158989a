/*
 * Gson-mapped record of an image's width, height and URL, each JSON key matching its field name.
 */
package com.ixvirio.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class ImageInfoEntity {

    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    /**
     * Stays null when the JSON has no url key.
     */
    @SerializedName("url")
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
