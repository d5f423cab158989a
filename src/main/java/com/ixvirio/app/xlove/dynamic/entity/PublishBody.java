/*
 * Body of a new post: its text, a type number, a visibility number and its media, all set through
 * setters. type and visible are raw ints with no constants defined here.
 */
package com.ixvirio.app.xlove.dynamic.entity;

import java.util.List;

public class PublishBody {
    private String content;
    /**
     * Pictures and video share the DynamicPicture type, and either may stay null when unset.
     */
    private List<DynamicPicture> images;
    private int type;
    private DynamicPicture video;
    private int visible;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DynamicPicture> getImages() {
        return images;
    }

    public void setImages(List<DynamicPicture> images) {
        this.images = images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DynamicPicture getVideo() {
        return video;
    }

    public void setVideo(DynamicPicture video) {
        this.video = video;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
