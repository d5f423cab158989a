/*
 * Overrides only onDraw. It reuses the view's own paint and text color for both drawing passes,
 * changing them just for the first pass.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边文字：先以描边色画一遍粗描边，再画正文（用于连击数字）。
 */
public class MagicTextView extends AppCompatTextView {
    private static final int STROKE_COLOR = 0xFFFFFFFF;
    private static final float STROKE_WIDTH_DP = 2f;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved first because setTextColor below overwrites it for the stroke pass.
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // Converts 2 dp to pixels; on a screen with density 3 the stroke is 6 px wide.
        paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        setTextColor(STROKE_COLOR);
        super.onDraw(canvas);
        // The style goes back to FILL first; otherwise the second pass would also be drawn as a
        // stroke.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);
        super.onDraw(canvas);
    }
}
