/*
 * Gives typed access to the remote ad and forum-ad requests of a RemoteDatasource. Methods that
 * take a Subscriber subscribe it at once and pass the resulting Subscription to the base class's
 * addSubscription. Methods that return an Observable leave subscribing to the caller, and those
 * subscriptions are not registered here. onDestroy only defers to the base class.
 */
package com.ixvirio.app.feature.forum.repository;

import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AdRepository extends BaseRepository {

    private RemoteDatasource remoteDatasource;

    public AdRepository(RemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        // A second reference to the same datasource, kept as the concrete type so its ad-specific
        // calls can be made.
        this.remoteDatasource = remoteDatasource;
    }

    public void requestTrack(Subscriber<List<AdEntity>> subscriber) {
        // Subscription starts when this method is called, not later.
        addSubscription(remoteDatasource.requestTrack().subscribe(subscriber));
    }

    public void requestMusicPlayAd(Subscriber<List<AdEntity>> subscriber) {
        addSubscription(remoteDatasource.requestMusicPlayAd().subscribe(subscriber));
    }

    public void requestMusicPauseAd(Subscriber<List<AdEntity>> subscriber) {
        addSubscription(remoteDatasource.requestMusicPauseAd().subscribe(subscriber));
    }

    /**
     * 获取SDK广告相关配置
     */
    public void getFeedSdkConfig(final String key, Subscriber<FeedSdkAdEntity> subscriber) {
        addSubscription(remoteDatasource.getFeedSdkConfig(key).subscribe(subscriber));
    }

    public Observable<List<AdEntity>> requestForumBanner() {
        LogUtil.d("requestForumBanner");
        return remoteDatasource.requestForumBanner();
    }

    /**
     * Picks the datasource call by sort code and passes num through. For example, sort 2 with num
     * 3 calls requestForumNew(3).
     */
    public Observable<List<AdEntity>> requestForumTopicAds(int sort, int num) {
        LogUtil.d("requestForumBanner");
        // sort 1: recommended, 2: newest, 5: followed
        if (1 == sort) {
            return remoteDatasource.requestForumRecommend(num);
        } else if (2 == sort) {
            return remoteDatasource.requestForumNew(num);
        } else if (5 == sort) {
            return remoteDatasource.requestForumFollow(num);
        }
        // Any other sort returns an observable that completes with no items, so subscribers get
        // only onCompleted.
        return Observable.empty();
    }

    public Observable<List<AdEntity>> requestForumReplay(int num) {
        LogUtil.d("requestForumBanner");
        return remoteDatasource.requestForumReplay(num);
    }

    public void deleteAd(AdEntity adEntity, Subscriber<Boolean> subscriber) {
        addSubscription(remoteDatasource.deleteAd(adEntity).subscribe(subscriber));
    }

    public void getHomeMineAdShow(Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.getHomeMineAdShow().subscribe(subscriber));
    }

    public void deleteSdkAd(String id, String adId, String mid, int site, int platform, Subscriber<String> subscriber) {
        addSubscription(remoteDatasource.deleteSdkAd(id, adId, mid, site, platform).subscribe(subscriber));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
