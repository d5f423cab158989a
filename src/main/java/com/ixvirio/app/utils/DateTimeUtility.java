package com.ixvirio.app.utils;

/**
 * Date and time helpers.
 */
public class DateTimeUtility {

    private DateTimeUtility() {
    }

    /**
     * Now, in milliseconds since the epoch.
     */
    public static long getNowLongDateTime() {
        return System.currentTimeMillis();
    }
}
