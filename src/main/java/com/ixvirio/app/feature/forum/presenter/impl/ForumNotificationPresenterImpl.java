package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumNotificationPresenter;
import com.ixvirio.app.feature.forum.view.ForumListPageView;
import com.ixvirio.redpoint.RedDot;
import com.ixvirio.redpoint.RedDotManager;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * [消息页] - Presenter
 */
@PerActivity
public class ForumNotificationPresenterImpl implements ForumNotificationPresenter {

    /**
     * 网络请求 - 消息列表
     */
    private final UseCase mListUseCase;

    /**
     * 网络请求 - 清空消息列表
     */
    private final UseCase mClearUseCase;

    private ForumListPageView mView;
    private final ForumDataMapper mForumDataMapper;
    /**
     * Lets only one list request run at a time. The subscriber's hideLoading clears it on both
     * success and error.
     */
    private boolean mIsRequesting = false;

    @Override
    public void create() {
        // setView must come first, because the view is used here without a null check. Id 0
        // requests the first page.
        mView.showLoading();
        getList(0);
    }

    /**
     * 请求 - 消息列表
     */
    private class NotificationListSubscript extends DefaultSubscriber<List<ForumDataBase>> {
        /**
         * 防止因网络请求引起的view泄露
         */
        private final WeakReference<ForumListPageView> mForumView;

        public NotificationListSubscript(ForumListPageView forumListPageView) {
            mForumView = new WeakReference<ForumListPageView>(forumListPageView);
        }

        /**
         * Red dot 5 is zeroed only when the load completes. An error leaves the count as it was.
         */
        @Override
        public void onCompleted() {
            super.onCompleted();
            hideLoading();

            //将消息的红点数量置0
            RedDot newMsgRedDot = RedDotManager.getRedDotInstance(5);
            newMsgRedDot.setNewCount(0);
        }

        @Override
        public void onError(final Throwable e) {
            super.onError(e);

            hideLoading();
        }

        @Override
        public void onNext(List<ForumDataBase> list) {
            super.onNext(list);

            LogUtil.d("list = {}", list);
            showList(list);

            // Both onNext and onCompleted call hideLoading, so the view sees the hide more than
            // once per request.
            hideLoading();
        }

        private void hideLoading() {
            ForumListPageView forumListPageView = mForumView.get();
            if (forumListPageView != null) {
                forumListPageView.hideLoading();
            }

            // The flag is reset even when the view has been collected, so a later getList is not
            // blocked.
            mIsRequesting = false;
        }
    }

    @Inject
    public ForumNotificationPresenterImpl(@Named("forum_notification_list") UseCase getListUseCase,
                                          @Named("forum_notification_clear") UseCase clearListUseCase,
                                          ForumDataMapper mForumDataMapper) {
        this.mListUseCase = getListUseCase;
        this.mClearUseCase = clearListUseCase;
        this.mForumDataMapper = mForumDataMapper;
    }

    @Override
    public void getList(final int bottomId) {
        // While a request is running, further calls are dropped, not queued. This includes paging
        // calls with a different bottomId.
        if (!mIsRequesting) {
            mIsRequesting = true;
            final UseCaseParams params = new UseCaseParams();
            // The value is sent as last_private_id; create() passes 0 for the first page.
            params.setInt("last_private_id", bottomId);

            mListUseCase.execute(new NotificationListSubscript(mView), params);
        }
    }

    @Override
    public void clear() {
        mClearUseCase.execute(new DefaultErrorHandleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                if (result) {
                    // A successful clear sends null to renderList, the same value showList sends
                    // when the response list is null.
                    mView.renderList(null);
                }
            }
        });
    }

    @Override
    public void setView(ForumListPageView view) {
        this.mView = view;

    }

    @Override
    public void resume() {

    }

    private void showList(List<ForumDataBase> list) {
        List<ForumDataBaseModel> models = null;
        // A null response is passed on as null models and is not mapped.
        if (list != null) {
            LogUtil.d("list size = {}", list.size());
            models = mForumDataMapper.transformList(list);
        }

        mView.renderList(models);
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Cancels both the list request and the clear request.
        mListUseCase.unsubscribe();
        mClearUseCase.unsubscribe();
    }
}
