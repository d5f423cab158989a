package com.ixvirio.app.xlove.party.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.adapter.RoomTopGuardAdapter;
import com.ixvirio.app.xlove.party.chat.PartyChatBottomFragment;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.entity.game.GameStatusBean;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.game.PartyGameFragment;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.view.custom.PartyMusicPlayerMenu;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.customview.MicrophoneLayout;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView, PartyRoomEvent, PartyRoomInviteStickyEvent, PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent, PartyRoomListView, BanEvent {


    private boolean isMicOpen = true;                       //是否要开启麦克风
    private boolean isForbidArg;
    private int rid; //房间id
    private int ownerUid;
    private List<GetSeatsEntity.MainList> mainList;//主麦
    private List<GetSeatsEntity.NormalList> normalList;//普通座位
    private List<MicrophoneLayout> microPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> microPhoneNormalList = new ArrayList<>();
    private List<MicrophoneLayout> gameMicroPhoneOwnerList = new ArrayList<>(); //房主游戏头像
    private List<MicrophoneLayout> gameMicroPhoneNormalList = new ArrayList<>(); //普通麦位游戏头像
    private List<ImageView> heartLineNormalList = new ArrayList<>();//普通麦位信号信息
    private List<ImageView> gameHeartLineNormalList = new ArrayList<>(); //游戏信号信息
    private ImageView iv_wait, iv_heart_rate_owner, iv_game_heart_rate_owner;
    private List<ImageView> imgOwnerList = new ArrayList<>();   //主麦座位
    private List<ImageView> imgGeneralList = new ArrayList<>(); //普通麦位座位
    private List<ImageView> imgOwnerGameList = new ArrayList<>(); //主麦游戏模式座位
    private List<ImageView> imgGameGeneralList = new ArrayList<>(); //普通麦位游戏座位
    private String myPublisherId;
    private PartyGameFragment gameFragment;
    private PartyMusicPlayerMenu mMusicPlayerMenu;
    private Handler handler;

    private int identity;
    private PartyChatBottomFragment chatFragment;
    private int oldIndex;

    private Map<Integer, Boolean> sealStatusMap = new HashMap<>();
    private Map<Integer, Boolean> microPhoneStatusMap = new HashMap<>();

    private RecyclerView rv_online;
    private RoomTopGuardAdapter roomTopGuardAdapter;
    private PartyMusicRunSongInfoEntity runSongInfoEntity;
    private GetSeatsEntity mSeatsEntity;
    private RoomInfoEntity roomInfoEntity;
    private RoomInfoEntity.UserInfo userInfo;
    private int roomModel;
    private List<GameStatusBean> gameStatusList;
    private Map<Integer, String> svgaHeadMap;
    private Map<Integer, String> svgaGameHeadMap;
    private Map<Integer, String> nameMap;
    private Map<Integer, String> gameNameMap;

    /**
     * 关注结果
     *
     * @param res
     */
    @Override
    public void doFollowActionSuccess(int res) {//1：关注成功，2：取消关注成功
        // 1 means follow and 2 means unfollow. Any other value changes nothing. Both the local
        // room info and the shared PartyConstant copy are updated so they agree.
        if (res == 1) {
            setFollowCheckBoxText(true);
            roomInfoEntity.getRoomInfo().setIsFollow(true);
            PartyConstant.roomInfoEntity.getRoomInfo().setIsFollow(true);
            TipDialogTools.showOk(getActivity(), "关注成功");
            // Any pending message 1 on the handler is dropped once the follow succeeds.
            if (handler.hasMessages(1)) {//移除消息
                handler.removeMessages(1);
            }
        } else if (res == 2) {
            roomInfoEntity.getRoomInfo().setIsFollow(false);
            PartyConstant.roomInfoEntity.getRoomInfo().setIsFollow(false);
            setFollowCheckBoxText(false);
            ToastUtils.showShort("取消关注成功");
        }

    }

    /**
     * 关注结果错误
     *
     * @param flag
     * @param e
     */
    @Override
    public void doFollowActionErr(int flag, Throwable e) {
        // An empty message means there is nothing to show, so no toast appears.
        String msg = PartyCommon.commonRequestErr(getActivity(), true, 663911, e);
        if (!msg.isEmpty()) {
            ToastUtils.showShort(msg);
        }

        // The flag is the action that failed. The checkbox goes back to the state it had before:
        // unfollowed after a failed follow, followed after a failed unfollow.
        if (flag == 1) {
            setFollowCheckBoxText(false);
        } else if (flag == 2) {
            setFollowCheckBoxText(true);
        }
    }

    @Override
    public void showGuardRankList(PartyRoomGuardRankListEntity partyRoomGuardRankListEntity, int roomId) {
        // A null entity, a null list or an empty list all show the waiting image in place of the
        // guard list.
        if (partyRoomGuardRankListEntity != null && partyRoomGuardRankListEntity.getRank_list() != null && partyRoomGuardRankListEntity.getRank_list().size() > 0) {
            roomTopGuardAdapter.setDataList(partyRoomGuardRankListEntity.getRank_list());
            iv_wait.setVisibility(View.GONE);
            rv_online.setVisibility(View.VISIBLE);
        } else {
            iv_wait.setVisibility(View.VISIBLE);
            rv_online.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSeatInfo(int roomId, GetSeatsEntity seatsEntity, boolean showPullAndPush) {
        // Seat data for any room other than the current one is dropped, so a late reply for a room
        // already left cannot overwrite this room's seats.
        if (rid != roomId) return;
        /** 上麦原始信息 */
        mSeatsEntity = seatsEntity;
        /** 主麦 */
        mainList = mSeatsEntity.getMainList();
        /** 普通麦 */
        normalList = mSeatsEntity.getNormalList();
        // mainList and normalList are used without null checks here and below, so the seat entity
        // must always carry both lists.
        LogUtil.d("showSeatInfo: main size {}, isOnmicro {}", mainList.size(), isOnMicro());

        /** 设置游戏Fragment座位信息 */
        if (gameFragment != null) {
            gameFragment.setSeatList(mainList, normalList);
        }

        //不在麦上，关闭游戏模式
        if (!isOnMicro()) {
            if (gameFragment != null) {
                gameFragment.leaveGame();
            }
        }

        // The on-seat count is rebuilt from scratch on every update. It counts only seats that
        // have a user, whether or not their mike is on.
        PartyConstant.onMicNum = 0;
        /** 主麦位有几个 */
        for (int i = 0; i < mainList.size(); i++) {
            GetSeatsEntity.MainList seatInfo = mainList.get(i);
            //========================头像点击区域==============================

            /** 主播麦位被封 */
            if (seatInfo.getStatus() == 1) {
                // imgOwnerList, imgOwnerGameList and the owner microphone lists must hold at least
                // mainList.size() entries. The normal-seat lists below must likewise cover
                // normalList, or get(i) throws.
                imgOwnerList.get(i).setImageResource(R.drawable.ic_party_room_seat_seal);
                imgOwnerGameList.get(i).setImageResource(R.drawable.ic_party_room_seat_seal);
                sealStatusMap.put(mainList.get(i).getIndex(), true);
            } else {
                imgOwnerList.get(i).setImageResource(R.drawable.ic_party_room_seat);
                imgOwnerGameList.get(i).setImageResource(R.drawable.ic_party_room_seat);
                sealStatusMap.put(mainList.get(i).getIndex(), false);
            }
            //=====================end=======================================

            /** 设置上下麦状态视图 */
            MicrophoneLayout microphoneLayout = microPhoneOwnerList.get(i);
            MicrophoneLayout gameMicro = gameMicroPhoneOwnerList.get(i); //游戏头像
            int mikeStatus = seatInfo.getMikeStatus();
            if (mikeStatus == 1) {
                microPhoneStatusMap.put(mainList.get(i).getIndex(), true);
                microphoneLayout.setVisibility(View.VISIBLE);
                gameMicro.setVisibility(View.VISIBLE);
            } else {
                microPhoneStatusMap.put(mainList.get(i).getIndex(), false);
                microphoneLayout.empty();
                gameMicro.empty();
            }
            /** 设置被禁麦图标的显示 */
            microphoneLayout.isShowShutUp(mikeStatus);
            gameMicro.isShowShutUp(mikeStatus);

            UserInfo userInfo = seatInfo.getUserInfo();
            LogUtil.d("userInfo index:{} userInfo:{}", mainList.get(i).getIndex(), userInfo == null);
            // An empty seat is cleared in both layouts and skipped, so it adds nothing to onMicNum
            // and leaves isForbidArg and the name and frame caches untouched.
            if (userInfo == null) {
                microphoneLayout.empty();
                gameMicro.empty();
                continue;
            }
            PartyConstant.onMicNum++;//上麦人数
            // isForbidArg changes only when the uid equal to ownerUid sits on a seat, where
            // mikeStatus 1 sets it. If that uid is on no seat, the value from the last call stays.
            // pullAndPushStream mutes the local microphone while it is true.
            if (ownerUid == userInfo.getUid()) {
                if (mikeStatus == 1) {
                    isForbidArg = true;
                } else {
                    isForbidArg = false;
                }
            }
            //===========添加头像和昵称==================
            /** 头像本地名 */
            String nickName = !TextUtils.isEmpty(userInfo.getSeatName()) ? userInfo.getSeatName() : userInfo.getNickname();

            /** 头像游戏模式名 */
            String gameName = !TextUtils.isEmpty(userInfo.getGameName()) ? userInfo.getGameName() : userInfo.getNickname();

            /** 头像URL */
            String avatar = userInfo.getAvatar();
            // An occupied seat is made visible again even after empty() above, when mikeStatus is
            // not 1.
            microphoneLayout.setVisibility(View.VISIBLE);
            microphoneLayout.loadAvatar(avatar);

            /** 头像Svga */
            String headBox = userInfo.getHeadBox();
            //头像禁麦状态
            microphoneLayout.isShowShutUp(mikeStatus);

            /** 头像游戏模式显示 */
            gameMicro.setVisibility(View.VISIBLE);
            gameMicro.loadAvatar(avatar);

            // The first main seat uses cache key 101 and the leader style for its name. All other
            // main seats share key 102. Normal seats use keys i + 1, so neither group collides
            // with a normal seat.
            if (i == 0) {//房主
                /** 头像Svga */
                loadSvgaHead(101, headBox, microphoneLayout);

                loadNickName(101, nickName, microphoneLayout, seatInfo.getNickColor(), seatInfo.getActiveColor(), true);

                /** 游戏模式头像Svga */
                loadGameSvgaHead(101, headBox, gameMicro);

                /** 游戏模式昵称 */
                loadGameName(101, gameName, gameMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);
            } else {
                /** 头像Svga */
                loadSvgaHead(102, headBox, microphoneLayout);

                loadNickName(102, nickName, microphoneLayout, seatInfo.getNickColor(), seatInfo.getActiveColor(), true);

                /** 游戏模式头像Svga */
                loadGameSvgaHead(102, headBox, gameMicro);

                loadGameName(102, gameName, gameMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);
            }

            /** 游戏头像闭麦标志 */
            gameMicro.isShowShutUp(mikeStatus);

            /** 设置房主信号 */
            setOwnerHeartLineStatus(iv_heart_rate_owner, seatInfo.getConnectStatus());
            setOwnerHeartLineStatus(iv_game_heart_rate_owner, seatInfo.getConnectStatus());

            // In room mode 3, gameStatusList must be non-null. Each seat's game state is matched
            // by uid, and a user with no entry keeps the ready and owner marks from earlier calls.
            if (roomModel == 3) {
                for (int j = 0; j < gameStatusList.size(); j++) {
                    GameStatusBean gameStatusBean = gameStatusList.get(j);
                    if (userInfo.getUid() == gameStatusBean.getUid()) {
                        /** 更新游戏准备状态 */
                        gameMicro.updateGameReadyStatus(gameStatusBean.getGameStatus());
                        /** 更新游戏中的房主图标 */
                        gameMicro.updateGameOwner(gameStatusBean.isGameOwner());
                    }
                }
            }
        }

        //普通座位人数
        for (int i = 0; i < normalList.size(); i++) {
            GetSeatsEntity.NormalList seatInfo = normalList.get(i);
            //上麦显示普通麦头像和昵称
            /** 普通麦位被封 */
            if (seatInfo.getStatus() == 1) {
                imgGeneralList.get(i).setImageResource(R.drawable.ic_party_room_seat_seal);
                imgGameGeneralList.get(i).setImageResource(R.drawable.ic_party_room_seat_seal);
                // Normal seats are keyed by position plus one (seat 0 becomes key 1), while main
                // seats above use their server index. Both kinds share sealStatusMap and
                // microPhoneStatusMap.
                sealStatusMap.put(i + 1, true);
            } else {
                sealStatusMap.put(i + 1, false);
                imgGeneralList.get(i).setImageResource(R.drawable.ic_party_room_seat);
                imgGameGeneralList.get(i).setImageResource(R.drawable.ic_party_room_seat);
            }

            /** 判断是否被禁麦 */
            MicrophoneLayout microphoneLayout = microPhoneNormalList.get(i);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(i);

            int mikeStatus = seatInfo.getMikeStatus();

            LogUtil.e("MikeStatus --- i:{} -- {}", i, mikeStatus);
            if (mikeStatus == 1) {
                microphoneLayout.setVisibility(View.VISIBLE);
                gameMicro.setVisibility(View.VISIBLE);
                microPhoneStatusMap.put(i + 1, true);
            } else {
                microPhoneStatusMap.put(i + 1, false);
                microphoneLayout.empty();
                gameMicro.empty();
            }
            microphoneLayout.isShowShutUp(mikeStatus);
            gameMicro.isShowShutUp(mikeStatus);
            //上麦显示头像和昵称
            UserInfo userInfo = seatInfo.getUserInfo();
            if (userInfo == null) {
                microphoneLayout.empty();
                gameMicro.empty();
                continue;
            }
            PartyConstant.onMicNum++;//上麦人数
            if (ownerUid == userInfo.getUid()) {
                if (mikeStatus == 1) {
                    isForbidArg = true;
                } else {
                    isForbidArg = false;
                }
            }

            /** 头像本地名字 */
            String nickName = !TextUtils.isEmpty(userInfo.getSeatName()) ? userInfo.getSeatName() : userInfo.getNickname();

            String gameName = !TextUtils.isEmpty(userInfo.getGameName()) ? userInfo.getGameName() : userInfo.getNickname();
            String avatar = userInfo.getAvatar();

            //1.本地麦头像设置
            microphoneLayout.setVisibility(View.VISIBLE);
            microphoneLayout.loadAvatar(avatar);

            /** 设置头像框 */
            String headBox = userInfo.getHeadBox();

            loadSvgaHead(i + 1, headBox, microphoneLayout);

            loadNickName(i + 1, nickName, microphoneLayout, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            /** 2.游戏头像设置 */
            gameMicro.setVisibility(View.VISIBLE);
            gameMicro.loadAvatar(avatar);

            loadGameSvgaHead(i + 1, headBox, gameMicro);

            loadGameName(i + 1, gameName, gameMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            /** 设置普通麦信号状态 */
            setHeartLineStatus(heartLineNormalList.get(i / 2), seatInfo.getConnectStatus()); //本地模式
            setHeartLineStatus(gameHeartLineNormalList.get(i / 2), seatInfo.getConnectStatus()); //游戏模式

            LogUtil.d("gameModel:{}", roomModel);
            if (roomModel == 3) {
                for (int j = 0; j < gameStatusList.size(); j++) {
                    GameStatusBean gameStatusBean = gameStatusList.get(j);
                    LogUtil.d("gameModel getUid:{}", gameStatusBean.getUid());
                    if (userInfo.getUid() == gameStatusBean.getUid()) {
                        LogUtil.d("gameModel GameReadyStatus:{}", gameStatusBean.getGameStatus());
                        LogUtil.d("gameModel isGameOwner:{}", gameStatusBean.isGameOwner());
                        /** 更新游戏准备状态 */
                        gameMicro.updateGameReadyStatus(gameStatusBean.getGameStatus());
                        /** 更新游戏中的房主图标 */
                        gameMicro.updateGameOwner(gameStatusBean.isGameOwner());
                    }
                }
            }
        }

        // This must be set before pullAndPushStream runs, because that method reads this flag
        // rather than calling isOnMicro() itself.
        PartyConstant.party_isOnMicro = isOnMicro();
        LogUtil.d("PartyRoomService party_isOnMicro:{}", PartyConstant.party_isOnMicro);
        if (showPullAndPush) {
            pullAndPushStream();
        }

        // chatFragment must already exist by the first seat update. oldIndex is passed through
        // without change here.
        chatFragment.updateUserSeat(isOnMicro(), isForbidArg, oldIndex);
        if (runSongInfoEntity != null) {
            if (mMusicPlayerMenu != null) {
                if (!isOnMicro()) {
                    mMusicPlayerMenu.setLyricViewByLeaveSeat();
                }
            }
        }
    }

    /**
     * This reloads the frame only when the URL changed. A non-empty URL equal to the cached one is
     * just made visible again. An empty or null URL always goes through to loadSvgaHead and
     * replaces the cached entry, so a later non-empty URL loads again.
     */
    private void loadSvgaHead(int index, String url, MicrophoneLayout microphoneLayout) {
        String s = svgaHeadMap.get(index);
        LogUtil.d("headBox:{} oldHead:{}", url, s);

        //1.不为空且与上次头像一样，则直接显示上次头像
        if (!TextUtils.isEmpty(url) && url.equals(s)) {
            microphoneLayout.letSvgaHeadVisibility();
            //不一样，可能为空，可能重新加载
        } else {
            microphoneLayout.loadSvgaHead(url);
            svgaHeadMap.put(index, url);
        }
    }

    private void loadGameSvgaHead(int index, String url, MicrophoneLayout microphoneLayout) {
        String s = svgaGameHeadMap.get(index);
        LogUtil.d("headBox:{} oldHead:{}", url, s);

        if (!TextUtils.isEmpty(url) && url.equals(s)) {
            microphoneLayout.letSvgaHeadVisibility();
        } else {
            microphoneLayout.loadSvgaHead(url);
            svgaGameHeadMap.put(index, url);
        }
    }

    /**
     * The name is cached by seat key. When the name matches the cache, setName is not called, so a
     * change of nickColor or activeColor alone is not applied.
     */
    private void loadNickName(int index, String name, MicrophoneLayout microphoneLayout, String nickColor, String activeColor, boolean isLeader) {
        String s = nameMap.get(index);
        LogUtil.d("nickName:{} oldName:{}", name, s);

        if (!TextUtils.isEmpty(name) && name.equals(s)) {
            microphoneLayout.letNameVisible();
        } else {
            microphoneLayout.setName(name, nickColor, activeColor, isLeader);
            nameMap.put(index, name);
        }
    }

    private void loadGameName(int index, String name, MicrophoneLayout microphoneLayout, String nickColor, String activeColor, boolean isLeader) {
        String s = gameNameMap.get(index);
        LogUtil.d("gameName:{} oldName:{}", name, s);

        if (!TextUtils.isEmpty(name) && name.equals(s)) {
            microphoneLayout.letNameVisible();
        } else {
            microphoneLayout.setName(name, nickColor, activeColor, isLeader);
            gameNameMap.put(index, name);
        }
    }

    /** 按上麦状态切换推流和拉流 */
    private void pullAndPushStream() {
        // On a seat, the user publishes a stream and plays the seat streams, and the general
        // stream is stopped. Off a seat, all of this is reversed. The microphone switch preference
        // defaults to on when it was never saved.
        if (PartyConstant.party_isOnMicro) {
            isMicOpen = SPTools.getAppSP().getBoolean("sp_microphone_switch", true);
            LogUtil.d("isOnMicro isMicOpen:{} isForbidArg:{}", isMicOpen, isForbidArg);
            //推流
            EventBus.postMain(PartyRoomServiceEvent.class).startPublisher(myPublisherId);
            //判断自己是否被禁麦
            if (isMicOpen && !isForbidArg) {
                EventBus.postMain(PartyRoomServiceEvent.class).muteMicrophone(false);
            } else {
                EventBus.postMain(PartyRoomServiceEvent.class).muteMicrophone(true);
            }
            EventBus.postMain(PartyRoomServiceEvent.class).startSeatPlay();
            EventBus.postMain(PartyRoomServiceEvent.class).stopGeneralPlay(PartyConstant.pullStream);
        } else {
            EventBus.postMain(PartyRoomServiceEvent.class).stopPublisher();
            EventBus.postMain(PartyRoomServiceEvent.class).stopSeatPlay();
            EventBus.postMain(PartyRoomServiceEvent.class).startGeneralPlay(PartyConstant.pullStream);
        }
    }

}
