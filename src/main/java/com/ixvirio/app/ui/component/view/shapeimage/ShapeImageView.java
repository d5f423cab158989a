/*
 * Renders the ImageView as usual into an offscreen bitmap of the view's size, then paints that
 * bitmap through a shader in the shape the holder draws, with an optional fill behind it and a
 * border on top. The holder is a rounded rectangle built from the view's styled attributes unless
 * another is set. It recalculates its bounds whenever the size, the border width or the holder
 * itself changes. Border colour, border width and fill colour are kept here and handed to the
 * holder as paints, and the holder receives the view itself on every call.
 */
package com.ixvirio.app.ui.component.view.shapeimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixvirio.app.ui.component.R;
import com.ixvirio.app.ui.component.view.shapeimage.shader.ShaderRoundRectShapeHolder;

/**
 * 使用形状着色器切边的ImageView: the image as it would be drawn (scale type and all) is painted
 * through the shape holder, a rounded rectangle unless another holder is set.
 */
public class ShapeImageView extends AppCompatImageView implements IShapeView {

    private int mBorderColor = Color.BLACK;
    /**
     * 0 means no border is drawn.
     */
    private int mBorderWidth = 0;
    /**
     * Transparent means no fill is drawn.
     */
    private int mFillColor = Color.TRANSPARENT;
    private boolean mBorderOverlay;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeHolder mShapeHolder;
    /**
     * Offscreen copy of the plain image drawing; it is null until the next onDraw builds one at
     * the current size.
     */
    private Bitmap mFrame;
    private Canvas mFrameCanvas;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView, defStyleAttr, 0);
        // The styled attributes are read by the holder's constructor and recycled right after, so
        // the holder cannot keep the array.
        mShapeHolder = new ShaderRoundRectShapeHolder(context, a);
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Corner radius in pixels; applies while the shape is the rounded rectangle.
     */
    public void setCornerRadius(int radius) {
        // Once another holder has been set, this has no effect and triggers no redraw.
        if (mShapeHolder instanceof ShaderRoundRectShapeHolder) {
            ((ShaderRoundRectShapeHolder) mShapeHolder).setCornerRadius(radius);
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the bitmap makes onDraw rebuild it and its shader at the new size.
        mFrame = null;
        mShapeHolder.calculateBounds(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A bitmap of zero size cannot be created, so nothing is drawn until the view has a size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (mFrame == null) {
            mFrame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mFrameCanvas = new Canvas(mFrame);
            // Because the bitmap is the view's size, the CLAMP shader samples it pixel for pixel
            // at view coordinates.
            mBitmapPaint.setShader(new BitmapShader(mFrame, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            mShapeHolder.calculateBounds(this);
        }
        // Cleared each frame so transparent parts of the image do not show the previous drawing.
        mFrame.eraseColor(Color.TRANSPARENT);
        // ImageView's own drawing, with scale type, matrix and padding, goes into the offscreen
        // bitmap instead of the screen; the shader then samples it.
        super.onDraw(mFrameCanvas);
        if (mFillColor != Color.TRANSPARENT) {
            mFillPaint.setColor(mFillColor);
            // Fill is drawn first, the shaped image over it, and the border last.
            mShapeHolder.drawFillBitmapBg(this, canvas, mFillPaint);
        }
        mShapeHolder.drawBitmapShape(this, canvas, mBitmapPaint);
        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mShapeHolder.drawBorder(this, canvas, mBorderWidth, mBorderPaint);
        }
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
        mShapeHolder = shapeHolder;
        mShapeHolder.calculateBounds(this);
        invalidate();
    }

    @Override
    public int getBorderColor() {
        return mBorderColor;
    }

    @Override
    public void setBorderColor(@ColorInt int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    @Override
    public void setFillColor(@ColorInt int fillColor) {
        mFillColor = fillColor;
        invalidate();
    }

    @Override
    public int getBorderWidth() {
        return mBorderWidth;
    }

    @Override
    public void setBorderWidth(int strokeWidth) {
        mBorderWidth = strokeWidth;
        // Border width changes the shape's bounds, so the holder recalculates them before the
        // redraw.
        mShapeHolder.calculateBounds(this);
        invalidate();
    }
}
