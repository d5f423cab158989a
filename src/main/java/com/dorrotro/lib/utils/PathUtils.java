/*
 * Builds paths under the app's data, files and cache directories from the application context.
 */
package com.dorrotro.lib.utils;

import java.io.File;

/**
 * 路径工具
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** /data/data/包名 */
    public static String getDataPath() {
        return Utils.getApp().getApplicationInfo().dataDir;
    }

    /** 应用内部 files 目录下的文件路径 */
    public static String getAppDataPath(String name) {
        // name is appended as given, so a null name yields ".../files/null".
        return Utils.getApp().getFilesDir().getAbsolutePath() + File.separator + name;
    }

    /** 外部存储的应用缓存目录，不可用时为内部缓存目录 */
    public static String getExternalAppCachePath() {
        File dir = Utils.getApp().getExternalCacheDir();
        // A null external cache dir, e.g. storage not mounted, falls back to the internal cache
        // path.
        return (dir != null ? dir : Utils.getApp().getCacheDir()).getAbsolutePath();
    }
}
