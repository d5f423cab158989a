/*
 * Shows and clears a microphone-invite popup and reports invite results as tip dialogs, all on the
 * activity returned by Ixvirio.getActivity(). showInviteDialog keeps its popup in popupView so
 * that dismissInvite can close it later.
 */
package com.ixvirio.app.xlove.party.event;

import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.xlove.party.dialog.InviteMicrophoneDialog;

public class PartyRoomInviteEventImpl implements PartyRoomInviteEvent {
    /**
     * Holds only the most recently shown invite popup and stays null until the first
     * showInviteDialog call.
     */
    private BasePopupView popupView;

    @Override
    public void showInviteDialog(int rid, int user_id, int index, String msg) {
        // No invite popup appears while the current activity's local class name contains
        // PartyRoomActivity; the call simply returns.
        if (Ixvirio.getActivity().getLocalClassName().contains("PartyRoomActivity"))
            return;

        InviteMicrophoneDialog dialog = new InviteMicrophoneDialog(Ixvirio.getActivity(), rid, user_id, index, msg);
        popupView = new XPopup.Builder(Ixvirio.getActivity())
                .popupWidth(DisplayHelper.getScreenWidth(Utils.getApp()))
                .hasShadowBg(true)
                .dismissOnTouchOutside(false) // 点击外部是否弹窗消失
                .dismissOnBackPressed(false) //是否按返回键消失
                .isClickThrough(true) //点击透传给页面
                .hasStatusBar(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                .hasShadowBg(false)
                .asCustom(dialog)
                .show();
    }

    @Override
    public void showInviteResult(int action, String toast) {
        // Action 2 shows an error tip even when toast is empty. Any other action shows a success
        // tip only when toast is non-empty, so action 1 with "" shows nothing.
        if (action == 2) {
            TipDialogTools.showError(Ixvirio.getActivity(), toast);
        } else {
            if (!TextUtils.isEmpty(toast))
                TipDialogTools.showOk(Ixvirio.getActivity(), toast);
        }
    }

    @Override
    public void dismissInvite() {
        if (popupView != null) popupView.dismiss();
    }
}
