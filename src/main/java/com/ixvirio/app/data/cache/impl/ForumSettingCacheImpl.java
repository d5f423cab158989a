/*
 * Keeps the forum display settings (night theme, loading images only on Wi-Fi, reply order) in one
 * in-memory ForumSettingEntity backed by UserConfigRepository. get() builds the entity from the
 * repository on first use and reuses it afterwards. Each update method writes to the repository
 * and also patches the held entity when one is loaded. evictAll() drops only the memory copy, so
 * the next get() reloads the stored values.
 */
package com.ixvirio.app.data.cache.impl;

import com.ixvirio.app.data.cache.ForumSettingCache;
import com.ixvirio.app.data.entity.forum.ForumSettingEntity;
import com.ixvirio.app.data.repository.UserConfigRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Implementation of the {@link ForumSettingCache} interface.
 */
@Singleton
public class ForumSettingCacheImpl implements ForumSettingCache {
    /**
     * Repository keys for the three settings; renaming one leaves values stored under the old name
     * invisible to get().
     */
    private static final String FORUM_NIGHT_THEME = "forum_night_theme";
    private static final String FORUM_REPLY_ORDER = "forum_reply_order";
    private static final String FORUM_WIFI_LOADED_FLAG = "forum_wifi_loaded_flag";
    /**
     * Null until the first get() or update(); the methods mutate this one shared object, so a
     * caller holding a returned entity sees later changes.
     */
    private ForumSettingEntity mForumSettingEntity = null;
    private final UserConfigRepository mUserConfigRepository;

    /**
     * Constructs a {@link ForumSettingCache}.
     *
     * @param repository {@link UserConfigRepository} Repository
     */
    @Inject
    public ForumSettingCacheImpl(UserConfigRepository repository) {
        this.mUserConfigRepository = repository;
    }

    @Override
    public ForumSettingEntity get() {
        ForumSettingEntity entity = mForumSettingEntity;
        // Defaults apply when nothing is stored: night theme off, Wi-Fi-only off, reply order 0.
        if (null == entity) {
            entity = new ForumSettingEntity();
            entity.setNightTheme(mUserConfigRepository.getBoolean(FORUM_NIGHT_THEME, false));
            entity.setOnlyWifiLoadImage(mUserConfigRepository.getBoolean(FORUM_WIFI_LOADED_FLAG, false));
            entity.setReplyOrder(mUserConfigRepository.getInt(FORUM_REPLY_ORDER, 0));
            mForumSettingEntity = entity;
        }
        return entity;
    }

    @Override
    public void update(ForumSettingEntity entity) {
        // The given entity becomes the cached one and all three fields are written; a null entity
        // fails in save().
        mForumSettingEntity = entity;
        save(entity);
    }

    @Override
    public void updateNightTheme(boolean nightTheme) {
        // If get() has not run yet there is nothing to patch, but the value still reaches the
        // repository, so updateNightTheme(true) followed by a first get() yields night theme true.
        if (null != mForumSettingEntity) {
            mForumSettingEntity.setNightTheme(nightTheme);
        }
        mUserConfigRepository.setBoolean(FORUM_NIGHT_THEME, nightTheme);
    }

    @Override
    public void updateWIFIFlag(boolean onlyWifi) {
        if (null != mForumSettingEntity) {
            mForumSettingEntity.setOnlyWifiLoadImage(onlyWifi);
        }
        mUserConfigRepository.setBoolean(FORUM_WIFI_LOADED_FLAG, onlyWifi);
    }

    @Override
    public void updateReplyOrder(int order) {
        if (null != mForumSettingEntity) {
            mForumSettingEntity.setReplyOrder(order);
        }
        mUserConfigRepository.setInt(FORUM_REPLY_ORDER, order);
    }


    /**
     * Writes all three fields, reading reply order through getOrder().
     */
    private void save(ForumSettingEntity entity) {
        mUserConfigRepository.setBoolean(FORUM_NIGHT_THEME, entity.isNightTheme());
        mUserConfigRepository.setBoolean(FORUM_WIFI_LOADED_FLAG, entity.isOnlyWifiLoadImage());
        mUserConfigRepository.setInt(FORUM_REPLY_ORDER, entity.getOrder());
    }

    @Override
    public void evictAll() {
        // Stored values are left in place.
        mForumSettingEntity = null;
    }
}
