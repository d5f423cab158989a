package com.ixvirio.app.xlove.supei.utils;

import android.content.Context;

/**
 * Status bar measures for screens that draw below it.
 */
public class MyStatusBarUtil {

    /** Height of the status bar in pixels (0 when the system gives none). */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
