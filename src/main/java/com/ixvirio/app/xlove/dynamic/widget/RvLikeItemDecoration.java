/*
 * Adds 54 dp of bottom space under the adapter's last item, judged against the layout manager's
 * item count, and leaves every other item's offsets unchanged.
 */
package com.ixvirio.app.xlove.dynamic.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.utils.SizeUtils;

public class RvLikeItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if(parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount()-1){
            outRect.bottom = SizeUtils.dp2px(54);
        }
    }
}
