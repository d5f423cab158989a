/*
 * Centered loading popup whose only content is the message passed to the constructor, set into
 * tv_load when the popup is created.
 */
package com.ixvirio.app.xlove.dynamic.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class TipsLoadDialog extends CenterPopupView {

    private String loadStr;

    public TipsLoadDialog(@NonNull Context context,String loadStr) {
        super(context);
        this.loadStr=loadStr;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_load;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvLoad=findViewById(R.id.tv_load);
        tvLoad.setText(loadStr);

    }

    /**
     * Uses the width configured in the popup's options as its maximum width.
     */
    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }
}
