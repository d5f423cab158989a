/*
 * Draws a rounded horizontal progress bar that animates its fill. Each draw clips the canvas to a
 * rounded rectangle inside the padding, then draws a border, a translucent background and a fill
 * whose width is mPercent out of MAX (10000). The setProgress overloads scale the caller's
 * progress/max into that range, clamp it, and run a ValueAnimator that updates mPercent and
 * invalidates on every frame. They also pass the elapsed whole seconds to an optional callback. A
 * new animation cancels the previous one, and stopProgress cancels it and empties the bar.
 */
package com.ixvirio.app.xlove.view.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 支持动画的棒棒糖水平线性进度条
 */

public class MyHorizontalProgressBar extends RelativeLayout {

    //绘制进度条的画笔
    private Paint mPaint, mLinePaint;
    //背景颜色
    private int mBgColor = Color.argb(255 / 5, 255, 104, 154);  //半透明浅粉色
    //当前进度
    private int mPercent = 0;
    //最大进度
    private int MAX = 10000;
    //颜色值
    private int mFillColor;
    //线条颜色值
    private int mBorderColor = Color.rgb(211, 211, 211); //默认为浅灰色

    /**
     * Reused for every rectangle in onDraw so no allocation happens per frame, which is why it is
     * reset before each use.
     */
    private RectF rectF = new RectF();

    //是否去掉进度条的圆
    private boolean isNoCircle;

    /**
     * Pixel radius used by the clip path, border, background and fill alike, so changing it
     * reshapes all four.
     */
    private float radius = 100f;

    /**
     * May be null; it gets whole seconds of play time on every animation frame, so the same value
     * repeats many times.
     */
    private ValueCallback<Integer> mProgressCallback;

    /**
     * Kept so that a later setProgress or stopProgress can cancel the running animation before
     * starting another or resetting.
     */
    private ValueAnimator animator;

    public MyHorizontalProgressBar(Context context) {
        super(context);
        initPaint(context);
    }

    @SuppressLint("Recycle")
    public MyHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public MyHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public MyHorizontalProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is undone by restore before super.onDraw, so only this method's drawing is
        // clipped.
        canvas.save();
        Path path = new Path();
        rectF.set(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom()
        );
        // Eight values are the x/y radius pairs for the four corners in turn, all equal here.
        path.addRoundRect(rectF, new float[]{radius, radius, radius, radius, radius, radius,
                radius, radius}, Path.Direction.CW);
        // 调用canvas.clipPath来指定路径以外的区域不需要绘制
        canvas.clipPath(path);

        // 画边框
        mPaint.setStyle(Paint.Style.STROKE);
        rectF.set(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom()
        );
        // The stroke is centred on the rectangle edge, so its outer half falls outside the clip
        // and only the inner half shows.
        canvas.drawRoundRect(rectF, radius, radius, mLinePaint);

        // 画背景
        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        rectF.set(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.drawRoundRect(rectF, radius, radius, mPaint);

        mPaint.setPathEffect(null);

        // 画进度
        mPaint.setColor(mFillColor);
        mPaint.setStyle(Paint.Style.FILL);


        // For example, mPercent 2500 gives f = 0.25, and a 400px-wide view with 10px padding on
        // each side ends the fill at 10 + 380 * 0.25 = 105.
        float f = 1.0f * mPercent / MAX;

        rectF.set(getPaddingLeft(),
                getPaddingTop(),
                getPaddingLeft() +
                        (getWidth() - getPaddingLeft() - getPaddingRight())
                                * f, getHeight() - getPaddingBottom());


        // Even the square-cornered fill still shows a rounded left end, because the clip path is
        // still in effect.
        if (isNoCircle) {
            canvas.drawRect(rectF, mPaint);
        } else {
            //绘制一个填充的圆角矩形
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
        }


        canvas.restore();
        super.onDraw(canvas);

    }

    private void initPaint(Context context) {
        // ViewGroups skip onDraw by default, so without this the bar would never be drawn.
        setWillNotDraw(false);
        mPaint = new Paint();

        mLinePaint = new Paint();
        mLinePaint.setColor(mBorderColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dipToPx(context, 1));
        mLinePaint.setAntiAlias(true);

        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so the color only changes the painted bar background, and only from
        // the next draw.
        mBgColor = color;

        invalidate();
    }


    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        mLinePaint.setColor(mBorderColor);
        invalidate();
    }

    /**
     * 设置圆角半径
     *
     * @param radius
     */
    public void setRadius(int radius) {
        // Takes effect on the redraw that invalidate schedules.
        this.radius = radius;
        invalidate();
    }

    /**
     * 设置进度值
     *
     * @param progress
     */
    public void setProgress(int progress, int max, int color, boolean isNoCircle) {
        this.isNoCircle = isNoCircle;
        mFillColor = color;
        //把进度值换算成当前比例
        int targetValue = progress * MAX / max;
        // For example, progress 30 with max 120 gives 30 * 10000 / 120 = 2500; a max of 0 throws
        // ArithmeticException from the integer division.
        targetValue = targetValue < 0 ? 0 : targetValue;
        // Together with the line above, this keeps the target within 0..MAX, so progress past max
        // shows a full bar.
        final int curProgress = targetValue > MAX ? MAX : targetValue;
        // Cancelling first stops two animators from writing mPercent at once.
        if (animator != null) {
            animator.cancel();
        }
        // Each call starts again from an empty bar, not from the current fill.
        animator = ValueAnimator.ofInt(0, curProgress);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (int) animation.getAnimatedValue();
                invalidate();
                if (mProgressCallback != null) {
                    // Play time in milliseconds divided by 1000 truncates to whole seconds, so
                    // during this one-second animation it is almost always 0.
                    mProgressCallback.onReceiveValue((int) (animation.getCurrentPlayTime() / 1000));
                }
            }
        });
        animator.start();
    }

    /**
     * 设置进度值
     *
     * @param progress
     */
    public void setProgress(int progress, int max, int color, boolean isNoCircle, int showTime) {
        this.isNoCircle = isNoCircle;
        mFillColor = color;
        //把进度值换算成当前比例
        int targetValue = progress * MAX / max;
        targetValue = targetValue < 0 ? 0 : targetValue;
        final int curProgress = targetValue > MAX ? MAX : targetValue;
        if (animator != null) {
            animator.cancel();
        }
        // Animates a 0..1 fraction that the listener scales by curProgress.
        animator = ValueAnimator.ofFloat(0f, 1f);
        // showTime is in seconds; for example, 5 gives 5000 ms at a constant fill rate, and the
        // callback counts 0 to 5.
        animator.setDuration(showTime * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, curProgress 2500 at fraction 0.4 gives mPercent 1000.
                mPercent = (int) ((float) animation.getAnimatedValue() * curProgress);
                invalidate();
                if (mProgressCallback != null) {
                    mProgressCallback.onReceiveValue((int) (animation.getCurrentPlayTime() / 1000));
                }
            }
        });
        animator.start();
    }


    public void stopProgress() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field means the next setProgress has nothing to cancel.
            animator = null;
        }
        mPercent = 0;
        invalidate();
    }


    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue （DisplayMetrics类中属性density）
     */
    private static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 1dp at density
        // 2.75 gives 3.25, which becomes 3.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setProgressCallback(ValueCallback<Integer> mProgressCallback) {
        this.mProgressCallback = mProgressCallback;
    }
}
