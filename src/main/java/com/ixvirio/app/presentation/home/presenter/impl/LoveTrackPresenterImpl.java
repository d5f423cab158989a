/*
 * Presenter for the love-track feed screen: each view action is handed to an injected use case
 * with a one-off subscriber that holds the last emitted value and reports it to the LoveTrackView
 * on completion or error. Shared state is the page size set through setLimit and the cached ad
 * rows in mCacheAds, which refreshLoveTrack empties and getLoveTrackAd rebuilds. Ads follow their
 * own path: getFeedSdkConfig fetches a placement config, loadAd picks an entry by currentPosition,
 * and a failed or null config falls back to getLoveTrackAd, which maps up to two ads into feed
 * rows and pushes them to the view. setView must come before any request, and destroy releases
 * every use case and the ad repository.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.ResourceEntity;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.domain.interactor.loveTrack.AddLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackReplyUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.DeleteLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackLocalUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackMoreUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyCountUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.HasNewLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.MarkOneLoveTrackReadUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.presentation.home.presenter.LoveTrackPresenter;
import com.ixvirio.app.presentation.home.view.LoveTrackView;
import com.ixvirio.redpoint.RedDotManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class LoveTrackPresenterImpl implements LoveTrackPresenter {

    /**
     * Receives every result; most callbacks dereference it without a null check, so setView must
     * run before any use case is executed.
     */
    private LoveTrackView loveTrackView;
    private GetLoveTrackUseCase getLoveTrackUseCase;
    private AddLoveTrackReplyUseCase addLoveTrackReplyUseCase;
    private final DeleteLoveTrackReplyUseCase deleteLoveTrackReplyUseCase;
    private MarkOneLoveTrackReadUseCase markOneLoveTrackReadUseCase;
    private GetLoveTrackMoreUseCase getLoveTrackMoreUseCase;
    private GetLoveTrackNewReplyCountUseCase newReplyUseCase;
    private HasNewLoveTrackUseCase hasNewLoveTrackUseCase;
    private final DeleteLoveTrackUseCase deleteLoveTrackUseCase;
    private GetLoveTrackLocalUseCase getLoveTrackLocalUseCase;
    /**
     * Page size; stays zero until setLimit is called, and is used by refreshLoveTrack,
     * loadMoreLoveTrack and as the fallback in updateLoveTrack.
     */
    private int limit;

    /**
     * Feed rows built from the last successful ad response; null until getLoveTrackAd succeeds,
     * set back to null on its error, and emptied in place by refreshLoveTrack.
     */
    private List<LoveTrackEntity> mCacheAds = null;
    private final AdRepository mAdRepository;
    /**
     * Number of entries in the last feed config list; loadAd overwrites it and uses it to bound
     * currentPosition.
     */
    private int adAcount = 1;

    private List<Integer> mAdPosition = new ArrayList<>();
    // 当前位置
    private int currentPosition = 0;
    //广告id
    private String postId;

    @Inject
    public LoveTrackPresenterImpl(GetLoveTrackUseCase getLoveTrackUseCase,
                                  GetLoveTrackLocalUseCase getLoveTrackLocalUseCase,
                                  AddLoveTrackReplyUseCase addLoveTrackReplyUseCase,
                                  DeleteLoveTrackReplyUseCase deleteLoveTrackReplyUseCase,
                                  MarkOneLoveTrackReadUseCase markOneLoveTrackReadUseCase,
                                  GetLoveTrackMoreUseCase getLoveTrackMoreUseCase,
                                  GetLoveTrackNewReplyCountUseCase newReplyUseCase,
                                  HasNewLoveTrackUseCase hasNewLoveTrackUseCase,
                                  DeleteLoveTrackUseCase deleteLoveTrackUseCase) {
        this.getLoveTrackUseCase = getLoveTrackUseCase;
        this.addLoveTrackReplyUseCase = addLoveTrackReplyUseCase;
        this.deleteLoveTrackReplyUseCase = deleteLoveTrackReplyUseCase;
        this.markOneLoveTrackReadUseCase = markOneLoveTrackReadUseCase;
        this.getLoveTrackMoreUseCase = getLoveTrackMoreUseCase;
        this.newReplyUseCase = newReplyUseCase;
        this.hasNewLoveTrackUseCase = hasNewLoveTrackUseCase;
        this.deleteLoveTrackUseCase = deleteLoveTrackUseCase;
        this.getLoveTrackLocalUseCase = getLoveTrackLocalUseCase;
        // The ad repository is built here from ForumApi through RemoteDatasource rather than
        // injected, and is released in destroy through onDestroy.
        mAdRepository = new AdRepository(new RemoteDatasource(new ForumApi()));
    }


    @Override
    public void setView(LoveTrackView loveTrackView) {
        this.loveTrackView = loveTrackView;
    }

    @Override
    public void sendComment(final LoveTrackReplyEntity entity) {
        LogUtil.d("sendComment :{}", entity);
        // onNext only stores the reply; the view hears of success once in onCompleted, while
        // onError reports null and false after the default error handling has run.
        addLoveTrackReplyUseCase.execute(new DefaultErrorHandleSubscriber<LoveTrackReplyEntity>() {

            private LoveTrackReplyEntity replyData;

            @Override
            public void onCompleted() {
                loveTrackView.onCommentComplete(replyData, true);
                // Cleared after reporting so this subscriber holds no reference to the sent reply.
                replyData = null;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loveTrackView.onCommentComplete(null, false);
            }

            @Override
            public void onNext(LoveTrackReplyEntity replyData) {
                this.replyData = replyData;
            }
        }, AddLoveTrackReplyUseCase.Params.forReply(entity));
    }

    @Override
    public void deleteComment(final LoveTrackReplyEntity replyData) {
        // result starts false, so a stream that completes without emitting anything is reported to
        // the view as a failed deletion.
        deleteLoveTrackReplyUseCase.execute(new DefaultErrorHandleSubscriber<Boolean>() {

            private boolean result = false;

            @Override
            public void onCompleted() {
                loveTrackView.onCommentDeleted(replyData, result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loveTrackView.onCommentDeleted(replyData, false);
            }

            @Override
            public void onNext(Boolean deleted) {
                result = deleted;
            }
        }, DeleteLoveTrackReplyUseCase.Params.forReply(replyData.getTrackId(),
                replyData.getReplyId(), replyData.getDataType()));
    }

    @Override
    public void markRead(long trackId) {
        // Once the read mark completes, the unread-track count is refreshed; an error only goes
        // through the default handler, so the count is not refreshed then.
        markOneLoveTrackReadUseCase.execute(new DefaultErrorHandleSubscriber<Boolean>() {
                                                @Override
                                                public void onCompleted() {
                                                    updateNewTrackCount();
                                                }

                                                @Override
                                                public void onNext(Boolean aBoolean) {

                                                }
                                            },
                MarkOneLoveTrackReadUseCase.Params.forLoveTrack(trackId));
    }

    @Override
    public void deleteLoveTrack(final long trackId, int type, int subType) {
        // Same buffer-then-report pattern as deleteComment: the emitted flag is reported on
        // completion, and any error is reported as false for this trackId.
        deleteLoveTrackUseCase.execute(new DefaultErrorHandleSubscriber<Boolean>() {

            private boolean result = false;

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loveTrackView.onTrackDelete(trackId, false);
            }

            @Override
            public void onCompleted() {
                loveTrackView.onTrackDelete(trackId, result);

            }

            @Override
            public void onNext(Boolean deleted) {
                result = deleted;
            }
        }, DeleteLoveTrackUseCase.Params.forLoveTrack(trackId, type, subType));
    }

    @Override
    public void refreshLoveTrack() {
        // The list is cleared rather than nulled, so after a refresh mCacheAds is non-null but
        // empty until the next ad response.
        if (mCacheAds != null) {
            mCacheAds.clear();
        }
        getLoveTrackUseCase.execute(new GetLoveTrackSubscriber(), limit);
    }

    @Override
    public void updateLoveTrack() {
        if (loveTrackView != null) {
            // Reloads from local storage as many items as the view already shows, so the list does
            // not shrink; for example 35 shown items with a limit of 20 requests 35, while an
            // empty view falls back to the limit.
            int limit = loveTrackView.getTrackContentLength() == 0 ? this.limit : loveTrackView.getTrackContentLength();
            getLoveTrackLocalUseCase.execute(new GetLoveTrackSubscriber(), limit);
        }
    }

    @Override
    public void refreshNewComment() {
        // Runs with null params; only the size of the emitted reply list is rendered, and a null
        // list leaves the view untouched.
        newReplyUseCase.execute(new DefaultErrorHandleSubscriber<List<LoveTrackReplyEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<LoveTrackReplyEntity> list) {
                if (list != null) {
                    loveTrackView.renderNewReply(list.size());
                }
            }
        }, null);
    }

    @Override
    public void loadMoreLoveTrack(long trackId) {
        // The page is buffered in dataList; both completion and error render with false as the
        // second argument, and on error dataList holds the last emission or null if none arrived.
        getLoveTrackMoreUseCase.execute(new DefaultErrorHandleSubscriber<List<LoveTrackEntity>>() {

            private List<LoveTrackEntity> dataList;

            @Override
            public void onCompleted() {
                loveTrackView.renderLoveTrackRecycleView(dataList, false);
                dataList = null;
            }

            @Override
            public void onNext(List<LoveTrackEntity> loveTrackEntities) {
                this.dataList = loveTrackEntities;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loveTrackView.renderLoveTrackRecycleView(dataList, false);
            }
        }, GetLoveTrackMoreUseCase.Params.forLoveTrack(trackId, limit));
    }

    @Override
    public void deletedAd(final LoveTrackEntity entity) {
        // The row's stored ad object is cast back to AdEntity; only a true result is passed on, so
        // a false result or an error leaves the row in the view.
        mAdRepository.deleteAd((AdEntity) entity.getAdEntity(), new DefaultSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Boolean deleted) {
                super.onNext(deleted);
                if (!deleted) {
                    return;
                }
                loveTrackView.onAdDelete(entity, deleted);
            }

        });

    }

    @Override
    public void deleteGdtAd(final LoveTrackEntity entity) {
        // Success and error both tell the view the row was deleted, so the row is removed whatever
        // the repository reports.
        mAdRepository.deleteSdkAd("", "", "", 0, 203, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String message) {
                super.onNext(message);
                loveTrackView.onAdDelete(entity, true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loveTrackView.onAdDelete(entity, true);
            }
        });
    }

    /**
     * Shared by refreshLoveTrack (remote) and updateLoveTrack (local): onNext passes the list
     * through attemptInsertAd, and onCompleted renders the stored result and then refreshes the
     * unread count.
     */
    private class GetLoveTrackSubscriber extends DefaultSubscriber<List<LoveTrackEntity>> {
        private List<LoveTrackEntity> mContents;

        @Override
        public void onCompleted() {
            super.onCompleted();
            if (loveTrackView != null) {
                // A null result is rendered as null with false; a non-null one is rendered with
                // true.
                if (mContents == null) {
                    loveTrackView.renderLoveTrackRecycleView(null, false);
                } else {
                    loveTrackView.renderLoveTrackRecycleView(mContents, true);
                }
                updateNewTrackCount();
            }
        }

        @Override
        public void onNext(List<LoveTrackEntity> loveTrackEntities) {
            super.onNext(loveTrackEntities);
            mContents = attemptInsertAd(loveTrackEntities);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Only a BaseApiException opens the dialog with its HTTP error; other errors get just
            // the default handling.
            if (e instanceof BaseApiException) {
                loveTrackView.showExceptionDialog(((BaseApiException) e).getHttpError());
            }
        }

        private List<LoveTrackEntity> attemptInsertAd(List<LoveTrackEntity> loveTrackEntities) {
            // 暂不插入广告，始终返回空
            return null;
        }
    }

    @Override
    public void getLoveTrackAd() {
        LogUtil.d("请求二人广告数据");
        // On success the ad list is trimmed, mapped into feed rows, cached and pushed to the view;
        // on error the cache is dropped to null and nothing reaches the view.
        mAdRepository.requestTrack(new DefaultErrorHandleSubscriber<List<AdEntity>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("请求二人广告数据失败={}", e.getMessage());
                mCacheAds = null;
                LogUtil.e(e.getMessage());
            }

            @Override
            public void onNext(List<AdEntity> data) {
                LogUtil.d("请求二人广告数据成功 size {}", data.size());
                // At most two ads are kept; for example five returned ads become two rows, while
                // zero returns an empty cache that is still sent to the view.
                if (data.size() > 2) {
                    data = data.subList(0, 2);
                }
                LogUtil.d("广告数据发生变化，刷新缓存，并通知UI插入新广告");
                LogUtil.d("刷新二人广告");
                mCacheAds = new ArrayList<>();
                for (AdEntity adEntity : data) {
                    LoveTrackEntity loveTrackEntity = mapperAdEntity(adEntity);
                    // The source AdEntity is attached to the row so deletedAd can cast it back and
                    // pass it to the repository.
                    loveTrackEntity.setAdEntity(adEntity);
                    mCacheAds.add(loveTrackEntity);
                }
                //通知UI插入新广告
                loveTrackView.insertNewTrackAd(mCacheAds, true);
                LogUtil.d("loveTrack ad had chenged oldSize = {} newSize = {} ", data.size());
            }
        });
    }

    private void getCsjFeedAd() {
    }

    @Override
    public void getLoveTrackGDTAd() {

    }

    /**
     * Returns the width in density-independent units; for example 1080 pixels at density 3.0 gives
     * 360. It needs a view whose context is available.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) loveTrackView.context().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        wm.getDefaultDisplay().getMetrics(dm);
        //屏幕宽度
        return (int) (dm.widthPixels / dm.density);
    }

    @Override
    public void updateNewTrackCount() {
        // A plain Subscriber, so errors are ignored without any default handling; each emitted
        // count is written to the red-dot entry for new couple tracks.
        hasNewLoveTrackUseCase.execute(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer newCount) {
                RedDotManager.getRedDotInstance(RedDotManager.TYPE_COUPLE_NEW_TRACK).setNewCount(newCount);
            }
        }, null);
    }

    @Override
    public void getFeedSdkConfig() {
        // The config is requested under the key love_track; success hands it to loadAd at the
        // current position, and failure falls back to getLoveTrackAd.
        mAdRepository.getFeedSdkConfig("love_track", new DefaultSubscriber<FeedSdkAdEntity>() {
            @Override
            public void onNext(FeedSdkAdEntity feedSdkAdEntity) {
                super.onNext(feedSdkAdEntity);
                LogUtil.e("dev 请求广告策略成功={}", feedSdkAdEntity);
                loadAd(currentPosition, feedSdkAdEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("dev 请求广告策略失败={}", e.getMessage());
                getLoveTrackAd();
            }
        });
    }

    /**
     * A null config falls back to getLoveTrackAd; otherwise adAcount takes the list size and the
     * entry at currentPosition is used only when in range. For example, with a two-entry list,
     * position 0 picks the first entry, while position 2 loads nothing and does not fall back. Its
     * unit id goes to postId, and its platform code picks the loader; codes other than the two
     * listed do nothing.
     */
    private void loadAd(int currentPosition, FeedSdkAdEntity data) {
        if (data != null) {
            adAcount = data.getList().size();
            if (currentPosition < adAcount) {
                int platform = data.getList().get(currentPosition).getPlatform();
                postId = data.getList().get(currentPosition).getUnitid();
                switch (platform) {
                    case 202:
                        LogUtil.d("csj load");
                        getCsjFeedAd();
                        break;
                    case 203:
                        getLoveTrackGDTAd();
                        break;
                }
            }
        } else {
            getLoveTrackAd();
        }
    }

    @Override
    public void destroy() {
        // Each injected use case is disposed, then the ad repository is released.
        getLoveTrackUseCase.dispose();
        addLoveTrackReplyUseCase.dispose();
        deleteLoveTrackReplyUseCase.dispose();
        markOneLoveTrackReadUseCase.dispose();
        getLoveTrackMoreUseCase.dispose();
        newReplyUseCase.dispose();
        deleteLoveTrackUseCase.dispose();
        getLoveTrackLocalUseCase.dispose();
        hasNewLoveTrackUseCase.dispose();
        mAdRepository.onDestroy();
    }

    @Override
    public void setLimit(int limit) {
        // Takes effect on the next request; requests already running keep the value they were
        // given.
        this.limit = limit;
    }

    /**
     * Builds a feed row from a network ad: dataType -1 marks the row as an ad, its timestamp is
     * the current time, the ad title serves as both title and action, and each image resource is
     * copied with its size and URL. It expects the provider, icon, material and effect objects to
     * be present.
     */
    private LoveTrackEntity mapperAdEntity(AdEntity adEntity) {
        LoveTrackEntity loveTrackEntity = new LoveTrackEntity();
        loveTrackEntity.setIconUrl(adEntity.getProvider().getIcon().getUrl());
        loveTrackEntity.setProviderName(adEntity.getProvider().getName());
        loveTrackEntity.setTitle(adEntity.getMaterial().getTitle());
        loveTrackEntity.setJumpProtocol(adEntity.getEffect().getLandingUrl());
        loveTrackEntity.setCreatedTs(System.currentTimeMillis());
        loveTrackEntity.setDataType(-1);
        loveTrackEntity.setSource("广告");

        LoveTrackEntity.DataBean dataBean = new LoveTrackEntity.DataBean();
        dataBean.setAction(adEntity.getMaterial().getTitle());
        dataBean.setContent(adEntity.getMaterial().getDesc());
        List<LoveTrackEntity.DataBean.ImageListBean> imageListBeans = new ArrayList<>();
        for (ResourceEntity resourceEntity : adEntity.getMaterial().getImageList()) {
            LoveTrackEntity.DataBean.ImageListBean imageListBean = new LoveTrackEntity.DataBean.ImageListBean();
            imageListBean.setHeight(resourceEntity.getHeight());
            imageListBean.setWidth(resourceEntity.getWidth());
            imageListBean.setUrl(resourceEntity.getUrl());
            imageListBeans.add(imageListBean);
        }
        dataBean.setImageList(imageListBeans);
        loveTrackEntity.setData(dataBean);
        return loveTrackEntity;
    }

    /**
     * Builds a bare row for an SDK ad of the given type, with an empty DataBean; its labels come
     * from string resources, so the view and its context must be set.
     */
    private LoveTrackEntity mapperSdkAdEntity(int type) {
        LoveTrackEntity loveTrackEntity = new LoveTrackEntity();
        loveTrackEntity.setIconUrl("https://statics.example/icon/recommend_icon.jpg");
        loveTrackEntity.setProviderName(loveTrackView.context().getString(R.string.recommend));
        loveTrackEntity.setCreatedTs(System.currentTimeMillis());
        loveTrackEntity.setDataType(type);
        loveTrackEntity.setSource(loveTrackView.context().getString(R.string.ad));
        loveTrackEntity.setData(new LoveTrackEntity.DataBean());
        return loveTrackEntity;
    }

    /**
     * The lifecycle hooks from create through stop do nothing; all work starts from explicit view
     * calls.
     */
    @Override
    public void create() {

    }

    @Override
    public void start() {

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

}
