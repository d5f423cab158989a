/*
 * Shows reply entries in a view: it fetches the newest replies or the next page after a given
 * reply id, clears all replies or a single one, and looks up a reply's track before navigating to
 * it. Each request goes through its own injected use case, with a subscriber that reports back to
 * the view stored by setView, so setView must run before any request. destroy calls dispose on all
 * five use cases. A detail lookup shows a loading state and turns API errors into either a
 * missing-track dialog or a tip dialog.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.content.Context;

import com.dorrotro.common.tools.TipDialogTools;
import com.ixvirio.app.R;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.domain.interactor.CustomSubscriber;
import com.ixvirio.app.domain.interactor.loveTrack.ClearLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.ClearOneLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackDetailUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackMoreReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.presentation.home.presenter.HomeReplyPresenter;
import com.ixvirio.app.presentation.home.view.HomeReplyListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeReplyPresenterImpl implements HomeReplyPresenter {

    private final GetLoveTrackNewReplyUseCase mGetLoveTrackNewReplyUseCase;
    private final GetLoveTrackMoreReplyUseCase mGetLoveTrackMoreReplyUseCase;
    private final ClearLoveTrackReplyUseCase mClearLoveTrackReplyUseCase;
    private final GetLoveTrackDetailUseCase mGetLoveTrackDetailUseCase;
    private final ClearOneLoveTrackReplyUseCase mClearOneLoveTrackReplyUseCase;
    /**
     * Receives every result. It is null until setView runs, and each callback uses it without a
     * null check.
     */
    private HomeReplyListView mView;
    /**
     * Page size sent with each load-more request; the newest-list request sends no size at all.
     */
    private static final int LIMIT = 20;

    @Inject
    public HomeReplyPresenterImpl(GetLoveTrackNewReplyUseCase getLoveTrackNewReplyUseCase,
                                  GetLoveTrackMoreReplyUseCase getLoveTrackMoreReplyUseCase,
                                  ClearLoveTrackReplyUseCase clearLoveTrackReplyUseCase, GetLoveTrackDetailUseCase getLoveTrackDetailUseCase,
                                  ClearOneLoveTrackReplyUseCase clearOneLoveTrackReplyUseCase) {
        this.mGetLoveTrackNewReplyUseCase = getLoveTrackNewReplyUseCase;
        this.mGetLoveTrackMoreReplyUseCase = getLoveTrackMoreReplyUseCase;
        this.mClearLoveTrackReplyUseCase = clearLoveTrackReplyUseCase;
        this.mGetLoveTrackDetailUseCase = getLoveTrackDetailUseCase;
        this.mClearOneLoveTrackReplyUseCase = clearOneLoveTrackReplyUseCase;

    }

    @Override
    public void setView(HomeReplyListView view) {
        mView = view;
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
    public void destroy() {
        // Each of the five use cases is disposed, because each request method below uses a
        // different one.
        mGetLoveTrackMoreReplyUseCase.dispose();
        mGetLoveTrackNewReplyUseCase.dispose();
        mClearLoveTrackReplyUseCase.dispose();
        mGetLoveTrackDetailUseCase.dispose();
        mClearOneLoveTrackReplyUseCase.dispose();
    }

    @Override
    public void getNewReplyList() {
        // Fetches the first page with no parameters. A fresh GetReplySubscriber collects the
        // result and renders it on completion.
        this.mGetLoveTrackNewReplyUseCase.execute(new GetReplySubscriber());
    }

    @Override
    public void loadMoreReplyList(long lastReplyId) {
        // Example: loadMoreReplyList(123) sends lastReplyId 123 with the fixed limit of 20.
        getReplyList(lastReplyId, LIMIT);
    }

    private void getReplyList(long lastReplyId, int limit) {
        // Each call creates its own subscriber, so overlapping loads never share a buffered list.
        this.mGetLoveTrackMoreReplyUseCase.execute(new GetReplySubscriber(), GetLoveTrackMoreReplyUseCase.Params.forReply(lastReplyId, limit));
    }

    @Override
    public void clear() {
        // The Boolean from the use case goes straight to clearSuccess; onError only delegates to
        // CustomSubscriber.
        mClearLoveTrackReplyUseCase.execute(new CustomSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                mView.clearSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void deleteItem(LoveTrackReplyEntity replyData) {
        // The whole entity is captured so deleteItemSuccess can tell the view which row the result
        // belongs to, while the request itself carries only the reply id.
        mClearOneLoveTrackReplyUseCase.execute(new CustomSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(Boolean result) {
                super.onNext(result);
                mView.deleteItemSuccess(replyData, result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, ClearOneLoveTrackReplyUseCase.Params.forReply(replyData.getReplyId()));
    }

    @Override
    public void getLoveTrackDetail(LoveTrackReplyEntity entity) {
        // Loading is shown before the request and hidden in both onCompleted and onError of
        // GetLoveTrackDetailSubscriber.
        mView.showLoading();
        mGetLoveTrackDetailUseCase.execute(new GetLoveTrackDetailSubscriber(), GetLoveTrackDetailUseCase.Params.forLoveTrack(entity.getTrackId()));
    }


    /**
     * Buffers the list from onNext and hands it to the view when the stream completes. On error
     * the view still gets a list: either the last one received or the initial empty list.
     */
    private class GetReplySubscriber extends CustomSubscriber<List<LoveTrackReplyEntity>> {

        private List<LoveTrackReplyEntity> mList = new ArrayList<>();

        @Override
        public void onCompleted() {
            super.onCompleted();
            mView.onRenderList(mList);
        }

        @Override
        public void onNext(List<LoveTrackReplyEntity> loveTrackEntities) {
            super.onNext(loveTrackEntities);
            // Replaces the buffer rather than appending to it, so if several lists arrive, only
            // the last one is rendered.
            this.mList = loveTrackEntities;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mView.onRenderList(mList);
        }
    }

    /**
     * Keeps the track from onNext. On completion, a null track (nothing was emitted) shows the
     * missing-track dialog instead of navigating.
     */
    private class GetLoveTrackDetailSubscriber extends CustomSubscriber<LoveTrackEntity> {
        private LoveTrackEntity mLoveTrackEntity;

        @Override
        public void onCompleted() {
            super.onCompleted();
            mView.hideLoading();
            if (mLoveTrackEntity != null) {
                mView.jumpToTrackDetail(mLoveTrackEntity);
            } else {
                mView.showTrackDetailNoneDialog();
            }
        }

        @Override
        public void onNext(LoveTrackEntity loveTrackEntity) {
            super.onNext(loveTrackEntity);
            this.mLoveTrackEntity = loveTrackEntity;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mView.hideLoading();
            // Only a BaseApiException leads to a message for the user; any other error just hides
            // the loading indicator.
            if (e != null && e instanceof BaseApiException) {
                handleError((BaseApiException) e);
            }
        }
    }

    private void handleError(BaseApiException e) {
        HttpError httpError = e.getHttpError();
        // Falls back to an HttpError built from null, so the code and type checks below always
        // have an object to read.
        if (null == httpError) {
            httpError = new HttpError(null);
        }
        // Code 917106 gets the same missing-track dialog as an empty result. Every other code goes
        // to the generic handler.
        if (httpError.getCode() == 917106) {
            mView.showTrackDetailNoneDialog();
        } else {
            handleError(mView.context(), httpError);
        }
    }

    /**
     * 处理错误信息，如有其他需要可直接在此继续编写
     *
     * @param e 错误对象
     */
    private void handleError(Context context, HttpError e) {
        // The checks run in order, so code 0 shows the network_error string whatever the type.
        // Otherwise type 1 shows an error tip, type 2 an ok tip and type 3 a confirm dialog with a
        // title, and any other type shows nothing.
        if (e.getCode() == 0) {
            TipDialogTools.showError(context, R.string.network_error, 1000L);
        } else if (e.getType() == 1) {
            TipDialogTools.showError(context, e.getMessage());
        } else if (e.getType() == 2) {
            TipDialogTools.showOk(context, e.getMessage());
        } else if (e.getType() == 3) {
            TipDialogTools.showConfirm(context, e.getTitle(), e.getMessage());
        }
    }
}
