package com.dorrotro.common.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * URL-safe base64 ('-' and '_' for '+' and '/', no line breaks), as the image host's signed URLs
 * use it.
 */
public final class EncodeTools {
    private EncodeTools() {
    }

    public static String urlsafeEncode(String text) {
        return urlsafeEncodeString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String urlsafeEncodeString(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
