/*
 * Drives a forum event detail screen: it loads one event, then its replies, and passes reply
 * actions (favor, report, delete) and share statistics to injected use cases. Each request builds
 * UseCaseParams, runs a use case and hands it a private subscriber, and that subscriber pushes
 * mapped models into the attached view. Loading is a chain: getEvent → EventSubscriber → either
 * hot replies followed by the first page of normal replies, or a single notification reply. The
 * shared isRefresh flag stays set for the whole chain, so repeat getEvent calls are ignored until
 * it ends. setView must come first, because callbacks use the view directly.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.interactor.forum.ForumShareStaticsUseCase;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.DividerItemModel;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumEventDetailPresenter;
import com.ixvirio.app.feature.forum.view.ForumEventView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscriber;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumEventDetailPresenterImpl implements ForumEventDetailPresenter {

    /**
     * Upper bound on hot replies shown inline. With more than this, only the first ten appear,
     * followed by a clickable divider.
     */
    public static final int MAX_HOT_REPLY_COUNT = 10;
    private final UseCase mEventUseCase;
    private final UseCase mEventRepliesUseCase;
    private final UseCase mEventFavorUseCase;
    private final UseCase mEventReportUseCase;
    private final UseCase mEventReplyDeleteUseCase;
    private final TopicModelMapper mTopicModelMapper;
    private final ForumReplyModelMapper mTopicReplyModelMapper;
    private final UseCase mForumEventNotificationReplyUseCase;
    /**
     * Paging cursor for normal replies: the id of the last reply received, sent as "lastReplyId"
     * for the next page. It is reset to 0 when a hot list arrives.
     */
    private int mLastReplyId = 0;
    /**
     * Event id from the latest getEvent call. Reply, favor, report and share requests all read it,
     * so getEvent has to run first.
     */
    private int mEventId;
    private ForumEventView mForumEventView;
    /**
     * Set when getEvent starts a load and cleared when the chain it started ends or fails, so
     * getEvent ignores calls made in between.
     */
    private boolean isRefresh = false;
    private final UseCase mForumShareStaticsUseCase;
    /**
     * Number of list rows the hot section occupies: its replies plus one divider, or 0 when there
     * are none.
     */
    private int mHotRelpyCount = 0;

    @Inject
    public ForumEventDetailPresenterImpl(
            @Named("forum_event")UseCase getEventUseCase,
            TopicModelMapper topicModelMapper,
            @Named("forum_event_replies") UseCase getEventRepliesUseCase,
            ForumReplyModelMapper topicReplyModelMapper,
            @Named("forum_event_favor") UseCase eventFavorUseCase,
            @Named("forum_event_report") UseCase eventReportUseCase,
            @Named("forum_event_replyDelete") UseCase eventReplyDeleteUseCase,
            @Named("event_notification_reply") UseCase forumEventNotificationReplyUseCase,
            @Named("forum_share_statics") UseCase forumShareStaticsUseCase) {
        this.mEventUseCase = getEventUseCase;
        this.mEventRepliesUseCase = getEventRepliesUseCase;
        this.mEventFavorUseCase = eventFavorUseCase;
        this.mEventReportUseCase = eventReportUseCase;
        this.mEventReplyDeleteUseCase = eventReplyDeleteUseCase;
        this.mTopicModelMapper = topicModelMapper;
        this.mTopicReplyModelMapper = topicReplyModelMapper;
        this.mForumEventNotificationReplyUseCase = forumEventNotificationReplyUseCase;
        this.mForumShareStaticsUseCase = forumShareStaticsUseCase;

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Every subscriber below calls mForumEventView without a null check, so all seven use
        // cases are unsubscribed before the view reference is cleared.
        this.mEventUseCase.unsubscribe();
        this.mEventRepliesUseCase.unsubscribe();
        this.mEventFavorUseCase.unsubscribe();
        this.mEventReportUseCase.unsubscribe();
        this.mForumEventNotificationReplyUseCase.unsubscribe();
        this.mEventReplyDeleteUseCase.unsubscribe();
        this.mForumShareStaticsUseCase.unsubscribe();
        this.mForumEventView = null;
    }

    @Override
    public void setView(ForumEventView view) {
        // Must be called before any request, since every subscriber callback writes to this view.
        this.mForumEventView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getEvent(int eventId, int notificationId) {
        LogUtil.d("notificationId:{} ", notificationId);
        // While a load chain (event plus replies) is in flight, repeat calls are no-ops.
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        mEventId = eventId;
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("event_id", eventId);
        // The notification id is passed along so that, once the event arrives, EventSubscriber can
        // choose between the reply list and a single notification reply.
        EventSubscriber subscriber = new EventSubscriber(notificationId);
        mEventUseCase.execute(subscriber, useCaseParams);

    }

    @Override
    public void getReply(boolean isHot, boolean isRefresh) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("eventId", mEventId);
        useCaseParams.setInt("count", ForumConstant.LIST_LIMIT);
        useCaseParams.setBoolean("isHot", isHot);
        // A refresh starts from the top with cursor 0. Otherwise the next page follows the last
        // reply id seen; for example, after a page ending in reply 842, the request sends 842.
        useCaseParams.setInt("lastReplyId", isRefresh ? 0 : mLastReplyId);
        EventRepliesSubscriber subscriber = new EventRepliesSubscriber(isHot, isRefresh);
        mEventRepliesUseCase.execute(subscriber, useCaseParams);
    }

    /**
     * Runs instead of the reply list when EventSubscriber got a notification id other than -1, and
     * shows only that reply.
     */
    private void getNotificationReply(int notificationId) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("notification_id", notificationId);
        NotificationSubscriber subscriber = new NotificationSubscriber();
        mForumEventNotificationReplyUseCase.execute(subscriber, useCaseParams);
    }

    @Override
    public void favor(ForumReplyModel model) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("eventId", mEventId);
        // The reply id and its current favor state travel under the keys "lastReplyId" and
        // "isHot".
        useCaseParams.setInt("lastReplyId", model.getReplyId());
        useCaseParams.setBoolean("isHot", model.isFavor());
        FavorRepliesSubscriber repliesSubscriber = new FavorRepliesSubscriber(model);
        mEventFavorUseCase.execute(repliesSubscriber, useCaseParams);
    }

    @Override
    public void report(int replyId, String reason) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("eventId", mEventId);
        useCaseParams.setInt("replyId", replyId);
        useCaseParams.setString("content", reason);
        // The view hears only of a true result; errors are just logged.
        ReportSubscriber repliesSubscriber = new ReportSubscriber();
        mEventReportUseCase.execute(repliesSubscriber, useCaseParams);
    }

    @Override
    public void deleteReply(ForumReplyModel forumReplyModel) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setInt("reply_id", forumReplyModel.getReplyId());
        // The view drops the model only when the use case returns true. On error the list stays as
        // it is.
        DeleteReplySubscriber repliesSubscriber = new DeleteReplySubscriber(forumReplyModel);
        mEventReplyDeleteUseCase.execute(repliesSubscriber, useCaseParams);
    }

    @Override
    public int getHotReplyCount() {
        // 0 until a non-empty hot list has loaded; otherwise the hot reply count plus one for the
        // divider.
        return mHotRelpyCount;
    }

    @Override
    public void shareStatics(int shareChannel) {
        UseCaseParams params = new UseCaseParams();
        // Uses the current mEventId, so the statistics refer to the event last passed to getEvent.
        // The result goes to a plain DefaultSubscriber with no view update.
        params.setInt("share_id", mEventId);
        params.setInt("share_type", ForumShareStaticsUseCase.SHARE_TYPE_EVENT);
        params.setInt("share_channel", shareChannel);
        mForumShareStaticsUseCase.execute(new DefaultSubscriber(), params);
    }

    /**
     * Handles both reply lists. mIsHot and mIsRefresh are the arguments of the getReply call that
     * created it, not the presenter's shared isRefresh.
     */
    private class EventRepliesSubscriber extends Subscriber<List<ForumReply>> {

        private boolean mIsHot;
        private boolean mIsRefresh;

        public EventRepliesSubscriber(boolean isHot, boolean isRefresh) {
            this.mIsHot = isHot;
            this.mIsRefresh = isRefresh;
        }

        @Override
        public void onCompleted() {
            LogUtil.d("onCompleted  ");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d(true, "onError {} ", e.getMessage());
            // The view receives null instead of a list, and the shared flag is cleared so getEvent
            // can run again.
            mForumEventView.addReplyList(null);
            isRefresh = false;
        }

        @Override
        public void onNext(List<ForumReply> forumReplies) {
            LogUtil.d("onNext {} {}", isRefresh, forumReplies.size());
            // Only a normal-list response ends the load chain. A hot response keeps the flag set,
            // because it triggers a second request.
            if (!mIsHot) isRefresh = false;
            // Hot replies are loaded first; the normal reply list is requested afterwards.
            if (mIsHot) {
                mHotRelpyCount = 0;
                // Example: 15 hot replies show the first 10 and a clickable divider, and
                // mHotRelpyCount becomes 11. 3 hot replies show all 3 and a non-clickable divider,
                // and the count becomes 4. 0 replies leave the count at 0 with no divider.
                if (forumReplies.size() > MAX_HOT_REPLY_COUNT) {
                    mForumEventView.refreshReplyList(mTopicReplyModelMapper.transform(forumReplies.subList(0, MAX_HOT_REPLY_COUNT)));
                    DividerItemModel dividerItemModel = new DividerItemModel(4);
                    dividerItemModel.setClickable(true);
                    dividerItemModel.setmText(mForumEventView.getContext().getResources().getString(R.string.forum_item_event_more_hot_reply));
                    mForumEventView.addDivider(dividerItemModel);
                    int size = forumReplies.subList(0, MAX_HOT_REPLY_COUNT).size();
                    // The ids of the hot replies actually shown are handed to the view.
                    ArrayList<Integer> ids = new ArrayList<Integer>();
                    mHotRelpyCount = size + 1;
                    for (int i = 0; i < size; i++) {
                        ids.add(forumReplies.get(i).getReplyId());
                    }
                    mForumEventView.setHotReplyIds(ids);
                } else if (forumReplies.size() > 0) {
                    mForumEventView.refreshReplyList(mTopicReplyModelMapper.transform(forumReplies));
                    DividerItemModel dividerItemModel = new DividerItemModel(4);
                    dividerItemModel.setClickable(false);
                    dividerItemModel.setmText(mForumEventView.getContext().getResources().getString(R.string.forum_item_event_hot_reply_above));
                    mForumEventView.addDivider(dividerItemModel);
                    mHotRelpyCount = forumReplies.size() + 1;
                }
                // Normal replies always start again from the first page after a hot list.
                mLastReplyId = 0;
                // If hot replies are on screen, the first normal page is appended below them. If
                // there are none, the first page replaces the list instead.
                if (forumReplies.size() > 0) {
                    getReply(false, false);
                } else {
                    getReply(false, true);
                }
            } else {
                // A refresh replaces the whole list; any later page is appended.
                if (mIsRefresh) {
                    mForumEventView.refreshReplyList(mTopicReplyModelMapper.transform(forumReplies));
                } else {
                    mForumEventView.addReplyList(mTopicReplyModelMapper.transform(forumReplies));
                }
                // An empty page leaves the cursor unchanged, so asking again repeats the same
                // request.
                if (forumReplies.size() > 0) {
                    mLastReplyId = forumReplies.get(forumReplies.size() - 1).getReplyId();
                }
            }
        }
    }

    /**
     * Receives the event itself and decides what loads next, using the notification id captured at
     * getEvent.
     */
    private class EventSubscriber extends Subscriber<ForumTopic> {

        private int mNotificationId;

        public EventSubscriber(int notificationId) {
            this.mNotificationId = notificationId;
        }

        @Override
        public void onCompleted() {
            LogUtil.d("onCompleted  ");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d("onError {} ", e.getMessage());
            mForumEventView.refreshFail();
            isRefresh = false;
        }

        @Override
        public void onNext(ForumTopic forumTopic) {
            LogUtil.d("onNext {} ", forumTopic.getTotalCount());
            // The event rows are rendered before any replies are requested.
            mForumEventView.refreshList(mTopicModelMapper.transform(forumTopic));
            // With a total count of 0 the chain ends here. Otherwise, notification id -1 loads hot
            // replies, and any other id loads just that reply.
            if (forumTopic.getTotalCount() > 0) {
                if (-1 == this.mNotificationId) {
                    getReply(true, true);
                } else {
                    getNotificationReply(mNotificationId);
                }
            } else {
                isRefresh = false;
            }
        }
    }

    /**
     * Ends the load chain for the notification path, showing one reply followed by an "all
     * replies" divider.
     */
    private class NotificationSubscriber extends Subscriber<ForumReply> {

        public NotificationSubscriber() {
        }

        @Override
        public void onCompleted() {
            LogUtil.d("onCompleted  ");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onError {} ", e.getMessage());
            mForumEventView.refreshFail();
            isRefresh = false;
        }

        @Override
        public void onNext(ForumReply forumReply) {

            LogUtil.d("onNext {} ", forumReply.getName());
            // The flag is cleared before the view updates; no reply list is fetched on this path.
            isRefresh = false;
            mForumEventView.refreshReply(mTopicReplyModelMapper.transform(forumReply));
            DividerItemModel dividerItemModel = new DividerItemModel(DividerItemModel.ITEM_TYPE_ALL_REPLY_DIVIDER);
            dividerItemModel.setmText(mForumEventView.getContext().getResources().getString(R.string.forum_item_event_reply_all));
            mForumEventView.addDivider(dividerItemModel);
        }
    }

    private final class ReportSubscriber extends Subscriber<Boolean> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onError {}", e.getMessage());
        }

        @Override
        public void onNext(Boolean result) {
            LogUtil.d("onNext {}", result);
            if (result) mForumEventView.reportSuccess();
        }
    }

    private final class DeleteReplySubscriber extends Subscriber<Boolean> {

        private ForumReplyModel mModel;

        public DeleteReplySubscriber(ForumReplyModel forumReplyModel) {
            mModel = forumReplyModel;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            LogUtil.e("onError {}", e.getMessage());
        }

        @Override
        public void onNext(Boolean result) {
            if (result) mForumEventView.deleteReply(mModel);
        }
    }

    /**
     * Any delivered value, true or false, marks the reply as favored in the view. An error leaves
     * the view unchanged.
     */
    private class FavorRepliesSubscriber extends Subscriber<Boolean> {

        private ForumReplyModel mData;

        public FavorRepliesSubscriber(ForumReplyModel data) {
            this.mData = data;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Boolean result) {
            mForumEventView.setFavorSuccess(mData.getReplyId());
        }
    }
}
