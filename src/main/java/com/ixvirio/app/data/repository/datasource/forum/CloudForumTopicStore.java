/*
 * Forwards each forum operation of ForumTopicStore to one of twelve injected network API objects
 * and returns that API's Observable without caching, retrying or reshaping the result. Topic
 * loading and share checks use the topic API. Review, rank and recommendation calls share the
 * review API. Collecting, reporting, deleting, reply lists, reply details, posting replies and
 * share statistics each have their own API object. The store keeps no state besides these final
 * references, so its methods can be called in any order.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
import com.ixvirio.app.data.entity.forum.ForumReviewEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicEntity;
import com.ixvirio.app.data.net.forum.CollectApi;
import com.ixvirio.app.data.net.forum.ForumNotificationTopicReplyApi;
import com.ixvirio.app.data.net.forum.ForumReplyApi;
import com.ixvirio.app.data.net.forum.ForumReviewApi;
import com.ixvirio.app.data.net.forum.ForumShareStatisticsApi;
import com.ixvirio.app.data.net.forum.ForumTopicApi;
import com.ixvirio.app.data.net.forum.ForumTopicDeleteApi;
import com.ixvirio.app.data.net.forum.RepliesDetailApi;
import com.ixvirio.app.data.net.forum.TopicRepliesApi;
import com.ixvirio.app.data.net.forum.TopicRepliesDeleteApi;
import com.ixvirio.app.data.net.forum.TopicReportApi;
import com.ixvirio.app.data.net.forum.TopicUserRepliesApi;
import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;

import java.util.List;

import rx.Observable;

/**
 * desc:论坛 接口实现
 */

public class CloudForumTopicStore implements ForumTopicStore {

    /**
     * Each API is set once by the constructor and never replaced. Any error, threading or caching
     * behaviour of a call comes from the API object, not from this store.
     */
    private final ForumTopicApi mForumTopicApi;
    private final TopicRepliesApi mTopicRepliesApi;
    private final TopicRepliesDeleteApi mTopicRepliesDeleteApi;
    private final TopicReportApi mTopicReportApi;
    private final CollectApi mCollectApi;
    private final RepliesDetailApi mRepliesDetailApi;
    private final ForumReplyApi mForumReplyApi;
    private final ForumTopicDeleteApi mForumTopicDeleteApi;
    private final ForumNotificationTopicReplyApi mForumNotificationTopicReplyApi;
    private final ForumShareStatisticsApi mForumShareStatisticsAPI;
    private final TopicUserRepliesApi mTopicUserRepliesApi;
    private final ForumReviewApi mForumReviewApi;


    /**
     * desc: 论坛接口初始化
     *
     * @param forumTopicApi         话题接口
     * @param topicRepliesApi       回复接口
     * @param topicRepliesDeleteApi 删除回复
     * @param topicReportApi        举报
     * @param collectApi            收藏
     * @param repliesDetailApi      回复详情
     */
    public CloudForumTopicStore(ForumTopicApi forumTopicApi, TopicRepliesApi topicRepliesApi, TopicRepliesDeleteApi topicRepliesDeleteApi,
                                TopicReportApi topicReportApi, CollectApi collectApi, RepliesDetailApi repliesDetailApi, ForumReplyApi forumReplyApi,
                                ForumTopicDeleteApi forumTopicDeleteApi, ForumNotificationTopicReplyApi forumNotificationTopicReplyApi,
                                ForumShareStatisticsApi forumShareStatisticsAPI, TopicUserRepliesApi topicUserRepliesApi, ForumReviewApi forumReviewApi) {
        // References are stored as given with no null check, so a null API fails only when a
        // method that uses it is first called.
        mForumTopicApi = forumTopicApi;
        mTopicRepliesApi = topicRepliesApi;
        mTopicRepliesDeleteApi = topicRepliesDeleteApi;
        mTopicReportApi = topicReportApi;
        mCollectApi = collectApi;
        mRepliesDetailApi = repliesDetailApi;
        mForumReplyApi = forumReplyApi;
        mForumTopicDeleteApi = forumTopicDeleteApi;
        mForumNotificationTopicReplyApi = forumNotificationTopicReplyApi;
        mForumShareStatisticsAPI = forumShareStatisticsAPI;
        mTopicUserRepliesApi = topicUserRepliesApi;
        mForumReviewApi = forumReviewApi;
    }

    /**
     * 获取话题的数据
     *
     * @param topicId
     */
    @Override
    public Observable<ForumTopicEntity> getTopic(int topicId) {
        return mForumTopicApi.getTopic(topicId);
    }

    /**
     * Returns one topic's review data straight from the review API, which also serves
     * getReviewRank and postRecommend.
     */
    @Override
    public Observable<ForumReviewEntity> getTopicReview(int topicId) {
        return mForumReviewApi.getTopicReview(topicId);
    }

