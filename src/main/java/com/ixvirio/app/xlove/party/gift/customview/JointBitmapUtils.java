/*
 * Builds images of a gift count by mapping each digit of a string to a drawable bitmap, then
 * painting the pieces side by side on one ARGB_8888 bitmap. combineImage and giftNumImage produce
 * the piece lists, each starting with a fixed prefix drawable followed by one bitmap per digit.
 * combineBitmap and combineGiftBitmap join such a list left to right, top-aligned. add2Bitmap and
 * addBitmap join two bitmaps horizontally or vertically.
 */
package com.ixvirio.app.xlove.party.gift.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.ixvirio.app.R;

import java.util.ArrayList;
import java.util.List;

public class JointBitmapUtils {
    private static final String TAG = "ml";
    
    /**
     * Returns the prefix bitmap plus one decoded bitmap per character '0' to '9', in string order.
     * Any other character is skipped, and a null or empty num returns null. Example: "105" gives
     * [prefix, one, zero, five]. Each call decodes fresh bitmaps from resources.
     */
    public static List<Bitmap> combineImage(Context context, String num) {
        List<Bitmap> allBitmap = new ArrayList<>();
        allBitmap.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_x));
        if (TextUtils.isEmpty(num)) {
            return null;
        }
        char[] chars = num.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (String.valueOf(chars[i])) {
                case "0":
                    Bitmap num_zero = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_zero);
                    allBitmap.add(num_zero);
                    break;
                case "1":
                    Bitmap num_one = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_one);
                    allBitmap.add(num_one);
                    break;
                case "2":
                    Bitmap num_two = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_two);
                    allBitmap.add(num_two);
                    break;
                case "3":
                    Bitmap num_three = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_three);
                    allBitmap.add(num_three);
                    break;
                case "4":
                    Bitmap num_four = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_four);
                    allBitmap.add(num_four);
                    break;
                case "5":
                    Bitmap num_five = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_five);
                    allBitmap.add(num_five);
                    break;
                case "6":
                    Bitmap num_six = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_six);
                    allBitmap.add(num_six);
                    break;
                case "7":
                    Bitmap num_seven = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_seven);
                    allBitmap.add(num_seven);
                    break;
                case "8":
                    Bitmap num_eight = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_eight);
                    allBitmap.add(num_eight);
                    break;
                case "9":
                    Bitmap num_nine = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_num_nine);
                    allBitmap.add(num_nine);
                    break;
            }
        }

        return allBitmap;
    }

    /**
     * Sums the widths and takes the largest height, so pieces 20, 15 and 15 wide and 30, 24 and 24
     * high give a 50 by 30 canvas. Shorter pieces sit at the top with transparent space below. An
     * empty list gives width 0, which Bitmap.createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap combineBitmap(List<Bitmap> bitmaps) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            width += bitmaps.get(i).getWidth();
            Log.d(TAG, i + " -- combineBitmap: " + bitmaps.get(i).getWidth());
            if (height < bitmaps.get(i).getHeight()) {
                height = bitmaps.get(i).getHeight();
            }
        }

        Bitmap bt = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);

        // top is the horizontal offset. Each piece after the first is drawn at the running sum of
        // the widths before it, so widths 20, 15 and 15 place the pieces at x = 0, 20 and 35.
        for (int i = 0, top = 0; i < bitmaps.size(); i++) {
            if (i == 0) {
                canvas.drawBitmap(bitmaps.get(i), 0, 0, null);
            } else {
                // offset by the width of the bitmap drawn before
                top += bitmaps.get(i - 1).getWidth();
                canvas.drawBitmap(bitmaps.get(i), top, 0, null);
            }
        }

        return bt;
    }

    /**
     * Puts second to the right of first, top-aligned; the width is the sum and the height is the
     * taller of the two.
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
     * Stacks second below first, left-aligned; the height is the sum and the width is the wider of
     * the two.
     */
    private static Bitmap addBitmap(Bitmap first, Bitmap second) {
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * Uses the same digit mapping as combineImage but with the gift-style drawables. It then
     * appends two blank 19 by 24 dp bitmaps, which give the joined image about 38 dp of empty
     * space after the last digit. A null or empty num returns null.
     */
    public static List<Bitmap> giftNumImage(Context context, String num) {
        List<Bitmap> allBitmap = new ArrayList<>();
        allBitmap.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_gift_x));
        if (TextUtils.isEmpty(num)) {
            return null;
        }
        char[] chars = num.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (String.valueOf(chars[i])) {
                case "0":
                    Bitmap num_zero = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_zero);
                    allBitmap.add(num_zero);
                    break;
                case "1":
                    Bitmap num_one = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_one);
                    allBitmap.add(num_one);
                    break;
                case "2":
                    Bitmap num_two = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_two);
                    allBitmap.add(num_two);
                    break;
                case "3":
                    Bitmap num_three = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_three);
                    allBitmap.add(num_three);
                    break;
                case "4":
                    Bitmap num_four = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_four);
                    allBitmap.add(num_four);
                    break;
                case "5":
                    Bitmap num_five = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_five);
                    allBitmap.add(num_five);
                    break;
                case "6":
                    Bitmap num_six = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_six);
                    allBitmap.add(num_six);
                    break;
                case "7":
                    Bitmap num_seven = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_seven);
                    allBitmap.add(num_seven);
                    break;
                case "8":
                    Bitmap num_eight = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_eight);
                    allBitmap.add(num_eight);
                    break;
                case "9":
                    Bitmap num_nine = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_party_gift_num_nine);
                    allBitmap.add(num_nine);
                    break;
            }
        }
        // A newly created bitmap has all pixels transparent, so these pieces add width without
        // visible content. combineGiftBitmap copies them into its ARGB_8888 result.
        Bitmap num_zero1 = Bitmap.createBitmap(DisplayHelper.dp2px(context, 19), DisplayHelper.dp2px(context, 24), Bitmap.Config.ARGB_4444);
        allBitmap.add(num_zero1);

        Bitmap num_zero2 = Bitmap.createBitmap(DisplayHelper.dp2px(context, 19), DisplayHelper.dp2px(context, 24), Bitmap.Config.ARGB_4444);
        allBitmap.add(num_zero2);
        // Only logs the dp values of 30, 33 and 52 px; it has no effect on the returned list.
        LogUtil.d("wigth:" + DisplayHelper.px2dp(context, 30) + " --- " + DisplayHelper.px2dp(context, 33) + "---" + DisplayHelper.px2dp(context, 52));
        return allBitmap;
    }

    /**
     * Lays the pieces left to right like combineBitmap, but moves the offset forward after each
     * draw, which gives the same positions without a first-item special case. Example: widths 20,
     * 15 and 15 are drawn at x = 0, 20 and 35 inside a 50-wide bitmap.
     */
    public static Bitmap combineGiftBitmap(List<Bitmap> bitmaps) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            width += bitmaps.get(i).getWidth();
            Log.d(TAG, i + " -- combineBitmap: " + bitmaps.get(i).getWidth());
            if (height < bitmaps.get(i).getHeight()) {
                height = bitmaps.get(i).getHeight();
            }
        }

        Bitmap bt = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);

        for (int i = 0, top = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), top, 0, null);
            top += bitmaps.get(i).getWidth();
        }

        return bt;
    }
}
