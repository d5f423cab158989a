/*
 * Holds one image's URL, height and width as Gson reads them from a JSON object with url, height
 * and width keys; missing sizes read as 0.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ImageEntity {

    @SerializedName("url")
    private String url;
    @SerializedName("height")
    private int height;
    @SerializedName("width")
    private int width;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
