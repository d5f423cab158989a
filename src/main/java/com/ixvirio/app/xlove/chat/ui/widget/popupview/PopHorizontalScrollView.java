/*
 * A HorizontalScrollView that receives PopLayout's bulge callback and forwards each onBulgeChanged
 * call, with the same width and bulge centre, to its first child when that child implements the
 * same callback. With no children, or a child that does not implement it, the call is dropped.
 */
package com.ixvirio.app.xlove.chat.ui.widget.popupview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class PopHorizontalScrollView extends HorizontalScrollView implements PopLayout.OnBulgeChangeCallback {
    public PopHorizontalScrollView(Context context) {
        super(context);
    }

    public PopHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBulgeChanged(int width, int bulgeCenter) {
        // Only child 0 is checked, since a HorizontalScrollView hosts a single direct child.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            if (child instanceof PopLayout.OnBulgeChangeCallback) {
                ((PopLayout.OnBulgeChangeCallback) child).onBulgeChanged(width, bulgeCenter);
            }
        }
    }
}
