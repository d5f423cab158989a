/*
 * Reads the current time in milliseconds and formats dates with a DateFormat the caller supplies,
 * which must not be null.
 */
package com.dorrotro.lib.utils;

import java.text.DateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString(DateFormat format) {
        return date2String(new Date(), format);
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
