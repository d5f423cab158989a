/*
 * Confirms a successful real-name check. Its OK button asks a new XLProfilePresenter to fetch the
 * profile info and then closes the popup.
 */
package com.ixvirio.app.xlove.view.dialog.realcheck;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;

public class RealNameSucDialog extends CenterPopupView {

    private TextView tv_ok;

    public RealNameSucDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_real_name_suc;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_ok = (TextView) findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is made on each tap, and the profile fetch starts before the
                // popup is dismissed.
                XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();
                mXLProfilePresenter.get_v1_profile_getinfo();
                dismiss();
            }
        });

    }

    /**
     * Width is capped at popupWidth from the popup options, like the other real-name dialogs.
     */
    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }


}
