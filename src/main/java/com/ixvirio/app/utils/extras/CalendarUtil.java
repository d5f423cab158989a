/*
 * Builds Calendar values for now, for an offset from now, for a time shifted by the TimeTools
 * adjustment, or for a set hour today. It formats Calendars or millisecond timestamps into fixed
 * patterns or a caller's pattern, and maps Calendar weekday constants to string resources. Each
 * format call makes its own SimpleDateFormat, so no formatter is shared between threads. Patterns
 * given without a Locale use the default one.
 */
package com.ixvirio.app.utils.extras;

import android.content.Context;

import com.dorrotro.common.tools.TimeTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {

    /*
     * 获得几秒中后的时间
     */
    public static Calendar getTimeAfterInSecs(int seconds) {
        Calendar c = Calendar.getInstance();

        // add carries into larger fields and accepts negatives: 12:59:30 plus 45 gives 13:00:15,
        // and -60 moves back one minute.
        c.add(Calendar.SECOND, seconds);

        return c;
    }

    /*
     * 获得当前时间
     */
    public static Calendar getCurrentTime() {
        return Calendar.getInstance();
    }

    /**
     * 调整时间获取当前时间
     *
     * @return 调整后的当前时间
     */
    public static Calendar getAdjustCurrentTime() {
        final Calendar calendar = Calendar.getInstance();
        // Only the millisecond value comes from TimeTools; the zone and other settings are those
        // of a fresh default Calendar.
        calendar.setTimeInMillis(TimeTools.getAdjustCurrentMills());
        return calendar;
    }

    /**
     * 按调整值修正给定的时间
     *
     * @return 调整后的时间
     */
    public static Calendar getAdjustCurrentTime(long timeMillis) {
        final Calendar calendar = Calendar.getInstance();
        // Multiplying by 1000L keeps the seconds-to-millis conversion in long arithmetic; an
        // adjustment of 30 adds 30000 ms.
        calendar.setTimeInMillis(timeMillis + (TimeTools.getAdjustSeconds()* 1000L));
        return calendar;
    }

    /*
     * 获得今天 XX点整 的 时间
     */
    public static Calendar getTodayAt(int HOUR_OF_DAY) {
        Calendar curCal = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the result is exactly HH:00:00.000
        // on the date curCal supplies. A default Calendar is lenient, so an hour of 24 rolls over
        // to midnight of the next day.
        c.clear();

        c.set(curCal.get(Calendar.YEAR), curCal.get(Calendar.MONTH),
                curCal.get(Calendar.DATE), HOUR_OF_DAY, 0, 0);

        return c;
    }

    /*
     * 获得 yyyy-MM-dd HH:mm 格式的时间
     */
    public static String getDateTimeString(Calendar calendar) {

        // Formats in the default locale and time zone, not in the zone of the passed Calendar;
        // setLenient only affects parsing, and this method only formats.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);

        return format.format(calendar.getTime());
    }

    /*
     * 获得指定格式的时间
     */
    public static String getDateTimeString(Calendar calendar, String format) {

        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, and a null one throws NullPointerException.
        SimpleDateFormat formater = new SimpleDateFormat(format);
        formater.setLenient(false);

        return formater.format(calendar.getTime());
    }

    public static String getDateTimeStringOfZH(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        format.setLenient(false);
        return format.format(calendar.getTime());
    }
    public static String getDateTimeString(long timestamp) {

        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        bartDateFormat.setLenient(false);

        // DateFormat.format accepts a Number as epoch milliseconds, so the long is boxed and
        // formatted directly without building a Date.
        return bartDateFormat.format(timestamp);
    }

    /**
     * 获取当前时间 显示格式为 MM-dd HH:mm:ss.SSS
     *
     * @return 显示时间
     */
    public static String getCurrentTimeString() {
        SimpleDateFormat dateFormater = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        dateFormater.setLenient(false);
        return dateFormater.format(getCurrentTime().getTime());
    }

    public static String getDateString1(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdf.setLenient(false);
        return sdf.format(calendar.getTime());
    }

    /**
     * 生成日期显示 yyyy-MM-dd
     *
     * @param timeStamp 当前的时间戳
     * @return String型字符串格式输出 yyyy-MM-dd
     */
    public static String getDateString1(long timeStamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date result = new Date(timeStamp);
        return formatter.format(result);
    }

    public static String getDateString2(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.setLenient(false);
        return sdf.format(calendar.getTime());
    }

    /*
     * 获取 yyyy-MM 格式的日期
     */
    public static String getDateToYM(long timestamp) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(timestamp));
    }

    /*
     * 获得 MM-dd HH:mm 格式的时间
     */
    public static String getDateString(Calendar calendar) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        sdf.setLenient(false);

        return sdf.format(calendar.getTime());
    }

    /*
     * 获得指定格式的时间
     */
    public static String getDateString(Calendar calendar, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setLenient(false);

        return sdf.format(calendar.getTime());
    }

    /*
     * 获得 yyyy-MM-dd E 格式的日期
     */
    public static String getDateWithWeek(long timeStamp) {
        // SIMPLIFIED_CHINESE is fixed, so E always gives the Chinese weekday name whatever the
        // device locale.
        return new SimpleDateFormat("yyyy-MM-dd E", Locale.SIMPLIFIED_CHINESE).format(new Date(timeStamp));
    }

    /*
     * 获得 HH:mm 格式的时间
     */
    public static String getTimeString(Calendar calendar) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setLenient(false);

        return sdf.format(calendar.getTime());
    }

    public static String get12TimeString(Calendar cd) {

        // hh is the 12-hour field and there is no AM/PM marker, so 13:05 and 01:05 both print as
        // 01:05.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        sdf.setLenient(false);
        return sdf.format(cd.getTime());
    }

    public static String getMonth(Calendar cd) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        sdf.setLenient(false);
        return sdf.format(cd.getTime());
    }

    public static String getDays(Calendar cd) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        sdf.setLenient(false);
        return sdf.format(cd.getTime());
    }

    public static String getYear(Calendar cd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        sdf.setLenient(false);
        return sdf.format(cd.getTime());
    }

    /**
     * 返回时间的 分钟和秒钟
     */
    public static String getMinute(Calendar calendar) {
        // mm is the minute of the hour, not total minutes: a time of 1:02:03 prints 02:03.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setLenient(false);
        return sdf.format(calendar.getTime());
    }

    /**
     * @return 时间格式为 m:ss
     */
    public static String getGameMinute(Calendar calendar) {
        // m drops the leading zero, so 5 minutes 7 seconds prints 5:07; like getMinute, it wraps
        // at 60 minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("m:ss", Locale.getDefault());
        sdf.setLenient(false);
        return sdf.format(calendar.getTime());
    }

    /**
     * @return 时间格式为 ss
     */
    public static String getGameSecond(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("ss", Locale.getDefault());
        sdf.setLenient(false);
        return sdf.format(calendar.getTime());
    }

    public static int getCurrentDayOfWeek() {
        // Returns Calendar.SUNDAY (1) through SATURDAY (7), the range getDayofWeekString handles.
        return getCurrentTime().get(Calendar.DAY_OF_WEEK);
    }

    public static String getDayofWeekString(int weekdays, Context context) {
        String day = null;
        // Any value outside Calendar.SUNDAY to SATURDAY matches no case and returns null.
        switch (weekdays) {
            case Calendar.SUNDAY:
                day = context.getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                day = context.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                day = context.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                day = context.getString(R.string.wendesday);
                break;
            case Calendar.THURSDAY:
                day = context.getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                day = context.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                day = context.getString(R.string.saturday);
                break;
        }
        return day;
    }
}
