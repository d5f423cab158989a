/*
 * Paints its text through a linear gradient while shimmering is set: the gradient is built once,
 * one view-width wide and placed just left of the view, then shifted right by gradientX on every
 * draw. Shimmer sets shimmering and animates gradientX; the colour setters drop the cached
 * gradient so the next draw rebuilds it with the new colours.
 */
package com.ixvirio.app.xlove.party.view.customview.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text shows a band of the reflection colour sweeping over the primary colour
 * while a Shimmer runs on it.
 */
public class ShimmerTextView extends AppCompatTextView {

    private int primaryColor;
    private int reflectionColor = 0xFFFFFFFF;
    private float gradientX;
    private boolean shimmering;
    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();

    public ShimmerTextView(Context context) {
        this(context, null);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the text colour the XML attributes set, since the super constructor has
        // already applied them.
        primaryColor = getCurrentTextColor();
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        setTextColor(primaryColor);
        // Nulling the cached gradient makes onDraw rebuild it with the new colour on the next
        // draw.
        gradient = null;
        invalidate();
    }

    public void setReflectionColor(int reflectionColor) {
        this.reflectionColor = reflectionColor;
        gradient = null;
        invalidate();
    }

    public boolean isShimmering() {
        return shimmering;
    }

    void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        if (!shimmering) {
            // Removing the shader restores plain text; without it the last gradient frame would
            // stay painted after the animation ends.
            getPaint().setShader(null);
        }
        invalidate();
    }

    public float getGradientX() {
        return gradientX;
    }

    /**
     * Public because Shimmer's ObjectAnimator finds it by the property name gradientX.
     */
    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && getWidth() > 0) {
            if (gradient == null) {
                // Spans -width to 0, so at gradientX 0 the band lies fully left of the text; with
                // width 300 and gradientX 450 the bright centre falls at x 300, the right edge.
                gradient = new LinearGradient(-getWidth(), 0, 0, 0,
                        new int[]{primaryColor, reflectionColor, primaryColor}, new float[]{0f, 0.5f, 1f},
                        Shader.TileMode.CLAMP);
            }
            matrix.setTranslate(gradientX, 0);
            gradient.setLocalMatrix(matrix);
            // Set on the paint before super.onDraw so the glyphs are drawn with it; CLAMP fills
            // everything outside the band with primaryColor.
            getPaint().setShader(gradient);
        }
        super.onDraw(canvas);
    }
}
