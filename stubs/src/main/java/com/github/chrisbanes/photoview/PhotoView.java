// Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, not served by a
// registry the build reaches): an ImageView that zooms between its minimum (1) and maximum (3)
// scale by pinching or double tapping; clicks and long clicks still reach the view's listeners.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zooming here scales the whole view through scaleX and scaleY, and a zoomed view cannot be
 * panned. A double tap jumps straight between 1 and 3. The library instead scales the image matrix
 * inside the view and steps a double tap through 1, 1.75 and 3.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private float scale = MIN_SCALE;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor(), false);
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(scale > MIN_SCALE ? MIN_SCALE : MAX_SCALE, true);
                return true;
            }
        });
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale, boolean animate) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        if (animate) {
            animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || scale > MIN_SCALE;
    }
}
