/*
 * Shapes an image into a circle by painting with the supplied paints instead of clipping.
 * calculateBounds centres the largest square inside the padding and stores a border rect and an
 * image rect, which the draw methods read, so it must run before them. When the border does not
 * overlay the image and is wider than zero, the image rect shrinks so the picture sits inside the
 * border. The background disc and the image disc both use that smaller radius.
 */
package com.dorrotro.feature.account.view.widget.shapeimage.shader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorrotro.feature.account.view.widget.shapeimage.IShapeView;
import com.dorrotro.feature.account.view.widget.shapeimage.ShapeHolder;

/**
 * 使用shader实现的圆形形状
 *
 */
public class ShaderCircleShapeHolder extends ShapeHolder {
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();

    @Override
    public RectF calculateBounds(IShapeView view) {

        final int availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        final int availableHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();

        final int sideLength = Math.min(availableWidth, availableHeight);

        final float left = view.getPaddingLeft() + (availableWidth - sideLength) / 2f;
        final float top = view.getPaddingTop() + (availableHeight - sideLength) / 2f;

        final int myBorderWidth = view.getBorderWidth();

        mBorderRect.set(left, top, left + sideLength, top + sideLength);
        mDrawableRect.set(left, top, left + sideLength, top + sideLength);

        if (!view.isBorderOverlay() && myBorderWidth > 0) {
            // Insets each side by one less than the border width: an 80px square with a 4px border
            // becomes 74px, radius 37, and a 1px border gives no inset at all.
            mDrawableRect.inset(myBorderWidth - 1.0f, myBorderWidth - 1.0f);
        }

        return mDrawableRect;
    }

    @Override
    public void drawFillBitmapBg(IShapeView view, Canvas canvas, Paint backgroundPaint) {
        final float drawableRadius = Math.min((mDrawableRect.width()), mDrawableRect.height()) / 2.0f;
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), drawableRadius, backgroundPaint);
    }

    @Override
    public void drawBitmapShape(IShapeView view, Canvas canvas, Paint bitmapPaint) {
        final float drawableRadius = Math.min((mDrawableRect.width()), mDrawableRect.height()) / 2.0f;
        // Draws the disc with bitmapPaint itself, so what appears inside depends entirely on what
        // that paint carries.
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), drawableRadius, bitmapPaint);
    }

    @Override
    public void drawBorder(IShapeView view, Canvas canvas, float borderWidth, Paint borderPaint) {
        final float borderRadius = Math.min((mBorderRect.height() - borderWidth), (mBorderRect.width() - borderWidth)) / 2.0f;
        canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), borderRadius, borderPaint);
    }
}
