/*
 * A BitmapDrawable that can be built from a bitmap, a file path or a stream, with or without
 * Resources, and whose draw does nothing when it holds no bitmap or its bitmap has been recycled.
 */
package com.ixvirio.app.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class HtmlDrawable extends BitmapDrawable {

    public HtmlDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public HtmlDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public HtmlDrawable(String filepath) {
        super(filepath);
    }

    public HtmlDrawable(Resources res, String filepath) {
        super(res, filepath);
    }

    public HtmlDrawable(InputStream is) {
        super(is);
    }

    public HtmlDrawable(Resources res, InputStream is) {
        super(res, is);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is drawn once, into this drawable's bounds.
        Bitmap bitmap = getBitmap();
        // Skipping here means a freed or missing bitmap leaves this drawable's bounds blank
        // instead of reaching the canvas.
        if (bitmap != null && !bitmap.isRecycled()) {
            super.draw(canvas);
        }
    }
}
