/*
 * Shows a centered membership prompt with a close button and an open button, and takes its benefit
 * count from app shared preferences. Open reads a stored page address, routes to it from the
 * dialog's context and then dismisses; close only dismisses.
 */
package com.ixvirio.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

/**
 * Describe: vip弹窗
 */

public class VipDialog extends UIDialog implements View.OnClickListener {

    private View mView;
    private RelativeLayout rl_cancel, rl_open;
    private TextView tv_tip;

    private Context mContext;

    public VipDialog(Context context) {
        super(context);
        this.mContext = context;

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_vip, null);
        rl_cancel = mView.findViewById(R.id.rl_cancel);
        rl_open = mView.findViewById(R.id.rl_open);
        setContentView(mView);
        TextView tv_vip_content_3 = mView.findViewById(R.id.tv_vip_content_3);
        // Uses "-" when no count was stored, and reads it only once, so a later change appears
        // only in a new dialog.
        tv_vip_content_3.setText("  等" + SPTools.getAppSP().getString("vip_right_num", "-") + "大特权");
        rl_cancel.setOnClickListener(this);
        rl_open.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_cancel) {
            dismiss();
        } else if (v.getId() == R.id.rl_open) {
            String openUrl = SPTools.getAppSP().getString("vip_h5_url_new");
            // Any routing error is printed, and the dialog still closes below.
            try {
                Router.createStationWithUri(openUrl).start(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        }
    }
}
