package com.ixvirio.app.xlove.party.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixvirio.app.R;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.internal.di.components.DaggerWCChatActivityComponet;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.adapter.PartyRoomOwnerOfflineAdapter;
import com.ixvirio.app.xlove.party.adapter.PartySoundEffectAdapter;
import com.ixvirio.app.xlove.party.adapter.PublicScreenMsgAdapter;
import com.ixvirio.app.xlove.party.adapter.RecyclerViewSpacesItemDecoration;
import com.ixvirio.app.xlove.party.adapter.RoomTopGuardAdapter;
import com.ixvirio.app.xlove.party.chat.PartyChatBottomFragment;
import com.ixvirio.app.xlove.party.dialog.AttentionDialog;
import com.ixvirio.app.xlove.party.dialog.GuardDialog;
import com.ixvirio.app.xlove.party.dialog.OpenRoomSucDialog;
import com.ixvirio.app.xlove.party.entity.EnterSvgaBean;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;
import com.ixvirio.app.xlove.party.entity.game.GameStatusBean;
import com.ixvirio.app.xlove.party.event.FinishEvent;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyChatSendExpressionEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteStickyEvent;
import com.ixvirio.app.xlove.party.game.PartyGameFragment;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.music.dialog.PartyMusicDialog;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.view.custom.MarqueeTextView;
import com.ixvirio.app.xlove.party.music.view.custom.MoveFrameLayout;
import com.ixvirio.app.xlove.party.music.view.custom.PartyMusicPlayerMenu;
import com.ixvirio.app.xlove.party.presenter.PartyRoomGuardRankPresenter;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.party.presenter.chat.PartyChatPresenter;
import com.ixvirio.app.xlove.party.presenter.game.PartyGamePresenter;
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

import javax.inject.Inject;

