/*
 * Static helpers that change an Activity's window flags and the system UI visibility bits of its
 * decor view. They let content draw under a transparent status bar and switch the status bar icons
 * between dark and light. Each call ORs bits into, or masks bits out of, the current visibility
 * value, so flags set elsewhere are kept.
 */
package com.dorrotro.lib.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：沉浸（透明）与亮色/暗色图标
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** 内容延伸到状态栏下，状态栏透明 */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent-status flag has to be cleared, and system bar background drawing
        // enabled, for setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // reported insets the same as the bars show and hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** 状态栏黑色图标（浅色背景用） */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /** 状态栏白色图标（深色背景用） */
    public static boolean setStatusBarDarkMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Clears only the light-status-bar bit; every other visibility flag stays as it was.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static int getStatusbarHeight(Context context) {
        // Delegates to DisplayHelper, so both helpers return the same height.
        return DisplayHelper.getStatusBarHeight(context);
    }
}
