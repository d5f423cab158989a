package com.ixvirio.app.chatcommon.face;

import java.io.UnsupportedEncodingException;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class EncodingUtils {

    private EncodingUtils() {
        super();
    }

    /**
     * Converts the byte array of HTTP content characters to a string. If the specified charset is not supported,
     * default system encoding is used.
     *
     * @param data    the byte array to be encoded
     * @param offset  the index of the first byte to encode
     * @param length  the number of bytes to encode
     * @param charset the desired character encoding
     * @return The result of the conversion.
     */
    public static String getString(final byte[] data, int offset, int length, final String charset) {
        // Null data or a null or empty charset throws IllegalArgumentException instead of falling
        // back.
        if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        }
        if (charset == null || charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }
        try {
            // An offset or length outside data throws IndexOutOfBoundsException from the String
            // constructor.
            return new String(data, offset, length, charset);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset instead of
            // failing.
            return new String(data, offset, length);
        }
    }

    /**
     * Converts the byte array of HTTP content characters to a string. If the specified charset is not supported,
     * default system encoding is used.
     *
     * @param data    the byte array to be encoded
     * @param charset the desired character encoding
     * @return The result of the conversion.
     */
    public static String getString(final byte[] data, final String charset) {
        if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        }
        return getString(data, 0, data.length, charset);
    }

}
