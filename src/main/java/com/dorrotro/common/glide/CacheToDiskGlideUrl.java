/*
 * Acts as a Glide Key for an image url, so cache entries can be read or written by url. For two
 * known image hosts the key is the url with its token parameter stripped, so requests differing
 * only by token share one digest, equals and hashCode. The key bytes are computed on first use and
 * then kept.
 */
package com.dorrotro.common.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.dorrotro.lib.log.LogUtil;

import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 支持文件url, 并且缓存到缓存中
 */
public class CacheToDiskGlideUrl implements Key {
    private final String filePath;
    private final String url;

    public CacheToDiskGlideUrl(String filePath, String url) {
        this.filePath = filePath;
        this.url = url;
    }

    /**
     * Stores the file's absolute path; the cache key still comes from url alone.
     */
    public CacheToDiskGlideUrl(File file, String url) {
        this.filePath = file.getAbsolutePath();
        this.url = url;
    }

    /**
     * Filled lazily and volatile, so other threads see the bytes once set. Two threads may both
     * compute them, which yields equal arrays.
     */
    @Nullable
    private volatile byte[] cacheKeyBytes;

    /**
     * Caches the result of {@link #getCacheKey()}.
     */
    private byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getCacheKey().getBytes(CHARSET);
        }
        return cacheKeyBytes;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKeyBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheToDiskGlideUrl)) {
            return false;
        }
        // Compares the stripped key bytes, so two instances whose urls differ only by token are
        // equal even with different file paths.
        return Arrays.equals(getCacheKeyBytes(), ((CacheToDiskGlideUrl) o).getCacheKeyBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getCacheKeyBytes());
    }

    /**
     * 兼容处理图片url
     */
    private String getCacheKey() {
        String cacheKey;
        if (url.contains("cdn.appimages.example") || url.contains("img.appimages.example")) {
            // Worked case: for a.jpg?w=1&token=abc&h=2 the parameter is token=abc& and the key
            // becomes a.jpg?w=1&h=2. A url without a token keeps its text.
            cacheKey = url.replace(findTokenParam(), "");
        } else {
            cacheKey = url;
        }
        LogUtil.d("key:{}", cacheKey);
        return cacheKey;
    }

    /**
     * 查找url的token参数值
     */
    private String findTokenParam() {
        String tokenParam = "";
        int fromIndex;
        if (url.contains("?token=")) {
            fromIndex = url.indexOf("?token=");
        } else {
            fromIndex = url.indexOf("&token=");
        }

        if (fromIndex != -1) {
            int endIndex = url.indexOf("&", fromIndex + 1);
            if (endIndex != -1) {
                // Middle parameter: keeps the leading ? or & and drops token=...& together with
                // the following &, e.g. a?token=x&b=1 becomes a?b=1.
                tokenParam = url.substring(fromIndex + 1, endIndex + 1);
            } else {
                // Last parameter: drops everything from the ? or & to the end, e.g. a?w=1&token=x
                // becomes a?w=1.
                tokenParam = url.substring(fromIndex);
            }
        }
        LogUtil.d("url:{}", url.replace(tokenParam, ""));
        // Masks the value so the token never reaches the log.
        LogUtil.d("tokenParam:{}", tokenParam.isEmpty() ? "" : "***");
        return tokenParam;
    }
}
