// Stand-in for the native side of org.dorrotro.tools.LunarJNI (library "valiant"), as a Robolectric shadow.
// Lunar dates are computed for real with ICU's Chinese calendar (android.icu). Results use the packing that
// LunarUtils reads: day in bits 0-4, month in bits 5-8, year in bits 9-20, leap month flag in bit 21.
// A long date is a time in milliseconds; lunar2Solar(long) reads that day's year, month and day as a lunar date.
package standin.natives;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import org.dorrotro.tools.LunarJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;

@Implements(LunarJNI.class)
public class ShadowLunarJNI {
    /** ICU counts Chinese years from 2637 BCE. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;
    private static final long DAY_MS = 86400000L;
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    static int pack(int year, int month, int day, boolean flag) {
        return (year << 9) | (month << 5) | day | (flag ? 1 << 21 : 0);
    }

    private static ChineseCalendar calendar() {
        return new ChineseCalendar(TimeZone.getTimeZone("UTC"));
    }

    /** Lunar date of a solar date, packed. */
    static int toLunar(LocalDate solar) {
        ChineseCalendar cc = calendar();
        cc.setTimeInMillis(solar.toEpochDay() * DAY_MS);
        return pack(cc.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET, cc.get(ChineseCalendar.MONTH) + 1,
                cc.get(ChineseCalendar.DAY_OF_MONTH), cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }

    private static ChineseCalendar lunarDay(int year, int month, int day, boolean leap) {
        ChineseCalendar cc = calendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        cc.set(ChineseCalendar.MONTH, month - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, day);
        return cc;
    }

    /** Solar date of a lunar date; a day past the month's end falls on its last day. */
    static LocalDate toSolar(int year, int month, int day, boolean leap) {
        int days = monthDays(year, month, leap);
        ChineseCalendar cc = lunarDay(year, month, Math.min(Math.max(day, 1), days), leap);
        return LocalDate.ofEpochDay(Math.floorDiv(cc.getTimeInMillis(), DAY_MS));
    }

    static int monthDays(int year, int month, boolean leap) {
        ChineseCalendar cc = lunarDay(year, month, 1, leap);
        long start = cc.getTimeInMillis();
        cc.add(ChineseCalendar.MONTH, 1);
        return (int) ((cc.getTimeInMillis() - start) / DAY_MS);
    }

    static int leapMonth(int year) {
        ChineseCalendar cc = lunarDay(year, 1, 1, false);
        for (int i = 0; i < 13; i++) {
            if (cc.get(ChineseCalendar.EXTENDED_YEAR) != year + EXTENDED_YEAR_OFFSET) {
                break;
            }
            if (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return cc.get(ChineseCalendar.MONTH) + 1;
            }
            cc.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }

    static LocalDate localDate(long millis, ZoneId zone) {
        return Instant.ofEpochMilli(millis).atZone(zone).toLocalDate();
    }

    private static int packSolar(LocalDate d) {
        return pack(d.getYear(), d.getMonthValue(), d.getDayOfMonth(), false);
    }

    private static ZoneId zone(float hours) {
        return ZoneOffset.ofTotalSeconds(Math.round(hours * 3600));
    }

    @Implementation
    protected static int solar2Lunar(long date) {
        return toLunar(localDate(date, ZoneId.systemDefault()));
    }

    @Implementation
    protected static int solar2Lunar2(long date, float zone) {
        return toLunar(localDate(date, zone(zone)));
    }

    @Implementation
    protected static int solar2Lunar3(int y, int m, int d) {
        return toLunar(LocalDate.of(y, m, d));
    }

    @Implementation
    protected static int solar2Lunar4(int y, int m, int d, float zone) {
        return toLunar(LocalDate.of(y, m, d));
    }

    @Implementation
    protected static int lunar2Solar(long date) {
        LocalDate d = localDate(date, ZoneId.systemDefault());
        return packSolar(toSolar(d.getYear(), d.getMonthValue(), d.getDayOfMonth(), false));
    }

    @Implementation
    protected static int lunar2Solar2(int y, int m, int d, boolean isLeapMonth) {
        return packSolar(toSolar(y, m, d, isLeapMonth));
    }

    @Implementation
    protected static int lunar2Solar3(int y, int m, int d, boolean leap, float zone) {
        return packSolar(toSolar(y, m, d, leap));
    }

    @Implementation
    protected static int solarMonthDays(int m, int y) {
        return YearMonth.of(y, m).lengthOfMonth();
    }

    @Implementation
    protected static int solarYearDays(int y) {
        return Year.of(y).length();
    }

    @Implementation
    protected static boolean solarLeapYear(int y) {
        return Year.isLeap(y);
    }

    @Implementation
    protected static int lunarYearDays(int y) {
        return (int) (toSolar(y + 1, 1, 1, false).toEpochDay() - toSolar(y, 1, 1, false).toEpochDay());
    }

    /** Name of the idx-th (0-59) year of the sexagenary cycle. */
    @Implementation
    protected static String lunarStemBranch(int idx) {
        int i = Math.floorMod(idx, 60);
        return STEMS[i % 10] + BRANCHES[i % 12];
    }

    /** Stem (1-10) above bit 4, branch (1-12) in the low 4 bits, of a lunar year. */
    @Implementation
    protected static int lunarStemBranch2Int(int year) {
        return ((Math.floorMod(year - 4, 10) + 1) << 4) | (Math.floorMod(year - 4, 12) + 1);
    }

    @Implementation
    protected static String lunarZodiac(int year) {
        return ZODIAC[Math.floorMod(year - 4, 12)];
    }

    @Implementation
    protected static int lunarLeapMonth(int year) {
        return leapMonth(year);
    }

    @Implementation
    protected static int lunarMonthDays(int m, int y) {
        return monthDays(y, m, false);
    }

    @Implementation
    protected static int lunarMonthDays2(int m, int y, boolean isLeapMonth) {
        return monthDays(y, m, isLeapMonth);
    }

    @Implementation
    protected static int lunarLeapMonthDays(int y) {
        int leap = leapMonth(y);
        return leap == 0 ? 0 : monthDays(y, leap, true);
    }
}
