/*
 * Shows a centered message popup. Tapping its image writes false under the "msg_coin_dialog" key
 * in the user store from SPTools and then dismisses, while any other way of closing leaves that
 * key unchanged.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;

public class MsgCoinDialog extends CenterPopupView {

    public MsgCoinDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.img_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPTools.getUserSP().put("msg_coin_dialog", false);
                dismiss();
            }
        });
    }
}
