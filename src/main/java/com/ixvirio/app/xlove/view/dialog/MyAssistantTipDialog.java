/*
 * Shows a centered tip dialog with a settable title and one confirm button. The layout is inflated
 * and set in the constructor, so setContent and setCallback can be called before show(). Tapping
 * confirm calls the callback with null and then dismisses. The window is centered in onCreate and
 * its background dim is set to 0.6 in onStart.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

public class MyAssistantTipDialog extends UIDialog {
    private Context mContext;
    private TextView tv_title;
    private View mView;
    private ValueCallback callback;

    public MyAssistantTipDialog(Context context) {
        super(context);
        initView(context);
    }

    public MyAssistantTipDialog(Context context, int themeResId) {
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
        mView = LayoutInflater.from(context).inflate(R.layout.wc_dialog_my_home_page_upload_header_tip, null);
        // The callback field is read at tap time, so a callback set after construction is still
        // used.
        mView.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (callback != null) {
                callback.onReceiveValue(null);
            }
            dismiss();
        });
        tv_title = mView.findViewById(R.id.tv_title);
        setContentView(mView);
    }


    /**
     * tv_title is only null if the layout has no view with that id.
     */
    public void setContent(CharSequence text) {
        if (tv_title != null)
            tv_title.setText(text);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, after the window exists, so each showing dims the background to 60%.
        getWindow().setDimAmount(0.6f);
    }

    public void setCallback(ValueCallback call) {
        this.callback = call;
    }
}
