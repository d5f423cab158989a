/*
 * Frame layout that blocks steep drags which start in the top third of its height from reaching
 * its children. On ACTION_DOWN it records whether the touch is above the threshold and where it
 * began. On each ACTION_MOVE of that gesture it measures the angle from the start point and
 * swallows moves at or above 45 degrees. The threshold is set in onSizeChanged.
 */
package com.ixvirio.app.xlove.party.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.lib.log.LogUtil;

public class LimitScrollerView extends FrameLayout {
    /**
     * 可拦截区域 视图高度的1/3
     */
    private float mHeightThreshold;

    /**
     * PI/4, which is 45 degrees; moves at this angle or steeper are blocked.
     */
    private final double RANGE_VALUE_ABS = Math.PI * 0.25;

    private float downX;
    private float downY;
    private boolean interceptEnable;

    public LimitScrollerView(@NonNull Context context) {
        super(context);
    }

    public LimitScrollerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitScrollerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LimitScrollerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The threshold is 0 until the first onSizeChanged, so before sizing no gesture is
                // checked.
                interceptEnable = ev.getY() < mHeightThreshold;
                if (interceptEnable) {
                    downX = ev.getX();
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();

                // A move with no horizontal change (dx == 0) gives an infinite ratio, so its
                // angle is PI/2.
                if (interceptEnable) {
                    // Example: dx = 10 and dy = 20 give atan(2) ≈ 1.107, which is at least 0.785,
                    // so the move is blocked; dx = dy counts as blocked. When there is no change
                    // at all, 0/0 is NaN, the comparison is false, and the move passes through.
                    double aTan = Math.atan(Math.abs(currentY - downY) / Math.abs(currentX - downX));
                    final boolean isInRange = aTan >= RANGE_VALUE_ABS;

                    // 范围内不允许拖拽
                    if (isInRange) {
                        LogUtil.d("aTan:{} {}", aTan, isInRange);
                        // Returning false keeps this move from the children. The flag stays set,
                        // so later moves of the same gesture are checked until the next ACTION_DOWN.
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 300px-tall view gives a threshold of 100px.
        mHeightThreshold = h / 3f;
    }
}
