/*
 * Carries an event row's id, click url, title, banner image, author, origin, start and end times,
 * import time and total count, and tags itself with FORUM_MODEL_TYPE_EVENT. Nested author and
 * origin objects are held by reference, so edits to them show through every row that shares them.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * Event row of a forum list.
 */
public class ForumDataEventModel extends ForumDataBaseModel {
    private int id;
    private String clickUrl;
    private String title;
    private long importTs;
    /**
     * Null until set, so callers reading author fields must check it first.
     */
    private ForumDataAuthorModel authorModel;
    private ImageModel banner;
    /**
     * startTs and endTs are stored as given, and nothing here checks that the start comes before
     * the end or fixes their unit.
     */
    private long startTs;
    private long endTs;
    private ForumDataFromModel from;
    private int totalCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getImportTs() {
        return importTs;
    }

    public void setImportTs(long importTs) {
        this.importTs = importTs;
    }

    public ForumDataAuthorModel getAuthorModel() {
        return authorModel;
    }

    public void setAuthorModel(ForumDataAuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    public ImageModel getBanner() {
        return banner;
    }

    public void setBanner(ImageModel banner) {
        this.banner = banner;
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

    public ForumDataFromModel getFrom() {
        return from;
    }

    public void setFrom(ForumDataFromModel from) {
        this.from = from;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the same constant for every instance regardless of the field values.
     */
    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_EVENT;
    }
}
