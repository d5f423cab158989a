/*
 * Centered XPopup view that shows the ban text passed in and dismisses itself when the tv_screen
 * view is tapped. Its maximum width follows popupWidth from the popup settings.
 */
package com.dorrotro.common.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.lib.R;

public class ForbidTempDialog extends CenterPopupView {
    private TextView tv_forbidContent;
    private TextView mScreen;

    private String content;

    /**
     * The text is held until onCreate binds the views.
     */
    public ForbidTempDialog(@NonNull Context context,String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_forbid_temp;
    }




    @Override
    protected void onCreate() {
        super.onCreate();
        tv_forbidContent = findViewById(R.id.tv_forbidContent);
        mScreen = findViewById(R.id.tv_screen);

        tv_forbidContent.setText(content);

        mScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }
}
