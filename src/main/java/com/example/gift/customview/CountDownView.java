/*
 * Draws a two-layer ring: a full background circle and a progress arc that shrinks away over a
 * countdown. A ValueAnimator runs from 0 to 100 to drive it. Colors, ring width and countdown
 * seconds come from XML attributes, with defaults. Each startCountDown call builds a fresh
 * animator; every update turns the value into degrees, redraws, and on reaching 100 calls
 * OnCountDownListener. stopCountDown cancels the current animator.
 */
package com.example.gift.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.example.gift.R;

public class CountDownView extends View {
    private int mBgRingColor;
    private int mRingColor;
    private float mRingWidth;
    /**
     * Elapsed sweep in degrees, from 0 to 360.
     */
    private float mCurrentProgress;
    /**
     * Countdown length in seconds; the default is 20.
     */
    private int mCountdownTime;
    private Paint mBgPaint;
    private Paint mPaint;
    private int mWidth;
    private RectF mRectF;
    private int mHeight;
    private int mProgessTextColor;
    private int mRingProgessTextSize;
    ValueAnimator valueAnimator;
    private OnCountDownListener mListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        mBgRingColor = typedArray.getColor(R.styleable.CountDownView_bgRingColor, Color.parseColor("#66FFFFFF"));
        mRingColor = typedArray.getColor(R.styleable.CountDownView_ringColor, Color.parseColor("#FF3158"));
        // getDimension returns pixels, so the default width is 4 px, not 4 dp.
        mRingWidth = typedArray.getDimension(R.styleable.CountDownView_ringWidth,4);
        mCountdownTime = typedArray.getInteger(R.styleable.CountDownView_countdownTime,20);
        typedArray.recycle();

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setAntiAlias(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // The rect is inset by half the stroke width so the stroke stays inside the view. For a
        // 100x100 view with ring width 4, the rect is 2,2 to 98,98.
        mRectF = new RectF(0 + mRingWidth / 2, 0 + mRingWidth / 2, mWidth - mRingWidth / 2,
                mHeight - mRingWidth / 2);
    }
    public void setCountdownTime(int countdownTime) {
        // This only changes the length of the next startCountDown, because a running animator's
        // duration is fixed when it is built.
        this.mCountdownTime = countdownTime;
        invalidate();
    }

    private ValueAnimator getValueAnimator(long countdownTime){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,100);
        // Seconds become milliseconds: the default 20 gives 20000 ms.
        valueAnimator.setDuration(countdownTime * 1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mBgPaint.setColor(mBgRingColor);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mRingWidth);
        canvas.drawArc(mRectF, 0, 360,false, mBgPaint);

        /**
         *  画进度条
         */
        mPaint.setColor(mRingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        // The sweep is negative, so the arc runs counterclockwise from the 3 o'clock point. At
        // progress 0 the sweep is -360 (full ring), at 90 it is -270, and at 360 it is 0 (no arc).
        canvas.drawArc(mRectF, 0, mCurrentProgress-360, false, mPaint);
    }

    public void startCountDown() {
        valueAnimator = getValueAnimator(mCountdownTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // The value is scaled to degrees and truncated. For example, 37 gives 133.2, which
                // is stored as 133.
                mCurrentProgress = (int) (value / 100 * 360);
                // Only the final frame carries 100, so the finish callback fires once, at the
                // natural end of the countdown.
                if (value == 100){
                    if (mListener != null){
                        mListener.countDownFinish();
                    }

                }
                invalidate();
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
    }

    public void stopCountDown(){
        if (valueAnimator!=null){
            // cancel stops without moving to the end value, so countDownFinish is not called for a
            // cancelled countdown.
            valueAnimator.cancel();
        }

    }

    public void  setOnCountDownListener(OnCountDownListener mListener){
        this.mListener = mListener;
    }
    public interface OnCountDownListener{
        void countDownFinish();
    }
}
