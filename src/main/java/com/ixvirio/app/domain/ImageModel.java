/*
 * Holds an image's base_url and key strings and its height and width, with no logic of its own.
 * Unset sizes read as 0 and unset strings as null.
 */
package com.ixvirio.app.domain;

public class ImageModel {

    private String base_url;
    private String key;
    private int height;
    private int width;

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
