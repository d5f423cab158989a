/*
 * Extends the AndroidX pull-to-refresh layout with a pull-up gesture to load more. The mode
 * enables the superclass's refresh gesture for the start modes. For the end modes it watches
 * touches and calls the load listener when an upward swipe ends while the content can scroll no
 * further down and no refresh is running.
 */
package com.ixvirio.app.ui.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Pull down to refresh (the AndroidX layout) and pull up at the end of the content to load more;
 * the mode says which of the two are on.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
    }

    public interface OnRefreshListener extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private Mode mMode = Mode.BOTH;
    private OnLoadListener mOnLoadListener;
    /**
     * The smallest upward travel, in pixels, that counts as a load-more swipe.
     */
    private final int mTouchSlop;
    private float mDownY;
    private int[] mBottomColors;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(Mode mode) {
        mMode = mode;
        // Disabling the superclass turns off only pull-to-refresh; load-more checks the mode
        // itself in dispatchTouchEvent.
        setEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Colours (resource ids) of the refresh indicator.
     */
    public void setTopColor(int color1, int color2, int color3, int color4) {
        setColorSchemeResources(color1, color2, color3, color4);
    }

    /**
     * Colours (resource ids) of the load-more indicator.
     */
    public void setBottomColor(int color1, int color2, int color3, int color4) {
        mBottomColors = new int[]{color1, color2, color3, color4};
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are only watched here, never consumed: every event still goes on to the
        // superclass.
        if (mOnLoadListener != null && (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH)) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Y grows downward, so an upward swipe makes the down Y minus the up Y
                    // positive. For example, down at 600 and up at 540 gives 60 pixels, which
                    // counts when the slop is below that.
                    if (mDownY - ev.getY() > mTouchSlop && !isRefreshing() && atEnd()) {
                        mOnLoadListener.onLoad();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checks the first child whose class is not from the AndroidX swipe-refresh package, which
     * skips the layout's own spinner view. It returns true when that child cannot scroll further
     * down, and false when there is no such child.
     */
    private boolean atEnd() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getClass().getName().startsWith("androidx.swiperefreshlayout")) {
                continue;
            }
            return !child.canScrollVertically(1);
        }
        return false;
    }
}
