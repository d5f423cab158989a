/*
 * Draws a solid divider under RecyclerView rows and reserves space for it. getItemOffsets adds the
 * divider height below every item. onDraw then paints a full-width rectangle into that gap under
 * each attached child except the last.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.utils.SizeUtils;

public class CommonDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mDividerHeight;

    public CommonDecoration(String color, float dividerHeight) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor(color));
        // Height is given in dp and converted to pixels once here; for example, CommonBottomDialog
        // passes 0.5f.
        mDividerHeight = SizeUtils.dp2px(dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int top = 0;
        int childSize = parent.getChildCount();
        // Stops one short of the attached child count, so 3 rows get 2 dividers and 0 or 1 rows
        // get none. The last row keeps its empty gap.
        for (int i = 0; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            final float left = 0;
            final float right = parent.getWidth();
            final float bottom = child.getBottom() + top + mDividerHeight;
            c.drawRect(left, child.getBottom() + top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, mDividerHeight);
    }
}
