/*
 * Owns one LRU disk cache for images and offers lookups and writes by url outside Glide's request
 * flow. getDiskCacheFactory lazily creates a factory whose build returns one shared DiskCache, so
 * every lookup and write here goes through the same instance. Lookups turn a url into a Key via
 * GlideKeyTools and ask the cache for the file; the Webp variants first rewrite the url with
 * ImageTools.getImageUrl. Writes copy an existing local file into the cache on a background
 * thread.
 */
package com.dorrotro.common.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideKeyTools;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.StringUtils;

import java.io.File;

/**
 * Glide 磁盘缓存兼容处理
 */
public final class GlideAppTools {
    /**
     * Created on the first successful build and shared by every later call to the factory's build,
     * so the cache is opened only once.
     */
    private static volatile DiskCache sDiskCache; //单例模式
    /**
     * Created on the first getDiskCacheFactory call with double-checked locking; volatile lets the
     * unsynchronized first check see a fully built factory.
     */
    private static volatile DiskCache.Factory sDiskCacheFactory; //单例模式

    private GlideAppTools() {

    }

    static DiskCache.Factory getDiskCacheFactory() {
        LogUtil.d("getDiskCacheFactory :{}", sDiskCacheFactory);
        if (sDiskCacheFactory == null) {
            synchronized (GlideAppTools.class) {
                if (sDiskCacheFactory == null) {
                    // The directory comes from a callback, so AppTools.getImageCachePath is read
                    // when the cache is built, not here. The size cap is 256 MiB, i.e. 268435456
                    // bytes.
                    sDiskCacheFactory = new DiskLruCacheFactory(() ->
                            FileUtils.getFileByPath(AppTools.getImageCachePath()), 256 * 1024 * 1024L) {
                        @Override
                        public DiskCache build() {
                            LogUtil.d("build DiskCache :{}", sDiskCache);
                            if (sDiskCache == null) {
                                synchronized (DiskLruCacheFactory.class) {
                                    if (sDiskCache == null) {
                                        // super.build() returns null when the directory cannot be
                                        // used; sDiskCache then stays null and the next call tries
                                        // again.
                                        sDiskCache = super.build();
                                        LogUtil.d("sDiskCache init:{}", sDiskCache);
                                    }
                                }
                            }

                            return sDiskCache;
                        }
                    };
                }
            }
        }
        return sDiskCacheFactory;
    }

    /**
     * getDiskCache
     */
    static DiskCache getDiskCache() {
        // Every call goes through build, which hands back the shared instance after the first
        // success.
        return getDiskCacheFactory().build();
    }

    /**
     * 获取WebpImageUrl过滤url
     */
    public static File getDiskCacheWebpFile(String url) {
        LogUtil.d("getDiskCacheWebpFile url:{}", url);
        return getDiskCacheFile(ImageTools.getImageUrl(url));
    }

    /**
     * 获取缓存文件
     */
    public static File getDiskCacheFile(String url) {
        LogUtil.d("getDiskCacheFile url:{}", url);
        if (StringUtils.isEmpty(url)) {
            // An empty url returns null without touching the cache.
            return null;
        }

        Key key = createKey(url);
        DiskCache diskCache = getDiskCache();
        // Null when the cache could not be built or holds no entry for the key.
        return diskCache != null ? diskCache.get(key) : null;
    }

    /**
     * 获取WebpImageFilePath过滤url
     */
    public static String getDiskCacheWebpFilePath(String url) {
        LogUtil.d("getDiskCacheWebpFilePath url:{}", url);
        return getDiskCacheFilePath(ImageTools.getImageUrl(url));
    }

    /**
     * 获取缓存File Path
     * 返回空""时候表示无缓存
     */
    public static String getDiskCacheFilePath(String url) {
        LogUtil.d("getDiskCacheFile url:{}", url);

        String filePath = "";
        File diskCacheFile = getDiskCacheFile(url);
        // The file must also exist on disk, so an entry the cache returns but whose file is gone
        // yields an empty path.
        if (FileUtils.isFileExists(diskCacheFile)) {
            filePath = diskCacheFile.getAbsolutePath();
        }
        return filePath;
    }

    /**
     * hasDiskCacheFile webp 缓存文件
     */
    public static boolean hasDiskCacheWebpFile(String url) {
        return hasDiskCacheFile(ImageTools.getImageUrl(url));
    }

    /**
     * hasDiskCacheFile 缓存文件
     */
    public static boolean hasDiskCacheFile(String url) {
        return FileUtils.isFileExists(getDiskCacheFile(url));
    }

    /**
     * 缓存文件到本地url
     */
    public static void cacheToDisc(String url, String filePath) {
        LogUtil.d("cacheToDisc url:{} file:{}", url, filePath);

        cacheToDisc(url, new File(filePath));
    }

    /**
     * 缓存文件到本地url
     */
    public static void cacheToDisc(String url, File file) {
        LogUtil.d("cacheToDisc url:{} file:{}", url, file);
        // When the source file is missing nothing is queued; the call returns at once and the
        // cache is unchanged.
        if (FileUtils.isFileExists(file)) {
            // Copying runs off the calling thread, so the entry may not exist yet when this method
            // returns.
            AppTools.getAppExecutors()
                    .backThread()
                    .execute(() -> {
                        DiskCache.Writer writer = outputFile -> {
                            boolean isSuccess = FileUtils.copyFile(file, outputFile);
                            LogUtil.d("cacheToDisc {} src:{}", isSuccess, file);
                            LogUtil.d("cacheToDisc {} des:{}", isSuccess, outputFile);
                            // Returning false means the disk cache does not commit the entry.
                            return isSuccess;
                        };
                        DiskCache diskCache = getDiskCache();
                        if (diskCache != null) {
                            diskCache.put(createKey(url), writer);
                        }
                    });
        } else {
            LogUtil.d("cacheToDisc no exist file:{} url:{}", file, url);
        }
    }

    private static Key createKey(@NonNull String url) {
        return GlideKeyTools.createKey(url);
    }
}
