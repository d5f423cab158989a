/*
 * Loads a forum group's topics one page at a time and hands each page to a ForumListPageView.
 * getGroupTopicList sends category, group, last-update time and an offset through the injected use
 * case. The inner subscriber maps and renders each page, appends it to mModelList so the next
 * offset continues from there, and clears mIsRequesting once loading ends. setView must come
 * before a request, and destroy cancels the use case and drops the view.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumGroupDetailPresenter;
import com.ixvirio.app.feature.forum.view.ForumListPageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * ForumGroupDetailPresenterImpl
 * 话题列表的 Presenter 实现
 */
@PerFragment
public class ForumGroupDetailPresenterImpl implements ForumGroupDetailPresenter {
    /**
     * Injected under the name forum_group_topic_list, so the provider bound to that name decides
     * which query runs.
     */
    private final UseCase mUseCase;
    private final ForumDataMapper mForumDataMapper;

    /** 当前是否正在请求数据 */
    private boolean mIsRequesting = false;
    private ForumListPageView mView;
    /** 缓存当前话题列表 */
    private List<ForumDataBase> mModelList = null;

    @Inject
    public ForumGroupDetailPresenterImpl(@Named("forum_group_topic_list") UseCase useCase,
                                         ForumDataMapper forumDataMapper) {
        mUseCase = useCase;
        mForumDataMapper = forumDataMapper;
    }

    @Override
    public void setView(ForumListPageView view) {
        this.mView = view;
    }

    @Override
    public void destroy() {
        // Unsubscribing first stops the pending subscriber before the view reference is cleared.
        mUseCase.unsubscribe();
        mView = null;
    }

    @Override
    public void create() {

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

    @Override
    public void getGroupTopicList(int categoryId, int groupId, long lastUpdatedAt) {
        LogUtil.d("category_id = {} groupId = {} lastUpdatedAt = {} mIsRequesting = {}", categoryId, groupId, lastUpdatedAt, mIsRequesting);
        // Calls made while a request is in flight are dropped rather than queued.
        if (!mIsRequesting) {
            // A last-update time of zero is a fresh load, so the cached pages are discarded and
            // the offset restarts at 0.
            if (0 == lastUpdatedAt) {
                mModelList = null;
            }
            mIsRequesting = true;
            LogUtil.d("getGroupTopicList mIsRequesting = {}", mIsRequesting);
            UseCaseParams params = new UseCaseParams();
            params.setInt("category_id", categoryId);
            params.setInt("group_id", groupId);
            params.setLong("last_updated_at", lastUpdatedAt);
            // The offset is the number of topics already cached. After two pages of 20 it is 40,
            // and after a reset it is 0.
            params.setInt("offset", mModelList == null ? 0 : mModelList.size());
            // The subscriber holds the view through a weak reference, so a view that is no longer
            // referenced elsewhere is not kept alive by the pending request.
            mUseCase.execute(new GroupTopicListSubscript(mView), params);
        }
    }

    /**
     * Only the page just received is rendered, not the whole cache. A null list, as sent on error,
     * reaches the view as null without going through the mapper.
     */
    private void showTopicList(List<ForumDataBase> list) {
        List modelList = null;
        if (null != list) {
            modelList = mForumDataMapper.transformList(list);
        }
        mView.renderList(modelList);
    }

    @Override
    public int getAdSlotCount() {
        // No ad slots are reserved in this list, and getAdList below does nothing.
        return 0;
    }

    @Override
    public void getAdList(final int startIndex, final int adCount) {
    }

    private class GroupTopicListSubscript extends DefaultSubscriber<List<ForumDataBase>> {
        private final WeakReference<ForumListPageView> mForumView;

        public GroupTopicListSubscript(ForumListPageView view) {
            mForumView = new WeakReference<>(view);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            hideLoading();
        }

        @Override
        public void onNext(List<ForumDataBase> list) {
            super.onNext(list);
            showTopicList(list);
            hideLoading();
            if (mModelList == null) {
                mModelList = new ArrayList<>();
            }
            // The page is appended after it has been rendered, so the cache grows only through
            // successful pages and sets the next offset.
            mModelList.addAll(list);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On failure the view gets null, which it can treat as an empty or failed page, and
            // the cache is left as it was.
            showTopicList(null);
            hideLoading();
        }

        private void hideLoading() {
            ForumListPageView view = mForumView.get();
            if (null != view) {
                view.hideLoading();
            }
            // The flag clears even if the view has been collected, so later requests are not
            // blocked.
            mIsRequesting = false;
        }
    }
}
