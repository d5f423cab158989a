/*
 * Linear layout manager that animates short scrolls with one reused SlowSmoothScroller and jumps
 * straight to far-away targets.
 */
package com.ixvirio.recycleradapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    private RecyclerView.SmoothScroller mSmoothScroller;

    public SmoothScrollLinearLayoutManager(Context mContext) {
        this(mContext, VERTICAL, false);
    }

    public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSmoothScroller = new SlowSmoothScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Jumps when the target is more than 10 positions past the last visible one, for example
        // last 5 and target 20; targets above the view give a negative difference and always
        // animate.
        if (position - findLastVisibleItemPosition() > 10) {
            scrollToPosition(position);
        } else {
            mSmoothScroller.setTargetPosition(position);
            startSmoothScroll(mSmoothScroller);
        }
    }
}
