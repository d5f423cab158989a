/*
 * Image view that shakes like a red envelope every 2 seconds while it is attached. Each shake is a
 * chain of two 180 ms rotations about the center, to -25 degrees and then to +25 degrees. The
 * listeners chain them so the pair runs twice, giving the order -25, +25, -25, +25. Then count
 * resets for the next round. A delayed runnable repeats the shake, guarded by isStart and a loop
 * id.
 */
package com.ixvirio.app.xlove.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RedPacketView extends AppCompatImageView {

    private RotateAnimation mRotateAnimation;
    private RotateAnimation mRotateAnimation2;
    /**
     * Counts how many times the -25 rotation has started in the current shake; it is reset to 0
     * after the second pair.
     */
    private int count = 0;
    private boolean isStart = true;
    /**
     * Generation number for the repeat loop; a posted runnable only continues while the id it
     * captured is still current.
     */
    private int mLoopId = 0;


    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketView(Context mcontext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mcontext, attrs, defStyleAttr);
        mRotateAnimation = new RotateAnimation(0, -25, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after is off, so the image snaps back upright between rotations.
        mRotateAnimation.setFillAfter(false);
        mRotateAnimation.setDuration(180);

        mRotateAnimation2 = new RotateAnimation(0, 25, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
        mRotateAnimation2.setFillAfter(false);
        mRotateAnimation2.setDuration(180);

        //监听动画完成
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //开始摇动动画++
                count++;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //如果摇动动画结束，则进行下一段动画
                startAnimation(mRotateAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //监听动画完成
        mRotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //当动画结束，摇动次数小于2时，反向动画
                if (count < 2) {
                    startAnimation(mRotateAnimation);
                } else {
                    //摇动结束
                    count = 0;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starts a loop with id 0. Attaching bumps the id, so this loop's first runnable stops
        // itself once the attach-time loop takes over.
        start();

    }

    public void start() {
        // 每隔2000毫秒抖动一次
        final int loopId = mLoopId;
        // Each run re-posts itself through start(), which captures the same unchanged id, so one
        // loop lasts until the flag clears or the id changes.
        postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isStart && loopId == mLoopId) {
                    startAnimation(mRotateAnimation);
                    start();
                }
            }
        }, 2000);
    }

    /**
     * 去除动画
     */
    public void removeAnimation() {
        // Cancels any shake in progress; the 2 s repeat loop keeps posting while isStart is true.
        if (mRotateAnimation != null && mRotateAnimation2 != null) {
            mRotateAnimation.cancel();
            mRotateAnimation2.cancel();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //避免View移除后，动画仍在执行
        isStart = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the flag and posts a new loop; any earlier loop ends.
        isStart = true;
        mLoopId++;
        start();
    }


    /**
     * Setting false ends the loop at its next tick. Setting true does not repost it; only start()
     * or reattaching does that.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isStart() {
        return isStart;
    }
}
