/*
 * A grid that neither intercepts nor consumes touch events, so gestures over it are left to its
 * parent views.
 */
package com.ixvirio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class PagerGridView extends GridView {

    private static final int minSwipeDistance = 30;//最小滑动距离
    private float mTouchY;// 记录手指上下滑动轨迹
    private float mTouchX;// 记录手指左右滑动轨迹

    public PagerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PagerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerGridView(Context context) {
        super(context);
    }

    //不拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    //不处理任何触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_DOWN means later events of that gesture are not sent here, so
        // grid scrolling and item clicks do not happen.
        return false;
    }
}
