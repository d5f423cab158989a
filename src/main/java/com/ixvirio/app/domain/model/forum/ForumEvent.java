/*
 * Mutable record of one event: id, title, click link, a start and end timestamp pair, a total
 * count and an ImageInfo banner. It does not extend ForumDataBase, so it has no getDataType tag.
 */
package com.ixvirio.app.domain.model.forum;

import com.ixvirio.app.domain.ImageInfo;

public class ForumEvent {

    private int id;
    private String title;
    private String clickUrl;
    /**
     * startTs and endTs are set one at a time, with no check that start comes before end. An unset
     * bound reads as 0.
     */
    private long startTs;
    private long endTs;
    private int totalCount;
    private ImageInfo banner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public long getStartTs() {
        return startTs;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ImageInfo getBanner() {
        return banner;
    }

    public void setBanner(ImageInfo banner) {
        this.banner = banner;
    }
}
