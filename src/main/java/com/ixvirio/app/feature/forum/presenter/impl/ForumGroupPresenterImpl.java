/*
 * Requests the forum group list in pages of 20 through the injected use case and shows the mapped
 * result on a ForumGroupView. getGroupList starts a request only while none is in flight. The
 * inner subscriber ends the request once, through finishOnce, and then renders any list it
 * receives. setView must be called first, and destroy cancels the use case and clears the view.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumGroup;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumGroupPresenter;
import com.ixvirio.app.feature.forum.view.ForumGroupView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * ForumGroupPresenterImpl
 * 论坛小组列表 Presenter 实现
 */
@PerActivity
public class ForumGroupPresenterImpl implements ForumGroupPresenter {
    /**
     * Injected under the name forum_group_list, which selects the query this presenter runs.
     */
    private final UseCase mForumGroupUseCase;
    private final ForumDataMapper mForumDataMapper;

    private ForumGroupView mForumGroupView;

    /** 当前是否正在请求数据 */
    private boolean mIsRequesting = false;

    @Inject
    public ForumGroupPresenterImpl(@Named("forum_group_list") UseCase useCase,
                            ForumDataMapper forumDataMapper) {
        mForumGroupUseCase = useCase;
        mForumDataMapper = forumDataMapper;
    }

    @Override
    public void setView(ForumGroupView view) {
        this.mForumGroupView = view;
    }

    @Override
    public void destroy() {
        // The subscription is cancelled before the view is cleared, so callbacks that would touch
        // the view stop first.
        mForumGroupUseCase.unsubscribe();
        mForumGroupView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    private void showViewLoading() {
        mForumGroupView.showLoading();
    }

    /**
     * Every end of a request passes through here, so this is where the in-flight flag clears. Each
     * subscriber calls it only once, on the first of onNext, onCompleted or onError.
     */
    private void hideViewLoading() {
        mForumGroupView.hideLoading();
        mIsRequesting = false;
    }

    private void showGroupListInView(List<ForumGroup> list) {
        // The whole list is mapped in one call and replaces what the view is asked to render.
        mForumGroupView.renderGroupList(mForumDataMapper.transform(list));
    }

    @Override
    public void getGroupList(int offset) {
        LogUtil.d("getGroupList offset = {} mIsRequesting = {}", offset, mIsRequesting);
        // Overlapping calls are ignored until the running request finishes.
        if (!mIsRequesting) {
            mIsRequesting = true;
            LogUtil.d("getGroupList mIsRequesting = {}", mIsRequesting);
            UseCaseParams mParams = new UseCaseParams();
            // The page size is fixed at 20. The caller supplies the offset, for example 20 for the
            // second page.
            mParams.setInt("limit", 20);
            mParams.setInt("offset", offset);
            mForumGroupUseCase.execute(new GroupListSubscript(), mParams);
        }
    }

    private class GroupListSubscript extends DefaultSubscriber<List<ForumGroup>> {
        /**
         * Each request has its own subscriber, so this flag limits loading cleanup to once per
         * request. For example, onNext followed by onCompleted hides loading only in onNext.
         */
        private boolean mFinished = false;

        private void finishOnce() {
            if (!mFinished) {
                mFinished = true;
                hideViewLoading();
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            finishOnce();
        }

        @Override
        public void onNext(List<ForumGroup> list) {
            super.onNext(list);
            // Cleanup runs before rendering, so the in-flight flag is already clear when the list
            // reaches the view.
            finishOnce();
            showGroupListInView(list);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An error ends the request without rendering anything.
            finishOnce();
        }
    }
}
