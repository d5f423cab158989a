/*
 * A RelativeLayout that plays a one-shot reveal: it slides down from one height above its place
 * while invisible, shows its content through a circle growing from the centre, then after 500 ms
 * slides back up while fading, hides and calls onAnimationComplete. Each stage starts the next
 * from its end listener, and isRunComplete blocks a new run until the last stage ends. draw
 * rebuilds the clip circle from mProgress, and the mHeight read in that rebuild also sets the
 * slide distance. onPause and onResume cut any run short through resetAnimator.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dorrotro.common.tools.AppTools;

public class WaterRippleLayout extends RelativeLayout {
    private int mX, mY, mWidth, mHeight, mRadius;
    private Path mPath;
    /**
     * Starts at 1 so the whole view shows before any run; mBackProgress starts at 0, so the first
     * draw always builds the path.
     */
    private float mProgress = 1;
    private float mBackProgress;
    private ValueAnimator animatorDown;
    private ValueAnimator animatorStart;
    private ValueAnimator animatorStop;
    private boolean isRunComplete = true;

    private onAnimationListener mListener;
    /**
     * Kept as one instance so the pending delayed stop can be removed from the main handler.
     */
    private final Runnable mStopRunnable = this::stopView;

    public WaterRippleLayout(Context context) {
        super(context);
        init();
    }

    public WaterRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(onAnimationListener listener) {
        this.mListener = listener;
    }

    private void init() {
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        mPath = new Path();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        setCornerRadius(dp2px(4));
    }

    public void setCenterXY(int x, int y) {
        mX = x;
        mY = y;
    }

    public boolean getAinmatorState() {
        return isRunComplete;
    }

    public void onPause() {
        resetAnimator();
    }

    public void onResume() {
        resetAnimator();
    }

    /**
     * A view still displaced upward, or a run not yet complete, is sent back through stopView().
     * Cancelling an animator still fires its onAnimationEnd, so the stop listener resets the margin
     * to 0, hides the view and marks the run complete.
     */
    private void resetAnimator() {
        if (animatorStop != null) {
            animatorStop.cancel();
        }
        // A stop still queued from a finished reveal is dropped so it cannot end a later run.
        AppTools.mainHandler().removeCallbacks(mStopRunnable);
        int topMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
        if (topMargin != 0 || !isRunComplete) {
            stopView();
        }
        // Listeners go before cancel, because cancel fires onAnimationEnd, which would otherwise
        // chain into the reveal or schedule the stop again.
        if (animatorDown != null) {
            animatorDown.removeAllListeners();
            animatorDown.cancel();
        }
        if (animatorStart != null) {
            animatorStart.removeAllListeners();
            animatorStart.cancel();
        }
        if (animatorStop != null) {
            animatorStop.cancel();
        }
    }

    public void stopView() {
        animatorStop = ValueAnimator.ofFloat(0, 1).setDuration(400);
        animatorStop.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorStop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                // The margin returns to 0 before hiding, so the next run starts from the view's
                // own position.
                lp.topMargin = 0;
                setLayoutParams(lp);
                setVisibility(GONE);
                isRunComplete = true;
                animatorStop.cancel();
                if (null != mListener) {
                    mListener.onAnimationComplete();
                }
            }
        });

        animatorStop.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            // Alpha falls from 0.5 to 0 over the first half and then stays near 0, e.g. value 0.2
            // gives 0.3.
            if (value < 0.5f) {
                setAlpha(Math.abs(0.5f - value));
            }
            // The top margin goes from 0 to minus the height, e.g. height 200 at value 0.25 gives
            // -50.
            int realValue = Math.round(mHeight * value);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.topMargin = -realValue;
            setLayoutParams(lp);
        });

        animatorStop.start();
    }

    public void startAnim() {
        // Calls during a run are ignored.
        if (!isRunComplete) {
            return;
        }
        resetAnimator();
        // Values run 1 to 0, so the top margin goes from minus the height to 0; alpha is 0 for
        // this whole stage.
        animatorDown = ValueAnimator.ofFloat(1, 0).setDuration(400);
        animatorDown.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isRunComplete = false;
                setVisibility(VISIBLE);
                setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatorDown.cancel();
                animatorStart = ValueAnimator.ofFloat(0, 1).setDuration(500);
                animatorStart.setInterpolator(new AccelerateDecelerateInterpolator());

                animatorStart.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setAlpha(1f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animatorStart.cancel();
                        // The stop stage begins 500 ms after the reveal, through mStopRunnable so
                        // a reset can cancel it.
                        AppTools.mainHandler().postDelayed(mStopRunnable, 500);
                    }
                });
                final float startProgress = 0;
                final float endProgress = 1;
                animatorStart.addUpdateListener(animator -> {
                    // progress is 0->1
                    float progress = startProgress + (animator.getAnimatedFraction() * (endProgress - startProgress));
                    setProgress(progress);
                });
                animatorStart.start();
            }
        });


        animatorDown.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            int realValue = Math.round(mHeight * value);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.topMargin = -realValue;
            setLayoutParams(lp);
        });

        animatorDown.start();
    }

    public void updateRoundShowRadius(int radius) {
        this.mRadius = radius;
        postInvalidate();
    }

    public void setCornerRadius(int radius) {
        mRadius = radius;
    }

    /**
     * 0 clips everything away and 1 shows the whole view; postInvalidate allows calls off the UI
     * thread.
     */
    public void setProgress(float progress) {
        mProgress = progress;
        postInvalidate();
    }

    private void checkPathChanged() {
        // The path is rebuilt only when progress differs from the last build, so a size change
        // alone does not rebuild it.
        if (mProgress == mBackProgress) {
            return;
        }

        mBackProgress = mProgress;
        mWidth = getWidth();
        mHeight = getHeight();
        setCenterXY(mWidth / 2, mHeight / 2);
        // Half the diagonal scaled by progress, so at 1 the circle reaches the corners: a 300 by
        // 400 view has diagonal 500, radius 250, and at progress 0.4 radius 100.
        mRadius = (int) ((int) Math.hypot(mWidth, mHeight) / 2 * mProgress);
        mPath.reset();
        mPath.addCircle(mX, mY, mRadius, Path.Direction.CW);
    }


    @Override
    public void draw(Canvas canvas) {
        //包裹一层图层，结束时再恢复成最初状态
        int count = canvas.save();
        checkPathChanged();
        // Clipping around super.draw limits background and children alike to the circle.
        canvas.clipPath(mPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface onAnimationListener {
        void onAnimationComplete();
    }

    private int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 4 dp at density 2.75 gives 11.5, stored as 11.
        return (int) (dp * scale + 0.5f);
    }


}
