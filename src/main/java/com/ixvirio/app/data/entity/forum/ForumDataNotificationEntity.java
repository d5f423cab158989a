/*
 * A forum notification entry: Gson fills url, outer type and id, id, remark, info text, source
 * info, creation time and author, and each of these also has a setter so one can be built by hand.
 * Two fields without SerializedName, notiType and linkPrivateNotiId, start as a private notice and
 * 0. The data type is FORUM_ENTITY_TYPE_NOTIFICATION.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumDataNotificationEntity extends ForumDataBaseEntity {

    @SerializedName("url")
    private String url;

    @SerializedName("outer_type")
    private int outerType;

    @SerializedName("id")
    private int id;

    @SerializedName("outer_id")
    private int outerId;

    @SerializedName("remark")
    private String remark;

    @SerializedName("noti_info")
    private String notiInfo;

    @SerializedName("created_ts")
    private long createdTs;

    @SerializedName("author")
    private AuthorEntity authorEntity;

    @SerializedName("source_info")
    private String sourceInfo;

    /**
     * Starts as FORUM_NOTIFICATION_TYPE_PRIVATE; setNotiType can change it, e.g. to
     * FORUM_NOTIFICATION_TYPE_GLOBAL.
     */
    private int notiType = FORUM_NOTIFICATION_TYPE_PRIVATE;

    /**
     * Stays 0 until setLinkPrivateNotiId gets a non-null value.
     */
    private int linkPrivateNotiId = 0;

    public AuthorEntity getAuthorEntity() {
        return authorEntity;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public int getId() {
        return id;
    }

    public String getNotiInfo() {
        return notiInfo;
    }

    public int getOuterId() {
        return outerId;
    }

    public int getOuterType() {
        return outerType;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public int getNotiType() {
        return notiType;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }

    public void setAuthorEntity(AuthorEntity authorEntity) {
        this.authorEntity = authorEntity;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotiInfo(String notiInfo) {
        this.notiInfo = notiInfo;
    }

    public void setOuterId(int outerId) {
        this.outerId = outerId;
    }

    public void setOuterType(int outerType) {
        this.outerType = outerType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public int getLinkPrivateNotiId() {
        return linkPrivateNotiId;
    }

    /**
     * Takes a boxed Integer so null can be passed; null is ignored and the field keeps its current
     * value, e.g. 0, instead of failing on unboxing.
     */
    public void setLinkPrivateNotiId(Integer linkPrivateNotiId) {
        if (linkPrivateNotiId != null)
            this.linkPrivateNotiId = linkPrivateNotiId;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_NOTIFICATION;
    }
}
