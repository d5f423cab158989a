/*
 * Converts dp and sp to pixels with the system display metrics, and measures a View outside of
 * layout to read its width or height; both measured getters run a full measure pass through
 * measureView.
 */
package com.dorrotro.lib.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * 尺寸工具：dp/sp 与 px 的换算、View 的测量尺寸
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10 dp at density
        // 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getMeasuredWidth(View view) {
        // Each call measures again, so reading width and height costs two passes.
        return measureView(view)[0];
    }

    public static int getMeasuredHeight(View view) {
        return measureView(view)[1];
    }

    /** 按布局参数测量 View，返回 {宽, 高} */
    private static int[] measureView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view without layout params is measured as MATCH_PARENT wide and WRAP_CONTENT high.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED, so a fixed lp.width becomes EXACTLY that width while
        // MATCH_PARENT and WRAP_CONTENT both measure unbounded.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // Only a positive height is fixed; MATCH_PARENT, WRAP_CONTENT and 0 measure the height
        // unbounded.
        int heightSpec = lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
