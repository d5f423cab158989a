/*
 * Offline HomeMainDataStore that reads couple info from HomeMainCoupleInfoCache. Alarm and sleep
 * need the server, so both complete at once with no items.
 */
package com.ixvirio.app.data.repository.datasource.home.main;

import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.entity.home.main.HomeMainCoupleInfoEntity;

import rx.Observable;

public class DiskHomeMainDataStore implements HomeMainDataStore {
    private HomeMainCoupleInfoCache mHomeMainCoupleInfoCache;


    public DiskHomeMainDataStore(HomeMainCoupleInfoCache homeMainCoupleInfoCache) {
        mHomeMainCoupleInfoCache = homeMainCoupleInfoCache;
    }

    @Override
    public Observable<Boolean> sendAlarm() {
        // Observable.empty emits no value and completes, so subscribers get onCompleted without
        // any Boolean.
        return Observable.empty();
    }

    @Override
    public Observable<HomeMainCoupleInfoEntity> getCoupleInfo() {
        return mHomeMainCoupleInfoCache.get();
    }

    @Override
    public Observable<Boolean> goToSleep() {
        return Observable.empty();
    }

    public void delete(String first, String second) {
    }
}
