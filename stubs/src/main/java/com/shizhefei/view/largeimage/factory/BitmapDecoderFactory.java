// Stand-in for LargeImageView (com.shizhefei.view.largeimage), not served by a reachable registry:
// the source of an image too large to decode whole.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapDecoderFactory {

    /**
     * {width, height} of the image without decoding it.
     */
    int[] getImageInfo() throws IOException;

    /**
     * Decodes the image, sampled down so that neither side exceeds maxSide by more than twice.
     */
    Bitmap decode(int maxSide) throws IOException;
}
