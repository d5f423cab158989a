/*
 * Thin synchronous wrapper over ForumSettingCache. Reading the forum settings and updating the
 * night theme, Wi-Fi flag and reply order each pass straight to the cache, and this class holds no
 * other state.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.cache.ForumSettingCache;
import com.ixvirio.app.data.entity.forum.ForumSettingEntity;

public class DiskForumSettingDataStore {
    /**
     * 用来存储论坛设置的缓存
     */
    private final ForumSettingCache mForumSettingCache;

    public DiskForumSettingDataStore(ForumSettingCache forumSettingCache) {
        mForumSettingCache = forumSettingCache;
    }

    public ForumSettingEntity getForumProfile() {

        return mForumSettingCache.get();
    }

    public void updateNightTheme(boolean isNight) {
        mForumSettingCache.updateNightTheme(isNight);
    }

    public void updateWIFIFlag(boolean isWifi) {
        mForumSettingCache.updateWIFIFlag(isWifi);
    }

    public void updateReplyOrder(int replyOrder) {
        mForumSettingCache.updateReplyOrder(replyOrder);
    }

    /**
     * Clears everything in the cache. A later getForumProfile returns whatever the cache yields
     * after this eviction.
     */
    public void evictAll() {
        mForumSettingCache.evictAll();
    }
}
