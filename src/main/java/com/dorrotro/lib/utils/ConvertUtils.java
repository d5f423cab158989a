/*
 * Decodes a whole byte array into a Bitmap with BitmapFactory; null or empty input returns null
 * without calling the decoder.
 */
package com.dorrotro.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 转换工具
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
