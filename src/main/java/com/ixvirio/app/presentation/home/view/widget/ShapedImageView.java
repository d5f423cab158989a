/*
 * Clips the image to a circle or a rounded rectangle, rebuilt on every draw. The mode and radius
 * come from XML attributes at construction or from the setters. Each setter invalidates the view
 * so the next onDraw rebuilds the path. The path and rectangle are reused fields, so onDraw
 * allocates nothing.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvirio.app.R;

/**
 * 异形图片：按 shape_mode 把内容裁成圆形（circle）或圆角矩形（round_rect，圆角为 round_radius，默认 0 即直角）。
 */
public class ShapedImageView extends AppCompatImageView {
    public static final int SHAPE_MODE_ROUND_RECT = 1;
    public static final int SHAPE_MODE_CIRCLE = 2;

    /**
     * Any mode other than SHAPE_MODE_CIRCLE, not only ROUND_RECT, falls through to the rounded
     * rectangle in onDraw.
     */
    private int mShapeMode = SHAPE_MODE_ROUND_RECT;
    /**
     * In pixels, as getDimension returns it; 0 gives square corners.
     */
    private float mRadius;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            mShapeMode = a.getInt(R.styleable.ShapedImageView_shape_mode, SHAPE_MODE_ROUND_RECT);
            mRadius = a.getDimension(R.styleable.ShapedImageView_round_radius, 0);
            // Recycled right after reading, as TypedArray requires once its values have been read.
            a.recycle();
        }
    }

    public void setShapeMode(int shapeMode) {
        mShapeMode = shapeMode;
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mShapeMode == SHAPE_MODE_CIRCLE) {
            // The radius is half the shorter side. A 200x100 view gets a circle of radius 50
            // centred at (100, 50), cutting off both long ends.
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        // save and restoreToCount keep the clip to this draw, so later drawing on the same canvas
        // is not affected.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
