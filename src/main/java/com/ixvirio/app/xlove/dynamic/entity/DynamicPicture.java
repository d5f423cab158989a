/*
 * Describes one picture or video of a post: url, cover, size, duration and a save flag. Most
 * fields have setters, so a post's media can be built in code.
 */
package com.ixvirio.app.xlove.dynamic.entity;

public class DynamicPicture {
    private String coverUrl;
    private int duration;
    private int height;
    /**
     * save has only a getter, so it stays false unless the field is filled directly, e.g. by
     * parsing.
     */
    private boolean save;
    private String url;
    private int width;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSave() {
        return save;
    }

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
}
