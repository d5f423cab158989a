/*
 * Gives a FrameLayout and its children a shape mask held by a ShapeHolder, chosen from XML as a
 * circle or, for any other value, a rounded rectangle. The constructor reads styled attributes
 * into three paints, marks the view ready and calls setup, which asks the holder to recalculate
 * bounds from this view and invalidates. Drawing happens in dispatchDraw: the shape layer in the
 * cover color, an optional fill, the children, then an optional border. Size, padding, holder and
 * border-width changes re-run setup; color setters only update a paint and invalidate. Below API
 * 16 the layout draws on a software layer.
 */
package com.ixvirio.app.ui.component.view.shapeimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.ixvirio.app.ui.component.R;
import com.ixvirio.app.ui.component.view.shapeimage.cover.CoverCircleShapeHolder;
import com.ixvirio.app.ui.component.view.shapeimage.cover.CoverRoundRectShapeHolder;

/**
 * 使用形状遮罩切边的FrameLayout
 */
public class ShapeCoverLayout extends FrameLayout implements IShapeView  {


    /**
     * 样式，目前仅添加了圆形、圆角矩形
     */
    private static final int SHAPEHOLDER_CIRCLE = 0;
    private static final int SHAPEHOLDER_ROUNDRECT = 1;

    /**
     * 默认样式规则
     * 基本约定：无边框与背景填充色，背景层颜色一般与页面一致形成遮挡
     */
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    /**
     * Equal to Color.TRANSPARENT, so by default dispatchDraw skips the fill step.
     */
    private static final int DEFAULT_FILL_COLOR = 0x00000000;
    private static final int DEFAULT_COVER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final boolean DEFAULT_BORDER_OVERLAY = false;

    /**
     * 默认样式
     */
    private int mBorderColor = DEFAULT_BORDER_COLOR;
    private int mBorderWidth = DEFAULT_BORDER_WIDTH;
    private int mFillColor = DEFAULT_FILL_COLOR;
    private int mCoverColor = DEFAULT_COVER_COLOR;
    private boolean mBorderOverlay;


    private final Paint mBitmapPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mFillPaint = new Paint();


    private ShapeHolder mShapeHolder;
    /**
     * setup returns early until this is set, which keeps it from reaching a null holder before
     * construction finishes.
     */
    private boolean mReady;
    private boolean mSetupPending;

    public ShapeCoverLayout(Context context) {
        this(context, null);
    }

    public ShapeCoverLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ShapeCoverLayout, defStyleAttr, 0);

        mBorderWidth = a.getDimensionPixelSize(R.styleable.ShapeCoverLayout_shapeImage_border_width, 0);
        mBorderColor = a.getColor(R.styleable.ShapeCoverLayout_shapeImage_border_color, DEFAULT_BORDER_COLOR);
        mBorderOverlay = a.getBoolean(R.styleable.ShapeCoverLayout_shapeImage_border_overlay, DEFAULT_BORDER_OVERLAY);
        mFillColor = a.getColor(R.styleable.ShapeCoverLayout_shapeImage_fill_color, DEFAULT_FILL_COLOR);
        mCoverColor = a.getColor(R.styleable.ShapeCoverLayout_shapeImage_cover_color, DEFAULT_COVER_COLOR);

        // A missing attribute or any value other than 0 selects the rounded rectangle.
        int shapeType = a.getInt(R.styleable.ShapeCoverLayout_shapeImage_shapeHolder, SHAPEHOLDER_ROUNDRECT);

        if (shapeType != SHAPEHOLDER_CIRCLE){
            // This holder reads from the TypedArray, so it must be created before a.recycle().
            mShapeHolder = new CoverRoundRectShapeHolder(context, a);
        }else {
            mShapeHolder = new CoverCircleShapeHolder();
        }
        a.recycle();

        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setColor(mCoverColor);

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
        mFillPaint.setColor(mFillColor);

        mReady = true;

        // At construction the size is still 0 by 0, so this returns at the size check;
        // onSizeChanged performs the first real bounds calculation.
        setup();

        // 低于4.1时使用软件层绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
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

        // Both sides must be 0 to skip, so a layout with one nonzero dimension still gets bounds
        // calculated.
        if (getWidth() == 0 && getHeight() == 0){
            return;
        }
        mShapeHolder.calculateBounds(this);
        invalidate();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Restored to this count at the end so any clip or transform left by the holder does not
        // reach the parent's drawing.
        int saveCount = canvas.save();
        // 绘制遮罩层
        mShapeHolder.drawBitmapShape(this, canvas, mBitmapPaint);

        if (mFillColor != Color.TRANSPARENT) {
            mShapeHolder.drawFillBitmapBg(this, canvas, mFillPaint);
        }

        // 绘制子布局
        super.dispatchDraw(canvas);

        // 最后绘制边框，使其不被遮挡
        if (mBorderWidth > 0) {
            mShapeHolder.drawBorder(this, canvas, mBorderWidth, mBorderPaint);
        }

        // restore the canvas layers
        canvas.restoreToCount(saveCount);
    }



    @Override
    public boolean isBorderOverlay() {
        return mBorderOverlay;
    }

    @Override
    public void setBorderOverlay(boolean borderOverlay) {
        mBorderOverlay = borderOverlay;
    }

    @Override
    public void setShapeHolder(ShapeHolder shapeHolder) {
        // dispatchDraw calls the holder without a null check, so a null holder must not be passed.
        this.mShapeHolder = shapeHolder;
        setup();
    }

    @Override
    public int getBorderColor() {
        return mBorderColor;
    }

    @Override
    public void setBorderColor(@ColorInt int borderColor) {
        mBorderColor = borderColor;
        // Color does not change bounds, so the paint is updated and the view invalidated without
        // setup.
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    @Override
    public void setFillColor(@ColorInt int fillColor) {
        mFillColor = fillColor;
        mFillPaint.setColor(fillColor);
        invalidate();
    }

    public void setCoverColor(@ColorInt int coverColor) {
        mCoverColor = coverColor;
        mBitmapPaint.setColor(coverColor);
        invalidate();
    }

    public int getCoverColor() {
        return mCoverColor;
    }

    @Override
    public int getBorderWidth() {
        return mBorderWidth;
    }

    @Override
    public void setBorderWidth(int strokeWidth) {
        // Goes through setup so the holder can recompute bounds for the new width, which it can
        // read via getBorderWidth.
        mBorderWidth = strokeWidth;
        mBorderPaint.setStrokeWidth(strokeWidth);
        setup();
    }
}
