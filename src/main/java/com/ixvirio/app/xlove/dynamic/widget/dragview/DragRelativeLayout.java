/*
 * Lets the user drag the whole layout down to close it. Intercept and touch handling both go
 * through detect, which keeps the down point and the dragging flag. Once a downward move beyond
 * the touch slop is seen, the listener's moveStart is called, and from then on onTouchEvent moves
 * and scales the layout itself. On release the distance picks close or rollBack, whose animations
 * report back to the listener. canDrag is checked before detection starts, so the content's need
 * for touches or a second finger keeps a drag from beginning.
 */
package com.ixvirio.app.xlove.dynamic.widget.dragview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A preview page that a downward drag closes: the content follows the finger and shrinks; let go
 * past a quarter of the height, it slides out and the listener is told to close; otherwise it
 * rolls back. While contentViewNeedTouchEvent() is true the content keeps the touches.
 */
public class DragRelativeLayout extends RelativeLayout {

    /**
     * Touch slop in pixels that a downward move must exceed to start a drag.
     */
    private final int touchSlop;
    private DragCloseListener listener;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragRelativeLayout(Context context) {
        this(context, null);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragCloseListener(DragCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag(ev)) {
            return super.onInterceptTouchEvent(ev);
        }
        // True once detect reports a drag, so the children get a cancel and the remaining moves
        // come to onTouchEvent.
        return detect(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            boolean handled = super.onTouchEvent(event);
            // Without a child that takes the touch the layout keeps the gesture itself, so that
            // a drag over an empty area is seen too.
            if (canDrag(event) && detect(event)) {
                return true;
            }
            // Claiming the down event keeps this layout as the target of the following moves,
            // which detect needs in order to start a drag over an area with no touchable child.
            return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN && canDrag(event);
        }
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // dy is clamped to 0..height and divided by about twice the height, so the layout
                // shrinks to about half size at most: with a height of 1000 and dy 500 the scale
                // is 1 - 500/2001, about 0.75. The +1 keeps the divisor above zero when the height
                // is 0.
                float scale = 1f - Math.min(Math.max(dy, 0), getHeight()) / (getHeight() * 2f + 1);
                // Sideways movement is followed too, but it neither scales the layout nor decides
                // the close.
                setTranslationX(event.getRawX() - downX);
                setTranslationY(dy);
                setScaleX(scale);
                setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: with a height of 1000, a release more than 250 below the down point
                // closes, and anything less rolls back. A cancel is judged the same way.
                if (dy > getHeight() / 4f) {
                    close();
                } else {
                    rollBack();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canDrag(MotionEvent ev) {
        // Drag detection runs only with a listener set, the content not asking for touches, and
        // exactly one pointer down.
        return listener != null && !listener.contentViewNeedTouchEvent() && ev.getPointerCount() == 1;
    }

    /** Records the start of a gesture; true once it has become a downward drag. */
    private boolean detect(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // The move must go down by more than the slop and further down than sideways;
                // dragging is set at most once per gesture, so moveStart is called once.
                if (!dragging && dy > touchSlop && dy > Math.abs(ev.getRawX() - downX)) {
                    dragging = true;
                    listener.moveStart();
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void close() {
        if (listener != null) {
            listener.onCloseAnimationStart();
        }
        // animate() returns the view's one ViewPropertyAnimator, which keeps its listener between
        // animations; clearing it on end stops this callback from firing again after later
        // animations.
        animate().translationY(getHeight()).alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                if (listener != null) {
                    listener.onCloseAnimationEnd();
                }
            }
        }).start();
    }

    private void rollBack() {
        // Restores translation and scale; alpha is left as it is, since the drag does not change
        // it.
        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                if (listener != null) {
                    listener.onRollBackToNormalAnimationEnd();
                }
            }
        }).start();
    }
}
