/*
 * Static converters from text to primitive values, with the same checks and behaviour as
 * TypeUtils. Text that StringUtils.isEmpty reports empty, or that fails to parse, returns the
 * supplied default. Parse failures are printed and swallowed.
 */
package com.ixvirio.app.utils.cachestore;

import com.dorrotro.lib.utils.StringUtils;

class Utils {

    /**
     * The constructor is public, although every member is static.
     */
    public Utils() {
    }

    public static int toInt(String value, int defaultValue) {
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Leading or trailing spaces make Integer.valueOf throw, so " 7" returns the default.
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
            // Byte range is -128 to 127. A value such as "128" fails and returns the default.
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
            // Surrounding whitespace is trimmed before parsing, so " 2.5 " gives 2.5.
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
            // Only the first character is kept, so "xyz" gives 'x'.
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
            // Long text such as "12L" is rejected because the suffix is not allowed, and the
            // default is returned.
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
            // Short range is -32768 to 32767, so "40000" returns the default.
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
            // Overflow does not throw. For example, "3.4e39" parses to Infinity, so the default is
            // not returned.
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
            // Boolean.valueOf does not throw. Text such as "1" gives false rather than the
            // default.
            return Boolean.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String toString(String value, String defaultValue) {
        // An empty string is returned unchanged. Only null falls back to the default.
        return value == null ? defaultValue : value;
    }
}
