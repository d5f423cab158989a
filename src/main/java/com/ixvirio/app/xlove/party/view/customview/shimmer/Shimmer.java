/*
 * Drives a ShimmerTextView by animating its gradientX property from 0 to twice the view's width,
 * repeating forever. start defers the animator until the view has a width and tracks the queued
 * runnable in pending; cancel clears pending so a queued start does nothing, then cancels a
 * running animator, whose listener turns shimmering off.
 */
package com.ixvirio.app.xlove.party.view.customview.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Runs the shimmer of a ShimmerTextView: sweeps its reflection band across the text, repeating
 * until cancelled.
 */
public class Shimmer {

    private long duration = 1000;
    private ObjectAnimator animator;
    /**
     * The runnable queued by start but not yet run; while non-null, another start returns at once.
     */
    private Runnable pending;

    public Shimmer setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void start(final ShimmerTextView view) {
        if (isAnimating() || pending != null) {
            return;
        }
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                // Checked because cancel may have cleared pending after view.post queued this
                // runnable; a stale run then exits.
                if (pending != this) {
                    return;
                }
                pending = null;
                view.setShimmering(true);
                // Animating by property name makes ObjectAnimator call setGradientX reflectively,
                // so that setter must stay public and keep its name. The end value is read once
                // here, so a later width change isn't followed.
                animator = ObjectAnimator.ofFloat(view, "gradientX", 0, view.getWidth() * 2f);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setDuration(duration);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setShimmering(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        view.setShimmering(false);
                    }
                });
                animator.start();
            }
        };
        pending = run;
        // Width 0 means the view isn't measured yet; posting defers the runnable so the width is
        // read later instead of giving an end value of 0.
        if (view.getWidth() == 0) {
            view.post(run);
        } else {
            run.run();
        }
    }

    public void cancel() {
        // Cleared first so a start still waiting in the post queue exits without animating.
        pending = null;
        if (animator != null) {
            animator.cancel();
        }
    }
}
