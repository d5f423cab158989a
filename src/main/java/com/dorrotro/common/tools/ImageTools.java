/*
 * The URL helpers append one processing suffix to http image URLs, reading the quality from the
 * app's SharedPreferences, and return local paths and already processed URLs unchanged. The file
 * helpers decode with BitmapFactory, turn images upright with readPictureDegree and rotate, shrink
 * them in resize, and write them through save, which every saving method here goes through.
 * downloadImage fetches through Glide on a disk thread, copies the result to DCIM and reports back
 * on the main thread.
 */
package com.dorrotro.common.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.constant.SPAppConstant;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.ImageDownloadListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Image helpers: the image host's size/quality suffixes for URLs ("?imageView/2..."), the
 * upload-side resize and re-encode, EXIF rotation, saving to the gallery.
 */
public final class ImageTools {
    private static final String IMAGE_VIEW_FORMAT = "%s?imageView/2%s";
    private static final int AVATAR_SIZE = 200;
    private static final int MAX_SIDE = 1280;

    private ImageTools() {
    }

    /** Width, height, byte size and MIME type of a local image. */
    public static class ImageSize {
        private int width;
        private int height;
        private long size;
        private String type;

        /**
         * The size stays 0 and the type null until their setters run; resize sets only the size.
         */
        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Only http(s) URLs without an imageView or imageMogr2 suffix are processed, so a local path
     * is never changed and a suffix is never added twice.
     */
    private static boolean canFormat(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http")
                && !url.contains("?imageView") && !url.contains("?imageMogr2");
    }

    /** The URL as the app shows it: at the download quality the server configured, if any. */
    public static String getImageUrl(String url) {
        return getImageUrl(url, false);
    }

    /** An origin image is fetched untouched; others at the configured download quality. */
    public static String getImageUrl(String url, boolean origin) {
        // 0, the default, means no quality is configured, and the URL is returned as it is.
        int quality = SPTools.getAppSP().getInt(SPAppConstant.SP_APP_KEY_IMAGE_DOWNLOAD_QUALITY, 0);
        if (origin || quality <= 0 || !canFormat(url)) {
            return url;
        }
        // With quality 75 this gives url?imageView/2/q/75.
        return String.format(Locale.US, IMAGE_VIEW_FORMAT, url, "/q/" + quality);
    }

    public static String getImageUrl(String url, int width) {
        return canFormat(url) && width > 0 ? String.format(Locale.US, IMAGE_VIEW_FORMAT, url, "/w/" + width) : url;
    }

    public static String getImageUrl(String url, int width, int height) {
        if (!canFormat(url) || width <= 0 || height <= 0) {
            // A missing side falls back to width only: (url, 300, 0) gives url?imageView/2/w/300,
            // and (url, 0, 0) gives the URL unchanged.
            return getImageUrl(url, width);
        }
        return String.format(Locale.US, IMAGE_VIEW_FORMAT, url, "/w/" + width + "/h/" + height);
    }

    public static String getImageUrl(String url, int width, int height, int quality) {
        if (!canFormat(url) || width <= 0 || height <= 0) {
            // Without both sides the quality is dropped as well, and the same width-only fallback
            // applies.
            return getImageUrl(url, width, height);
        }
        // A quality of 0 or less adds no /q part: (url, 200, 200, 0) gives
        // url?imageView/2/w/200/h/200.
        return String.format(Locale.US, IMAGE_VIEW_FORMAT, url, "/w/" + width + "/h/" + height
                + (quality > 0 ? "/q/" + quality : ""));
    }

    public static String getAvatarFormatUrl(String avatarUrl) {
        return getImageUrl(avatarUrl, AVATAR_SIZE, AVATAR_SIZE);
    }

    /** The logged-in user's own avatar. */
    public static String getAvatarFormatUrl() {
        return getAvatarFormatUrl(AccountManager.getAccount().getCoupleInfo().getAvatar());
    }

    /** The lover's avatar. */
    public static String getLoverAvatarFormatUrl() {
        return getAvatarFormatUrl(AccountManager.getAccount().getCoupleInfo().getLoverAvatar());
    }

    /** A blurred copy of the image, made by the image host. */
    public static String getBlurUrl(String url) {
        // A URL that is already processed gets no blur, since canFormat refuses it.
        return canFormat(url) ? url + "?imageMogr2/blur/30x10" : url;
    }

    /**
     * JPEG quality for an image of this width: the server's download quality when set, else by
     * size (over 1280 gives 70, over 720 gives 80, over 300 gives 90, else 100).
     */
    public static int getQualityWithConfig(int width) {
        int quality = SPTools.getAppSP().getInt(SPAppConstant.SP_APP_KEY_IMAGE_DOWNLOAD_QUALITY, 0);
        // The width is passed as both sides, so only it counts; with nothing configured, 1000
        // gives 80.
        return quality > 0 ? quality : qualityBySize(width, width);
    }

