// Stand-in for LargeImageView (com.shizhefei.view.largeimage), not served by a reachable registry:
// shows a bitmap, a drawable or a large image file; the file is decoded once, sampled down to
// about the screen's size, instead of in tiles.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

public class LargeImageView extends AppCompatImageView {

    private BlockImageLoader.OnLoadStateChangeListener onLoadStateChangeListener;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnLoadStateChangeListener(BlockImageLoader.OnLoadStateChangeListener listener) {
        this.onLoadStateChangeListener = listener;
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setImage(int drawableResId) {
        setImageResource(drawableResId);
    }

    /**
     * This stub decodes on the calling thread, so onLoadStart and onLoadFinished both fire before
     * setImage returns. The library loads on a background thread, and its view can be zoomed and
     * panned, which this image view cannot.
     */
    public void setImage(BitmapDecoderFactory factory) {
        if (onLoadStateChangeListener != null) {
            onLoadStateChangeListener.onLoadStart(BlockImageLoader.TYPE_THUMBNAIL, null);
        }
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        try {
            setImageBitmap(factory.decode(maxSide));
            if (onLoadStateChangeListener != null) {
                onLoadStateChangeListener.onLoadFinished(BlockImageLoader.TYPE_THUMBNAIL, null, true, null);
            }
        } catch (Exception | OutOfMemoryError e) {
            if (onLoadStateChangeListener != null) {
                onLoadStateChangeListener.onLoadFinished(BlockImageLoader.TYPE_THUMBNAIL, null, false, e);
            }
        }
    }
}
