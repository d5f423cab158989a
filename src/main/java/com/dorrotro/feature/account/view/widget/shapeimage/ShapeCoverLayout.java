/*
 * A FrameLayout that draws a ShapeHolder-defined shape around its children: a cover shape, then an
 * optional fill, the children, and an optional border on top. XML attributes set the colors,
 * border width and shape: 0 gives a circle and any other value a rounded rectangle. setup asks the
 * holder to recompute bounds when size, padding, border width or the holder changes. Color setters
 * only refresh their paint and invalidate.
 */
package com.dorrotro.feature.account.view.widget.shapeimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.view.widget.shapeimage.cover.CoverCircleShapeHolder;
import com.dorrotro.feature.account.view.widget.shapeimage.cover.CoverRoundRectShapeHolder;

public class ShapeCoverLayout extends FrameLayout implements IShapeView {
    private boolean mBorderOverlay;
    private final static int SHAPEHOLDER_CIRCLE = 0;
    private final static int SHAPEHOLDER_ROUNDRECT = 1;

    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;
    private static final boolean DEFAULT_BORDER_OVERLAY = false;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_COVER_COLOR = Color.BLACK;

    private int mBorderColor = DEFAULT_BORDER_COLOR;
    private int mBorderWidth = DEFAULT_BORDER_WIDTH;
    private int mFillColor = DEFAULT_FILL_COLOR;
    private int mCoverColor = DEFAULT_COVER_COLOR;

    private final Paint mBitmapPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mFillPaint = new Paint();


    private ShapeHolder mShapeHolder;
    /**
     * Set only at the end of the constructor, so setup calls made earlier, while mShapeHolder may
     * still be null, return at once.
     */
    private boolean mReady;
    private boolean mSetupPending;

    public ShapeCoverLayout(Context context) {
        this(context, null);
    }

    public ShapeCoverLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeCoverLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeCoverLayout, defStyle, 0);
        // When an attribute is absent it takes its DEFAULT_ value: no border, a transparent fill,
        // a black cover.
        mBorderWidth = ta.getDimensionPixelSize(R.styleable.ShapeCoverLayout_shapeImage_border_width, DEFAULT_BORDER_WIDTH);
        mBorderColor = ta.getColor(R.styleable.ShapeCoverLayout_shapeImage_border_color, DEFAULT_BORDER_COLOR);
        mBorderOverlay = ta.getBoolean(R.styleable.ShapeCoverLayout_shapeImage_border_overlay, DEFAULT_BORDER_OVERLAY);
        mFillColor = ta.getColor(R.styleable.ShapeCoverLayout_shapeImage_fill_color, DEFAULT_FILL_COLOR);
        mCoverColor = ta.getColor(R.styleable.ShapeCoverLayout_shapeImage_cover_color, DEFAULT_COVER_COLOR);
        int shapeHolder = ta.getInt(R.styleable.ShapeCoverLayout_shapeImage_shapeHolder, SHAPEHOLDER_ROUNDRECT);
        // Any value other than 0, including the default SHAPEHOLDER_ROUNDRECT of 1, selects the
        // rounded rectangle.
        if (shapeHolder != 0) {
            // The rounded-rect holder is given ta, so it is created before ta.recycle() runs.
            mShapeHolder = new CoverRoundRectShapeHolder(context, ta);
        } else {
            mShapeHolder = new CoverCircleShapeHolder();
        }

        ta.recycle();
        mBitmapPaint.setAntiAlias(true);
        // The cover color lives on mBitmapPaint, which goes to drawBitmapShape first in each
        // dispatchDraw.
        mBitmapPaint.setColor(mCoverColor);

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
        mFillPaint.setColor(mFillColor);
        mReady = true;
        // The size is usually still zero here, so this call returns early, and onSizeChanged
        // computes the first bounds.
        setup();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Below JELLY_BEAN the layout and its children render through a software layer instead
            // of the default layer type.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        setup();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        setup();
    }

    private void setup() {
        if (!mReady) {
            mSetupPending = true;
            return;
        }
        // Skipped only when both sides are 0.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // The returned bounds are discarded; the holder gets this view again in every draw call.
        mShapeHolder.calculateBounds(this);
        invalidate();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save and restoreToCount pair confines any clipping or transform the holder makes to
        // this pass.
        int saveCount = canvas.save();
        mShapeHolder.drawBitmapShape(this, canvas, mBitmapPaint);

        // Skipped for the default transparent fill.
        if (mFillColor != Color.TRANSPARENT) {
            mShapeHolder.drawFillBitmapBg(this, canvas, mFillPaint);
        }

        // Children draw between the fill and the border, so the border overlaps them.
        super.dispatchDraw(canvas);

        // With width 0, the default, no border is drawn.
        if (mBorderWidth > 0) {
            mShapeHolder.drawBorder(this, canvas, mBorderWidth, mBorderPaint);
        }
        canvas.restoreToCount(saveCount);
    }


    public boolean isBorderOverlay() {
        return mBorderOverlay;
    }

    public void setBorderOverlay(boolean mBorderOverlay) {
        // Only records the flag for holders to read; no bounds update or redraw follows.
        this.mBorderOverlay = mBorderOverlay;
    }

    @Override
    public void setShapeHolder(ShapeHolder shapeHolder) {
        mShapeHolder = shapeHolder;
        setup();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(@ColorInt int mBorderColor) {
        this.mBorderColor = mBorderColor;
        mBorderPaint.setColor(mBorderColor);
        // Color does not affect bounds, so only a redraw is requested.
        invalidate();
    }


    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(@ColorInt int fillColor) {
        mFillColor = fillColor;
        mFillPaint.setColor(fillColor);
        invalidate();
    }

    public void setCoverColor(@ColorInt int coverColor) {
        mCoverColor = coverColor;
        mBitmapPaint.setColor(mCoverColor);
        invalidate();
    }

    public int getCoverColor() {
        return mCoverColor;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(int mBorderWidth) {
        this.mBorderWidth = mBorderWidth;
        mBorderPaint.setStrokeWidth(mBorderWidth);
        // The border width can change the bounds, so setup recomputes them and then invalidates.
        setup();
    }

}
