package com.ixvirio.app.utils.cachestore;

/**
 * CacheStore
 * <p/>
 *
 * @describe 缓存基本类
 */
public interface CacheStore {

    /**
     * 保存缓存
     *
     * @param key        key
     * @param content    缓存内容
     * @param expire     过期时间
     * @param updateTime 更新时间
     */
    void save(String key, String content, int expire, long updateTime);

    /**
     * 删除key
     *
     * @param key 需要删除的key
     */
    void delete(String key);

    /**
     * 获取缓存
     *
     * @param key 需要获取缓存的key
     */
    Cache getCache(String key);
}
