/*
 * Turns a horizontal swipe into one of two close callbacks. The layout's own intercept and touch
 * callbacks, and the touch view's listener, all feed the same handle method. That method shares
 * the down point and the sliding flag, so a gesture is tracked whichever of them receives it. A
 * down event resets the state, and a move marks a slide once it passes the touch slop and is more
 * horizontal than vertical. The up event then decides by the distance travelled.
 */
package com.ixvirio.app.xlove.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout that a horizontal swipe across its touch view closes: a swipe to the right of more
 * than a third of the width reports onSlidingFinish, one to the left onLeftSlidingFinish. A
 * shorter or mostly vertical move does nothing and lets taps and long presses through.
 */
public class SlidingFinishLayout extends RelativeLayout implements View.OnTouchListener {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();

        void onLeftSlidingFinish();
    }

    /**
     * Platform touch slop in pixels; a horizontal move must exceed it before a slide starts, so
     * small jitter during a tap stays a tap.
     */
    private final int touchSlop;
    private OnSlidingFinishListener listener;
    private float downX;
    private float downY;
    private boolean sliding;

    public SlidingFinishLayout(Context context) {
        this(context, null);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    /**
     * The touch view's events come here too; its listener returns false until sliding starts, so
     * the view still sees the down event and handles plain taps itself.
     */
    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a slide is detected this returns true, the children get a cancel and the rest of
        // the swipe comes to onTouchEvent; before that the children see the events unchanged.
        return handle(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handle(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handle(event);
    }

    private boolean handle(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so points from the touch view and from this layout
                // compare alike.
                downX = event.getRawX();
                downY = event.getRawY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (sliding) {
                    sliding = false;
                    float moved = event.getRawX() - downX;
                    // Example with a width of 900: the threshold is 300, so a release 350 to the
                    // right calls onSlidingFinish, 350 to the left calls onLeftSlidingFinish, and
                    // 200 either way calls nothing.
                    if (listener != null && Math.abs(moved) > getWidth() / 3f) {
                        if (moved > 0) {
                            listener.onSlidingFinish();
                        } else {
                            listener.onLeftSlidingFinish();
                        }
                    }
                    // The up event of a slide is consumed even when the slide was too short, so it
                    // does not also end as a click.
                    return true;
                }
                break;
            default:
                break;
        }
        return sliding;
    }
}
