/*
 * A TextView that registers itself with CountDownUtils while attached to a window, so the shared
 * countdown writes its remaining time into every on-screen instance.
 */
package com.ixvirio.app.presentation.home.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class CountDownTimerTextView extends TextView {
    public CountDownTimerTextView(Context context) {
        super(context);
    }

    public CountDownTimerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CountDownUtils.addViewList(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the static list from holding this view after it leaves the
        // window, so later ticks no longer write to it.
        CountDownUtils.removeViewList(this);
    }
}
