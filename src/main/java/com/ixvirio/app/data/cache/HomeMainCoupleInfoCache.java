package com.ixvirio.app.data.cache;

import com.ixvirio.app.data.entity.home.main.HomeMainCoupleInfoEntity;

import rx.Observable;

/**
 * Interface for saving User cache data
 */
public interface HomeMainCoupleInfoCache {
    /**
     * Get an {@link Observable} which will emit a HomeMainCoupleInfoEntity.
     */
    Observable<HomeMainCoupleInfoEntity> get();

    /**
     * In HomeMainCoupleInfoCacheImpl this never returns null; an empty entity is returned when
     * nothing was updated.
     */
    HomeMainCoupleInfoEntity syncGet();

    void update(HomeMainCoupleInfoEntity entity);

    void evictAll();
}
