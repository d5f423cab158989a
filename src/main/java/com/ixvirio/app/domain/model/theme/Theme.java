/*
 * Describes one theme as a mutable bean: a remote url, a local save path, a progress value, an id,
 * an availability flag, a list of image references, a title, capture, cover and description.
 * Accessors store and return values unchanged with no checks.
 */
package com.ixvirio.app.domain.model.theme;

import java.util.List;

public class Theme {

    private String savePath;
    private String url;
    /**
     * A long starting at 0, and the class fixes no range or unit for it and does not tie it to
     * available.
     */
    private long progress;
    private long id;
    private boolean available;
    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so a
     * change made through either reference is seen by both; it is null until set.
     */
    private List<String> images;
    private String title;
    private String capture;
    private String cover;
    private String description;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCapture() {
        return capture;
    }

    public void setCapture(String capture) {
        this.capture = capture;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
