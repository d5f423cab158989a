/*
 * Describes one album image as Gson reads it: URL, width, height, id, size and whether it is the
 * original.
 */
package com.ixvirio.app.data.entity.album;

import com.google.gson.annotations.SerializedName;

public class AlbumImageEntity {

    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private long id;
    /**
     * A Boolean object rather than boolean, so a missing is_origin key leaves null, and unboxing
     * that null throws NullPointerException; the getter keeps the field's name as getIsOrigin.
     */
    @SerializedName("is_origin")
    private Boolean isOrigin;
    /**
     * An int here, while CompressPhoto holds its size as a long.
     */
    @SerializedName("size")
    private int size;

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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Boolean getIsOrigin() {
        return isOrigin;
    }

    public void setIsOrigin(Boolean isOrigin) {
        this.isOrigin = isOrigin;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
