/*
 * Hides the navigation bar of an activity in sticky immersive mode and lays content out as if the
 * bar were hidden, so content does not shift when the bar shows again.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Activity;
import android.view.View;

/**
 * 隐藏底部导航栏（沉浸式，滑动边缘时临时显示）。
 */
public class NavigationBarlUtil {

    public static void hideNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
