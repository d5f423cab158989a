package com.ixvirio.app.xlove.party.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.adapter.PublicScreenMsgAdapter;
import com.ixvirio.app.xlove.party.adapter.RoomTopGuardAdapter;
import com.ixvirio.app.xlove.party.chat.PartyChatBottomFragment;
import com.ixvirio.app.xlove.party.entity.EnterSvgaBean;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatPushMsgEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.game.PartyGameFragment;
import com.ixvirio.app.xlove.party.music.dialog.PartyMusicDialog;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.customview.MicrophoneLayout;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import java.util.ArrayList;
import java.util.List;

/**
 * Party room screen. Every seat exists twice, once in the normal layout and once in the game
 * layout, and most seat updates change both copies.
 */
public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView,
        PartyRoomEvent, PartyRoomInviteStickyEvent,
        PartyChatBottomFragmentEvent, PartyChatView,
        PartyChatSendExpressionEvent, PartyGameView,
        PartyMusicSongEvent, PartyMusicSongDialogEvent,
        PartyRoomListView, BanEvent {

    private PartyChatBottomFragment chatFragment;
    private PartyGameFragment gameFragment;

    private TextView tv_roomName;
    private TextView tv_room_label;

    private RecyclerView rv_online;
    private ImageView iv_wait;
    private ImageView iv_heart_rate_owner;
    private ImageView iv_game_heart_rate_owner;
    private ImageView iv_seat_intimate;
    private ImageView iv_game_seat_intimate;

    private MicrophoneLayout microphone_owner;
    private MicrophoneLayout microphone_intimate;
    private MicrophoneLayout microphone_game_owner;
    private MicrophoneLayout microphone_game_intimate;

    private PublicScreenMsgAdapter msgAdapter;
    private ImageView iv_msg_notice;
    private PartyRoomPresenter roomPresenter;
    private RoomTopGuardAdapter roomTopGuardAdapter;

    private String notice;
    private int oldIndex;
    private int rid;
    private int roomModel;
    /**
     * Stays -1 until a room type is assigned.
     */
    private int roomType = -1;
    private boolean isGameRoomModel = false;

    private boolean isGameStart = false;

    /**
     * Seat view lists, indexed by seat number minus 1. The heart-line lists are indexed by seat
     * pair.
     */
    private List<MicrophoneLayout> microPhoneNormalList = new ArrayList<>();
    private List<MicrophoneLayout> gameMicroPhoneNormalList = new ArrayList<>();
    private List<ImageView> heartLineNormalList = new ArrayList<>(); //麦位
    private List<ImageView> gameHeartLineNormalList = new ArrayList<>(); //游戏麦位
    private List<ImageView> imgGeneralList = new ArrayList<>();
    private List<ImageView> imgGameGeneralList = new ArrayList<>();


    /**
     * Starts true so that the first messages scroll into view.
     */
    private boolean isScrollBottom = true;
    private Handler handler;

    private PartyMusicDialog musicDialog;

    @Override
    public void showTakeSeatResult(SeatInfoEntity seatInfoEntity) {

        // Seats are fetched again from the presenter. The taken seat is also drawn right away from
        // the result below.
        roomPresenter.getSeats(rid);

        //刷新座位信息
        SeatInfoEntity.SeatInfo seatInfo = seatInfoEntity.getSeatInfo();
        UserInfo userInfo = seatInfo.getUserInfo();
        int index = seatInfo.getIndex();
        // Seat 102 is the intimate seat. It has its own views in both layouts and uses the owner
        // heart-line images instead of an entry in heartLineNormalList.
        if (index == 102) {
            microphone_intimate.setVisibility(View.VISIBLE);
            microphone_intimate.loadSvgaHead(userInfo.getHeadBox());
            microphone_intimate.loadAvatar(userInfo.getAvatar());
            microphone_intimate.isShowShutUp(seatInfo.getMikeStatus());

            // The seat name is preferred, with the nickname used when it is empty. The game views
            // prefer the game name instead.
            loadNickName(102, TextUtils.isEmpty(userInfo.getSeatName()) ? userInfo.getNickname() : userInfo.getSeatName(),
                    microphone_intimate, seatInfo.getNickColor(), seatInfo.getActiveColor(), true);

            setOwnerHeartLineStatus(iv_heart_rate_owner, seatInfo.getConnectStatus());

            microphone_game_intimate.setVisibility(View.VISIBLE);
            microphone_game_intimate.loadSvgaHead(userInfo.getHeadBox());
            microphone_game_intimate.loadAvatar(userInfo.getAvatar());
            microphone_game_intimate.isShowShutUp(seatInfo.getMikeStatus());

            loadGameName(102, TextUtils.isEmpty(userInfo.getGameName()) ? userInfo.getNickname() : userInfo.getGameName(),
                    microphone_game_intimate, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            setOwnerHeartLineStatus(iv_game_heart_rate_owner, seatInfo.getConnectStatus());
        } else {
            // Ordinary seat indexes are 1-based, so seat n uses entry n-1 of each seat list. The
            // normal and game lists must keep the same order.
            MicrophoneLayout normalMicro = microPhoneNormalList.get(index - 1);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(index - 1);
            normalMicro.setVisibility(View.VISIBLE);
            normalMicro.loadSvgaHead(userInfo.getHeadBox());
            normalMicro.loadAvatar(userInfo.getAvatar());
            normalMicro.isShowShutUp(seatInfo.getMikeStatus());
            loadNickName(index, TextUtils.isEmpty(userInfo.getSeatName()) ? userInfo.getNickname() : userInfo.getSeatName(),
                    normalMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            // Two neighbouring seats share one heart-line image, found with (index-1)/2. For
            // example, seats 1 and 2 use entry 0, and seats 3 and 4 use entry 1.
            setHeartLineStatus(heartLineNormalList.get((index - 1) / 2), seatInfo.getConnectStatus());

            gameMicro.setVisibility(View.VISIBLE);
            gameMicro.loadSvgaHead(userInfo.getHeadBox());
            gameMicro.loadAvatar(userInfo.getAvatar());
            gameMicro.isShowShutUp(seatInfo.getMikeStatus());
            loadGameName(index, TextUtils.isEmpty(userInfo.getGameName()) ? userInfo.getNickname() : userInfo.getGameName(),
                    gameMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            setHeartLineStatus(gameHeartLineNormalList.get((index - 1) / 2), seatInfo.getConnectStatus());
        }

        // In game mode, before the game has started, the game fragment is told that this user has
        // joined.
        if (isGameRoomModel && !isGameStart) {
            gameFragment.notifyAppCommonSelfIn(true, -1);
        }

        if (chatFragment != null) {
            chatFragment.updateUserSeat(true, false, oldIndex);
        }

        if (musicDialog != null) {
            // The music dialog is told whether the user currently holds a seat.
            musicDialog.setSeat(isOnMicro());
        }
    }

    @Override
    public void showLeaveSeatResult(int index) {
        LogUtil.d("showResult LeaveSeat");
        if (index == 102) {
            microphone_intimate.empty();
            microphone_game_intimate.empty();
        } else {
            MicrophoneLayout normalMicro = microPhoneNormalList.get(index - 1);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(index - 1);
            normalMicro.empty();
            gameMicro.empty();
        }

        if (chatFragment != null) {
            chatFragment.updateUserSeat(false, false, -1);
            chatFragment.updateEffectStatus(false);
        }
        // Leaving a seat clears the seat state in the chat bar, turns its effect status off and
        // stops the room sound effect.
        soundEffectAction(rid, false);

        if (musicDialog != null) {
            musicDialog.setSeat(false);
        }

    }

    @Override
    public void showChangeSeatResult(int oldIndex, int index, SeatInfoEntity seatInfoEntity) {
        LogUtil.d("ChangeSeat old_index:{} index:{} seatInfoEntity:{}", oldIndex, index, seatInfoEntity == null);
        //老座位空
        if (oldIndex == 102) {
            microphone_intimate.empty();
            microphone_game_intimate.empty();
        } else {
            MicrophoneLayout normalMicro = microPhoneNormalList.get(oldIndex - 1);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(oldIndex - 1);
            normalMicro.empty();
            gameMicro.empty();
        }

        SeatInfoEntity.SeatInfo seatInfo = seatInfoEntity.getSeatInfo();
        UserInfo userInfo = seatInfo.getUserInfo();
        String headBox = userInfo.getHeadBox();
        if (index == 102) { //亲密位
            microphone_intimate.setVisibility(View.VISIBLE);
            loadSvgaHead(102, headBox, microphone_intimate);
            microphone_intimate.loadAvatar(userInfo.getAvatar());
            microphone_intimate.isShowShutUp(seatInfo.getMikeStatus());
            loadNickName(102, TextUtils.isEmpty(userInfo.getSeatName()) ? userInfo.getNickname() : userInfo.getSeatName(),
                    microphone_intimate, seatInfo.getNickColor(), seatInfo.getActiveColor(), true);

            setOwnerHeartLineStatus(iv_heart_rate_owner, seatInfo.getConnectStatus());

            microphone_game_intimate.setVisibility(View.VISIBLE);
            loadGameSvgaHead(102, headBox, microphone_game_intimate);
            microphone_game_intimate.loadAvatar(userInfo.getAvatar());
            microphone_game_intimate.isShowShutUp(seatInfo.getMikeStatus());
            loadGameName(102, TextUtils.isEmpty(userInfo.getGameName()) ? userInfo.getNickname() : userInfo.getGameName(),
                    microphone_game_intimate, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            setOwnerHeartLineStatus(iv_game_heart_rate_owner, seatInfo.getConnectStatus());

        } else if (index != 101) {
            MicrophoneLayout normalMicro = microPhoneNormalList.get(index - 1);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(index - 1);
            normalMicro.setVisibility(View.VISIBLE);
            loadSvgaHead(index, headBox, normalMicro);
            normalMicro.loadAvatar(userInfo.getAvatar());
            normalMicro.isShowShutUp(seatInfo.getMikeStatus());
            loadNickName(index, TextUtils.isEmpty(userInfo.getSeatName()) ? userInfo.getNickname() : userInfo.getSeatName(),
                    normalMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            setHeartLineStatus(heartLineNormalList.get((index - 1) / 2), seatInfo.getConnectStatus());

            gameMicro.setVisibility(View.VISIBLE);
            loadGameSvgaHead(index, headBox, gameMicro);
            gameMicro.loadAvatar(userInfo.getAvatar());
            gameMicro.isShowShutUp(seatInfo.getMikeStatus());
            loadGameName(index, TextUtils.isEmpty(userInfo.getGameName()) ? userInfo.getNickname() : userInfo.getGameName(),
                    gameMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            setHeartLineStatus(gameHeartLineNormalList.get((index - 1) / 2), seatInfo.getConnectStatus());
        }


    }

    @Override
    public void updateClickUserInfo(UserInfo userInfo) {
        updateThisUser(userInfo);
    }

    @Override
    public void showCheckSeatStatusResult(SeatInfoEntity seatInfoEntity) {
        SeatInfoEntity.SeatInfo seatInfo = seatInfoEntity.getSeatInfo();
        seatInfo.getUserInfo();
        int index = seatInfo.getIndex();
        if (index != 102) {
            MicrophoneLayout normalMicro = microPhoneNormalList.get(index - 1);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(index - 1);
        }

    }

    @Override
    public void showControlMicrophoneResult(int index, int micStatus) {
        LogUtil.d("showResult LeaveSeat");
        if (index == 102) {
            microphone_intimate.setVisibility(View.VISIBLE);
            microphone_intimate.isShowShutUp(micStatus);
            microphone_game_intimate.setVisibility(View.VISIBLE);
            microphone_game_intimate.isShowShutUp(micStatus);
        } else {
            MicrophoneLayout normalMicro = microPhoneNormalList.get(index - 1);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(index - 1);
            normalMicro.setVisibility(View.VISIBLE);
            normalMicro.isShowShutUp(micStatus);
            gameMicro.setVisibility(View.VISIBLE);
            gameMicro.isShowShutUp(micStatus);
        }
    }

    @Override
    public void showControlSeatResult(int index, int status) {

        // Status 0 shows the open seat image. Any other status shows the sealed image.
        int res = status == 0 ? R.drawable.ic_party_room_seat : R.drawable.ic_party_room_seat_seal;
        if (index == 102) {
            iv_seat_intimate.setImageResource(res);
            iv_game_seat_intimate.setImageResource(res);
        } else {
            ImageView normalSeat = imgGeneralList.get(index - 1);
            ImageView gameSeat = imgGameGeneralList.get(index - 1);
            normalSeat.setImageResource(res);
            gameSeat.setImageResource(res);
        }
    }

    @Override
    public void updateRoomNameSuccess(int rid, String name) {
        // Room pushes can arrive for a room other than the one shown. Every handler drops them
        // unless rid matches.
        if (this.rid != rid) {
            return;
        }
        if (roomType == 0) {
            // Only roomType 0 truncates names longer than 12 characters to the first 11 plus
            // "...". For example, a 15-character name becomes 14 characters shown.
            if (name.length() > 12) {
                name = name.substring(0, 11) + "...";
            }
        }
        tv_roomName.setText(name);
    }

    @Override
    public void updateRoomNoticeSuccess(int rid, String notice) {
        if (this.rid != rid) {
            return;
        }
        this.notice = notice;
    }

    @Override
    public void updateRoomBackgroundSuccess(int rid, String b) {
        if (this.rid != rid) {
            return;
        }
        loadBackground(b);
    }

    @Override
    public void updateRoomLabelSuccess(int rid, String label) {
        if (this.rid != rid) {
            return;
        }
        tv_room_label.setText(label);
    }

    @Override
    public void updateGuardRankList(int rid, List<PartyRoomGuardRankListEntity.RankList> rankLists) {
        if (this.rid != rid) {
            return;
        }
        roomTopGuardAdapter.setDataList(rankLists);
        // The waiting image is hidden once a rank list arrives, even if the list is empty.
        iv_wait.setVisibility(View.GONE);
        rv_online.setVisibility(View.VISIBLE);
    }

    @Override
    public void seatUpdate(int rid) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("seatUpdate");
        roomPresenter.getSeats(rid);
    }

    @Override
    public void setUpdate(int rid) {
        if (this.rid != rid) {
            return;
        }
        roomPresenter.getRoomSetting(rid, true);
    }

    @Override
    public void roomStatusChange(int rid, int status) {
        if (this.rid != rid) {
            return;
        }
        // Status 1 marks the owner offline and 4 marks the owner back online. Any other status
        // leaves the room through the service event and closes the activity.
        if (status == 1) {
            roomOwnerOffline();
        } else if (status == 4) {
            roomOwnerOnline();
        } else {
            EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
            getActivity().finish();
        }
    }

    @Override
    public void roomModelChange(int rid, int roomModel) {
        LogUtil.d("room_model {}, this.rid {} rid {}", roomModel, this.rid, rid);
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("room_model daasdasddsdsd {}, this.rid {} rid {}", roomModel, this.rid, rid);
        this.roomModel = roomModel;
        // Model 1 ends the game, stops music and resets the game view. Model 2 only ends the game,
        // and model 3 only stops music. Every value is stored in roomModel, including ones with no
        // action.
        if (roomModel == 1) {
            gameEndSuccess(rid);
            stopMusic();
            gameRest();
        } else if (roomModel == 2) {
            LogUtil.d("room_model {}", roomModel);
            gameEndSuccess(rid);
        } else if (roomModel == 3) {
            stopMusic();
        }
    }

    private List<String> enterGeneralList = new ArrayList<>(); //普通进房
    private List<EnterSvgaBean> enterSvgaList = new ArrayList<>(); //进房动画

    @Override
    public void userEnterGeneral(int rid, String content) {
        if (this.rid != rid) {
            return;
        }
        enterGeneralList.add(content);
        // A size of 1 means the list was empty before this add, so only the first arrival starts
        // the animation. Later arrivals just wait in the list.
        if (enterGeneralList.size() <= 1) { //多个进房时队列已启动，等待
            startEnterAnim();
        }
    }

    @Override
    public void userEnterSvga(int rid, String nickName, String svga) {
        LogUtil.d("dynamic:{}", svga);
        if (this.rid != rid) {
            return;
        }
        EnterSvgaBean entity = new EnterSvgaBean();
        entity.setNickname(nickName);
        entity.setDynamic(svga);
        enterSvgaList.add(entity);
        // If animations are already queued, only one delayed message 2 (1000 ms) is kept pending.
        // The hasMessages check stops bursts of arrivals from stacking duplicate timers.
        if (enterSvgaList.size() > 1) { //多个进房，已经启动队列，等待
            if (!handler.hasMessages(2)) {
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        } else {
            loadSvgaEnter();
        }
    }

    @Override
    public void playSvgaIcon(int rid, SeatPushMsgEntity seatPushMsgEntity, boolean isRefresh) {
        if (this.rid != rid) {
            return;
        }

        int index = seatPushMsgEntity.getIndex();
        isOnMicro();

        // A refresh aimed at the seat held in oldIndex is ignored. Pushes that are not refreshes
        // always play.
        if (oldIndex == index && isRefresh) {
            return;
        }

        // Pushes that are not refreshes also show the expression state in the chat bar.
        // chatFragment is used here without a null check.
        if (!isRefresh) {
            chatFragment.showSeatExpression(true);
        }

        String svga = seatPushMsgEntity.getSvga();
        String png = seatPushMsgEntity.getPng();
        int runTimes = seatPushMsgEntity.getResultTs();
        int play = seatPushMsgEntity.getPlay();
        // A play count of zero or less becomes 1, so the icon plays at least once.
        if (play <= 0) {
            play = 1;
        }
        // Only the layout for the current mode gets the icon. The other layout is not updated.
        if (!isGameRoomModel) {
            if (index == 101) {
                microphone_owner.loadSvgaIcon(svga, png, runTimes, play, !isRefresh);
            } else if (index == 102) {
                microphone_intimate.loadSvgaIcon(svga, png, runTimes, play, !isRefresh);
            } else {
                microPhoneNormalList.get(index - 1).loadSvgaIcon(svga, png, runTimes, play, !isRefresh);
            }
        } else {
            if (index == 101) {
                microphone_game_owner.loadSvgaIcon(svga, png, runTimes, play, !isRefresh);
            } else if (index == 102) {
                microphone_game_intimate.loadSvgaIcon(svga, png, runTimes, play, !isRefresh);
            } else {
                gameMicroPhoneNormalList.get(index - 1).loadSvgaIcon(svga, png, runTimes, play, !isRefresh);
            }
        }
    }

    @Override
    public void receivePublicScreenMsg(int rid, PublicScreenMsgEntity screenMsgEntity) {
        LogUtil.d("rid:{} PublicScreenMsgEntity:{}", this.rid, AppTools.getGson().toJson(screenMsgEntity));
        if (this.rid != rid) {
            return;
        }
        if (screenMsgEntity != null) {
            // The shared screen message list is capped at 100. The oldest entry is dropped before
            // the new one is appended. A null message adds nothing but still refreshes the
            // adapter.
            if (PartyConstant.screenMsgList.size() >= 100) {
                PartyConstant.screenMsgList.remove(0);
            }
            PartyConstant.screenMsgList.add(screenMsgEntity);
        }
        msgAdapter.notifyData(isScrollBottom);

        // The list only auto-scrolls while the user is at the bottom. Otherwise the new-message
        // notice is shown.
        if (!isScrollBottom) {
            iv_msg_notice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInviteTakeSeatSuc(int rid) {
        if (this.rid != rid) {
            return;
        }
        TipDialogTools.showOk(getActivity(), "邀请成功，等待对方回应");
    }


    private boolean isPageScroll;

    @Override
    public void isPageScroll(boolean isScroll) {
        LogUtil.d("onStop isPageScroll:{}", isScroll);
        this.isPageScroll = isScroll;
    }

}
