/*
 * Draws a thin grey divider under RecyclerView items: getItemOffsets reserves the divider height
 * below every item, and onDraw paints a full-width rectangle into that gap.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.utils.extras.ScreenUtils;

public class ForumItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();
    private int mDividerHeight;

    public ForumItemDecoration(Context context) {
        mPaint.setColor(Color.parseColor("#d7d8d5"));
        // 0.67 dip converted to pixels; the same value sizes both the reserved gap and the painted
        // bar.
        mDividerHeight = ScreenUtils.dip2px(context,0.67f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count =parent.getChildCount();
        // Stops before the last visible child, so no line is drawn under it even though its gap is
        // still reserved.
        for(int i=0;i<count-1;i++){
            View child = parent.getChildAt(i);
            c.drawRect(0,child.getBottom(), parent.getWidth(), child.getBottom()+mDividerHeight, mPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mDividerHeight;
    }
}
