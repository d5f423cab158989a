/*
 * Checks ClipImageView's setImageBitmap under native graphics mode, so the bitmaps and the canvas
 * are real. Setting the same bitmap twice must leave it usable for drawing, and any new bitmap
 * must ask for a redraw.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clipped picture view draws the bitmap it was last given. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageViewTest {

    @Test
    public void theSameBitmapGivenAgainStillDraws() {
        ClipImageView view = new ClipImageView(RuntimeEnvironment.getApplication());
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(picture);
        // The second call passes the very bitmap already held, so the view must not recycle its
        // old bitmap when the old and new ones are the same object.
        view.setImageBitmap(picture);

        view.draw(new Canvas(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)));

        assertFalse(picture.isRecycled());
    }

    @Test
    public void aNewBitmapAsksForARedraw() {
        ClipImageView view = new ClipImageView(RuntimeEnvironment.getApplication());
        // Resets the flag that building the view may already have set, so the assertion sees only
        // the invalidate caused by setImageBitmap.
        shadowOf(view).clearWasInvalidated();

        view.setImageBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));

        assertTrue(shadowOf(view).wasInvalidated());
    }
}
