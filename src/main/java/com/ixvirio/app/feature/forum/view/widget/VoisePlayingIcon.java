/*
 * Draws three static bars, bottom-aligned, in one fixed colour; nothing animates them.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small "now playing" mark of a lesson row: three bars of different heights.
 */
public class VoisePlayingIcon extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF6A8B);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / 5f;
        float[] heights = {0.5f, 1f, 0.7f};
        for (int i = 0; i < heights.length; i++) {
            // The width is cut into five slots, bars in slots 0, 2 and 4: at 50 by 40 pixels the
            // bars span x 0-10, 20-30 and 40-50 with tops at 20, 0 and 12.
            float left = barWidth * (2 * i);
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + barWidth, getHeight(), mPaint);
        }
    }
}
