/*
 * Gson-mapped diary entry with its content, an excerpt, a full_content_info flag, an id, images,
 * an update timestamp and two ownership flags, updated_by_me and mine.
 */
package com.ixvirio.app.data.entity.diary;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DiaryEntity {

    @SerializedName("content")
    private String content;
    @SerializedName("excerpt")
    private String excerpt;
    /**
     * A primitive boolean, so a reply without full_content_info reads as false.
     */
    @SerializedName("full_content_info")
    private boolean fullContentInfo;
    /**
     * Integer rather than int, so an entry whose JSON has no id keeps null, unlike the primitive
     * ids elsewhere in these entities.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * ImageEntity here is the diary package's class with width, height and url, not
     * com.ixvirio.app.data.entity.ImageEntity, since no import names the other.
     */
    @SerializedName("image_list")
    private List<ImageEntity> imageList;
    @SerializedName("updated_ts")
    private long updatedTs;
    @SerializedName("updated_by_me")
    private boolean updatedByMe;
    @SerializedName("mine")
    private boolean mine;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public boolean isFullContentInfo() {
        return fullContentInfo;
    }

    public void setFullContentInfo(boolean fullContentInfo) {
        this.fullContentInfo = fullContentInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public long getUpdatedTs() {
        return updatedTs;
    }

    public void setUpdatedTs(long updatedTs) {
        this.updatedTs = updatedTs;
    }

    public boolean isUpdatedByMe() {
        return updatedByMe;
    }

    public void setUpdatedByMe(boolean updatedByMe) {
        this.updatedByMe = updatedByMe;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }
}
