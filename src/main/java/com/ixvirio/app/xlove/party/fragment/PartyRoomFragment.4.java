package com.ixvirio.app.xlove.party.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.dialog.AnnouncementDialog;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.GuardDialog;
import com.ixvirio.app.xlove.party.dialog.PartyGameDialog;
import com.ixvirio.app.xlove.party.dialog.RoomMoreDialog;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.game.PartyGameFragment;
import com.ixvirio.app.xlove.party.music.dialog.PartyMusicDialog;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.presenter.game.PartyGamePresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.customview.MicrophoneLayout;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;
import java.util.List;

/**
 * 房间主页
 */

public class PartyRoomFragment extends BaseFragment implements
        PartyRoomView, PartyRoomGuardRankView,
        PartyRoomEvent, PartyRoomInviteStickyEvent,
        PartyChatBottomFragmentEvent, PartyChatView,
        PartyChatSendExpressionEvent, PartyGameView,
        PartyMusicSongEvent, PartyMusicSongDialogEvent,
        PartyRoomListView, BanEvent {
    private BasePopupView basePopupViewGuard;
    private GuardDialog guardDialog;
    private int identity;

    private PartyGameFragment gameFragment;
    private PartyGamePresenter gamePresenter;

    private boolean isOpt;
    private ImageView iv_back;
    private ImageView iv_game_seat_intimate;
    private ImageView iv_game_seat_owner;
    private ImageView iv_more;
    private ImageView iv_seat_general_eight;
    private ImageView iv_seat_general_five;
    private ImageView iv_seat_general_four;
    private ImageView iv_seat_general_one;
    private ImageView iv_seat_general_seven;
    private ImageView iv_seat_general_six;
    private ImageView iv_seat_general_three;
    private ImageView iv_seat_general_two;
    private ImageView iv_seat_intimate;
    private ImageView iv_seat_owner;
    private ImageView iv_wait;
    private View ll_announcement;
    private MicrophoneLayout microphone_game_intimate;
    private MicrophoneLayout microphone_game_owner;
    private MicrophoneLayout microphone_general_eight;
    private MicrophoneLayout microphone_general_five;
    private MicrophoneLayout microphone_general_four;
    private MicrophoneLayout microphone_general_one;
    private MicrophoneLayout microphone_general_seven;
    private MicrophoneLayout microphone_general_six;
    private MicrophoneLayout microphone_general_three;
    private MicrophoneLayout microphone_general_two;
    private MicrophoneLayout microphone_intimate;
    private MicrophoneLayout microphone_owner;
    private PartyMusicDialog musicDialog;
    private String notice;
    private BasePopupView popupViewMusic;
    private int rid;
    private View rl_roomInfo;
    private RoomInfoEntity.RoomInfo roomInfo;
    private RoomInfoEntity roomInfoEntity;
    private TextView tv_gameOver;
    private TextView tv_onlineNum_right;
    private TextView tv_selectGame;
    private RoomInfoEntity.UserInfo userInfo;
    /**
     * Holds -1 until the room type is known. It is passed as is to the people list screen.
     */
    private int roomType = -1;
    /**
     * Holds -1 until a seat or avatar is tapped, then 1 to 8 for ordinary seats, 101 for the owner
     * seat or 102 for the intimate seat.
     */
    private int clickSeatIndex = -1;
    private List<WCContactModel> latelyFriendList;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.rl_roomInfo || id == R.id.tv_onlineNum_right) {
            // Opens the member list in non-invite mode, using the same room id, type and identity
            // that this screen holds.
            Router.Party.createPartyRoomPeopleActivityStation()
                    .setRid(rid)
                    .setRoomType(roomType)
                    .setIdentity(identity)
                    .setIsInvite(false)
                    .start(getActivity());
        } else if (id == R.id.iv_more) {
            RoomMoreDialog.Identity myIdentity;
            int popupHeight;
            // The identity codes are 0 for the owner and 1 for a super admin, and any other value
            // is an ordinary user. Only non-general rooms have a separate admin panel.
            if (roomInfo.getRoomType() == 0) {//普通房间
                if (userInfo.getIdentity() == 0) {//0-房主 1-超管 其他-普通用户
                    myIdentity = RoomMoreDialog.Identity.GENERAL_OWNER;//普通房间房主
                    // The popup drops from the top edge, so its height adds the status bar height
                    // to the dp height. For example, at density 3, 261 dp is about 783 px, plus a
                    // 72 px status bar gives 855 px.
                    popupHeight = SizeUtils.dp2px(261) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                } else {
                    myIdentity = RoomMoreDialog.Identity.GENERAL_USER;//普通房间超管、普通用户
                    // General-room non-owners get 261 dp when isOpt is set and 187 dp otherwise.
                    // In a general room isOpt does not change the owner's height.
                    if (isOpt) {
                        popupHeight = SizeUtils.dp2px(261) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                    } else {
                        popupHeight = SizeUtils.dp2px(187) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                    }
                }
            } else {//非普通房间
                if (userInfo.getIdentity() == 0) {//0-房主 1-超管 其他-普通用户
                    myIdentity = RoomMoreDialog.Identity.HEIGHT_OWNER;//房主
                    popupHeight = SizeUtils.dp2px(261) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                    if (isOpt) {
                        // This replaces the 261 dp height just set, so an owner of a non-general
                        // room with isOpt gets the tallest panel, 335 dp.
                        popupHeight = SizeUtils.dp2px(335) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                    }
                } else if (userInfo.getIdentity() == 1) {
                    myIdentity = RoomMoreDialog.Identity.HEIGHT_ADMIN;//超管
                    popupHeight = SizeUtils.dp2px(261) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                } else {
                    myIdentity = RoomMoreDialog.Identity.HEIGHT_USER;//普通用户
                    popupHeight = SizeUtils.dp2px(261) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                }
            }
            RoomMoreDialog roomMoreDialog = new RoomMoreDialog(getActivity(), myIdentity, isOpt, roomInfoEntity, latelyFriendList);
            new XPopup.Builder(getActivity())
                    .popupWidth(DisplayHelper.getScreenWidth(getActivity()))
                    .popupHeight(popupHeight)
                    .shadowBgColor(Color.parseColor("#B3000000"))
                    .popupAnimation(PopupAnimation.TranslateAlphaFromTop)
                    .hasShadowBg(false)
                    .asCustom(roomMoreDialog)
                    .show();
        } else if (id == R.id.ll_announcement) {
            AnnouncementDialog announcementDialog = new AnnouncementDialog(getActivity(), notice);
            new XPopup.Builder(getActivity())
                    .asCustom(announcementDialog)
                    .show();
        } else if (id == R.id.iv_wait) {
            // The guard dialog and its popup are built once and reused. The dialog keeps the
            // roomInfo it was built with, so updateRoomInfo runs before every show to bring in the
            // current room.
            if (guardDialog == null) {
                guardDialog = new GuardDialog(getActivity(), roomInfo);
            }
            if (basePopupViewGuard == null) {
                basePopupViewGuard = new XPopup.Builder(getActivity())
                        .enableDrag(false)
                        .popupAnimation(PopupAnimation.TranslateFromBottom)
                        .asCustom(guardDialog);
            }
            guardDialog.updateRoomInfo(roomInfo);
            basePopupViewGuard.show();
        } else if (id == R.id.iv_seat_owner || id == R.id.iv_game_seat_owner) {
            // A rejected fast click returns before clickSeatIndex changes, so it still holds the
            // previous seat.
            if (PartyCommon.isFastClick()) {
                return;
            }
            // The owner seat uses index 101 and the intimate seat 102, which keeps them apart from
            // the ordinary seats 1 to 8. The normal and game layouts share the same indices.
            clickSeatIndex = 101;
            // seatClick takes no argument, so the chosen seat is left in clickSeatIndex just
            // before it runs.
            seatClick();
        } else if (id == R.id.iv_seat_intimate || id == R.id.iv_game_seat_intimate) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 102;
            seatClick();
        } else if (id == R.id.iv_seat_general_one || id == R.id.iv_game_seat_general_one) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 1;
            seatClick();
        } else if (id == R.id.iv_seat_general_two || id == R.id.iv_game_seat_general_two) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 2;
            seatClick();
        } else if (id == R.id.iv_seat_general_three || id == R.id.iv_game_seat_general_three) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 3;
            seatClick();
        } else if (id == R.id.iv_seat_general_four || id == R.id.iv_game_seat_general_four) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 4;
            seatClick();
        } else if (id == R.id.iv_seat_general_five || id == R.id.iv_game_seat_general_five) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 5;
            seatClick();
        } else if (id == R.id.iv_seat_general_six || id == R.id.iv_game_seat_general_six) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 6;
            seatClick();
        } else if (id == R.id.iv_seat_general_seven || id == R.id.iv_game_seat_general_seven) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 7;
            seatClick();
        } else if (id == R.id.iv_seat_general_eight || id == R.id.iv_game_seat_general_eight) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 8;
            seatClick();
        } else if (id == R.id.microphone_owner || id == R.id.microphone_game_owner) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 101;
            // Tapping the avatar on a seat goes to headClick, while tapping the seat image goes to
            // seatClick. Both use the same index values.
            headClick();
        } else if (id == R.id.microphone_intimate || id == R.id.microphone_game_intimate) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 102;
            headClick();
        } else if (id == R.id.microphone_general_one || id == R.id.microphone_game_one) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 1;
            headClick();
        } else if (id == R.id.microphone_general_two || id == R.id.microphone_game_two) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 2;
            headClick();
        } else if (id == R.id.microphone_general_three || id == R.id.microphone_game_three) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 3;
            headClick();
        } else if (id == R.id.microphone_general_four || id == R.id.microphone_game_four) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 4;
            headClick();
        } else if (id == R.id.microphone_general_five || id == R.id.microphone_game_five) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 5;
            headClick();
        } else if (id == R.id.microphone_general_six || id == R.id.microphone_game_six) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 6;
            headClick();
        } else if (id == R.id.microphone_general_seven || id == R.id.microphone_game_seven) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 7;
            headClick();
        } else if (id == R.id.microphone_general_eight || id == R.id.microphone_game_eight) {
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 8;
            headClick();
        } else if (id == R.id.tv_gameOver) {
            String gameOver1 = tv_gameOver.getText().toString();
            CommonCenterDialog commonCenterDialog = new CommonCenterDialog(getActivity());
            commonCenterDialog.setContentGravity(Gravity.CENTER);
            commonCenterDialog.hasCancel(true);
            // The button's current label picks the action, so setCloseGameText changes what the
            // next tap does. If the label contains "关闭游戏" the confirm ends the game on the server;
            // if it contains "结束游戏" it stops the running round instead.
            if (gameOver1.contains("关闭游戏")) {
                // Identity 2 can never close the game. Returning here also skips showing the
                // dialog at the end of the branch.
                if (identity == 2) {
                    ToastUtils.showShort("没有相关权限");
                    return;
                }
                commonCenterDialog.setContent("确定关闭游戏吗？");
                commonCenterDialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
                    @Override
                    public void ensureClick(CommonCenterDialog commonCenterDialog) {
                        commonCenterDialog.dismiss();
                        gamePresenter.gameEnd(rid);
                    }
                });
            } else if (gameOver1.contains("结束游戏")) {
                // The log prints the negated captain state, so "true true" means identity 2 and
                // not captain, the case refused below.
                LogUtil.d("identity:{} CaptainState：{}", identity == 2, !gameFragment.getLatestMgCommonPlayerCaptainState());
                // Identity 2 may end a round only while it holds the captain state. Every other
                // identity may always end it.
                if (identity == 2) {
                    if (!gameFragment.getLatestMgCommonPlayerCaptainState()) {
                        ToastUtils.showShort("没有相关权限");
                        return;
                    }
                }
                commonCenterDialog.setContent("确定结束游戏吗？");
                commonCenterDialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
                    @Override
                    public void ensureClick(CommonCenterDialog commonCenterDialog) {
                        commonCenterDialog.dismiss();
                        // A non-captain asks the room's captain to stop, by broadcasting to
                        // channel rid with an empty data field. The captain tells the game
                        // directly instead.
                        if (!gameFragment.getLatestMgCommonPlayerCaptainState()) {
                            LogUtil.d("sendBroadcastMessage");
                            AudioManagerUtil.getInstance(true).sendBroadcastMessage(String.valueOf(rid),
                                    "{\"target_uri\":\"" + "/logic/broad/captain_stop_game" + "\",\"data\":\"\"}",
                                    null);
                        } else {
                            gameFragment.notifyAppCommonSelfEnd();
                        }
                        // The label becomes "关闭游戏" right after either stop request, without
                        // waiting for any reply.
                        setCloseGameText();
                    }
                });
            }

            new XPopup.Builder(getActivity())
                    .asCustom(commonCenterDialog)
                    .show();
        } else if (id == R.id.tv_selectGame) {
            // Games can be chosen only by users who are on a seat.
            if (!isOnMicro()) {
                TipDialogTools.showError(getActivity(), "不在座位上不能游戏哦");
                return;
            }
            new XPopup.Builder(getContext())
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .hasStatusBarShadow(false)
                    .asCustom(new PartyGameDialog(getContext(), rid))
                    .show();
        } else if (id == R.id.rl_musicFloating) {
            // The music dialog is built only on the first open, with the seat and identity at that
            // moment. beforeShow refreshes both on every later open, because the user may have
            // changed seat or role since then.
            if (popupViewMusic == null) {
                musicDialog = new PartyMusicDialog(getContext(), rid, isOnMicro(), userInfo.getIdentity());
                popupViewMusic = new XPopup.Builder(getContext())
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(false)
                        .enableDrag(false)
                        .hasStatusBarShadow(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void beforeShow(BasePopupView popupView) {
                                super.beforeShow(popupView);
                                musicDialog.setIdentify(userInfo.getIdentity());
                                musicDialog.setSeat(isOnMicro());
                            }
                        })
                        .asCustom(musicDialog);
            }
            popupViewMusic.show();
        }
    }


    private void setCloseGameText() {
        tv_gameOver.setText("关闭游戏");
        // setCompoundDrawables draws the drawable within its own bounds. Without setBounds the 10
        // dp square icon would have empty bounds and would not show.
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_party_game_close);
        tv_gameOver.setCompoundDrawablePadding(SizeUtils.dp2px(2));
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        tv_gameOver.setCompoundDrawables(drawable, null, null, null);
    }
}
