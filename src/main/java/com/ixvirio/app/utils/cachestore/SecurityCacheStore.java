/*
 * Encrypts entries before passing them to another CacheStore. The content and its expiry are
 * packed into a JSON object, encrypted with CryptoUtils, and saved with an expiry of
 * Integer.MAX_VALUE, so the inner store holds only the ciphertext. Reading decrypts and unpacks
 * the entry, then rebuilds a Cache with the real expiry and the inner store's save time. Errors on
 * either path are printed and swallowed, so a failed save writes nothing and a failed read returns
 * null.
 */
package com.ixvirio.app.utils.cachestore;

import com.ixvirio.app.utils.crypto.CryptoUtils;

import org.json.JSONObject;

class SecurityCacheStore implements CacheStore {

    private final CacheStore cacheStore;

    public SecurityCacheStore(CacheStore cacheStore) {
        this.cacheStore = cacheStore;
    }

    @Override
    public void save(String key, String content, int expire, long saveTime) {
        try {
            JSONObject value = new JSONObject();
            value.put("content", content);
            value.put("expire", expire);
            String encryptableContent = CryptoUtils.encryptToLocal(value.toString());
            int ever = Integer.MAX_VALUE;
            cacheStore.save(key, encryptableContent, ever, saveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(String key) {
        cacheStore.delete(key);
    }

    @Override
    public Cache getCache(String key) {
        Cache cache = null;
        try {
            cache = cacheStore.getCache(key);
            if (cache != null) {
                String encryptableContent = cache.getContent();
                String json = CryptoUtils.decryptFromJson(encryptableContent);
                JSONObject value = new JSONObject(json);
                String content = value.getString("content");
                int expire = value.getInt("expire");
                long saveTime = cache.getSaveTime();
                cache = new Cache(key, content, saveTime, expire);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing "content" or "expire" field also throws and ends here as a miss.
            cache = null;
        }
        return cache;
    }

}
