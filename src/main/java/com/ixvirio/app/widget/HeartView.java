/*
 * Spawns small image views inside a RelativeLayout and flies each along a cubic Bezier curve from
 * near the bottom centre towards the top while fading it out over 2000 ms, removing the view when
 * its animation ends. onSizeChanged records the view size and a default S-shaped curve; show
 * replaces the start, end and control points with a variant from that stored size and then calls
 * addStar, so before the first layout every point sits at or near the origin. Every running
 * AnimatorSet is tracked in a list so hide can cancel them all, and setLoop makes later animations
 * repeat without end.
 */
package com.ixvirio.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 绘制一个贝塞尔曲线工具
 */
public class HeartView extends RelativeLayout {

    protected Point mStartPoint;  //起始位置
    protected Point mConOnePoint; //控制点1
    protected Point mConTwoPoint;
    protected Point mEndPoint;
    protected Random mRandom;
    private int mScreenWidth;
    private int mScreenHeight;
    private Bitmap mBitmap;
    private Path mPath;
    private Paint mPaint;
    private List<AnimatorSet> mAnimatorSets = new ArrayList<>();
    private boolean isLoop;

    public HeartView(Context context) {
        super(context);
        initView();
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void show(boolean isSampleColor, boolean isSampleSize) {
        // Starts 5 dp left of the horizontal centre and 10 dp above the bottom edge.
        mStartPoint = new Point(mScreenWidth / 2 - SizeUtils.dp2px(5), mScreenHeight - SizeUtils.dp2px(10));
        // True sends the curve to the top-right corner with the first control point on the right
        // edge; false sends it to the top-left with both control points on the left edge.
        if (isSampleColor) {
            mEndPoint = new Point(mScreenWidth, 0);
            mConOnePoint = new Point(mScreenWidth, mScreenHeight / 2);
            mConTwoPoint = new Point(0, mScreenHeight / 4);
        } else {
            mConOnePoint = new Point(0, mScreenHeight / 2);
            mConTwoPoint = new Point(0, mScreenHeight / 4);
            mEndPoint = new Point(0, 0);
        }

        // The flag picks a 10 dp image over an 8 dp one.
        addStar(isSampleSize);
    }

    public void hide() {
        if (mAnimatorSets != null) {
            // Iterates a copy because cancelling a running set ends it, and its end listener
            // removes it from the live list, which would break iteration over that list.
            for (AnimatorSet animatorSet : new ArrayList<>(mAnimatorSets)) {
                animatorSet.cancel();
            }
            mAnimatorSets.clear();
        }
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    private void initView() {
        mRandom = new Random();
    }

    private Bitmap drawStar(int color) {
        Bitmap alphaBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(alphaBitmap);
        //1、绘制alpha图层
        c.drawBitmap(mBitmap, 0, 0, mPaint);
        //2、颜色与alpha图层做混合处理
        c.drawColor(color, PorterDuff.Mode.SRC_IN);

        c.setBitmap(null);
        return alphaBitmap;
    }

    protected void addStar(boolean isLarge) {
        final ImageView heartView = new ImageView(getContext());
        // The layout rules only place the view until the first update; after that setX and setY
        // from the curve animator take over.
        LayoutParams params = new LayoutParams(SizeUtils.dp2px(isLarge ? 10 : 8), SizeUtils.dp2px(isLarge ? 10 : 8));
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        heartView.setImageResource(R.drawable.icon_app);
        this.addView(heartView, params);
        LogUtil.d("起点坐标（{},{}）结束坐标（{},{}）", mStartPoint, mEndPoint, mConOnePoint, mConTwoPoint);
        //更新坐标，控制动画运行轨迹
        final ValueAnimator pointAnim = ValueAnimator.ofObject(new StarTypeEvaluator(mConOnePoint, mConTwoPoint), mStartPoint, mEndPoint);

        pointAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                heartView.setX(point.x);
                heartView.setY(point.y);
            }
        });

        //透明度变换
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(heartView, "alpha", 1.0f, 0.0f);//1 完全不透明 0完全透明

        //透明度和动画合并
        AnimatorSet animatorSet = new AnimatorSet();
        // With infinite repeats the set does not finish by itself, so its view and list entry stay
        // until hide cancels it.
        if (isLoop) {
            pointAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Kept so hide() can cancel it. Each set removes itself from the list when it ends.
        mAnimatorSets.add(animatorSet);
        // The duration set on the AnimatorSet applies to both child animations.
        animatorSet.setDuration(2000);
        animatorSet.playTogether(alphaAnim, pointAnim);

        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                HeartView.this.removeView(heartView); //动画结束移除
                mAnimatorSets.remove(animator);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mScreenWidth = w;
        mScreenHeight = h;
        mStartPoint = new Point(mScreenWidth / 2, mScreenHeight);
        mEndPoint = new Point(mScreenWidth / 2, 0);
        // The default curve runs from bottom centre to top centre, with the first control point on
        // the right edge at three quarters of the height and the second on the left edge at a
        // quarter, giving an S shape.
        mConOnePoint = new Point(mScreenWidth, mScreenHeight * 3 / 4);
        mConTwoPoint = new Point(0, mScreenHeight / 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    class StarTypeEvaluator implements TypeEvaluator<Point> {

        private Point conOnePoint;
        private Point conSecondPoint;

        public StarTypeEvaluator(Point one, Point second) {
            conOnePoint = one;
            conSecondPoint = second;
        }

        @Override
        public Point evaluate(float t, Point startValue, Point endValue) {
            // Each point is weighted by the cubic Bernstein terms; at t = 0.5 they are 0.125,
            // 0.375, 0.375 and 0.125, so with the default curve on a 400 by 800 view x = 25 + 150
            // + 0 + 25 = 200 and y = 100 + 225 + 75 + 0 = 400.
            int x, y;
            //三阶贝塞尔曲线公式
            x = (int) (startValue.x * Math.pow(1 - t, 3) +
                    3 * conOnePoint.x * t * Math.pow(1 - t, 2) +
                    3 * conSecondPoint.x * Math.pow(t, 2) * (1 - t) +
                    endValue.x * Math.pow(t, 3));

            y = (int) (startValue.y * Math.pow(1 - t, 3) +
                    3 * conOnePoint.y * t * Math.pow(1 - t, 2) +
                    3 * conSecondPoint.y * Math.pow(t, 2) * (1 - t) +
                    endValue.y * Math.pow(t, 3));
            // The int casts truncate, so positions move in whole pixels.
            return new Point(x, y);
        }
    }


}
