/*
 * Lays out the largest square centred inside the view's padding and shapes an image into a circle
 * by clipping, not by painting. calculateBounds fills two rects and a circular path, and the three
 * draw methods read them. It must therefore run after any size or padding change and before
 * drawing; until it runs, the rects are empty and the circle has zero radius. The background disc
 * and the clip share one radius, while the border circle is shrunk by half the border width.
 */
package com.dorrotro.feature.account.view.widget.shapeimage.cover;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.dorrotro.feature.account.view.widget.shapeimage.IShapeView;
import com.dorrotro.feature.account.view.widget.shapeimage.ShapeHolder;

public class CoverCircleShapeHolder extends ShapeHolder {

    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();
    private final Path path = new Path();

    @Override
    public RectF calculateBounds(IShapeView view) {

        final int availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        final int availableHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();

        // Side of the largest square that fits: a 200x100 view with 10px padding all round leaves
        // 180x80, so the side is 80. The next lines then give left = 10 + (180 - 80) / 2 = 60 and
        // top = 10, for a centre of (100, 50) and a radius of 40.
        final int sideLength = Math.min(availableWidth, availableHeight);

        final float left = view.getPaddingLeft() + (availableWidth - sideLength) / 2f;
        final float top = view.getPaddingTop() + (availableHeight - sideLength) / 2f;

        view.getBorderWidth();

        mBorderRect.set(left, top, left + sideLength, top + sideLength);
        mDrawableRect.set(left, top, left + sideLength, top + sideLength);

        final float borderRadius = Math.min((mDrawableRect.width()), mDrawableRect.height()) / 2.0f;
        path.reset();
        path.addCircle(mDrawableRect.centerX(),
                mDrawableRect.centerY(), borderRadius, Path.Direction.CW);

        return mDrawableRect;
    }

    @Override
    public void drawFillBitmapBg(IShapeView view, Canvas canvas, Paint backgroundPaint) {
        final float drawableRadius = Math.min((mDrawableRect.width()), mDrawableRect.height()) / 2.0f;
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), drawableRadius, backgroundPaint);
    }

    @Override
    public void drawBitmapShape(IShapeView view, Canvas canvas, Paint bitmapPaint) {
        // Only clips the canvas to the cached circle and draws nothing itself, so later drawing on
        // this canvas is confined to the circle until the canvas state is restored.
        canvas.clipPath(path);
    }

    @Override
    public void drawBorder(IShapeView view, Canvas canvas, float borderWidth, Paint borderPaint) {
        // Half the border width comes off the radius: a side of 80 with a 4px border gives a
        // radius of 38.
        final float borderRadius = Math.min((mBorderRect.height() - borderWidth), (mBorderRect.width() - borderWidth)) / 2.0f;
        canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), borderRadius, borderPaint);
    }

}
