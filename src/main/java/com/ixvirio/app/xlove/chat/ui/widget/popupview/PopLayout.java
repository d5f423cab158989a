package com.ixvirio.app.xlove.chat.ui.widget.popupview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame of a popup menu with a bulge (the arrow towards its anchor); tells its children that
 * implement OnBulgeChangeCallback the frame's width and where the bulge's centre lies.
 */
public class PopLayout extends FrameLayout {

    public interface OnBulgeChangeCallback {
        void onBulgeChanged(int width, int bulgeCenter);
    }

    public PopLayout(Context context) {
        super(context);
    }

    public PopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int center = width / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OnBulgeChangeCallback) {
                ((OnBulgeChangeCallback) child).onBulgeChanged(width, center);
            }
        }
    }
}
