/*
 * Converts dp values to pixels using the screen density.
 */
package com.dorrotro.lib.ui.floatwindow;

import android.content.Context;

/**
 * 单位换算
 */
public final class NavigationUtil {

    private NavigationUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel; 4dp at
        // density 2.625 gives 10.5 + 0.5 = 11.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
