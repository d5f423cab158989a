/*
 * A RecyclerView decoration that reserves a bottom gap of 0.5dp under each item. It paints a grey
 * line in that gap, starting 15dp from the left and running to the parent's right edge.
 */
package com.ixvirio.app.xlove.party.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.utils.SizeUtils;

public class FansItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mDividerHeight;

    public FansItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#d8d8d8"));
        // The divider thickness is used both as the reserved bottom offset and as the line's
        // vertical extent, so the two stay in step.
        mDividerHeight = SizeUtils.dp2px(0.5f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        // The loop stops at childCount - 1, so the last visible child gets no drawn line even
        // though getItemOffsets still gives it the gap.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // 留出分割线的位置
            c.drawLine(SizeUtils.dp2px(15), child.getBottom(), parent.getWidth(), child.getBottom() + mDividerHeight, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last, gets this bottom offset; left, right and top are left as
        // set by the base class.
        outRect.bottom = mDividerHeight;
    }
}
