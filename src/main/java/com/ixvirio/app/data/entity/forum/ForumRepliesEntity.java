/*
 * Models one forum reply deserialized by Gson: its id, author, content, creation time, floor, the
 * reply it answers, and its like and favourite state. Most fields have both getters and setters,
 * so a loaded reply can be updated in place. exist has only a getter and keeps the value from the
 * response. originJson is not bound to any annotated key and is filled separately by the caller.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

/**
 * 论坛回复
 */

public class ForumRepliesEntity {

    //回复id
    @SerializedName("id")
    private int replyId;

    //回复发帖人信息
    @SerializedName("author")
    private AuthorEntity authorEntity;

    //回复的帖子是否有效
    @SerializedName("exist")
    private boolean isExist;


    //回复内容
    @SerializedName("content")
    private String content;

    //原始回复json
    private String originJson;

    /**
     * Non-null only after setOriginJson has been called, since no annotated key fills it.
     */
    public String getOriginJson() {
        return originJson;
    }

    public void setOriginJson(String originJson) {
        this.originJson = originJson;
    }

    /**
     * notiLover is declared further down the class; Java lets the accessor come before the field.
     */
    public boolean isNotiLover() {
        return notiLover;
    }

    public void setNotiLover(boolean notiLover) {
        this.notiLover = notiLover;
    }

    //被回复的回复 创建时间
    @SerializedName("created_ts")
    private long createdTs;

    //被回复的楼层
    @SerializedName("floor")
    private int floor;

    //被回复的人的用户昵称
    @SerializedName("reply_to_nickname")
    private String replyToNickname;

    //被回复的人的id
    @SerializedName("reply_to_id")
    private int replyToId;

    //是否通知爱人
    @SerializedName("noti_lover")
    private boolean notiLover;


    //是否被点赞
    @SerializedName("supported")
    private boolean supported;

    //评论收藏
    @SerializedName("favored")
    private boolean favored;

    //点赞总人数。
    @SerializedName("support_count")
    private int supportCount = -1;

    /**
     * Gson uses this no-arg constructor, so field initialisers run. supportCount starts at -1 and
     * stays there when the response has no support_count key, which keeps a missing count apart
     * from a real 0.
     */
    public ForumRepliesEntity() {
    }

    public AuthorEntity getAuthorEntity() {
        return authorEntity;
    }

    public void setAuthorEntity(AuthorEntity authorEntity) {
        this.authorEntity = authorEntity;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * There is no setter, so the value comes only from the response and is false when the exist
     * key is missing.
     */
    public boolean isExist() {
        return isExist;
    }


    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }


    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyToId() {
        return replyToId;
    }

    public void setReplyToId(int replyToId) {
        this.replyToId = replyToId;
    }

    public String getReplyToNickname() {
        return replyToNickname;
    }

    public void setReplyToNickname(String replyToNickname) {
        this.replyToNickname = replyToNickname;
    }

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    /**
     * -1 means no count was received or set, as described at the constructor.
     */
    public int getSupportCount() {
        return supportCount;
    }

    /**
     * Independent of supported: changing one does not update the other.
     */
    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }
}
