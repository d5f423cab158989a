/*
 * A forum event entry mapped by Gson: banner image, click URL, start and end timestamps, title,
 * id, source, import time, total count and author, typed FORUM_ENTITY_TYPE_EVENT. Only startTs and
 * title have setters, so in this class the rest changes only through deserialization.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumDataEventEntity extends ForumDataBaseEntity {

    @SerializedName("banner")
    private ImageEntity banner;

    /**
     * Held as the raw click_url string; no parsing happens here.
     */
    @SerializedName("click_url")
    private String clickUrl;

    @SerializedName("end_ts")
    private long endTs;

    @SerializedName("start_ts")
    private long startTs;

    @SerializedName("title")
    private String title;

    @SerializedName("id")
    private int id;

    @SerializedName("from")
    private ForumDataFromEntity from;

    @SerializedName("import_ts")
    private long importTs;

    /**
     * Stays 0 when total_count is absent from the JSON, as do endTs, startTs and importTs.
     */
    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("author")
    private AuthorEntity authorEntity;

    public ImageEntity getBanner() {
        return banner;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getId() {
        return id;
    }

    public long getEndTs() {
        return endTs;
    }

    public long getStartTs() {
        return startTs;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ForumDataFromEntity getFrom() {
        return from;
    }

    public long getImportTs() {
        return importTs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public AuthorEntity getAuthorEntity() {
        return authorEntity;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_EVENT;
    }
}
