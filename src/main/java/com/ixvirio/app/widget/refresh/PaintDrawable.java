/*
 * Base drawable that keeps one fill Paint, opaque light grey by default, and redraws itself
 * whenever its color, alpha or color filter changes.
 */
package com.ixvirio.app.widget.refresh;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws with one anti-aliased fill paint; subclasses draw their shape with mPaint.
 */
public abstract class PaintDrawable extends Drawable {

    protected final Paint mPaint = new Paint();

    protected PaintDrawable() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        // Paint.setColor also takes alpha from the color, so calling it replaces an earlier
        // setAlpha.
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because alpha and anti-aliased edges can leave pixels partly
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
