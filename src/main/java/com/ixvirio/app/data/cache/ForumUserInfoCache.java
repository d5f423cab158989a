package com.ixvirio.app.data.cache;

import com.ixvirio.app.data.entity.forum.ForumUserInfoEntity;

import rx.Observable;

/**
 * Interface for saving User cache data
 */
public interface ForumUserInfoCache {
    /**
     * Get an {@link Observable} which will emit a ForumUserInfoEntity.
     */
    Observable<ForumUserInfoEntity> get();

    /**
     * Blocking form of get(); in ForumUserInfoCacheImpl it never returns null.
     */
    ForumUserInfoEntity syncGet();

    void update(ForumUserInfoEntity entity);


    void evictAll();
}
