/*
 * Shows a centered popup with fixed content from a layout and no behaviour of its own, its maximum
 * width taken from the popup's options.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

/**
 * 创建房间后加载提示
 */
public class CreateRoomLoadingDialog extends CenterPopupView {

    public CreateRoomLoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_create_loding;
    }
    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }
}
