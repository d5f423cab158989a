/*
 * Centered popup that tells the user a room was opened. Its single confirm button closes it.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

/**
 * 开房成功Dialog
 *
 */
public class OpenRoomSucDialog extends CenterPopupView {

    public OpenRoomSucDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_open_room_suc;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View tv_ensure = findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // The width limit is taken from the popup's configured popupWidth and not from the
        // library's default maximum.
        return popupInfo.popupWidth;
    }

}
