/*
 * Holds share content: a title, full and short text, an image URL and a thumbnail URL, parsed by
 * Gson on top of BaseEntity. These keys sit at the top level of the JSON beside whatever
 * BaseEntity maps, not under a nested data object.
 */
package com.ixvirio.app.data.entity.single;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class ShareContentBundleEntity extends BaseEntity {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * short_content is a separate key from content, so each is set independently and neither is
     * derived from the other.
     */
    @SerializedName("short_content")
    private String shortContent;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("thumb_url")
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
