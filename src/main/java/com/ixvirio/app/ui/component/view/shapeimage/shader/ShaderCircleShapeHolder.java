/*
 * Draws a circular image by filling circles with the supplied paints rather than clipping the
 * canvas. calculateBounds centers a square in the padded area. The border rect stays the full
 * square. The image rect shrinks to nearly the border width unless the view overlays the border.
 * The draw methods read both rects, so bounds must be computed first.
 */
package com.ixvirio.app.ui.component.view.shapeimage.shader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixvirio.app.ui.component.view.shapeimage.IShapeView;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeHolder;

public class ShaderCircleShapeHolder extends ShapeHolder {

    @Override
    public void drawFillBitmapBg(IShapeView shapeImageView, Canvas canvas, Paint bitmapBg) {
        // Uses the image rect, so with an inset border the background sits inside it.
        float radius = Math.min(mDrawableRect.width(), mDrawableRect.height()) / 2.0f;
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), radius, bitmapBg);
    }

    @Override
    public void drawBitmapShape(IShapeView shapeImageView, Canvas canvas, Paint bitmapPaint) {
        float radius = Math.min(mDrawableRect.width(), mDrawableRect.height()) / 2.0f;
        // The image appears only through what bitmapPaint carries, as a circle filling the image
        // rect.
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), radius, bitmapPaint);
    }

    @Override
    public void drawBorder(IShapeView shapeImageView, Canvas canvas, float borderWidth, Paint borderPaint) {
        // A 100px square with a 4px border gives radius 48, so the stroke spans 46 to 50 from the
        // center.
        float radius = Math.min(mBorderRect.height() - borderWidth, mBorderRect.width() - borderWidth) / 2.0f;
        canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), radius, borderPaint);
    }

    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();

    @Override
    public RectF calculateBounds(IShapeView shapeImageView) {
        int availableWidth = shapeImageView.getWidth() - shapeImageView.getPaddingLeft() - shapeImageView.getPaddingRight();
        int availableHeight = shapeImageView.getHeight() - shapeImageView.getPaddingTop() - shapeImageView.getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        // Centers the square: 200 by 120 available gives side 120, offset 40 horizontally and 0
        // vertically.
        float left = shapeImageView.getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = shapeImageView.getPaddingTop() + (availableHeight - sideLength) / 2f;

        final int borderWidth = shapeImageView.getBorderWidth();
        mBorderRect.set(left, top, left + sideLength, top + sideLength);
        mDrawableRect.set(left, top, left + sideLength, top + sideLength);

        // Shrink the bitmap area inside the border unless the border overlays it.
        if (!shapeImageView.isBorderOverlay() && borderWidth > 0) {
            // One pixel less than the border: border 4 insets 3 per side, so the 100px square
            // becomes 94 and the image radius 47 overlaps the stroke's inner edge at 46 by one
            // pixel.
            mDrawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }
        return mDrawableRect;
    }
}
