/*
 * A RecyclerView decoration that puts a fixed left gap, given in dp, before every item except the
 * one at adapter position 0.
 */
package com.ixvirio.app.xlove.party.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.utils.SizeUtils;

public class TabSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceLeft;
    private int listSize;

    /**
     * spaceLeft is in dp and converted on each call; listSize is stored but not used in offset
     * calculation.
     */
    public TabSpacesItemDecoration(int spaceLeft, int listSize) {
        this.spaceLeft = spaceLeft;
        this.listSize = listSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: with spaceLeft 8, item 0 gets no gap and items 1, 2 and onward get 8dp in
        // pixels on their left.
        int left = SizeUtils.dp2px(spaceLeft); //设置控件左间隔
        // 头部不需要设置带间隔 中间和尾部设置带间隔
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = left;
        }
    }
}
