/*
 * Draws a rounded-rectangle image over the view's whole padded area by filling rounded rects with
 * the supplied paints. The corner radius comes from a 4dp default, a raw pixel value, a styled
 * attribute or setCornerRadius. calculateBounds sets a border rect inset by half the border width.
 * It also sets an image rect that shrinks to nearly the border width unless the border overlays
 * it. The draw methods read the radius each call, so a changed radius applies on the next draw.
 */
package com.ixvirio.app.ui.component.view.shapeimage.shader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixvirio.app.ui.component.R;
import com.ixvirio.app.ui.component.view.shapeimage.IShapeView;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeHolder;

public class ShaderRoundRectShapeHolder extends ShapeHolder {
    /**
     * Holds dp only until a constructor replaces it with pixels.
     */
    private int cornerRadius = 4;
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();

    public ShaderRoundRectShapeHolder(Context context) {
        this.cornerRadius = dpToPix(context, cornerRadius);
    }

    public ShaderRoundRectShapeHolder(Context context, int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public ShaderRoundRectShapeHolder(Context context, TypedArray a) {
        this.cornerRadius = dpToPix(context, cornerRadius);
        // The converted 4dp value is the fallback when the attribute is absent.
        this.cornerRadius = a.getDimensionPixelSize(
                R.styleable.ShapeImageView_shapeImage_roundRectShapeHolder_cornerRadius, cornerRadius
        );
    }

    /**
     * Taken as pixels; no path is cached, so no bounds recalculation is needed.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private static int dpToPix(Context context, int sizeDp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 4dp at density 1.5 gives 6.
        return (int) (sizeDp * scale + 0.5f);
    }

    @Override
    public RectF calculateBounds(IShapeView shapeImageView) {
        int availableWidth = shapeImageView.getWidth() - shapeImageView.getPaddingLeft() - shapeImageView.getPaddingRight();
        int availableHeight = shapeImageView.getHeight() - shapeImageView.getPaddingTop() - shapeImageView.getPaddingBottom();

        final float left = shapeImageView.getPaddingLeft();
        final float top = shapeImageView.getPaddingTop();
        final int borderWidth = shapeImageView.getBorderWidth();
        mBorderRect.set(left, top, left + availableWidth, top + availableHeight);
        // Integer division drops odd halves: a 5px border insets 2, a 6px border insets 3.
        mBorderRect.inset(borderWidth / 2, borderWidth / 2);
        mDrawableRect.set(left, top, left + availableWidth, top + availableHeight);

        // Shrink the bitmap area inside the border unless the border overlays it.
        if (!shapeImageView.isBorderOverlay() && borderWidth > 0) {
            // With a 6px border the stroke covers 0 to 6px in from the outer edge, and the image
            // starts at 5px, overlapping it by one pixel.
            mDrawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }

        return mDrawableRect;
    }

    @Override
    public void drawFillBitmapBg(IShapeView shapeImageView, Canvas canvas, Paint bitmapBg) {
        canvas.drawRoundRect(mDrawableRect, cornerRadius, cornerRadius, bitmapBg);
    }

    @Override
    public void drawBitmapShape(IShapeView shapeImageView, Canvas canvas, Paint bitmapPaint) {
        // Uses the same rect and radius as the background fill, so the image covers it exactly.
        canvas.drawRoundRect(mDrawableRect, cornerRadius, cornerRadius, bitmapPaint);
    }

    @Override
    public void drawBorder(IShapeView shapeImageView, Canvas canvas, float borderWidth, Paint borderPaint) {
        // Border corners widen by the border width: radius 6 and border 4 give 10.
        canvas.drawRoundRect(mBorderRect, cornerRadius + borderWidth, cornerRadius + borderWidth, borderPaint);
    }
}
