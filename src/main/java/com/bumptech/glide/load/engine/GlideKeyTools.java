package com.bumptech.glide.load.engine;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;

/**
 * The app's own helper inside Glide's engine package, where Glide's source-data cache key
 * (package-private DataCacheKey) can be built: the key Glide files a downloaded URL under, so the
 * app can look the file up in, or put one into, Glide's disk cache.
 */
public final class GlideKeyTools {
    private GlideKeyTools() {
    }

    @NonNull
    public static Key createKey(@NonNull String url) {
        return new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
    }
}
