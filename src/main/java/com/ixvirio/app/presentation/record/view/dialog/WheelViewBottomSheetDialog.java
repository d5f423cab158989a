/*
 * Shows a single-column wheel picker in a bottom sheet built from a WheelViewModel. Both static
 * show overloads delegate to _show, which inflates the layout through BottomSheetBuilder, fills
 * the wheel from the model's data, preselects a row and wires the cancel and ok buttons. The show
 * methods never create a WheelViewBottomSheetDialog; the constructors only pass their arguments to
 * BottomSheetDialog.
 */
package com.ixvirio.app.presentation.record.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.record.model.WheelViewModel;

import java.util.Arrays;

/**
 * WheelView 弹窗
 *
 * @className: WheelViewBottomSheetDialog
 * @packageName: com.ixvirio.app.presentation.record.view.dialog
 * @description: WheelView 弹窗
 */
public class WheelViewBottomSheetDialog extends BottomSheetDialog {
    public WheelViewBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public WheelViewBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public WheelViewBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Shared by both show overloads. selectedIndex is the initially selected row and must be a
     * valid index into item.data.
     */
    private static void _show(final Context context, final WheelViewModel item, int selectedIndex, final ValueCallback cancel, final ValueCallback<Integer> ok) {
        BottomSheet.BottomSheetBuilder builder = new BottomSheet.BottomSheetBuilder<>(context).setContentView(R.layout.dialog_record_love_open_condition_wheel);
        BottomSheet bottomSheet = builder.build();
        final View view = bottomSheet.getContentView();
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(item.title);
        final WheelView wheelView = view.findViewById(R.id.wheelview);
        // Rows come straight from item.data in array order, so the row index the wheel reports is
        // an index into that array.
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(Arrays.asList(item.data));
        wheelView.setAdapter(arrayWheelAdapter);
        // The start row is applied as given, with no range check in this method; scrolling is set
        // to non-cyclic below.
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setDividerColor(Color.WHITE);
        wheelView.setTextColorCenter(-13421773);
        wheelView.setTextColorOut(-6710887);
        wheelView.setTextSize(21.0F);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.0F);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the sheet first, so it is already closed when the callback
                // runs.
                bottomSheet.dismiss();
                if (cancel != null) {
                    // Cancel reports the highlighted row's text, while ok reports its index.
                    // Example: data {"a","b","c"} with the wheel on row 1 gives "b" to cancel and
                    // 1 to ok. Either callback may be null and is then skipped.
                    cancel.onReceiveValue(item.data[wheelView.getCurrentItem()]);
                }
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                if (ok != null) {
                    ok.onReceiveValue(wheelView.getCurrentItem());
                }
            }
        });
        bottomSheet.show();
    }


    public static void show(final Context context, final WheelViewModel item, final ValueCallback cancel, final ValueCallback<Integer> ok) {
        // Starts on the first row; cancel indexes item.data with the current row, so it needs at
        // least one entry.
        _show(context, item, 0, cancel, ok);
    }

    public static void show(final Context context, final WheelViewModel item, int selectedIndex, final ValueCallback cancel, final ValueCallback<Integer> ok) {
        // selectedIndex is passed through unchanged and must be a valid row of item.data.
        _show(context, item, selectedIndex, cancel, ok);
    }

}
