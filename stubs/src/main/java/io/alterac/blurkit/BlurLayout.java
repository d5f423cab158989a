// Stand-in for BlurKit (io.alterac.blurkit), not served by a reachable registry: a layout meant to
// show a blurred copy of what lies behind it. Blurring the live screen needs the renderer, so the
// stand-in dims what lies behind with a translucent layer whose strength follows the blur radius.
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {

    private int blurRadius = 12;
    private boolean running;
    private boolean locked;

    public BlurLayout(Context context) {
        this(context, null);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        invalidate();
    }

    public void startBlur() {
        running = true;
        invalidate();
    }

    public void pauseBlur() {
        running = false;
        invalidate();
    }

    /**
     * Keeps the current look while the view moves.
     */
    public void lockView() {
        locked = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running || locked) {
            int alpha = Math.min(200, 60 + blurRadius * 5);
            canvas.drawColor(Color.argb(alpha, 40, 40, 40));
        }
    }
}
