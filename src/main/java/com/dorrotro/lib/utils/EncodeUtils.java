/*
 * URL-encodes a string as UTF-8 with URLEncoder, so spaces become "+"; on a charset error the
 * input comes back unchanged.
 */
package com.dorrotro.lib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 编码工具
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String urlEncode(String input) {
        try {
            return URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return input;
        }
    }
}
