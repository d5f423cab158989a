/*
 * Builds the forum's remote data stores, each wired to the set of endpoint API objects it needs.
 * The injector fills the API objects into this singleton through field injection, so every store
 * created from one factory shares the same API instances. Each create method constructs a new
 * store on every call and keeps no reference to it, so the caller owns the returned store. The
 * factory keeps no other state between calls, so the create methods can be called in any order.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.net.forum.CollectApi;
import com.ixvirio.app.data.net.forum.EventFavorReplyApi;
import com.ixvirio.app.data.net.forum.EventRepliesApi;
import com.ixvirio.app.data.net.forum.EventReplyDeleteApi;
import com.ixvirio.app.data.net.forum.EventReportApi;
import com.ixvirio.app.data.net.forum.ForumEventApi;
import com.ixvirio.app.data.net.forum.ForumEventListApi;
import com.ixvirio.app.data.net.forum.ForumFollowApi;
import com.ixvirio.app.data.net.forum.ForumGroupApi;
import com.ixvirio.app.data.net.forum.ForumHasNewEventApi;
import com.ixvirio.app.data.net.forum.ForumIndexListApi;
import com.ixvirio.app.data.net.forum.ForumMyFavorApi;
import com.ixvirio.app.data.net.forum.ForumMyTopicsApi;
import com.ixvirio.app.data.net.forum.ForumNotificationApi;
import com.ixvirio.app.data.net.forum.ForumNotificationEventReplyApi;
import com.ixvirio.app.data.net.forum.ForumNotificationTopicReplyApi;
import com.ixvirio.app.data.net.forum.ForumPersonApi;
import com.ixvirio.app.data.net.forum.ForumPostApi;
import com.ixvirio.app.data.net.forum.ForumReplyApi;
import com.ixvirio.app.data.net.forum.ForumReplyEventApi;
import com.ixvirio.app.data.net.forum.ForumReplyKolApi;
import com.ixvirio.app.data.net.forum.ForumReviewApi;
import com.ixvirio.app.data.net.forum.ForumShareStatisticsApi;
import com.ixvirio.app.data.net.forum.ForumTopicApi;
import com.ixvirio.app.data.net.forum.ForumTopicDeleteApi;
import com.ixvirio.app.data.net.forum.ForumTopicListApi;
import com.ixvirio.app.data.net.forum.RepliesDetailApi;
import com.ixvirio.app.data.net.forum.TopicRepliesApi;
import com.ixvirio.app.data.net.forum.TopicRepliesDeleteApi;
import com.ixvirio.app.data.net.forum.TopicReportApi;
import com.ixvirio.app.data.net.forum.TopicUserRepliesApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 按需创建不同版块的数据源
 */
@Singleton
public class ForumDataFactory {
    private final Context mContext;
    private final XeaHttpParamsProcessor mXeaHttpParamsProcessor;
    private final HttpErrorProcessProxy mHttpErrorProcessProxy;

    /**
     * Both createFollowTopicCloud and createGroupCloud use this, each passing the same four APIs
     * in the same order.
     */
    @Inject
    protected ForumGroupApi mForumGroupApi; //dashboard

    @Inject
    protected ForumTopicApi mForumTopicApi; //帖子详情

    @Inject
    protected ForumPostApi mForumPostApi; //发帖

    @Inject
    protected TopicRepliesApi mTopicRepliesApi; //话题页回复

    @Inject
    protected ForumEventApi mForumEventApi; //事件详情页

    @Inject
    protected EventRepliesApi mEventRepliesApi; //事件回复

    @Inject
    protected EventFavorReplyApi mEventFavorReplyApi; //事件点赞

    @Inject
    protected EventReportApi mEventReportApi; //事件举报

    @Inject
    protected EventReplyDeleteApi mEventReplyDeleteApi; //事件页删除回复

    /**
     * Only the topic store from createTopicCloud receives this delete API, along with the report
     * and favor APIs below.
     */
    @Inject
    protected TopicRepliesDeleteApi mRepliesDeleteApi; //话题详情及话题页回复列表的删除

    @Inject
    protected TopicReportApi mReportApi; //话题详情及话题页回复列表的举报

    @Inject
    protected CollectApi mFavorApi; //话题详情取消关注/关注回复列表的取消点赞/点赞

