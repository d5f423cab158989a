/*
 * Lets the user drag the frame by moving its own X and Y, while a press that never passes the slop
 * becomes a click. onInterceptTouchEvent records the start point and takes the gesture from
 * children once a move exceeds the slop; onTouchEvent then moves the view by the raw pointer
 * delta, clamped inside the parent. lastX, lastY and moved are shared by both methods.
 */
package com.ixvirio.app.xlove.party.music.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame the user can drag inside its parent; a touch that does not move is a click.
 */
public class MoveFrameLayout extends FrameLayout {

    private float lastX;
    private float lastY;
    /**
     * Set once a move passes the slop and kept until the next ACTION_DOWN, so small jitter later
     * in the same drag still moves the frame.
     */
    private boolean moved;

    public MoveFrameLayout(Context context) {
        this(context, null);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            moved = false;
        }
        // Returning true only for a move past the slop lets children keep their taps while drags
        // are redirected to onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && isDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Raw screen coordinates are used because the view itself moves; coordinates
                // relative to it would shift with every setX.
                if (moved || isDrag(event)) {
                    moved = true;
                    View parent = (View) getParent();
                    float x = getX() + dx;
                    float y = getY() + dy;
                    if (parent != null) {
                        // Keeps the frame inside the parent: with parent width 1080 and frame
                        // width 200, x 950 becomes 880. If the frame is wider than the parent, max
                        // wins and x becomes 0.
                        x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                        y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                    }
                    setX(x);
                    setY(y);
                    // The anchor moves only after a drag step; before the slop is passed it stays
                    // at the down point, so isDrag measures total distance from it.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Fires only when no drag happened, so releasing after a drag doesn't also
                    // trigger the click listener.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean isDrag(MotionEvent event) {
        // A fixed 8 raw pixels with no density scaling; a move of 9 on either axis counts as a
        // drag.
        int slop = 8;
        return Math.abs(event.getRawX() - lastX) > slop || Math.abs(event.getRawY() - lastY) > slop;
    }
}
