/*
 * Holds one theme as Gson reads it from JSON: title, description, cover, capture, page url, an id,
 * and a list of image urls wrapped in ImageEntity objects.
 */
package com.ixvirio.app.data.entity.theme;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ThemeEntity {

    @SerializedName("title")
    private String title;
    /**
     * Gson builds this list from the "images" array, and it stays null when the key is absent, so
     * check for null before iterating.
     */
    @SerializedName("images")
    private List<ImageEntity> images;
    @SerializedName("capture")
    private String capture;
    @SerializedName("cover")
    private String cover;
    @SerializedName("description")
    private String description;
    /**
     * A primitive long, so a missing "id" reads as 0 rather than null.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each element of "images" must be a JSON object with a "url" key, because Gson fails on a
     * plain string element where it expects this object.
     */
    public static class ImageEntity {
        @SerializedName("url")
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
