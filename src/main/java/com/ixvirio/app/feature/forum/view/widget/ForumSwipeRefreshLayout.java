/*
 * Swipe-to-refresh layout whose spinner color comes from a theme attribute, with black as the
 * fallback when the theme does not define it.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvirio.app.feature.forum.R;

public class ForumSwipeRefreshLayout extends SwipeRefreshLayout {

    public ForumSwipeRefreshLayout(Context context) {
        super(context);
        // Resolves the attribute against the context's theme; the array is recycled right after
        // use, as TypedArray requires.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        setColorSchemeColors(typedArray.getColor(0, Color.BLACK));
        typedArray.recycle();
    }

    public ForumSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        setColorSchemeColors(typedArray.getColor(0, Color.BLACK));
        typedArray.recycle();
    }
}
