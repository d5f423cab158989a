/*
 * Holds the network APIs and the couple info cache injected for one @PerActivity scope and hands
 * them to new data stores on request. createCloudStore receives every dependency, while
 * createDiscStore receives only the cache. As a result, both stores built from one factory share
 * the same cache object: the cloud store writes to it and the disk store reads it. Each call
 * builds a new store instance.
 */
package com.ixvirio.app.data.repository.datasource.home.main;

import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.net.base.CoupleInfoApi;
import com.ixvirio.app.data.net.base.GoToSleepApi;
import com.ixvirio.app.data.net.base.SendAlarmApi;
import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

/**
 * 我的首页数据
 */
@PerActivity
public class HomeMainDataStoreFactory {

    private final SendAlarmApi mSendAlarmApi;
    private final CoupleInfoApi mCoupleInfoApi;
    /**
     * The only field passed to both kinds of store; sharing it links the cloud writes to the disk
     * reads.
     */
    private final HomeMainCoupleInfoCache mHomeMainCoupleInfoCache;
    private final GoToSleepApi mGoToSleepApi;

    /**
     * @param sendAlarmApi 发送闹钟
     * @param coupleInfoApi 用户信息
     * @param homeMainCoupleInfoCache 获取缓存的数据
     * @param goToSleepApi 睡觉了
     */
    @Inject
    public HomeMainDataStoreFactory(SendAlarmApi sendAlarmApi,
                                    CoupleInfoApi coupleInfoApi,
                                    HomeMainCoupleInfoCache homeMainCoupleInfoCache,
                                    GoToSleepApi goToSleepApi) {
        mSendAlarmApi = sendAlarmApi;
        mCoupleInfoApi = coupleInfoApi;
        mHomeMainCoupleInfoCache = homeMainCoupleInfoCache;
        mGoToSleepApi = goToSleepApi;
    }

    /**
     * 创建云端数据
     *
     * @return CloudHomeMainDataStore
     */
    public HomeMainDataStore createCloudStore() {
        // Arguments follow the cloud store's constructor order: alarm API, couple info API, cache,
        // sleep API.
        return new CloudHomeMainDataStore(mSendAlarmApi, mCoupleInfoApi, mHomeMainCoupleInfoCache, mGoToSleepApi);
    }

    /**
     * 创建本地缓存数据
     *
     * @return DiskHomeMainDataStore
     */
    public HomeMainDataStore createDiscStore() {
        // Needs no API, only the cache, so it can answer couple info queries without the network.
        return new DiskHomeMainDataStore(mHomeMainCoupleInfoCache);
    }
}
