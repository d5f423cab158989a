/*
 * Loads and pages reply lists for a forum topic or event, sends reply reports and favor toggles,
 * and pushes each result to a ForumReplyView. setView must be called before any request, because
 * every subscriber writes to the view field. Topic pages come straight from ForumRepository and
 * event pages from a named use case. Both land in EventRepliesSubscriber, which maps domain
 * replies to view models, replaces or appends the list, and advances the shared mLastReplyId
 * cursor. report and favor reuse mEventId, so they refer to the event last passed to
 * getEventHotReplies, or to 0 before any such call.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumRepliesPresenter;
import com.ixvirio.app.feature.forum.view.ForumReplyView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscriber;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumRepliesPresenterImpl implements ForumRepliesPresenter {

    private ForumReplyView mForumReplyView;
    private UseCase mReplyUseCase;
    private ForumRepository mForumRepository;
    private UseCase mEventRepliesUseCase;
    private ForumReplyModelMapper mTopicReplyModelMapper;
    private UseCase mEventReportUseCase;
    private UseCase mEventFavorUseCase;

    /**
     * Paging cursor: the reply id of the last item of the most recently received non-empty page,
     * where 0 means start from the first page. EventRepliesSubscriber.onNext writes it for topic
     * and event pages alike.
     */
    private int mLastReplyId = 0;
    /**
     * Set only by getEventHotReplies and read by report and favor.
     */
    private int mEventId;

    @Inject
    public ForumRepliesPresenterImpl(@Named("forum_reply") UseCase replyUseCase,
                                     @Named("forum_event_replies") UseCase eventRepliesUseCase,
                                     @Named("forum_event_report") UseCase eventReportUseCase,
                                     @Named("forum_event_favor") UseCase eventFavorUseCase,
                                     ForumReplyModelMapper topicReplyModelMapper,
                                     ForumRepository forumRepository) {
        mReplyUseCase = replyUseCase;
        mForumRepository = forumRepository;
        mEventRepliesUseCase = eventRepliesUseCase;
        mTopicReplyModelMapper = topicReplyModelMapper;
        mEventReportUseCase = eventReportUseCase;
        mEventFavorUseCase = eventFavorUseCase;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public int getUserId() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(ForumReplyView mForumReplyView) {
        this.mForumReplyView = mForumReplyView;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * A topic's replies as its page lists them (TopicRepliesApi): the 20 after the reply lastReplyId (0: from the first,
     * replacing the list), in the order given by order (0: oldest first).
     */
    @Override
    public void getReplies(int topicId, int lastReplyId, int order) {
        // The caller's lastReplyId, not the stored cursor, is handed to the subscriber, so it
        // alone decides whether the page replaces or extends the list.
        mForumRepository.getReply(topicId, lastReplyId, ForumConstant.LIST_LIMIT, order).subscribe(new EventRepliesSubscriber(lastReplyId));
    }

    @Override
    public void getEventHotReplies(int eventId, boolean isRefresh) {
        mEventId = eventId;
        UseCaseParams params = new UseCaseParams();
        params.setInt("eventId", eventId);
        params.setInt("count", ForumConstant.LIST_LIMIT);
        params.setBoolean("isHot", true);
        // A refresh asks from 0 whatever the stored cursor holds; otherwise the request continues
        // after the last reply seen, so with mLastReplyId 57 the next page starts after reply 57.
        params.setInt("lastReplyId", isRefresh ? 0 : mLastReplyId);
        // The reset must happen before the subscriber is built, so that a refresh hands 0 to
        // EventRepliesSubscriber and its page replaces the list instead of being appended.
        if (isRefresh) {
            mLastReplyId = 0;
        }
        mEventRepliesUseCase.execute(new EventRepliesSubscriber(mLastReplyId), params);
    }


    @Override
    public void report(int replyId, String reason) {
        UseCaseParams params = new UseCaseParams();
        // Uses the event id stored by the latest getEventHotReplies call.
        params.setInt("eventId", mEventId);
        params.setInt("replyId", replyId);
        params.setString("content", reason);
        mEventReportUseCase.execute(new ReportSubscriber(), params);
    }

    @Override
    public void favor(ForumReplyModel model) {
        UseCaseParams params = new UseCaseParams();
        params.setInt("eventId", mEventId);
        // The reply id and its current favor state travel under the keys "lastReplyId" and
        // "isHot"; the state is sent as it stands before the subscriber flips it.
        params.setInt("lastReplyId", model.getReplyId());
        params.setBoolean("isHot", model.isFavor());
        mEventFavorUseCase.execute(new FavorRepliesSubscriber(model), params);
    }

    /**
     * A true result triggers the view's success callback; false and errors produce no view call.
     */
    private final class ReportSubscriber extends Subscriber<Boolean> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Boolean success) {
            if (success) {
                mForumReplyView.reportSuccess();
            }
        }
    }


    private class RepliesSubscriber extends Subscriber<List<ForumReplyModel>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<ForumReplyModel> list) {
            mForumReplyView.addReplyList(list);
        }
    }


    /**
     * A page of an event's or a topic's replies. Page results are judged against the cursor value at
     * request time, not the live field, so a later request cannot change how this page is shown.
     */
    private class EventRepliesSubscriber extends Subscriber<List<ForumReply>> {
        /**
         * Cursor captured when the request was made; 0 marks a first page.
         */
        private int mLastId;

        public EventRepliesSubscriber(int lastId) {
            mLastId = lastId;
        }

        @Override
        public void onCompleted() {
            LogUtil.d("onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d(true, "onError {} ", e.getMessage());
            // Only a failed first page is shown as a refresh failure; failures of later pages are
            // only logged.
            if (mLastId == 0) {
                mForumReplyView.refreshFail();
            }
        }

        @Override
        public void onNext(List<ForumReply> list) {
            LogUtil.d("onNext {} ", list.size());
            // A refresh made with cursor 0 replaces the list, while a request made with cursor 57
            // appends to it.
            if (mLastId == 0) {
                mForumReplyView.refreshReplyList(mTopicReplyModelMapper.transform(list));
            } else {
                mForumReplyView.addReplyList(mTopicReplyModelMapper.transform(list));
            }
            // An empty page leaves the cursor where it was, so the next load-more request asks
            // from the same position.
            if (!list.isEmpty()) {
                mLastReplyId = list.get(list.size() - 1).getReplyId();
            }
        }
    }

    /**
     * Updates the given model in place once the request returns, then asks the view to redraw that
     * reply by its id.
     */
    private class FavorRepliesSubscriber extends Subscriber<Boolean> {

        private ForumReplyModel mData;

        public FavorRepliesSubscriber(ForumReplyModel model) {
            mData = model;
        }

        @Override
        public void onCompleted() {
            LogUtil.d("onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.d("onError {} ", e.getMessage());
        }

        @Override
        public void onNext(Boolean result) {
            LogUtil.d("onNext");
            // The flip happens for whatever Boolean arrives. A favored reply with count 5 becomes
            // unfavored with 4, and an unfavored one with 5 becomes favored with 6. An error
            // leaves the model unchanged.
            if (mData.isFavor()) {
                mData.setFavor(false);
                mData.setFavorCount(mData.getFavorCount() - 1);
            } else {
                mData.setFavor(true);
                mData.setFavorCount(mData.getFavorCount() + 1);
            }
            mForumReplyView.refreshReplyList(mData.getReplyId());
        }
    }
}
