/*
 * Adds horizontal gaps between RecyclerView items. When spaceNormal is non-zero every item gets
 * that many dp on both sides, then the first adapter position's left edge and the last position's
 * right edge are replaced by spaceSE dp. All values are converted from dp with DisplayHelper.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.ui.util.DisplayHelper;

public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceNormal;
    private int spaceSE;
    private Context context;
    /**
     * Fixed at construction and used instead of the adapter's count to find the last item; with 5,
     * position 4 gets the end gap.
     */
    private int listSize;//item的个数

    public RecyclerViewSpacesItemDecoration(Context context, int listSize, int spaceSE, int spaceNormal) {
        this.context = context;
        this.listSize = listSize;
        this.spaceSE = spaceSE;
        this.spaceNormal = spaceNormal;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView passes outRect zeroed, so a spaceNormal of 0 leaves inner gaps at zero.
        if (spaceNormal != 0) {
            outRect.left = DisplayHelper.dp2px(context, spaceNormal);
            outRect.right = DisplayHelper.dp2px(context, spaceNormal);
        }

        int left10 = DisplayHelper.dp2px(context, spaceSE);
        // With listSize 1, the single item matches both checks and gets spaceSE on both sides.
        if (parent.getChildAdapterPosition(view) == 0) {
            //第一个view
            outRect.left = left10;

        }
        if (parent.getChildAdapterPosition(view) == (listSize - 1)) {
            //最后一个view
            outRect.right = left10;

        }
    }


}
