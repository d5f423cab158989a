/*
 * Keeps a size-limited in-memory LRU layer in front of another CacheStore. Every save and delete
 * also goes to the backing store. Reads try memory first, then fall back to the backing store and
 * copy what they find into memory. A sentinel entry marks keys known to be absent, so repeated
 * misses skip the backing store. Keys last saved too large for memory are tracked so that their
 * misses are not marked as absent.
 */
package com.ixvirio.app.utils.cachestore;

import android.util.LruCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class MemoryCacheStore implements CacheStore {

    /**
     * Sentinel for known-absent keys. It is compared by identity, and its empty content gives it
     * size 0, so it uses none of the LRU budget.
     */
    private final static Cache NO_CACHE = new Cache("", "", 0L, 0);

    // Maximum SIZE of each item placed in memory.
    private int itemMaxSize;

    private LruCache<String, Cache> lruCache;

    // Keys last saved with content too large for memory; a miss on them is not cached as absent.
    private final Set<String> oversizedKeys = Collections.synchronizedSet(new HashSet<String>());

    private CacheStore cacheStore;

    public MemoryCacheStore(final CacheStore cacheStore) {
        this(cacheStore, 128 * 1024);
    }

    public MemoryCacheStore(final CacheStore cacheStore, int memoryMaxSize) {
        // Each item must be under a quarter of the budget. With the default of 128 * 1024, content
        // must be shorter than 32768 characters.
        this.itemMaxSize = memoryMaxSize / 4;
        this.cacheStore = cacheStore;
        lruCache = new LruCache<String, Cache>(memoryMaxSize) {
            @Override
            protected int sizeOf(String key, Cache cache) {
                // Sizes are counted in content characters, not bytes.
                return sizeOfCache(cache);
            }
        };
    }

    @Override
    public void save(String key, String content, int expire, long saveTime) {
        Cache cache = new Cache(key, content, saveTime, expire);
        if (isFitSize(cache)) {
            oversizedKeys.remove(key);
            lruCache.put(key, cache);
        } else {
            // Too large for memory; drop any stale entry so reads fall through to the backing store.
            oversizedKeys.add(key);
            lruCache.remove(key);
        }
        cacheStore.save(key, content, expire, saveTime);
    }

    @Override
    public void delete(String key) {
        oversizedKeys.remove(key);
        // Storing the sentinel makes later reads return null without asking the backing store.
        lruCache.put(key, NO_CACHE);
        cacheStore.delete(key);
    }

    @Override
    public Cache getCache(String key) {
        Cache cache = lruCache.get(key);
        if (cache == NO_CACHE) {
            return null;
        }
        if (cache == null) {
            cache = cacheStore.getCache(key);
            if (cache == null) {
                if (!oversizedKeys.contains(key)) {
                    lruCache.put(key, NO_CACHE);
                }
            } else {
                // A loaded entry that is too large is still returned, but it is not kept in
                // memory.
                if (isFitSize(cache)) {
                    lruCache.put(key, cache);
                }
            }
        }
        return cache;
    }

    private int sizeOfCache(Cache cache) {
        String content = cache.getContent();
        int length = content != null ? content.length() : 0;
        return length == 0 ? 0 : length;
    }

    private boolean isFitSize(Cache cache) {
        // The test is strictly less than, so content of exactly itemMaxSize characters does not
        // fit.
        return sizeOfCache(cache) < itemMaxSize;
    }

}
