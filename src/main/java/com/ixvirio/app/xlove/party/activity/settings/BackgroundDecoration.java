/*
 * Sets horizontal item offsets for a RecyclerView: every item gets marginItem on both sides,
 * except that adapter position 0 gets marginHorizontal on its left and position listSize - 1 gets
 * it on its right.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BackgroundDecoration extends RecyclerView.ItemDecoration{

    private int marginHorizontal;
    private int marginItem;
    /**
     * Fixed at construction, so if the adapter grows or shrinks, the wider right margin stays on
     * the old last position.
     */
    private int listSize;
    public BackgroundDecoration(int marginHorizontal,int marginItem,int listSize){
        this.marginHorizontal=marginHorizontal;
        this.marginItem=marginItem;
        this.listSize=listSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = marginItem;
        outRect.right = marginItem;

        int curpos = parent.getChildAdapterPosition(view);
        // With listSize 1, the single item matches both positions, so both its edges get
        // marginHorizontal.
        if (curpos == 0) {
            outRect.left = marginHorizontal;
        }
        if (curpos == listSize - 1) {
            outRect.right = marginHorizontal;
        }

    }
}
