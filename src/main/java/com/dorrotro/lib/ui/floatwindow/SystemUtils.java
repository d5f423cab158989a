/*
 * Returns the screen height and the status bar height by passing the context through to
 * DisplayHelper, and adds no logic of its own.
 */
package com.dorrotro.lib.ui.floatwindow;

import android.content.Context;

import com.dorrotro.lib.ui.util.DisplayHelper;

/**
 * 屏幕高度与状态栏高度
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static int getScreenHeight(Context context) {
        return DisplayHelper.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayHelper.getStatusBarHeight(context);
    }
}
