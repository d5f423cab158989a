/*
 * Wraps android.util.Base64 with NO_WRAP in both directions, so encoded output is a single
 * unbroken line. encodeString first turns the text into UTF-8 bytes.
 */
package com.ixvirio.app.utils.extras;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (with padding, without line breaks).
 */
public class Base64Utils {

    private Base64Utils() {
    }

    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    public static String encodeString(String text) {
        return new String(encode(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
