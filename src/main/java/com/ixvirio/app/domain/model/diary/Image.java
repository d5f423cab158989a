/*
 * Holds a diary image's url with its width and height as ints, used in Diary's image list. Unset
 * sizes read as 0.
 */
package com.ixvirio.app.domain.model.diary;

public class Image {

    private int width;
    private int height;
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
