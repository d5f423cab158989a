/*
 * Grid view that drops move gestures and, when its parent gives no height limit, measures tall
 * enough to lay out every row instead of one. Taps still reach the cells because only move events
 * are filtered.
 */
package com.ixvirio.app.feature.photoalbum.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import androidx.annotation.Nullable;

public class UnScrollableGridView extends GridView {
    public UnScrollableGridView(Context context) {
        super(context);
    }

    public UnScrollableGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnScrollableGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UnScrollableGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        // An UNSPECIFIED height would make GridView measure only one row. AT_MOST with the largest
        // size a spec can hold lets it measure all rows.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // A measure spec packs its size into the low 30 bits, so Integer.MAX_VALUE >> 2 (2^29
            // - 1) is a size that still fits.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
