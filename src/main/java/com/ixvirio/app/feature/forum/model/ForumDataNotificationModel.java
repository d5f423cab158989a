/*
 * Holds one notification for display in a forum list: its author, creation time, id, text fields,
 * link, an outer id with its type, and the topic group it belongs to. notiType carries the kind of
 * notification, using the FORUM_NOTIFICATION_TYPE codes, while getDataType always reports
 * FORUM_MODEL_TYPE_NOTIFICATION.
 */
package com.ixvirio.app.feature.forum.model;

public class ForumDataNotificationModel extends ForumDataBaseModel {
    private ForumDataAuthorModel author;
    private long createdTs;
    private int id;
    private String notiInfo;
    /**
     * outerId and outerType are stored as a pair with no check between them. The String fields
     * stay null until set.
     */
    private int outerId;
    private int outerType;
    private String remark;
    private String url;
    /**
     * Starts at 0, the value of FORUM_NOTIFICATION_TYPE_GLOBAL, so a model whose type was never
     * set reads as global.
     */
    private int notiType = 0;
    private String sourceInfo;
    private String topicGroupName;
    private int topicGroupId;

    public String getTopicGroupName() {
        return topicGroupName;
    }

    public void setTopicGroupName(String topicGroupName) {
        this.topicGroupName = topicGroupName;
    }

    public int getTopicGroupId() {
        return topicGroupId;
    }

    public void setTopicGroupId(int topicGroupId) {
        this.topicGroupId = topicGroupId;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public ForumDataAuthorModel getAuthor() {
        return author;
    }

    public void setAuthor(ForumDataAuthorModel author) {
        this.author = author;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotiInfo() {
        return notiInfo;
    }

    public void setNotiInfo(String notiInfo) {
        this.notiInfo = notiInfo;
    }

    public int getOuterId() {
        return outerId;
    }

    public void setOuterId(int outerId) {
        this.outerId = outerId;
    }

    public int getOuterType() {
        return outerType;
    }

    public void setOuterType(int outerType) {
        this.outerType = outerType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNotiType() {
        return notiType;
    }

    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }

    /**
     * notiType does not change this value, and this class never returns
     * FORUM_MODEL_TYPE_NOTIFICATION_NEW.
     */
    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_NOTIFICATION;
    }
}
