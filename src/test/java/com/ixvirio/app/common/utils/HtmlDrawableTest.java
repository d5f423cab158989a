/*
 * Draws a 10×10 red bitmap through HtmlDrawable onto a transparent 50×50 page, with bounds from
 * (20,20) to (40,40). NATIVE graphics mode makes the drawn pixels readable.
 */
package com.ixvirio.app.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** An image of an HTML text, drawn where its bounds put it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtmlDrawableTest {

    @Test
    public void theImageIsDrawnOnceInItsBounds() {
        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        HtmlDrawable drawable = new HtmlDrawable(RuntimeEnvironment.getApplication().getResources(), image);
        drawable.setBounds(20, 20, 40, 40);
        Bitmap page = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(page));
        // (30,30) lies inside the bounds and is red, while (5,5) lies outside and stays
        // transparent, so the image appears only where its bounds put it.
        assertEquals(Color.RED, page.getPixel(30, 30));
        assertEquals(Color.TRANSPARENT, page.getPixel(5, 5));
    }
}
