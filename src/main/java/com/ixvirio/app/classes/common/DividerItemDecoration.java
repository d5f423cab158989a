/*
 * RecyclerView decoration that reserves a strip of mHeight pixels below each item and paints it in
 * one colour across the item's width.
 */
package com.ixvirio.app.classes.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分隔线：每项下方留出 height 像素，并以 color 填充。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public DividerItemDecoration(int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The bottom offset is what makes room for the strip; the other sides stay 0.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A zero or negative height draws nothing.
        if (mHeight <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn from each child's bottom edge, so the strip follows laid-out positions, not
            // translation during animations.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
