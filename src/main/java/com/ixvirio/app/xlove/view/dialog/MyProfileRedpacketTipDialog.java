/*
 * Shows a centered two-button tip dialog whose answer reaches the caller as a Boolean: confirm
 * passes true and cancel passes false, and either then dismisses. The layout is inflated and set
 * in the constructor, so setCallback may be called any time before a tap. The window is centered
 * in onCreate and dimmed to 0.6 in onStart.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

public class MyProfileRedpacketTipDialog extends UIDialog {
    private Context mContext;
    private View mView;
    /**
     * Null until setCallback is called; with no callback, both buttons only dismiss.
     */
    private ValueCallback<Boolean> callback;

    public MyProfileRedpacketTipDialog(Context context) {
        super(context);
        initView(context);
    }

    public MyProfileRedpacketTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.wc_dialog_my_profile_redpacket, null);
        // The callback runs before dismiss, so the answer is delivered while the dialog is still
        // showing.
        mView.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
            dismiss();
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (callback != null) {
                callback.onReceiveValue(false);
            }
            dismiss();
        });
        setContentView(mView);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Applied on every start, giving a 60% background dim.
        getWindow().setDimAmount(0.6f);
    }

    public void setCallback(ValueCallback<Boolean> call) {
        this.callback = call;
    }
}
