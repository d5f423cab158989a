/*
 * Exercises ImageTools. getImageUrl adds an imageView query to addresses on the image host, and
 * only once. The same call adds a quality part taken from the app preference
 * image_download_quality. resizeImageExByConfig writes a scaled copy for upload and reports its
 * size. Native graphics mode gives real bitmap encoding and decoding, so both the PNG written here
 * and the file read back have true pixel sizes.
 */
package com.dorrotro.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Image addresses as the app asks the image host for them, and the copy it uploads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsTest {

    @Test
    public void sizeIsAskedOnceAndOnlyOfTheImageHost() {
        // Width and height become the w and h parts of the imageView query.
        String sized = ImageTools.getImageUrl("http://127.0.0.1:18080/p.jpg", 300, 200);
        assertEquals("http://127.0.0.1:18080/p.jpg?imageView/2/w/300/h/200", sized);
        // An address that already has its imageView query comes back as it is, so sizes never
        // stack.
        assertEquals(sized, ImageTools.getImageUrl(sized, 100, 100));
        // A local file path is not on the image host and is left unchanged.
        assertEquals("/sdcard/p.jpg", ImageTools.getImageUrl("/sdcard/p.jpg", 300, 200));
    }

    @Test
    public void downloadQualityComesFromTheServerSetting() {
        // With the setting at 0, no quality part is added, and getQualityWithConfig answers 70 for
        // 2000.
        SPTools.getAppSP().put("image_download_quality", 0);
        assertEquals("http://127.0.0.1:18080/p.jpg", ImageTools.getImageUrl("http://127.0.0.1:18080/p.jpg"));
        assertEquals(70, ImageTools.getQualityWithConfig(2000));

        SPTools.getAppSP().put("image_download_quality", 85);
        assertEquals("http://127.0.0.1:18080/p.jpg?imageView/2/q/85", ImageTools.getImageUrl("http://127.0.0.1:18080/p.jpg"));
        // Passing true returns the bare address even while a quality is set.
        assertEquals("http://127.0.0.1:18080/p.jpg", ImageTools.getImageUrl("http://127.0.0.1:18080/p.jpg", true));
        // Resets the shared preference so later tests see quality 0 again.
        SPTools.getAppSP().put("image_download_quality", 0);
    }

    @Test
    public void uploadCopyKeepsTheLongerSideWithin1280() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File src = new File(dir, "big.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            // A 2560 by 1000 source: halving the longer side to 1280 gives a height of 500.
            Bitmap.createBitmap(2560, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File dst = new File(dir, "upload.jpg");

        ImageTools.ImageSize size = ImageTools.resizeImageExByConfig(src.getAbsolutePath(), dst.getAbsolutePath());

        assertEquals(1280, size.getWidth());
        assertEquals(500, size.getHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dst.getAbsolutePath(), options);
        assertEquals(1280, options.outWidth);
        assertTrue(dst.length() > 0);
        // A missing source gives null rather than an exception.
        assertNull(ImageTools.resizeImageExByConfig(new File(dir, "missing.png").getAbsolutePath(), dst.getAbsolutePath()));
    }
}
