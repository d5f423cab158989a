/*
 * Declares the forum client's operations, most as rx Observables: topic and reply lists, posting
 * and deleting topics and replies, favors, reports, share statistics, notifications, events and
 * their replies, groups, person pages and following. Ids are int except where a signature says
 * long.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.model.forum.ForumEvent;
import com.ixvirio.app.domain.model.forum.ForumGroup;
import com.ixvirio.app.domain.model.forum.ForumPersonInfo;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.model.forum.NotifyInfo;

import java.util.List;

import rx.Observable;

public interface ForumRepository {

    Observable<List<ForumDataBase>> getIndexList(int topicId, long userId);

    /**
     * Paging takes both a lastId and a page number, alongside the wonderful-topic flag and an
     * orderType.
     */
    Observable<List<ForumDataBase>> getGroupTopicList(boolean isWonderful, int chatId, int orderType, long lastId,
                                                      int page);

    Observable<List<ForumDataBase>> getFavorList(int favorId, int type);

    /**
     * Returns an untyped Observable, so subscribers receive Object items; getReplyDetails and
     * getEvent do the same.
     */
    Observable favor(int topicId, boolean isDelete);

    Observable<List<ForumReply>> getReply(int topicId, int replyId, int page, int pageCount);

    Observable getReplyDetails(int topicId, int replyId, int pageCount);

    Observable<ForumTopic> getTopic(int topicId);

    Observable<Boolean> report(int topicId, int reason, String reasonDesc);

    Observable<ForumReply> addEventReply(int eventId, String img, int replyType);

    Observable<ForumReply> addReply(int topicId, String content, int referReplyId, int replyType);

    Observable<Boolean> deleteTopicReply(int replyId);

    Observable<ForumDataBase> addTopic(String title, String content, String thumbnail, int groupId,
                                       int isImage);

    Observable<Boolean> deleteTopic(int topicId);

    Observable<Boolean> checkShareTopic();

    Observable<Boolean> addCheck();

    Observable<Boolean> shareStatics(int topicId, int platform, int share);

    Observable<Boolean> clearNotification();

    Observable<Boolean> eventReport(int eventId, int reasonId, String reasonDesc);

    Observable<ForumReply> getEventNotificationReply(int replyId);

    Observable<List<ForumReply>> getNotificationReply(int replyId);

    Observable<List<ForumReply>> getTopicUserReply(int userId, int topicId);

    Observable<List<ForumDataBase>> getPersonJoinTopicList(int userId, int topicId, int orderType);

    Observable<ForumPersonInfo> getPersonInfo(int userId);

    /**
     * Synchronous, unlike clearNotification, which emits a Boolean.
     */
    void clearLocalNotification();

    Observable<List<ForumDataBase>> getNotificationList(int type, int offset);

    Observable<List<ForumDataBase>> getPersonTopicList(int userId, int topicId, int orderType);

    Observable<List<ForumDataBase>> getMyTopic(int topicId, int userId);

    Observable<List<ForumEvent>> getEventList(int id, int offSet);

    Observable getEvent(int eventId);

    Observable<List<ForumReply>> getEventReply(int eventId, int noticeId, int dataId, boolean isAll);

    Observable<Boolean> deleteEventReply(int replyId);

    Observable<Boolean> favorEventReply(int replyId, int eventId, boolean isFavor);

    /**
     * Takes two long ids and emits a single NotifyInfo.
     */
    Observable<NotifyInfo> getNewForumNotifyInfo(long autoReviewId, long noticeId);

    Observable<List<ForumGroup>> getGroupList(int group, int species);

    Observable<Boolean> addKolReply(int topicId, String content);

    Observable<String> postRecommend(int topicId, int type);

    Observable<Integer> getNotificationCount();

    Observable<ForumTopic> getTopicReview(int topicId);

    /**
     * Takes a long user id while follow and isFollow take int, so an id must fit in int range
     * before it is passed to those.
     */
    Observable<Boolean> hasNewFollow(long useId);

    Observable<ForumReviewRankEntity> getReviewRank();

    Observable<List<ForumDataBase>> getFollowTopicList(int topicId, long userId);

    /**
     * isFollow here is an int flag, while the next method emits a Boolean for the same relation.
     */
    Observable<Boolean> follow(int userId, int isFollow);

    Observable<Boolean> isFollow(int userId);

    Observable<Boolean> hasNewEvent(long noticeId);
}
