/*
 * Shapes an image into a rounded rectangle that fills the whole padded area, by clipping to a
 * cached path. The corner radius is fixed at construction: 4dp by default, an explicit pixel
 * value, or a styled attribute that falls back to 4dp. calculateBounds must run before drawing,
 * because it rebuilds both rects and the path from the view's current size, padding and border
 * width. The border rect is pulled in by half the border width, while the image rect and the clip
 * path are not.
 */
package com.dorrotro.feature.account.view.widget.shapeimage.cover;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.view.widget.shapeimage.IShapeView;
import com.dorrotro.feature.account.view.widget.shapeimage.ShapeHolder;

public class CoverRoundRectShapeHolder extends ShapeHolder {
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();
    private int cornerRadius;
    private Path path = new Path();

    public CoverRoundRectShapeHolder(Context context) {
        cornerRadius = dpToPix(context, 4);
    }

    public CoverRoundRectShapeHolder(Context context, int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }


    public CoverRoundRectShapeHolder(Context context, TypedArray a) {
        final int defaultCornerRadius = dpToPix(context, 4);
        cornerRadius = a.getDimensionPixelSize(R.styleable.ShapeCoverImageView_shapeImage_roundRectShapeHolder_cornerRadius, defaultCornerRadius);
    }

    /**
     * Rounds dp times screen density to the nearest pixel: 4dp at density 2.75 is 11.0, plus 0.5,
     * truncated to 11.
     */
    private static int dpToPix(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    public RectF calculateBounds(IShapeView view) {
        final int availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        final int availableHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();

        final float left = view.getPaddingLeft();
        final float top = view.getPaddingTop();

        final float right = availableWidth + left;
        final float bottom = availableHeight + top;

        final int myBorderWidth = view.getBorderWidth();

        mBorderRect.set(left, top, right, bottom);
        // Integer division drops the odd pixel, so a 5px border insets each side by 2.
        mBorderRect.inset(myBorderWidth / 2, myBorderWidth / 2);

        mDrawableRect.set(left, top, right, bottom);

        path.reset();
        path.addRoundRect(mDrawableRect, cornerRadius, cornerRadius, Path.Direction.CW);

        return mDrawableRect;
    }

    @Override
    public void drawFillBitmapBg(IShapeView view, Canvas canvas, Paint backgroundPaint) {
        canvas.drawRoundRect(mDrawableRect, cornerRadius, cornerRadius, backgroundPaint);
    }

    @Override
    public void drawBitmapShape(IShapeView view, Canvas canvas, Paint bitmapPaint) {
        canvas.clipPath(path);
    }

    @Override
    public void drawBorder(IShapeView view, Canvas canvas, float borderWidth, Paint borderPaint) {
        // The corner radius grows by the full border width, 11 and 4 giving 15, on a rect that was
        // inset by only half of that width.
        canvas.drawRoundRect(mBorderRect, cornerRadius + borderWidth, cornerRadius + borderWidth, borderPaint);
    }
}
