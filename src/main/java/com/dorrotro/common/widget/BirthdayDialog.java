/*
 * Shows a bottom popup with year, month and day wheels seeded from the given date, with each
 * starting value clamped to the nearest entry. Changing the year or month refills the shared day
 * list to that month's length and pulls the day wheel back if its entry is gone. OK turns the
 * three wheel positions back into a date, hands it to the listener and closes.
 */
package com.dorrotro.common.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.dorrotro.common.lib.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom popup with year, month and day wheels. OK hands the picked date (month and day from 1)
 * to the listener and closes; the day wheel follows the month's length.
 */
public class BirthdayDialog extends BottomPopupView {
    /**
     * Index i on the year wheel stands for FIRST_YEAR + i, and OK adds the index back to it.
     */
    private static final int FIRST_YEAR = 1941;

    public interface OnSelectedWheelView {
        void setOnSelectedWheelView(int year, int month, int day);
    }

    private final int year;
    private final int month;
    private final int day;
    private final OnSelectedWheelView listener;

    public BirthdayDialog(@NonNull Context context, int year, int month, int day, OnSelectedWheelView listener) {
        super(context);
        this.year = year;
        this.month = month;
        this.day = day;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_birthday;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The year wheel ends at the current calendar year, so a later starting year is clamped to
        // that year.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        for (int y = FIRST_YEAR; y <= lastYear; y++) {
            years.add(y + "年");
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        List<String> days = new ArrayList<>();

        WheelView yearWheel = findViewById(R.id.wv_year);
        WheelView monthWheel = findViewById(R.id.wv_month);
        WheelView dayWheel = findViewById(R.id.wv_day);
        // Starting indices are clamped to the lists: year 1990 gives index 1990 - 1941 = 49, and a
        // month of 0 or less gives index 0.
        setUp(yearWheel, years, Math.max(0, Math.min(year, lastYear) - FIRST_YEAR));
        setUp(monthWheel, months, Math.max(0, Math.min(month, 12) - 1));
        // Must run before the day wheel is set up, since its starting index is clamped to
        // days.size(); February 2000 gives 29 entries, so a day of 31 starts at index 28.
        fillDays(days, year, month);
        setUp(dayWheel, days, Math.max(0, Math.min(day, days.size()) - 1));

        // Refills days in place, the list given to the day wheel, and moves the day wheel back if
        // its entry no longer exists, as from day 31 in March to day 30 in April.
        com.contrarywind.listener.OnItemSelectedListener refreshDays = index -> {
            fillDays(days, FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1);
            if (dayWheel.getCurrentItem() >= days.size()) {
                dayWheel.setCurrentItem(days.size() - 1);
            }
            dayWheel.invalidate();
        };
        yearWheel.setOnItemSelectedListener(refreshDays);
        monthWheel.setOnItemSelectedListener(refreshDays);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Indices turn back into a date: year index 49 gives 1990, month index 0 gives month 1,
        // and day index 0 gives day 1.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                listener.setOnSelectedWheelView(FIRST_YEAR + yearWheel.getCurrentItem(),
                        monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
            }
            dismiss();
        });
    }

    /**
     * Shared styling for all three wheels; they are not cyclic, so scrolling stops at the first
     * and last entries.
     */
    private static void setUp(WheelView wheel, List<String> items, int current) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(current);
        wheel.setCyclic(false);
        wheel.setTextSize(21);
        wheel.setTextColorCenter(0xFF333333);
        wheel.setTextColorOut(0xFF999999);
        wheel.setDividerColor(0xFFEEEEEE);
        wheel.setLineSpacingMultiplier(2f);
    }

    private static void fillDays(List<String> days, int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only this year, month and day 1 set the date;
        // Calendar months count from 0, hence month - 1, floored at 0.
        calendar.clear();
        calendar.set(year, Math.max(0, month - 1), 1);
        // getActualMaximum gives the month's real length, so leap years give February 29 days.
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int d = 1; d <= count; d++) {
            days.add(d + "日");
        }
    }
}
