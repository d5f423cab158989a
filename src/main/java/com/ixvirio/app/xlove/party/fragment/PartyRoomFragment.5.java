package com.ixvirio.app.xlove.party.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.adapter.PartySoundEffectAdapter;
import com.ixvirio.app.xlove.party.adapter.PublicScreenMsgAdapter;
import com.ixvirio.app.xlove.party.chat.PartyChatBottomFragment;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.UserInfoDialog;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomActivityEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.music.dialog.PartyMusicDialog;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.presenter.game.PartyGamePresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;
import com.ixvirio.app.xlove.party.view.PartyRoomView;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyRoomFragment extends BaseFragment implements PartyRoomView,
        PartyRoomGuardRankView, PartyRoomEvent,
        PartyRoomInviteStickyEvent,
        PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent,
        PartyRoomListView, BanEvent {
    private int rid;
    private List<GetSeatsEntity.MainList> mainList;
    private List<GetSeatsEntity.NormalList> normalList;

    private int roomType = -1;
    private int identity;


    private TextView tv_roomName;
    private TextView tv_room_label;
    private TextView tv_roomNum;
    private TextView tv_onlineNum_left;
    private TextView tv_onlineNum_right;
    private TextView tv_attention;
    private View cl_microphone;


    private PartyRoomPresenter roomPresenter;
    private PartyGamePresenter gamePresenter;
    private PartyChatBottomFragment chatFragment;
    private PublicScreenMsgAdapter msgAdapter;
    private PartyMusicDialog musicDialog;


    private int oldIndex;
    private String myPublisherId;
    private RoomInfoEntity roomInfoEntity;
    private RoomInfoEntity.RoomInfo roomInfo;
    private RoomInfoEntity.UserInfo userInfo;
    private int ownerUid;
    private PartySoundEffectAdapter soundEffectAdapter;
    private boolean isShowAttentionDialog = true;

    private int clickSeatIndex = -1;
    private int targetUid;
    private int targetMicStatus;
    private Map<Integer, Boolean> sealStatusMap = new HashMap<>();
    private Map<Integer, Boolean> microPhoneStatusMap = new HashMap<>();
    private Handler handler;


    private boolean isOpt;
    private int roomModel;

    private String notice;
    private boolean public_screen;
    private int love_seat;

    private void headClick() {
        LogUtil.d("qwer isMySelf:{} clickSeatIndex:{}", isMySelf(), clickSeatIndex);
        GetSeatsEntity.NormalList normalItem = null;
        GetSeatsEntity.MainList mainItem = null;
        // Seat indices use one scheme throughout: 101 is mainList[0], 102 is mainList[1], and any
        // other value is a 1-based position in normalList (for example, seat 3 reads
        // normalList[2]).
        if (clickSeatIndex == 101) {  //房主左侧头像
            mainItem = mainList.get(0);
            targetUid = mainList.get(0).getUserInfo().getUid();
            targetMicStatus = mainList.get(0).getMikeStatus();
        } else if (clickSeatIndex == 102) {         //房主右侧麦位
            mainItem = mainList.get(1);
            if (mainItem.getUserInfo() != null) {
                targetUid = mainList.get(1).getUserInfo().getUid();
                targetMicStatus = mainList.get(1).getMikeStatus();
            }
        } else {
            normalItem = normalList.get(clickSeatIndex - 1);
            if (normalItem.getUserInfo() != null) {
                targetUid = normalList.get(clickSeatIndex - 1).getUserInfo().getUid();
                targetMicStatus = normalList.get(clickSeatIndex - 1).getMikeStatus();
            }
        }
        // An empty seat goes to the seat-action flow; an occupied seat opens the user info dialog,
        // whose type depends on whether the occupant matches ownerUid and on identity.
        if ((mainItem != null && mainItem.getUserInfo() == null) || (normalItem != null && normalItem.getUserInfo() == null)) {
            seatClick();
        } else {
            if (isMySelf()) {
                if (identity == 0) {
                    roomPresenter.getUserInfo(targetUid, targetMicStatus, rid, UserInfoDialog.Type.OWNER_ROOM_OWNER);
                } else {
                    roomPresenter.getUserInfo(targetUid, targetMicStatus, rid, UserInfoDialog.Type.OWNER_OTHER);
                }
            } else {
                if (identity != 2) {
                    if (clickSeatIndex == 101) {
                        roomPresenter.getUserInfo(targetUid, targetMicStatus, rid, UserInfoDialog.Type.OTHER_NORMAL);
                    } else {
                        roomPresenter.getUserInfo(targetUid, targetMicStatus, rid, UserInfoDialog.Type.OTHER_ADMIN);
                    }
                } else {
                    roomPresenter.getUserInfo(targetUid, targetMicStatus, rid, UserInfoDialog.Type.OTHER_NORMAL);
                }
            }
        }
    }

    /**
     * 当前座位上有没有人，没有人直接上麦，有人的话就有更多操作
     */
    private void seatClick() {
        // When the cert_config_mike flag is set, a user without successful real-name auth gets the
        // real-name event instead of any seat action.
        if (SPTools.getAppSP().getBoolean("cert_config_mike")) {  //判断用户是否实名认证
            if (!WCAuthHelper.isSuccessRealNameAuth()) {
                EventBus.postMain(RealNameCheckEvent.class).realName();
                return;
            }
        }
        // Both status maps must already hold an entry for clickSeatIndex, because unboxing a
        // missing value into boolean throws.
        boolean seal = sealStatusMap.get(clickSeatIndex);
        boolean microPhone = microPhoneStatusMap.get(clickSeatIndex);
        List<String> list = new ArrayList<>();
        // Identity 2 gets no menu: a sealed seat is ignored, and an open seat is either taken
        // directly or offered as a seat change if the user is already seated.
        if (identity == 2) {          //普通用户
            if (seal) {
                return;
            }
            LogUtil.d("qwer isOnMicro:{}", isOnMicro());
            if (isOnMicro()) {
                showChangeSeatDialog();
            } else {
                roomPresenter.takeSeat(rid, clickSeatIndex, 0);
            }
        } else if (identity == 1) {

            // Identity 1 can take or change to the seat only while it is open; identity 0 below
            // gets only the seal, mute and invite actions.
            if (!seal) {
                if (isOnMicro()) {
                    list.add("换到此麦位");
                } else {
                    list.add("上麦");
                }
            }
            showOwnerDialog(seal, microPhone, list);
        } else if (identity == 0) {
            showOwnerDialog(seal, microPhone, list);
        }
    }

    /**
     * 换位弹窗
     */
    private void showChangeSeatDialog() {
        CommonCenterDialog dialog = new CommonCenterDialog(getActivity());
        dialog.setContent("是否换到此麦位");
        dialog.hasCancel(true);
        dialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
                // oldIndex is the seat the user is leaving, as set by the last isOnMicro call.
                roomPresenter.changeSeat(rid, oldIndex, clickSeatIndex, false);
            }
        });
        new XPopup.Builder(getActivity()).asCustom(dialog).show();
    }

    /**
     * 房主、管理员 点击麦位展示弹窗
     *
     * @param seal
     * @param microPhone
     * @param list
     */
    private void showOwnerDialog(boolean seal, boolean microPhone, List<String> list) {
        if (seal) {
            list.add("打开座位");
        } else {
            list.add("封闭座位");
        }
        if (microPhone) {
            list.add("解除禁麦");
        } else {
            list.add("禁麦");
        }
        list.add("邀请上麦");

        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(getActivity(), list);
        commonBottomDialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
            @Override
            public void itemClick(CommonBottomDialog dialog, List<CommonBottomDialog.TextBean> list, int position) {
                dialog.dismiss();
                adminDialogClick(commonBottomDialog, list, position);
            }
        });
        new XPopup.Builder(getActivity()).asCustom(commonBottomDialog).show();
    }

    /**
     * The switch keys on the visible label text, so every case string must match exactly the
     * labels added in seatClick and showOwnerDialog; renaming a label on one side silently turns
     * its tap into a no-op.
     */
    private void adminDialogClick(CommonBottomDialog commonBottomDialog, List<CommonBottomDialog.TextBean> list, int position) {
        switch (list.get(position).getText()) {
            case "上麦":
                roomPresenter.takeSeat(rid, clickSeatIndex, 0);
                break;
            case "换到此麦位":
                showChangeSeatDialog();
                break;
            case "封闭座位":
                // In controlSeat and controlMicrophone, 1 closes or mutes the seat and 0 reopens
                // or unmutes it.
                roomPresenter.controlSeat(rid, clickSeatIndex, 1);
                break;
            case "打开座位":
                roomPresenter.controlSeat(rid, clickSeatIndex, 0);
                break;
            case "禁麦":
                roomPresenter.controlMicrophone(rid, clickSeatIndex, 1);
                break;
            case "解除禁麦":
                roomPresenter.controlMicrophone(rid, clickSeatIndex, 0);
                break;
            case "邀请上麦":
                // The invite list carries only the room owner's uid.
                ArrayList<Integer> microUsers = new ArrayList<>();
                microUsers.add((int) roomInfo.getOwnerUid());
                Router.Party.createPartyRoomPeopleActivityStation()
                        .setRid(rid).setRoomType(roomType).setIdentity(identity).setMicroUsers(microUsers)
                        .setIsInvite(true).setIndex(clickSeatIndex)
                        .start(getActivity());
                break;
        }

    }

    /**
     * 获取正在上麦的用户
     *
     * @return
     */
    private ArrayList<Integer> getMicroUserList() {
        ArrayList<Integer> microUserList = new ArrayList<>();
        if (mainList != null) {
            LogUtil.d("getMicroUserList, size {}", mainList.size());
            for (int index = 0; index < mainList.size(); index++) {
                UserInfo userInfo = mainList.get(index).getUserInfo();
                if (userInfo != null) {
                    microUserList.add(userInfo.getUid());
                }
            }
        }
        if (normalList != null) {
            LogUtil.d("getMicroUserList, size {}", normalList.size());
            for (int index = 0; index < normalList.size(); index++) {
                UserInfo userInfo = normalList.get(index).getUserInfo();
                if (userInfo != null) {
                    microUserList.add(userInfo.getUid());
                }
            }
        }
        return microUserList;
    }

    /**
     * 是否在上麦
     *
     * @return
     */
    private boolean isOnMicro() {
        if (mainList == null) {
            return false;
        }
        for (int index = 0; index < mainList.size(); index++) {
            UserInfo userInfo = mainList.get(index).getUserInfo();
            if (userInfo != null && userInfo.getUid() == ownerUid) {
                if (index == 0) {
                    oldIndex = 101;
                } else {
                    oldIndex = 102;
                }
                myPublisherId = userInfo.getStreamId();
                return true;
            }
        }
        if (normalList == null) {
            return false;
        }
        for (int index = 0; index < normalList.size(); index++) {
            UserInfo userInfo = normalList.get(index).getUserInfo();
            if (userInfo != null && userInfo.getUid() == ownerUid) {
                oldIndex = index + 1;
                myPublisherId = userInfo.getStreamId();
                return true;
            }
        }

        return false;
    }

    /**
     * Reports whether the clicked seat's occupant matches ownerUid; an empty seat always gives
     * false. It uses the same 101/102/1-based index scheme as headClick.
     */
    private boolean isMySelf() {
        int uid = -1;
        if (clickSeatIndex == 101) {
            UserInfo userInfo = mainList.get(0).getUserInfo();
            if (userInfo == null) {
                return false;
            }
            uid = userInfo.getUid();//房主信息
        } else if (clickSeatIndex == 102) {
            UserInfo userInfo = mainList.get(1).getUserInfo();
            if (userInfo == null) {
                return false;
            }
            uid = userInfo.getUid();//嘉宾信息
        } else {
            UserInfo userInfo = normalList.get(clickSeatIndex - 1).getUserInfo();
            if (userInfo == null) {
                return false;
            }
            uid = userInfo.getUid();//嘉宾信息
        }
        return uid == ownerUid;
    }

    private void resetStatusBar(View view) {
        View viewStatusBar = view.findViewById(com.ixvirio.app.R.id.view_statusBar);
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, viewStatusBar);
    }

    ///////////////////////////////////////////////房间相关控制////////////////////////////////
    /**
     * 进入房间成功
     */
    @Override
    public void enterRoomSuc(RoomInfoEntity roomInfoEntity) {

        roomInfo = roomInfoEntity.getRoomInfo();

        PartyConstant.setRoomName(roomInfo.getRoomName());
        PartyConstant.setRoomAvatarUrl(roomInfo.getRoomAva());
        PartyConstant.setRoomRid(roomInfo.getRid());
        PartyConstant.setRoomType(roomInfo.getRoomType());
        PartyConstant.setRoomOwnId(roomInfo.getOwnerUid());
        LogUtil.d("enterRoomSuc background id:{}", roomInfo.getBackGround());
        PartyConstant.setBackgroundId(roomInfo.getBackGround());

        PartyConstant.running_rid = roomInfo.getRid();
        Intent intent = new Intent(getActivity(), PartyRoomService.class);
        intent.putExtra("data", AppTools.getGson().toJson(roomInfoEntity));
        AppTools.startService(intent);
    }

    /**
     * 进入房间成功或者有人进入房间，退出房间
     */
    @Override
    public void showRoomInfo(int rid, RoomInfoEntity roomInfoEntity) {
        LogUtil.d("showRoomInfo rid {}", rid);
        if (this.rid != rid) {
            return;
        }
        this.roomInfoEntity = roomInfoEntity;
        roomInfo = roomInfoEntity.getRoomInfo();

        PartyConstant.setRoomName(roomInfo.getRoomName());
        PartyConstant.setRoomAvatarUrl(roomInfo.getRoomAva());
        PartyConstant.setRoomRid(roomInfo.getRid());
        PartyConstant.setRoomType(roomInfo.getRoomType());
        PartyConstant.setRoomOwnId(roomInfo.getOwnerUid());
        PartyConstant.setBackgroundId(roomInfo.getBackGround());

        PartyConstant.running_rid = roomInfo.getRid();
        roomInfo = roomInfoEntity.getRoomInfo();
        userInfo = roomInfoEntity.getUserInfo();
        // roomType is latched only once, and only when the server reports type 1; for other types
        // it stays -1, which keeps the attention dialog below from ever triggering.
        if (roomType == -1 && roomInfo.getRoomType() == 1) {
            roomType = roomInfo.getRoomType();
            dealHeightRoomTitle();
        }
        identity = userInfo.getIdentity();
        if (msgAdapter != null) {
            msgAdapter.setIdentity(identity);
        }
        //房主离开
        if (!roomInfo.isOnline() && userInfo.getIdentity() != 0) {
            roomOwnerOffline();
        }

        isOpt = roomInfoEntity.isOpt();
        roomModel = roomInfoEntity.getRoomModel();
        // Scrolling between rooms and loading rooms by label are enabled only for identity other
        // than 0 outside model 3; otherwise scrolling is disabled.
        if (identity != 0 && roomModel != 3) {
            EventBus.postMain(PartyRoomActivityEvent.class).Scroll(true);
            EventBus.postMain(PartyRoomActivityEvent.class).getRoomListByLabel(roomInfo.getLabel());
        } else {
            EventBus.postMain(PartyRoomActivityEvent.class).Scroll(false);
        }
        // Model 1 shows the mic panel and stops music, model 2 shows it and starts music, and
        // model 3 loads game info.
        if (roomModel == 1) {
            cl_microphone.setVisibility(View.VISIBLE);
            stopMusic();
        } else if (roomModel == 2) {
            cl_microphone.setVisibility(View.VISIBLE);
            startMusic();
        } else if (roomModel == 3) {
            gamePresenter.getGameInfo(rid, 0);
            stopMusic();
        }
        if (identity == 0) {
            tv_attention.setVisibility(View.GONE);
        } else {
            if (roomInfoEntity.getRoomInfo().getRoomType() == 1) {
                tv_attention.setVisibility(View.VISIBLE);
            }
        }

        PartyConstant.pullStream = roomInfoEntity.getRoomInfo().getPullStream();
        tv_roomNum.setText(roomInfo.getRoomId() + "房间");
        int online = roomInfo.getOnlineCnt();
        PartyConstant.roomOnlineNum = online;
        tv_onlineNum_left.setText("在线：" + online);
        tv_onlineNum_right.setText(String.valueOf(online));
        setFollowCheckBoxText(roomInfo.isIsFollow());
        //显示未关注弹窗
        if (isShowAttentionDialog && !roomInfo.isIsFollow() && identity != 0 && roomType == 1) {
            isShowAttentionDialog = false;
            handler.sendEmptyMessageDelayed(1, 1000 * 60);
        }
        if (chatFragment != null) {
            chatFragment.setRoomInfoEntity(roomInfoEntity, soundEffectAdapter);
        }
        if (musicDialog != null) {
            musicDialog.setIdentify(userInfo.getIdentity());
        }
    }

    /**
     * Also writes the follow state back into roomInfo, so later reads of isIsFollow agree with the
     * button.
     */
    private void setFollowCheckBoxText(boolean isFollow) {
        if (isFollow) {
            if (roomInfo != null) {
                roomInfo.setIsFollow(true);
            }
            tv_attention.setBackgroundResource(com.ixvirio.app.R.drawable.bg_party_btn_attention_select);
            tv_attention.setTextColor(Color.parseColor("#80FFFFFF"));
            tv_attention.setText("已关注");
        } else {
            if (roomInfo != null) {
                roomInfo.setIsFollow(false);
            }
            tv_attention.setBackgroundResource(com.ixvirio.app.R.drawable.bg_party_btn_attention_normal);
            tv_attention.setTextColor(Color.parseColor("#FD5068"));
            tv_attention.setText("关注");
        }
    }


    /**
     * 进入房间成功返回房间设置信息
     */
    @Override
    public void showRoomSettingInfo(int rid, PartyRoomSettingsInfoEntity roomSettingsInfoEntity) {
        if (this.rid != rid) {
            return;
        }

        String backgroundUrl = PartyCommon.getBackgroundUrl(roomSettingsInfoEntity.getBack_ground());
        LogUtil.d("mingParty showRoomSettingInfo backgroundUrl:{}", backgroundUrl);
        loadBackground(backgroundUrl);

        //房间名，标签
        String name = roomSettingsInfoEntity.getRoom_name();
        String roomName;
        // For room type 0, names longer than 12 characters keep their first 11 characters plus
        // "...". A 15-character name shows as 14 characters.
        if (roomType == 0 && name.length() > 12) {
            roomName = name.substring(0, 11) + "...";
        } else {
            roomName = name;
        }
        tv_roomName.setText(roomName);
        tv_room_label.setText(roomSettingsInfoEntity.getLabel());
        //设置公告
        notice = roomSettingsInfoEntity.getNotice();
        public_screen = roomSettingsInfoEntity.isPublic_screen();
        //设置坑位
        love_seat = roomSettingsInfoEntity.getLove_seat();
        settingLoverSeat(love_seat);
        if (chatFragment != null) {
            LogUtil.d("公屏1234 {}", roomSettingsInfoEntity.isPublic_screen());
            chatFragment.updatePublicScreen(roomSettingsInfoEntity.isPublic_screen());
        }
    }

}
