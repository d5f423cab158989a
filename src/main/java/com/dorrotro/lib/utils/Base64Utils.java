/*
 * Base64-encodes bytes, or text as UTF-8, on one line; NO_WRAP keeps line breaks out of the output
 * so it can go into headers or form fields.
 */
package com.dorrotro.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码（无换行）
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    public static String encodeString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
