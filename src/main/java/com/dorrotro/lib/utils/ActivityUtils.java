/*
 * Finishes every tracked activity of exactly the given class by delegating to AppUtils.
 */
package com.dorrotro.lib.utils;

import android.app.Activity;

/**
 * Activity 工具
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void finishActivity(Class<? extends Activity> clazz) {
        AppUtils.finishActivity(clazz);
    }
}
