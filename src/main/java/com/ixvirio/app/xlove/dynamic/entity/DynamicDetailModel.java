package com.ixvirio.app.xlove.dynamic.entity;

/**
 * Bundles one topic's detail with its reply page and like users, so a screen can receive all three
 * together.
 */
public class DynamicDetailModel {
    private DynamicDetailEntity topicDetail;
    private ReplyListEntity.ReplyList replyInfo;
    private TopicLikeUsersEntity.LikeUserList likeUser;

    /**
     * Stores the three references as given, with no null checks, so any of them may be null.
     */
    public DynamicDetailModel(DynamicDetailEntity topicDetail, ReplyListEntity.ReplyList replyInfo, TopicLikeUsersEntity.LikeUserList likeUser) {
        this.topicDetail = topicDetail;
        this.replyInfo = replyInfo;
        this.likeUser = likeUser;
    }

    public DynamicDetailEntity getTopicDetail() {
        return topicDetail;
    }

    public void setTopicDetail(DynamicDetailEntity topicDetail) {
        this.topicDetail = topicDetail;
    }

    public ReplyListEntity.ReplyList getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(ReplyListEntity.ReplyList replyInfo) {
        this.replyInfo = replyInfo;
    }

    public TopicLikeUsersEntity.LikeUserList getLikeUser() {
        return likeUser;
    }

    public void setLikeUser(TopicLikeUsersEntity.LikeUserList likeUser) {
        this.likeUser = likeUser;
    }
}