    /**
     * The rank comes from the review API's getReviewInfo call. The emitted entity is passed
     * through unchanged.
     */
    @Override
    public Observable<ForumReviewRankEntity> getReviewRank() {
        return mForumReviewApi.getReviewInfo();
    }

    /**
     * recommendStatus goes to the API as given, and the emitted string is whatever the review API
     * returns.
     */
    @Override
    public Observable<String> postRecommend(int topicId, int recommendStatus) {
        return mForumReviewApi.postRecommend(topicId, recommendStatus);
    }

    /**
     * 接口：收藏话题
     *
     * @param topicId UId
     */
    @Override
    public Observable<Boolean> collectTopic(int topicId, boolean currentStatus) {
        // The last argument inverts the current state: currentStatus true sends 0 and false sends
        // 1. Passing the state the topic has now therefore requests the opposite; for example, an
        // uncollected topic (false) is sent 1.
        return mCollectApi.favor(topicId, 1, currentStatus ? 0 : 1);
    }

    /**
     * 接口：举报话题或回复或者用户
     *
     * @param targetId UId
     * @param type     举报类型
     * @param content  举报内容
     */
    @Override
    public Observable<Boolean> report(int targetId, int type, String content) {

        // type and content are forwarded without any check here, so a null content reaches the API
        // as null.
        return mTopicReportApi.report(targetId, type, content);
    }

    /**
     * 接口：删除话题
     *
     * @param topicId UId
     */
    @Override
    public Observable<Boolean> deleteTopic(int topicId) {
        return mForumTopicDeleteApi.delete(topicId);
    }

    /**
     * 接口：获取话题回复列表
     *
     * @param topicId  UId
     * @param order    下标
     * @param lastid   最后ID
     * @param pageSize 分页数量
     */
    @Override
    public Observable<List<ForumRepliesEntity>> getForumReply(int topicId, int order, int lastid, int pageSize) {

        // The API takes pageSize before order, so the arguments are reordered here. For example,
        // getForumReply(7, 1, 0, 20) calls getTopicReplies(7, 20, 1, 0).
        return mTopicRepliesApi.getTopicReplies(topicId, pageSize, order, lastid);
    }

    /**
     * 用户发布的回复
     *
     * @param userId  UId
     * @param lastId  上一次返回的最后一条ID
     */
    @Override
    public Observable<List<ForumRepliesEntity>> getTopicUserReply(int userId, int lastId) {

        // Paging here uses lastId alone; no page size is passed from this method.
        return mTopicUserRepliesApi.getUserTopicReplies(userId, lastId);
    }

    /**
     * 检测是否可以分享话题
     */
    @Override
    public Observable<Boolean> checkShareTopic() {
        return mForumTopicApi.checkShareTopic();
    }

    /**
     * This overload loads the replies tied to a notification id through the notification reply
     * API, instead of paging a topic's replies.
     */
    @Override
    public Observable<List<ForumRepliesEntity>> getForumReply(int notificationId) {
        return mForumNotificationTopicReplyApi.getReply(notificationId);
    }

    /**
     * 接口：删除评论
     */
    @Override
    public Observable<Boolean> deleteReply(int topicId) {
        // The argument, named topicId, is handed unchanged to the reply delete API as the id to
        // delete.
        return mTopicRepliesDeleteApi.delete(topicId);
    }

    /**
     * 接口：获取回复详情
     *
     * @param topicId topicId int (话题ID),
     * @param replyId replyId int (回复ID),
     * @param type    type int (回复类型),
     */
    @Override
    public Observable<Boolean> getReplyDetails(int topicId, int replyId, int type) {
        // The Boolean stream is returned as the API emits it. The three ids keep their order.
        return mRepliesDetailApi.getReply(topicId,
                replyId, type);
    }

    /**
     * 接口：发布话题回复
     *
     * @param replyOrTopicId Ur reply or Topic Id
     * @param content        回复内容
     * @param contentType    回复类型
     * @param isAnonymous    是否设置匿名
     */
    @Override
    public Observable<ForumRepliesEntity> addReply(int replyOrTopicId, String content, int contentType, int isAnonymous) {

        // replyOrTopicId is not split or checked here. isAnonymous is forwarded as an int flag
        // rather than a boolean.
        return mForumReplyApi.addReply(replyOrTopicId, content, contentType, isAnonymous);
    }

    /**
     * 接口：分享统计
     *
     * @param topicId       话题ID
     * @param platform      分享的平台类型
     * @param shareTypeByte 分享类型
     */
    @Override
    public Observable<Boolean> shareStatics(int topicId, int platform, int shareTypeByte) {
        // Nothing is recorded locally; the statistics reach the API only through the returned
        // Observable.
        return mForumShareStatisticsAPI.shareStatics(topicId, platform, shareTypeByte);
    }


}