    private static int qualityBySize(int width, int height) {
        // The longer side decides and the limits are exclusive: 1280 gives 80, 1281 gives 70, and
        // 300 gives 100.
        int side = Math.max(width, height);
        if (side > MAX_SIDE) return 70;
        if (side > 720) return 80;
        if (side > 300) return 90;
        return 100;
    }

    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are decoded, not the pixels; for a file that is not a readable image
        // BitmapFactory leaves the sides at -1 and the type null.
        BitmapFactory.decodeFile(path, options);
        ImageSize size = new ImageSize(options.outWidth, options.outHeight);
        File file = new File(path);
        // A missing file gives a size of 0.
        size.setSize(file.exists() ? file.length() : 0);
        size.setType(options.outMimeType);
        return size;
    }

    /** The rotation the image's EXIF orientation asks for: 0, 90, 180 or 270. */
    public static int readPictureDegree(String imagePath) {
        // A remote URL has no local EXIF to read, so it counts as upright.
        if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) {
            return 0;
        }
        String localPath = imagePath.startsWith("file://") ? imagePath.substring(7) : imagePath;
        try {
            int orientation = new ExifInterface(localPath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read is treated as upright.
            LogUtil.e(e.getMessage());
            return 0;
        }
    }

    /** Rotates around the centre; the source is recycled when a new bitmap is made. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the source itself, and recycling it then would destroy
            // the result.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            LogUtil.e("rotate out of memory");
            // On out-of-memory the source comes back unrotated and still usable.
            return bitmap;
        }
    }

    /**
     * Stretches to exactly width x height without keeping the aspect ratio: 400x200 to 100x100
     * scales x by 0.25 and y by 0.5. Unlike rotate, it leaves the source bitmap alive.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the image upright when its EXIF asks for a rotation; false (nothing written) when it
     * is upright already or cannot be read.
     */
    public static boolean rotateOriginImage(String originImagePath, String resultImagePath) {
        int degree = readPictureDegree(originImagePath);
        if (degree == 0) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(originImagePath);
        if (bitmap == null) {
            return false;
        }
        // rotate recycles the decoded bitmap when it makes a new one; the result is written as
        // JPEG at quality 100 whatever the source format was.
        return save(rotate(bitmap, degree), resultImagePath, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Upload copy: upright, at most 1280 px on its longer side, re-encoded as JPEG at the server's
     * upload quality when set, else by size. Returns the written size, or null when the source
     * cannot be decoded or written.
     */
    public static ImageSize resizeImageExByConfig(String originImagePath, String resultImagePath) {
        // An unset value (0) lets resize choose the quality from the output size.
        int quality = SPTools.getAppSP().getInt(SPAppConstant.SP_APP_KEY_IMAGE_UPLOAD_QUALITY, 0);
        return resize(originImagePath, resultImagePath, MAX_SIDE, MAX_SIDE, quality, Bitmap.CompressFormat.JPEG);
    }

    /** Upright copy within width x height (0 leaves a side free), in the given format and quality. */
    public static ImageSize resizeImageEx(String originImagePath, String resultImagePath, int width, int height,
                                          int quality, Bitmap.CompressFormat format) {
        return resize(originImagePath, resultImagePath, width, height, quality, format);
    }

    private static ImageSize resize(String src, String dst, int maxWidth, int maxHeight, int quality,
                                    Bitmap.CompressFormat format) {
        int degree = readPictureDegree(src);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        // Bounds apply to the upright image, so a quarter turn swaps the sides they limit.
        int srcWidth = degree % 180 == 0 ? options.outWidth : options.outHeight;
        int srcHeight = degree % 180 == 0 ? options.outHeight : options.outWidth;
        // A source that cannot be decoded gives sides of 0 or -1, and so null.
        if (srcWidth <= 0 || srcHeight <= 0) {
            return null;
        }
        // scale never exceeds 1, so small images keep their size; an upright 4000x3000 within
        // 1280x1280 gives min(1, 0.32, 0.427) = 0.32.
        float scale = 1f;
        if (maxWidth > 0 && srcWidth > maxWidth) scale = Math.min(scale, (float) maxWidth / srcWidth);
        if (maxHeight > 0 && srcHeight > maxHeight) scale = Math.min(scale, (float) maxHeight / srcHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Finds the largest power-of-two sample size whose decode is still at least the target, so
        // the last step only shrinks. For 4000x3000 at 0.32 the target is 1280x960: 2 gives
        // 2000x1500, 4 would give a width of 1000 < 1280, so 2 is kept.
        while (srcWidth / (options.inSampleSize * 2) >= srcWidth * scale
                && srcHeight / (options.inSampleSize * 2) >= srcHeight * scale) {
            options.inSampleSize *= 2;
        }
        try {
            // The sample size comes from the upright sides but applies to the raw ones, which
            // works because it halves both sides alike; rotate then turns the decoded bitmap.
            Bitmap bitmap = rotate(BitmapFactory.decodeFile(src, options), degree);
            if (bitmap == null) {
                return null;
            }
            // Rounded and kept at least 1, since createScaledBitmap refuses a side of 0: 4000 x
            // 0.32 gives 1280 and 3000 x 0.32 gives 960.
            int width = Math.max(1, Math.round(srcWidth * scale));
            int height = Math.max(1, Math.round(srcHeight * scale));
            // No copy is made when the decode already has the target size.
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                if (scaled != bitmap) bitmap.recycle();
                bitmap = scaled;
            }
            // For example, 1280x960 with no quality set gives 80, from the 1280 side.
            int q = quality > 0 ? quality : qualityBySize(width, height);
            if (!save(bitmap, dst, format, q)) {
                return null;
            }
            ImageSize size = new ImageSize(width, height);
            // The returned size is that of the written file; the type stays null.
            size.setSize(new File(dst).length());
            return size;
        } catch (OutOfMemoryError e) {
            LogUtil.e("resize out of memory");
            return null;
        }
    }

    private static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Missing parent folders are created first, so a new destination folder works.
        FileUtils.createOrExistsDir(file.getParentFile());
        // The stream is closed on every path; compress returns false when encoding fails.
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }

    /**
     * PNG is lossless, so the 100 matters only for the JPEG variant below.
     */
    public static boolean savePNG_After(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean saveJPGE_After(Bitmap bitmap, String path) {
        return save(bitmap, path, Bitmap.CompressFormat.JPEG, 100);
    }

    /** Decodes a base64 image (a data: prefix is allowed) and saves it as PNG at path. */
    public static Bitmap stringToBitmap(String base64, String path) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        // For data:image/png;base64,XXXX only what follows the first comma is decoded; a string
        // without the data: prefix is decoded whole.
        String data = base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64;
        try {
            // Malformed base64 throws IllegalArgumentException, which is caught below.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Bytes that are not an image give a null bitmap, and nothing is saved.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null && path != null) {
                // The bitmap is returned whatever the save returns.
                savePNG_After(bitmap, path);
            }
            return bitmap;
        } catch (IllegalArgumentException e) {
            LogUtil.e(e.getMessage());
            return null;
        }
    }

