/*
 * Holds one forum notification row with its ids, type, timestamp and text fields, plus a linked
 * ForumDBAuthorEntity that is not one of the table's columns. ForumDBNotificationEntityDao reads
 * and writes every field except forumDBAuthorEntity. On load, it fills that field with a new
 * author that carries only this row's userId.
 */
package com.ixvirio.app.database.bean;

public class ForumDBNotificationEntity {

    /**
     * Null until the DAO inserts the row or loads it.
     */
    private Long id;
    private int notiId;
    private int linkPrivateNotiId;
    private int notiType;
    /**
     * A plain int, so it is never null and sits in a NOT NULL column; the author built from it
     * widens it to the author's Long userId.
     */
    private int userId;
    private long createdTs;
    private String notiInfo;
    private int outerId;
    private int outerType;
    private String remark;
    private String sourceInfo;
    private String url;
    /**
     * Not stored by the DAO, so changes made to this object do not survive a save and reload;
     * reloading replaces it with a new author that holds only userId.
     */
    private ForumDBAuthorEntity forumDBAuthorEntity;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNotiId() {
        return notiId;
    }

    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }

    public int getLinkPrivateNotiId() {
        return linkPrivateNotiId;
    }

    public void setLinkPrivateNotiId(int linkPrivateNotiId) {
        this.linkPrivateNotiId = linkPrivateNotiId;
    }

    public int getNotiType() {
        return notiType;
    }

    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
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

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ForumDBAuthorEntity getForumDBAuthorEntity() {
        return forumDBAuthorEntity;
    }

    public void setForumDBAuthorEntity(ForumDBAuthorEntity forumDBAuthorEntity) {
        this.forumDBAuthorEntity = forumDBAuthorEntity;
    }
}
