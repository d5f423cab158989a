/*
 * Holds one diary entry: its text as content and as an excerpt, with a fullContentInfo flag kept
 * beside them. It also holds a list of images of this package's Image type, plus update time,
 * update and ownership flags, and a nullable id. There is no logic beyond the accessors.
 */
package com.ixvirio.app.domain.model.diary;

import java.util.List;

public class Diary {

    private String content;
    private String excerpt;
    private boolean fullContentInfo;
    /**
     * Integer, unlike the int ids of the forum types, so null can stand for an id that was never
     * set.
     */
    private Integer id;
    private long updatedTs;
    private boolean updatedByMe;
    private boolean mine;
    /**
     * The setter stores the given list reference itself, so later changes to that list show here.
     * The list is null until set.
     */
    private List<Image> imageList;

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

    public List<Image> getImageList() {
        return imageList;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }
}
