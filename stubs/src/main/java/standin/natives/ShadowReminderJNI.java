// Stand-in for the native side of org.dorrotro.tools.ReminderJNI (library "valiant"), as a Robolectric shadow.
// Day counts are computed for real on local calendar days; dates are times in milliseconds.
// diffDate packs years, months and days as LunarUtils does, with bit 21 set when date2 lies before date1.
// The boolean of the getNextRemind* calls is what ReminderUtils passes: whether the date recurs by the lunar
// calendar (by year: same lunar month and day; by month: same lunar day; by week it changes nothing).
package standin.natives;

import org.dorrotro.tools.ReminderJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

@Implements(ReminderJNI.class)
public class ShadowReminderJNI {

    private static LocalDate day(long millis) {
        return ShadowLunarJNI.localDate(millis, ZoneId.systemDefault());
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    @Implementation
    protected static int diffDays(long date1, long date2, boolean isAbs) {
        int days = (int) ChronoUnit.DAYS.between(day(date1), day(date2));
        return isAbs ? Math.abs(days) : days;
    }

    @Implementation
    protected static int diffDate(long date1, long date2, boolean isAbs) {
        LocalDate first = day(date1);
        LocalDate second = day(date2);
        boolean past = second.isBefore(first);
        Period period = past ? Period.between(second, first) : Period.between(first, second);
        return ShadowLunarJNI.pack(period.getYears(), period.getMonths(), period.getDays(), past);
    }

    static LocalDate nextByYear(LocalDate date, LocalDate from, boolean lunar) {
        if (lunar) {
            int lunarDate = ShadowLunarJNI.toLunar(date);
            int month = lunarDate >> 5 & 0xF;
            int dayOfMonth = lunarDate & 0x1F;
            int year = ShadowLunarJNI.toLunar(from) >> 9 & 0xFFF;
            for (int y = year - 1; ; y++) {
                LocalDate candidate = ShadowLunarJNI.toSolar(y, month, dayOfMonth, false);
                if (!candidate.isBefore(from)) {
                    return candidate;
                }
            }
        }
        for (int y = from.getYear(); ; y++) {
            LocalDate candidate = clamp(y, date.getMonthValue(), date.getDayOfMonth());
            if (!candidate.isBefore(from)) {
                return candidate;
            }
        }
    }

    static LocalDate nextByMonth(LocalDate date, LocalDate from, boolean lunar) {
        if (lunar) {
            int dayOfMonth = ShadowLunarJNI.toLunar(date) & 0x1F;
            LocalDate day = from;
            while (true) {
                int lunarDate = ShadowLunarJNI.toLunar(day);
                LocalDate candidate = ShadowLunarJNI.toSolar(lunarDate >> 9 & 0xFFF, lunarDate >> 5 & 0xF, dayOfMonth, (lunarDate >> 21 & 1) != 0);
                if (!candidate.isBefore(from)) {
                    return candidate;
                }
                // first day of the next lunar month
                day = day.plusDays(ShadowLunarJNI.monthDays(lunarDate >> 9 & 0xFFF, lunarDate >> 5 & 0xF, (lunarDate >> 21 & 1) != 0) - (lunarDate & 0x1F) + 1);
            }
        }
        LocalDate month = from.withDayOfMonth(1);
        while (true) {
            LocalDate candidate = clamp(month.getYear(), month.getMonthValue(), date.getDayOfMonth());
            if (!candidate.isBefore(from)) {
                return candidate;
            }
            month = month.plusMonths(1);
        }
    }

    static LocalDate nextByWeek(LocalDate date, LocalDate from) {
        int ahead = Math.floorMod(date.getDayOfWeek().getValue() - from.getDayOfWeek().getValue(), 7);
        return from.plusDays(ahead);
    }

    /** The day of that month, or its last day where the month is shorter (29 February in other years). */
    private static LocalDate clamp(int year, int month, int dayOfMonth) {
        LocalDate first = LocalDate.of(year, month, 1);
        return first.withDayOfMonth(Math.min(dayOfMonth, first.lengthOfMonth()));
    }

    private static long atTimeOf(LocalDate next, long date) {
        LocalTime time = Instant.ofEpochMilli(date).atZone(ZoneId.systemDefault()).toLocalTime();
        return next.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Implementation
    protected static int getNextRemindDaysByYear(long date, boolean lunar) {
        return (int) ChronoUnit.DAYS.between(today(), nextByYear(day(date), today(), lunar));
    }

    @Implementation
    protected static int getNextRemindDaysByMonth(long date, boolean lunar) {
        return (int) ChronoUnit.DAYS.between(today(), nextByMonth(day(date), today(), lunar));
    }

    @Implementation
    protected static int getNextRemindDaysByWeek(long date, boolean lunar) {
        return (int) ChronoUnit.DAYS.between(today(), nextByWeek(day(date), today()));
    }

    @Implementation
    protected static long getNextRemindTimeByYear(long date, boolean lunar) {
        return atTimeOf(nextByYear(day(date), today(), lunar), date);
    }

    @Implementation
    protected static long getNextRemindTimeByMonth(long date, boolean lunar) {
        return atTimeOf(nextByMonth(day(date), today(), lunar), date);
    }

    @Implementation
    protected static long getNextRemindTimeByWeek(long date, boolean lunar) {
        return atTimeOf(nextByWeek(day(date), today()), date);
    }
}
