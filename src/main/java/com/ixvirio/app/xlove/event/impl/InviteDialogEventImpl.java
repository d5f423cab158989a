/*
 * Shows invite popups on the current activity, but only when the user is logged in and the
 * matching preference is on. The bell path fetches candidates for a pid, picks the first user id
 * not yet in a JSON list kept in user preferences, records that id, and shows the user in a
 * top-anchored popup that replaces any bell popup still open. The party and home paths request
 * recommendation type 1 or 2 and show a dialog only when an invite card comes back. Outside
 * touches and the back key do not dismiss any of these popups.
 */
package com.ixvirio.app.xlove.event.impl;

import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.event.InviteDialogEvent;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.repository.XloveMainRepository;
import com.ixvirio.app.xlove.repository.api.XloveMainApi;
import com.ixvirio.app.xlove.repository.datasource.XloveMainDataSource;
import com.ixvirio.app.xlove.repository.entity.BellUserEntity;
import com.ixvirio.app.xlove.repository.entity.MatchUid;
import com.ixvirio.app.xlove.repository.entity.RecommendEntity;
import com.ixvirio.app.xlove.view.dialog.EncounterBellDialog;
import com.ixvirio.app.xlove.view.dialog.InviteHomeDialog;
import com.ixvirio.app.xlove.view.dialog.InvitePartyDialog;

import java.util.ArrayList;
import java.util.List;

public class InviteDialogEventImpl implements InviteDialogEvent {
    private XloveMainRepository xloveRepository;
    /**
     * The last bell popup, kept so the next bell result can dismiss it before showing a new one.
     */
    private BasePopupView bellPopup;

    public InviteDialogEventImpl() {
        this.xloveRepository = new XloveMainRepository(new XloveMainDataSource(new XloveMainApi()));
    }

    @Override
    public void showBellDialog(long pid) {
        if (!AccountManager.isLogin()) return;
        // Defaults to true, so bell popups stay on unless this user preference was turned off.
        if (!SPTools.getUserSP().getBoolean("sp_status_bell_rec", true))
            return;
        xloveRepository.getBellMatchUser(pid, new DefaultSubscriber<BellUserEntity>() {
            @Override
            public void onNext(BellUserEntity bellUserEntity) {
                super.onNext(bellUserEntity);
                List<BellUserEntity.User> user = bellUserEntity.getList();
                if (user == null || user.isEmpty()) {
                    return;
                }
                // Pick the first user not yet shown, and remember it
                BellUserEntity.User bellUser = null;
                // A MatchUid JSON list of user ids already shown. When it is empty, the first
                // candidate is taken and a new list is started.
                String json = SPTools.getUserSP().getString(XLConstant.SP_BELL_UID, "");
                if (!TextUtils.isEmpty(json)) {
                    MatchUid matchUid = AppTools.getGson().fromJson(json, MatchUid.class);
                    List<MatchUid.User> userUids = matchUid.getList();
                    // Walks the candidates in server order and scans the stored ids for each one.
                    // For example, stored [5, 7] and candidates [7, 9] skip 7 and pick 9, storing
                    // [5, 7, 9].
                    for (int i = 0; i < user.size(); i++) {
                        long vo = user.get(i).getUserId();
                        int userIndex = -1;
                        for (int x = 0; x < userUids.size(); x++) {
                            if (vo == userUids.get(x).getUid())
                                userIndex = i;
                        }
                        // The chosen id is saved before the popup is built, so that candidate is
                        // not offered again by a later call.
                        if (userIndex == -1) {
                            bellUser = user.get(i);
                            userUids.add(new MatchUid.User(vo));
                            matchUid.setList(userUids);
                            SPTools.getUserSP().put(XLConstant.SP_BELL_UID, AppTools.getGson().toJson(matchUid));
                            break;
                        }
                    }
                } else {
                    bellUser = user.get(0);
                    List<MatchUid.User> userUids = new ArrayList<>();
                    userUids.add(new MatchUid.User(user.get(0).getUserId()));
                    MatchUid matchUid = new MatchUid();
                    matchUid.setList(userUids);
                    SPTools.getUserSP().put(XLConstant.SP_BELL_UID, AppTools.getGson().toJson(matchUid));
                }
                // Every candidate has already been shown, so nothing appears.
                if (bellUser == null) return;
                // Keeps at most one bell popup visible at a time.
                if (bellPopup != null && bellPopup.isShow()) {
                    bellPopup.dismiss();
                }
                EncounterBellDialog bellDialog = new EncounterBellDialog(AppUtils.currentActivity(), bellUser);
                // Built from the current activity at result time, full screen width, slid in from
                // the top, 25dp below the status bar.
                bellPopup = new XPopup.Builder(AppUtils.currentActivity())
                        .popupWidth(DisplayHelper.getScreenWidth(Utils.getApp()))
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isClickThrough(true)
                        .offsetY(DisplayHelper.getStatusBarHeight(AppUtils.currentActivity()) + SizeUtils.dp2px(25))
                        .hasStatusBar(true)
                        .isLightStatusBar(true)
                        .isDestroyOnDismiss(true)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                        .hasShadowBg(false)
                        .asCustom(bellDialog)
                        .show();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (t instanceof BizException) {
                    BizErrorData errorBean = ((BizException) t).getErrorBean();
                    int code = errorBean.getCode();
                    String message = errorBean.getMessage();
                    if (code == 760403) {
                        ToastUtils.showShort(message);
                    }
                }
            }
        });
    }

