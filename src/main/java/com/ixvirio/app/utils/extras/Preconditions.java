/*
 * Provides a single check that throws on a null or empty string and otherwise returns it, so the
 * check can be used inline.
 */
package com.ixvirio.app.utils.extras;

import android.text.TextUtils;

/**
 * Argument checks that fail fast.
 */
public class Preconditions {

    private Preconditions() {
    }

    public static String checkStringNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("string must not be empty");
        }
        return string;
    }
}
