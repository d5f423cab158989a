/*
 * Declares the topic and reply operations a forum data source offers, all as Rx Observables. These
 * cover reading replies, reviews and rankings, and posting, deleting and reporting replies. They
 * also cover recommending, collecting, sharing and deleting topics. getReplyDetails and
 * collectTopic return raw Observable types, so callers must cast what they emit. There are two
 * getForumReply overloads: one takes range and ordering arguments and the other takes only a topic
 * id.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
import com.ixvirio.app.data.entity.forum.ForumReviewEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicEntity;
import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;

import java.util.List;

import rx.Observable;

public interface ForumTopicStore {


    /**
     * Takes the first and last topic ids as range bounds, plus a size and an int order flag.
     */
    Observable<List<ForumRepliesEntity>> getForumReply(int firstTopicId, int lastTopicId, int size, int order);

    Observable getReplyDetails(int topicId, int replyId, int page);

    Observable<Boolean> deleteReply(int replyId);

    Observable<Boolean> report(int replyId, int groupTypeId,
                               String reason);

    Observable<ForumRepliesEntity> addReply(int topicId,
                                            String content,
                                            int revAuthorId,
                                            int rev_reply_id);

    /**
     * 推荐
     */
    Observable<String> postRecommend(int topicId, int recommendType);

    /**
     * 文章详情
     */
    Observable<ForumTopicEntity> getTopic(int topicId);


    /**
     * 收藏帖子
     */
    Observable collectTopic(int topic_id, boolean is_collect);

    Observable<ForumReviewEntity> getTopicReview(int topicId);

    /**
     * 获取话题的排名
     */
    Observable<ForumReviewRankEntity> getReviewRank();


    /**
     * 某个话题下用户的评论
     */
    Observable<List<ForumRepliesEntity>> getTopicUserReply(int topicId, int userId);


    /**
     * 分享文章后调增分享数
     */
    Observable<Boolean> shareStatics(int topicId, int shareType, int isKol);

    Observable<Boolean> checkShareTopic();

    Observable<List<ForumRepliesEntity>> getForumReply(int topic_id);


    Observable<Boolean> deleteTopic(int topicId);
}
