/*
 * Makes a RecyclerView smooth scroll end with the target item's top aligned to the list's top
 * edge, rather than the nearest edge.
 */
package com.ixvirio.app.xlove.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * @Description: 解决recycleview滚到到指定位置,指定位置在顶部了
 */
public class LinearTopSmoothScroller extends LinearSmoothScroller {

    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
