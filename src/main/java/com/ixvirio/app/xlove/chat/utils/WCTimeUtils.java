/*
 * Formats and compares timestamps for chat display. Most methods take seconds since the epoch and
 * multiply by 1000 before passing them to SimpleDateFormat, Calendar or DateUtils, while
 * convertTimestampToDay takes milliseconds. getLeftToday relies on a fragment helper that sums the
 * calendar fields below a chosen unit to get the time already passed in the day. Formatting uses
 * the default locale and time zone unless a locale is passed in.
 */
package com.ixvirio.app.xlove.chat.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.ixvirio.app.utils.extras.CalendarUtil;
import com.ixvirio.app.utils.extras.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WCTimeUtils {

  public static String getFormatTime(long time, String format) {
    SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
    // The input is in seconds, so 1700000000 becomes 1700000000000 ms before formatting. A new
    // formatter is made on each call, so no formatter state is shared.
    return formatter.format(time * 1000);
  }

  /**
   * Hours do not wrap: 3725 gives 01:02:05 and 90061 gives 25:01:01. Under an hour the hours field
   * is dropped, so 125 gives 02:05.
   */
  public static String getSecondFormatString(long totalSeconds) {
    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    long hours = totalSeconds / 60 / 60;

    if (hours == 0) {
      return String.format("%02d:%02d", minutes, seconds);
    } else {
      return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
  }


  public static String getFormatTime(long time, String format, Locale locale) {
    SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
    return formatter.format(time * 1000);
  }

  public static String getFormatTime(long time) {
    return getFormatTime(time, "yyyy-MM-dd HH:mm:ss");
  }

  public static String getFormatTime2(long time) {
    return getFormatTime(time, "MM.dd HH:mm");
  }

  /**
   * ZONE_OFFSET leaves out daylight saving. Integer division truncates half-hour zones, so +5:30
   * gives 5.
   */
  public static int getTimeZone() {
    Calendar cal = Calendar.getInstance(Locale.getDefault());
    int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
    return zoneOffset / 60 / 60 / 1000;
  }

  /**
   * 时间戳转日期 ,每一天，如果当天时间戳与当前时间戳如果相差不到24个小时（不到一天），都算一天
   */
  public static int convertTimestampToDay(long pTimestamp) {
    // The input is in milliseconds. Adding one day minus 1 ms rounds the division up, so 0 gives
    // day 0, 1 ms gives 1, and exactly 86400000 gives 1. Days are counted from the epoch, not in
    // the local zone.
    long temp = pTimestamp + 86400000 - 1;
    return (int) (temp / 3600 / 24 / 1000);
  }

  /**
   * 是否是今天
   */
  public static boolean isToday(long timeStamp) {
    Calendar today = Calendar.getInstance();
    int todayYear = today.get(Calendar.YEAR);
    int todayMonth = today.get(Calendar.MONTH);
    int todayDay = today.get(Calendar.DAY_OF_MONTH);
    Calendar pTime = Calendar.getInstance();
    pTime.clear();
    // Takes seconds and compares year, month and day in the device time zone.
    pTime.setTimeInMillis(timeStamp * 1000);
    int pTimeYear = pTime.get(Calendar.YEAR);
    int pTimeMonth = pTime.get(Calendar.MONTH);
    int pTimeDay = pTime.get(Calendar.DAY_OF_MONTH);
    return todayDay == pTimeDay && todayMonth == pTimeMonth && todayYear == pTimeYear;
  }

  /**
   * format Online Secondes Time
   *
   * @param context single instance
   * @param seconds seconds Number
   * @return format Hours
   */
  public static String getOnlineTime(Context context, long seconds) {
    // The fraction is truncated to one decimal, so 5399 seconds (1.4997 h) shows as 1.4 followed
    // by the localized hour string.
    float hours = seconds / 3600f;
    BigDecimal bigDecimal = new BigDecimal(hours);
    bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
    return String.format("%.1f%s", bigDecimal.floatValue(), context.getResources().getString(R.string.hour));
  }

  public static long getCurrentSec() {
    return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
  }

  public static long getLeftToday() {
    // The result is milliseconds left until midnight: one day minus the hours, minutes, seconds
    // and milliseconds already past. At 18:00:00.000 it returns 21600000.
    return DateUtils.DAY_IN_MILLIS - getFragmentInMilliseconds(Calendar.getInstance(), Calendar.DATE);
  }

  private static long getFragmentInMilliseconds(final Calendar calendar, final int fragment) {
    return getFragment(calendar, fragment, TimeUnit.MILLISECONDS);
  }

  /**
   * Throws on a null calendar or an unsupported fragment. YEAR and MONTH first add whole days
   * elapsed, minus one (except for the DAYS unit) because DAY_OF_YEAR and DAY_OF_MONTH start at 1.
   * For DATE, only the second switch contributes.
   */
  private static long getFragment(final Calendar calendar, final int fragment, final TimeUnit unit) {
    if (calendar == null) {
      throw new IllegalArgumentException("The date must not be null");
    }
    long result = 0;
    final int offset = (unit == TimeUnit.DAYS) ? 0 : 1;

    // Fragments bigger than a day require a breakdown to days
    switch (fragment) {
      case Calendar.YEAR:
        result += unit.convert(calendar.get(Calendar.DAY_OF_YEAR) - offset, TimeUnit.DAYS);
        break;
      case Calendar.MONTH:
        result += unit.convert(calendar.get(Calendar.DAY_OF_MONTH) - offset, TimeUnit.DAYS);
        break;
      default:
        break;
    }

    switch (fragment) {
      case Calendar.YEAR:
      case Calendar.MONTH:
      case Calendar.DAY_OF_YEAR:
      case Calendar.DATE:
        // These cases have no break, so each larger fragment also adds every smaller field below
        // it, each converted to the requested unit.
        result += unit.convert(calendar.get(Calendar.HOUR_OF_DAY), TimeUnit.HOURS);
      case Calendar.HOUR_OF_DAY:
        result += unit.convert(calendar.get(Calendar.MINUTE), TimeUnit.MINUTES);
      case Calendar.MINUTE:
        result += unit.convert(calendar.get(Calendar.SECOND), TimeUnit.SECONDS);
      case Calendar.SECOND:
        result += unit.convert(calendar.get(Calendar.MILLISECOND), TimeUnit.MILLISECONDS);
        break;
      case Calendar.MILLISECOND:
        break;
      default:
        throw new IllegalArgumentException("The fragment " + fragment + " is not supported");
    }
    return result;
  }

  /**
   * msg time format
   */
  public static String timestampFormat4Msg(long pTimestamp) {
    Calendar stampCalendar = Calendar.getInstance();
    stampCalendar.setTimeInMillis(pTimestamp * 1000);
    // DateUtils.isToday checks against the current day in the default zone. Today's messages show
    // only a time, and older ones only a date.
    boolean isToday = DateUtils.isToday(pTimestamp * 1000);

    String stampDateTime;

    if (isToday) { //is today
      stampDateTime = CalendarUtil.getTimeString(stampCalendar);
    } else {
      stampDateTime = CalendarUtil.getDateString(stampCalendar);
    }
    return stampDateTime;
  }

  /**
   * data format
   */
  public static String timestampFormat(long pTimestamp) {
    Calendar stampCalendar = Calendar.getInstance();
    stampCalendar.setTimeInMillis(pTimestamp * 1000);
    boolean isToday = DateUtils.isToday(pTimestamp * 1000);

    String stampDateTime;
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(System.currentTimeMillis());
    // Today gives HH:mm, other days in the current year give MM/dd, and any other year gives
    // yyyy/MM/dd.
    if (isToday) { //is today
      stampDateTime = CalendarUtil.getDateString(stampCalendar, "HH:mm");
    } else {
      if(c.get(Calendar.YEAR) == stampCalendar.get(Calendar.YEAR)){
        stampDateTime = CalendarUtil.getDateString(stampCalendar, "MM/dd");
      }else{
        stampDateTime = CalendarUtil.getDateTimeString(stampCalendar, "yyyy/MM/dd");
      }
    }
    return stampDateTime;

  }

}
