/*
 * Shows a bottom sheet with an upload tip whose picture depends on the sex argument, and lets
 * callers close it later through a static reference. The static showDialog builds a BottomSheet
 * from the library builder and stores it in the static bottomSheet field so closeDialog can
 * dismiss it. It reports the OK tap through the callback with a null value. As a BottomSheetDialog
 * subclass, the class also clears the sheet container's background after content is set.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.R;

public class UploadHeaderTipSheetDialog extends BottomSheetDialog {

    private int sex = 1;

    public UploadHeaderTipSheetDialog(@NonNull Context context) {
        super(context);
    }

    public UploadHeaderTipSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public UploadHeaderTipSheetDialog(@NonNull Context context, boolean cancelable,  DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // The container is looked up only after super.setContentView, because the
        // design_bottom_sheet view belongs to the wrapper that call installs. Making it
        // transparent leaves only the content view's own background visible.
        View parent = (View) getDelegate().findViewById(R.id.design_bottom_sheet);
        parent.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Holds the most recently shown sheet, so a second showDialog call replaces it and closeDialog
     * dismisses only the latest one.
     */
    private static BottomSheet bottomSheet;

    public static void showDialog(Context context, int sex, ValueCallback callback){
        BottomSheet.BottomSheetBuilder builder = new BottomSheet.BottomSheetBuilder(context);
        bottomSheet = builder.setContentView(R.layout.wucai_upload_header_tip).build();
        // The click handler captures this local copy, so the OK button dismisses the sheet it
        // belongs to even after the static field has been replaced.
        final BottomSheet sheet = bottomSheet;
        View view = bottomSheet.getContentView();
        ImageView imageView = (ImageView)view.findViewById(R.id.iv_sex_photo);
        // A sex of 2 selects the boy picture; any other value, such as 1, selects the girl
        // picture.
        if(sex == 2){
            imageView.setImageResource(R.drawable.wc_ic_upload_header_boy);
        }else{
            imageView.setImageResource(R.drawable.wc_ic_upload_header_girl);
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.onReceiveValue(null);
                }
                sheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    public static void closeDialog() {
        if(bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
