package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;

/**
 * Notice of the reward for a recorded voice signature (the home screen keeps one reference).
 */
public class MyVoiceSignatureRewardDialog extends UIDialog {

    public MyVoiceSignatureRewardDialog(Context context) {
        super(context);
    }
}
