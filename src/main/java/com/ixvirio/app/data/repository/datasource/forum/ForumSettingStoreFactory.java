/*
 * Singleton that holds the injected ForumSettingCache and builds a disk-backed setting data store
 * around it on request.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.cache.ForumSettingCache;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumSettingStoreFactory {

    private final ForumSettingCache mForumSettingCache;

    @Inject
    public ForumSettingStoreFactory(ForumSettingCache mForumSettingCache) {
        this.mForumSettingCache = mForumSettingCache;
    }

    /**
     * 缓存，需要持久化
     */
    public DiskForumSettingDataStore createForumProfileDisk() {
        // Creates a new DiskForumSettingDataStore on every call, but all of them share the one
        // cache instance held by this singleton.
        return new DiskForumSettingDataStore(mForumSettingCache);
    }


}
