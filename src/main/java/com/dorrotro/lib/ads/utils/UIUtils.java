/*
 * Reads screen size from the context's display metrics and converts pixels to density-independent
 * pixels by dividing by density.
 */
package com.dorrotro.lib.ads.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 广告视图尺寸用的屏幕信息
 */
public final class UIUtils {

    private UIUtils() {
    }

    /** 屏幕宽度（dp） */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density give dp: 1080 px at density 3.0 is 360 dp, returned as an
        // unrounded float.
        return dm.widthPixels / dm.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Unlike getScreenWidthDp, this returns raw pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
