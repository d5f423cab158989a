/*
 * Draws a circular record-style progress indicator behind its children: a translucent ripple disc,
 * a gradient-filled inner disc and a stroked arc that sweeps clockwise from the top. startAnimator
 * runs a 100 ms ripple expansion, then, after a 100 ms delay, an arc sweep lasting the configured
 * number of seconds. Each update stores a 0..1 ratio and invalidates, and onDraw reads those
 * ratios. The arc animator reports each new whole elapsed second through the progress callback and
 * stops both animators when the total is reached.
 */
package com.ixvirio.app.xlove.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MyRippleWidthProgressView extends ConstraintLayout {

    private Paint mPaint;
    private Paint mCenterPaint;
    private Paint mArcPaint;
    private int mArcWidth;
    /**
     * Ripple growth from 0 to 1; scales how far the outer disc extends into the left padding.
     */
    float mRatio = 0;
    /**
     * Arc sweep fraction from 0 to 1; the drawn sweep is 360 times this value.
     */
    float mArcRatio = 0;

    LinearGradient linearGradient;

    //总时长180s
    private int mTotalSeconds = 180;

    private RectF rectf;
    private ValueAnimator animator;
    private ValueAnimator mArcAnimator;
    private ValueCallback<Integer> mProgressCallback;
    /**
     * Last whole second reported to the callback, so each second is sent once.
     */
    int prePlayTime = -1;

    public MyRippleWidthProgressView(@NonNull Context context) {
        super(context);
        initPaint(context);

    }

    public MyRippleWidthProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public MyRippleWidthProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // ViewGroups skip onDraw by default; without this line nothing below would paint.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setColor(Color.argb(51,0xFF,0x68,0x9A));

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mCenterPaint = new Paint();
        mCenterPaint.setColor(Color.argb(255,0xFF,0x89,0x60));
        mCenterPaint.setStyle(Paint.Style.FILL);
        mCenterPaint.setAntiAlias(true);

        // With 2 dp at density 2.75, dipToPx gives 2 * 2.75 + 0.5 = 6 px.
        mArcWidth = dipToPx(context,2);

        mArcPaint = new Paint();
        mArcPaint.setColor(Color.argb(255,0xFF,0x68,0x9A));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStrokeWidth(mArcWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The arc bounds are built once from the first measured size, inset by the stroke width so
        // the stroke stays inside the view.
        if (rectf == null) {
            rectf = new RectF();
            rectf.set(mArcWidth, mArcWidth, getWidth() - mArcWidth, getHeight() - mArcWidth);
        }
        // For a width of 200 with padding 20 on each side, radius is 80 and centerRadius is 60, so
        // the ripple grows from 80 to 100.
        int radius = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerRadius = radius * 3 / 4;
        int rectLeft = getWidth() / 2 - centerRadius;
        int rectRignt = getWidth() / 2 + centerRadius;
        int rectTop = getHeight() / 2 - centerRadius;
        int rectBottom = getHeight() / 2 + centerRadius;

        // The gradient is created once, running from the inner disc's bottom-left corner to its
        // top-right corner.
        if (linearGradient == null) {
            linearGradient = new LinearGradient(rectLeft,rectBottom,rectRignt,rectTop, Color.rgb(0xFF,0x62,0xA6), Color.rgb(0xFF,0x89,0x60), Shader.TileMode.MIRROR);
            mCenterPaint.setShader(linearGradient);
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + getPaddingLeft() * mRatio, mPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, centerRadius, mCenterPaint);
        // A start angle of -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(rectf, -90, 360 * mArcRatio, false, mArcPaint);
        canvas.restore();
        super.onDraw(canvas);
    }


    public void startAnimator() {
        // Animators are built lazily; stopAnimator nulls them, so the next start rebuilds them.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(100);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    mRatio = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
        if (mArcAnimator == null) {
            mArcAnimator = ValueAnimator.ofFloat(0, 1);
            // The duration is fixed only when the animator is created, so setTotalSeconds must be
            // called before startAnimator, or after a stop.
            mArcAnimator.setDuration(mTotalSeconds*1000);
            mArcAnimator.setInterpolator(new LinearInterpolator());
            mArcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    mArcRatio = (float) animation.getAnimatedValue();
                    invalidate();
                    // Whole seconds elapsed, truncated: 2500 ms gives 2.
                    int playTime = (int) (animation.getCurrentPlayTime()/1000);
                    if(playTime != prePlayTime) {
                        if(mProgressCallback != null) {
                            mProgressCallback.onReceiveValue(playTime);
                            prePlayTime = playTime;
                        }
                        if(playTime == mTotalSeconds) {
                            stopAnimator();
                        }
                    }
                }
            });
        }
        // The arc waits 100 ms, matching the ripple's duration, so the sweep starts after the
        // ripple finishes.
        mArcAnimator.setStartDelay(100);
        mArcAnimator.start();
    }

    /**
     * Cancels both animators and drops them. The ratios keep their last values until reset.
     */
    public void stopAnimator(){
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (mArcAnimator != null) {
            mArcAnimator.cancel();
            mArcAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animators so their listeners no longer invalidate a detached view.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    public void reset(){
        stopAnimator();
        mRatio = 0;
        mArcRatio = 0;
        invalidate();
    }


    private static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        return (int) (dip * scale + 0.5f);
    }

    public void setTotalSeconds(int totalSeconds) {
        this.mTotalSeconds = totalSeconds;
    }

    public void setProgressCallback(ValueCallback<Integer> progressCallback) {
        this.mProgressCallback = progressCallback;
    }
}
