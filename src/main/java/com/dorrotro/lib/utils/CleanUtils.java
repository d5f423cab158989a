/*
 * Empties the app's internal cache directory and, only when external storage is mounted, its
 * external cache directory, keeping the directories themselves.
 */
package com.dorrotro.lib.utils;

/**
 * 清除缓存
 */
public final class CleanUtils {

    private CleanUtils() {
    }

    /** 清除内部缓存目录 /data/data/包名/cache */
    public static boolean cleanInternalCache() {
        return FileUtils.deleteAllInDir(Utils.getApp().getCacheDir());
    }

    /** 清除外部缓存目录 */
    public static boolean cleanExternalCache() {
        return SDCardUtils.isSDCardEnable() && FileUtils.deleteAllInDir(Utils.getApp().getExternalCacheDir());
    }
}
