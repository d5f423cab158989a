/*
 * A FrameLayout for a panel whose height is set from outside through refreshHeight. That method
 * edits the layout params the view already has and then requests a new layout, so the view must
 * already be added to a parent.
 */
package com.dorrotro.lib.ui.input.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 与软键盘切换的面板容器：高度由 KeyboardUtil 设为软键盘的高度
 */
public class KPSwitchFSPanelFrameLayout extends FrameLayout {

    public KPSwitchFSPanelFrameLayout(Context context) {
        super(context);
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchFSPanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 按软键盘高度调整面板高度 */
    public void refreshHeight(int panelHeight) {
        // Returns early for a non-positive height, for a view with no layout params yet, or for a
        // height equal to the current one. Repeated calls with the same value therefore cause no
        // layout pass.
        if (panelHeight <= 0 || getLayoutParams() == null || getLayoutParams().height == panelHeight) {
            return;
        }
        getLayoutParams().height = panelHeight;
        requestLayout();
    }
}
