/*
 * A RelativeLayout with no behaviour of its own: each of its three constructors passes straight to
 * the matching RelativeLayout constructor, so its children are laid out exactly as RelativeLayout
 * lays them out.
 */
package com.dorrotro.lib.ui.input.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 含输入框和切换面板的根布局
 */
public class KPSwitchRootRelativeLayout extends RelativeLayout {

    public KPSwitchRootRelativeLayout(Context context) {
        super(context);
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
