/*
 * Animates a shooting star and three twinkling stars placed at random spots in an AbsoluteLayout.
 * meteorRender runs a chain of animators, each started from the previous one's end listener: set
 * the rotation, fade in, then move along a slope while fading out. starRender places each star at
 * a random spot in the upper half of the screen and fades it out, then hides it and restores full
 * alpha for the next run. The screen center is read once when the class loads.
 */
package com.ixvirio.app.classes.home.mode;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.ixvirio.app.utils.ScreenUtils;

public class MeteorStarRender {
    public static final long DEFAULT_DELAY = 2500L;
    private static final int DEFAULT_DURATION = 2000;
    /**
     * These are static finals, so the center comes from the screen size at class load and is not
     * updated later, for example after rotation.
     */
    private static final int centerX = ScreenUtils.getScreenWidth() / 2;
    private static final int centerY = ScreenUtils.getScreenHeight() / 2;

    public static void meteorRender(final ImageView meteorView) {
        // the start point shares one random factor, the end point another
        final double startRandom = Math.random();
        // The start lies left of center, up to 80 px past the left edge, and in the upper half;
        // the end lies at least 80 px right of center. On a 1080x1920 screen (center 540, 960),
        // startRandom 0.5 gives start (190, 480) and endRandom 0.25 gives end (755, 720).
        final int startX = (int) (centerX * startRandom) - 80;
        final int startY = (int) (centerY * startRandom);
        final double endRandom = Math.random();
        final int endX = (int) (centerX * endRandom) + centerX + 80;
        final int endY = (int) (centerY * endRandom) + startY;
        // endY is never above startY and endX is always right of startX, so the angle runs from 0
        // up to 90 degrees. In the example, atan2(240, 565) is about 23 degrees, which matches the
        // slope of the path.
        double degrees = (Math.atan2(endY - startY, endX - startX)) * 180.0 / Math.PI;
        final float rotation = Math.abs((float) degrees);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                startX,
                startY);
        meteorView.setLayoutParams(params);
        // With a single target value and a 1 ms duration, this sets the rotation almost at once;
        // the rest of the chain starts from its end listener.
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(meteorView, "rotation", new float[]{rotation}).setDuration(1l);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorSet appearSet = new AnimatorSet();
                // Fades in over 10 ms from fully transparent, so the meteor shows at the start
                // point only after it has been rotated.
                ObjectAnimator meteorAppear = ObjectAnimator
                        .ofFloat(meteorView, "alpha", new float[]{0F, 1.0F});
                appearSet.playTogether(meteorAppear);
                appearSet.setDuration(10);
                appearSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimatorSet meteorRegion = new AnimatorSet();
                        // Moves from start to end and fades out together over DEFAULT_DURATION
                        // (2000 ms), starting from the same point the layout params gave the view.
                        meteorRegion.playTogether(
                                ObjectAnimator.ofFloat(meteorView, "X", new float[]{startX, endX}),
                                ObjectAnimator.ofFloat(meteorView, "Y", new float[]{startY, endY}),
                                ObjectAnimator.ofFloat(meteorView, "alpha", new float[]{1.0F, 0F}));
                        meteorRegion.setDuration(DEFAULT_DURATION);
                        meteorRegion.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                appearSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }

    public static void starRender(ImageView star1View, ImageView star2View, ImageView star3View) {
        // Each star gets an x anywhere across the screen width and a y in the upper half, from 0
        // up to centerY.
        resetLayout(star1View, (int) (ScreenUtils.getScreenWidth() * Math.random()), (int) (centerY * Math.random()));
        resetLayout(star2View, (int) (ScreenUtils.getScreenWidth() * Math.random()), (int) (centerY * Math.random()));
        resetLayout(star3View, (int) (ScreenUtils.getScreenWidth() * Math.random()), (int) (centerY * Math.random()));
    }

    private static void resetLayout(ImageView v, int x, int y) {
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                x,
                y);
        v.setLayoutParams(params);
        starAnimation(v);
    }

    private static void starAnimation(final ImageView star) {
        // With one value, the animator fades from the current alpha to 0 over 2000 ms; the end
        // listener brings alpha back to 1 so the next run starts opaque.
        ObjectAnimator starAnimator = ObjectAnimator.ofFloat(star, "alpha", new float[]{0F}).setDuration(DEFAULT_DURATION);
        starAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                star.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The star is hidden before alpha returns to 1 over 10 ms, so it stays unseen
                // until the next run makes it visible again in onAnimationStart.
                star.setVisibility(View.INVISIBLE);
                ObjectAnimator.ofFloat(star, "alpha", new float[]{1F}).setDuration(10L).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        starAnimator.start();

    }
}
