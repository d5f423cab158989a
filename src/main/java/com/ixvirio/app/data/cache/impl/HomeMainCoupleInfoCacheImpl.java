/*
 * Holds the home main couple info entity in memory only; nothing is read from or written to
 * storage. get() and syncGet() both return the held entity, or a new empty one when none is held,
 * and evictAll() drops it.
 */
package com.ixvirio.app.data.cache.impl;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.entity.home.main.HomeMainCoupleInfoEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Implementation of the {@link HomeMainCoupleInfoCache} interface.
 */
@Singleton
public class HomeMainCoupleInfoCacheImpl implements HomeMainCoupleInfoCache {
    /**
     * Set only by update() and cleared by evictAll(); it does not outlive the process.
     */
    private HomeMainCoupleInfoEntity mEntity;

    @Inject
    public HomeMainCoupleInfoCacheImpl() {

    }

    @Override
    public Observable<HomeMainCoupleInfoEntity> get() {
        return Observable.create(subscriber -> {
            final HomeMainCoupleInfoEntity entity = read();
            if (entity != null) {
                subscriber.onNext(entity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable("file no found"));
            }
        });
    }

    @Override
    public HomeMainCoupleInfoEntity syncGet() {
        return read();
    }

    @Override
    public void update(HomeMainCoupleInfoEntity entity) {
        mEntity = entity;
        // The entity is dereferenced for logging, so update(null) throws here.
        LogUtil.d("mEntity {}", mEntity.getFooter());
        save();
    }


    @Override
    public void evictAll() {
        mEntity = null;
    }

    private void save() {

    }

    /**
     * Always returns non-null; the fresh entity built when nothing is held is not stored, so
     * changes made to it are not kept.
     */
    private HomeMainCoupleInfoEntity read() {
        HomeMainCoupleInfoEntity entity = mEntity;

        if (null == entity) {
            entity = new HomeMainCoupleInfoEntity();
        }
        return entity;
    }
}
