/*
 * Serves forum user info from a local ForumUserInfoCache. Reads and eviction are passed straight
 * to that cache, and it offers both an Observable read and a blocking read of the same cache.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.entity.forum.ForumUserInfoEntity;

import rx.Observable;

/**
 * Class used to get a forum userinfo from the {@link ForumUserInfoCache}.
 */
public class DiskForumUserInfoDataStore implements ForumUserInfoDataStore {
    /**
     * The caller supplies this cache, and every read and evict below goes through it.
     */
    private final ForumUserInfoCache mForumUserInfoCache;

    public DiskForumUserInfoDataStore(ForumUserInfoCache forumUserInfoDataCache) {
        mForumUserInfoCache = forumUserInfoDataCache;
    }

    @Override
    public Observable<ForumUserInfoEntity> register(String ident, int expire) {
        return null;
    }

    @Override
    public Observable<ForumUserInfoEntity> update(String ident, int expire) {
        return null;
    }

    @Override
    public void evictAll() {
        // Clears the shared cache, so later getUserInfo and syncForumUserInfoEntity calls read
        // from the emptied cache.
        mForumUserInfoCache.evictAll();
    }

    @Override
    public Observable<ForumUserInfoEntity> getUserInfo() {
        // The cache decides when and what the returned Observable emits.
        return mForumUserInfoCache.get();
    }

    @Override
    public ForumUserInfoEntity syncForumUserInfoEntity() {
        // Returns the entity directly from the same cache instead of wrapping it in an Observable.
        return mForumUserInfoCache.syncGet();
    }
}
