/*
 * Forwards day-difference and next-reminder queries to ReminderJNI native methods and passes the
 * isLunar flag through unchanged. The two diff methods pass their arguments in the order
 * (datetime, calendar), the reverse of their own parameter order. Every other method passes its
 * arguments straight through.
 */
package com.ixvirio.app.utils.tools;

import org.dorrotro.tools.ReminderJNI;

public class ReminderUtils {
    public static int getDiffDayFromNow(long calendar, long datetime, boolean isLunar) {
        return ReminderJNI.diffDays(datetime, calendar, isLunar);
    }

    public static SolarDate getDiffDateFromNow(long calendar, long datetime, boolean isLunar) {
        // The packed difference uses the date layout: days in bits 0-4, months in 5-8, years in
        // 9-20, and bit 21 marking a past date. For example, 1 year, 2 months and 3 days with bit
        // 21 clear packs as 3 + 2<<5 + 1<<9 = 579.
        int packedDiff = ReminderJNI.diffDate(datetime, calendar, isLunar);
        boolean past = (packedDiff >> 21 & 0B01) != 0;
        SolarDate solarDate = new SolarDate(
                packedDiff >> 9 & 0B0111111111111,
                packedDiff >> 5 & 0B01111,
                packedDiff & 0B011111
        );
        solarDate.setPast(past);
        return solarDate;
    }

    /**
     * For each period, the Days method returns the native int and the Time method returns the
     * native long, both for the same arguments.
     */
    public static int getNextRemindDaysByWeek(long calendar, boolean isLunar) {
        return ReminderJNI.getNextRemindDaysByWeek(calendar, isLunar);
    }

    public static long getNextRemindTimeByWeek(long calendar, boolean isLunar) {
        return ReminderJNI.getNextRemindTimeByWeek(calendar, isLunar);
    }

    public static int getNextRemindDaysByMonth(long calendar, boolean isLunar) {
        return ReminderJNI.getNextRemindDaysByMonth(calendar, isLunar);
    }

    public static long getNextRemindTimeByMonth(long calendar, boolean isLunar) {
        return ReminderJNI.getNextRemindTimeByMonth(calendar, isLunar);
    }

    public static int getNextRemindDaysByYear(long calendar, boolean isLunar) {
        return ReminderJNI.getNextRemindDaysByYear(calendar, isLunar);
    }

    public static long getNextRemindTimeByYear(long calendar, boolean isLunar) {
        return ReminderJNI.getNextRemindTimeByYear(calendar, isLunar);
    }
}
