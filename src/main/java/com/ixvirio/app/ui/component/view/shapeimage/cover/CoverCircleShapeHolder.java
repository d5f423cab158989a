/*
 * Fits a centered square into the view's padded area and keeps a circle inscribed in it, both as a
 * rectangle and as a clip path. calculateBounds must run first, because the draw methods only read
 * the rects and the path it fills; before that the rects are empty and the radius is zero. The
 * bitmap step paints nothing; it only clips the canvas to the circle.
 */
package com.ixvirio.app.ui.component.view.shapeimage.cover;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvirio.app.ui.component.view.shapeimage.IShapeView;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeHolder;

public class CoverCircleShapeHolder extends ShapeHolder {

    @Override
    public void drawFillBitmapBg(IShapeView shapeImageView, Canvas canvas, Paint bitmapBg) {
        // Half the shorter side; the rect is square here, so a 100 by 100 rect gives radius 50.
        float radius = Math.min(mDrawableRect.width(), mDrawableRect.height()) / 2.0f;
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), radius, bitmapBg);
    }

    @Override
    public void drawBitmapShape(IShapeView shapeImageView, Canvas canvas, Paint bitmapPaint) {
        // Narrows the canvas's drawable region to the circle, so later drawing on this canvas
        // shows only inside it.
        canvas.clipPath(path);
    }

    @Override
    public void drawBorder(IShapeView shapeImageView, Canvas canvas, float borderWidth, Paint borderPaint) {
        // Removing the border width before halving keeps a centered stroke inside the square: a
        // 100px square with a 10px border gives radius 45, so the stroke spans 40 to 50.
        float radius = Math.min(mBorderRect.height() - borderWidth, mBorderRect.width() - borderWidth) / 2.0f;
        canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), radius, borderPaint);
    }

    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();
    private final Path path = new Path();

    @Override
    public RectF calculateBounds(IShapeView shapeImageView) {
        int availableWidth = shapeImageView.getWidth() - shapeImageView.getPaddingLeft() - shapeImageView.getPaddingRight();
        int availableHeight = shapeImageView.getHeight() - shapeImageView.getPaddingTop() - shapeImageView.getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        // Leftover space is split evenly: 200 by 120 available gives side 120 and left =
        // paddingLeft + 40.
        float left = shapeImageView.getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = shapeImageView.getPaddingTop() + (availableHeight - sideLength) / 2f;

        shapeImageView.getBorderWidth();
        mBorderRect.set(left, top, left + sideLength, top + sideLength);
        mDrawableRect.set(left, top, left + sideLength, top + sideLength);

        float radius = Math.min(mDrawableRect.width(), mDrawableRect.height()) / 2.0f;
        // Without reset, each layout pass would add another circle to the path.
        path.reset();
        path.addCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), radius, Path.Direction.CW);

        return mDrawableRect;
    }
}
