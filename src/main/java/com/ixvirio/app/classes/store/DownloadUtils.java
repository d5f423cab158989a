/*
 * Shows the download-finished and download-error confirm dialogs. A shared static flag keeps a
 * second dialog from opening while one is up.
 */
package com.ixvirio.app.classes.store;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.ixvirio.app.R;

public class DownloadUtils {

    /**
     * Shared by both methods. While true, further calls show nothing. A confirm click sets it back
     * to false; closing the error dialog in any way does too.
     */
    public static boolean isShow = false;

    /**
     * The title is shown above the sticker-period text, separated by a newline. The dialog cannot
     * be cancelled, so only its buttons close it. Only confirm clears isShow and then calls
     * onClickListener.
     */
    public static void finishDownload(Context mContext, String title, final OnClickListener onClickListener) {
        if (!isShow) {
            isShow = true;
            final ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setTitle(R.string.store_finish_download);
            dialog.setCancelable(false);
            dialog.setMessage(title + "\n" + mContext.getString(R.string.store_sticker_period));
            dialog.setConfirmText(R.string.confirm);
            dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog confirmDialog) {
                    isShow = false;
                    confirmDialog.dismiss();
                    onClickListener.onClick();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Unlike finishDownload, this dialog stays cancellable, and a null listener is allowed.
     * Cancelling, pressing cancel and pressing confirm all clear isShow.
     */
    public static void errorDownload(Context mContext, final OnClickListener onClickListener) {
        if (!isShow) {
            isShow = true;
            final ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setMessage(R.string.store_sticker_download_error);
            dialog.setConfirmText(R.string.confirm);
            // Back press or an outside touch cancels the dialog without reaching the button
            // listener, so the flag is reset here as well.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    isShow = false;
                }
            });
            dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    isShow = false;
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    isShow = false;
                    dialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Callback that runs after the user confirms one of the dialogs.
     */
    public interface OnClickListener {

        void onClick();
    }
}
