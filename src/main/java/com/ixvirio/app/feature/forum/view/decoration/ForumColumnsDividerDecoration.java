/*
 * Draws thin vertical separators between side-by-side columns in a RecyclerView. Each line is 1 px
 * wide and 18 dp tall and is centred on the child's height. It sits just right of every child
 * except one that ends a row and the last visible child. The colour comes from a theme attribute,
 * with a colour resource as fallback. getItemOffsets adds no space, so the lines are painted over
 * whatever gap the layout already leaves.
 */
package com.ixvirio.app.feature.forum.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

/**
 * desc : 分栏时的分割线
 */
public class ForumColumnsDividerDecoration extends RecyclerView.ItemDecoration {

    public final int mHeight;// 分割线高度
    public final int mWidth;// 分割线宽度
    public final int mItemCount;// RecyclerView的列数
    private final Paint mPaint;// 画笔

    public ForumColumnsDividerDecoration(Context context, int columns) {
        this.mHeight = ScreenUtils.dip2px(context, 18.0F);// 分割线的高度
        this.mWidth = 1;// 分割线的宽度
        this.mItemCount = columns;// RecyclerView的列数
        mPaint = new Paint();

        // Reads the theme's forum_columns_divider colour and falls back to the
        // forum_columns_divider colour resource when the attribute is unset.
        final TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{R.attr.forum_columns_divider});
        mPaint.setColor(styledAttributes.getColor(0, context.getResources().getColor(R.color.forum_columns_divider)));
        styledAttributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Rows are counted by child index. With 3 columns and 7 children, i=2 and i=5 end rows
            // and i=6 is last, so lines follow children 0, 1, 3 and 4.
            if ((i + 1) % mItemCount == 0 || i == childCount - 1) continue;
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams childLp = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // 分割线左边位置=view右边位置+layoutParams右margin
            int rectLeft = childView.getRight() + childLp.rightMargin;
            // The top and bottom are each inset by half of the leftover height. For a 100 px child
            // and mHeight 54, the inset is 23, so the line runs from 23 to 77 below the child's
            // top.
            c.drawRect(rectLeft, childView.getTop() + (childView.getHeight() - mHeight) / 2, rectLeft + mWidth, childView.getBottom() - (childView.getHeight() - mHeight) / 2, mPaint);
        }
    }
}
