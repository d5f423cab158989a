package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws only the bitmap handed to setImageBitmap, unscaled at the top-left corner. ImageView's own
 * drawable is never set.
 */
public class ClipImageView extends ImageView {

    private Bitmap bitmap;

    public ClipImageView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The previous bitmap is recycled on replacement, so callers must not draw it again
        // afterwards; the same bitmap handed in again is kept as it is.
        if (bitmap != null && bitmap != bm && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        bitmap = bm;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }
}
