/*
 * Adds horizontal spacing between grid items: items in the first column get space on their left,
 * and all others on their right.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int column;
    private final int space;

    public GridSpacingItemDecoration(int column, int space) {
        this.column = column;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // A zero column count or zero space gives no spacing and keeps the modulo below from
        // dividing by zero. With 3 columns, positions 0 and 3 get left space and 1, 2 and 4 get
        // right space.
        if (column == 0 || space == 0) {
            outRect.right = 0;
            outRect.left = 0;
        } else if (parent.getChildLayoutPosition(view) % column == 0) {
            outRect.left = space;
        } else {
            outRect.right = space;
        }
    }
}
