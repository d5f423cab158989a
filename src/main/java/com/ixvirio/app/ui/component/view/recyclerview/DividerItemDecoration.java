/*
 * Reserves a gap after every item except the last of a linear RecyclerView and draws the divider
 * drawable into it: below each item in a vertical list, to the right of each item in a horizontal
 * one. getItemOffsets sizes the gap and onDraw paints into the same place, both from the
 * drawable's intrinsic size.
 */
package com.ixvirio.app.ui.component.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between the items of a linear list, across (vertical list) or
 * between columns (horizontal list); its intrinsic size is the gap.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableRes) {
        // A null drawable makes both callbacks do nothing.
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The last adapter item gets no divider, which matches the zero offset that
            // getItemOffsets gives it.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts below the child's bottom margin and spans the parent's width
                // inside its padding. For example, child bottom 300, margin 8 and drawable height
                // 2 give bounds from 308 to 310.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Negative intrinsic sizes, which are -1 for drawables without one, become a zero gap.
            outRect.set(0, 0, 0, Math.max(0, mDivider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, Math.max(0, mDivider.getIntrinsicWidth()), 0);
        }
    }
}
