/*
 * Shows short or long toasts from text, a string resource or a format string, on the main thread,
 * keeping one shared Toast so each new toast cancels the one before; the context and resources
 * come from Utils.getApp().
 */
package com.dorrotro.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具：可在任意线程调用，在主线程显示
 */
public final class ToastUtils {

    /**
     * Read and written only inside the Runnable, which runs on the main thread, so calls from
     * other threads never touch it directly.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        // With no arguments the format is shown as is, so a lone '%' never reaches String.format.
        show(args == null || args.length == 0 ? format : String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(String format, Object... args) {
        show(args == null || args.length == 0 ? format : String.format(format, args), Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                // A null text shows the word "null" instead of failing.
                sToast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
                sToast.show();
            }
        };
        if (ThreadUtils.isMainThread()) {
            show.run();
        } else {
            // Off the main thread the toast is posted to the main looper and appears later, not
            // before this method returns.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
