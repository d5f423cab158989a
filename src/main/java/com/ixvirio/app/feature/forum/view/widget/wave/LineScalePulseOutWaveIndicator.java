/*
 * Animates four bars of the inherited wave indicator so that each one shrinks and regrows
 * vertically, forever. createAnimation builds one ValueAnimator per bar, starts it and returns the
 * list. On each frame the listener writes that bar's current scale into the shared scaleYFloats
 * array and calls postInvalidate, which asks for a redraw from whatever thread the callback runs
 * on.
 */
package com.ixvirio.app.feature.forum.view.widget.wave;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple rect that scales in y-axis.
 */
public class LineScalePulseOutWaveIndicator extends LineScaleWaveIndicator {
    public LineScalePulseOutWaveIndicator(int[] colorSegments) {
        super(colorSegments);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        long[] delays = new long[]{500, 100, 200, 300};
        for (int i = 0; i < 4; i++) {
            final int index = i;
            // The scale goes 1 → 0.3 → 1 in every 1000 ms cycle, so a bar is at its shortest, 30%
            // of full height, 500 ms into the cycle.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(waveFloats[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = ((Float) animation.getAnimatedValue()).floatValue();
                    postInvalidate();
                }
            });
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }
}
