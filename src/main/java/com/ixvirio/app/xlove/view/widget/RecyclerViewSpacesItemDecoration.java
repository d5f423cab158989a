/*
 * Adds horizontal gaps around items in a RecyclerView row. Every item gets spaceNormal dp on both
 * sides, while the first item's left gap and the last item's right gap use spaceSE dp. Both values
 * are converted to pixels on each call.
 */
package com.ixvirio.app.xlove.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.ui.util.DisplayHelper;

public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceSE;
    private int spaceNormal;
    private Context context;
    /**
     * Fixed when the decoration is built; it must match the adapter's count, or the last-item edge
     * lands on the wrong position.
     */
    private int listSize;

    public RecyclerViewSpacesItemDecoration(Context context, int listSize, int spaceSE, int spaceNormal) {
        this.context = context;
        this.listSize = listSize;
        this.spaceSE = spaceSE;
        this.spaceNormal = spaceNormal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a spaceNormal of 0, left and right stay at whatever values outRect already holds.
        if (spaceNormal != 0) {
            outRect.left = outRect.right = DisplayHelper.dp2px(context, spaceNormal);
        }
        int spaceSETem = DisplayHelper.dp2px(context, spaceSE);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spaceSETem;
        }
        // When listSize is 1, the single item is both first and last and gets spaceSE on both
        // sides.
        if (parent.getChildAdapterPosition(view) == listSize - 1) {
            outRect.right = spaceSETem;
        }
    }
}
