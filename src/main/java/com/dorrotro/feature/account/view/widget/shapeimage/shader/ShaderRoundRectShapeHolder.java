/*
 * Rounded-rectangle counterpart of the shader circle: the image and its background are painted as
 * rounded rects with the supplied paints over the whole padded area, and the border is drawn on a
 * separate rect. calculateBounds stores both rects and must run before the draw methods that read
 * them. With a non-overlay border wider than zero, the image rect shrinks by one less than the
 * border width on each side, so a 4px border insets it 3px.
 */
package com.dorrotro.feature.account.view.widget.shapeimage.shader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.view.widget.shapeimage.IShapeView;
import com.dorrotro.feature.account.view.widget.shapeimage.ShapeHolder;

/**
 * 圆角矩形抠图
 *
 */

public class ShaderRoundRectShapeHolder extends ShapeHolder {
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();
    private int cornerRadius;

    public ShaderRoundRectShapeHolder(Context context) {
        cornerRadius = dpToPix(context, 4);
    }

    public ShaderRoundRectShapeHolder(Context context, int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * No path is cached here, because each draw reads cornerRadius directly. A new value therefore
     * applies from the next draw without recalculating bounds.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public ShaderRoundRectShapeHolder(Context context, TypedArray a) {

        final int defaultCornerRadius = dpToPix(context, 4);
        // Reads the ShapeImageView attribute, not the ShapeCoverImageView one used by the cover
        // variant, and falls back to 4dp converted by dpToPix.
        cornerRadius = a.getDimensionPixelSize(R.styleable.ShapeImageView_shapeImage_roundRectShapeHolder_cornerRadius, defaultCornerRadius);
    }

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
        // Half the border width by integer division, so a 5px border insets each side by 2.
        mBorderRect.inset(myBorderWidth / 2, myBorderWidth / 2);

        mDrawableRect.set(left, top, right, bottom);
        if (!view.isBorderOverlay() && myBorderWidth > 0) {
            mDrawableRect.inset(myBorderWidth - 1.0f, myBorderWidth - 1.0f);
        }

        return mDrawableRect;
    }

    @Override
    public void drawFillBitmapBg(IShapeView view, Canvas canvas, Paint backgroundPaint) {
        canvas.drawRoundRect(mDrawableRect, cornerRadius, cornerRadius, backgroundPaint);
    }

    @Override
    public void drawBitmapShape(IShapeView view, Canvas canvas, Paint bitmapPaint) {
        canvas.drawRoundRect(mDrawableRect, cornerRadius, cornerRadius, bitmapPaint);
    }

    @Override
    public void drawBorder(IShapeView view, Canvas canvas, float borderWidth, Paint borderPaint) {
        // The border corners use cornerRadius plus the full border width, for example 11 + 4 = 15.
        canvas.drawRoundRect(mBorderRect, cornerRadius + borderWidth, cornerRadius + borderWidth, borderPaint);
    }
}
