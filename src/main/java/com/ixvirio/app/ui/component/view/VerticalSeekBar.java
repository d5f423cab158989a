/*
 * Drives a horizontal seek bar turned a quarter turn. Measuring and sizing swap width and height,
 * and drawing rotates the canvas. Touches are turned into progress by hand from the Y position,
 * and the listener is told of the start, each change and the stop.
 */
package com.ixvirio.app.ui.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar standing upright: the bottom is 0, the top is the maximum.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * Kept here because onTouchEvent calls the listener directly.
     */
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar is measured as a horizontal one with the specs swapped, then the result is
        // swapped back, so the track's length comes from the height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track and thumb for a bar h long and w thick.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting left by the height puts the horizontal
        // drawing's left end, progress 0, at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size pass after each progress change, so the thumb stays placed for
        // the rotated layout.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setPressed(true);
                updateFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateFromTouch(event);
                setPressed(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Every action is claimed while the bar is enabled, so the bar keeps the whole gesture.
        return true;
    }

    private void updateFromTouch(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // The fraction is the touch's distance above the bottom padding edge over the track
        // height. For example, height 220 with padding 10 at top and bottom gives a 200 px track;
        // a touch at Y 60 gives (220-10-60)/200 = 0.75, which is 75 at max 100.
        float fraction = (getHeight() - getPaddingBottom() - event.getY()) / height;
        fraction = Math.max(0f, Math.min(1f, fraction));
        int progress = Math.round(fraction * getMax());
        if (progress != getProgress()) {
            // The superclass's copy of the listener is removed while progress is set, so the
            // listener hears this change once, through the explicit call below with fromUser true.
            super.setOnSeekBarChangeListener(null);
            super.setProgress(progress);
            super.setOnSeekBarChangeListener(mListener);
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (mListener != null) {
                mListener.onProgressChanged(this, progress, true);
            }
        }
    }
}
