/*
 * Formats Unix timestamps in seconds through SimpleDateFormat, with fixed default patterns and the
 * default locale. Every overload ends in the first one.
 */
package com.ixvirio.app.utils.extras;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats timestamps given in seconds.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    public static String getFormatTime(long time, String format, Locale locale) {
        // Seconds become milliseconds. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe. The output uses the default time zone.
        return new SimpleDateFormat(format, locale).format(time * 1000);
    }

    public static String getFormatTime(long time, String format) {
        return getFormatTime(time, format, Locale.getDefault());
    }

    public static String getFormatTime(long time) {
        return getFormatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getFormatTime2(long time) {
        // Gives month.day and time without year or seconds.
        return getFormatTime(time, "MM.dd HH:mm");
    }
}
