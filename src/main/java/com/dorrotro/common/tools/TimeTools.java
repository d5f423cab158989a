/*
 * Gives the server-adjusted current time, formatted time strings and an age-range check on a
 * birthday. Adjusted times add an offset in seconds stored in the app SharedPreferences under
 * "app_adjust_ts". BirthdayToAge parses the date into the static year, month and day fields and
 * compares them with today. The static fields hold the values of the last call.
 */
package com.dorrotro.common.tools;

import com.dorrotro.lib.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeTools {
    /**
     * 生日
     */
    private static String birthday;
    /**
     * 计算出的年龄
     */
    private static int age;
    private static String ageStr;


    private static int year;
    private static int month;
    private static int day;

    /**
     * 获取校正时间戳
     *
     * @return , 精确到毫秒
     */
    public static long getAdjustCurrentMills() {
        // Offset seconds times 1000L; for example, an offset of 30 adds 30000 ms to the device
        // time.
        return TimeUtils.getNowMills() + getAdjustSeconds() * 1000L;
    }

    /**
     * 获取校正时间戳
     *
     * @return ,精确到秒
     */
    public static long getAdjustCurrentSeconds() {
        // Millis are truncated to whole seconds before the offset is added.
        return TimeUtils.getNowMills() / 1000L + getAdjustSeconds();
    }

    /**
     * 获取差值
     *
     * @return 单位,秒
     */
    public static long getAdjustSeconds() {
        // Returns 0 when no offset has been stored, so adjusted times then equal the device clock.
        return SPTools.getAppSP().getLong("app_adjust_ts", 0L);
    }


    /**
     * 获取当前时间字符串
     *
     * @return 当前时间字符串
     */
    public static String getNowString() {
        return TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()));
    }

    /**
     * Dashes in place of spaces and colons keep the string usable as this file name.
     */
    public static String getNowImageName() {
        return getNowString() + ".jpg";
    }


    /**
     * 生日转换成年龄
     *
     *
     * @param birthDay 生日，格式 yyyy-MM-dd
     * @return 年龄不在 18~80 岁之间时返回 true
     */
    public static boolean BirthdayToAge(String birthDay){
        // A string that fails to parse leaves year, month and day at 0. The age then comes out as
        // the current year number, so the method returns true.
        birthday=birthDay;
        parseYearMonthDay(birthday, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH)+1;
        int dayNow = cal.get(Calendar.DATE);

        int yearMinus = yearNow - year;
        int monthMinus = monthNow - month;
        int dayMinus = dayNow - day;

        age = yearMinus;//先大致赋值
        if (yearMinus <= 0) {
            age = 0;
            return true;//出生年份不早于今年
        } else {//月份小于出生月 或 月份相同但天数小于出生日
            // Example: born in month 5 on day 20, checked in month 5 on day 10 thirty years later.
            // yearMinus is 30, monthMinus 0 and dayMinus -10, so age becomes 29.
            if (monthMinus < 0) {
                age = age - 1;
            } else if(monthMinus == 0){
                if (dayMinus < 0) {
                    age = age - 1;
                }
            }
            // Ages 18 and 80 themselves pass; only values beyond them return true.
            if(age > 80 || age < 18){//年龄在外
                return true;
            }
        }

        return false;//正常
    }

    private static Date stringToDate(String dateString, String format) {
        Date date = null;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over instead of failing.
            SimpleDateFormat formatter=new SimpleDateFormat(format);
            date = formatter.parse(dateString);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 日期初使化
     * @param dateString 日期字符串
     * @param format 日期格式
     */
    private static void parseYearMonthDay(String dateString, String format) {
        // Reset first, so a failed parse leaves zeros rather than the previous call's values.
        year = 0;
        month = 0;
        day = 0;
        try {
            Calendar cal = Calendar.getInstance();
            Date date = stringToDate(dateString, format);
            // setTime runs before the null check. A null date throws here, is caught, and leaves
            // the zeros.
            cal.setTime(date);
            if (date != null) {
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH) + 1;
                day = cal.get(Calendar.DATE);
            }
        } catch (Exception e) {
        }
    }

}
