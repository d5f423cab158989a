/*
 * A forum event item holding its title, click url, banner Image, author, source, total count, and
 * start, end and import times as longs. getDataType returns the inherited FORUM_DATA_TYPE_EVENT.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataEvent extends ForumDataBase {

    private int id;
    private String clickUrl;
    private String title;
    private long importTs;
    /**
     * Same ForumDataAuthor type that carries the uid, nickname and flags. It is null until set.
     */
    private ForumDataAuthor authorEntity;
    private Image banner;
    /**
     * Not checked against startTs here, so whatever pair is set is stored as given.
     */
    private long endTs;
    private ForumDataFrom from;
    private long startTs;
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

    public ForumDataAuthor getAuthorEntity() {
        return authorEntity;
    }

    public void setAuthorEntity(ForumDataAuthor authorEntity) {
        this.authorEntity = authorEntity;
    }

    public Image getBanner() {
        return banner;
    }

    public void setBanner(Image banner) {
        this.banner = banner;
    }

    public long getEndTs() {
        return endTs;
    }

    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

    public ForumDataFrom getFrom() {
        return from;
    }

    public void setFrom(ForumDataFrom from) {
        this.from = from;
    }

    public long getStartTs() {
        return startTs;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getDataType() {
        // Constant and independent of the fields, so an event with no data set still reports this
        // type.
        return FORUM_DATA_TYPE_EVENT;
    }
}
