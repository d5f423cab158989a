/*
 * Public entry point that passes save, delete and getCache unchanged to the wrapped store. It adds
 * typed save overloads that store values as text through String.valueOf, and typed getters that
 * parse that text back. Each getter returns the caller's default when the entry is missing or
 * Cache.isExpire reports it expired.
 */
package com.ixvirio.app.utils.cachestore;

public class TypeCacheStore implements CacheStore {

    private CacheStore cacheStore;

    private final CacheManager.ConfigProvider configProvider;

    /**
     * Package-private, so instances are created inside this package. The config provider supplies
     * the clock used to stamp saves.
     */
    TypeCacheStore(CacheStore cacheStore, CacheManager.ConfigProvider configProvider) {
        this.cacheStore = cacheStore;
        this.configProvider = configProvider;
    }

    public void save(String key, String value) {
        // Integer.MAX_VALUE is the same expiry the encrypting store passes down for entries it
        // keeps indefinitely.
        save(key, value, Integer.MAX_VALUE);
    }

    public void save(final String key, final String value, final int expire) {
        // The save time comes from configProvider.getCurrentTime(), not from the caller.
        save(key, value, expire, configProvider.getCurrentTime());
    }

    @Override
    public void save(String key, String content, int expire, long saveTime) {
        cacheStore.save(key, content, expire, saveTime);
    }

    @Override
    public void delete(String key) {
        cacheStore.delete(key);
    }


    @Override
    public Cache getCache(String key) {
        return cacheStore.getCache(key);
    }

    public void save(String key, int value) {
        // Stored as decimal text, so 42 becomes "42", which getInt parses back.
        save(key, String.valueOf(value));
    }

    public void save(String key, int value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public void save(String key, byte value) {
        // A byte is stored as its signed decimal value, so (byte) -1 becomes "-1".
        save(key, String.valueOf(value));
    }

    public void save(String key, byte value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public void save(String key, short value) {
        save(key, String.valueOf(value));
    }

    public void save(String key, short value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public void save(String key, float value) {
        // Float text follows String.valueOf, so 1.5f becomes "1.5" and a NaN value becomes "NaN".
        save(key, String.valueOf(value));
    }

    public void save(String key, float value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public void save(String key, double value) {
        save(key, String.valueOf(value));
    }

    public void save(String key, double value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public void save(String key, long value) {
        save(key, String.valueOf(value));
    }

    public void save(String key, long value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public void save(String key, char value) {
        // A char is stored as a one-character string.
        save(key, String.valueOf(value));
    }

    public void save(String key, char value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public void save(String key, boolean value) {
        // Stored as "true" or "false".
        save(key, String.valueOf(value));
    }

    public void save(String key, boolean value, int expire) {
        save(key, String.valueOf(value), expire);
    }

    public int getInt(String key, int defaultValue) {
        Cache cache = getCache(key);
        // An expired entry is not removed here. It stays in the store and the default is returned.
        // Parsing, with the default as the fallback, is done by Cache.
        if (cache != null && !cache.isExpire()) {
            return cache.getInt(defaultValue);
        }
        return defaultValue;
    }

    public byte getByte(String key, byte defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getByte(defaultValue);
        }
        return defaultValue;
    }

    public short getShort(String key, short defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getShort(defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getLong(defaultValue);
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getFloat(defaultValue);
        }
        return defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getDouble(defaultValue);
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getBoolean(defaultValue);
        }
        return defaultValue;
    }

    public char getChar(String key, char defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getChar(defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Cache cache = getCache(key);
        if (cache != null && !cache.isExpire()) {
            return cache.getString(defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key) {
        // With a null default, a missing or expired key returns null.
        return getString(key, null);
    }

}
