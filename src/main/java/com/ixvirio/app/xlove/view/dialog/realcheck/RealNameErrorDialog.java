/*
 * Shows a failure message whose title and body the caller supplies, and closes on its OK button.
 */
package com.ixvirio.app.xlove.view.dialog.realcheck;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class RealNameErrorDialog extends CenterPopupView {

    private String title;
    private String content;
    private TextView tv_ok;
    private TextView tv_errorTitle;
    private TextView tv_errorContent;

    public RealNameErrorDialog(@NonNull Context context,String title,String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_real_name_error;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_ok = (TextView)findViewById(R.id.tv_ok);
        tv_errorTitle = (TextView) findViewById(R.id.tv_errorTitle);
        tv_errorContent = (TextView) findViewById(R.id.tv_errorContent);
        // Each text replaces the layout's text only when non-empty, so a null or empty title or
        // content keeps the default wording.
        if(!TextUtils.isEmpty(title)){
            tv_errorTitle.setText(title);
        }
        if(!TextUtils.isEmpty(content)){
            tv_errorContent.setText(content);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Width is capped at popupWidth from the popup options, as in the other real-name dialogs.
     */
    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }
}
