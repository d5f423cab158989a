/*
 * Defines the contract for image request handlers: canHandle claims a request, load produces a
 * Result, and getRetryCount and shouldRetry default to no retries. Static helpers build
 * BitmapFactory decode options from a request and pick an integer sample size that shrinks the
 * decoded image toward the requested size. Result carries either a decoded bitmap or an unread
 * byte source, never both, together with where it was loaded from and an EXIF rotation.
 */
package app.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okio.Source;

abstract public class RequestHandler {

    public abstract boolean canHandle(Request2 request);
    @Nullable
    public abstract Result load(Request2 request, int networkPolicy) throws IOException;

    public int getRetryCount() {
        return 0;
    }

    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    /**
     * Downsampling happens only when the source exceeds the target on at least one side; otherwise
     * the sample size stays 1. A zero target side means that side is unconstrained. For example,
     * width 4000 into a 1000x0 target gives floor(4000/1000) = 4.
     */
    public static void calculateSampleSize(int targetWidth, int targetHeight,
                                    int width, int height, BitmapFactory.Options options,
                                    Request2 request) {
        int sampleSize = 1;
        if (height > targetHeight || width > targetWidth) {
            final int heightRatio;
            final int widthRatio;
            if (targetHeight == 0) {
                sampleSize = (int) Math.floor((float) width / (float) targetWidth);
            } else if (targetWidth == 0) {
                sampleSize = (int) Math.floor((float) height / (float) targetHeight);
            } else {
                heightRatio = (int) Math.floor((float) height / (float) targetHeight);
                widthRatio = (int) Math.floor((float) width / (float) targetWidth);
                // For 4000x3000 into 1000x1000 the ratios are 4 and 3. The smaller, 3, is used,
                // which keeps both decoded sides at or above the target, also for center crop.
                sampleSize = Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Clears bounds-only mode so the same options object can be reused for the real pixel
        // decode.
        options.inJustDecodeBounds = false;
    }

    public static void calculateSampleSizeFromOptions(int targetWidth, int targetHeight, BitmapFactory.Options options, Request2 request) {
        calculateSampleSize(targetWidth, targetHeight, options.outWidth, options.outHeight, options, request);
    }
    /**
     * Returns null when the request needs no bounds pass, no config and no purgeable flag, so
     * callers must accept a null Options.
     */
    public static BitmapFactory.Options createBitmapOptions(Request2 data) {
        final boolean justBounds = data.onlyBounds();
        final boolean hasConfig = data.config != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig || data.purgeable) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            //noinspection deprecation
            options.inInputShareable = data.purgeable;
            //noinspection deprecation
            options.inPurgeable = data.purgeable;
            if (hasConfig) {
                options.inPreferredConfig = data.config;
            }
        }
        return options;
    }
    public static final class Result {

        public final Bitmap bitmap;
        public final Source source;
        public final LoadKind.LoadedFrom loadedFrom;
        public final int exifRotation;

        public Result(@Nullable Bitmap bitmap, @Nullable Source source, @NonNull LoadKind.LoadedFrom loadedFrom,
                      int exifRotation) {
            // Exactly one of bitmap and source must be set; passing both or neither throws
            // AssertionError.
            if ((bitmap != null) == (source != null)) {
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.source = source;
            this.loadedFrom = Utils2.checkNotNull(loadedFrom, "loadedFrom == null");
            this.exifRotation = exifRotation;
        }

    }
}
