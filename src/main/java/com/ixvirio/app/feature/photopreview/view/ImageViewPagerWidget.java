package com.ixvirio.app.feature.photopreview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the photo preview screens. Zoomable pages can hand it touch events whose pointer is
 * gone; those are dropped instead of crashing.
 */
public class ImageViewPagerWidget extends ViewPager {

    public ImageViewPagerWidget(Context context) {
        super(context);
    }

    public ImageViewPagerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
