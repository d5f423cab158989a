/*
 * Shows auto-dismissing tip dialogs and one-button message dialogs. Each showTips, showOk and
 * showError overload resolves a string resource through the context and funnels into showTipDialog
 * with icon type 0, 2 or 3. The delay is 1500 unless one is given. showTipDialog builds a
 * TipDialog through createTipDialog and shows it with showAutoDismiss. showConfirm and showIKnow
 * log their arguments and show a UIDialog whose single action closes it.
 */
package com.dorrotro.common.tools;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

import com.dorrotro.common.lib.R;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;

public class TipDialogTools {
    public static void showTips(Context context, @StringRes int strResId) {
        showTips(context, context.getString(strResId));
    }

    public static void showTips(Context context, String strRes) {
        // Plain tips always use icon type 0 and the default delay, and take no dismiss listener.
        showTipDialog(context, 0, strRes, 1500L, null);
    }

    public static void showOk(Context context, @StringRes int strRes) {
        showOk(context, context.getString(strRes));
    }

    public static void showOk(Context context, String strRes) {
        showOk(context, strRes, 1500L, null);
    }

    public static void showOk(Context context, @StringRes int strRes, long delay) {
        showOk(context, context.getString(strRes), delay);
    }

    public static void showOk(Context context, String strRes, long delay) {
        showOk(context, strRes, delay, null);
    }

    public static void showOk(Context context, @StringRes int strRes, long delay, DialogInterface.OnDismissListener listener) {
        showOk(context, context.getString(strRes), delay, listener);
    }

    public static void showOk(Context context, String strRes, long delay, DialogInterface.OnDismissListener listener) {
        // Icon type 2 marks success; showError uses 3 and showTips 0.
        showTipDialog(context, 2, strRes, delay, listener);
    }

    public static void showError(Context context, @StringRes int strResId) {
        showError(context, context.getString(strResId));
    }

    public static void showError(Context context, String strRes) {
        showError(context, strRes, 1500L, null);
    }

    public static void showError(Context context, @StringRes int strResId, long delay) {
        // Goes straight to the four-argument String overload with a null listener.
        showError(context, context.getString(strResId), delay, null);
    }

    public static void showError(Context context, String strRes, long delay) {
        showError(context, strRes, delay, null);
    }

    public static void showError(Context context, @StringRes int strResId, long delay, DialogInterface.OnDismissListener listener) {
        showError(context, context.getString(strResId), delay, listener);
    }

    public static void showError(Context context, String strRes, long delay, DialogInterface.OnDismissListener listener) {
        showTipDialog(context, 3, strRes, delay, listener);
    }

    public static void showTipDialog(Context context, int type, String strRes, long delay, DialogInterface.OnDismissListener listener) {
        TipDialog tipDialog = createTipDialog(context, type, strRes, listener);
        // The delay is passed to showAutoDismiss unchanged; the short overloads supply 1500L.
        tipDialog.showAutoDismiss(delay);
    }

    /**
     * Returns the dialog without showing it, so a caller can show or dismiss it on its own terms.
     */
    public static TipDialog createTipDialog(Context context, int type, String strRes, DialogInterface.OnDismissListener listener) {
        TipDialog tipDialog = new TipDialog.Builder(context)
                .setIconType(type)
                .setTipWord(strRes)
                .create();
        // A null listener is skipped rather than set, so callers may pass null.
        if (listener != null) {
            tipDialog.setOnDismissListener(listener);
        }
        return tipDialog;
    }

    public static void showConfirm(Context context, String title, String message) {
        // Logs the context, title and message at error level before building the dialog.
        LogUtil.e("context {} title {} message {}", context, title, message);
        new UIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .addAction(R.string.confirm, (dialog, index) -> {
                    dialog.dismiss();
                })
                .show();
    }

    public static void showIKnow(Context context, String title, String message) {
        LogUtil.e("context {} title {} message {}", context, title, message);
        new UIDialog.MessageDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .addAction(R.string.know, (dialog, index) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Told when a tip closes; it is a dismiss listener, so it goes wherever one does.
     */
    public interface ITipDialogDismiss extends DialogInterface.OnDismissListener {
        /**
         * With one abstract method the interface can be written as a lambda, and the default
         * onDismiss forwards every dismissal to it with the same dialog.
         */
        void dismiss(DialogInterface dialog);

        @Override
        default void onDismiss(DialogInterface dialog) {
            dismiss(dialog);
        }
    }
}
