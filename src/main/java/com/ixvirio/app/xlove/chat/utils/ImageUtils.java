/*
 * Builds image-service query URLs, reads image bounds and EXIF orientation, writes local photos
 * back out as rotated or downscaled JPEG files, and registers files with the MediaStore. The two
 * file-writing methods first call readPictureDegree to get an angle of 0, 90, 180 or 270. They
 * then decode the bitmap, using calculateInSampleSize to downsample in resizeImageEx, and rotate
 * and compress it to the result path. rotate and scaleBitmap recycle their input whenever they
 * return a new bitmap, so the bitmap passed in must not be reused. IO and out-of-memory failures
 * in the file-writing methods are caught and reported as false or null.
 */
package com.ixvirio.app.xlove.chat.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.utils.extras.CalendarUtil;
import com.ixvirio.app.xlove.chat.model.ImageSize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * image process help class
 *
 */
public class ImageUtils {
    private static final String IMAGE_MIME_TYPE = "image/jpg";
    /**
     * The first %s is the original URL and the second an options path built by getImageUrl, such
     * as /w/200/h/100.
     */
    private static final String imageUrlFormat = "%s?imageView/2%s";
    /**
     * Both %d receive the same value, so scale 200 appends
     * ?imageMogr2/thumbnail/200x200>/sharpen/1.
     */
    private static final String imageUrlFormat2 = "%s?imageMogr2/thumbnail/%dx%d>/sharpen/1";
    private static final Uri STORAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * A URL is rewritten only if it starts with http and does not already contain ?imageMogr2.
     * Null, empty, local or already-processed URLs come back unchanged, so repeated calls do not
     * stack suffixes.
     */
    public static String getScaleAndSharpenImageUrl(String url, int scale) {
        String imageUrl = url;
        if (!TextUtils.isEmpty(url) && !url.contains("?imageMogr2") && url.startsWith("http")) {
            imageUrl = String.format(Locale.getDefault(), imageUrlFormat2, url, scale, scale);
        }
        LogUtil.d("getScaleAndSharpenImageUrl = {} {}", url, scale);
        return imageUrl;
    }

    /**
     * All three getImageUrl overloads share one rule: a null or empty URL, or one already
     * containing ?imageView, is returned unchanged. Otherwise width 200 appends
     * ?imageView/2/w/200. Unlike the sharpen variant, these overloads do not require an http
     * prefix.
     */
    public static String getImageUrl(String url, int width) {
        String imageUrl = url;
        if (!TextUtils.isEmpty(url) && !url.contains("?imageView")) {
            imageUrl = String.format(imageUrlFormat, url, "/w/" + width);
        }
        return imageUrl;
    }

    /**
     * Adds the height, so 200 by 100 appends ?imageView/2/w/200/h/100.
     */
    public static String getImageUrl(String url, int width, int height) {
        String imageUrl = url;
        if (!TextUtils.isEmpty(url) && !url.contains("?imageView")) {
            imageUrl = String.format(imageUrlFormat, url, "/w/" + width + "/h/" + height);
        }
        return imageUrl;
    }

    /**
     * Adds the quality as /q/, so 200, 100 and 80 give /w/200/h/100/q/80.
     */
    public static String getImageUrl(String url, int width, int height, int quality) {
        String imageUrl = url;
        if (!TextUtils.isEmpty(url) && !url.contains("?imageView")) {
            imageUrl = String.format(imageUrlFormat, url, "/w/" + width + "/h/" + height + "/q/" + quality);
        }
        return imageUrl;
    }

    /**
     * get local image Width and Height
     *
     * @param imagePath file path
     * @return WidthHeight
     */
    public static ImageSize getLocalImageWH(@NonNull String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the header without allocating pixels. If the file cannot be
        // decoded, outWidth and outHeight stay at -1, and those values end up in the returned
        // size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        return new ImageSize(width, height);
    }

