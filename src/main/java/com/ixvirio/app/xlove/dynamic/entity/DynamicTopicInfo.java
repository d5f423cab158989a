package com.ixvirio.app.xlove.dynamic.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One feed post. getItemType picks its list layout from the attached media, not from the type
 * field.
 */
public class DynamicTopicInfo implements MultiItemEntity {

    @SerializedName("is_like")
    private boolean isLike;
    @SerializedName("like_cnt")
    private int     likeCnt;
    @SerializedName("view_cnt")
    private int     viewCnt;
    @SerializedName("reply_cnt")
    private int     replyCnt;
    @SerializedName("public_uid")
    private long    publicUid;
    @SerializedName("is_follow")
    private boolean isFollow;
    @SerializedName("public_name")
    private String  publicName;
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("public_time")
    private String  publicTime;
    @SerializedName("content")
    private String  content;
    @SerializedName("avatar")
    private String  avatar;
    @SerializedName("video")
    private DynamicPicture video;

    @SerializedName("pics")
    private List<DynamicPicture> pics;

    @SerializedName("type")
    private int type;

    @SerializedName("visible")
    private String visible;

    @SerializedName("topic_id")
    private int topicId;

    @SerializedName("links")
    private List<DynamicContentLinks> links;

    @SerializedName("ts")
    private long ts;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPublicUid() {
        return publicUid;
    }

    public void setPublicUid(long publicUid) {
        this.publicUid = publicUid;
    }

    public String getPublicName() {
        return publicName;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DynamicPicture getVideo() {
        return video;
    }

    public void setVideo(DynamicPicture video) {
        this.video = video;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public int getViewCnt() {
        return viewCnt;
    }

    public void setViewCnt(int viewCnt) {
        this.viewCnt = viewCnt;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public List<DynamicPicture> getPics() {
        return pics;
    }

    public void setPics(List<DynamicPicture> pics) {
        this.pics = pics;
    }

    public List<DynamicContentLinks> getLinks() {
        return links;
    }

    public void setLinks(List<DynamicContentLinks> links) {
        this.links = links;
    }

    /**
     * Order matters: the no-media check comes first, then any non-empty pics list, then video. A
     * post with both pics and a video is laid out by its pics.
     */
    @Override
    public int getItemType() {
        // A null pics list and an empty one count the same here, so a post with no media returns
        // 0.
        if (video == null && (pics == null || pics.size() == 0)) {
            return 0;
        }
        if (pics != null && pics.size() > 0) {
            // A single picture gets its own layout, 1. A list of three pictures returns 2.
            if (pics.size() == 1) {
                return 1;
            }
            return 2;
        }
        // Reached only when pics is null or empty, so a video post returns 3 only if it carries no
        // pictures.
        if (video != null) {
            //视频类型
            return 3;
        }
        return 0;
    }
}
