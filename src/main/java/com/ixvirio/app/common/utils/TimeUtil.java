package com.ixvirio.app.common.utils;

import android.content.Context;
import android.content.res.Resources;

import com.ixvirio.app.common.R;
import com.ixvirio.app.utils.extras.CalendarUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Timing business logical tools
 */
public class TimeUtil {

    /**
     * A month is fixed at 30 days (30 × 86400) and a year at 365 days, so the tiers below ignore
     * real calendar lengths.
     */
    public static final long MINUTE_IN_SECOND = 60L;
    public static final long HOUR_IN_SECOND = 3600L;
    public static final long DAY_IN_SECOND = 86400L;
    public static final long WEEK_IN_SECOND = 604800L;
    public static final long MONTH_IN_SECOND = 2592000L;
    public static final long YEAR_IN_SECOND = 31536000L;

    /**
     * Formats a server timestamp relative to the current timestamp:
     * 1. A difference below 60s gives "right now"
     * 2. A difference of 60s-3600s gives "## minutes ago"
     * 3. A difference of 3600s-86400s gives "## hours ago"
     * 4. Otherwise the date of the timestamp, with the time added when it lies in another year
     * sample:
     * <ul>
     * <li>current time：10:45</li>
     * <li>Timestamp: 10:30</li>
     * <li>Return: 15 minutes ago</li>
     * <p/>
     * <li>current time： 10：45</li>
     * <li>Timestamp： 9:31</li>
     * <li>Return：1 hours ago</li>
     * </ul>
     *
     * @param currTime current timestamp in seconds
     * @param timestamp Server generated timestamp in seconds
     */
    public static String timestampFormat(Context context, long currTime, long timestamp) {
        // Both calendars use the default time zone; only the year comparison depends on it.
        Calendar historyCalendar = Calendar.getInstance();
        historyCalendar.setTimeInMillis(timestamp * 1000);
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(currTime * 1000);
        // A timestamp in the future gives a negative difference and so "right now". Example: 10:45
        // against 9:31 is 4440 s, and 4440 / 3600 gives 1 hour.
        long diffTime = currTime - timestamp;
        if (diffTime < MINUTE_IN_SECOND) {
            return context.getResources().getString(R.string.time_rightnow);
        } else if (diffTime < HOUR_IN_SECOND) {
            return String.format(context.getResources().getString(R.string.time_minute_before), diffTime / MINUTE_IN_SECOND);
        } else if (diffTime < DAY_IN_SECOND) {
            return String.format(context.getResources().getString(R.string.time_hours_before), diffTime / HOUR_IN_SECOND);
        } else if (todayCalendar.get(Calendar.YEAR) == historyCalendar.get(Calendar.YEAR)) {
            return CalendarUtil.getDateString(historyCalendar);
        } else {
            return CalendarUtil.getDateTimeString(historyCalendar);
        }
    }

    /**
     * Formats a server timestamp relative to the current timestamp:
     * 1. A difference below 2 minutes gives "right now"
     * 2. Below an hour gives "## minutes ago"
     * 3. Below a day gives "## hours ago"
     * 4. Below a week gives "## days ago"
     * 5. Below a month gives "## weeks ago"
     * 6. Below a year gives "## months ago"
     * 7. Otherwise "a year ago"
     *
     * @param currTime   current timestamp in seconds
     * @param timestamp timestamp to format, in seconds
     */
    public static String transformTs(Context context, long currTime, long timestamp) {
        String formatString = "";
        long diffTime = currTime - timestamp;
        // The cutoff is 120 s, not 60: 119 s reads "right now" and 120 s reads 2 minutes. A
        // negative difference also reads "right now".
        if (diffTime < 120) {// Less than 2 minutes
            formatString = context.getResources().getString(R.string.right_now);
        } else if (diffTime < HOUR_IN_SECOND) {// Less than an hour
            formatString = context.getResources().getString(R.string.time_minute_before, diffTime / MINUTE_IN_SECOND);
        } else if (diffTime < DAY_IN_SECOND) {// 1 to 24 hours
            formatString = context.getResources().getString(R.string.time_hours_before, diffTime / HOUR_IN_SECOND);
        } else if (diffTime < WEEK_IN_SECOND) {// hours 24 to 7 days
            formatString = context.getResources().getString(R.string.time_day_before, diffTime / DAY_IN_SECOND);
        } else if (diffTime < MONTH_IN_SECOND) {// 7 days to 30 days
            // Integer division rounds down: 29 days is 2505600 s, shown as 4 weeks.
            formatString = context.getResources().getString(R.string.time_week_before, diffTime / WEEK_IN_SECOND);
        } else if (diffTime < YEAR_IN_SECOND) {// 30 days to 12 months
            // 360 to 364 days divide to 12 months before the year tier starts at 365 days.
            formatString = context.getResources().getString(R.string.time_month_before, diffTime / MONTH_IN_SECOND);
        } else {
            formatString = context.getResources().getString(R.string.time_one_year_before);
        }
        return formatString;
    }

