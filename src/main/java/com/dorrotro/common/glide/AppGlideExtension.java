/*
 * Supplies Glide option methods that the generated request API exposes. Each one takes the current
 * options, applies a crop, size, rotation, decode format or cache setting, and returns the result
 * so calls can be chained. The methods keep no state. Most delegate to stock Glide
 * transformations, while the rotation builds its own bitmap transformation whose disk cache key
 * includes the angle.
 */
package com.dorrotro.common.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.ImageTools;

import java.security.MessageDigest;

/**
 * App GlideExtension
 */
@GlideExtension
public final class AppGlideExtension {

    /**
     * Edge length in pixels for miniThumb; the single-argument override makes the target 100 by
     * 100.
     */
    private static final int MINI_THUMB_SIZE = 100;

    private AppGlideExtension() {

    }

    /**
     * centerCrop 缩略图
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> miniThumb(BaseRequestOptions<?> options) {
        return options
                .centerCrop()
                .override(MINI_THUMB_SIZE);
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> circleCrop(BaseRequestOptions<?> options, int width) {
        // A width of zero or less keeps the circle crop but leaves the target size to Glide; any
        // positive width requests a square result, e.g. 80 gives 80x80.
        return width <= 0 ? options.apply(RequestOptions.circleCropTransform())
                : options.apply(RequestOptions.circleCropTransform())
                .override(width);
    }

    /**
     * 旋转图片
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> rotateCrop(BaseRequestOptions<?> options, int degrees) {
        return options.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // The pool and the requested output size are not used; the bitmap is rotated by
                // degrees alone through ImageTools.
                return ImageTools.rotate(toTransform, degrees);
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                // Mixing degrees into the key keeps results for different angles apart on disk, so
                // a 90 and a 180 rotation of one source never share a cached entry.
                messageDigest.update(("AppGlideExtension.rotateCrop" + degrees).getBytes(Key.CHARSET));
            }
        });
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> decodeDefault(BaseRequestOptions<?> options) {
        return options.format(DecodeFormat.PREFER_ARGB_8888);
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> roundedCrop(BaseRequestOptions<?> options, int width, int radius) {
        // Forces a square width-by-width target in addition to rounded corners of the given
        // radius.
        return options.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .override(width, width));
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> roundedCrop(BaseRequestOptions<?> options, int radius) {
        return options.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    /**
     * define skipMemoryCache false, local files skip the disk cache
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> defaultOptions(BaseRequestOptions<?> options, String filePath) {
        // skipMemoryCache(false) keeps the memory cache in use. Only the disk cache is turned off,
        // and only when FileTools treats filePath as a local file.
        BaseRequestOptions requestOptions = options.skipMemoryCache(false);
        if (FileTools.isFilePath(filePath)) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return requestOptions;
    }

    /**
     * Loads at the original size (Integer.MIN_VALUE)
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> preloadOptions(BaseRequestOptions<?> options) {
        return options.override(Integer.MIN_VALUE);
    }
}
