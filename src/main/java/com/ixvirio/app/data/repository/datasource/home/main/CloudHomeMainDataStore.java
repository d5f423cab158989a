/*
 * Serves the home page data from the network. Alarm and sleep requests pass straight through to
 * their APIs. Couple info is re-emitted to the caller and then written into
 * HomeMainCoupleInfoCache. When both stores come from the same HomeMainDataStoreFactory, that
 * cache is the one DiskHomeMainDataStore reads, so each successful fetch refreshes what the
 * offline path returns later.
 */
package com.ixvirio.app.data.repository.datasource.home.main;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.entity.home.main.HomeMainCoupleInfoEntity;
import com.ixvirio.app.data.net.base.CoupleInfoApi;
import com.ixvirio.app.data.net.base.GoToSleepApi;
import com.ixvirio.app.data.net.base.SendAlarmApi;

import rx.Observable;
import rx.Subscriber;

/**
 * 我的首页数据云端
 */

public class CloudHomeMainDataStore implements HomeMainDataStore {
    private final SendAlarmApi mSendAlarmApi;
    private final CoupleInfoApi mCoupleInfoApi;
    private final GoToSleepApi mGoToSleepApi;
    /**
     * Written with every couple info entity the network call delivers.
     */
    final HomeMainCoupleInfoCache mHomeMainCoupleInfoCache;

    /**
     * Construct a {@link HomeMainDataStore}.
     *
     * @param entityApi 云api
     */
    public CloudHomeMainDataStore(SendAlarmApi alarmApi, CoupleInfoApi entityApi, HomeMainCoupleInfoCache cache, GoToSleepApi goToSleepApi) {
        mSendAlarmApi = alarmApi;
        mCoupleInfoApi = entityApi;
        mGoToSleepApi = goToSleepApi;
        mHomeMainCoupleInfoCache = cache;
    }

    @Override
    public Observable<Boolean> sendAlarm() {
        return mSendAlarmApi.alarm();
    }

    @Override
    public Observable<HomeMainCoupleInfoEntity> getCoupleInfo() {
        // Observable.create starts a new API request for each subscription. The inner Subscriber
        // is built from the outer one, which in RxJava 1 shares its subscription list, so
        // unsubscribing the caller also cancels the API call.
        return Observable.create(subscriber -> mCoupleInfoApi.getCoupleInfo().subscribe(new Subscriber<HomeMainCoupleInfoEntity>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
                // Unsubscribes after completion to release the chain; the check skips this when
                // the caller has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.unsubscribe();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is only logged here and then forwarded unchanged, so the caller
                // decides how to recover.
                LogUtil.d("onError {}", e.getMessage());
                subscriber.onError(e);
            }

            @Override
            public void onNext(HomeMainCoupleInfoEntity entity) {
                LogUtil.d("onNext {}", entity.getFooter());
                subscriber.onNext(entity);

                // Runs after onNext has reached the caller, so the caller sees the entity before
                // the cache is written.
                mHomeMainCoupleInfoCache.update(entity);
            }
        }));
    }

    @Override
    public Observable<Boolean> goToSleep() {
        return mGoToSleepApi.goToSleep();
    }
}
