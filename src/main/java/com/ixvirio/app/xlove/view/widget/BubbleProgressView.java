/*
 * All drawing happens in onDraw. It draws a full-width track, then a fill of the same height that
 * reaches progress times the width, then progressStr just above the fill's end. setProgress and
 * setProgressStr store their value and call invalidate. setProgressWithAnim drives setProgress
 * from 0 up to its target over 800 ms.
 */
package com.ixvirio.app.xlove.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar with a bubble of text above the progress end: the intimacy bar of the
 * chat love dialog. A progress outside 0..1 (or NaN) is clamped.
 */
public class BubbleProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String progressStr = "";
    private float progress;

    public BubbleProgressView(Context context) {
        this(context, null);
    }

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and scaled by density; the text is 12 dp.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#FFE3E7"));
        progressPaint.setColor(Color.parseColor("#FD5068"));
        textPaint.setColor(Color.parseColor("#FD5068"));
        textPaint.setTextSize(12 * density);
    }

    public void setProgressStr(String progressStr) {
        // A null text is stored as "", so measureText and drawText in onDraw always get a string.
        this.progressStr = progressStr == null ? "" : progressStr;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // NaN is checked first because Math.min(1f, NaN) returns NaN. Examples: 1.4 gives 1, -0.2
        // gives 0, and NaN gives 0.
        this.progress = Float.isNaN(progress) ? 0f : Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setProgressWithAnim(float progress) {
        float target = Float.isNaN(progress) ? 0f : Math.max(0f, Math.min(1f, progress));
        // The animation always starts from 0, not from the current progress. Each call starts a
        // new animator.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(800);
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float barHeight = 8 * density;
        // The bar sits on the bottom padding and the text goes above it. For example, with height
        // 40 px, density 2 and no padding, barHeight is 16 and top is 24.
        float top = getHeight() - barHeight - getPaddingBottom();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        rect.set(left, top, right, top + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, trackPaint);
        // Example: left 0, right 200 and progress 0.25 put the fill's end at 50.
        float end = left + (right - left) * progress;
        rect.set(left, top, end, top + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, progressPaint);
        float textWidth = textPaint.measureText(progressStr);
        // This centres the text on the fill's end but keeps it within the bar. With textWidth 40:
        // end 50 gives 30, end 10 gives max(0, -10) = 0, and end 200 gives min(180, 160) = 160.
        // Text wider than the bar starts at left.
        float x = Math.max(left, Math.min(end - textWidth / 2, right - textWidth));
        // The text baseline sits 6 dp above the top of the bar.
        canvas.drawText(progressStr, x, top - 6 * density, textPaint);
    }
}
