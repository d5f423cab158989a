/*
 * Keeps one remembered popup for the entering-room loading dialog. A show call builds a new
 * loading popup that back and outside touches can't close, unless the remembered one is still
 * showing. A dismiss call closes it only while it shows.
 */
package com.ixvirio.app.xlove.party.event;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.lib.utils.AppUtils;

public class EnterRoomLoadDialogEventImpl implements EnterRoomLoadDialogEvent{

    private BasePopupView loadingPopupView;

    @Override
    public void showLoadDialog() {
        // Repeated show calls while the popup is visible keep a single popup.
        if (loadingPopupView != null && loadingPopupView.isShow()){
            return;
        }
        loadingPopupView = new XPopup.Builder(AppUtils.currentActivity())
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading()
                .setTitle("正在进入房间...")
                .show();
    }

    @Override
    public void dismissLoadDialog() {
        // A dismiss call before any show does nothing.
        if (loadingPopupView == null){
            return;
        }
        if (loadingPopupView.isShow()){
            loadingPopupView.dismiss();
        }
    }
}
