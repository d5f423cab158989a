/*
 * Holds one process-wide instance with two in-memory lists: reply entities for the home news and
 * the home dynamic track list. Every method is synchronized on that instance. The getters hand out
 * the stored lists themselves, so callers see later changes.
 */
package com.ixvirio.app.utils;

import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the home page's news replies and dynamic list in memory for the process.
 */
public class HomeNewsCacheUtils {

    private static volatile HomeNewsCacheUtils sInstance;

    private final List<LoveTrackReplyEntity> mNewsCache = new ArrayList<>();
    private List<HomeDynamicModel.TrackList> mDynamicList = new ArrayList<>();

    private HomeNewsCacheUtils() {
    }

    /**
     * Double-checked locking. The volatile field means a thread never sees a half-built instance,
     * and only the first call creates it.
     */
    public static HomeNewsCacheUtils getInstance() {
        if (sInstance == null) {
            synchronized (HomeNewsCacheUtils.class) {
                if (sInstance == null) {
                    sInstance = new HomeNewsCacheUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Adds the replies to the cache, newest first.
     */
    public synchronized void setDataToCache(List<LoveTrackReplyEntity> list) {
        if (list != null) {
            // Prepends the whole batch in its own order: a cache of [C] plus [A, B] becomes [A, B,
            // C]. A null list is ignored.
            mNewsCache.addAll(0, list);
        }
    }

    public synchronized List<LoveTrackReplyEntity> getNewsCacheData() {
        return mNewsCache;
    }

    public synchronized void clearNewsCache() {
        mNewsCache.clear();
    }

    /**
     * Replaces the cached replies with the given list.
     */
    public synchronized void clearCacheSaveNewList(List<LoveTrackReplyEntity> list) {
        // Copies first, so passing the cache's own list from getNewsCacheData keeps its items
        // across the clear.
        List<LoveTrackReplyEntity> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        mNewsCache.clear();
        mNewsCache.addAll(copy);
    }

    public synchronized List<HomeDynamicModel.TrackList> getHomeDynamicCacheList() {
        return mDynamicList;
    }

    public synchronized void setDataDynamicList(List<HomeDynamicModel.TrackList> list) {
        // Keeps the caller's list itself. Null becomes an empty list, so the getter never returns
        // null.
        mDynamicList = list == null ? new ArrayList<>() : list;
    }

    public synchronized void clearDynamicListCache() {
        // Swaps in a new list instead of clearing, so a list handed out earlier keeps its items.
        mDynamicList = new ArrayList<>();
    }
}