    @Inject
    protected RepliesDetailApi mRepliesDetailApi; //话题或事件的回复详情

    @Inject
    protected ForumEventListApi mForumEventListApi; //事件tab详情

    /**
     * Goes to the event store from createEventCloud, while mForumReplyApi below goes to the topic
     * store.
     */
    @Inject
    protected ForumReplyEventApi mForumReplyEventApi; //事件回复API

    @Inject
    protected ForumReplyApi mForumReplyApi; //话题回复API

    @Inject
    protected ForumTopicListApi mForumTopicListApi; //话题列表API

    @Inject
    protected ForumTopicDeleteApi mForumTopicDeleteApi; //话题删除API

    @Inject
    protected ForumFollowApi mForumFollowApi; //关注API

    /**
     * Event-side notification API that only createEventCloud uses; its topic counterpart on the
     * next field goes to createTopicCloud.
     */
    @Inject
    protected ForumNotificationEventReplyApi mForumNotificationEventReplyApi; //事件回复通知API

    @Inject
    protected ForumNotificationTopicReplyApi mForumNotificationTopicReplyApi; //话题回复通知API

    /**
     * The only dependency of the store built by createNotifyCloud.
     */
    @Inject
    protected ForumNotificationApi forumNotificationApi; //@msg

    @Inject
    protected ForumMyTopicsApi mForumMyTopicsApi; //我的发布列表

    @Inject
    protected ForumMyFavorApi mForumMyFavorApi; //我的收藏列表

    @Inject
    protected ForumIndexListApi mForumIndexListApi; //贴吧列表

    /**
     * The only dependency of the store built by createForumPersonCloud.
     */
    @Inject
    protected ForumPersonApi forumPersonApi; //贴吧个人信息接口

    /**
     * Passed to the topic store, along with mTopicUserRepliesApi and mForumReviewApi below.
     */
    @Inject
    protected ForumShareStatisticsApi mForumShareStatisticsAPI; //话题分享统计

    @Inject
    protected TopicUserRepliesApi mTopicUserRepliesApi; //用户回复列表

    @Inject
    protected ForumReplyKolApi mForumReplyKolApi; //kol列表

    /**
     * Paired with mForumEventListApi in createEventListCloud, as its second constructor argument.
     */
    @Inject
    protected ForumHasNewEventApi forumHasNewEventApi;

    @Inject
    protected ForumReviewApi mForumReviewApi; //校验接口


    /**
     * The injector supplies these three dependencies when it calls this constructor; the API
     * fields above are filled separately by field injection.
     */
    @Inject
    public ForumDataFactory(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        mContext = context;
        mXeaHttpParamsProcessor = xeaHttpParamsProcessor;
        mHttpErrorProcessProxy = httpErrorProcessProxy;

        // Debug logging only; removing these lines does not change what any create method builds.
        LogUtil.d("mForumGroupApi = {}", mForumGroupApi);
        LogUtil.d("mForumTopicApi = {}", mForumTopicApi);
        LogUtil.d("mForumPostApi = {}", mForumPostApi);
        LogUtil.d("mTopicRepliesApi = {}", mTopicRepliesApi);
        LogUtil.d("mForumEventApi = {}", mForumEventApi);
        LogUtil.d("mEventRepliesApi = {}", mEventRepliesApi);
        LogUtil.d("mEventFavorReplyApi = {}", mEventFavorReplyApi);
        LogUtil.d("mEventReportApi = {}", mEventReportApi);
        LogUtil.d("mEventReplyDeleteApi = {}", mEventReplyDeleteApi);

        LogUtil.d("mRepliesDeleteApi = {}", mRepliesDeleteApi);
        LogUtil.d("mReportApi = {}", mReportApi);
        LogUtil.d("mFavorApi = {}", mFavorApi);
        LogUtil.d("mRepliesDetailApi = {}", mRepliesDetailApi);
        LogUtil.d("mForumEventListApi = {}", mForumEventListApi);
        LogUtil.d("mForumReplyEventApi = {}", mForumReplyEventApi);
        LogUtil.d("mForumReplyApi = {}", mForumReplyApi);
        LogUtil.d("mForumTopicListApi = {}", mForumTopicListApi);
        LogUtil.d("mForumTopicDeleteApi = {}", mForumTopicDeleteApi);
        LogUtil.d("mForumNotificationEventReplyApi = {}", mForumNotificationEventReplyApi);
        LogUtil.d("mForumNotificationTopicReplyApi = {}", mForumNotificationTopicReplyApi);
        LogUtil.d("mForumMyTopicsApi = {}", mForumMyTopicsApi);
        LogUtil.d("mForumMyFavorApi = {}", mForumMyFavorApi);
    }

