/*
 * The view is built in the constructor, so the count string is fixed when the dialog is created.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

/**
 * Centered notice that the daily member reward (count coins) was received; the button closes it.
 */
public class MyVipRewardDialog extends UIDialog {

    public MyVipRewardDialog(Context context, String count) {
        super(context);
        // The layout is inflated with a null parent, so its root's layout_* attributes are
        // dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.wc_dialog_my_vip_reward, null);
        ((TextView) view.findViewById(R.id.tv_count)).setText(count);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window exists only once super.onCreate has run, so the gravity is set after it.
        getWindow().setGravity(Gravity.CENTER);
    }
}