public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView, PartyRoomEvent, PartyRoomInviteStickyEvent, PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent, PartyRoomListView, BanEvent {

    @Inject
    WCFriendRepository mFriendRepository;
    private View cl_parent;
    private ImageView iv_background;

    private BasePopupView basePopupViewGuard;
    private PartyChatBottomFragment chatFragment;
    private PartyChatPresenter chatPresenter;
    private View cl_game_mic;
    private View cl_microphone;
    private View empty_game;
    private View fl_enter_notice;
    private FrameLayout fl_game;
    private PartyGameFragment gameFragment;
    private PartyGamePresenter gamePresenter;
    private GiftView giftView;
    private Group group_game_heart_rate_general;
    private Group group_game_intimate;
    private Group group_heart_rate_general;
    private Group group_intimate_seat;
    private GuardDialog guardDialog;
    private PartyRoomGuardRankPresenter guardRankPresenter;
    private boolean isOpt;
    private ImageView iv_back;
    private ImageView iv_game_heart_rate_owner;
    private ImageView iv_game_seat_intimate;
    private ImageView iv_game_seat_owner;
    private ImageView iv_heart_rate_general_four;
    private ImageView iv_heart_rate_general_one;
    private ImageView iv_heart_rate_general_three;
    private ImageView iv_heart_rate_general_two;
    private ImageView iv_heart_rate_owner;
    private ImageView iv_more;
    private ImageView iv_msg_notice;
    private ShapedImageView iv_musicAvatar;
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
    private LinearLayout linearLayoutSounds;
    private View ll_announcement;
    private View ll_enter_notice;
    private View ll_game_model;
    private View ll_game_operate;
    private View ll_online;
    private View ll_public_screen;
    private View ll_title;
    private View ll_toolbar;
    private PartyMusicPlayerMenu mMusicPlayerMenu;
    private GetSeatsEntity mSeatsEntity;
    private List<GetSeatsEntity.MainList> mainList;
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
    private MoveFrameLayout moveFrameLayoutMusic;
    private PublicScreenMsgAdapter msgAdapter;
    private LinearLayoutManager msgLayoutManager;
    private PartyMusicDialog musicDialog;
    private Animation musicRotateAnimation;
    private List<GetSeatsEntity.NormalList> normalList;
    private String notice;
    private int oldIndex;
    private PartyRoomOwnerOfflineAdapter ownerOfflineAdapter;
    private BasePopupView popupViewMusic;
    private RecyclerView recyclerViewSounds;
    private RelativeLayout rlMusicAvatar;
    private RelativeLayout rlMusicFloating;
    private View rl_offline;
    private View rl_roomInfo;
    private RoomInfoEntity.RoomInfo roomInfo;
    private RoomInfoEntity roomInfoEntity;
    private String roomInfoStr;
    private int roomModel;
    private PartyRoomPresenter roomPresenter;
    private String roomSettingInfoStr;
    private RoomTopGuardAdapter roomTopGuardAdapter;
    private PartyMusicRunSongInfoEntity runSongInfoEntity;
    private RecyclerView rv_msg;
    private RecyclerView rv_offline;
    private RecyclerView rv_online;
    private String seatInfoStr;
    private PartySoundEffectAdapter soundEffectAdapter;
    private RecyclerViewSpacesItemDecoration soundEffectDecor;
    private View soundEffectTmpView;
    private List<PartyChatSoundEffectEntity.ListBean> soundList;
    private SVGAImageView svga_enter;
    private int targetMicStatus;
    private int targetUid;
    private TextView tv_attention;
    private TextView tv_enterName;
    private TextView tv_gameOver;
    private TextView tv_maxGameNum;
    private MarqueeTextView tv_musicSongName;
    private TextView tv_onGameNum;
    private TextView tv_onlineNum_left;
    private TextView tv_onlineNum_right;
    private TextView tv_roomName;
    private TextView tv_roomNum;
    private TextView tv_room_label;
    private TextView tv_selectGame;
    private RoomInfoEntity.UserInfo userInfo;
    private boolean isGameRoomModel = false;
    private boolean isGameStart = false;
    private boolean isSoundOpen = true;
    private boolean isMicOpen = true;
    private List<String> enterGeneralList = new ArrayList<>();
    private List<EnterSvgaBean> enterSvgaList = new ArrayList<>();
    private List<MicrophoneLayout> microPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> microPhoneNormalList = new ArrayList<>();
    private List<MicrophoneLayout> gameMicroPhoneOwnerList = new ArrayList<>();
    private List<MicrophoneLayout> gameMicroPhoneNormalList = new ArrayList<>();
    private List<ImageView> heartLineNormalList = new ArrayList<>();
    private List<ImageView> gameHeartLineNormalList = new ArrayList<>();
    private List<ImageView> imgOwnerList = new ArrayList<>();
    private List<ImageView> imgGeneralList = new ArrayList<>();
    private List<ImageView> imgOwnerGameList = new ArrayList<>();
    private List<ImageView> imgGameGeneralList = new ArrayList<>();
    private int clickSeatIndex = -1;
    private Map<Integer, Boolean> sealStatusMap = new HashMap<>();
    private Map<Integer, Boolean> microPhoneStatusMap = new HashMap<>();
    private boolean isScrollBottom = true;
    private final int HANDLER_ENTER_ALPHA = 0;
    private final int HANDLER_SHOW_ATTENTION_DIALOG = 1;
    private final int HANDLER_STOP_SVGA_ANIM = 2;
    /**
     * Main-thread handler for three delayed UI jobs: fading out the entry notice, showing the
     * follow popup, and stopping the entry SVGA. onDestroyView clears every pending message so
     * none runs against views that are gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_ENTER_ALPHA) {
                // A delayed message can arrive after the fragment is detached; without an activity
                // there is nothing to load the animation into.
                if (getActivity() == null) {
                    return;
                }
                //进场提示淡出后播放下一条
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_exit);
                // Overrides whatever duration the alpha_exit resource declares, so the fade always
                // lasts 500 ms.
                animation.setDuration(500);
                ll_enter_notice.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ll_enter_notice.setVisibility(View.GONE);
                        // Assumes the notice being faded is still the head of enterGeneralList. If
                        // the list were empty here, remove(0) would throw
                        // IndexOutOfBoundsException.
                        enterGeneralList.remove(0);
                        // Chains the next queued entry notice, so notices play one after another
                        // instead of overlapping.
                        startEnterAnim();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            } else if (msg.what == HANDLER_SHOW_ATTENTION_DIALOG) {
                if (getActivity() == null) {
                    return;
                }
                //房间关注弹窗
                AttentionDialog dialog = new AttentionDialog(getActivity(), roomInfo.getRoomAva(), rid);
                dialog.setAttentionClick(new AttentionDialog.OnAttentionClick() {
                    @Override
                    public void attentionClick() {
                        roomPresenter.doFollowAction(0, roomInfo.getRid(), 1);
                    }
                });
                new XPopup.Builder(getActivity())
                        .hasShadowBg(false)
                        .enableDrag(false)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .offsetY(-SizeUtils.dp2px(51f))
                        .popupAnimation(PopupAnimation.TranslateFromBottom)
                        .asCustom(dialog)
                        .show();
            } else if (msg.what == HANDLER_STOP_SVGA_ANIM) {
                svga_enter.stopAnimation();
            }
        }
    };
    private int gameOnlineNum = 0;
    /**
     * Read once when the fragment object is built, so it holds the uid of the account signed in at
     * that moment.
     */
    private int ownerUid = AccountManager.getAccount().getUid();
    private boolean isForbidArg = false;
    private boolean isGameUpdate = false;
    private boolean isPageScroll = true;
    private Map<Integer, String> svgaHeadMap = new HashMap<>();
    private Map<Integer, String> svgaGameHeadMap = new HashMap<>();
    private Map<Integer, String> nameMap = new HashMap<>();
    private Map<Integer, String> gameNameMap = new HashMap<>();
    private List<GameStatusBean> gameStatusList = new ArrayList<>();
    private List<WCContactModel> latelyFriendList = new ArrayList<>();

    /**
     * These bundle keys must match the ones read in onAttach. Note that backgroundID is stored
     * under "background" and the three JSON-like strings under "roomInfo", "roomSettingInfo" and
     * "seatInfo". Keeping them in arguments means they survive fragment recreation.
     */
    public static Fragment newInstance(int rid, int roomType, int backgroundID, String from, String password, String roomInfoStr, String roomSettingInfoStr, String seatInfoStr, boolean isFirstIn) {
        PartyRoomFragment fragment = new PartyRoomFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("rid", rid);
        arguments.putInt("roomType", roomType);
        arguments.putInt("background", backgroundID);
        arguments.putString("from", from);
        arguments.putString("password", password);
        arguments.putBoolean("isFirstIn", isFirstIn);
        arguments.putString("roomInfo", roomInfoStr);
        arguments.putString("roomSettingInfo", roomSettingInfoStr);
        arguments.putString("seatInfo", seatInfoStr);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Fills the @Inject fields, such as mFriendRepository, from the activity and application
        // components. This needs a non-null activity at the time it is called.
        DaggerWCChatActivityComponet.builder()
                .activityModule(new ActivityModule(getActivity()))
                .applicationComponent(BaseApplication.getApplicationComponent())
                .wCChatActivityModule(new WCChatActivityModule())
                .build()
                .inject(this);
    }

    /**
     * 语音房标记
     */
    private int roomType = -1;
    /**
     * 房间ID
     */
    private int rid;
    /**
     * 背景ID
     */
    private int backgroundID;
    /**
     * 私密房密码
     */
    private String password;
    private int love_seat;
    private String myPublisherId;
    /**
     * 房间用户上限
     */
    private int maxCnt;
    /**
     * 身份
     */
    private int identity;
    private boolean public_screen;
    private boolean isFirstIn;
    private String from;
    /**
     * 是否显示房间关注弹窗
     */
    private boolean isShowAttentionDialog = true;

    /**
     * Arguments are expected to come from newInstance. If the fragment is attached without
     * arguments, getArguments() returns null and this method throws. Missing int keys read as 0
     * and missing strings as null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        rid = bundle.getInt("rid");
        roomType = bundle.getInt("roomType");
        backgroundID = bundle.getInt("background");
        password = bundle.getString("password");
        from = bundle.getString("from");
        isFirstIn = bundle.getBoolean("isFirstIn");

        roomInfoStr = bundle.getString("roomInfo");
        roomSettingInfoStr = bundle.getString("roomSettingInfo");
        seatInfoStr = bundle.getString("seatInfo");

        // If the stored room id matches this room, the room starts with sound off. A missing entry
        // reads as 0.
        if (SPTools.getAppSP().getInt("sp_sound_room_rid", 0) == rid) {
            isSoundOpen = false;
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_room, container, false);
        //初始化房间主体root布局
        cl_parent = view.findViewById(R.id.cl_parent);
        //初始化房间背景iv
        iv_background = view.findViewById(R.id.iv_background);
        // Made visible again because onPause and onStop leave the root INVISIBLE.
        cl_parent.setVisibility(View.VISIBLE);
        //加载房间背景图
        String backgroundUrl = PartyCommon.getBackgroundUrl(backgroundID);
        LogUtil.d("mingParty createView backgroundUrl:{}", backgroundUrl);
        // With an empty or null URL, no image is loaded and the layout's own background remains.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            loadBackground(backgroundUrl);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d("mingParty onViewCreated");
        StatusBarHelper.setStatusBarLightMode(getActivity());
        //通知关闭邀请view
        EventBus.postMain(PartyRoomInviteEvent.class).dismissInvite();
        //创建成功弹窗
        if ("createHeight".equals(from)) {
            new XPopup.Builder(getActivity())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new OpenRoomSucDialog(getActivity()))
                    .show();
            EventBus.postMain(FinishEvent.class).finishActivity();
        }
        // Both regular and sticky subscriptions are made here, so a sticky invite event posted
        // earlier is still delivered. Both are undone in onDestroyView.
        EventBus.register(this);
        EventBus.registerSticky(this);
        //初始化礼物弹窗
        giftView = new GiftView(getActivity());
        giftView.setGiftViewType(GiftView.TYPE_PARTY_ROOM);
        LogUtil.d("mingParty isFirstIn:{}", isFirstIn);
        initView(view);
        //获取最近好友列表
        getLatelyFriendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("mingParty onResume:{}");

        // The flag is persisted in app preferences and written before the dialog opens. The
        // permission dialog therefore shows once per install, even if it is dismissed.
        if (SPTools.getAppSP().getBoolean("sp_first_apply_in_activity", true)) {
            SPTools.getAppSP().put("sp_first_apply_in_activity", false);
            //通过自定义权限弹窗申请权限
            showPermissionDialog();
        }
        giftView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        //结束动画并隐藏和清空
        svga_enter.stopAnimation();
        svga_enter.setVisibility(View.GONE);
        ll_enter_notice.clearAnimation();
        ll_enter_notice.setVisibility(View.GONE);

        // Drops a follow popup that is still pending, so it cannot appear after the user has left
        // the room.
        if (handler.hasMessages(HANDLER_SHOW_ATTENTION_DIALOG)) {
            handler.removeMessages(HANDLER_SHOW_ATTENTION_DIALOG);
        }
        LogUtil.d("mingParty onPause isPageScroll:{} isAppOnForeground:{}", isPageScroll, PartyCommon.isAppOnForeground(getActivity()));

        // The room is torn down only if the app is still in the foreground and isPageScroll is
        // set. Sending the app to the background keeps the room alive. screenMsgList is a static
        // list shared across rooms, so it is cleared here before the adapter refreshes and the
        // fragment is removed.
        if (PartyCommon.isAppOnForeground(getActivity()) && isPageScroll) {
            cl_parent.setVisibility(View.INVISIBLE);
            PartyConstant.screenMsgList.clear();
            msgAdapter.notifyData(true);
            removeFragment();
        }
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        LogUtil.d("onVisibleToUserChanged mingParty:{}", isVisibleToUser);
        // Only the switch to visible does work. It undoes the INVISIBLE set by onPause and onStop
        // and reloads room data on every return. The announcement shows only when roomType is 1.
        if (!isVisibleToUser) return;
        cl_parent.setVisibility(View.VISIBLE);
        ll_title.setVisibility(View.VISIBLE);
        if (roomType == 1) {
            ll_announcement.setVisibility(View.VISIBLE);
        }
        msgAdapter.notifyData(true);
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        giftView.onStop();
        // Hides the room root while stopped. createView and onVisibleToUserChanged make it visible
        // again.
        cl_parent.setVisibility(View.INVISIBLE);
        LogUtil.d("mingParty onStop cl_parent ming");
    }

    @Override
    public void onDestroyView() {
        LogUtil.d("mingParty onDestroyView cl_parent ming");
        EventBus.unregister(this);
        EventBus.unregisterSticky(this);
        // A null token removes every pending message and callback. This covers the delayed entry
        // fade, follow popup and SVGA stop.
        handler.removeCallbacksAndMessages(null);
        //释放音效播放器
        if (soundEffectAdapter != null) {
            soundEffectAdapter.destroyAudioEffectPlayer();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtil.d("mingParty onDestroy");
        super.onDestroy();
        // onDestroy can run without onViewCreated having created giftView, hence the null check.
        if (giftView != null) {
            giftView.unregister();
        }
    }
}
