/*
 * Converts between dp, sp and pixels, and reads the screen size, the density and the status bar
 * height. Each of these comes from the resources of the context it is given.
 */
package com.ixvirio.app.utils.extras;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and unit conversions read from the given context's display metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5, then 28.
        return (int) (dip2px2(context, dpValue) + 0.5f);
    }

    /**
     * Unrounded dp to px.
     */
    public static float dip2px2(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static int px2sp(Context context, float pxValue) {
        // 30px at scaledDensity 2 gives 15.5, then 15. scaledDensity follows the user's font size
        // setting.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen density in dots per inch.
     */
    public static float screenDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The dpi is a whole number such as 480, widened to float.
        return metrics.densityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        // The system's "status_bar_height" dimen is looked up by name. An id of 0 means it was not
        // found, and the height is then 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
