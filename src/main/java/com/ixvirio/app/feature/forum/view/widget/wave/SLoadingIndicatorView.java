package com.ixvirio.app.feature.forum.view.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound-wave mark shown while a lesson plays; draws a LineScalePulseOutWaveIndicator, whose bars
 * move once applyAnimation() has run, until the view is hidden or detached.
 */
public class SLoadingIndicatorView extends View {
    private final LineScaleWaveIndicator mIndicator;

    public SLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new LineScalePulseOutWaveIndicator(new int[]{0xFFFF6A8B, 0xFFFF8FA8});
        mIndicator.setCallback(this);
    }

    /**
     * Starts (or keeps running) the wave animation.
     */
    public void applyAnimation() {
        mIndicator.start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            mIndicator.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIndicator.stop();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mIndicator.draw(canvas);
    }
}
