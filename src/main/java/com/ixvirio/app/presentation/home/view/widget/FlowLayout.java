/*
 * Adds nothing to the common FlowLayout. Its three constructors pass their arguments straight to
 * the parent, the usual set a view needs to be built from code or from XML.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局：与 {@link com.dorrotro.common.widget.FlowLayout} 相同，子 view 按行排列、放不下时换行。
 */
public class FlowLayout extends com.dorrotro.common.widget.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