    /** Makes the image visible in the system gallery. */
    public static void addImageToGallery(String path) {
        if (!TextUtils.isEmpty(path)) {
            addImageToGallery(new File(path));
        }
    }

    public static void addImageToGallery(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            ContentValues values = new ContentValues(4);
            values.put(MediaStore.Images.Media.TITLE, file.getName());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            // The MIME type is set to image/jpeg for every file.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Utils.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // A failing insert is only logged, so the scan broadcast below still goes out.
            LogUtil.e(e.getMessage());
        }
        // Asks the media scanner to index the file as well.
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        Utils.getApp().sendBroadcast(scan);
    }

    /**
     * Downloads the image through Glide's cache into the DCIM folder (named by the URL's MD5), adds
     * it to the gallery and tells the listener, or shows a failure tip when there is none.
     */
    public static void downloadImage(Activity activity, String url, boolean origin, ImageDownloadListener<File> listener) {
        // Without an activity or a URL nothing happens, and the listener is not called.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Object model = new GlideUriBuilder(url, origin).build();
        // The work runs on the disk executor because submit().get() blocks until Glide finishes.
        AppTools.getAppExecutors().diskIO().execute(() -> {
            try {
                // asFile loads into Glide's disk cache and returns the cached file, which is then
                // copied out.
                File cached = GlideApp.with(Utils.getApp()).asFile().load(model).submit().get();
                // The same URL always gets the same file name in DCIM.
                File dest = new File(AppTools.getDCIMPath(), Md5Utils.encrypt(url) + ".jpg");
                if (!FileUtils.copyFile(cached, dest)) {
                    // Thrown so that a failed copy takes the same failure path as a failed
                    // download.
                    throw new IOException("copy failed: " + dest);
                }
                addImageToGallery(dest);
                // Both the listener and the toast run on the main thread.
                AppTools.runOnMainThread(() -> {
                    if (listener != null) listener.onResourceReady(dest);
                    else ToastUtils.showShort("已保存到相册");
                });
            } catch (Exception e) {
                // Catches the ExecutionException and InterruptedException that get() can throw, as
                // well as the copy failure.
                LogUtil.e("downloadImage {}", e.getMessage());
                AppTools.runOnMainThread(() -> {
                    if (listener != null) listener.onLoadFailed(e);
                    else ToastUtils.showShort("保存失败");
                });
            }
        });
    }
}
