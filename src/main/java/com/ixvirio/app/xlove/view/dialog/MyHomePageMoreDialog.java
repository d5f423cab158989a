/*
 * Offers a "more" bottom sheet for a home page through the static showDialog and closeDialog, plus
 * a BottomSheetDialog subclass whose content container is made transparent. showDialog builds a
 * BottomSheet from the more-options layout, wires four options to the caller's ValueCallback,
 * stores the sheet in a static field and shows it. closeDialog and the sheet's dismiss listener
 * clear that field. Only the cancel option also closes the sheet; the other three only report the
 * tap.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.R;

public class MyHomePageMoreDialog extends BottomSheetDialog {
    /**
     * Shared by every caller. A second showDialog overwrites it without dismissing the earlier
     * sheet, so closeDialog then reaches only the newest one.
     */
    private static BottomSheet bottomSheet;

    public MyHomePageMoreDialog(@NonNull Context context) {
        super(context);
    }

    public MyHomePageMoreDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public MyHomePageMoreDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Looked up after super.setContentView, which places the view inside the
        // design_bottom_sheet container that receives the transparent background.
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));

    }

    public static void showDialog(Context context, ValueCallback<Context> callback) {
        bottomSheet = new BottomSheet.BottomSheetBuilder<>(context)
                .setContentView(R.layout.wucai_my_home_page_more)
                .build();
        View view = bottomSheet.getContentView();
        // Each option passes null to the callback, so the caller learns that a tap happened but
        // not which option. These three options leave the sheet open.
        view.findViewById(R.id.tv_cancel_aimu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
            }
        });
        view.findViewById(R.id.tv_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
            }
        });
        view.findViewById(R.id.tv_blacklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReceiveValue(null);
                }
                // The callback runs first, then the sheet closes and the static reference is
                // cleared.
                closeDialog();
            }
        });
        // Cleared however this sheet closes, unless a newer sheet has replaced it.
        bottomSheet.setOnDismissListener(dialog -> {
            if (bottomSheet == dialog) {
                bottomSheet = null;
            }
        });
        bottomSheet.show();

    }

    /**
     * Null until the first showDialog. The reference is cleared after dismiss, so later calls do
     * nothing until the next showDialog.
     */
    public static void closeDialog() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
            bottomSheet = null;
        }
    }
}
