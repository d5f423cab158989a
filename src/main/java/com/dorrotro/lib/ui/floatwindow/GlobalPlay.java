/*
 * Draws a round cover image that spins while playing, with a progress arc around it. play loads
 * the cover and starts or resumes the spin, and pause stops it. setProgress sets how much of the
 * ring is drawn. The spin pauses when the view leaves a window and resumes on return, unless pause
 * was called in between.
 */
package com.dorrotro.lib.ui.floatwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 全局播放条：圆形封面（播放时旋转）和外圈的播放进度
 */
public class GlobalPlay extends FrameLayout {

    private final ImageView coverView;
    /**
     * One full turn every 10 seconds, repeating forever at constant speed.
     */
    private final ObjectAnimator rotation;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 0f;
    /**
     * True only when detaching paused a running spin, so reattaching resumes only what detaching
     * stopped.
     */
    private boolean pausedOnDetach = false;

    public GlobalPlay(Context context) {
        this(context, null);
    }

    public GlobalPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // The cover is 48dp square with a 4dp margin on each side, which leaves room for the ring.
        int size = NavigationUtil.dip2px(context, 48);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackgroundColor(0xFFFFC0CB);
        LayoutParams lp = new LayoutParams(size, size);
        int margin = NavigationUtil.dip2px(context, 4);
        lp.setMargins(margin, margin, margin, margin);
        addView(coverView, lp);
        rotation = ObjectAnimator.ofFloat(coverView, "rotation", 0f, 360f);
        rotation.setDuration(10000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(NavigationUtil.dip2px(context, 2));
        paint.setColor(0xFFFF6B81);
    }

    /** 显示播放条；在悬浮窗中时连同悬浮窗一起显示 */
    public void show() {
        setVisibility(VISIBLE);
        // When this view sits in the floating container, that container may have been hidden, so
        // it is shown too; otherwise this view would stay invisible.
        if (getParent() != null && getParent() == FloatingView.get().getView()) {
            FloatingView.get().show();
        }
    }

    /** 显示封面并开始旋转 */
    public void play(String coverUrl) {
        // Glide crops the loaded image to a circle, so it still looks round while it rotates.
        Glide.with(getContext()).load(coverUrl).apply(RequestOptions.circleCropTransform()).into(coverView);
        // Resumes from the current angle if paused, starts from 0 if never started, and leaves a
        // running spin as is.
        if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void pause() {
        // Clearing the flag keeps a later reattach from restarting a spin the caller paused on
        // purpose.
        pausedOnDetach = false;
        if (rotation.isRunning()) {
            rotation.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when onDetachedFromWindow did the pausing.
        if (pausedOnDetach) {
            pausedOnDetach = false;
            if (rotation.isPaused()) {
                rotation.resume();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only an active spin is paused here, so an already paused one is not marked for resuming.
        if (rotation.isRunning() && !rotation.isPaused()) {
            rotation.pause();
            pausedOnDetach = true;
        }
        super.onDetachedFromWindow();
    }

    /** 播放进度，0 到 1 */
    public void setProgress(float progress) {
        // Clamped to the 0 to 1 range, so 1.5 draws a full ring and -0.2 draws none.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the arc lands on top of the cover.
        super.dispatchDraw(canvas);
        // The oval is pushed out by one stroke width around the cover's bounds, so the ring
        // circles the image rather than covering its edge.
        float inset = paint.getStrokeWidth();
        RectF oval = new RectF(coverView.getLeft() - inset, coverView.getTop() - inset,
                coverView.getRight() + inset, coverView.getBottom() + inset);
        // Starts at 12 o'clock (-90 degrees) and sweeps clockwise; progress 0.25 sweeps 90
        // degrees, to 3 o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
