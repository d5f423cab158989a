/*
 * Shows a confirm dialog when locating fails; confirming closes it and opens the system location
 * settings, and cancelling only closes it.
 */
package com.ixvirio.app.classes.chat.messagelist.message.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.dorrotro.common.app.dialog.ConfirmDialog;

/**
 * 位置状态消息的辅助：定位失败时提示用户打开定位。
 */
public class LocationStatusMessageFactory {

    /**
     * Tells that the location could not be found; confirming opens the system location settings.
     * Does nothing without a live activity.
     */
    public static void alertFailLocateDialog(final Activity activity) {
        // A null or finishing activity cannot host a new dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("定位失败，请检查是否已开启定位服务和定位权限");
        dialog.setConfirmText("去设置");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog d) {
                d.dismiss();
            }

            @Override
            public void onConfirm(Dialog d) {
                d.dismiss();
                // Started from the given activity, so no new-task flag is needed.
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        dialog.show();
    }
}
