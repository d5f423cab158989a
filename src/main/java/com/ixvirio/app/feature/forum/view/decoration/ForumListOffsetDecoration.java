/*
 * Gives each list row fixed left, top, right and bottom offsets, and leaves type-272 and type-273
 * rows at zero. If the adapter is a ForumGroupAdapter, one row gets mTop both above and below
 * instead of mTop/mBottom. When position 0 is a type-272 row, that is the row at
 * getAdapterItemCount(); otherwise it is the row at getAdapterItemCount() - 1. The constructor
 * logs the four values.
 */
package com.ixvirio.app.feature.forum.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.view.adapter.ForumGroupAdapter;

public class ForumListOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;

    public ForumListOffsetDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        LogUtil.d("left ={} top ={} rigit ={} bottom ={}",left,top,right,bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // An empty adapter gets no offsets, which also avoids asking for the type of position 0.
        if (parent.getAdapter().getItemCount() <= 0) return;
        int position = parent.getChildAdapterPosition(view);
        // A type-272 row at position 0 counts as a header and shifts which position gets the
        // special offsets below.
        boolean isHeader = parent.getAdapter().getItemViewType(0) == 272;
        parent.getAdapter().getItemViewType(parent.getAdapter().getItemCount() - 1);
        int mCurType = parent.getAdapter().getItemViewType(position);
        // Returning early leaves the zeros set by super for these two types.
        if (mCurType == 272) return;
        if (mCurType == 273) return;
        if (isHeader) {
            if (parent.getAdapter() instanceof ForumGroupAdapter &&
                    (position == ((ForumGroupAdapter) parent.getAdapter()).getAdapterItemCount())) {
                // same offset above and below this item
                outRect.bottom = outRect.top = mTop;
                outRect.left = mLeft;
                outRect.right = mRight;
            } else {
                outRect.top = mTop;
                outRect.bottom = mBottom;
                outRect.left = mLeft;
                outRect.right = mRight;
            }
        } else {
            if (parent.getAdapter() instanceof ForumGroupAdapter &&
                    ((position + 1 == ((ForumGroupAdapter) parent.getAdapter()).getAdapterItemCount()))) {
                // same offset above and below this item
                outRect.bottom = outRect.top = mTop;
                outRect.left = mLeft;
                outRect.right = mRight;
            } else {
                outRect.top = mTop;
                outRect.bottom = mBottom;
                outRect.left = mLeft;
                outRect.right = mRight;
            }
        }
    }

}
