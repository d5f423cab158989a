// Stand-in for LargeImageView (com.shizhefei.view.largeimage), not served by a reachable registry:
// an image file as the source of a LargeImageView.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

public class FileBitmapDecoderFactory implements BitmapDecoderFactory {

    private final String path;

    public FileBitmapDecoderFactory(File file) {
        this.path = file.getAbsolutePath();
    }

    @Override
    public int[] getImageInfo() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Can't read image " + path);
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * decode(maxSide) belongs only to this stub's interface. The library's factory instead builds
     * a BitmapRegionDecoder, which the view reads tile by tile.
     */
    @Override
    public Bitmap decode(int maxSide) throws IOException {
        int[] size = getImageInfo();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxSide > 0 && Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Can't decode image " + path);
        }
        return bitmap;
    }
}
