/*
 * Shows a one-time gift guide popup and then hands control back through the listener's dismiss
 * callback. The app preference "sp_first_show_gift" records that the guide was confirmed. When it
 * is already true, the listener fires at once and no dialog appears. Otherwise the dialog opens in
 * the current activity. The flag is set only when its confirm button is pressed, so the guide
 * keeps reappearing until then.
 */
package com.ixvirio.app.xlove.party.gift;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;

public class GiftCommon {

    public interface FirstGiftGuideDialogListener {
        void dismiss();
    }

    /**
     * 是否首次送礼物
     */
    public static void showFirstGuideDialog(FirstGiftGuideDialogListener listener) {
        // A missing key reads as false, so a fresh install shows the guide.
        boolean isFirstShow = SPTools.getAppSP().getBoolean("sp_first_show_gift", false);
        if (isFirstShow) {
            listener.dismiss();
            return;
        }

        CommonCenterDialog centerDialog = new CommonCenterDialog(AppUtils.currentActivity());
        // Together with dismissOnTouchOutside(false) below, this steers the user toward the
        // confirm button, the only path here that records the flag.
        centerDialog.hasCancel(false);
        centerDialog.setContent("给好友送礼物可以增加TA的魅力值！");
        centerDialog.setContentLeftMargin(21);
        centerDialog.setContentRightMargin(21);
        centerDialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                // The flag is saved before closing, then the caller's listener runs, so the caller
                // continues only after the dialog is gone.
                SPTools.getAppSP().put("sp_first_show_gift", true);
                dialog.dismiss();
                listener.dismiss();
            }
        });

        new XPopup.Builder(AppUtils.currentActivity())
                .dismissOnTouchOutside(false)
                .asCustom(centerDialog)
                .show();
    }
}
