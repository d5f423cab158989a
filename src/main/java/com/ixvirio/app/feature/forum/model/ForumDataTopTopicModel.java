/*
 * Carries a pinned topic: its own type code, author, title, content and excerpt, image list, reply
 * count, topic id and creation and last-update times. It reports FORUM_MODEL_TYPE_GROUP_TOPTOPIC
 * as its data type regardless of the stored type field.
 */
package com.ixvirio.app.feature.forum.model;

import java.util.List;

/**
 * Pinned topic row at the top of a group's list.
 */
public class ForumDataTopTopicModel extends ForumDataBaseModel {
    private int type;
    private ForumDataAuthorModel author;
    /**
     * content and excerpt are stored separately, and nothing here derives one from the other.
     */
    private String content;
    private long createdTs;
    private String excerpt;
    /**
     * The setter keeps the caller's list and the getter returns it, so both share one list; it is
     * null until set.
     */
    private List<ImageModel> images;
    /**
     * createdTs and lastUpdatedTs are independent longs, and no check keeps the update at or after
     * creation.
     */
    private long lastUpdatedTs;
    private int repliesCount;
    private String title;
    private int topicId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ForumDataAuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(ForumDataAuthorModel author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public long getLastUpdatedTs() {
        return lastUpdatedTs;
    }

    public void setLastUpdatedTs(long lastUpdatedTs) {
        this.lastUpdatedTs = lastUpdatedTs;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_GROUP_TOPTOPIC;
    }
}
