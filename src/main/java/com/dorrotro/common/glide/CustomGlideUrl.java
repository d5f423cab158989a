/*
 * Extends GlideUrl to carry an optional progress listener alongside the url and headers. It also
 * gives Glide a cache key that ignores the token parameter for two known image hosts, while other
 * urls keep GlideUrl's own key. The constructors differ only in which of url form, headers and
 * listener they take; an absent listener is stored as null.
 */
package com.dorrotro.common.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.dorrotro.common.executor.net.http.listener.ProgressListener;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.lib.log.LogUtil;

import java.net.URL;

class CustomGlideUrl extends GlideUrl {

    /**
     * Kept as a string because the token search and replacement in getCacheKey work on the raw
     * text.
     */
    protected final String url;
    /**
     * Null unless one of the constructors taking an ImageProgressListener is used.
     */
    protected final ProgressListener listener;

    CustomGlideUrl(URL url) {
        super(url);
        this.url = url.toString();
        this.listener = null;
    }

    CustomGlideUrl(String url) {
        super(url);
        this.url = url;
        this.listener = null;
    }

    CustomGlideUrl(URL url, Headers headers) {
        super(url, headers);
        this.url = url.toString();
        this.listener = null;
    }

    CustomGlideUrl(String url, Headers headers) {
        super(url, headers);
        this.url = url;
        this.listener = null;
    }

    CustomGlideUrl(URL url, ImageProgressListener progressListener) {
        super(url);
        this.url = url.toString();
        this.listener = progressListener;
    }

    CustomGlideUrl(String url, ImageProgressListener progressListener) {
        super(url);
        this.url = url;
        this.listener = progressListener;
    }

    CustomGlideUrl(URL url, Headers headers, ImageProgressListener progressListener) {
        super(url, headers);
        this.url = url.toString();
        this.listener = progressListener;
    }

    CustomGlideUrl(String url, Headers headers, ImageProgressListener progressListener) {
        super(url, headers);
        this.url = url;
        this.listener = progressListener;
    }

    /**
     * Returns the listener given at construction, or null.
     */
    ProgressListener getProgressListener() {
        return listener;
    }

    @Override
    public String getCacheKey() {
        String cacheKey;
        if (url.contains("cdn.appimages.example") || url.contains("img.appimages.example")) {
            // Token stripping works as in CacheToDiskGlideUrl: a?w=1&token=abc&h=2 gives
            // a?w=1&h=2, and a url with no token keeps its text.
            cacheKey = url.replace(findTokenParam(), "");
        } else {
            // Other hosts keep GlideUrl's default key, the full url string, including any token.
            cacheKey = super.getCacheKey();
        }
        LogUtil.d("key:{}", cacheKey);
        return cacheKey;
    }

    private String findTokenParam() {
        String tokenParam = "";
        int fromIndex;
        if (url.contains("?token=")) {
            fromIndex = url.indexOf("?token=");
        } else {
            fromIndex = url.indexOf("&token=");
        }

        if (fromIndex != -1) {
            // Searches from just past the token's leading ? or & for the next parameter separator.
            int endIndex = url.indexOf("&", fromIndex + 1);
            if (endIndex != -1) {
                tokenParam = url.substring(fromIndex + 1, endIndex + 1);
            } else {
                tokenParam = url.substring(fromIndex);
            }
        }
        LogUtil.d("url:{}", url.replace(tokenParam, ""));
        // The token value is masked in the log.
        LogUtil.d("tokenParam:{}", tokenParam.isEmpty() ? "" : "***");
        return tokenParam;
    }
}
