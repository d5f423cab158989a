/*
 * Sets the vertical gap under each list row from its view type and the next row's type, then draws
 * 1 px lines in onDrawOver. Type-1 rows get the full mHeight gap only before a row of another
 * type, otherwise a 1 px gap. Types 273 and 272, and the row just before a trailing 273, get none.
 * Type-5 rows get 1 px before a type-7 row. Only the first row gets a top gap, and only if it is
 * not type 5 or 272. Each child left with a non-zero bottom decoration gets a line just above and
 * just below it.
 */
package com.ixvirio.app.feature.forum.view.decoration;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;

public class ForumListDividerDecoration extends RecyclerView.ItemDecoration {
    public final int mHeight;
    /**
     * This 1 px serves as both the small gap and the line thickness.
     */
    private int mDividerHeight;
    /**
     * Created lazily on the first draw, because the constructor has no context to read the theme
     * from.
     */
    private Drawable mDivider;

    public ForumListDividerDecoration(int height) {
        this.mHeight = height;
        this.mDividerHeight = 1;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = parent.getAdapter().getItemCount();
        final int position = parent.getChildAdapterPosition(view);
        int type = parent.getAdapter().getItemViewType(position);
        if (1 == type) {
            // For three type-1 rows followed by a type-5 row, the first two get 1 px and the third
            // gets mHeight.
            if (position + 1 < itemCount && parent.getAdapter().getItemViewType(position + 1) != 1) {
                outRect.bottom = mHeight;
            } else {
                outRect.bottom = mDividerHeight;
            }
        } else if (273 == type) {
            outRect.bottom = 0;
        } else if (itemCount > 1 && position == itemCount - 2 && parent.getAdapter().getItemViewType(itemCount - 1) == 273) {
            outRect.bottom = 0;
        } else if (5 == type) {
            if (position + 1 < parent.getAdapter().getItemCount() && parent.getAdapter().getItemViewType(position + 1) == 7) {
                outRect.bottom = mDividerHeight;
            } else {
                outRect.bottom = mHeight;
            }
        } else if (272 == type) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = mHeight;
        }
        if (position == 0 && (5 != type) && (272 != type)) {
            outRect.top = mHeight;
        } else {
            outRect.top = 0;
        }
        outRect.left = 0;
        outRect.right = 0;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (mDivider == null) {
            TypedArray a = parent.getContext().getTheme().obtainStyledAttributes(
                    new int[]{R.attr.forum_list_divider_style});
            mDivider = new ColorDrawable(a.getColor(0, Color.GRAY));//默认分割线颜色
            a.recycle();
        }
        int left;
        int right;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            left = child.getLeft();
            right = child.getRight();
            // This is the combined bottom inset from all decorations; rows where it is zero get no
            // lines.
            int bottomH = layoutManager.getBottomDecorationHeight(child);
            if (bottomH > 0) {
                // The line sits in the pixel just above the child, which falls inside the previous
                // row's bottom gap.
                int top = child.getTop() - mDividerHeight;
                int bottom = top + mDividerHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
                //bottom线
                top = child.getBottom();
                bottom = top + mDividerHeight;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

}
