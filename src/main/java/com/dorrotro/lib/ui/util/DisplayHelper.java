/*
 * Static helpers with no state that read display metrics, either from a Context's resources or
 * from the system resources. They convert between dp and pixels and report the screen size and the
 * status bar height.
 */
package com.dorrotro.lib.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel: at density
        // 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 按系统密度换算，不需要 Context */
    public static int dpToPx(int dp) {
        // Resources.getSystem() needs no Context, so this works where none is at hand; it rounds
        // the same way as dp2px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width as reported by the resource metrics, which may leave out system bar areas, unlike
        // getRealScreenSize.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 含状态栏、导航栏在内的屏幕尺寸 {宽, 高} */
    public static int[] getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no WindowManager service, falls back to the resource metrics instead of the real
        // display size.
        if (wm == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return new int[]{dm.widthPixels, dm.heightPixels};
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return new int[]{point.x, point.y};
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Uses the platform's status_bar_height dimension when its identifier resolves to a
        // non-zero id; otherwise uses 24 dp converted through dp2px.
        return id > 0 ? res.getDimensionPixelSize(id) : dp2px(context, 24);
    }
}
