/*
 * Gives the view's whole padded area a rounded-rectangle shape by clipping the canvas to a
 * rounded-rect path, plus a rounded background fill and border. The corner radius comes from a 4dp
 * default, a raw pixel value, or a styled attribute that falls back to the 4dp value.
 * calculateBounds builds the image rect, a border rect and the path, and must run before the draw
 * methods that read them.
 */
package com.ixvirio.app.ui.component.view.shapeimage.cover;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvirio.app.ui.component.R;
import com.ixvirio.app.ui.component.view.shapeimage.IShapeView;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeHolder;

public class CoverRoundRectShapeHolder extends ShapeHolder {
    /**
     * Holds dp only until a constructor replaces it with pixels.
     */
    private int cornerRadius = 4;
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();
    private Path path = new Path();

    public CoverRoundRectShapeHolder(Context context) {
        this.cornerRadius = dpToPix(context, cornerRadius);
    }

    public CoverRoundRectShapeHolder(Context context, int cornerRadius) {
        // Taken as pixels, with no dp conversion.
        this.cornerRadius = cornerRadius;
    }

    public CoverRoundRectShapeHolder(Context context, TypedArray a) {
        // Converting first makes the 4dp value the pixel fallback when the attribute is absent.
        this.cornerRadius = dpToPix(context, cornerRadius);
        this.cornerRadius = a.getDimensionPixelSize(
                R.styleable.ShapeCoverImageView_shapeImage_roundRectShapeHolder_cornerRadius, cornerRadius
        );
    }

    private static int dpToPix(Context context, int sizeDp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 4dp at density 2.625 is 10.5, giving 11.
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
        // Half the border width, so a stroke centered on this edge stays inside the view; integer
        // division drops the odd half, so a 5px border insets 2.
        mBorderRect.inset(borderWidth / 2, borderWidth / 2);
        mDrawableRect.set(left, top, left + availableWidth, top + availableHeight);

        // Reset keeps earlier layouts' shapes out of the clip path.
        path.reset();
        path.addRoundRect(mDrawableRect, cornerRadius, cornerRadius, Path.Direction.CW);

        return mDrawableRect;
    }

    @Override
    public void drawFillBitmapBg(IShapeView shapeImageView, Canvas canvas, Paint bitmapBg) {
                canvas.drawRoundRect(mDrawableRect, cornerRadius, cornerRadius, bitmapBg);
    }

    @Override
    public void drawBitmapShape(IShapeView shapeImageView, Canvas canvas, Paint bitmapPaint) {
        canvas.clipPath(path);
    }

    @Override
    public void drawBorder(IShapeView shapeImageView, Canvas canvas, float borderWidth, Paint borderPaint) {

        // Border corners are wider than the image's by the border width: radius 11 and border 4
        // give 15.
        canvas.drawRoundRect(mBorderRect, cornerRadius + borderWidth, cornerRadius + borderWidth, borderPaint);
    }
}
