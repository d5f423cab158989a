/*
 * Builds a tip dialog from the common_dialog_chat_tip layout, with a static helper that creates,
 * configures and shows one in a single call.
 */
package com.ixvirio.app.classes.common.dialog;

import android.content.Context;
import android.view.View;

import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.ixvirio.app.chatcommon.R;

public class ChatTipDialog extends TipDialog {

    public ChatTipDialog(Context context) {
        super(context);
        View contentView = this.getLayoutInflater().inflate(R.layout.common_dialog_chat_tip, null);
        setContentView(contentView);
    }

    /**
     * The dialog closes on back or on an outside touch, and the instance is returned so the caller
     * keeps a reference.
     */
    public static ChatTipDialog show(Context context, long delay) {
        ChatTipDialog confirmDialog = new ChatTipDialog(context);
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.showAutoDismiss(delay);
        return confirmDialog;
    }
}
