/*
 * Replaces a range of text with the same text, drawn at its own size and color over a rounded
 * colored box. getSize reserves the text width plus padding on each side, and draw uses the same
 * width for the box, so the box fits the reserved space.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorRes;

import com.ixvirio.app.utils.extras.ScreenUtils;

public class RoundedBackgroundSpan extends ReplacementSpan {
    /**
     * Only a starting default; both constructors overwrite mRadius.
     */
    private static int CORNER_RADIUS = 8;
    private int mBackgroundColor = 0;
    private int mTextColor = 0;
    private int mRadius = CORNER_RADIUS;
    private int mPadding;
    private int mTextSize;

    /**
     * Color arguments are resource ids resolved here; padding defaults to 3 dip converted to
     * pixels.
     */
    public RoundedBackgroundSpan(Context context, @ColorRes int bgColor, @ColorRes int textColor, int textSize, int radius) {
        this.mBackgroundColor = context.getResources().getColor(bgColor);
        this.mTextColor = context.getResources().getColor(textColor);
        this.mTextSize = textSize;
        this.mRadius = radius;

        mPadding = ScreenUtils.dip2px(context, 3);
    }

    public RoundedBackgroundSpan(Context context, @ColorRes int bgColor, @ColorRes int textColor, int textSize, int radius, int padding) {
        this.mBackgroundColor = context.getResources().getColor(bgColor);
        this.mTextColor = context.getResources().getColor(textColor);
        this.mTextSize = textSize;
        this.mRadius = radius;
        mPadding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width is measured at mTextSize on a copy of the paint, and includes the box
        // padding on both sides.
        Paint measurePaint = new Paint(paint);
        measurePaint.setTextSize(mTextSize);
        return Math.round(measureText(measurePaint, text, start, end) + 2 * mPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Sets the size on the passed paint so the width measured here matches the one measured in
        // getSize.
        paint.setTextSize(mTextSize);
        // The box spans the measured width plus padding on both sides. Its top is pushed down by
        // one padding, and its bottom is at top plus text size plus 6 plus twice the padding.
        // Example: top 0, size 30 and padding 6 give a box from y 6 to y 48.
        RectF rect = new RectF(x, top + mPadding, x + measureText(paint, text, start, end) + 2 * mPadding, top + mTextSize + 6
                + mPadding * 2);
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(mTextColor);
        // Text starts one padding to the right of x, with the baseline raised by 2 pixels.
        canvas.drawText(text, start, end, x + mPadding, y - 2, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }
}
