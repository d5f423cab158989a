/*
 * Tells whether the caller runs on the main thread by comparing loopers.
 */
package com.dorrotro.lib.utils;

import android.os.Looper;

/**
 * 线程工具
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
