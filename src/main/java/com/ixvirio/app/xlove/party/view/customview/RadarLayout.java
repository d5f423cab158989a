/*
 * Draws three expanding rings once start is called: a repeating linear animator writes fraction
 * from 0 to 1, and onDraw offsets each ring by a third of the cycle so they stay evenly spaced.
 * stop, hiding the view and detaching it each cancel the animator and clear fraction, and onDraw
 * draws nothing while the animator is null.
 */
package com.ixvirio.app.xlove.party.view.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The speaking ripple around a seat's avatar: rings that grow from the centre and fade out while
 * it runs.
 */
public class RadarLayout extends View {

    private static final int RINGS = 3;
    private static final long DURATION = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public RadarLayout(Context context) {
        this(context, null);
    }

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFFFD5068);
    }

    public void start() {
        // A second start while running is a no-op, so the cycle isn't restarted from zero.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0;
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any non-visible state stops the animator so it stops invalidating an unseen view;
        // showing it again needs another start.
        if (visibility != VISIBLE) {
            stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Ring i is shifted by i/3 and wrapped into 0..1: fraction 0.8 gives 0.8, 0.133 and
            // 0.467.
            float f = (fraction + i / (float) RINGS) % 1f;
            // Alpha falls linearly as a ring grows: f 0.25 gives alpha 191.
            paint.setAlpha((int) (255 * (1 - f)));
            // Radius runs from 60% to 100% of half the shorter side, so the largest ring reaches
            // the edge of that side.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.6f + 0.4f * f), paint);
        }
    }
}
