/*
 * Paints a band mOffset tall in the theme's divider colour under each visible child of a
 * RecyclerView laid out by a LinearLayoutManager. The band starts at the parent's left padding
 * plus the child's left padding and runs to the parent's full width. For the first and last
 * adapter positions it starts at x=0 instead. Drawing happens in onDrawOver, and getItemOffsets is
 * not overridden, so the band covers whatever lies below the child unless some other spacing
 * leaves room.
 */
package com.ixvirio.app.feature.forum.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;

public class ForumGroupItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mOffset;
    private Context mContext;

    public ForumGroupItemDecoration(Context mContext, int offset) {
        this.mContext = mContext;
        this.mOffset = offset;
        // Uses the theme's forum_list_divider_style colour, or gray when the attribute is unset.
        TypedArray a = mContext.obtainStyledAttributes(new int[]{R.attr.forum_list_divider_style});
        this.mDivider = new ColorDrawable(a.getColor(0, Color.GRAY));
        a.recycle();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The layout manager must be a LinearLayoutManager for this cast; when none is attached
        // yet, nothing is drawn.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int parentWidth = parent.getWidth();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int left = parent.getPaddingLeft() + view.getPaddingLeft();
            // The band starts below the child's bottom margin. With bottom 300, margin 8 and
            // mOffset 2, it covers y=308 to 310.
            int top = (view.getBottom() + params.bottomMargin);
            int bottom = top + mOffset;
            // These rows draw from x=0. The last check compares an adapter position with the
            // item count.
            if (childAdapterPosition == 0 || childAdapterPosition == state.getItemCount() - 1) {
                left = 0;
            }
            mDivider.setBounds(left, top, parentWidth, bottom);
            mDivider.draw(c);
        }
    }
}
