package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;

import java.util.ArrayList;

/**
 * Action sheet of a photo of the user's album: 0 replaces the photo, 1 deletes it. Cancel only
 * closes the sheet.
 */
public class MyHomePageAlbumActionDialog {

    public interface OnActionListener {
        void onAction(int which);
    }

    public static void showDialog(Context context, OnActionListener listener) {
        ArrayList<CommonActionSheetDialog.ActionItem> actions = new ArrayList<>();
        CommonActionSheetDialog.ActionListener callback = (dialog, position) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAction(position);
            }
        };
        actions.add(new CommonActionSheetDialog.ActionItem("更换照片", callback));
        actions.add(new CommonActionSheetDialog.ActionItem("删除照片", callback));
        CommonActionSheetDialog.showDialog(context, actions);
    }
}
