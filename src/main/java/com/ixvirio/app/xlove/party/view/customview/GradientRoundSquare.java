/*
 * Custom view that draws a 1dp rounded-rectangle outline whose stroke is a horizontal linear
 * gradient. The gradient shader is built from the colors array in onLayout, and onDraw only
 * strokes the shape with the shared paint.
 */
package com.ixvirio.app.xlove.party.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrotro.lib.utils.SizeUtils;

public class GradientRoundSquare extends View {

    /**
     * Defaults to two zeros, which makes a fully transparent gradient until setColors is called.
     */
    private int[] colors = new int[2];
    private Paint paint;

    public GradientRoundSquare(Context context) {
        this(context, null);
    }

    public GradientRoundSquare(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientRoundSquare(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    /**
     * Takes effect only if called before a layout pass that changes the bounds, because the shader
     * is rebuilt only in onLayout when changed is true.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();

        int strokeWidth = 1;
        strokeWidth = SizeUtils.dp2px(strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // Half the stroke width inset keeps the stroke inside the view. For example, with dp2px(1)
        // = 3, integer division gives an offset of 1.
        int offset = strokeWidth / 2;
        RectF rectF = new RectF(offset,offset,width - offset,height - offset);
        float rx = SizeUtils.dp2px(6f);
        float ry = SizeUtils.dp2px(6f);
        canvas.drawRoundRect(rectF, rx , ry ,paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed){
            // The gradient runs from x = 0 to the view width. Null positions spread the colors
            // evenly, and CLAMP repeats the edge colors outside that range.
            LinearGradient linearGradient = new LinearGradient(0f, 0f, getWidth(), 0f, colors, null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }
    }
}