    /**
     * Creates a new {@link CloudForumTopicStore}
     */
    public ForumTopicStore createTopicCloud() {
        // Passes the twelve topic-side APIs by position, in the order the CloudForumTopicStore
        // constructor declares them. The event-side delete, report and favor APIs go to
        // createEventCloud instead.
        return new CloudForumTopicStore(mForumTopicApi, mTopicRepliesApi,
                mRepliesDeleteApi, mReportApi, mFavorApi,
                mRepliesDetailApi, mForumReplyApi, mForumTopicDeleteApi,
                mForumNotificationTopicReplyApi, mForumShareStatisticsAPI,
                mTopicUserRepliesApi, mForumReviewApi);
    }

    /**
     * Creates a new {@link CloudForumGroupDataStore}
     */
    public ForumGroupDataStore createFollowTopicCloud() {
        // Builds the same store type from the same four APIs as createGroupCloud, so both methods
        // give equivalent but separate stores.
        return new CloudForumGroupDataStore(mForumGroupApi, mForumTopicListApi, mForumMyTopicsApi, mForumMyFavorApi);
    }

    /**
     * Creates a new {@link CloudForumFollowDataStore}
     */
    public ForumFollowDataStore createFollowCloud() {
        // Single-dependency store: it gets only the follow API.
        return new CloudForumFollowDataStore(mForumFollowApi);
    }

    /**
     * Creates a new {@link CloudForumNotificationDataStore}
     */
    public ForumNotificationDataStore createNotifyCloud() {
        // A new notification store per call, all of them sharing the one injected API instance.
        return new CloudForumNotificationDataStore(forumNotificationApi);
    }

    /**
     * Creates a new {@link CloudForumPersonInfoDataStore}
     */
    public ForumPersonDataStore createForumPersonCloud() {
        return new CloudForumPersonInfoDataStore(forumPersonApi);
    }

    /**
     * Creates a new {@link CloudForumEventStore}
     */
    public CloudForumEventStore createEventCloud() {
        // Unlike the other create methods, this one declares the concrete class as its return
        // type. It receives the seven event-side APIs by position.
        return new CloudForumEventStore(mForumEventApi, mEventRepliesApi,
                mEventFavorReplyApi, mEventReportApi,
                mEventReplyDeleteApi, mForumReplyEventApi,
                mForumNotificationEventReplyApi);
    }

    /**
     * Creates a new {@link CloudForumGroupDataStore}
     */
    public ForumGroupDataStore createGroupCloud() {
        // Same construction as createFollowTopicCloud; each call still yields a separate instance.
        return new CloudForumGroupDataStore(mForumGroupApi, mForumTopicListApi, mForumMyTopicsApi, mForumMyFavorApi);
    }

    /**
     * Creates a new {@link CloudForumIndexListDataStore}
     */
    public ForumIndexListDataStore createIndexListCloud() {
        // A new index-list store per call, all backed by the shared index-list API.
        return new CloudForumIndexListDataStore(mForumIndexListApi);
    }

    /**
     * Creates a new {@link CloudForumPostDataStore}
     */
    public ForumPostDataStore createPostCloud() {
        // Posting store that holds only the post API.
        return new CloudForumPostDataStore(mForumPostApi);
    }

    /**
     * Creates a new {@link CloudForumEventListDataStore}
     */
    public ForumEventListDataStore createEventListCloud() {
        // The event list API comes first and the has-new-event API second, matching the store's
        // constructor order.
        return new CloudForumEventListDataStore(mForumEventListApi, forumHasNewEventApi);
    }

    /**
     * Creates a new {@link CloudForumKolDataStore}
     */
    public ForumKolDataStore createKolCloud() {
        // The store gets only the kol reply API; nothing else from this factory reaches it.
        return new CloudForumKolDataStore(mForumReplyKolApi);
    }
}
