/*
 * Reads display size and density from the system Resources' DisplayMetrics, which needs no
 * Context; sizes are pixels, and density 2.75 corresponds to 440 dpi.
 */
package com.dorrotro.lib.utils;

import android.content.res.Resources;

/**
 * 屏幕信息
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
