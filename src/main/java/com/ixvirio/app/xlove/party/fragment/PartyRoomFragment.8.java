package com.ixvirio.app.xlove.party.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.InviteMicrophoneDialog;
import com.ixvirio.app.xlove.party.dialog.UserInfoDialog;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.entity.game.GameStatusBean;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.game.PartyGameFragment;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.presenter.game.PartyGamePresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.customview.MicrophoneLayout;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import java.util.ArrayList;
import java.util.List;

/**
 * Room screen. It is both the view for its presenters and the receiver of room, chat, game and
 * music events. Almost every callback that carries a rid ignores it unless it matches this.rid, so
 * events for another room change nothing here.
 */
public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView, PartyRoomEvent, PartyRoomInviteStickyEvent,
        PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent ,PartyRoomListView, BanEvent {

    private PartyGameFragment gameFragment;
    private PartyGamePresenter gamePresenter;
    private GiftView giftView;
    private int identity;
    private int maxCnt;
    private MicrophoneLayout microphone_game_intimate;
    private MicrophoneLayout microphone_game_owner;
    private MicrophoneLayout microphone_intimate;
    private MicrophoneLayout microphone_owner;
    private RoomInfoEntity.RoomInfo roomInfo;
    private PartyRoomPresenter roomPresenter;
    private TextView tv_gameOver;
    private TextView tv_maxGameNum;
    private TextView tv_onGameNum;
    private TextView tv_onlineNum_left;
    private TextView tv_onlineNum_right;
    private RoomInfoEntity.UserInfo userInfo;
    private int clickSeatIndex = -1;

    private int roomType = -1;
    private int ownerUid;
    private boolean isGameStart = false;
    private List<GetSeatsEntity.MainList> mainList;
    private List<GetSeatsEntity.NormalList> normalList;
    private List<MicrophoneLayout> microPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> microPhoneNormalList = new ArrayList<>();


    private List<MicrophoneLayout> gameMicroPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> gameMicroPhoneNormalList = new ArrayList<>();

    private int rid;

    private List<GameStatusBean> gameStatusList;

    private GetSeatsEntity mSeatsEntity;

    private boolean isGameUpdate;

    /**
     * Seat the current user last sat in. 101 and 102 select the two single seats (owner and
     * intimate); any other value is a 1-based normal seat, so oldIndex 3 maps to list position 2.
     */
    private int oldIndex;

    @Override
    public void showUserInfo(UserInfo userInfo, UserInfoDialog.Type type, int index) {
        UserInfoDialog infoDialog = new UserInfoDialog(getActivity(), giftView, rid, roomPresenter, type, userInfo, clickSeatIndex, index);
        infoDialog.setDialogClick(new UserInfoDialog.DialogClick() {
            @Override
            public void changeListener() {
                // Always two entries, owner uid first (narrowed from long to int), then the shown
                // user.
                ArrayList<Integer> strings = new ArrayList<>();
                strings.add((int) roomInfo.getOwnerUid());
                strings.add(userInfo.getUid());
                Router.Party.createPartyRoomPeopleActivityStation().setRid(rid).setRoomType(roomType).setIdentity(identity).setMicroUsers(strings).setIsInvite(true).setIndex(clickSeatIndex).start(getActivity());
            }
        });
        new XPopup.Builder(getActivity()).asCustom(infoDialog).show();
        // The seat display is refreshed with this user info right after the dialog opens.
        updateThisUser(userInfo);
    }

    /**
     * Replaces the stored UserInfo of the first seat, main before normal, whose uid matches, then
     * redraws all seats. Does nothing until seats have been loaded.
     */
    private void updateThisUser(UserInfo userInfo) {
        if (mSeatsEntity == null) {
            return;
        }
        int uid = userInfo.getUid();
        // The fields are refreshed from mSeatsEntity so later index lookups use the same lists.
        mainList = mSeatsEntity.getMainList();
        normalList = mSeatsEntity.getNormalList();
        for (int i = 0; i < mainList.size(); i++) {
            UserInfo info = mainList.get(i).getUserInfo();
            if (info != null && info.getUid() == uid) {
                mainList.get(i).setUserInfo(userInfo);
                showSeatInfo(rid, mSeatsEntity, false);
                return;
            }
        }
        for (int i = 0; i < normalList.size(); i++) {
            UserInfo info = normalList.get(i).getUserInfo();
            if (info != null && info.getUid() == uid) {
                normalList.get(i).setUserInfo(userInfo);
                showSeatInfo(rid, mSeatsEntity, false);
                return;
            }
        }
    }

    @Override
    public void showInviteDialog(int rid, int index, int uid, String str) {
        if (this.rid != rid) {
            return;
        }
        // The invite dialog is shown only when this constant is positive.
        int countTime = PartyConstant.SP_INVITE_TIME;
        LogUtil.d("countTime:{}", countTime);
        if (countTime > 0) {
            InviteMicrophoneDialog dialog = new InviteMicrophoneDialog(getActivity(), rid, index, uid, str);
            // Full screen width with no status bar or shadow, and clicks pass through to the room.
            // Neither outside touch nor back closes it, so the user must answer.
            new XPopup.Builder(getActivity()).popupWidth(DisplayHelper.getScreenWidth(Utils.getApp())).hasStatusBarShadow(false).dismissOnTouchOutside(false).
                    dismissOnBackPressed(false).isClickThrough(true).hasStatusBar(false).hasShadowBg(false).asCustom(dialog).show();
        }
    }

    @Override
    public void showInviteDialogInRoom(int rid, int uid, int index, String str) {
        if (this.rid != rid) {
            return;
        }
        CommonCenterDialog commonCenterDialog = new CommonCenterDialog(getActivity());
        commonCenterDialog.setContent(str);
        commonCenterDialog.setContentGravity(Gravity.CENTER);
        commonCenterDialog.hasCancel(true);
        commonCenterDialog.setCancelText("拒绝");
        // The reject button counts down from 9.
        commonCenterDialog.setCountDownCancel(9);
        commonCenterDialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog view) {
                //同意邀请
                roomPresenter.respondInvite(rid, index, uid, 1);
                view.dismiss();
            }

            @Override
            public void cancelClick(CommonCenterDialog view) {
                //拒绝邀请
                roomPresenter.respondInvite(rid, index, uid, 2);
            }
        });
        new XPopup.Builder(getActivity()).asCustom(commonCenterDialog).show();
    }

    @Override
    public void newOwner(int rid) {
        LogUtil.d("newOwner currentRid:{} eventRid:{}",this.rid,rid);
        if (this.rid != rid) {
            return;
        }
        // When this room gets a new owner, the current user moves from oldIndex to seat 101, the
        // owner seat.
        roomPresenter.changeSeat(rid, oldIndex, 101, true);
    }

    @Override
    public void userKick() {
        // The room service leaves the room before the activity closes. illegalForbid does the
        // same.
        EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
        getActivity().finish();
    }

    @Override
    public void forceLeave(int rid) {
        // No room check. Seats are reloaded for the rid passed in.
        ToastUtils.showShort("你被抱离了座位");
        roomPresenter.getSeats(rid);
    }

    @Override
    public void userUpdate(int rid) {
        if (this.rid != rid) {
            return;
        }
        // Room info is reloaded with false as the second argument.
        roomPresenter.getRoomInfo(rid, false);
    }


    @Override
    public void FirstInRoom(int rid) {
        if (this.rid != rid) {
            return;
        }
        // Pulls and pushes audio streams once on first entry to the matching room.
        pullAndPushStream();
        return;
    }

    @Override
    public void openGameModel(int rid, String mgId) {
        if (this.rid != rid) {
            return;
        }
        gamePresenter.gameStart(rid, mgId);
    }

    @Override
    public void updateGameState(int rid, boolean state) {
        if (this.rid != rid) {
            return;
        }
        isGameStart = state;
        LogUtil.d("StateChange Party onGameStateChange isGameStart:{}", isGameStart);
        if (isGameStart) {
            tv_gameOver.setText("结束游戏");
            tv_gameOver.setCompoundDrawables(null,null,null,null);
            // The end-game button is only shown while this player holds the captain state.
            if(gameFragment.getLatestMgCommonPlayerCaptainState()){
                tv_gameOver.setVisibility(View.VISIBLE);
            }
            // Position i indexes both the game seat views and mainList. The seat data list must be
            // at least as long as the view list, in the same order.
            for (int i = 0; i < gameMicroPhoneOwnerList.size(); i++) {
                if(mainList.get(i).getUserInfo()!=null){
                    // At game start only occupied seats switch to status 4. Empty seats keep their
                    // previous badge.
                    gameMicroPhoneOwnerList.get(i).updateGameReadyStatus(4);
                }
            }

            for (int i = 0; i < gameMicroPhoneNormalList.size(); i++) {
                if(normalList.get(i).getUserInfo()!=null) {
                    gameMicroPhoneNormalList.get(i).updateGameReadyStatus(4);
                }
            }
        } else {
            setCloseGameText();
            //游戏结束重置所有对象的状态
            for (int i = 0; i < gameMicroPhoneOwnerList.size(); i++) {
                LogUtil.d("StateChange GAME_PLAYER_STATUS_NOT_GAME 1");
                gameMicroPhoneOwnerList.get(i).updateGameReadyStatus(2);
            }
            for (int i = 0; i < gameMicroPhoneNormalList.size(); i++) {
                gameMicroPhoneNormalList.get(i).updateGameReadyStatus(2);
            }
            // Only identity 2 loses the end-game button. Other identities keep it visible.
            if (identity == 2) {
                tv_gameOver.setVisibility(View.GONE);
            }
        }
    }

    private int gameOnlineNum;

    @Override
    public void updateGameOnLineNum(int rid, int onlineNum) {
        if (this.rid != rid) {
            return;
        }
        gameOnlineNum = onlineNum;
        // The count is kept in gameOnlineNum as well as shown.
        tv_onGameNum.setText(String.valueOf(onlineNum));

    }

    /**
     * Returns the stored bean for uid, or a new bean that is not in the list. Callers always
     * remove it and add it back, so gameStatusList keeps at most one bean per uid and the last
     * updated one sits at the end. Removing a new bean changes nothing. gameStatusList must be set
     * before any player-status callback arrives.
     */
    private GameStatusBean getGameStatusBean(int uid) {
        boolean isRepetition = false;
        GameStatusBean gameStatusBean = null;
        for (int i = 0; i < gameStatusList.size(); i++) {
            if (uid == gameStatusList.get(i).getUid()) {
                isRepetition = true;
                gameStatusBean = gameStatusList.get(i);
                break;
            }
        }
        if (!isRepetition) {
            gameStatusBean = new GameStatusBean();
        }
        return gameStatusBean;
    }


    @Override
    public void UpdatePlayerInStatus(int rid, int uid, boolean isIn) {
        if (this.rid != rid) {
            return;
        }
        GameStatusBean gameStatusBean;
        LogUtil.d("StateChange Party UpdatePlayerInStatus:{} {}", uid, isIn);
        // Main seats are searched before normal seats, and the first uid match wins. A uid on
        // neither list leaves the status list and all views unchanged.
        for (int i = 0; i < mainList.size(); i++) {
            UserInfo userInfo = mainList.get(i).getUserInfo();
            if (userInfo != null && uid == userInfo.getUid()) {
                gameStatusBean = getGameStatusBean(uid);
                gameStatusList.remove(gameStatusBean);
                gameStatusBean.setUid(uid);
                if (isIn) {
                    gameMicroPhoneOwnerList.get(i).updateGameReadyStatus(1);
                    gameStatusBean.setGameStatus(1);
                } else {
                    gameMicroPhoneOwnerList.get(i).updateGameReadyStatus(2);
                    LogUtil.d("StateChange GAME_PLAYER_STATUS_NOT_GAME 2");
                    gameStatusBean.setGameStatus(2);
                }
                gameStatusList.add(gameStatusBean);
                return;
            }
        }

        for (int i = 0; i < normalList.size(); i++) {
            UserInfo userInfo = normalList.get(i).getUserInfo();
            if (userInfo != null && uid == userInfo.getUid()) {
                gameStatusBean = getGameStatusBean(uid);
                gameStatusList.remove(gameStatusBean);
                gameStatusBean.setUid(uid);
                if (isIn) {
                    gameMicroPhoneNormalList.get(i).updateGameReadyStatus(1);
                    gameStatusBean.setGameStatus(1);
                } else {
                    gameMicroPhoneNormalList.get(i).updateGameReadyStatus(2);
                    gameStatusBean.setGameStatus(2);
                }
                gameStatusList.add(gameStatusBean);
                return;
            }
        }
    }

    @Override
    public void UpdatePlayerReadyStatus(int rid, int uid, boolean isReady, boolean isPlaying) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("StateChange Party UpdatePlayerReadyStatus uid:{} isReady:{} isPlaying:{} mainList:{} normalList:{}",
                uid, isReady, isPlaying, mainList.size(), normalList.size());
        GameStatusBean gameStatusBean;
        for (int i = 0; i < mainList.size(); i++) {
            UserInfo userInfo = mainList.get(i).getUserInfo();
            if (userInfo != null && uid == userInfo.getUid()) {
                gameStatusBean = getGameStatusBean(uid);
                gameStatusList.remove(gameStatusBean);
                gameStatusBean.setUid(uid);
                // isPlaying takes priority over isReady. Not ready and not playing gives status 1,
                // the same code UpdatePlayerInStatus sets on joining.
                if (isPlaying) {
                    gameMicroPhoneOwnerList.get(i).updateGameReadyStatus(3);
                    gameStatusBean.setGameStatus(3);

                } else if (isReady) {
                    gameMicroPhoneOwnerList.get(i).updateGameReadyStatus(0);
                    gameStatusBean.setGameStatus(0);
                } else {
                    gameMicroPhoneOwnerList.get(i).updateGameReadyStatus(1);
                    gameStatusBean.setGameStatus(1);
                }
                gameStatusList.add(gameStatusBean);
                return;
            }
        }

        for (int i = 0; i < normalList.size(); i++) {
            UserInfo userInfo = normalList.get(i).getUserInfo();
            if (userInfo != null && uid == userInfo.getUid()) {
                gameStatusBean = getGameStatusBean(uid);
                gameStatusList.remove(gameStatusBean);
                gameStatusBean.setUid(uid);
                if (isPlaying) {
                    gameMicroPhoneNormalList.get(i).updateGameReadyStatus(3);
                    gameStatusBean.setGameStatus(3);
                } else if (isReady) {
                    gameMicroPhoneNormalList.get(i).updateGameReadyStatus(0);
                    gameStatusBean.setGameStatus(0);
                } else {
                    gameMicroPhoneNormalList.get(i).updateGameReadyStatus(1);
                    gameStatusBean.setGameStatus(1);
                }
                gameStatusList.add(gameStatusBean);
                return;
            }
        }
    }

    @Override
    public void updatePlayerCaptain(int rid, int uid, boolean isCaptain) {
        if (this.rid != rid) {
            return;
        }
        GameStatusBean gameStatusBean;
        for (int i = 0; i < mainList.size(); i++) {
            UserInfo userInfo = mainList.get(i).getUserInfo();

            if (userInfo != null && uid == userInfo.getUid()) {
                // The captain flag is merged into the uid's existing bean, so its game status is
                // kept.
                gameMicroPhoneOwnerList.get(i).updateGameOwner(isCaptain);

                gameStatusBean = getGameStatusBean(uid);
                gameStatusList.remove(gameStatusBean);
                gameStatusBean.setUid(uid);
                gameStatusBean.setGameOwner(isCaptain);
                gameStatusList.add(gameStatusBean);
                return;
            }
        }

        for (int i = 0; i < normalList.size(); i++) {
            UserInfo userInfo = normalList.get(i).getUserInfo();
            if (userInfo != null && uid == userInfo.getUid()) {
                gameMicroPhoneNormalList.get(i).updateGameOwner(isCaptain);

                gameStatusBean = getGameStatusBean(uid);
                gameStatusList.remove(gameStatusBean);
                gameStatusBean.setUid(uid);
                gameStatusBean.setGameOwner(isCaptain);
                gameStatusList.add(gameStatusBean);
                return;
            }
        }
    }


    @Override
    public void updateRoomOnlineNum(int rid, String onlineNum) {
        if (this.rid != rid) {
            return;
        }
        // A non-numeric onlineNum throws NumberFormatException here, before either label is
        // updated.
        PartyConstant.roomOnlineNum = Integer.parseInt(onlineNum);
        tv_onlineNum_left.setText("在线：" + onlineNum);
        tv_onlineNum_right.setText(onlineNum);
    }


    @Override
    public void updateGameInfo(int rid, GameInfoEntity.GameInfo gameInfo) {
        LogUtil.d("isAuto rid:{} this.rid:{}",rid,this.rid);
        if (this.rid != rid) {
            return;
        }
        // The previous game is reset before the new limits are read and the new game is started.
        gameRest();
        maxCnt = gameInfo.getMaxCnt();
        // Shown after the live count, e.g. maxCnt 6 displays "/6".
        tv_maxGameNum.setText("/" + maxCnt);
        long mgId = gameInfo.getMgId();
        // Set before startGame runs. The second argument is true only when the room owner opened
        // the game.
        isGameUpdate=true;
        startGame(mgId, gameInfo.getOpenUid() == ownerUid, gameInfo.getType());
    }

    @Override
    public void updateOtherRadarStatus(int rid, String streamId, boolean isRadar) {
        if (this.rid != rid) {
            return;
        }
        // Both seat lists may still be null before seats load. Matching is by stream id, and each
        // match updates both the plain seat view and the game seat view at the same position.
        if (mainList != null) {
            for (int i = 0; i < mainList.size(); i++) {
                UserInfo info = mainList.get(i).getUserInfo();
                if (info != null && info.getStreamId().equals(streamId)) {
                    microPhoneOwnerList.get(i).updateRadarStatus(isRadar);
                    gameMicroPhoneOwnerList.get(i).updateRadarStatus(isRadar);
                    // break rather than return, so the normal seats are still scanned after a
                    // main-seat match.
                    break;
                }
            }
        }
        if (normalList == null) return;
        for (int i = 0; i < normalList.size(); i++) {
            UserInfo info = normalList.get(i).getUserInfo();
            if (info != null && info.getStreamId().equals(streamId)) {
                microPhoneNormalList.get(i).updateRadarStatus(isRadar);
                gameMicroPhoneNormalList.get(i).updateRadarStatus(isRadar);
                break;
            }
        }
    }


    @Override
    public void updateMyselfRadarStatus(int rid, boolean isRadar) {
        if (this.rid != rid) {
            return;
        }
        // Only acts while this user is on a seat, and oldIndex picks which view pair to update.
        if (isOnMicro()) {
            if (oldIndex == 101) {
                microphone_owner.updateRadarStatus(isRadar);
                microphone_game_owner.updateRadarStatus(isRadar);
            } else if (oldIndex == 102) {
                microphone_intimate.updateRadarStatus(isRadar);
                microphone_game_intimate.updateRadarStatus(isRadar);
            } else {
                microPhoneNormalList.get(oldIndex - 1).updateRadarStatus(isRadar);
                gameMicroPhoneNormalList.get(oldIndex - 1).updateRadarStatus(isRadar);
            }
        }
    }


    @Override
    public void goneRadar(String deleteStreamID) {
        LogUtil.e("goneRadar deleteStreamID:{}", deleteStreamID);
        if (mainList != null) {
            for (int i = 0; i < mainList.size(); i++) {
                UserInfo info = mainList.get(i).getUserInfo();
                if (info != null) {
                    LogUtil.e("goneRadar getStreamId:{}", info.getStreamId());
                    if (info.getStreamId().equals(deleteStreamID)) {
                        microPhoneOwnerList.get(i).radarStop();
                        gameMicroPhoneOwnerList.get(i).radarStop();
                        // return here, unlike the radar update, so normal seats are skipped once a
                        // main seat matches. This callback has no room check.
                        return;
                    }
                }
            }
        }
        if (normalList == null) {
            return;
        }
        for (int i = 0; i < normalList.size(); i++) {
            UserInfo info = normalList.get(i).getUserInfo();
            if (info != null && info.getStreamId().equals(deleteStreamID)) {
                microPhoneNormalList.get(i).radarStop();
                gameMicroPhoneNormalList.get(i).radarStop();
                break;
            }
        }
    }

    @Override
    public void illegalForbid() {
        EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
        getActivity().finish();
    }

}
