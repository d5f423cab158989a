/*
 * Draws a ring that empties over a countdown and reports when it runs out. startCountDown runs a
 * linear ValueAnimator from 0 to 100 over mCountdownTime seconds. Each update turns the value into
 * degrees and redraws. When the value reaches 100, countDownFinish is called. Colors, ring width
 * and duration come from the CountDownView styleable, with defaults. onLayout builds the arc
 * bounds that onDraw uses.
 */
package com.ixvirio.app.xlove.party.gift.customview;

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

import com.ixvirio.app.R;

public class CountDownView extends View {
    private RectF mRectF;
    private Paint mPaint;
    private Paint mBgPaint;
    //背景圆环的宽度
    private float mRingWidth;
    //背景圆环的颜色
    private int mBgRingColor;
    //动画部分的圆环颜色
    private int mRingColor;
    //动画部分的进度
    private float mCurrentProgress;

    private int mRingProgessTextSize,mProgessTextColor;
    private int mWidth,mHeight;
    private OnCountDownListener mListener;
    /**
     * Holds only the latest animator, since each startCountDown replaces it; stopCountDown cancels
     * that one.
     */
    ValueAnimator valueAnimator;
    /**
     * In seconds; 20 unless the attribute sets it.
     */
    private int mCountdownTime;

    public CountDownView(Context context) {
        this(context,null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        mBgRingColor = t.getColor(R.styleable.CountDownView_bgRingColor, Color.parseColor("#66FFFFFF"));
        mRingColor = t.getColor(R.styleable.CountDownView_ringColor, Color.parseColor("#FF3158"));
        // The default 4 is in pixels, because getDimension returns its fallback unconverted.
        mRingWidth = t.getDimension(R.styleable.CountDownView_ringWidth, 4);
        mCountdownTime = t.getInteger(R.styleable.CountDownView_countdownTime,20);
        t.recycle();

        //圆环画笔
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setAntiAlias(true);

        //动画部分圆环的画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        this.setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Insets the bounds by half the stroke so the ring stays inside the view; width 100 with
        // ring 4 gives 2 to 98.
        mRectF = new RectF(0 + mRingWidth / 2, 0 + mRingWidth / 2, mWidth - mRingWidth / 2, mHeight - mRingWidth / 2);
    }

    /**
     * Affects only the next startCountDown; an animator that is already running keeps its
     * duration.
     */
    public void setCountdownTime(int countdownTime) {
        mCountdownTime = countdownTime;
        this.invalidate();
    }

    //根据传进来的时间变量设置属性动画
    private ValueAnimator getValueAnimator(long time) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(00, 100);
        // Converts seconds to milliseconds; 20 becomes 20000.
        valueAnimator.setDuration(time*1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景圆环
        mBgPaint.setColor(mBgRingColor);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mRingWidth);
        canvas.drawArc(mRectF, 0, 360, false, mBgPaint);

        //绘制动画的圆环
        mPaint.setColor(mRingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        // The sweep runs from -360 at the start to 0 at the end, so the ring shrinks. At half time
        // the progress is 180, which gives a -180 sweep, or half a ring.
        canvas.drawArc(mRectF,0,mCurrentProgress - 360,false,mPaint);
    }

    // 开始动画的方法
    public void startCountDown(){
        valueAnimator = getValueAnimator(mCountdownTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields Integer values, so the value goes through its string form to become
                // a float from 0 to 100.
                float progress = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Maps 0 to 100 onto whole degrees; 50 becomes 180.
                mCurrentProgress = (int) (progress / 100f * 360f);
                // Finish is reported from the update callback only when the final value 100
                // arrives, so a cancelled run never reports it.
                if(progress == 100f && mListener != null){
                    mListener.countDownFinish();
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
        if(valueAnimator != null){
            valueAnimator.cancel();
        }
    }

    public interface OnCountDownListener{
        void countDownFinish();
    }
    public void setOnCountDownListener(OnCountDownListener listener){
        mListener = listener;
    }

}
