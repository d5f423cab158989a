/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16 digest bytes as hex; null input
 * returns "" instead of throwing.
 */
package com.dorrotro.lib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble then low: byte 0xA5 (-91) gives (b >> 4) & 0xF = 10 → 'a' and b &
                // 0xF = 5 → '5', and the mask drops the sign bits the shift copies in.
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
