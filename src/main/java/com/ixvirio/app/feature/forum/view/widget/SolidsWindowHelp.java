/*
 * Wraps one inflated layout in a full-screen FrameLayout and shows it as a focusable PopupWindow
 * over the activity's decor view. setContentView must come before showTop, which does nothing
 * without content; setMargin and setGravity only take effect on the next showTop, where the layout
 * params are rebuilt.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Full-screen popup over the activity that holds one inflated layout, placed by gravity and
 * margins (pixels). A tap outside the content or back dismisses it.
 */
public class SolidsWindowHelp {
    private final Activity mActivity;
    private final FrameLayout mRoot;
    private View mInflateView;
    private PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;
    private int mLeft, mTop, mRight, mBottom;

    public SolidsWindowHelp(Activity activity) {
        mActivity = activity;
        mRoot = new FrameLayout(activity);
        // A tap on the backdrop around the content reaches this listener and dismisses.
        mRoot.setOnClickListener(v -> dismiss());
    }

    public void setContentView(int layoutId) {
        // Inflating against the root with attach false gives FrameLayout layout params without
        // adding the view twice.
        mInflateView = LayoutInflater.from(mActivity).inflate(layoutId, mRoot, false);
        // Making the content clickable keeps taps on it from falling through to the root, which
        // would dismiss.
        mInflateView.setClickable(true);
        mRoot.removeAllViews();
        mRoot.addView(mInflateView);
    }

    public View getInflateView() {
        return mInflateView;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * Shows the popup over the activity's window.
     */
    public void showTop() {
        if (mInflateView == null || mActivity.isFinishing()) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mGravity);
        params.setMargins(mLeft, mTop, mRight, mBottom);
        mInflateView.setLayoutParams(params);
        // A new window each time; focusable true lets the back key dismiss it.
        mPopupWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
