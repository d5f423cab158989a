/*
 * Confirm-dialog listener for a WebGameActivity download. Cancel only dismisses the dialog.
 * Confirm dismisses it, asks the activity to start its download service for the stored url and
 * file name, and shows a toast naming the file.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Dialog;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;

class WebGameDownloadConfirmListener implements ConfirmDialog.OnConfirmDialogListener {

    final WebGameActivity activity;
    final String fileName;
    final String url;

    WebGameDownloadConfirmListener(final WebGameActivity activity, final String url, final String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // The dialog is dismissed before the download starts, so it is gone whether or not
        // startDownloadService succeeds.
        activity.startDownloadService(url, fileName);
        // fileName fills the format argument of the service_downloading string.
        ToastUtils.showShort(activity.getString(R.string.service_downloading, fileName));
    }
}