    /**
     * Auto rotate photo image
     *
     * @param originImagePath origin file path
     * @param resultImagePath result file path
     * @return is assigned the right image
     */
    public static boolean rotateOriginImage(String originImagePath, String resultImagePath) {
        // With no EXIF rotation, nothing is decoded and the result file is not created.
        int degree = readPictureDegree(originImagePath);
        if (degree == 0) {
            return false;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(originImagePath);
            File file = new File(resultImagePath);
            // The finally block closes the stream even if rotate or compress throws.
            FileOutputStream out = new FileOutputStream(file);
            try {
                // rotate recycles the decoded bitmap when it makes a rotated copy, so only the
                // rotated one is recycled here.
                Bitmap bitmap1 = rotate(bitmap, degree);
                boolean result = false;
                // Quality 100 keeps JPEG loss as low as the encoder allows. True is returned only
                // when compress reports success.
                if (bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    out.flush();
                    result = true;
                }
                bitmap1.recycle();
                return result;
            } finally {
                out.close();
            }
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes a JPEG no wider than 1280 px, turned upright by the EXIF angle, and returns the
     * written size, or null if decoding or writing fails. Unlike rotateOriginImage, it writes the
     * file even when the angle is 0.
     */
    public static ImageSize resizeImageEx(String originImagePath, String resultImagePath) {
        int degree = readPictureDegree(originImagePath);
        // if need resize file
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            //Only get size
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(originImagePath, options);
            // Downsamples by a power of two toward 1280x1280. For example, a 4000x3000 photo gets
            // sample size 4 and decodes to about 1000x750.
            options.inSampleSize = calculateInSampleSize(options, 1280, 1280);
            //Really get bitmap
            options.inJustDecodeBounds = false;
            // outWidth and outHeight still hold the full-size header values here. So any source
            // over 1280 on either side is decoded as RGB_565, which uses 2 bytes per pixel with no
            // alpha and halves memory compared with ARGB_8888.
            if (options.outHeight > 1280 || options.outWidth > 1280) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(originImagePath, options);
            if (bitmap == null) {
                return null;
            }

            int quality = 100;
            // Quality steps down as the decoded bitmap grows: 70 when over 1280 on a side, 80 when
            // over 720, 90 when over 300, and 100 otherwise. Only excess width triggers scaling,
            // so a bitmap that is only too tall keeps its size and just gets quality 70.
            if (bitmap.getWidth() > 1280 || bitmap.getHeight() > 1280) {
                if (bitmap.getWidth() > 1280) {
                    // scaleBitmap keeps the aspect ratio, so 1600x1200 becomes 1280x960, and the
                    // old bitmap is recycled.
                    bitmap = scaleBitmap(bitmap, 1280.0F);
                }
                quality = 70;
            } else if (bitmap.getWidth() > 720 || bitmap.getHeight() > 720) {
                quality = 80;
            } else if (bitmap.getWidth() > 300 || bitmap.getHeight() > 300) {
                quality = 90;
            }

            File file = new File(resultImagePath);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Rotation runs after scaling, so it works on the smaller bitmap.
                Bitmap bitmap2 = rotateBitmap2(bitmap, degree);
                // The size is read after rotation, so a 90 or 270 degree turn swaps width and
                // height in the returned ImageSize.
                int width = bitmap2.getWidth();
                int height = bitmap2.getHeight();
                if (bitmap2.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    out.flush();
                }
                if (!bitmap.isRecycled()) {
                    bitmap2.recycle();
                    bitmap.recycle();
                }
                return new ImageSize(width, height);
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            LogUtil.d("out of memory");
        }
        return null;
    }

    /**
     * Add this photo to MediaStore
     *
     * @param mContext App Context
     * @param file     image file
     * @return Current Uri
     */
    public static Uri addPhotoToGallery(Context mContext, File file) {
        if (file == null) {
            return null;
        }
        // The capacity matches the seven columns put below.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(file.lastModified());
        // The display name is a date-time string built from the file's last-modified time. The
        // file name goes into TITLE instead.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, CalendarUtil.getDateTimeString(c));
        values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, IMAGE_MIME_TYPE);
        // Orientation is recorded as 0 whatever the file's EXIF tag says.
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // The row is inserted before the media-scan broadcast is sent, and the returned Uri is the
        // one from the insert.
        Uri url = mContext.getContentResolver().insert(STORAGE_URI, values);
        galleryAddPic(mContext, file);
        return url;
    }

    /**
     * Notify users that there is a more new image file in the MediaStore.
     *
     * @param context context
     * @param file    Add file to MediaStore
     */
    public static void galleryAddPic(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * read the picture degrees from Exif
     *
     * @param imagePath file path
     * @return default:0、rotate 270:270 rotate 180:180 rotate 90:90
     */
    public static int readPictureDegree(String imagePath) {
        int degree = 0;
        // Empty paths and http URLs have no local EXIF data to read, so they report 0.
        if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) {
            return degree;
        }

        try {
            String localPath = imagePath;
            if (imagePath.startsWith("file://")) {
                localPath = imagePath.substring(6, imagePath.length());
            }
            ExifInterface exifInterface = new ExifInterface(localPath);
            // A missing tag counts as normal. Flipped and transposed orientations fall outside the
            // switch and also give 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            LogUtil.d("Exif orientation degree : {} uri = {}", degree, imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Compression rate calculation.
     */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw image height and width
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Doubles the sample size until both divided dimensions fit. A 2000 wide by 3000 high
        // image against 1280x1280 gives 1000x1500 at 2, still too tall, and 500x750 at 4, so it
        // returns 4. A source already within bounds, or with -1 sizes, returns 1.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotate image
     *
     * @param b       Bitmap
     * @param degrees rotate degree
     * @return rotated Bitmap
     */
    public static Bitmap rotate(Bitmap b, int degrees) {
        // An angle of 0 or a null bitmap returns the input untouched. Otherwise the matrix rotates
        // about the centre, and a 90 or 270 degree turn swaps width and height in the copy.
        if (degrees != 0 && b != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) b.getWidth() / 2, (float) b.getHeight() / 2);
            try {
                Bitmap b2 = Bitmap.createBitmap(
                        b, 0, 0, b.getWidth(), b.getHeight(), m, true);
                // The source is recycled only when a new bitmap was created. On out-of-memory, the
                // unrotated input is returned.
                if (b != b2) {
                    b.recycle();
                    b = b2;
                }
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }
        }
        return b;
    }

    private static Bitmap scaleBitmap(Bitmap originBitmap, float widthParams) {
        Matrix matrix = new Matrix();
        // One ratio on both axes keeps the aspect. A target larger than the current width enlarges
        // the image.
        float ratio = widthParams / originBitmap.getWidth();
        matrix.setScale(ratio, ratio);
        try {
            Bitmap newBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
                    originBitmap.getHeight(), matrix, true);
            if (originBitmap != newBitmap) {
                originBitmap.recycle();
                originBitmap = newBitmap;
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return originBitmap;
    }

    private static Bitmap rotateBitmap2(Bitmap bitmap, int orientationDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientationDegree);
        // Unlike rotate, this runs without filtering and does not recycle the source, so the
        // caller has to recycle both bitmaps.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }
}
