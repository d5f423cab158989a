/*
 * Null-safe equality: two nulls are equal, and a null never equals a non-null.
 */
package com.dorrotro.lib.utils;

/**
 * 对象工具
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