    @Override
    public void showPartyDialog() {
        if (!AccountManager.isLogin()) return;
        // Party invites are on by default and stop when this setting is false.
        if (!UserConfig.getBoolean("setting_privacy_party_rec", true))
            return;
        // No party invite is shown while the party room service is running.
        if (ServiceUtils.isServiceRunning(PartyRoomService.class))
            return;
        // Type 1 is used for the party invite, and showHomeDialog uses 2.
        xloveRepository.getRecommendInfo(1, new DefaultSubscriber<RecommendEntity>() {
            @Override
            public void onNext(RecommendEntity recommendEntity) {
                super.onNext(recommendEntity);
                // Without an invite card there is nothing to show.
                if (recommendEntity.getInviteCard() == null) return;
                InvitePartyDialog invitePartyDialog = new InvitePartyDialog(AppUtils.currentActivity(), recommendEntity);
                // Same popup setup as the bell, but 6dp below the status bar. These popups are not
                // kept, so nothing here dismisses an earlier one.
                new XPopup.Builder(AppUtils.currentActivity())
                        .popupWidth(DisplayHelper.getScreenWidth(Utils.getApp()))
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isClickThrough(true)
                        .offsetY(DisplayHelper.getStatusBarHeight(AppUtils.currentActivity()) + SizeUtils.dp2px(6))
                        .hasStatusBar(true)
                        .isLightStatusBar(true)
                        .isDestroyOnDismiss(true)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                        .hasShadowBg(false)
                        .asCustom(invitePartyDialog)
                        .show();
            }
        });
    }

    @Override
    public void showHomeDialog() {
        if (!AccountManager.isLogin()) return;
        // Home invites are on by default and stop when this setting is false.
        if (!UserConfig.getBoolean("setting_privacy_game_visit_rec", true))
            return;
        xloveRepository.getRecommendInfo(2, new DefaultSubscriber<RecommendEntity>() {
            @Override
            public void onNext(RecommendEntity recommendEntity) {
                super.onNext(recommendEntity);
                // A home invite is shown only when the response carries an invite card.
                if (recommendEntity.getInviteCard() == null) return;
                InviteHomeDialog inviteHomeDialog = new InviteHomeDialog(AppUtils.currentActivity(), recommendEntity);
                new XPopup.Builder(AppUtils.currentActivity())
                        .popupWidth(DisplayHelper.getScreenWidth(Utils.getApp()))
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isClickThrough(true)
                        .offsetY(DisplayHelper.getStatusBarHeight(AppUtils.currentActivity()) + SizeUtils.dp2px(6))
                        .hasStatusBar(true)
                        .isLightStatusBar(true)
                        .isDestroyOnDismiss(true)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                        .hasShadowBg(false)
                        .asCustom(inviteHomeDialog)
                        .show();
            }
        });
    }
}
