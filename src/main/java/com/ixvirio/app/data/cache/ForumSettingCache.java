package com.ixvirio.app.data.cache;

import com.ixvirio.app.data.entity.forum.ForumSettingEntity;

/**
 * Interface for saving ForumSetting cache data
 */
public interface ForumSettingCache {
    /**
     * Get the cached ForumSettingEntity.
     */
    ForumSettingEntity get();

    void update(ForumSettingEntity entity);

    void updateNightTheme(boolean nightTheme);

    void updateWIFIFlag(boolean onlyWifi);

    void updateReplyOrder(int desc);

    /**
     * In ForumSettingCacheImpl this clears memory only; stored values remain and reload on the
     * next get().
     */
    void evictAll();
}
