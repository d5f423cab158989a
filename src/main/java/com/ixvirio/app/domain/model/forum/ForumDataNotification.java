/*
 * Mutable notification record tagged FORUM_DATA_TYPE_NOTIFICATION. Besides its own id it carries a
 * second id and type pair, outerId and outerType. It also holds the free-text strings notiInfo,
 * sourceInfo and remark, plus an embedded ForumDataAuthor.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataNotification extends ForumDataBase {

    private String url;
    private String remark;
    /**
     * outerId and outerType are independent of id and of each other. Setting one leaves the other
     * at its old value, or at 0 if it was never set.
     */
    private int outerId;
    private int outerType;
    /**
     * Stored by reference and null until set.
     */
    private ForumDataAuthor authorEntity;
    private long createdTs;
    private int id;
    private String notiInfo;
    /**
     * notiType is a bare int. This class defines none of its values, and nothing limits its range.
     */
    private int notiType;
    private String sourceInfo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public ForumDataAuthor getAuthorEntity() {
        return authorEntity;
    }

    public void setAuthorEntity(ForumDataAuthor authorEntity) {
        this.authorEntity = authorEntity;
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

    public int getNotiType() {
        return notiType;
    }

    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_NOTIFICATION;
    }
}
