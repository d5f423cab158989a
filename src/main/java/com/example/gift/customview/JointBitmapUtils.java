/*
 * Turns a number string into one image: it decodes one drawable per digit, puts a leading x image
 * first, and paints them side by side. combineImage with combineBitmap uses the ic_num images.
 * giftNumImage with combineGiftBitmap uses the ic_gift images and also appends two blank
 * placeholder tiles. Both join methods size a canvas to the summed widths and the tallest height,
 * then draw each piece top-aligned, left to right. Two private helpers join exactly two bitmaps,
 * one horizontally and one vertically.
 */
package com.example.gift.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;

import com.example.gift.R;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class JointBitmapUtils {
    private static final String TAG = "ml";

    /**
     * Returns the x image first, then one bitmap per digit in string order; "12" gives x, one,
     * two.
     */
    public static List<Bitmap> combineImage(Context context, String num) {
        List<Bitmap> result=new ArrayList<>();
        Bitmap bmpX = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_x);
        result.add(bmpX);
        // An empty or null num returns null instead of the x-only list. A caller that passes the
        // result straight to combineBitmap must therefore supply a non-empty string.
        if (TextUtils.isEmpty(num)){
            return null;
        }
        char[] chars = num.toCharArray();
        for (int i = 0; i <chars.length ; i++) {
            String s = String.valueOf(chars[i]);
            // There is no default case, so any character other than 0 to 9 adds nothing: "1,2"
            // gives the same list as "12".
            switch (s){
                case "0":
                    Bitmap bmp0 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_zero);
                    result.add(bmp0);
                    break;
                case "1":
                    Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_one);
                    result.add(bmp1);
                    break;
                case "2":
                    Bitmap bmp2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_two);
                    result.add(bmp2);
                    break;
                case "3":
                    Bitmap bmp3 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_three);
                    result.add(bmp3);
                    break;
                case "4":
                    Bitmap bmp4 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_four);
                    result.add(bmp4);
                    break;
                case "5":
                    Bitmap bmp5 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_five);
                    result.add(bmp5);
                    break;
                case "6":
                    Bitmap bmp6 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_six);
                    result.add(bmp6);
                    break;
                case "7":
                    Bitmap bmp7 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_seven);
                    result.add(bmp7);
                    break;
                case "8":
                    Bitmap bmp8 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_eight);
                    result.add(bmp8);
                    break;
                case "9":
                    Bitmap bmp9 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_num_nine);
                    result.add(bmp9);
                    break;

            }
        }
        return  result;
    }
    /**
     * The width is the sum of all widths and the height is the tallest piece. For example, widths
     * 30, 20, 25 with heights 40, 36, 36 give a 75x40 bitmap.
     */
    public static Bitmap combineBitmap(List<Bitmap> bitmaps) {
        int w=0;
        int h=0;
        for (int i = 0; i <bitmaps.size() ; i++) {
            w=w+bitmaps.get(i).getWidth();
            Log.d(TAG, i+" -- combineBitmap: "+bitmaps.get(i).getWidth());
            if (h <  bitmaps.get(i).getHeight()){
                h= bitmaps.get(i).getHeight();
             }
        }
        // An empty list gives 0x0, which Bitmap.createBitmap rejects with
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int moveW=0;
        for (int i = 0; i <bitmaps.size() ; i++) {
            if (i==0){
                canvas.drawBitmap(bitmaps.get(i), 0, 0, null);
            }else {
                // The offset for piece i is the sum of the widths of pieces 0 to i-1, so the
                // example pieces land at x 0, 30 and 50. Pieces are top-aligned, so shorter ones
                // leave transparent space below them.
                moveW=moveW+bitmaps.get(i - 1).getWidth();
                canvas.drawBitmap(bitmaps.get(i), moveW, 0, null);
            }
        }
        return bitmap;
    }

    /**
     * Puts second directly to the right of first; the height is the taller of the two.
     */
    private static Bitmap add2Bitmap(Bitmap first, Bitmap second) {

        int width = first.getWidth() + second.getWidth();
        int height = Math.max(first.getHeight(), second.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, first.getWidth(), 0, null);
        return result;
    }
    /**
     * Stacks second directly below first; the width is the wider of the two.
     */
    private static Bitmap addBitmap( Bitmap first, Bitmap second) {

        int width = Math.max(first.getWidth(), second.getWidth());
        int height=first.getHeight()+second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 组装礼物数量 bitmap 集合：x、数字及两个透明占位图
     */
    public static List<Bitmap> giftNumImage(Context context, String num) {
        List<Bitmap> result=new ArrayList<>();
        Bitmap bmpX = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_x);
        result.add(bmpX);
        // As in combineImage, an empty or null num returns null rather than the x-only list.
        if (TextUtils.isEmpty(num)){
            return null;
        }
        char[] chars = num.toCharArray();
        for (int i = 0; i <chars.length ; i++) {
            String s = String.valueOf(chars[i]);
            // Characters other than 0 to 9 are skipped here too.
            switch (s){
                case "0":
                    Bitmap bmp0 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_zero);
                    result.add(bmp0);
                    break;
                case "1":
                    Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_one);
                    result.add(bmp1);
                    break;
                case "2":
                    Bitmap bmp2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_two);
                    result.add(bmp2);
                    break;
                case "3":
                    Bitmap bmp3 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_three);
                    result.add(bmp3);
                    break;
                case "4":
                    Bitmap bmp4 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_four);
                    result.add(bmp4);
                    break;
                case "5":
                    Bitmap bmp5 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_five);
                    result.add(bmp5);
                    break;
                case "6":
                    Bitmap bmp6 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_six);
                    result.add(bmp6);
                    break;
                case "7":
                    Bitmap bmp7 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_seven);
                    result.add(bmp7);
                    break;
                case "8":
                    Bitmap bmp8 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_eight);
                    result.add(bmp8);
                    break;
                case "9":
                    Bitmap bmp9 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_gift_num_nine);
                    result.add(bmp9);
                    break;

            }
        }
        // The placeholder size of 19 by 24 dp is converted to pixels for the current screen
        // density.
        int height=DisplayHelper.dp2px(context,24);
        int width=DisplayHelper.dp2px(context,19);
        // A newly created bitmap has fully transparent pixels, so the two tiles add blank space to
        // the right of the digits.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        result.add(bitmap);
        Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        result.add(bitmap2);

        // Only logs converted values; it does not affect the returned list.
        LogUtil.d("wigth:"+DisplayHelper.px2dp(context,30)+" --- "+DisplayHelper.px2dp(context,33)+"---"+DisplayHelper.px2dp(context,52));
        return  result;
    }

    /**
     * 合并为bitmap
     */
    public static Bitmap combineGiftBitmap(List<Bitmap> giftBitmaps) {
        // Uses the same sizing rule as combineBitmap: summed widths and the tallest height.
        int w=0;
        int h=0;
        for (int i = 0; i <giftBitmaps.size() ; i++) {
            w=w+giftBitmaps.get(i).getWidth();
            Log.d(TAG, i+" -- combineBitmap: "+giftBitmaps.get(i).getWidth());
            if (h <  giftBitmaps.get(i).getHeight()){
                h= giftBitmaps.get(i).getHeight();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int moveW=0;
        for (int i = 0; i <giftBitmaps.size() ; i++) {
            // Each piece is drawn at the current offset before the offset grows by its width. This
            // gives the same positions as combineBitmap, with the two placeholder tiles ending up
            // as blank space at the right edge.
            canvas.drawBitmap(giftBitmaps.get(i), moveW, 0, null);
            moveW=moveW+giftBitmaps.get(i).getWidth();
        }
        return bitmap;
    }
}
