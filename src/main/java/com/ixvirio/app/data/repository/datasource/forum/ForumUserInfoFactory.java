/*
 * Singleton that holds the user info API and cache and builds either a network-backed store or a
 * cache-only user info data store from them.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.net.forum.ForumUserInfoApi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumUserInfoFactory {

    private ForumUserInfoCache mForumUserInfoCache;
    private ForumUserInfoApi mAPi;

    @Inject
    public ForumUserInfoFactory(ForumUserInfoApi mAPi,
                                ForumUserInfoCache mForumUserInfoCache) {
        this.mAPi = mAPi;
        this.mForumUserInfoCache = mForumUserInfoCache;
    }


    /**
     * The network-backed store receives both the API and the cache, while createDisk receives only
     * the cache. Both kinds share the one cache instance this singleton holds, and each call
     * returns a new store.
     */
    public ForumUserInfoDataStore create() {
        return new CloudForumUserInfoDataStore(mAPi, mForumUserInfoCache);
    }

    public ForumUserInfoDataStore createDisk() {
        return new DiskForumUserInfoDataStore(mForumUserInfoCache);
    }
}
