/*
 * Converts between solar and lunar dates and answers lunar-calendar questions by calling LunarJNI
 * native methods. Each date conversion returns one int with packed bit fields: day in bits 0-4,
 * month in bits 5-8, year in bits 9-20 and, for lunar results, a leap-month flag in bit 21. The
 * stem-branch call packs a 1-based stem in bits 4 and up and a 1-based branch in the low 4 bits.
 * Both are turned into zero-based indices.
 */
package com.ixvirio.app.utils.tools;

import android.content.Context;

import com.ixvirio.app.utils.crypto.R;

import org.dorrotro.tools.LunarJNI;

public class LunarUtils {
    /**
     * Worked example of the layout: year 2024, month 3, day 15, no leap month packs as 15 + 3<<5 +
     * 2024<<9 = 1036399. Masking gets back 15, 3 and 2024.
     */
    public static LunarDate solar2Lunar(long calendar) {
        int packedLunar = LunarJNI.solar2Lunar(calendar);
        int days = packedLunar & 0B011111;
        int month = packedLunar >> 5 & 0B01111;
        int year = packedLunar >> 9 & 0B0111111111111;
        boolean leapMonth = (packedLunar >> 21 & 0B01) != 0;

        // Stem and branch come from the unpacked lunar year, not from the input. Subtracting 1
        // changes a native value of 1 to index 0.
        int stemBranch = LunarJNI.lunarStemBranch2Int(year);
        LunarDate lunarDate = new LunarDate(year, month, days);
        lunarDate.setStem((stemBranch >> 4) - 1);
        lunarDate.setBranch((stemBranch & 0B01111) - 1);
        lunarDate.setLeapMonth(leapMonth);
        // Only this overload stores the input timestamp. The three-int overload leaves it unset.
        lunarDate.setTimestamp(calendar);
        return lunarDate;
    }

    /**
     * Uses the same unpacking as the timestamp overload. The month and year parameters are
     * overwritten with the lunar values before the LunarDate is built.
     */
    public static LunarDate solar2Lunar(int year, int month, int day) {
        int packedLunar = LunarJNI.solar2Lunar3(year, month, day);
        int days = packedLunar & 0B011111;
        month = packedLunar >> 5 & 0B01111;
        year = packedLunar >> 9 & 0B0111111111111;
        boolean leapMonth = (packedLunar >> 21 & 0B01) != 0;

        int stemBranch = LunarJNI.lunarStemBranch2Int(year);
        LunarDate lunarDate = new LunarDate(year, month, days);
        lunarDate.setStem((stemBranch >> 4) - 1);
        lunarDate.setBranch((stemBranch & 0B01111) - 1);
        lunarDate.setLeapMonth(leapMonth);
        return lunarDate;
    }

    /**
     * Reads only the day, month and year fields. Any bit at 21 or above in the packed result is
     * ignored.
     */
    public static SolarDate lunar2Solar(long calendar) {
        int packedSolar = LunarJNI.lunar2Solar(calendar);
        return new SolarDate(packedSolar >> 9 & 0B0111111111111, packedSolar >> 5 & 0B01111, packedSolar & 0B011111);
    }

    public static SolarDate lunar2Solar(int year, int month, int day, boolean leapMonth) {
        int packedSolar = LunarJNI.lunar2Solar2(year, month, day, leapMonth);
        return new SolarDate(packedSolar >> 9 & 0B0111111111111, packedSolar >> 5 & 0B01111, packedSolar & 0B011111);
    }

    /**
     * Both resource arrays are indexed by the native value minus 1. A native value of 0 would give
     * index -1 and throw.
     */
    public static String lunarStemBranch(Context context, int year) {
        int stemBranch = LunarJNI.lunarStemBranch2Int(year);
        String[] stems = context.getResources().getStringArray(R.array.stems);
        String[] branches = context.getResources().getStringArray(R.array.branches);
        return stems[(stemBranch >> 4) - 1] + branches[(stemBranch & 0B01111) - 1];
    }

    /**
     * @param year year
     * @return true when leap year or false when ordinary year
     */
    public static boolean solarLeapYear(int year) {
        return LunarJNI.solarLeapYear(year);
    }

    /**
     * @param year year
     * @return a month represent leap month (1 - 12), 0 represent none
     */
    public static int lunarLeapMonth(int year) {
        return LunarJNI.lunarLeapMonth(year);
    }

    /**
     * @param year year
     * @return days of leap month, 0 represent none
     */
    public static int lunarLeapMonthDays(int year) {
        return LunarJNI.lunarLeapMonthDays(year);
    }

    /**
     * @param year  year
     * @param month month
     * @return days of month
     */
    public static int lunarMonthDays(int year, int month) {
        return LunarJNI.lunarMonthDays(year, month);
    }
}
