/*
 * A small centered tip dialog that cannot be cancelled and offers two exits: a close icon, and an
 * edit button that signals the caller through an optional callback. The header image and the
 * promotional line are picked by the user's gender from WCProfileDataHelper.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

public class HeaderEditTipDialog extends UIDialog {
    /**
     * Optional listener, called with null only when the edit button is tapped, so it works only as
     * a "user chose edit" signal. If it is left unset, tapping edit just closes the dialog.
     */
    private ValueCallback callback;

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    public HeaderEditTipDialog(@NonNull Context context) {
        super(context);
        // Turning off both outside touches and the back key leaves the close icon and the edit
        // button as the only ways to leave.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.wc_dialog_girl_edit_tip,null);
        setContentView(view);
        view.findViewById(R.id.iv_close).setOnClickListener(v-> dismiss());
        ((ImageView)view.findViewById(R.id.iv_header)).setImageResource(WCProfileDataHelper.isMale()?R.drawable.wc_ic_boy_header_edit_tip:R.drawable.wc_ic_girl_header_edit_tip);
        ((TextView)view.findViewById(R.id.tv_content)).setText(WCProfileDataHelper.isMale()?"交友成功率提升300%":"被曝光率提升300%");
        view.findViewById(R.id.tv_edit).setOnClickListener(v->{
            // The callback runs before dismiss, so the caller hears about the tap while the dialog
            // is still showing.
            if(callback!=null) callback.onReceiveValue(null);
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dims the window behind the dialog to 0.6 on a scale where 0 is no dimming and 1 is full
        // black.
        getWindow().setDimAmount(0.6f);
    }
}
