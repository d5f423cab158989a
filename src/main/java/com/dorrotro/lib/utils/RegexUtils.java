/*
 * Validates email syntax with one precompiled pattern needing word characters, "@", and a dotted
 * domain; null is rejected.
 */
package com.dorrotro.lib.utils;

import java.util.regex.Pattern;

/**
 * 正则工具
 */
public final class RegexUtils {

    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

    private RegexUtils() {
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
