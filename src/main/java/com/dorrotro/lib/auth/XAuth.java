/*
 * Forwards the context to native XAuthJNI.verify and returns its string result.
 */
package com.dorrotro.lib.auth;

import android.content.Context;

public class XAuth {
    public static String verify(Context context) {
        return XAuthJNI.verify(context);
    }
}
