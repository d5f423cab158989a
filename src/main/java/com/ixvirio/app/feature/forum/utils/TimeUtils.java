/*
 * Turns second-based timestamps and durations into display strings. Past times become "just now",
 * minutes or hours ago, then a date. Future times become minutes or hours ahead, then a date or a
 * day count. Durations become hour/minute/second text or a clock-style string.
 */
package com.ixvirio.app.feature.forum.utils;

import android.content.Context;

import com.ixvirio.app.common.utils.TimeUtil;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.utils.extras.CalendarUtil;

import java.util.Calendar;
import java.util.Locale;

public final class TimeUtils {

    /**
     * Delegates to the shared app-wide formatter.
     */
    public static String timestampFormat(Context context, long timeMillis, long current) {
        return TimeUtil.timestampFormat(context, timeMillis, current);
    }

    /**
     * 根据给定的时间戳返回相应的格式化时间
     *
     * @param sysTS  系统时间戳
     */
    public static String timestampFormat(long unixTS, long sysTS, Context context) {

        // The date shown for gaps of a day or more comes from sysTS, converted from seconds to
        // milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(sysTS * 1000);

        long t = unixTS - sysTS;

        if (t < 60) {
            return context.getResources().getString(R.string.time_rightnow);
        } else if (t < 3600) {// 1小时
            // For example, t = 150 gives 2 minutes, since integer division truncates.
            return String.format(context.getResources().getString(R.string.time_minute_before), t / 60);
        } else if (t < 86400) {// 24小时
            return String.format(context.getResources().getString(R.string.time_hours_before), t / 3600);
        } else if (t < 31536000L) {// 365天
            return CalendarUtil.getDateString(cal, "MM-dd, HH:mm");
        } else {
            return CalendarUtil.getDateTimeString(cal, "yyyy-MM-dd, HH:mm");
        }
    }

    /**
     * 根据给定的时间戳返回格式化的剩余时间
     *
     * @param sysTS  系统时间戳
     * @param unixTS 剩余时间戳
     */
    public static String futureTimestampFormat(Context context, long sysTS, long unixTS) {

        // Here the calendar uses unixTS, so the shown date is the target time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(unixTS * 1000);
        long t = unixTS - sysTS;

        if (t < 3600) {// 1小时
            // Any gap under an hour, including zero or negative, goes through this branch. For
            // example, t = 59 shows 0 minutes.
            return String.format(context.getResources().getString(R.string.time_minute_after), t / 60);
        } else if (t < 86400) {// 24小时
            return String.format(context.getResources().getString(R.string.time_hours_after), t / 3600);
        } else if (t < 31536000L) {// 365天
            return CalendarUtil.getDateString(cal);
        } else {
            return CalendarUtil.getDateTimeString(cal);
        }
    }


    /**
     * 根据给定的时间戳返回格式化的剩余时间
     *
     * @param sysTS  系统时间戳
     * @param unixTS 剩余时间戳
     */
    public static String futureTimestampFormatByDay(Context context, long sysTS, long unixTS) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(unixTS * 1000);
        long t = unixTS - sysTS;

        if (t < 3600) {// 1小时
            return String.format(context.getResources().getString(R.string.time_minute_after), t / 60);
        } else if (t < 86400) {// 24小时
            return String.format(context.getResources().getString(R.string.time_hours_after), t / 3600);
        } else {
            // For example, t = 200000 gives 2 days, since the remainder is truncated.
            return String.format(context.getResources().getString(R.string.time_days_after), t / 86400);
        }
    }


    /**
     * 秒数转为“时分秒”文本
     */
    public static String getLevelSecondsTimer(Context context, long second) {
        // The cast keeps only the low 32 bits of the long.
        int intValue = (int) second;
        String hour;
        String minute;
        String seconds;
        int secondCount = intValue % 60;
        // Hours are not wrapped at 24. For example, 90000 seconds gives 25 hours, 0 minutes, 0
        // seconds.
        int hourCount = intValue / 3600;
        int minuteCount = (intValue / 60) - (hourCount * 60);
        seconds = secondCount + context.getResources().getString(R.string.time_seconds);
        minute = minuteCount + context.getResources().getString(R.string.time_minute);
        hour = hourCount + context.getResources().getString(R.string.time_hours);
        return hour +
                minute +
                seconds;
    }


    /**
     * For example, 75 gives "01:15" and 3725 gives "01:02:05". Zero or negative input gives
     * "00:00".
     */
    public static String formatProgress(int progress) {
        if (progress <= 0) {
            return "00:00";
        }
        if (progress < 60) {
            return String.format(Locale.getDefault(), "00:%02d", progress % 60);
        }
        if (progress < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", progress / 60, progress % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", progress / 3600, (progress % 3600) / 60, progress % 60);
    }


}
