/*
 * Holds the parts of one share: a title, full and short text, an image url and a thumbnail url.
 * Each is a String with a plain getter and setter and is null until set, and nothing here checks
 * that the urls are well formed.
 */
package com.ixvirio.app.domain.model.single;

public class ShareContent {

    private String title;
    private String content;
    private String shortContent;
    private String imageUrl;
    private String thumbUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
