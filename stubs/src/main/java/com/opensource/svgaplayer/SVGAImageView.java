// Stand-in for the SVGA player (com.opensource.svgaplayer), not served by a reachable registry:
// an ImageView that "plays" the SVGA drawable it shows. Without a renderer, playback ends at
// once: a finite run (loops > 0) reports onFinished right after it starts; loops 0 repeats forever.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike the SVGA player, which steps through every frame over the animation's length, this stub
 * draws nothing and only reports frame 0 when a run starts.
 */
public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        animating = true;
        if (callback != null) {
            callback.onStep(0, 0.0);
        }
        // With loops above 0, onFinished comes on the next main-thread turn, before any frame
        // could be shown; with loops of 0 or below, the view stays animating until stopAnimation.
        if (loops > 0) {
            handler.post(() -> {
                if (animating) {
                    stopAnimation(false);
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            });
        }
    }

    /**
     * The SVGA player renders the chosen frame; here only onStep is called, always with 0.0 as the
     * percentage.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        } else if (callback != null && getDrawable() instanceof SVGADrawable) {
            callback.onStep(frame, 0.0);
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }
}
