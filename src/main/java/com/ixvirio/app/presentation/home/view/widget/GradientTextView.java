/*
 * Text view whose glyphs are filled with a horizontal two-color linear gradient across the view's
 * width. The colors come from the gtvStartColor and gtvEndColor attributes or from the setters,
 * and both default to opaque black. Each change rebuilds the shader on the view's text paint, and
 * onSizeChanged rebuilds it for the new width.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvirio.app.R;

public class GradientTextView extends AppCompatTextView {

    private Shader shader;
    private Rect textRect;
    private int startColor;
    private int endColor;

    public GradientTextView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        textRect = new Rect();
        startColor = 0xFF000000;
        endColor = 0xFF000000;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
            startColor = ta.getColor(R.styleable.GradientTextView_gtvStartColor, startColor);
            endColor = ta.getColor(R.styleable.GradientTextView_gtvEndColor, endColor);
            ta.recycle();
        }
    }


    public void setStartColor(int color) {
        this.startColor = color;
        // Before layout getWidth() is 0; the gradient gets its real width when onSizeChanged runs.
        renderColor(getWidth());
    }

    public void setEndColor(int color) {
        this.endColor = color;
        renderColor(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        renderColor(w);
    }

    private void renderColor(int w) {
        TextPaint paint = getPaint();
        String mTextString = getText().toString();
        paint.getTextBounds(mTextString, 0, mTextString.length(), textRect);
        // Runs from startColor at x 0 to endColor at x w and repeats past w.
        shader = new LinearGradient(0, 0, w, 0, new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Until the first size change the shader is null, and the text draws with the paint as it
        // is.
        if (shader != null) {
            paint.setShader(shader);
        }
        super.onDraw(canvas);
    }
}
