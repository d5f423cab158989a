/*
 * Mutable image reference: a url string plus int height and width. Nothing checks that the sizes
 * are positive, and unset sizes read as 0.
 */
package com.ixvirio.app.domain.model.forum;

public class Image {

    private String url;
    private int height;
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
