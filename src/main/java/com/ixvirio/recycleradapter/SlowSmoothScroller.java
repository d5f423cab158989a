/*
 * Smooth scroller whose speed is set by a tunable milliseconds-per-inch value.
 */
package com.ixvirio.recycleradapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SlowSmoothScroller extends LinearSmoothScroller {

    /**
     * Public, static and not final, so a change affects every instance.
     */
    public static float MILLISECONDS_PER_INCH = 200f;

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // For example, 200 / 400 dpi gives 0.5 ms per pixel.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

}
