/*
 * Presents a paged list of forum events plus a header info block and a notification setting. List
 * pages go through an injected use case, while header info and the notification setting go through
 * a repository the presenter builds itself. mIsRequesting keeps list requests from overlapping: it
 * is set when a page is sent and cleared in hideViewLoading on success, completion or error. Every
 * view update first checks that a view is attached, so results arriving before setView or after
 * destroy are dropped.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.V1_Event_HomeInfo_Entity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumEvent;
import com.ixvirio.app.feature.forum.model.mapper.ForumEventInfoMapper;
import com.ixvirio.app.feature.forum.presenter.ForumEventListPresenter;
import com.ixvirio.app.feature.forum.repository.ForumTopicRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.view.ForumEventListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class ForumEventListPresenterImpl implements ForumEventListPresenter {

    private final UseCase mGetEventListUseCase;
    private ForumEventListView mForumEventListView;
    private final ForumEventInfoMapper mForumEventInfoMapper;
    /**
     * Built in the constructor rather than injected, so each presenter owns its own repository and
     * remote data source; destroy releases it.
     */
    private ForumTopicRepository forumTopicRepository;
    private boolean mIsRequesting = false;

    @Inject
    public ForumEventListPresenterImpl(@Named("get_event_list") UseCase getEventListUseCase, ForumEventInfoMapper forumEventInfoMapper) {
        this.mGetEventListUseCase = getEventListUseCase;
        this.mForumEventInfoMapper = forumEventInfoMapper;
        forumTopicRepository = new ForumTopicRepository(new RemoteDatasource(new ForumApi()));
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
        // Cancels the list request and releases the repository before clearing the view; later
        // callbacks find no view and skip their updates.
        this.mGetEventListUseCase.unsubscribe();
        forumTopicRepository.onDestroy();
        this.mForumEventListView = null;
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(ForumEventListView view) {
        this.mForumEventListView = view;
    }

    @Override
    public void getEventList(int offset) {
        LogUtil.d("getEventList offset = {} mIsRequesting = {}", offset, mIsRequesting);
        // Calls made while a page is in flight are dropped, not queued, so a second page asked for
        // during loading must be requested again.
        if (!mIsRequesting) {
            mIsRequesting = true;
            LogUtil.d("getEventList mIsRequesting = {}", mIsRequesting);
            UseCaseParams useCaseParams = new UseCaseParams();
            // Fixed page size of 20. The two-argument overload takes the size from the caller
            // instead.
            useCaseParams.setInt("limit", 20);
            useCaseParams.setInt("offset", offset);
            this.mGetEventListUseCase.execute(new GetEventListSubscriber(), useCaseParams);
        }
    }

    @Override
    public void getEventList(int offset,int limit) {
        LogUtil.d("getEventList offset = {} limit={} mIsRequesting = {}", offset,limit, mIsRequesting);
        // Uses the same guard, so the two overloads cannot overlap each other either.
        if (!mIsRequesting) {
            mIsRequesting = true;
            LogUtil.d("getEventList mIsRequesting = {}", mIsRequesting);
            UseCaseParams useCaseParams = new UseCaseParams();
            useCaseParams.setInt("limit", limit);
            useCaseParams.setInt("offset", offset);
            this.mGetEventListUseCase.execute(new GetEventListSubscriber(), useCaseParams);
        }

    }

    @Override
    public void get_V1_Event_HomeInfo() {
        // Does not touch mIsRequesting, so header info can load alongside a list page. Errors only
        // reach the default handler.
        forumTopicRepository.get_V1_Event_HomeInfo(new DefaultSubscriber<V1_Event_HomeInfo_Entity>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(V1_Event_HomeInfo_Entity v1_event_homeInfo_entity) {
                super.onNext(v1_event_homeInfo_entity);
                if (isAvailableView()) {
                    mForumEventListView.updateTopInfo(v1_event_homeInfo_entity);

                }
            }
        });
    }

    @Override
    public void post_V1_Event_NotiSet(int notiId) {
        // The result object is not inspected; any delivered value counts as success.
        forumTopicRepository.post_V1_Event_NotiSet(notiId, new DefaultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mForumEventListView.notifyFail();
                }
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                if (isAvailableView()) {
                    mForumEventListView.notifySuccess();
                }
            }
        });
    }

    /* =============================私有方法=================================== */

    private void showViewLoading() {
        if (this.isAvailableView()) {
            this.mForumEventListView.showLoading();
        }
    }

    private void hideViewLoading() {
        if (this.isAvailableView()) {
            this.mForumEventListView.hideLoading();
        }
        // Cleared outside the view check, so a request that ends after destroy still frees the
        // guard.
        mIsRequesting = false;
    }

    private void showResultInView(List<ForumEvent> forumEvent) {
        if (this.isAvailableView()) {
            this.mForumEventListView.renderEventList(mForumEventInfoMapper.transform(forumEvent));
        }
    }

    private boolean isAvailableView() {
        // False before setView and after destroy; every view update checks this first.
        return mForumEventListView != null;
    }

    private class GetEventListSubscriber extends DefaultSubscriber<List<ForumEvent>> {

        @Override
        public void onCompleted() {
            super.onCompleted();
            ForumEventListPresenterImpl.this.hideViewLoading();
        }

        @Override
        public void onNext(List<ForumEvent> forumEvents) {
            super.onNext(forumEvents);
            // The guard is freed before rendering. If onCompleted follows, hideViewLoading runs
            // again, which only repeats the hide and the reset.
            ForumEventListPresenterImpl.this.hideViewLoading();
            ForumEventListPresenterImpl.this.showResultInView(forumEvents);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failure only hides loading and frees the guard; the view is not told about the
            // error.
            ForumEventListPresenterImpl.this.hideViewLoading();
        }
    }
}
