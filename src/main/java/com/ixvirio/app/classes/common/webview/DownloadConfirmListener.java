/*
 * Handles the two buttons of a download confirmation dialog. Cancel only dismisses the dialog.
 * Confirm dismisses it, asks the owning WebViewActivity to start its download service for the
 * stored URL and file name, and then shows a short toast.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Dialog;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;

class DownloadConfirmListener implements ConfirmDialog.OnConfirmDialogListener {

    final WebViewActivity webViewActivity;
    final String url;
    final String fileName;

    DownloadConfirmListener(WebViewActivity webViewActivity, String url, String fileName) {
        this.webViewActivity = webViewActivity;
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
        webViewActivity.startDownloadService(url, fileName);
        // The toast text is a string resource formatted with the file name, so the user sees which
        // file is being downloaded.
        ToastUtils.showShort(webViewActivity.getString(R.string.service_downloading, fileName));
    }
}
