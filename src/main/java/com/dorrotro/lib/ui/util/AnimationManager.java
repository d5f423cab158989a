/*
 * Chains view animations that slide a view by toY while fading it, and then, in one variant, swap
 * it for a second view that shrinks away to nothing. In startAppearanceAnimation the order is:
 * slide and fade animationView, hide it at the end, show textView, and run scale on textView,
 * which reports its start and end to the caller's listener. startDownAppearanceAnimation runs the
 * same slide and fade on one view and reports only the end. Each call builds fresh animation
 * objects and shares no state; listener callbacks set the order.
 */
package com.dorrotro.lib.ui.util;

import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationManager {

    /**
     * @param animationView      需要动画的view
     * @param textView           需要动过的textView
     * @param fromAlpha          动画起始的透明度
     * @param toAlpha            动画结束时的透明度
     * @param animationTime      动画的执行时间
     * @param animationTextTime  textView执行动画的时间
     * @param toY                动画结束时Y坐标
     * @param animationListener  textView缩放动画的回调
     */
    public static void startAppearanceAnimation(
            final View animationView, final View textView, float fromAlpha, float toAlpha,
            long animationTime, final long animationTextTime, float toY, final TextViewAnimationListener animationListener) {
        animationView.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, toY);//平移动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);//透明渐变动画
        // Passing true makes both children use the set's interpolator, so the LinearInterpolator
        // set below overrides theirs; the set's duration applies to both children as well.
        AnimationSet mainAnimation = new AnimationSet(true);
        // Fill-after keeps the final offset and alpha applied once the set ends, instead of the
        // view snapping back to its start.
        mainAnimation.setFillAfter(true);//保持动画的末状态
        mainAnimation.setDuration(animationTime);//设置动画集合的时长
        mainAnimation.addAnimation(translateAnimation);
        mainAnimation.addAnimation(alphaAnimation);
        mainAnimation.setInterpolator(new LinearInterpolator());
        mainAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // textView stays hidden for the whole slide and reappears only when the slide
                // ends, just before it shrinks.
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("karma", "onAnimationEnd: 动画结束");
                animationView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // The caller's listener hears nothing during the slide, so its onAnimationStart
                // marks the start of the shrink phase.
                scale(textView, animationTextTime, animationListener);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animationView.startAnimation(mainAnimation);

    }

    public static void startDownAppearanceAnimation(final View textView, float fromAlpha, float toAlpha,
                                                    long animationTime, float toY, final TextViewAnimationListener animationListener) {

        // toY is a pixel offset from the view's current position, so a toY of -200 moves the view
        // up 200 pixels over animationTime.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, toY);//平移动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);//透明渐变动画
        AnimationSet mainAnimation = new AnimationSet(true);
        mainAnimation.setFillAfter(true);//保持动画的末状态
        mainAnimation.setDuration(animationTime);//设置动画集合的时长
        mainAnimation.addAnimation(translateAnimation);
        mainAnimation.addAnimation(alphaAnimation);
        mainAnimation.setInterpolator(new LinearInterpolator());
        mainAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end is forwarded, so the listener's onAnimationStart is never called
                // from this method, and the listener must not be null.
                animationListener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Unlike the other entry point, this method never changes visibility, so the view must
        // already be visible for the effect to show.
        textView.startAnimation(mainAnimation);

    }


    public static void scale(final View v, long animationTime, final TextViewAnimationListener animationListener) {
        // Scales both axes from 1 to 0 around the view's own center, 0.5 of its width and height,
        // so a 100 by 40 view shrinks toward its point at 50, 20.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(animationTime);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationListener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This scale has no fill-after, so without GONE the view would spring back to full
                // size at the end; it is hidden before the listener is notified.
                v.setVisibility(View.GONE);
                animationListener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(scaleAnimation);
    }

    /**
     * Receives the shrink's start and end from scale, and only the end of the slide from
     * startDownAppearanceAnimation.
     */
    public interface TextViewAnimationListener {
        void onAnimationStart(Animation animation);

        void onAnimationEnd(Animation animation);
    }
}
