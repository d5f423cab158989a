/*
 * Holds one forum event as Gson reads it from JSON: an id, title, click URL, start and end
 * timestamps, a total count and a banner image. Each @SerializedName ties a field to its
 * snake_case JSON key, so renaming a Java field leaves parsing intact but changing the annotation
 * string breaks it. A key missing from the JSON leaves its field at the Java default, 0 for
 * numbers and null for the string and the banner.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.ImageInfoEntity;

public class ForumEventEntity {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("click_url")
    private String clickUrl;
    /**
     * Start and end are stored as long, so values beyond the int range still parse without
     * overflow; their unit is whatever the server sends.
     */
    @SerializedName("start_ts")
    private long startTs;
    @SerializedName("end_ts")
    private long endTs;
    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("banner")
    private ImageInfoEntity banner;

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

    public ImageInfoEntity getBanner() {
        return banner;
    }

    public void setBanner(ImageInfoEntity banner) {
        this.banner = banner;
    }
}
