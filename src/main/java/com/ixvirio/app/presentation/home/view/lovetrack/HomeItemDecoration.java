/*
 * Spaces RecyclerView rows apart and paints a divider into each gap, with tags on each row view
 * choosing the style. getItemOffsets reserves the bottom gap and onDraw fills it. A row without a
 * String tag under tag_home_item_decoration gets the default gray divider, "no_divider" gets
 * neither gap nor line, and "special_divider" may take its height and color from two more tags.
 * Both methods read the same tags, so they should be set when the row is bound.
 */
package com.ixvirio.app.presentation.home.view.lovetrack;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Tag values compared in both onDraw and getItemOffsets; any other String tag gives no gap and
     * no divider.
     */
    public static final String TAG_NO_DIVIDER = "no_divider";
    public static final String TAG_SPECIAL_DIVIDER = "special_divider";

    private Paint mPaint = new Paint();
    /**
     * Shared by all special dividers, so its color is reset before each use.
     */
    private Paint mSpecialPaint;
    private int mDividerHeight;

    public HomeItemDecoration() {
        mPaint.setColor(Color.parseColor("#d7d8d5"));
        mSpecialPaint = new Paint();
        mDividerHeight = ScreenUtils.dip2px(0.67f);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        // Stops before the last attached child, so no divider is painted under it.
        for (int i = 0; i < count - 1; ++i) {
            View view = parent.getChildAt(i);
            if (view.getTag(R.id.tag_home_item_decoration) != null && view.getTag(R.id.tag_home_item_decoration) instanceof String) {
                String tag = (String) view.getTag(R.id.tag_home_item_decoration);
                switch (tag) {
                    case TAG_NO_DIVIDER:
                        break;
                    case TAG_SPECIAL_DIVIDER:
                        int dividerHeight = mDividerHeight;
                        if (view.getTag(R.id.tag_home_item_decoration_height) != null) {
                            dividerHeight = (int) view.getTag(R.id.tag_home_item_decoration_height);
                        }
                        // Reset to the default gray first; otherwise the color tag of an earlier
                        // row would carry over to a row without one.
                        mSpecialPaint.setColor(Color.parseColor("#d7d8d5"));
                        if (view.getTag(R.id.tag_home_item_decoration_color) != null) {
                            mSpecialPaint.setColor((int) view.getTag(R.id.tag_home_item_decoration_color));
                        }
                        // Fills the full parent width from the row's bottom edge down by the
                        // divider height, the area opened by getItemOffsets.
                        c.drawRect(0, view.getBottom(), parent.getWidth(), view.getBottom() + dividerHeight, mSpecialPaint);
                        break;
                    default:
                }
            } else {
                c.drawRect(0, view.getBottom(), parent.getWidth(), view.getBottom() + mDividerHeight, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view.getTag(R.id.tag_home_item_decoration) == null || !(view.getTag(R.id.tag_home_item_decoration) instanceof String)) {
            outRect.bottom = mDividerHeight;
            return;
        }
        String tag = (String) view.getTag(R.id.tag_home_item_decoration);
        switch (tag) {
            case TAG_NO_DIVIDER:
                outRect.bottom = 0;
                break;
            case TAG_SPECIAL_DIVIDER:
                // Starts from the default height. The height tag replaces it only when it is an
                // Integer, so a tag of any other type keeps the default.
                outRect.bottom = mDividerHeight;
                if (view.getTag(R.id.tag_home_item_decoration_height) == null)
                    return;
                if (view.getTag(R.id.tag_home_item_decoration_height) instanceof Integer) {
                    outRect.bottom = (int) view.getTag(R.id.tag_home_item_decoration_height);
                    return;
                }
                break;
            default:
        }
    }

}
