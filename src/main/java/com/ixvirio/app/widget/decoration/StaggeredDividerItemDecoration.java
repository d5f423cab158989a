/*
 * Gives each card of a staggered grid left and right insets that depend on its column, so every
 * gap between columns adds up to the same spacing, and so do both outer edges when includeEdge is
 * set. It also adds top or bottom insets between rows. Views outside a StaggeredGridLayoutManager
 * get no offsets.
 */
package com.ixvirio.app.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps (in dp) between the cards of a staggered grid, and around it when includeEdge is set.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public StaggeredDividerItemDecoration(Context context, int spacingDp, boolean includeEdge) {
        // Converts dp to pixels rounded to the nearest whole pixel: 4dp at density 2.75 gives 11.0
        // + 0.5, which truncates to 11px.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int position = parent.getChildAdapterPosition(view);
        if (includeEdge) {
            // Multiplying before dividing keeps integer rounding small. With spacing 8 and 2
            // columns, column 0 gets 8 left and 4 right, and column 1 gets 4 left and 8 right, so
            // both edges and the middle gap are 8.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same split without edges: with spacing 8 and 2 columns, column 0 gets 0 left and
            // 4 right, and column 1 gets 4 left and 0 right.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first spanCount adapter positions get no top inset, so only the gaps between
            // rows receive it.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
