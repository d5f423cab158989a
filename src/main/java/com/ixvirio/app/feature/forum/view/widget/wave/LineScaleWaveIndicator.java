/*
 * Draws a row of rounded bars whose heights pulse, as an animatable drawable. start() builds the
 * animators through createAnimation(). Each animator writes its bar's entry in scaleYFloats and
 * asks for a redraw, and draw() lays the bars out inside the bounds from those values. stop()
 * cancels the animators and drops the list, which is the only thing isRunning() reads, so a start
 * after a stop builds a fresh set.
 */
package com.ixvirio.app.feature.forum.view.widget.wave;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Four vertical bars that scale in y, one after another, like a sound wave. scaleYFloats holds
 * each bar's current height (0..1), waveFloats each bar's start delay in ms; the bars take the
 * colours of colorSegments in turn.
 */
public class LineScaleWaveIndicator extends Drawable implements Animatable {
    protected final float[] scaleYFloats = new float[]{1, 1, 1, 1};
    protected final long[] waveFloats = new long[]{100, 200, 300, 400};
    private final int[] mColorSegments;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Animator> mAnimators;

    public LineScaleWaveIndicator(int[] colorSegments) {
        mColorSegments = colorSegments;
    }

    /**
     * Starts one looping animator per bar and returns them all running.
     */
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < scaleYFloats.length; i++) {
            final int index = i;
            // Each cycle runs from full height down to 40% and back in 1000 ms and repeats
            // forever. Because every bar has the same duration, the different start delays keep
            // the bars out of step for as long as they run, so the dip travels across the row.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.4f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(waveFloats[i]);
            scaleAnim.addUpdateListener(animation -> {
                // The loop variable can't be captured by the lambda, so its value is copied into a
                // final local first.
                scaleYFloats[index] = (float) animation.getAnimatedValue();
                // The redraw is routed through postInvalidate rather than invalidateSelf directly,
                // so a subclass can override how it is requested.
                postInvalidate();
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }

    protected void postInvalidate() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Bars and the gaps between them share the width equally: n bars and n-1 gaps make 2n-1
        // slots. For 4 bars in 70 px that is 7 slots of 10 px, with bars starting at 0, 20, 40 and
        // 60.
        float width = getBounds().width() / (scaleYFloats.length * 2f - 1);
        float height = getBounds().height();
        for (int i = 0; i < scaleYFloats.length; i++) {
            // With no colours given, the paint keeps its current colour. Otherwise the colours
            // cycle by bar index, so two colours alternate across the four bars.
            if (mColorSegments != null && mColorSegments.length > 0) {
                mPaint.setColor(mColorSegments[i % mColorSegments.length]);
            }
            float left = getBounds().left + width * 2 * i;
            float barHeight = height * scaleYFloats[i];
            // Centres the bar vertically. With height 100 and scale 0.4, barHeight is 40 and top
            // is 30, leaving 30 px above and below.
            float top = getBounds().top + (height - barHeight) / 2;
            // A corner radius of half the bar width gives fully rounded ends.
            canvas.drawRoundRect(new RectF(left, top, left + width, top + barHeight), width / 2, width / 2, mPaint);
        }
    }

    @Override
    public void start() {
        // Without this guard, a second start would create another set of animators on top of the
        // running ones.
        if (!isRunning()) {
            mAnimators = createAnimation();
        }
    }

    @Override
    public void stop() {
        if (mAnimators != null) {
            for (Animator animator : mAnimators) {
                animator.cancel();
            }
            // Nulling the list is what marks the drawable as stopped and lets the next start
            // rebuild the animators.
            mAnimators = null;
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimators != null;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the bars are painted, and alpha can be lowered, so the rest of the bounds must be
        // treated as see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
