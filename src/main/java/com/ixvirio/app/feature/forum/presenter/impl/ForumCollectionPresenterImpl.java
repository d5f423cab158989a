/*
 * Loads either the user's own topics or their collection as one list page and renders it on a list
 * view. getList picks one of two injected use cases by type and blocks overlapping requests with a
 * flag. The TopicListSubscriber it passes maps results through ForumDataMapper, then clears the
 * flag and hides loading on emit, completion or error. destroy unsubscribes both use cases.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumCollectionPresenter;
import com.ixvirio.app.feature.forum.view.ForumListPageView;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ForumCollectionPresenterImpl implements ForumCollectionPresenter {
    private final UseCase mForumMyCollectionUseCase;
    private final UseCase mForumMyTopicUseCase;
    private final ForumDataMapper mForumDataMapper;

    private ForumListPageView mView;
    /**
     * Set before a request starts and cleared only in the subscriber's hideLoading, so a getList
     * call made while another is in flight is dropped, not queued.
     */
    private boolean mIsRequesting = false;

    /**
     * The topic use case comes first and the collection use case second, matching the factory.
     * Both are UseCase, so swapping them still compiles but loads the wrong list.
     */
    @Inject
    public ForumCollectionPresenterImpl(@Named("forum_my_topic") UseCase forumMyTopicUseCase,
                                        @Named("forum_my_collection") UseCase forumMyCollectionUseCase, ForumDataMapper forumDataMapper) {
        mForumMyCollectionUseCase = forumMyCollectionUseCase;
        mForumMyTopicUseCase = forumMyTopicUseCase;
        mForumDataMapper = forumDataMapper;
    }

    @Override
    public void setView(ForumListPageView messageView) {
        mView = messageView;
    }

    @Override
    public void create() {
    }

    @Override
    public void getList(int type, int lastPrivateId) {
        if (mIsRequesting) {//请求中不重复请求
            return;
        }
        mIsRequesting = true;
        UseCaseParams useCaseParams = new UseCaseParams();

        useCaseParams.setInt("offset", lastPrivateId);

        LogUtil.d("mLastPrivateId {}", lastPrivateId);
        //我的话题列表
        if (type == 2) {
            mForumMyTopicUseCase.execute(new TopicListSubscriber(mView), useCaseParams);
        }
        //我的收藏列表
        else {
            mForumMyCollectionUseCase.execute(new TopicListSubscriber(mView), useCaseParams);
        }

    }

    /**
     * A null list reaches renderList as null rather than as an empty list, so the view must accept
     * null; a non-null list is mapped into view models first.
     */
    private void showList(List<ForumDataBase> listData) {
        List<ForumDataBaseModel> data = null;

        if (listData != null) {
            LogUtil.d("list size = {}", listData.size());
            data = mForumDataMapper.transformList(listData);
        }

        // Renders through the presenter's current mView, not through the subscriber's weak
        // reference.
        mView.renderList(data);
    }

    @Override
    public void resume() {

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

    /**
     * Unsubscribes both use cases, since either may have been run depending on the type passed to
     * getList.
     */
    @Override
    public void destroy() {
        mForumMyCollectionUseCase.unsubscribe();
        mForumMyTopicUseCase.unsubscribe();
    }

    private final class TopicListSubscriber extends DefaultSubscriber<List<ForumDataBase>> {
        /**
         * Held weakly so that a request still running does not keep the view reachable on its own.
         */
        private final WeakReference<ForumListPageView> mForumView;

        public TopicListSubscriber(ForumListPageView forumView) {
            mForumView = new WeakReference<>(forumView);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.e(true, "onError {}", e.getMessage());
            hideLoading();
        }

        @Override
        public void onNext(List<ForumDataBase> data) {
            // Calls hideLoading after rendering; when completion also arrives, hideLoading runs a
            // second time.
            super.onNext(data);
            LogUtil.d("list = {}", data);
            showList(data);
            hideLoading();
        }

        private void hideLoading() {
            ForumListPageView topicView = mForumView.get();
            if (topicView != null) {
                topicView.hideLoading();
            }
            // Reset even when the view has been collected; otherwise every later getList would
            // return early.
            mIsRequesting = false;
        }
    }

}
