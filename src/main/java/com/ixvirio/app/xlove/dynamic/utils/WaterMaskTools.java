/*
 * Draws a watermark bitmap onto a new copy of a source bitmap at a chosen spot. Each public method
 * converts its dp paddings to pixels with SizeUtils.dp2px and works out the watermark's top-left
 * corner for one placement. It then hands that corner to createWaterMaskBitmap, which returns an
 * ARGB_8888 bitmap the size of the source.
 */
package com.ixvirio.app.xlove.dynamic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dorrotro.lib.utils.SizeUtils;

/**
 * 图片水印处理
 */
public class WaterMaskTools {

    /**
     * 图片水印处理
     *
     * @param src  原图
     * @param dest 水印图片
     * @param w    位置,单位px
     * @param h    位置,单位px
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap dest,
                                                int w, int h) {
        // A null source yields null rather than a blank bitmap.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        // draw src into 在 0,0坐标开始画入src
        cv.drawBitmap(src, 0, 0, null);
        // draw dest into 在指定位置画入水印
        cv.drawBitmap(dest, w, h, null);
        cv.save();
        cv.restore();
        return newb;
    }

    /**
     * @param watermark 水印
     * @param paddingleft  距离左边位置
     * @param paddingTop  距离上边的位置
     */
    public static Bitmap createWaterMaskLeftTop(Context context,
                                                Bitmap bitmap, Bitmap watermark, int paddingleft,
                                                int paddingTop) {
        // The dp paddings, once converted to pixels, serve directly as the watermark's corner.
        return createWaterMaskBitmap(bitmap, watermark,
                SizeUtils.dp2px(paddingleft), SizeUtils.dp2px(paddingTop));
    }

    public static Bitmap createWaterMaskRightBottom(Bitmap bitmap,
                                                    Bitmap watermark, int paddingRight, int paddingBottom) {
        // Example: a 1080x720 image, a 200x100 watermark and paddings that convert to 30 px put
        // the corner at x = 1080-200-30 = 850 and y = 720-100-30 = 590.
        return createWaterMaskBitmap(bitmap, watermark,
                bitmap.getWidth() - watermark.getWidth() - SizeUtils.dp2px(paddingRight),
                bitmap.getHeight() - watermark.getHeight() - SizeUtils.dp2px(paddingBottom));
    }

    public static Bitmap createWaterMaskRightTop(Bitmap bitmap,
                                                 Bitmap watermark, int paddingRight, int paddingTop) {
        return createWaterMaskBitmap(bitmap, watermark,
                bitmap.getWidth() - watermark.getWidth() - SizeUtils.dp2px(paddingRight),
                SizeUtils.dp2px(paddingTop));
    }

    public static Bitmap createWaterMaskLeftBottom(Bitmap bitmap,
                                                   Bitmap watermark, int paddingleft, int paddingBottom) {
        return createWaterMaskBitmap(bitmap, watermark, SizeUtils.dp2px(paddingleft),
                bitmap.getHeight() - watermark.getHeight() - SizeUtils.dp2px(paddingBottom));
    }

    public static Bitmap createWaterMaskCenter(Bitmap bitmap, Bitmap watermark) {
        // Integer division centres the mark and rounds down. For example, a 1080x720 image with a
        // 201x100 watermark gives (879/2, 620/2) = (439, 310).
        return createWaterMaskBitmap(bitmap, watermark,
                (bitmap.getWidth() - watermark.getWidth()) / 2,
                (bitmap.getHeight() - watermark.getHeight()) / 2);
    }
}
