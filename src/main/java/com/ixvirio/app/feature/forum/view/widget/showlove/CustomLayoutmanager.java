package com.ixvirio.app.feature.forum.view.widget.showlove;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the show-love cards out as a stack: the first card on top, at most
 * LayoutConfig.MAX_SHOW_COUNT cards, each lower one a little smaller and lower.
 */
public class CustomLayoutmanager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount <= 0) {
            return;
        }
        int last = Math.min(itemCount, LayoutConfig.MAX_SHOW_COUNT) - 1;
        // Bottom card first, so the first card is drawn on top.
        for (int position = last; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            if (position > 0) {
                view.setScaleX(1 - LayoutConfig.SCALE_GAP * position);
                view.setScaleY(1 - LayoutConfig.SCALE_GAP * position);
                view.setTranslationY(LayoutConfig.TRANS_Y_GAP * position);
            } else {
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
            }
        }
    }
}
