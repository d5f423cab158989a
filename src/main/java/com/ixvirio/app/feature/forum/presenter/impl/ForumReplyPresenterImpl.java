/*
 * Sends new replies to a topic, an event or an article, and reports topics or events, handing each
 * result to a ForumReplyTopicOrEventView. Every action packs its arguments into a UseCaseParams
 * map under string keys and runs a named use case with its own subscriber. The reply subscribers
 * hide the view's loading state on completion or error and map a returned ForumReply to a view
 * model. setView must be called before any action because the subscribers write to the view. The
 * lover id comes from a ForumHelper that is injected into a field after construction.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.domain.exception.DefaultErrorBundle;
import com.ixvirio.app.domain.exception.ErrorBundle;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.presenter.ForumReplyPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumReplyTopicOrEventView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscriber;

public class ForumReplyPresenterImpl implements ForumReplyPresenter {

    private ForumReplyTopicOrEventView mViewLayer;
    private UseCase mReplyUseCase;
    private UseCase mReplyEventUseCase;
    private ForumReplyModelMapper mForumReplyModelMapper;
    private UseCase mReportTopicUseCase;
    private UseCase mReportEventUseCase;
    private UseCase mReplyKolUseCase;

    @Inject
    protected ForumHelper mForumHelper;

    @Inject
    public ForumReplyPresenterImpl(@Named("replyUseCase") UseCase replyUseCase,
                                   @Named("reply_event_use_case") UseCase replyEventUseCase,
                                   @Named("forum_topicReport") UseCase reportTopicUseCase,
                                   @Named("forum_event_report") UseCase reportEventUseCase,
                                   @Named("reply_kol") UseCase replyKolUseCase,
                                   ForumReplyModelMapper forumReplyModelMapper) {
        mReplyUseCase = replyUseCase;
        mReplyEventUseCase = replyEventUseCase;
        mForumReplyModelMapper = forumReplyModelMapper;
        mReportTopicUseCase = reportTopicUseCase;
        mReportEventUseCase = reportEventUseCase;
        mReplyKolUseCase = replyKolUseCase;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(ForumReplyTopicOrEventView mReplyTopicOrEventView) {
        this.mViewLayer = mReplyTopicOrEventView;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Covers all five use cases passed to the constructor; a use case added later would need
        // its own line here.
        mReportTopicUseCase.unsubscribe();
        mReportEventUseCase.unsubscribe();
        mReplyEventUseCase.unsubscribe();
        mReplyUseCase.unsubscribe();
        mReplyKolUseCase.unsubscribe();
    }

    @Override
    public int getLoverId() {
        return mForumHelper.getForumLoverId();
    }

    @Override
    public void postReplyTopicOrUser(int topicId, String content, int replyToId, int loverId) {
        UseCaseParams params = new UseCaseParams();
        // Reply keys are snake_case ("topic_id", "reply_content"), while the report methods use
        // other spellings; each map is built for its own use case and the strings are not shared.
        params.setInt("topic_id", topicId);
        params.setString("reply_content", content);
        params.setInt("reply_to_id", replyToId);
        params.setInt("lover_id", loverId);
        mReplyUseCase.execute(new ReplySubscriber(), params);
    }

    /**
     * Reads the HttpError carried by a BaseApiException and logs its code and message. It calls
     * onReplyFail(null) only when StringUtils.isEmpty reports the message as empty. For any other
     * exception type, or a message that is not empty, the view gets nothing from here.
     */
    private void showError(ErrorBundle errorBundle) {
        if (errorBundle.getException() instanceof BaseApiException) {
            HttpError error = ((BaseApiException) errorBundle.getException()).getHttpError();
            int code = error.getCode();
            String msg = error.getMessage();
            LogUtil.d("code = {} \n message = ", code, msg);
            if (StringUtils.isEmpty(msg)) {
                mViewLayer.onReplyFail(null);
            }
        }
    }

    @Override
    public void reportTopicOrUser(int topicId, String content, int replyId) {
        UseCaseParams params = new UseCaseParams();
        // Keys here are all lowercase ("topicid", "replyid"), unlike the camelCase "eventId" and
        // "replyId" in reportEvent.
        params.setInt("topicid", topicId);
        params.setString("content", content);
        params.setInt("replyid", replyId);
        mReportTopicUseCase.execute(new ReportSubscriber(), params);
    }

    @Override
    public void reportEvent(int eventId, String content, int replyId) {
        UseCaseParams params = new UseCaseParams();
        params.setInt("eventId", eventId);
        params.setString("content", content);
        params.setInt("replyId", replyId);
        mReportEventUseCase.execute(new ReportSubscriber(), params);
    }

    @Override
    public void replyKol(int articleId, String content) {
        UseCaseParams params = new UseCaseParams();
        params.setInt("article_id", articleId);
        params.setString("content", content);
        // An article reply carries only the article id and content, with no lover id.
        mReplyKolUseCase.execute(new ReplyKolSubscriber(), params);
    }

    /**
     * Shared by both report methods: only a true result reaches the view, and errors are dropped.
     */
    private class ReportSubscriber extends Subscriber<Boolean> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Boolean success) {
            if (success) {
                mViewLayer.reportSuccess();
            }
        }
    }

    private class ReplySubscriber extends DefaultSubscriber<ForumReply> {

        public ReplySubscriber() {

        }

        @Override
        public void onCompleted() {
            // hideLoading runs on both completion and error, so the loading state ends whichever
            // way the request finishes.
            mViewLayer.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mViewLayer.hideLoading();
            // Only a BaseApiException carries details that showError can use.
            if (e instanceof BaseApiException) {
                showError(new DefaultErrorBundle((BaseApiException) e));
            }
        }

        @Override
        public void onNext(ForumReply forumReply) {
            LogUtil.d("ForumReply.noti_lover: {}", forumReply.isNotiLover());
            // The view receives the mapped model, not the domain ForumReply.
            mViewLayer.onReplySuccess(mForumReplyModelMapper.transform(forumReply));
        }
    }

    @Override
    public void postReplyEvent(int eventId, String content, int loverId) {
        UseCaseParams params = new UseCaseParams();
        // Snake_case keys, like postReplyTopicOrUser but with "event_id" in place of "topic_id"
        // and "reply_to_id".
        params.setInt("event_id", eventId);
        params.setString("reply_content", content);
        params.setInt("lover_id", loverId);
        mReplyEventUseCase.execute(new ReplyEventSubscriber(), params);
    }

    private class ReplyEventSubscriber extends DefaultSubscriber<ForumReply> {

        @Override
        public void onCompleted() {
            mViewLayer.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mViewLayer.hideLoading();
            // As in ReplySubscriber, only a BaseApiException reaches showError; here every error
            // is also logged at error level.
            if (e instanceof BaseApiException) {
                showError(new DefaultErrorBundle((BaseApiException) e));
            }
            LogUtil.e(true, "ReplyEventSubscriber {}", e.getMessage());
        }

        @Override
        public void onNext(ForumReply forumReply) {
            LogUtil.d("ReplyEventSubscriber {}", forumReply.getReplyToName());
            mViewLayer.onReplyEventSuccess(mForumReplyModelMapper.transform(forumReply));
        }
    }

    private class ReplyKolSubscriber extends DefaultSubscriber<Boolean> {

        @Override
        public void onCompleted() {
            mViewLayer.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mViewLayer.hideLoading();
            if (e instanceof BaseApiException) {
                showError(new DefaultErrorBundle((BaseApiException) e));
            }
            LogUtil.e(true, "ReplyKolSubscriber {}", e.getMessage());
        }

        @Override
        public void onNext(Boolean success) {
            LogUtil.d("ReplyKolSubscriber isSuccess {}", success);
            // onReplyKolSuccess is called for any Boolean value, true or false, which is only
            // logged.
            mViewLayer.onReplyKolSuccess();
        }
    }
}
