/*
 * Declares only static native methods, so every body lives in native code and Java fixes just the
 * signatures: dates arrive as a long or as separate int year, month and day, some take a float
 * zone or a boolean leap flag, and most return int.
 */
package org.dorrotro.tools;

public class LunarJNI {

    public static final native int lunar2Solar(long result2);

    public static final native int solar2Lunar2(long date, float zone);
    public static final native int solar2Lunar3(int y, int m, int d);
    public static final native int solar2Lunar4(int y, int m, int d, float zone);

    public static final native int lunar2Solar3(int y, int m, int d, boolean leap, float zone);

    /**
     * Arguments here are month first and then year, as in lunarMonthDays and lunarMonthDays2,
     * unlike the year-first conversion methods.
     */
    public static final native int solarMonthDays(int m, int y);

    public static final native int solarYearDays(int y);

    public static final native boolean solarLeapYear(int y);

    public static final native int lunarYearDays(int y);

    public static final native String lunarStemBranch(int idx);

    public static final native int lunarStemBranch2Int(int v);

    public static final native int solar2Lunar(long result2);
    public static final native int lunarMonthDays(int m, int y);

    public static final native String lunarZodiac(int year);

    public static final native int lunarLeapMonth(int year);
    public static final native int lunarMonthDays2(int m, int y, boolean isLeapMonth);
    public static final native int lunarLeapMonthDays(int y);

    public static final native int lunar2Solar2(int y, int m, int d, boolean isLeapMonth);
}
