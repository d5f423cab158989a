/*
 * Looks up one key in the app's manifest meta-data bundle and returns it as text, with "" when
 * absent.
 */
package com.dorrotro.lib.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取 manifest 中 application 的 meta-data
 */
public final class MetaDataUtils {

    private MetaDataUtils() {
    }

    public static String getMetaDataInApp(String key) {
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns non-string values into text, so an integer 10 comes back as
            // "10"; a missing key or bundle gives "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