    /**
     * Like {@link #transformTs}, but subtracts one minute from minute values below five.
     *
     * @param currTime   current timestamp in seconds
     * @param timestamp timestamp to format, in seconds
     */
    public static String transformTsFroSingleActiveTime(Context context, long currTime, long timestamp) {
        String formatString = "";
        long diffTime = currTime - timestamp;
        if (diffTime < 120) {// Less than 2 minutes
            formatString = context.getResources().getString(R.string.right_now);
        } else if (diffTime < HOUR_IN_SECOND) {// Less than an hour
            long minute = diffTime / MINUTE_IN_SECOND;
            // Minutes 2 to 4 show as 1 to 3, and 5 and up are unchanged: 299 s gives 3, 300 s
            // gives 5.
            minute = minute < 5 ? minute - 1 : minute;
            formatString = context.getResources().getString(R.string.time_minute_before, minute);
        } else if (diffTime < DAY_IN_SECOND) {// 1 to 24 hours
            formatString = context.getResources().getString(R.string.time_hours_before, diffTime / HOUR_IN_SECOND);
        } else if (diffTime < WEEK_IN_SECOND) {// hours 24 to 7 days
            formatString = context.getResources().getString(R.string.time_day_before, diffTime / DAY_IN_SECOND);
        } else if (diffTime < MONTH_IN_SECOND) {// 7 days to 30 days
            formatString = context.getResources().getString(R.string.time_week_before, diffTime / WEEK_IN_SECOND);
        } else if (diffTime < YEAR_IN_SECOND) {// 30 days to 12 months
            formatString = context.getResources().getString(R.string.time_month_before, diffTime / MONTH_IN_SECOND);
        } else {
            formatString = context.getResources().getString(R.string.time_one_year_before);
        }
        return formatString;
    }


    /**
     * Returns the time as 00:ss, mm:ss or hh:mm:ss
     *
     * @param totalTime Total seconds
     */
    public static String formatProgress(int totalTime) {
        String formatted = "00:00";
        // Zero or negative gives "00:00". Example: 3725 s gives "01:02:05". Hours are not capped
        // at 24.
        if (totalTime <= 0) {
        } else if (totalTime < 60) {
            formatted = String.format(Locale.getDefault(), "00:%02d", totalTime % 60);
        } else if (totalTime < 3600) {
            int minute = totalTime / 60;
            int second = totalTime % 60;
            formatted = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        } else {
            int hour = totalTime / 3600;
            int minute = totalTime % 3600 / 60;
            int second = totalTime % 60;
            formatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return formatted;
    }

    /**
     * Returns the time format 00:00:00
     *
     * @param totalTime Total seconds
     */
    public static String formatProgress(Long totalTime) {
        String formatted = "00:00:00";
        // A null totalTime throws on unboxing. The output always has three fields: 59 s gives
        // "00:00:59", 90000 s gives "25:00:00".
        if (totalTime <= 0) {
        } else {
            long hour = totalTime / 3600;
            long minute = totalTime % 3600 / 60;
            long second = totalTime % 60;
            formatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return formatted;
    }

    /**
     * Returns the milliseconds left until the start of the next day.
     */
    public static int getDay() {
        Calendar cld = Calendar.getInstance();
        // This is midnight of the next day; a day of 32 rolls into the next month through the
        // lenient Calendar.
        GregorianCalendar todayStart = new GregorianCalendar(cld.get(Calendar.YEAR),
                cld.get(Calendar.MONTH), cld.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
        long tsTodayStart = todayStart.getTimeInMillis();
        long tsNow = cld.getTimeInMillis();
        // At 23:00 this is 3600000. Even a 25-hour day is 90000000 ms, inside int range.
        return (int) (tsTodayStart - tsNow);
    }
}
