/*
 * Tells whether primary external storage is mounted with read and write access by comparing its
 * state to MEDIA_MOUNTED.
 */
package com.dorrotro.lib.utils;

import android.os.Environment;

/**
 * 外部存储工具
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
