/*
 * Declares static native methods on long dates that return int differences or next-reminder
 * values; all logic lives in native code.
 */
package org.dorrotro.tools;

public class ReminderJNI {

    public static final native int diffDays(long date1, long date2, boolean isAbs);
    public static final native int diffDate(long date1, long date2, boolean isAbs);

    public static final native int getNextRemindDaysByYear(long date, boolean fast);
    public static final native int getNextRemindDaysByMonth(long date, boolean fast);
    public static final native int getNextRemindDaysByWeek(long date, boolean fast);

    /**
     * These Time variants return a long and take a febToAugust flag, where the Days variants
     * return int and take a fast flag.
     */
    public static final native long getNextRemindTimeByYear(long date, boolean febToAugust);
    public static final native long getNextRemindTimeByMonth(long date, boolean febToAugust);
    public static final native long getNextRemindTimeByWeek(long date, boolean febToAugust);
}
