/*
 * Static converters that turn stored text into primitive values. Each returns the supplied default
 * when StringUtils.isEmpty reports the text empty, or when parsing throws. Parse failures are
 * printed and then swallowed.
 */
package com.ixvirio.app.utils.cachestore;

import com.dorrotro.lib.utils.StringUtils;

class TypeUtils {

    public static int toInt(String value, int defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Out-of-range text throws and yields the default. For example, "2147483648" is one
            // past Integer.MAX_VALUE.
            return Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static byte toByte(String value, byte defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Byte accepts only -128 to 127, so "200" fails and returns the default.
            return Byte.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static double toDouble(String value, double defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3"
            // (1000.0), "NaN" and "Infinity".
            return Double.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static char toChar(String value, char defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Only the first character is used, so "abc" gives 'a'.
            return value.charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long toLong(String value, long defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static short toShort(String value, short defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Short.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float toFloat(String value, float defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static boolean toBoolean(String value, boolean defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Boolean.valueOf does not throw. Any text other than a case-insensitive "true" gives
            // false, so "yes" returns false, not the default.
            return Boolean.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String toString(String value, String defaultValue) {
        // Only null yields the default. An empty string is returned as it is, unlike in the other
        // converters.
        return value == null ? defaultValue : value;
    }
}
