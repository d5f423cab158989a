/*
 * Each show() adds a new icon at the bottom centre and animates it up, sideways and out to full
 * transparency, then removes it when the animation ends. Taps in quick succession stack several
 * icons at once.
 */
package com.ixvirio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvirio.app.R;

import java.util.Random;

/**
 * Each show() lets a heart rise from the bottom of the view, drift a little sideways and fade out.
 */
public class PressLikeView extends FrameLayout {

    /**
     * Length of one rise, in milliseconds.
     */
    private static final long DURATION = 1200;
    private final Random mRandom = new Random();

    public PressLikeView(Context context) {
        super(context);
    }

    public PressLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_app);
        // 24dp in pixels, truncated: 72 at density 3.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The offset lies between minus and plus a quarter of the width. At width 400 it falls
        // between -100 and 100.
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth() / 2f;
        heart.animate()
                .translationY(-Math.max(getHeight() - size, size))
                .translationX(drift)
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
