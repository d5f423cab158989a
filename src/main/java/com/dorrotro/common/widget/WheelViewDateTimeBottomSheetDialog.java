/*
 * Shows a bottom sheet with three non-cyclic wheels for year, month and day, preselects them by
 * matching label text, and reports the chosen positions to a listener. Cancel dismisses the sheet;
 * OK does not dismiss it but passes the sheet to the listener so the caller can close it. The
 * constructors only delegate to the Material dialog, and show is static, building a separate
 * BottomSheet from a layout resource rather than using an instance of this class.
 */
package com.dorrotro.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotro.common.lib.R;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelViewDateTimeBottomSheetDialog extends BottomSheetDialog {

    public WheelViewDateTimeBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public WheelViewDateTimeBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public WheelViewDateTimeBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnSelectedWheelView {
        /**
         * Receives the year as a calendar year and the month and day as zero-based wheel
         * positions, so January and the first day arrive as 0.
         */
        void setOnSelectedWheelView(int year, int month, int day, BottomSheet bottomSheet);
    }

    /**
     * Month and day are matched by label text, so they are expected 1-based. The year must fall
     * within 1941 to the later of 2021 and the current year.
     */
    public static void show(Context context, int year, int month, int day, OnSelectedWheelView listener) {
        // Inflates the picker layout through the library builder; the wheels and buttons below are
        // looked up by id inside its content view.
        BottomSheet bottomSheet = new BottomSheet.BottomSheetBuilder<>(context).setContentView(R.layout.dialog_record_love_datetime_wheel).build();
        View view = bottomSheet.getContentView();

        List<String> yearList = new ArrayList<>();
        // Builds entries from 1941 through the later of 2021 and the current year inclusive. The
        // 1941 base must match the offset added back in the OK handler.
        int lastYear = Math.max(2021, Calendar.getInstance().get(Calendar.YEAR));
        // With a current year of 2025 the loop adds 85 labels, from index 0 for 1941年 to index 84
        // for 2025年.
        for (int i = 0; i <= lastYear - 1941; i++) {
            yearList.add((1941 + i) + "年");
        }

        List<String> monthList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            monthList.add((i + 1) + "月");
        }

        List<String> dayList = new ArrayList<>();
        // Always 31 day labels, whatever month is selected.
        for (int i = 0; i < 31; i++) {
            dayList.add((i + 1) + "日");
        }

        final WheelView yearWheelView = view.findViewById(R.id.wv_year);
        yearWheelView.setAdapter(new ArrayWheelAdapter<>(yearList));
        // The year is looked up by its label, so 1990 maps to position 49 because the list starts
        // at 1941.
        yearWheelView.setCurrentItem(yearList.indexOf(year + "年"));// 初始化时显示的数据
        yearWheelView.setDividerColor(Color.WHITE);
        yearWheelView.setTextColorCenter(0xFF333333);// 设置选中项文字颜色
        yearWheelView.setTextColorOut(0xFF999999);// 设置未选中项文字颜色
        yearWheelView.setTextSize(21);
        yearWheelView.setCyclic(false);// 不循环滚动
        yearWheelView.setLineSpacingMultiplier(2f);// 设置间距

        final WheelView monthWheelView = view.findViewById(R.id.wv_month);
        monthWheelView.setAdapter(new ArrayWheelAdapter<>(monthList));
        monthWheelView.setCurrentItem(monthList.indexOf(month + "月"));// 初始化时显示的数据
        monthWheelView.setDividerColor(Color.WHITE);
        monthWheelView.setTextColorCenter(0xFF333333);// 设置选中项文字颜色
        monthWheelView.setTextColorOut(0xFF999999);// 设置未选中项文字颜色
        monthWheelView.setTextSize(21);
        monthWheelView.setCyclic(false);// 不循环滚动
        monthWheelView.setLineSpacingMultiplier(2f);// 设置间距

        final WheelView dayWheelView = view.findViewById(R.id.wv_day);
        dayWheelView.setAdapter(new ArrayWheelAdapter<>(dayList));
        dayWheelView.setCurrentItem(dayList.indexOf(day + "日"));// 初始化时显示的数据
        dayWheelView.setDividerColor(Color.WHITE);
        dayWheelView.setTextColorCenter(0xFF333333);// 设置选中项文字颜色
        dayWheelView.setTextColorOut(0xFF999999);// 设置未选中项文字颜色
        dayWheelView.setTextSize(21);
        dayWheelView.setCyclic(false);// 不循环滚动
        dayWheelView.setLineSpacingMultiplier(2f);// 设置间距

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Adds the 1941 base back to the year position, turning 49 into 1990, while
                    // the month and day positions are passed unchanged; nothing is sent when no
                    // listener was given.
                    listener.setOnSelectedWheelView(yearWheelView.getCurrentItem() + 1941, monthWheelView.getCurrentItem(), dayWheelView.getCurrentItem(), bottomSheet);
                }
            }
        });
        bottomSheet.show();
    }
}
