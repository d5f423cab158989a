/*
 * Click listener that calls onCustomClick only if at least 800 ms have passed since this instance
 * last did so; two taps 500 ms apart yield one call.
 */
package com.dorrotro.common.widget;

import android.view.View;

/**
 * 自定义点击事件监听器，防止控件快速点击
 */
public abstract class OnCustomClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            onCustomClick(v);
        }
    }

    public abstract void onCustomClick(View view);
}
