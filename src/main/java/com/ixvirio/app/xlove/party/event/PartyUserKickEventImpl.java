/*
 * Shows blocking notice dialogs for the kicked, dismissed and banned states, each a
 * CommonCenterDialog wrapped in an XPopup on AppUtils.currentActivity(). Back presses and outside
 * taps are disabled in all three, so the ensure button's listener, which dismisses the dialog, is
 * the only way to close it. Nothing is stored in fields, so every call builds and shows a new
 * dialog.
 */
package com.ixvirio.app.xlove.party.event;

import android.graphics.Color;

import com.lxj.xpopup.XPopup;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;

public class PartyUserKickEventImpl implements PartyUserKickEvent {

    @Override
    public void showKickDialog() {
        LogUtil.d("showKickDialog {}", Ixvirio.getActivity().getLocalClassName());
        CommonCenterDialog dialog = new CommonCenterDialog(AppUtils.currentActivity());
        // The kick dialog keeps the default ensure text and, unlike the other two, sets a custom
        // ARGB backdrop colour.
        dialog.setContent("你已被踢出房间");
        dialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
            }
        });
        // The builder is created on the current activity at call time, so the dialog attaches to
        // whichever activity is in front then.
        new XPopup.Builder(AppUtils.currentActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(dialog)
                .show();
    }

    @Override
    public void showPartyRoomDismissDialog() {
        CommonCenterDialog dialog = new CommonCenterDialog(AppUtils.currentActivity());
        dialog.setContent("房间已解散");
        dialog.setEnsureText("我知道了");
        dialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
            }
        });
        new XPopup.Builder(AppUtils.currentActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }

    @Override
    public void showPartyRoomBanDialog(String content) {
        CommonCenterDialog dialog = new CommonCenterDialog(AppUtils.currentActivity());
        // content is shown exactly as received, with no empty or null check here.
        dialog.setContent(content);
        dialog.setEnsureText("我知道了");
        dialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
            }
        });
        new XPopup.Builder(AppUtils.currentActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }

}
