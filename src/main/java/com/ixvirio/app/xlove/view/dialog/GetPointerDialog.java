/*
 * Shows a centred dialog built from a fixed layout, with the window behind dimmed to 60%. Tapping
 * the reply area dismisses it. Both constructors go through initView, so the content view is set
 * before the dialog is ever shown.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

public class GetPointerDialog extends UIDialog {
    private Context mContext;
    private View mView;
    private ValueCallback callback;

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    public GetPointerDialog(Context context) {
        super(context);
        initView(context);

    }

    public GetPointerDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Inflates without a parent, wires the reply area to dismiss, and then installs the view as
     * the dialog content.
     */
    private void initView(Context context) {
        this.mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.wc_dialog_get_pointers, null);
        mView.findViewById(R.id.cl_reply).setOnClickListener((nv) -> dismiss());
        setContentView(mView);
    }


    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setDimAmount(0.6f);
    }


}
