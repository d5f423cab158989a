/*
 * Runs one party-room page: it reads the room id, room type and optional pre-fetched room,
 * settings and seat JSON from its arguments, builds the seat views, and hands server work to room,
 * game, chat and guard-rank presenters, which call back into the view methods here. Seat payloads
 * land in showSeatInfo, which redraws the normal and game copy of each seat and then, through
 * pullAndPushStream, either publishes this user's audio or plays only the room's general stream.
 * Room, game, music and chat pushes arrive as EventBus callbacks, and most of them also write
 * shared values into PartyConstant. Seat indices use one scheme throughout: 101 is the owner seat,
 * 102 the intimate seat, and 1 to 8 the general seats, which map to list position index - 1. Text
 * entry notices and entry SVGA animations play one at a time from two queues that the Handler
 * drives. The game fragment is added, shown or removed as the room model switches.
 */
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
import com.dorrotro.common.tools.AppTools;
import com.opensource.svgaplayer.SVGACallback;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import androidx.fragment.app.FragmentTransaction;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.ixvirio.app.common.utils.StatusBarUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.xlove.party.dialog.AnnouncementDialog;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.PartyGameDialog;
import com.ixvirio.app.xlove.party.dialog.RoomMoreDialog;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;
import android.content.Intent;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;
import com.ixvirio.app.xlove.party.dialog.UserInfoDialog;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.PartyRoomActivityEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.SeatInfoEntity;
import com.ixvirio.app.xlove.party.entity.SeatPushMsgEntity;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.xlove.party.dialog.InviteMicrophoneDialog;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.animation.LinearInterpolator;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.xlove.party.PartyGameConstant;
import com.ixvirio.app.xlove.party.dialog.ScrollGuideDialog;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.party.entity.PartySingleListEntity;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.presenter.PartyRoomListPresenter;
import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.pitchview.model.MusicPitch;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * name:PartyRoomFragment
 * desc:房间首页
 * 房间主页
 * Screen for one party room. It binds two seat layouts: an intimate room with an owner seat plus
 * one intimate seat, and a general room with eight seats. Each layout has a second copy used while
 * a game is running. The fragment is also the view for both presenters and receives the room,
 * chat, game, music and ban callbacks it implements.
 * Party room screen. Every seat exists twice, once in the normal layout and once in the game
 * layout, and most seat updates change both copies.
 * Room screen. It is both the view for its presenters and the receiver of room, chat, game and
 * music events. Almost every callback that carries a rid ignores it unless it matches this.rid, so
 * events for another room change nothing here.
 */
public class PartyRoomFragment extends BaseFragment implements PartyRoomView, PartyRoomGuardRankView, PartyRoomEvent, PartyRoomInviteStickyEvent, PartyChatBottomFragmentEvent, PartyChatView, PartyChatSendExpressionEvent, PartyGameView, PartyMusicSongEvent, PartyMusicSongDialogEvent, PartyRoomListView, BanEvent {

    /**
     * Filled by the component built in initializeInjector. Its contact list is read once in
     * getLatelyFriendList to fill the friend list handed to RoomMoreDialog.
     */
    @Inject
    WCFriendRepository mFriendRepository;
    /**
     * Root of the room content. onStop sets it INVISIBLE. onPause also hides it when the page is
     * being swiped away. onVisibleToUserChanged shows it again, so the view stays blank while the
     * page is off screen.
     */
    private View cl_parent;
    //背景图
    private ImageView iv_background;

    /**
     * Built lazily on first use and then reused. Both the guard-rank item click and the iv_wait
     * click show it, each time after the shared guardDialog has been given the current roomInfo.
     */
    private BasePopupView basePopupViewGuard;
    // 聊天区域的Fragment
    //气泡聊天
    private PartyChatBottomFragment chatFragment;
    /**
     * Created in initData only on the pass that enters the room. It requests the chat effect
     * sounds, which come back through showEffectSounds.
     */
    private PartyChatPresenter chatPresenter;
    /**
     * Its measured height is one of the four heights that showFragment adds up to find the game
     * area's top offset.
     */
    private View cl_game_mic;
    /**
     * 麦位相关
     */
    // 亲密房（亲密亲友房）
    private View cl_microphone;
    /**
     * Placeholder above the seats. showFragment sets its height to screen width times the game's
     * ratio, which reserves the game's area in the layout.
     */
    private View empty_game;
    // 全局的进场提示
    private View fl_enter_notice;
    //游戏相关
    // 游戏模块
    private FrameLayout fl_game;
    /**
     * Null until showFragment creates it, and set back to null by removeFragment. The game-over
     * click, updateGameState and showTakeSeatResult in game mode call it directly, so those paths
     * expect a game to have been shown.
     */
    private PartyGameFragment gameFragment;
    /**
     * Created in initView. Game start, end and info requests go through it, and the results return
     * via PartyGameView callbacks such as showGameInfo and gameEndSuccess.
     */
    private PartyGamePresenter gamePresenter;
    /**
     * Created in onViewCreated and shared with the chat fragment, the public screen adapter and
     * each UserInfoDialog. Its onResume, onStop and unregister calls follow this fragment's
     * lifecycle.
     */
    private GiftView giftView;
    //游戏-普通房（普通朋友房）普通熟人房
    private Group group_game_heart_rate_general;
    //游戏-亲密房（亲密亲友房）
    private Group group_game_intimate;
    // 普通房（普通朋友房）普通熟人房
    private Group group_heart_rate_general;
    private Group group_intimate_seat;
    private GuardDialog guardDialog;
    /**
     * Created in initData only for rooms of type 1. Its results arrive in showGuardRankList.
     */
    private PartyRoomGuardRankPresenter guardRankPresenter;
    /**
     * Copied from roomInfoEntity.isOpt() in showRoomInfo. It is passed to RoomMoreDialog and also
     * decides that dialog's popup height for general-room non-owners and high-room owners.
     */
    private boolean isOpt;
    private ImageView iv_back;
    //房主心率线
    //房主游戏麦位爱心动画
    private ImageView iv_game_heart_rate_owner;
    private ImageView iv_game_seat_intimate;
    private ImageView iv_game_seat_owner;
    private ImageView iv_heart_rate_general_four;
    //心率线
    private ImageView iv_heart_rate_general_one;
    private ImageView iv_heart_rate_general_three;
    private ImageView iv_heart_rate_general_two;
    //房主心率线
    //房主正常麦位爱心动画
    private ImageView iv_heart_rate_owner;
    private ImageView iv_more;
    private ImageView iv_msg_notice;
    private ShapedImageView iv_musicAvatar;
    private ImageView iv_seat_general_eight;
    private ImageView iv_seat_general_five;
    private ImageView iv_seat_general_four;
    // 麦位图片
    private ImageView iv_seat_general_one;
    private ImageView iv_seat_general_seven;
    private ImageView iv_seat_general_six;
    private ImageView iv_seat_general_three;
    private ImageView iv_seat_general_two;
    private ImageView iv_seat_intimate;
    private ImageView iv_seat_owner;
    private ImageView iv_wait;
    // 整个音效类型的Layout
    private LinearLayout linearLayoutSounds;
    private View ll_announcement;
    private View ll_enter_notice;
    // 游戏模式
    private View ll_game_model;
    // 游戏操作
    //小游戏
    private View ll_game_operate;
    //房间顶部
    private View ll_online;
    private View ll_public_screen;
    private View ll_title;
    // 屏幕
    private View ll_toolbar;
    /**
     * Given the rid in initView. Lyrics, pitch, progress and score updates are forwarded to it
     * only after a null check.
     */
    private PartyMusicPlayerMenu mMusicPlayerMenu;
    /**
     * The last seat payload handed to showSeatInfo. updateThisUser edits a user inside it and
     * redraws from it without fetching again.
     */
    private GetSeatsEntity mSeatsEntity;
    //主麦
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
    //------------------------------------------音乐相关-------------------------------------------
    //音乐歌词布局
    private MoveFrameLayout moveFrameLayoutMusic;
    private PublicScreenMsgAdapter msgAdapter;
    private LinearLayoutManager msgLayoutManager;
    private PartyMusicDialog musicDialog;
    private Animation musicRotateAnimation;
    //普通座位
    private List<GetSeatsEntity.NormalList> normalList;
    /**
     * Set from room settings and from updateRoomNoticeSuccess. The announcement click reads it.
     */
    private String notice;
    /**
     * Seat index of this user, written as a side effect of isOnMicro. changeSeat, newOwner,
     * playSvgaIcon and updateMyselfRadarStatus read it. When the user holds no seat it keeps
     * whatever value an earlier call left.
     */
    private int oldIndex;
    // 下麦队列Adapter
    //房主离开时房间列表适配器
    private PartyRoomOwnerOfflineAdapter ownerOfflineAdapter;
    private BasePopupView popupViewMusic;
    // 音效列表容器
    // 音效类型列表
    private RecyclerView recyclerViewSounds;
    private RelativeLayout rlMusicAvatar;
    /************************音乐-start**************************/
    //展示音乐控制信息
    private RelativeLayout rlMusicFloating;
    // 下麦Layout
    //房主离开时页面
    private View rl_offline;
    private View rl_roomInfo;
    // 房间信息
    private RoomInfoEntity.RoomInfo roomInfo;
    private RoomInfoEntity roomInfoEntity;
    // 预存的房间数据（JSON）
    //当前房间
    private String roomInfoStr;
    /**
     * Room mode from the room info or from roomModelChange. In showRoomInfo, 1 shows the seats and
     * stops music, 2 shows the seats and starts music, and 3 loads the running game and stops
     * music. showSeatInfo reapplies saved game statuses only while it is 3.
     */
    private int roomModel;
    private PartyRoomPresenter roomPresenter;
    private String roomSettingInfoStr;
    private RoomTopGuardAdapter roomTopGuardAdapter;
    /**
     * Song the service reports as running. It stays null until controlPlayActionByService, and the
     * lyric code is skipped while it is null.
     */
    private PartyMusicRunSongInfoEntity runSongInfoEntity;
    private RecyclerView rv_msg;
    // 下麦队列RV
    private RecyclerView rv_offline;
    private RecyclerView rv_online;
    private String seatInfoStr;
    private PartySoundEffectAdapter soundEffectAdapter;
    private RecyclerViewSpacesItemDecoration soundEffectDecor;
    private View soundEffectTmpView;
    private List<PartyChatSoundEffectEntity.ListBean> soundList;
    private SVGAImageView svga_enter;
    /**
     * Mic status and uid of the user on the last tapped occupied seat. headClick sets them before
     * requesting that user's info. An empty seat leaves the previous values in place.
     */
    private int targetMicStatus;
    private int targetUid;
    private TextView tv_attention;
    private TextView tv_enterName;
    // 游戏结束
    private TextView tv_gameOver;
    // 麦位上限
    private TextView tv_maxGameNum;
    private MarqueeTextView tv_musicSongName;
    // 在麦位人数
    private TextView tv_onGameNum;
    private TextView tv_onlineNum_left;
    private TextView tv_onlineNum_right;
    private TextView tv_roomName;
    private TextView tv_roomNum;
    private TextView tv_room_label;
    // 选择游戏
    private TextView tv_selectGame;
    /**
     * This user's own record in the room. Its identity (0 owner, 1 admin, other values ordinary,
     * going by the branches in onClick) drives most permission checks.
     */
    private RoomInfoEntity.UserInfo userInfo;
    /***********************游戏-start*************************/
    private boolean isGameRoomModel = false;
    /**
     * Set only by updateGameState. While a game is in mode but not started, a newly taken seat is
     * reported to the game fragment.
     */
    private boolean isGameStart = false;
    /**
     * Both start open, and the flags change only through the matching room events.
     */
    //声音是否开启
    private boolean isSoundOpen = true;
    //是否要开启麦克风
    //麦克风是否开启
    //房主是否开麦
    private boolean isMicOpen = true;
    //普通进房
    private List<String> enterGeneralList = new ArrayList<>();
    /**
     * FIFO of entry animations. Index 0 is the one currently showing, and the finish callback
     * consumes it.
     */
    //进房动画
    private List<EnterSvgaBean> enterSvgaList = new ArrayList<>();
    /**
     * Normal-mode seat layouts, in mainList order, for the owner (0) and intimate (1) seats.
     */
    private List<MicrophoneLayout> microPhoneOwnerList = new ArrayList<>();
    /**
     * Normal-mode layouts for the eight general seats, in normalList order.
     */
    private List<MicrophoneLayout> microPhoneNormalList = new ArrayList<>();
    /**
     * Game-mode counterparts of the two lists above, in the same index order.
     */
    //房主游戏头像
    private List<MicrophoneLayout> gameMicroPhoneOwnerList = new ArrayList<>();
    //普通麦位游戏头像
    private List<MicrophoneLayout> gameMicroPhoneNormalList = new ArrayList<>();
    //普通麦位信号信息
    //麦位
    //正常用户麦位爱心动画
    private List<ImageView> heartLineNormalList = new ArrayList<>();
    /**
     * Heart-rate lines for the game seats, one per seat pair.
     */
    //游戏信号信息
    //游戏麦位
    //游戏用户麦位爱心动画
    private List<ImageView> gameHeartLineNormalList = new ArrayList<>();
    //主麦座位
    //房主静态图片
    private List<ImageView> imgOwnerList = new ArrayList<>();
    //普通麦位座位
    //正常用户静态图片
    private List<ImageView> imgGeneralList = new ArrayList<>();
    //主麦游戏模式座位
    private List<ImageView> imgOwnerGameList = new ArrayList<>();
    //普通麦位游戏座位
    private List<ImageView> imgGameGeneralList = new ArrayList<>();
    /**
     * Seat index of the last tap, in the 101/102/1..8 scheme, and -1 before any tap. seatClick,
     * headClick, isMySelf, the admin dialog and UserInfoDialog all read it, so it must be set
     * before they run.
     */
    private int clickSeatIndex = -1;
    /**
     * Seat index mapped to whether the seat is sealed (status 1). showSeatInfo rebuilds it on each
     * redraw, and seatClick unboxes it, so a seat must have been drawn before it is tapped.
     */
    private Map<Integer, Boolean> sealStatusMap = new HashMap<>();
    /**
     * Seat index mapped to whether the seat is muted (mikeStatus 1). It picks between the mute and
     * unmute items in the owner/admin dialog.
     */
    private Map<Integer, Boolean> microPhoneStatusMap = new HashMap<>();
    /**
     * True while the last message is fully visible. New messages scroll the list only then;
     * otherwise the jump-to-bottom notice appears.
     */
    private boolean isScrollBottom = true;
    /**
     * What codes for the handler below. Some callers pass the literals 0, 1 and 2, which equal
     * these constants.
     */
    private final int HANDLER_ENTER_ALPHA = 0;
    private final int HANDLER_SHOW_ATTENTION_DIALOG = 1;
    private final int HANDLER_STOP_SVGA_ANIM = 2;
    /**
     * Each message type maps to one timed step: 0 fades out the current text notice and moves its
     * queue on, 1 shows the follow prompt, and 2 stops the entry SVGA on screen so queued entries
     * start sooner. onDestroyView drops all pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_ENTER_ALPHA) {
                // A message can arrive after the fragment has detached, and the animation and
                // dialog below need an Activity.
                if (getActivity() == null) {
                    return;
                }
                //进场提示淡出后播放下一条
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_exit);
                animation.setDuration(500);
                ll_enter_notice.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ll_enter_notice.setVisibility(View.GONE);
                        // Removing first and then calling startEnterAnim advances the queue. An
                        // empty queue makes startEnterAnim return at once, ending the chain.
                        enterGeneralList.remove(0);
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
                        // Action 1 follows the room. A success arrives in doFollowActionSuccess
                        // with res 1, which also drops any pending prompt.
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
    /**
     * Latest in-game player count pushed for this room. The same number is shown in tv_onGameNum.
     */
    private int gameOnlineNum = 0;
    /**
     * The logged-in account's uid, read once when the fragment is constructed. Seat users are
     * compared with it to find this user's own seat.
     */
    private int ownerUid = AccountManager.getAccount().getUid();
    /**
     * True when this user sits on a seat whose mikeStatus is 1. pullAndPushStream keeps the
     * microphone muted then, and pitch and score display are suppressed.
     */
    private boolean isForbidArg = false;
    /**
     * Set by updateGameInfo so the next showFragment switches the existing game fragment with
     * changeGame. showFragment clears it once used.
     */
    private boolean isGameUpdate = false;
    /**
     * Starts true and is set false by initData once the room is entered. The activity changes it
     * through isPageScroll. When it is true on pause while the app is in the foreground, the page
     * is torn down as if swiped away.
     */
    private boolean isPageScroll = true;
    /**
     * Last head-box URL drawn per seat index, for the normal layouts, so an unchanged frame is
     * only re-shown and not loaded again. Game layouts have their own map because each layout
     * loads separately.
     */
    private Map<Integer, String> svgaHeadMap = new HashMap<>();
    private Map<Integer, String> svgaGameHeadMap = new HashMap<>();
    /**
     * Last name drawn per seat index, normal and game layouts kept apart. It serves the same
     * skip-if-unchanged purpose as the head-box maps.
     */
    private Map<Integer, String> nameMap = new HashMap<>();
    private Map<Integer, String> gameNameMap = new HashMap<>();
    /**
     * Holds one entry per uid with the last known ready status and captain flag. showSeatInfo
     * reapplies these in game mode after a redraw, and gameRest clears them.
     */
    private List<GameStatusBean> gameStatusList = new ArrayList<>();
    //最近好友列表
    private List<WCContactModel> latelyFriendList = new ArrayList<>();

    /**
     * Every argument is read back in onAttach under the same key. When all three JSON strings are
     * present, initView draws from them at once and initData skips the full room reload.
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

    /**
     * Builds the component and injects mFriendRepository into this fragment. The repository must
     * be in place before onViewCreated calls getLatelyFriendList.
     */
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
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
    //房间id
    //房间ID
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view exists, so these fields are set before createView reads
        // backgroundID and before initView reads rid and roomType.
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

        // soundAction stores the rid of the room where the speaker was muted, and 0 when sound was
        // turned back on. For example, muting in room 42 stores 42, so re-entering room 42 starts
        // with sound off.
        if (SPTools.getAppSP().getInt("sp_sound_room_rid", 0) == rid) {
            isSoundOpen = false;
        }
    }

    /**
     * Loads the background from the id in the arguments so it shows before room settings arrive.
     * showRoomSettingInfo later loads the final one. An empty URL keeps the layout's default.
     */
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_room, container, false);
        //初始化房间主体root布局
        cl_parent = view.findViewById(R.id.cl_parent);
        //初始化房间背景iv
        iv_background = view.findViewById(R.id.iv_background);
        cl_parent.setVisibility(View.VISIBLE);
        //加载房间背景图
        String backgroundUrl = PartyCommon.getBackgroundUrl(backgroundID);
        LogUtil.d("mingParty createView backgroundUrl:{}", backgroundUrl);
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
        // Registered before initView, so event callbacks can already reach this fragment while the
        // pre-fetched data is drawn. Sticky registration also delivers events posted before this
        // point.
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

        // The flag starts true and is written false on the first resume, so the permission dialogs
        // run at most once per app install.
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

        // A follow prompt scheduled by showRoomInfo is dropped when leaving, and it is not
        // rescheduled on return because isShowAttentionDialog is already false.
        if (handler.hasMessages(HANDLER_SHOW_ATTENTION_DIALOG)) {
            handler.removeMessages(HANDLER_SHOW_ATTENTION_DIALOG);
        }
        LogUtil.d("mingParty onPause isPageScroll:{} isAppOnForeground:{}", isPageScroll, PartyCommon.isAppOnForeground(getActivity()));

        // Only when the page is paused while the app stays in the foreground with isPageScroll
        // true, which is a swipe to another room. Then the view is hidden, the shared message list
        // is cleared and the game fragment is removed. Sending the app to the background keeps all
        // of it.
        if (PartyCommon.isAppOnForeground(getActivity()) && isPageScroll) {
            cl_parent.setVisibility(View.INVISIBLE);
            PartyConstant.screenMsgList.clear();
            msgAdapter.notifyData(true);
            removeFragment();
        }
    }

    /**
     * Each time the page becomes visible it is shown again, the high-room announcement is
     * restored, and initData runs. initData decides whether to re-enter the room or only refresh
     * seats.
     */
    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        LogUtil.d("onVisibleToUserChanged mingParty:{}", isVisibleToUser);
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
        cl_parent.setVisibility(View.INVISIBLE);
        LogUtil.d("mingParty onStop cl_parent ming");
    }

    /**
     * Removing all handler messages stops delayed fades, prompts and SVGA stops from touching
     * views after they are destroyed. The effect player is released here because it belongs to
     * this view's adapter.
     */
    @Override
    public void onDestroyView() {
        LogUtil.d("mingParty onDestroyView cl_parent ming");
        EventBus.unregister(this);
        EventBus.unregisterSticky(this);
        handler.removeCallbacksAndMessages(null);
        //释放音效播放器
        if (soundEffectAdapter != null) {
            soundEffectAdapter.destroyAudioEffectPlayer();
        }
        super.onDestroyView();
    }

    /**
     * The gift view is unregistered in onDestroy and not in onDestroyView, so it stays registered
     * for the whole fragment instance.
     */
    @Override
    public void onDestroy() {
        LogUtil.d("mingParty onDestroy");
        super.onDestroy();
        if (giftView != null) {
            giftView.unregister();
        }
    }


    /**
     * Presenters come first because the public screen adapter below takes roomPresenter. The
     * adapter also receives identity while it still holds its default, and showRoomInfo later
     * pushes the real value through setIdentity.
     */
    private void initView(View v) {
        resetStatusBar(v);
        LogUtil.d("roomType:{}", roomType);
        roomPresenter = new PartyRoomPresenter(getActivity());
        roomPresenter.setRoomView(this);

        /**
         * 游戏相关
         */
        // 游戏管理类
        gamePresenter = new PartyGamePresenter();
        gamePresenter.setView(this);

        // chatBottomFragment
        chatFragment = (PartyChatBottomFragment) getChildFragmentManager().findFragmentById(R.id.chatBottomFragment);
        // 设置礼物View
        chatFragment.setGiftView(giftView);

        ll_title = v.findViewById(R.id.ll_title);
        iv_back = v.findViewById(R.id.iv_back);
        rl_roomInfo = v.findViewById(R.id.rl_roomInfo);
        tv_roomName = v.findViewById(R.id.tv_roomName);
        tv_room_label = v.findViewById(R.id.tv_room_label);
        tv_roomNum = v.findViewById(R.id.tv_roomNum);
        ll_online = v.findViewById(R.id.ll_online);
        tv_onlineNum_left = v.findViewById(R.id.tv_onlineNum_left);
        tv_attention = v.findViewById(R.id.tv_attention);
        iv_more = v.findViewById(R.id.iv_more);
        tv_onlineNum_right = v.findViewById(R.id.tv_onlineNum_right);
        iv_wait = v.findViewById(R.id.iv_wait);
        rv_online = v.findViewById(R.id.rv_online);
        ll_announcement = v.findViewById(R.id.ll_announcement);

        iv_back.setOnClickListener(this);
        rl_roomInfo.setOnClickListener(this);
        rv_online.setOnClickListener(this);
        tv_onlineNum_right.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_announcement.setOnClickListener(this);

        cl_microphone = v.findViewById(R.id.cl_microphone);
        group_intimate_seat = v.findViewById(R.id.group_intimate_seat);
        iv_heart_rate_owner = v.findViewById(R.id.iv_heart_rate_owner);

        iv_seat_owner = v.findViewById(R.id.iv_seat_owner);
        iv_seat_intimate = v.findViewById(R.id.iv_seat_intimate);
        microphone_owner = v.findViewById(R.id.microphone_owner);
        microphone_intimate = v.findViewById(R.id.microphone_intimate);
        iv_seat_owner.setOnClickListener(this);
        iv_seat_intimate.setOnClickListener(this);
        microphone_owner.setOnClickListener(this);
        microphone_intimate.setOnClickListener(this);

        // Added in mainList order, owner first, so position i here matches mainList.get(i) in
        // showSeatInfo.
        microPhoneOwnerList.add(microphone_owner);
        microPhoneOwnerList.add(microphone_intimate);

        imgOwnerList.add(iv_seat_owner);
        imgOwnerList.add(iv_seat_intimate);

        group_heart_rate_general = v.findViewById(R.id.group_heart_rate_general);
        iv_heart_rate_general_one = v.findViewById(R.id.iv_heart_rate_general_one);
        iv_seat_general_one = v.findViewById(R.id.iv_seat_general_one);
        iv_seat_general_two = v.findViewById(R.id.iv_seat_general_two);
        microphone_general_one = v.findViewById(R.id.microphone_general_one);
        microphone_general_two = v.findViewById(R.id.microphone_general_two);

        iv_heart_rate_general_two = v.findViewById(R.id.iv_heart_rate_general_two);
        iv_seat_general_three = v.findViewById(R.id.iv_seat_general_three);
        iv_seat_general_four = v.findViewById(R.id.iv_seat_general_four);
        microphone_general_three = v.findViewById(R.id.microphone_general_three);
        microphone_general_four = v.findViewById(R.id.microphone_general_four);

        iv_heart_rate_general_three = v.findViewById(R.id.iv_heart_rate_general_three);
        iv_seat_general_five = v.findViewById(R.id.iv_seat_general_five);
        iv_seat_general_six = v.findViewById(R.id.iv_seat_general_six);
        microphone_general_five = v.findViewById(R.id.microphone_general_five);
        microphone_general_six = v.findViewById(R.id.microphone_general_six);

        iv_heart_rate_general_four = v.findViewById(R.id.iv_heart_rate_general_four);
        iv_seat_general_seven = v.findViewById(R.id.iv_seat_general_seven);
        iv_seat_general_eight = v.findViewById(R.id.iv_seat_general_eight);
        microphone_general_seven = v.findViewById(R.id.microphone_general_seven);
        microphone_general_eight = v.findViewById(R.id.microphone_general_eight);

        // Added in seat order 1 to 8, so seat index n is at position n - 1.
        microPhoneNormalList.add(microphone_general_one);
        microPhoneNormalList.add(microphone_general_two);
        microPhoneNormalList.add(microphone_general_three);
        microPhoneNormalList.add(microphone_general_four);
        microPhoneNormalList.add(microphone_general_five);
        microPhoneNormalList.add(microphone_general_six);
        microPhoneNormalList.add(microphone_general_seven);
        microPhoneNormalList.add(microphone_general_eight);

        imgGeneralList.add(iv_seat_general_one);
        imgGeneralList.add(iv_seat_general_two);
        imgGeneralList.add(iv_seat_general_three);
        imgGeneralList.add(iv_seat_general_four);
        imgGeneralList.add(iv_seat_general_five);
        imgGeneralList.add(iv_seat_general_six);
        imgGeneralList.add(iv_seat_general_seven);
        imgGeneralList.add(iv_seat_general_eight);

        // Four lines cover eight seats, two seats per line, matching the i / 2 lookups in the seat
        // code.
        heartLineNormalList.add(iv_heart_rate_general_one);
        heartLineNormalList.add(iv_heart_rate_general_two);
        heartLineNormalList.add(iv_heart_rate_general_three);
        heartLineNormalList.add(iv_heart_rate_general_four);

        // Both the seat image and the avatar layout of a seat get this fragment as listener.
        // onClick sends image taps to seatClick and avatar taps to headClick.
        for (int i = 0; i < microPhoneNormalList.size(); i++) {
            microPhoneNormalList.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < imgGeneralList.size(); i++) {
            imgGeneralList.get(i).setOnClickListener(this);
        }

        fl_game = v.findViewById(R.id.fl_game);
        cl_game_mic = v.findViewById(R.id.cl_game_mic);
        empty_game = v.findViewById(R.id.empty_game);
        ll_game_operate = v.findViewById(R.id.ll_game_operate);
        tv_onGameNum = v.findViewById(R.id.tv_onGameNum);
        tv_maxGameNum = v.findViewById(R.id.tv_maxGameNum);
        tv_gameOver = v.findViewById(R.id.tv_gameOver);
        tv_selectGame = v.findViewById(R.id.tv_selectGame);
        ll_game_model = v.findViewById(R.id.ll_game_model);

        tv_gameOver.setOnClickListener(this);
        tv_selectGame.setOnClickListener(this);

        group_game_intimate = v.findViewById(R.id.group_game_intimate);
        iv_game_heart_rate_owner = v.findViewById(R.id.iv_game_heart_rate_owner);
        iv_game_seat_owner = v.findViewById(R.id.iv_game_seat_owner);
        iv_game_seat_intimate = v.findViewById(R.id.iv_game_seat_intimate);
        microphone_game_owner = v.findViewById(R.id.microphone_game_owner);
        microphone_game_intimate = v.findViewById(R.id.microphone_game_intimate);
        iv_game_seat_owner.setOnClickListener(this);
        iv_game_seat_intimate.setOnClickListener(this);
        microphone_game_owner.setOnClickListener(this);
        microphone_game_intimate.setOnClickListener(this);

        gameMicroPhoneOwnerList.add(microphone_game_owner);
        gameMicroPhoneOwnerList.add(microphone_game_intimate);

        imgOwnerGameList.add(iv_game_seat_owner);
        imgOwnerGameList.add(iv_game_seat_intimate);

        group_game_heart_rate_general = v.findViewById(R.id.group_game_heart_rate_general);
        // The game copies of the general seats are local variables here, since later code reaches
        // them only through the lists below.
        ImageView iv_game_heart_rate_general_one = v.findViewById(R.id.iv_game_heart_rate_general_one);
        ImageView iv_game_seat_general_one = v.findViewById(R.id.iv_game_seat_general_one);
        ImageView iv_game_seat_general_two = v.findViewById(R.id.iv_game_seat_general_two);
        MicrophoneLayout microphone_game_one = v.findViewById(R.id.microphone_game_one);
        MicrophoneLayout microphone_game_two = v.findViewById(R.id.microphone_game_two);

        ImageView iv_game_heart_rate_general_two = v.findViewById(R.id.iv_game_heart_rate_general_two);
        ImageView iv_game_seat_general_three = v.findViewById(R.id.iv_game_seat_general_three);
        ImageView iv_game_seat_general_four = v.findViewById(R.id.iv_game_seat_general_four);
        MicrophoneLayout microphone_game_three = v.findViewById(R.id.microphone_game_three);
        MicrophoneLayout microphone_game_four = v.findViewById(R.id.microphone_game_four);

        ImageView iv_game_heart_rate_general_three = v.findViewById(R.id.iv_game_heart_rate_general_three);
        ImageView iv_game_seat_general_five = v.findViewById(R.id.iv_game_seat_general_five);
        ImageView iv_game_seat_general_six = v.findViewById(R.id.iv_game_seat_general_six);
        MicrophoneLayout microphone_game_five = v.findViewById(R.id.microphone_game_five);
        MicrophoneLayout microphone_game_six = v.findViewById(R.id.microphone_game_six);

        ImageView iv_game_heart_rate_general_four = v.findViewById(R.id.iv_game_heart_rate_general_four);
        ImageView iv_game_seat_general_seven = v.findViewById(R.id.iv_game_seat_general_seven);
        ImageView iv_game_seat_general_eight = v.findViewById(R.id.iv_game_seat_general_eight);
        MicrophoneLayout microphone_game_seven = v.findViewById(R.id.microphone_game_seven);
        MicrophoneLayout microphone_game_eight = v.findViewById(R.id.microphone_game_eight);

        // Same seat order as microPhoneNormalList, so one index updates the normal and game copy
        // of a seat together.
        gameMicroPhoneNormalList.add(microphone_game_one);
        gameMicroPhoneNormalList.add(microphone_game_two);
        gameMicroPhoneNormalList.add(microphone_game_three);
        gameMicroPhoneNormalList.add(microphone_game_four);
        gameMicroPhoneNormalList.add(microphone_game_five);
        gameMicroPhoneNormalList.add(microphone_game_six);
        gameMicroPhoneNormalList.add(microphone_game_seven);
        gameMicroPhoneNormalList.add(microphone_game_eight);

        imgGameGeneralList.add(iv_game_seat_general_one);
        imgGameGeneralList.add(iv_game_seat_general_two);
        imgGameGeneralList.add(iv_game_seat_general_three);
        imgGameGeneralList.add(iv_game_seat_general_four);
        imgGameGeneralList.add(iv_game_seat_general_five);
        imgGameGeneralList.add(iv_game_seat_general_six);
        imgGameGeneralList.add(iv_game_seat_general_seven);
        imgGameGeneralList.add(iv_game_seat_general_eight);

        gameHeartLineNormalList.add(iv_game_heart_rate_general_one);
        gameHeartLineNormalList.add(iv_game_heart_rate_general_two);
        gameHeartLineNormalList.add(iv_game_heart_rate_general_three);
        gameHeartLineNormalList.add(iv_game_heart_rate_general_four);

        for (int i = 0; i < gameMicroPhoneNormalList.size(); i++) {
            gameMicroPhoneNormalList.get(i).setOnClickListener(this);
        }
        for (int i = 0; i < imgGameGeneralList.size(); i++) {
            imgGameGeneralList.get(i).setOnClickListener(this);
        }

        fl_enter_notice = v.findViewById(R.id.fl_enter_notice);
        svga_enter = v.findViewById(R.id.svga_enter);
        ll_enter_notice = v.findViewById(R.id.ll_enter_notice);
        tv_enterName = v.findViewById(R.id.tv_enterName);

        // Together with the enterSvgaList queue this callback drives entry SVGA playback: when one
        // animation ends, its entry is dropped and the next is decoded.
        svga_enter.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                svga_enter.setVisibility(View.GONE);

                // The finished entry is still at index 0 because loadSvgaEnter removes entries
                // only on failure. Removing here keeps the next one at the head.
                enterSvgaList.remove(0);
                loadSvgaEnter();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });

        ll_toolbar = v.findViewById(R.id.ll_toolbar);
        ll_public_screen = v.findViewById(R.id.ll_public_screen);
        rv_msg = v.findViewById(R.id.rv_msg);
        iv_msg_notice = v.findViewById(R.id.iv_msg_notice);
        iv_msg_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the newest message. The scroll listener then sees the bottom reached
                // and hides this notice.
                msgLayoutManager.scrollToPositionWithOffset(msgAdapter.getItemCount() - 1, 0);
            }
        });
        msgLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        msgAdapter = new PublicScreenMsgAdapter(getActivity(), rv_msg, msgLayoutManager, giftView, rid, identity, roomPresenter);
        rv_msg.setLayoutManager(msgLayoutManager);
        rv_msg.setAdapter(msgAdapter);
        // Recomputes isScrollBottom on each scroll. For example, with 10 messages and item 9 fully
        // visible, 9 + 1 >= 10 gives true; with item 7 as the last fully visible one it gives
        // false.
        rv_msg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last = msgLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = msgAdapter.getItemCount();
                isScrollBottom = last + 1 >= totalItemCount;
                if (isScrollBottom) {
                    iv_msg_notice.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 音效模块
         */
        recyclerViewSounds = v.findViewById(R.id.rv_soundEffect);
        linearLayoutSounds = v.findViewById(R.id.ll_soundEffect);
        soundEffectTmpView = v.findViewById(R.id.v_effectViewTmp);
        // 音效
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSounds.setLayoutManager(linearLayoutManager);
        soundList = new ArrayList<>();
        // The adapter holds this same list, and showEffectSounds refills it in place before
        // notifying.
        soundEffectAdapter = new PartySoundEffectAdapter(soundList);
        soundEffectAdapter.setClickListener(new PartySoundEffectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerViewSounds.setAdapter(soundEffectAdapter);

        /**
         * 音乐模块
         */
        rlMusicFloating = v.findViewById(R.id.rl_musicFloating);
        rlMusicAvatar = v.findViewById(R.id.rl_musicAvatar);
        iv_musicAvatar = v.findViewById(R.id.iv_musicAvatar);
        tv_musicSongName = v.findViewById(R.id.tv_musicSongName);
        rlMusicFloating.setOnClickListener(this);
        moveFrameLayoutMusic = v.findViewById(R.id.mf_musicLyric);
        mMusicPlayerMenu = v.findViewById(R.id.music_player_menu);
        mMusicPlayerMenu.setRid(rid);

        /**
         * 下麦队列
         */
        rl_offline = v.findViewById(R.id.rl_offline);
        rv_offline = v.findViewById(R.id.rv_offline);
        // Horizontal scrolling is turned off because showRoomList fills this list with at most
        // three rooms.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            //禁止滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rv_offline.setLayoutManager(linearLayoutManager2);
        ownerOfflineAdapter = new PartyRoomOwnerOfflineAdapter(new ArrayList<>(), getActivity());
        rv_offline.setAdapter(ownerOfflineAdapter);

        // Type 1 rooms get the guard-rank title layout. Pre-fetched room info can also switch it
        // on later through showRoomInfo.
        if (roomType == 1) {
            dealHeightRoomTitle();
        }

        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text tells the state: "关注" (follow) means not yet followed, so action
                // 1 follows; any other label sends action 2 to unfollow. doFollowActionErr puts
                // the label back if the request fails.
                if (tv_attention.getText().toString().equals("关注")) {
                    roomPresenter.doFollowAction(0, roomInfo.getRid(), 1);
                } else {
                    roomPresenter.doFollowAction(0, roomInfo.getRid(), 2);
                }

            }
        });

        // 判断是否为预存的数据，如果有就赋值
        LogUtil.d("roomInfoStr:{} roomSettingInfoStr:{} seatInfoStr:{}", TextUtils.isEmpty(roomInfoStr), TextUtils.isEmpty(roomSettingInfoStr), TextUtils.isEmpty(seatInfoStr));
        // Pre-fetched room info replaces the rid and roomType from the arguments before it is
        // drawn. The settings and seat JSON below are then checked against that rid.
        if (!TextUtils.isEmpty(roomInfoStr)) {
            RoomInfoEntity roomInfoEntity = AppTools.getGson().fromJson(roomInfoStr, RoomInfoEntity.class);
            rid = roomInfoEntity.getRoomInfo().getRid();
            roomType = roomInfoEntity.getRoomInfo().getRoomType();
            showRoomInfo(rid, roomInfoEntity);
        }
        if (!TextUtils.isEmpty(roomSettingInfoStr)) {
            PartyRoomSettingsInfoEntity partyRoomSettingsInfoEntity = AppTools.getGson().fromJson(roomSettingInfoStr, PartyRoomSettingsInfoEntity.class);
            showRoomSettingInfo(rid, partyRoomSettingsInfoEntity);
        }
        if (!TextUtils.isEmpty(seatInfoStr)) {
            // Drawn with showPullAndPush true, so audio publishing or playing starts from this
            // pre-fetched seat state.
            showSeatInfo(rid, AppTools.getGson().fromJson(seatInfoStr, GetSeatsEntity.class), true);
        }
    }

    /**
     * Narrows the name and label, moves the online count to the right, and shows iv_wait until
     * guard ranks arrive. It also gives rv_online a horizontal guard-rank adapter whose items open
     * the guard dialog.
     */
    private void dealHeightRoomTitle() {
        //高
        tv_roomName.setMaxWidth(SizeUtils.dp2px(84));
        tv_room_label.setMaxWidth(SizeUtils.dp2px(32));
        tv_onlineNum_left.setVisibility(View.GONE);
        tv_onlineNum_right.setVisibility(View.VISIBLE);
        iv_wait.setVisibility(View.VISIBLE);
        iv_wait.setOnClickListener(this);
        ll_online.setVisibility(View.GONE);
        rv_online.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        roomTopGuardAdapter = new RoomTopGuardAdapter(getActivity(), new ArrayList<>());
        roomTopGuardAdapter.setOnItemClickListener(new RoomTopGuardAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // The guard dialog and its popup are built once, then refreshed with roomInfo on
                // each open, so a later room-info update shows without rebuilding.
                if (guardDialog == null) {
                    guardDialog = new GuardDialog(getActivity(),roomInfo);
                }

                if(basePopupViewGuard==null){
                    basePopupViewGuard=new XPopup.Builder(getActivity())
                            .enableDrag(false)
                            .popupAnimation(PopupAnimation.TranslateFromBottom)
                            .asCustom(guardDialog);
                }

                //基础页面展示-刷新数据
                guardDialog.updateRoomInfo(roomInfo);
                basePopupViewGuard.show();
            }

        });
        rv_online.setAdapter(roomTopGuardAdapter);
    }

    /**
     * Sizes the game placeholder, works out the space left above and below it, and then creates,
     * switches or re-shows the game fragment in fl_game. ratio is the game's height-to-width
     * factor from PartyGameConstant.
     */
    private void showFragment(long gameId, boolean isAuto, float ratio, int type) {
        LogUtil.d("showFragment game ratio:{}", ratio);
        //设置显示游戏上面部分的占位高度
        ViewGroup.LayoutParams layoutParams = empty_game.getLayoutParams();
        // For example, on a 1080 px wide screen a ratio of 1.2 makes the placeholder 1296 px tall.
        layoutParams.height = (int) (DisplayHelper.getScreenWidth(getActivity()) * ratio);
        empty_game.setLayoutParams(layoutParams);
        //动态获取游戏的区域得出的距离top和bottom
        int microPhoneHeight = SizeUtils.getMeasuredHeight(cl_game_mic);
        int topHeight = SizeUtils.getMeasuredHeight(ll_title);
        int bottomHeight = SizeUtils.getMeasuredHeight(ll_game_operate);
        // top adds the status bar, title, game operation bar and game seat block. For example, 80
        // + 150 + 120 + 550 gives 900 px.
        int top = StatusBarUtil.getStatusBarHeight(getActivity()) + topHeight + bottomHeight + microPhoneHeight;
        int screenHeight = DisplayHelper.getRealScreenSize(getActivity())[1];
        int emptyGameHeight = SizeUtils.getMeasuredHeight(empty_game);
        // bottom is the space left under the game area. For example, a 2340 px screen minus a 1296
        // px placeholder minus 900 px of top leaves 144 px.
        int bottom = screenHeight - emptyGameHeight - top;
        LogUtil.d("empty_game marginTop:{} marginBottom:{} screenHeight:{} ScreenWidth:{} statusBarHeight:{} emptyGameHeight:{}",
                top, bottom, screenHeight, DisplayHelper.getScreenWidth(getActivity()),
                StatusBarUtil.getStatusBarHeight(getActivity()), emptyGameHeight);
        // A new fragment takes the game id and offsets at creation. An existing one is switched
        // only when isGameUpdate is set; otherwise it is simply shown again with the old game.
        if (gameFragment == null) {
            LogUtil.d("isAuto gameFragment == null:{}", isAuto);
            gameFragment = PartyGameFragment.newInstance(String.valueOf(rid), gameId, type, top, bottom, isAuto);
        } else {
            LogUtil.d("isAuto gameFragment != null:{}", isAuto);
            if (isGameUpdate) {
                isGameUpdate = false;
                //游戏有变化
                gameFragment.changeGame(String.valueOf(rid), gameId, isAuto, type, top, bottom);
            }
        }
        // Seat lists are pushed on each show so the game has current seat occupants even when it
        // already existed.
        gameFragment.setSeatList(mainList, normalList);
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The container's id is changed to the rid because the transaction runs on the activity's
        // manager, where other room pages may hold the same layout id. The add below targets this
        // id.
        fl_game.setId(rid);
        if (!gameFragment.isAdded()) {
            //addFragment
            mFragmentTransaction.add(fl_game.getId(), gameFragment).commit();
            LogUtil.d("frag add(R.id.game_frag_container, fragment)");
        } else {
            //显示fragment
            mFragmentTransaction.show(gameFragment).commit();
            LogUtil.d("frag hide ------");
        }

        // Refreshes the public screen half a second later, after the game fragment's transaction
        // has had time to apply.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("isAuto msgAdapter.notifyData");
                msgAdapter.notifyData(true);
            }
        }, 500);

    }


    /**
     * commitAllowingStateLoss lets this run from onPause, when state may already be saved.
     * Clearing the field makes the next showFragment create a fresh fragment.
     */
    private void removeFragment() {
        if (gameFragment == null) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.remove(gameFragment).commitAllowingStateLoss();
        gameFragment = null;
    }

    /**
     * Runs on each visibility. A non-first visit refreshes seats, and when the page was not
     * reached by swiping it also checks that the user is still in the room. The rest, entering the
     * room and creating the chat and guard presenters, runs only while isPageScroll is true, and
     * then isPageScroll becomes false.
     */
    private void initData() {
        LogUtil.d("initDate PartyRoomService isFirstIn:{} isPageScroll:{}", isFirstIn, isPageScroll);
        if (!isFirstIn) {
            roomPresenter.getSeats(rid);
        }
        //检查是否在房间状态
        if (!isFirstIn && !isPageScroll) {
            roomPresenter.checkUserIsInParty();
        }
        if (!isPageScroll) {
            return;
        }
        // With all three pre-fetched strings present, the screen was already drawn in initView.
        // They are cleared here, and the room is entered with the last argument false only on the
        // very first visit.
        if (!TextUtils.isEmpty(roomInfoStr) && !TextUtils.isEmpty(roomSettingInfoStr) && !TextUtils.isEmpty(seatInfoStr)) {
            LogUtil.d("initDate roomInfoStr NotEmpty");
            roomInfoStr = "";
            roomSettingInfoStr = "";
            seatInfoStr = "";
            if (isFirstIn) {
                roomPresenter.enterRoom(rid, password, false);
                isFirstIn = false;
            }
        } else {
            // Without pre-fetched data, the music views are hidden until music state arrives, and
            // the room is entered with the last argument true.
            LogUtil.d("initDate roomInfoStr Empty");
            rlMusicFloating.setVisibility(View.GONE);
            moveFrameLayoutMusic.setVisibility(View.GONE);
            roomPresenter.enterRoom(rid, password, true);
        }
        isPageScroll = false;
        // Only high rooms (type 1) show guard ranks. Page 0 is requested here, with the result
        // going to showGuardRankList.
        if(roomType==1){
            guardRankPresenter=new PartyRoomGuardRankPresenter(getActivity());
            guardRankPresenter.setView(this);
            guardRankPresenter.getGuardRankList(rid,0,true);
        }
        //聊天相关
        chatPresenter = new PartyChatPresenter();
        chatPresenter.setView(this);
        chatPresenter.getChatEffectSounds();
    }

    /**
     * Seat images and seat avatars map to indices 101, 102 and 1..8 in both the normal and game
     * layouts. Image taps go to seatClick for seat actions, and avatar taps go to headClick, which
     * opens the user or falls back to seatClick for an empty seat. isFastClick drops repeated
     * taps.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.rl_roomInfo || id == R.id.tv_onlineNum_right) {
            Router.Party.createPartyRoomPeopleActivityStation()
                    .setRid(rid)
                    .setRoomType(roomType)
                    .setIdentity(identity)
                    .setIsInvite(false)
                    .start(getActivity());
        } else if (id == R.id.iv_more) {
            RoomMoreDialog.Identity myIdentity;
            int popupHeight;
            // Popup height is 261 dp plus the status bar in most cases. A general-room non-owner
            // without opt gets 187 dp, and a high-room owner with opt gets 335 dp.
            if (roomInfo.getRoomType() == 0) {//普通房间
                if (userInfo.getIdentity() == 0) {//0-房主 1-超管 其他-普通用户
                    myIdentity = RoomMoreDialog.Identity.GENERAL_OWNER;//普通房间房主
                    popupHeight = SizeUtils.dp2px(261) + MyStatusBarUtil.getStatusBarHeight(getActivity());
                } else {
                    myIdentity = RoomMoreDialog.Identity.GENERAL_USER;//普通房间超管、普通用户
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
            if (PartyCommon.isFastClick()) {
                return;
            }
            clickSeatIndex = 101;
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
            String gameOverLabel = tv_gameOver.getText().toString();
            CommonCenterDialog commonCenterDialog = new CommonCenterDialog(getActivity());
            commonCenterDialog.setContentGravity(Gravity.CENTER);
            commonCenterDialog.hasCancel(true);
            // "关闭游戏" (close game) is refused for ordinary users (identity 2). Others confirm, and
            // the presenter ends the game for the room.
            if (gameOverLabel.contains("关闭游戏")) {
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
            } else if (gameOverLabel.contains("结束游戏")) {
                LogUtil.d("identity:{} CaptainState：{}", identity == 2, !gameFragment.getLatestMgCommonPlayerCaptainState());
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
                        if (!gameFragment.getLatestMgCommonPlayerCaptainState()) {
                            LogUtil.d("sendBroadcastMessage");
                            AudioManagerUtil.getInstance(true).sendBroadcastMessage(String.valueOf(rid),
                                    "{\"target_uri\":\"" + "/logic/broad/captain_stop_game" + "\",\"data\":\"\"}",
                                    null);
                        } else {
                            gameFragment.notifyAppCommonSelfEnd();
                        }
                        setCloseGameText();
                    }
                });
            }

            new XPopup.Builder(getActivity())
                    .asCustom(commonCenterDialog)
                    .show();
        } else if (id == R.id.tv_selectGame) {
            // Only a seated user may pick a game. isOnMicro also refreshes oldIndex as a side
            // effect.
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
            // The music dialog and its popup are built once. beforeShow refreshes identity and
            // seat state on each show, since both can change after creation.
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


    /**
     * Sets the label back to close game with a 10 dp close icon on its left and a 2 dp gap.
     * updateGameState hides this icon while a game is running.
     */
    private void setCloseGameText() {
        tv_gameOver.setText("关闭游戏");
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_party_game_close);
        tv_gameOver.setCompoundDrawablePadding(SizeUtils.dp2px(2));
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        tv_gameOver.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Resolves the tapped seat from clickSeatIndex. An empty seat falls back to seatClick.
     * Otherwise it requests the occupant's info with a dialog type chosen by who is viewing and
     * which seat was tapped. For example, index 3 reads normalList position 2.
     */
    private void headClick() {
        LogUtil.d("qwer isMySelf:{} clickSeatIndex:{}", isMySelf(), clickSeatIndex);
        GetSeatsEntity.NormalList normalItem = null;
        GetSeatsEntity.MainList mainItem = null;
        if (clickSeatIndex == 101) {  //房主左侧头像
            mainItem = mainList.get(0);
            if (mainItem.getUserInfo() != null) {
                targetUid = mainList.get(0).getUserInfo().getUid();
                targetMicStatus = mainList.get(0).getMikeStatus();
            }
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
        // Exactly one of mainItem and normalItem is set. If that seat has no user, the tap is
        // treated as a tap on the seat itself.
        if ((mainItem != null && mainItem.getUserInfo() == null) || (normalItem != null && normalItem.getUserInfo() == null)) {
            seatClick();
        } else {
            // Own seat: the owner gets OWNER_ROOM_OWNER and everyone else OWNER_OTHER. Another
            // user's seat: owner or admin get OTHER_NORMAL for the owner seat and OTHER_ADMIN
            // elsewhere, while ordinary users always get OTHER_NORMAL.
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
        // When the "cert_config_mike" setting is on, a user without a passed real-name check is
        // sent to that check and no seat action happens.
        if (SPTools.getAppSP().getBoolean("cert_config_mike")) {  //判断用户是否实名认证
            if (!WCAuthHelper.isSuccessRealNameAuth()) {
                EventBus.postMain(RealNameCheckEvent.class).realName();
                return;
            }
        }
        // Both maps are keyed by the seat index that showSeatInfo wrote, so the tapped seat must
        // have been drawn once.
        boolean seal = sealStatusMap.get(clickSeatIndex);
        boolean microPhone = microPhoneStatusMap.get(clickSeatIndex);
        List<String> list = new ArrayList<>();
        // Ordinary users cannot act on a sealed seat. If they already sit elsewhere they are asked
        // to move; otherwise they take the seat directly with mode 0.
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
        // Moves this user from oldIndex to clickSeatIndex. oldIndex comes from the isOnMicro call
        // made just before this dialog opened.
        CommonCenterDialog dialog = new CommonCenterDialog(getActivity());
        dialog.setContent("是否换到此麦位");
        dialog.hasCancel(true);
        dialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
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
        // Each item is chosen by the current seal and mute state, and the admin handler switches
        // on this exact text, so the labels here and there must stay identical.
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
     * Closing a seat sends 1 and opening sends 0. Muting sends 1 and unmuting 0, matching the
     * status values showSeatInfo reads back. The invite item opens the people list for this seat
     * with the owner's uid as the micro-user list.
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
        // Collects the uids on occupied seats, owner and intimate seats first, then general seats
        // in index order. A list that has not been loaded is skipped.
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
        // Besides returning whether this account sits on a seat, it records that seat in oldIndex
        // and its stream id in myPublisherId, so callers may call it only for these side effects.
        // For example, a user at normalList position 4 gets oldIndex 5.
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
     * True only when the tapped seat holds this account. An empty tapped seat gives false.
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

        // Publishes the room's identity to PartyConstant for other screens and starts
        // PartyRoomService with the whole entity as JSON. Unlike most callbacks here, it does not
        // compare the rid.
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
        // Keeps both the entity and its parts. The more dialog, guard dialog, follow prompt and
        // admin invite read these fields later.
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
        // A room whose type was still unknown (-1) and turns out to be type 1 gets the high-room
        // title at this point.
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
        // Swiping between rooms is allowed only for non-owners outside game mode, and then rooms
        // with the same label are requested for the swipe list.
        if (identity != 0 && roomModel != 3) {
            EventBus.postMain(PartyRoomActivityEvent.class).Scroll(true);
            EventBus.postMain(PartyRoomActivityEvent.class).getRoomListByLabel(roomInfo.getLabel());
        } else {
            EventBus.postMain(PartyRoomActivityEvent.class).Scroll(false);
        }
        // Game mode does not make the seat block visible here. Game info is requested instead, and
        // startGame hides the normal seats when it arrives.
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

        // The general pull stream id is stored for pullAndPushStream, which plays it while this
        // user holds no seat.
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
     * Keeps roomInfo's follow flag in step with the button, since the click handler reads the
     * button text and not the flag.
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

        // Settings carry the real background id, replacing the one from the arguments. An empty
        // URL is still passed to Glide here.
        String backgroundUrl = PartyCommon.getBackgroundUrl(roomSettingsInfoEntity.getBack_ground());
        LogUtil.d("mingParty showRoomSettingInfo backgroundUrl:{}", backgroundUrl);
        loadBackground(backgroundUrl);

        //房间名，标签
        String name = roomSettingsInfoEntity.getRoom_name();
        String roomName;
        // General-room names longer than 12 characters are cut to their first 11 plus "...". For
        // example, a 15-character name shows as 11 characters and "...". updateRoomNameSuccess
        // applies the same rule.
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
        // love_seat picks which seat groups are visible (see settingLoverSeat). It is stored as
        // well as applied.
        settingLoverSeat(love_seat);
        if (chatFragment != null) {
            LogUtil.d("公屏1234 {}", roomSettingsInfoEntity.isPublic_screen());
            chatFragment.updatePublicScreen(roomSettingsInfoEntity.isPublic_screen());
        }
    }

    /**
     * 关注结果
     *
     * @param res
     */
    @Override
    public void doFollowActionSuccess(int res) {//1：关注成功，2：取消关注成功
        // res 1 is a follow and res 2 an unfollow. Both the local entity and the shared copy in
        // PartyConstant are updated, so PartyConstant.roomInfoEntity must be set by then.
        if (res == 1) {
            setFollowCheckBoxText(true);
            roomInfoEntity.getRoomInfo().setIsFollow(true);
            PartyConstant.roomInfoEntity.getRoomInfo().setIsFollow(true);
            TipDialogTools.showOk(getActivity(), "关注成功");
            // A follow made from the title button also cancels the pending follow prompt (message
            // 1).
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
        // An empty message means there is nothing to show. flag names the attempted action, so a
        // failed follow (1) restores the unfollowed label and a failed unfollow (2) the followed
        // one.
        String msg = PartyCommon.commonRequestErr(getActivity(), true, 663911, e);
        if (!msg.isEmpty()) {
            ToastUtils.showShort(msg);
        }

        if (flag == 1) {
            setFollowCheckBoxText(false);
        } else if (flag == 2) {
            setFollowCheckBoxText(true);
        }
    }

    @Override
    public void showGuardRankList(PartyRoomGuardRankListEntity partyRoomGuardRankListEntity, int roomId) {
        // A null or empty rank list keeps the iv_wait placeholder. Any ranks replace it with the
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
        // Redraws every seat, normal and game copy together, from one seat payload: seal icon,
        // mute state, avatar, frame, name, heart line and saved game status. It then recounts
        // seated users, publishes whether this user is seated and, when showPullAndPush is true,
        // switches audio publishing or playing to match.
        if (rid != roomId) return;
        /** 上麦原始信息 */
        mSeatsEntity = seatsEntity;
        /** 主麦 */
        mainList = mSeatsEntity.getMainList();
        /** 普通麦 */
        normalList = mSeatsEntity.getNormalList();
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

        // Reset and then counted up once per occupied seat in the two loops below, so it ends
        // equal to the number of seated users.
        PartyConstant.onMicNum = 0;
        /** 主麦位有几个 */
        for (int i = 0; i < mainList.size(); i++) {
            GetSeatsEntity.MainList seatInfo = mainList.get(i);
            //========================头像点击区域==============================

            /** 主播麦位被封 */
            if (seatInfo.getStatus() == 1) {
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
            // mikeStatus 1 is a muted seat. The layout stays visible to show the mute icon even
            // when empty; otherwise it is emptied and redrawn below if occupied.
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
            if (userInfo == null) {
                microphoneLayout.empty();
                gameMicro.empty();
                continue;
            }
            PartyConstant.onMicNum++;//上麦人数
            // Only this account's own seat sets isForbidArg, and pullAndPushStream reads it to
            // keep the microphone muted.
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
            microphoneLayout.setVisibility(View.VISIBLE);
            microphoneLayout.loadAvatar(avatar);

            /** 头像Svga */
            String headBox = userInfo.getHeadBox();
            //头像禁麦状态
            microphoneLayout.isShowShutUp(mikeStatus);

            /** 头像游戏模式显示 */
            gameMicro.setVisibility(View.VISIBLE);
            gameMicro.loadAvatar(avatar);

            // Position 0 is drawn as seat 101 and position 1 as 102, so the caches use the same
            // keys as the rest of the seat code.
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

            // In game mode, statuses pushed earlier (ready, playing, captain) are applied again,
            // since the layout calls above may have reset them.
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
                // General seats are keyed i + 1, so position 0 is seat 1, matching clickSeatIndex.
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

        // Written before pullAndPushStream, which reads this shared flag rather than calling
        // isOnMicro again.
        PartyConstant.party_isOnMicro = isOnMicro();
        LogUtil.d("PartyRoomService party_isOnMicro:{}", PartyConstant.party_isOnMicro);
        if (showPullAndPush) {
            pullAndPushStream();
        }

        // The chat bar learns the seat, mute and index of this user, all as computed in this pass.
        chatFragment.updateUserSeat(isOnMicro(), isForbidArg, oldIndex);
        if (runSongInfoEntity != null) {
            if (mMusicPlayerMenu != null) {
                // With a song running, a user no longer seated has the lyric view switched to its
                // off-seat form.
                if (!isOnMicro()) {
                    mMusicPlayerMenu.setLyricViewByLeaveSeat();
                }
            }
        }
    }

    /**
     * Skips reloading when the seat shows the same non-empty frame URL as last time. For example,
     * seat 3 receiving the same URL twice only re-shows the frame the second time. An empty or
     * changed URL is loaded and cached.
     */
    private void loadSvgaHead(int index, String url, MicrophoneLayout microphoneLayout) {
        String oldHead = svgaHeadMap.get(index);
        LogUtil.d("headBox:{} oldHead:{}", url, oldHead);

        //1.不为空且与上次头像一样，则直接显示上次头像
        if (!TextUtils.isEmpty(url) && url.equals(oldHead)) {
            microphoneLayout.letSvgaHeadVisibility();
            //不一样，可能为空，可能重新加载
        } else {
            microphoneLayout.loadSvgaHead(url);
            svgaHeadMap.put(index, url);
        }
    }

    private void loadGameSvgaHead(int index, String url, MicrophoneLayout microphoneLayout) {
        String oldHead = svgaGameHeadMap.get(index);
        LogUtil.d("headBox:{} oldHead:{}", url, oldHead);

        if (!TextUtils.isEmpty(url) && url.equals(oldHead)) {
            microphoneLayout.letSvgaHeadVisibility();
        } else {
            microphoneLayout.loadSvgaHead(url);
            svgaGameHeadMap.put(index, url);
        }
    }

    /**
     * Same skip rule for names. An empty name is always set again, and the colors are applied only
     * when the name changes.
     */
    private void loadNickName(int index, String name, MicrophoneLayout microphoneLayout, String nickColor, String activeColor, boolean isLeader) {
        String oldName = nameMap.get(index);
        LogUtil.d("nickName:{} oldName:{}", name, oldName);

        if (!TextUtils.isEmpty(name) && name.equals(oldName)) {
            microphoneLayout.letNameVisible();
        } else {
            microphoneLayout.setName(name, nickColor, activeColor, isLeader);
            nameMap.put(index, name);
        }
    }

    private void loadGameName(int index, String name, MicrophoneLayout microphoneLayout, String nickColor, String activeColor, boolean isLeader) {
        String oldName = gameNameMap.get(index);
        LogUtil.d("gameName:{} oldName:{}", name, oldName);

        if (!TextUtils.isEmpty(name) && name.equals(oldName)) {
            microphoneLayout.letNameVisible();
        } else {
            microphoneLayout.setName(name, nickColor, activeColor, isLeader);
            gameNameMap.put(index, name);
        }
    }

    /** 按上麦状态切换推流和拉流 */
    private void pullAndPushStream() {
        // A seated user publishes on the stream id that isOnMicro found, stops the general stream
        // and plays the seat streams. The microphone is muted when the saved switch is off or the
        // seat is muted. An unseated user stops publishing and seat playback and plays the general
        // stream instead.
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

    @Override
    public void showTakeSeatResult(SeatInfoEntity seatInfoEntity) {

        // Seats are fetched again from the presenter. A taken seat other than the owner seat is
        // also drawn right away from the result below.
        roomPresenter.getSeats(rid);

        //刷新座位信息
        SeatInfoEntity.SeatInfo seatInfo = seatInfoEntity.getSeatInfo();
        // The result carries the index actually taken. The owner seat (101) is not drawn here and
        // waits for the seat fetch.
        UserInfo userInfo = seatInfo.getUserInfo();
        int index = seatInfo.getIndex();
        if (index == 102) {
            microphone_intimate.setVisibility(View.VISIBLE);
            // The frame is loaded straight on the layout, bypassing the head-box cache, while
            // names still go through the name cache.
            microphone_intimate.loadSvgaHead(userInfo.getHeadBox());
            microphone_intimate.loadAvatar(userInfo.getAvatar());
            microphone_intimate.isShowShutUp(seatInfo.getMikeStatus());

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
        } else if (index != 101) {
            MicrophoneLayout normalMicro = microPhoneNormalList.get(index - 1);
            MicrophoneLayout gameMicro = gameMicroPhoneNormalList.get(index - 1);
            normalMicro.setVisibility(View.VISIBLE);
            normalMicro.loadSvgaHead(userInfo.getHeadBox());
            normalMicro.loadAvatar(userInfo.getAvatar());
            normalMicro.isShowShutUp(seatInfo.getMikeStatus());
            loadNickName(index, TextUtils.isEmpty(userInfo.getSeatName()) ? userInfo.getNickname() : userInfo.getSeatName(),
                    normalMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            // Heart lines are shared per pair, so a taken seat 4 updates line (4 - 1) / 2 = 1.
            setHeartLineStatus(heartLineNormalList.get((index - 1) / 2), seatInfo.getConnectStatus());

            gameMicro.setVisibility(View.VISIBLE);
            gameMicro.loadSvgaHead(userInfo.getHeadBox());
            gameMicro.loadAvatar(userInfo.getAvatar());
            gameMicro.isShowShutUp(seatInfo.getMikeStatus());
            loadGameName(index, TextUtils.isEmpty(userInfo.getGameName()) ? userInfo.getNickname() : userInfo.getGameName(),
                    gameMicro, seatInfo.getNickColor(), seatInfo.getActiveColor(), false);

            setHeartLineStatus(gameHeartLineNormalList.get((index - 1) / 2), seatInfo.getConnectStatus());
        }

        // While a game is in mode but not yet started, the game fragment learns that this user has
        // sat down.
        if (isGameRoomModel && !isGameStart) {
            gameFragment.notifyAppCommonSelfIn(true, -1);
        }

        if (chatFragment != null) {
            // Assumes this user is seated and not muted right after taking a seat. The seat fetch
            // above corrects this when it returns.
            chatFragment.updateUserSeat(true, false, oldIndex);
        }

        if (musicDialog != null) {
            musicDialog.setSeat(isOnMicro());
        }
    }

    @Override
    public void showLeaveSeatResult(int index) {
        LogUtil.d("showResult LeaveSeat");
        // Only the vacated seat is cleared locally. The chat bar is told the user has no seat,
        // effects are closed and the sound-effect bar is hidden.
        if (index == 102) {
            microphone_intimate.empty();
            microphone_game_intimate.empty();
        } else if (index == 101) {
            microphone_owner.empty();
            microphone_game_owner.empty();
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
        // Passes this fragment's own rid, so the rid check in soundEffectAction always lets it
        // through.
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
        } else if (oldIndex == 101) {
            microphone_owner.empty();
            microphone_game_owner.empty();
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
        // Redraws the seat of the user whose info was fetched, using the seat data already held.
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
        // Only the mute icon and visibility of both copies change. The mute map is refreshed by
        // the next seat redraw.
        LogUtil.d("showResult LeaveSeat");
        if (index == 102) {
            microphone_intimate.setVisibility(View.VISIBLE);
            microphone_intimate.isShowShutUp(micStatus);
            microphone_game_intimate.setVisibility(View.VISIBLE);
            microphone_game_intimate.isShowShutUp(micStatus);
        } else if (index == 101) {
            microphone_owner.setVisibility(View.VISIBLE);
            microphone_owner.isShowShutUp(micStatus);
            microphone_game_owner.setVisibility(View.VISIBLE);
            microphone_game_owner.isShowShutUp(micStatus);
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

        // Status 0 shows the open seat icon, and any other value the sealed one, on both layout
        // copies.
        int res = status == 0 ? R.drawable.ic_party_room_seat : R.drawable.ic_party_room_seat_seal;
        if (index == 102) {
            iv_seat_intimate.setImageResource(res);
            iv_game_seat_intimate.setImageResource(res);
        } else if (index == 101) {
            iv_seat_owner.setImageResource(res);
            iv_game_seat_owner.setImageResource(res);
        } else {
            ImageView normalSeat = imgGeneralList.get(index - 1);
            ImageView gameSeat = imgGameGeneralList.get(index - 1);
            normalSeat.setImageResource(res);
            gameSeat.setImageResource(res);
        }
    }

    @Override
    public void updateRoomNameSuccess(int rid, String name) {
        if (this.rid != rid) {
            return;
        }
        // General rooms use the same 12-character limit as showRoomSettingInfo, cutting to 11
        // characters plus "...".
        if (roomType == 0) {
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
        // Only stored. The new notice is seen the next time the announcement dialog opens.
        this.notice = notice;
    }

    @Override
    public void updateRoomBackgroundSuccess(int rid, String backgroundUrl) {
        if (this.rid != rid) {
            return;
        }
        loadBackground(backgroundUrl);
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
        // A pushed rank list replaces the placeholder even when the list is empty.
        roomTopGuardAdapter.setDataList(rankLists);
        iv_wait.setVisibility(View.GONE);
        rv_online.setVisibility(View.VISIBLE);
    }

    @Override
    public void seatUpdate(int rid) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("seatUpdate");
        // A seat push triggers a full fetch, and the result returns in showSeatInfo.
        roomPresenter.getSeats(rid);
    }

    @Override
    public void setUpdate(int rid) {
        if (this.rid != rid) {
            return;
        }
        // Settings changes are fetched again, and the result returns in showRoomSettingInfo.
        roomPresenter.getRoomSetting(rid, true);
    }

    @Override
    public void roomStatusChange(int rid, int status) {
        if (this.rid != rid) {
            return;
        }
        // 1 means the owner went offline and 4 that the owner is back. Any other status ends this
        // user's stay: the service leaves the room and the activity closes.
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
        // Mode 1 ends any game, stops music and resets game seats. Mode 2 ends any game and leaves
        // music to its own events. Mode 3 only stops music, and the game itself arrives through
        // game info.
        this.roomModel = roomModel;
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

    @Override
    public void userEnterGeneral(int rid, String content) {
        if (this.rid != rid) {
            return;
        }
        // Starts playback only when this is the sole queued notice. If one is already showing, the
        // running chain reaches this entry, and the one on screen is held 500 ms instead of 3500
        // ms because more are waiting.
        enterGeneralList.add(content);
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
        // With an animation already playing, the current one is stopped after one second so the
        // queue moves faster. Only one stop message is pending at a time.
        enterSvgaList.add(entity);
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

        // isOnMicro is called to refresh oldIndex, so a refresh push for this user's own seat can
        // be skipped.
        int index = seatPushMsgEntity.getIndex();
        isOnMicro();

        if (oldIndex == index && isRefresh) {
            return;
        }

        // A fresh push (not a refresh) tells the chat bar that a seat expression is playing.
        // showExpressionFinish clears it.
        if (!isRefresh) {
            chatFragment.showSeatExpression(true);
        }

        String svga = seatPushMsgEntity.getSvga();
        String png = seatPushMsgEntity.getPng();
        int runTimes = seatPushMsgEntity.getResultTs();
        int play = seatPushMsgEntity.getPlay();
        // Play counts of 0 or less are raised to 1 so the icon shows at least once.
        if (play <= 0) {
            play = 1;
        }
        // The icon goes to whichever layout copy is on screen, normal or game, using the usual
        // index scheme.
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
            // The shared list keeps at most 100 messages: at 100, the oldest is dropped before
            // adding. A null entity adds nothing but still refreshes the list.
            if (PartyConstant.screenMsgList.size() >= 100) {
                PartyConstant.screenMsgList.remove(0);
            }
            PartyConstant.screenMsgList.add(screenMsgEntity);
        }
        msgAdapter.notifyData(isScrollBottom);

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

    @Override
    public void isPageScroll(boolean isScroll) {
        LogUtil.d("onStop isPageScroll:{}", isScroll);
        // Set by the activity. onPause and initData read it to tell a swipe between rooms from
        // other pauses.
        this.isPageScroll = isScroll;
    }

    @Override
    public void showUserInfo(UserInfo userInfo, UserInfoDialog.Type type, int index) {
        // The dialog receives clickSeatIndex together with the index passed in. Its change action
        // opens the invite list for the tapped seat with the owner and this user as micro users.
        UserInfoDialog infoDialog = new UserInfoDialog(getActivity(), giftView, rid, roomPresenter, type, userInfo, clickSeatIndex, index);
        infoDialog.setDialogClick(new UserInfoDialog.DialogClick() {
            @Override
            public void changeListener() {
                ArrayList<Integer> microUsers = new ArrayList<>();
                microUsers.add((int) roomInfo.getOwnerUid());
                microUsers.add(userInfo.getUid());
                Router.Party.createPartyRoomPeopleActivityStation().setRid(rid).setRoomType(roomType).setIdentity(identity).setMicroUsers(microUsers).setIsInvite(true).setIndex(clickSeatIndex).start(getActivity());
            }
        });
        new XPopup.Builder(getActivity()).asCustom(infoDialog).show();
        // The fresh user info is also written into the seat data and the seat is redrawn.
        updateThisUser(userInfo);
    }

    /**
     * Replaces the first seat entry holding this uid and redraws from mSeatsEntity with
     * showPullAndPush false, so audio state is left alone. Nothing happens before seats have
     * loaded or when the user is not seated.
     */
    private void updateThisUser(UserInfo userInfo) {
        if (mSeatsEntity == null) {
            return;
        }
        int uid = userInfo.getUid();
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
        // The invite dialog shows only when the shared invite time is positive.
        int countTime = PartyConstant.SP_INVITE_TIME;
        LogUtil.d("countTime:{}", countTime);
        if (countTime > 0) {
            InviteMicrophoneDialog dialog = new InviteMicrophoneDialog(getActivity(), rid, index, uid, str);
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
        // Refusal counts down from 9. Accepting answers 1 and refusing answers 2.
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
        // Moves this user from their current seat to the owner seat. oldIndex must already hold
        // that seat from an earlier isOnMicro call.
        roomPresenter.changeSeat(rid, oldIndex, 101, true);
    }

    @Override
    public void userKick() {
        EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
        getActivity().finish();
    }

    @Override
    public void forceLeave(int rid) {
        // Refreshes seats for the rid carried by the event.
        ToastUtils.showShort("你被抱离了座位");
        roomPresenter.getSeats(rid);
    }

    @Override
    public void userUpdate(int rid) {
        if (this.rid != rid) {
            return;
        }
        // The room info is fetched again without the full entry path, and the result returns in
        // showRoomInfo.
        roomPresenter.getRoomInfo(rid, false);
    }


    @Override
    public void FirstInRoom(int rid) {
        if (this.rid != rid) {
            return;
        }
        // Starts audio in line with the seat state already drawn.
        pullAndPushStream();
        return;
    }

    @Override
    public void openGameModel(int rid, String mgId) {
        if (this.rid != rid) {
            return;
        }
        // Starts the chosen game for this room through the game presenter.
        gamePresenter.gameStart(rid, mgId);
    }

    @Override
    public void updateGameState(int rid, boolean state) {
        if (this.rid != rid) {
            return;
        }
        // Start shows end game and marks each occupied game seat as playing (4); the end button
        // stays visible only for the captain. End restores close game, marks every game seat as
        // not in game (2) and hides the button from ordinary users.
        isGameStart = state;
        LogUtil.d("StateChange Party onGameStateChange isGameStart:{}", isGameStart);
        if (isGameStart) {
            tv_gameOver.setText("结束游戏");
            tv_gameOver.setCompoundDrawables(null,null,null,null);
            if(gameFragment.getLatestMgCommonPlayerCaptainState()){
                tv_gameOver.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < gameMicroPhoneOwnerList.size(); i++) {
                if(mainList.get(i).getUserInfo()!=null){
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
            if (identity == 2) {
                tv_gameOver.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateGameOnLineNum(int rid, int onlineNum) {
        if (this.rid != rid) {
            return;
        }
        // Stored and shown next to the game's maximum count.
        gameOnlineNum = onlineNum;
        tv_onGameNum.setText(String.valueOf(onlineNum));

    }

    /**
     * Returns the stored status for this uid, or a new unattached bean. Callers remove it, change
     * it and add it back, which keeps one entry per uid and moves the updated one to the end.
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
        // Entering the game marks the seat 1 and leaving marks it 2, both on the game layout and
        // in the saved status. The first seat holding the uid is used, owner seats before general
        // seats.
        GameStatusBean gameStatusBean;
        LogUtil.d("StateChange Party UpdatePlayerInStatus:{} {}", uid, isIn);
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
        // Playing (3) wins over ready (0), and neither gives 1. The first matching seat is updated
        // in both the layout and the saved status.
        GameStatusBean gameStatusBean;
        for (int i = 0; i < mainList.size(); i++) {
            UserInfo userInfo = mainList.get(i).getUserInfo();
            if (userInfo != null && uid == userInfo.getUid()) {
                gameStatusBean = getGameStatusBean(uid);
                gameStatusList.remove(gameStatusBean);
                gameStatusBean.setUid(uid);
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
        // The captain badge is set on the game layout and saved so that showSeatInfo can reapply
        // it.
        GameStatusBean gameStatusBean;
        for (int i = 0; i < mainList.size(); i++) {
            UserInfo userInfo = mainList.get(i).getUserInfo();

            if (userInfo != null && uid == userInfo.getUid()) {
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
        // A non-numeric count makes Integer.parseInt throw before either label changes.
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
        // Clears old game state and marks the change, so showFragment switches the existing
        // fragment to the new game. The game runs in auto mode when this account opened it.
        gameRest();
        maxCnt = gameInfo.getMaxCnt();
        tv_maxGameNum.setText("/" + maxCnt);
        long mgId = gameInfo.getMgId();
        isGameUpdate=true;
        startGame(mgId, gameInfo.getOpenUid() == ownerUid, gameInfo.getType());
    }

    @Override
    public void updateOtherRadarStatus(int rid, String streamId, boolean isRadar) {
        if (this.rid != rid) {
            return;
        }
        // A seat matches by stream id, and only the first match gets the new radar state, on both
        // layout copies.
        if (mainList != null) {
            for (int i = 0; i < mainList.size(); i++) {
                UserInfo info = mainList.get(i).getUserInfo();
                if (info != null && info.getStreamId().equals(streamId)) {
                    microPhoneOwnerList.get(i).updateRadarStatus(isRadar);
                    gameMicroPhoneOwnerList.get(i).updateRadarStatus(isRadar);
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
        // Uses the seat that isOnMicro records. Nothing changes when this user holds no seat.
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
        // Stops the radar on the seat whose stream was removed, searching owner seats before
        // general seats.
        LogUtil.e("goneRadar deleteStreamID:{}", deleteStreamID);
        if (mainList != null) {
            for (int i = 0; i < mainList.size(); i++) {
                UserInfo info = mainList.get(i).getUserInfo();
                if (info != null) {
                    LogUtil.e("goneRadar getStreamId:{}", info.getStreamId());
                    if (info.getStreamId().equals(deleteStreamID)) {
                        microPhoneOwnerList.get(i).radarStop();
                        gameMicroPhoneOwnerList.get(i).radarStop();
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
        // Same exit path as a kick: the service leaves the room and the activity closes.
        EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
        getActivity().finish();
    }

    /**
     * placement reads as two switches: 1 adds the intimate seat and 2 adds the general seats, so 3
     * shows both and 0 shows neither. Both layout copies follow. The owner seat sits on the
     * view_only circle when alone or with general seats, and the circle is cleared when the
     * intimate seat is shown. Other values leave the groups as they are.
     */
    private void settingLoverSeat(int placement) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_seat_owner.getLayoutParams();
        switch (placement) {
            case 0:
                layoutParams.circleConstraint = com.ixvirio.app.R.id.view_only;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.GONE);
                group_heart_rate_general.setVisibility(View.GONE);
                group_game_intimate.setVisibility(View.GONE);
                group_game_heart_rate_general.setVisibility(View.GONE);
                break;
            case 1:
                layoutParams.circleConstraint = -1;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.VISIBLE);
                group_heart_rate_general.setVisibility(View.GONE);
                group_game_intimate.setVisibility(View.VISIBLE);
                group_game_heart_rate_general.setVisibility(View.GONE);
                break;
            case 2:
                layoutParams.circleConstraint = com.ixvirio.app.R.id.view_only;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.GONE);
                group_heart_rate_general.setVisibility(View.VISIBLE);
                group_game_intimate.setVisibility(View.GONE);
                group_game_heart_rate_general.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutParams.circleConstraint = -1;
                iv_seat_owner.setLayoutParams(layoutParams);
                group_intimate_seat.setVisibility(View.VISIBLE);
                group_heart_rate_general.setVisibility(View.VISIBLE);
                group_game_intimate.setVisibility(View.VISIBLE);
                group_game_heart_rate_general.setVisibility(View.VISIBLE);
                break;
        }
        iv_seat_owner.setVisibility(View.VISIBLE);
    }

    @Override
    public void soundEffectAction(int rid, boolean isSoundEffectOpen) {
        if (this.rid != rid) {
            return;
        }
        // Opening also sets up the effect player in the adapter. Closing only hides the bar.
        if (!isSoundEffectOpen) {
            linearLayoutSounds.setVisibility(View.GONE);
        } else {
            linearLayoutSounds.setVisibility(View.VISIBLE);
            soundEffectAdapter.initZegoEffectSound();
        }
    }

    @Override
    public void chatDialogAction(int rid, int chatDialogStatus, boolean isChatDialogOpen) {
        if (this.rid != rid) {
            return;
        }
        // A status of 0 or less lets the chat dialog's open state decide the bar's visibility. A
        // positive status hides it.
        if (chatDialogStatus <= 0) {
            linearLayoutSounds.setVisibility(isChatDialogOpen ? View.VISIBLE : View.GONE);
            soundEffectAdapter.notifyDataSetChanged();
        } else {
            linearLayoutSounds.setVisibility(View.GONE);
        }
    }

    @Override
    public void soundAction(int rid, boolean isSoundOpen) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("soundAction {}", isSoundOpen);
        // Stores the state, mutes or unmutes the speaker through the service, and saves this rid
        // when muted (0 when unmuted) so onAttach can restore it next time.
        this.isSoundOpen = isSoundOpen;
        PartyRoomServiceEvent partyRoomServiceEvent = EventBus.postMain(PartyRoomServiceEvent.class);
        partyRoomServiceEvent.muteSpeaker(!isSoundOpen);
        if (this.isSoundOpen) {
            SPTools.getAppSP().put("sp_sound_room_rid", 0);
        } else {
            SPTools.getAppSP().put("sp_sound_room_rid", rid);
        }
    }

    @Override
    public void microPhoneAction(int rid, boolean isMicOpen) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("microPhoneAction {}", isMicOpen);
        // Also gates the pitch and score display in the music callbacks.
        this.isMicOpen = isMicOpen;
        PartyRoomServiceEvent partyRoomServiceEvent = EventBus.postMain(PartyRoomServiceEvent.class);
        partyRoomServiceEvent.muteMicrophone(!isMicOpen);
    }

    /**
     * Connection statuses 0, 1 and 2 select the three line images. Any other value leaves the
     * current image.
     */
    private void setHeartLineStatus(ImageView imageView, int emotionHeart) {
        switch (emotionHeart) {
            case 0:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_general_one);
                break;
            case 1:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_general_two);
                break;
            case 2:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_general_three);
                break;
        }
    }

    private void setOwnerHeartLineStatus(ImageView imageView, int emotionHeart) {
        switch (emotionHeart) {
            case 0:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_owner_one);
                break;
            case 1:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_owner_two);
                break;
            case 2:
                imageView.setImageResource(com.ixvirio.app.R.drawable.ic_party_heart_rate_owner_three);
                break;
        }
    }

    @Override
    public void showEffectSounds(PartyChatSoundEffectEntity partyChatSoundEffectEntity) {
        // An empty list is ignored. Spacing is added once on the first list and not resized for
        // later lists, and the chat fragment receives the same entity.
        if (partyChatSoundEffectEntity != null && partyChatSoundEffectEntity.getList().size() > 0) {
            soundList.clear();
            soundList.addAll(partyChatSoundEffectEntity.getList());
            if (soundEffectDecor == null) {
                soundEffectDecor = new RecyclerViewSpacesItemDecoration(getActivity(), soundList.size(), 12, 4);
                recyclerViewSounds.addItemDecoration(soundEffectDecor);
            }
            soundEffectAdapter.setPlaySvga(partyChatSoundEffectEntity.getPlay_svga());
            soundEffectAdapter.notifyDataSetChanged();
            if (null != chatFragment)
                chatFragment.setEffectSounds(partyChatSoundEffectEntity);
        }

    }

    @Override
    public void showExpressionFinish() {
        // Clears the seat expression state that playSvgaIcon set in the chat bar.
        if (null == chatFragment) return;
        chatFragment.showSeatExpression(false);
    }

    private void loadSvgaEnter() {
        // Draws the nickname into a bitmap that replaces the "VipPlayerName" image layer of the
        // entry animation. A malformed URL or a decode error drops that entry and moves to the
        // next, so one bad item does not block the queue.
        if (enterSvgaList.size() == 0) return;
        EnterSvgaBean bean = enterSvgaList.get(0);
        Bitmap bitmap = PartyCommon.createEnterNameBitmap(bean.getNickname());
        URL url = null;
        try {
            url = new URL(bean.getDynamic());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            enterSvgaList.remove(0);
            loadSvgaEnter();
            return;
        }
        new SVGAParser(getActivity()).decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                dynamicEntity.setDynamicImage(bitmap, "VipPlayerName");
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                svga_enter.setImageDrawable(drawable);
                svga_enter.startAnimation();
                svga_enter.setVisibility(View.VISIBLE);
                // If more entries wait, the one just started is stopped after one second. Its
                // finish callback then starts the next.
                if (enterSvgaList.size() > 1 && !handler.hasMessages(2)) {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }

            @Override
            public void onError() {
                enterSvgaList.remove(0);
                loadSvgaEnter();
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> files) {

            }
        });
    }

    private void startEnterAnim() {
        // Slides the first queued notice in over 800 ms. It is then held 500 ms when more are
        // waiting or 3500 ms when it is the last, before message 0 fades it out over 500 ms. A
        // lone notice therefore stays about 4.8 seconds.
        if (enterGeneralList.size() == 0) return;
        tv_enterName.setText(enterGeneralList.get(0));
        ll_enter_notice.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), com.ixvirio.app.R.anim.bottom_in);
        animation.setDuration(800);
        ll_enter_notice.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enterGeneralList.size() > 1) {
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessageDelayed(0, 3500);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Switches the screen to game mode: owner and admin get the select and end buttons, the normal
     * seats are hidden and the game's height ratio is looked up. The mg id must be a key of
     * ratioMap, since its value is unboxed into a float.
     */
    private void startGame(long mgId, boolean isMC, int mark) {
        isGameRoomModel = true;
        if (identity != 2) {
            tv_selectGame.setVisibility(View.VISIBLE);
            tv_gameOver.setVisibility(View.VISIBLE);
        }
        cl_microphone.setVisibility(View.GONE);
        ll_game_operate.setVisibility(View.VISIBLE);
        ll_game_model.setVisibility(View.VISIBLE);
        LogUtil.d("isAuto startGame:{} this.rid:{}", isMC, rid);
        float offset = PartyGameConstant.ratioMap.get(String.valueOf(mgId));
        showFragment(mgId, isMC, offset, mark);
    }

    @Override
    public void gameEndSuccess(int rid) {
        // Leaves game mode: resets game seats, hides the game controls, shows the normal seats
        // again and removes the game fragment.
        isGameRoomModel = false;
        gameRest();
        ll_game_operate.setVisibility(View.GONE);
        ll_game_model.setVisibility(View.GONE);
        cl_microphone.setVisibility(View.VISIBLE);
        removeFragment();
    }

    @Override
    public void showGameInfo(int rid, GameInfoEntity gameInfoEntity, int serviceType) {
        LogUtil.d("isAuto rid:{} this.rid:{}", rid, this.rid);
        if (this.rid != rid) {
            return;
        }
        // Also used when entering a room in game mode (roomModel 3). isAuto is true when this
        // account opened the game.
        gameRest();
        GameInfoEntity.GameInfo gameInfo = gameInfoEntity.getGameInfo();
        maxCnt = gameInfo.getMaxCnt();
        tv_maxGameNum.setText("/" + maxCnt);
        boolean isAuto = gameInfo.getOpenUid() == ownerUid;
        startGame(gameInfo.getMgId(), isAuto, gameInfo.getType());
    }

    private void showPermissionDialog() {
        // Granted permission goes straight to the guide. After a recorded refusal, the settings
        // prompt opens. Otherwise an explanation dialog is shown first, whose confirm triggers the
        // system request and whose cancel records a refusal.
        if (hasPermissionAudio()) {
            showScrollGuideDialog();
        } else {
            boolean permissionRefuse = SPTools.getAppSP().getBoolean("sp_audio_permission_refuse");
            if (permissionRefuse) {
                showPermissionDeniedDialog();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.hasCancelButton();
                dialog.setTitle("“示例应用”想访问您的麦克风");
                dialog.setMessage("为了您能正常使用语音与小伙伴交流玩耍，需要您开启麦克风");
                dialog.setConfirmText("好");
                dialog.setCancelText("不允许");
                dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        SPTools.getAppSP().put("sp_audio_permission_refuse", true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        requestPermissionAudio();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onPermissionAllowWithAudio() {
        // After the permission is granted, the swipe guide follows.
        super.onPermissionAllowWithAudio();
        showScrollGuideDialog();
    }

    private void showScrollGuideDialog() {
        // Shown at most once per install, using the full real screen width.
        if (SPTools.getAppSP().getBoolean("sp_scroll_guide_first", true)) {
            SPTools.getAppSP().put("sp_scroll_guide_first", false);
            int[] screenSize = DisplayHelper.getRealScreenSize(Utils.getApp());
            new XPopup.Builder(getActivity()).popupWidth(screenSize[0]).dismissOnTouchOutside(true).dismissOnBackPressed(true).hasShadowBg(false)
                    .asCustom(new ScrollGuideDialog(getActivity())).show();
        }
    }

    /**
     * Both buttons lead on to the swipe guide, and confirm also opens the app's system settings
     * page.
     */
    private void showPermissionDeniedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.hasCancelButton();
        dialog.setTitle("无法访问麦克风");
        dialog.setMessage("你没有开启麦克风，无法和小伙伴畅聊哦");
        dialog.setConfirmText("开启麦克风");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                showScrollGuideDialog();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                showScrollGuideDialog();
                PermissionJumpManagement.goToSetting(getActivity());
            }
        });
        dialog.show();
    }

    @Override
    public void onPermissionDeniedWithAudio() {
        // A denial is recorded so the next visit shows the settings prompt instead of the request.
        showScrollGuideDialog();
        SPTools.getAppSP().put("sp_audio_permission_refuse", true);
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithAudio() {
        showScrollGuideDialog();
        SPTools.getAppSP().put("sp_audio_permission_refuse", true);
    }

    private boolean hasPermissionAudio() {
        // Below API 23 permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void startMusic() {
        LogUtil.d("startMusic:postMain rid {}", rid);
        // Asks the music side for the running song. The answer comes back in
        // controlPlayActionByService.
        EventBus.postMain(PartyMusicSongEvent.class).getRunSongInfo(rid);
        if (null != chatFragment) chatFragment.updateMusicIsOpen(true);
    }

    private void stopMusic() {
        // Hides the floating music view, tells the chat bar music is off and posts music-closed
        // for this room.
        updateMusicFloating(false, false, "", "");
        if (null != chatFragment) chatFragment.updateMusicIsOpen(false);
        PartyMusicSongEvent event = EventBus.postMain(PartyMusicSongEvent.class);
        event.openMusicAction(rid, false);
    }

    /**
     * Clears game-specific badges on each game seat layout and forgets all saved game statuses.
     */
    private void gameRest() {
        for (int i = 0; i < gameMicroPhoneOwnerList.size(); i++) {
            MicrophoneLayout owner = gameMicroPhoneOwnerList.get(i);
            owner.emptyGame();
        }
        for (int i = 0; i < gameMicroPhoneNormalList.size(); i++) {
            MicrophoneLayout normal = gameMicroPhoneNormalList.get(i);
            normal.emptyGame();
        }
        gameStatusList.clear();
    }

    /**
     * Resets the floating view to its no-song state: half-transparent, not spinning, with the
     * placeholder title and no cover. The lyrics are hidden as well. isLeave also hides the
     * floating view.
     */
    private void closeMusicAnimation(boolean isLeave) {
        if (isLeave) rlMusicFloating.setVisibility(View.GONE);
        rlMusicAvatar.clearAnimation();
        rlMusicAvatar.setAlpha(0.5f);
        tv_musicSongName.setText("暂无歌曲");
        iv_musicAvatar.setImageDrawable(null);
        updateLyricView(false, true);
    }

    private void updateMusicAnimation(boolean isRun) {
        if (isRun) {
            // The rotation animation is created once and reused, with a linear interpolator for a
            // steady spin.
            if (null == musicRotateAnimation) {
                musicRotateAnimation = AnimationUtils.loadAnimation(Utils.getApp(), com.ixvirio.app.R.anim.anim_rotate);
                musicRotateAnimation.setInterpolator(new LinearInterpolator());
            }
            rlMusicAvatar.startAnimation(musicRotateAnimation);
        } else {
            rlMusicAvatar.clearAnimation();
        }
    }


    /**
     * Closed music hides everything. Open music with a song shows the cover and a marquee title
     * and spins while playing. Open music without a song shows the dimmed placeholder. Lyrics
     * appear only while playing and when the "sp_music_lyric" preference is on.
     */
    private void updateMusicFloating(boolean isOpenMusic, boolean isPlay, String userAvatar, String songName) {
        if (!isOpenMusic) {
            closeMusicAnimation(true);
            return;
        }
        rlMusicFloating.setVisibility(View.VISIBLE);
        if (!userAvatar.isEmpty() && !songName.isEmpty()) {
            rlMusicAvatar.setAlpha(1);
            GlideApp.with(getContext())
                    .load(new GlideUriBuilder(userAvatar).build())
                    .into(iv_musicAvatar);
            tv_musicSongName.setText(songName);
            // The marquee starts half a second later, and selecting and focusing the view is what
            // lets a marquee text view scroll.
            tv_musicSongName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_musicSongName.setSelected(true);
                    tv_musicSongName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    tv_musicSongName.requestFocus();
                    tv_musicSongName.onWindowFocusChanged(true);
                    tv_musicSongName.setFocusableInTouchMode(true);
                }
            }, 500L);
            updateMusicAnimation(isPlay);
            if (isPlay) {
                if (SPTools.getAppSP().getBoolean("sp_music_lyric", false)) {
                    if (mMusicPlayerMenu != null && mMusicPlayerMenu.getSongSwitch() != null) {
                        updateLyricView(true, mMusicPlayerMenu.getSongSwitch().isChecked());
                        EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, mMusicPlayerMenu.getSongSwitch().isChecked(), isOnMicro());
                    } else {
                        updateLyricView(true, true);
                        EventBus.postMain(PartyMusicSongEvent.class).updateLyricStatus(rid, true, true, isOnMicro());
                    }
                }
            }
        } else {
            closeMusicAnimation(false);
        }
    }

    private void updateLyricView(boolean isShowLyric, boolean isOn) {
        // Hiding resets the lyric switch. Showing draws lyrics only once a running song is known,
        // marking it as original when this account requested the song.
        if (!isShowLyric) {
            moveFrameLayoutMusic.setVisibility(View.GONE);
            mMusicPlayerMenu.setLyricSwitchView(isOn, false, true);
            return;
        }
        moveFrameLayoutMusic.setVisibility(View.VISIBLE);
        if (runSongInfoEntity != null && mMusicPlayerMenu != null) {
            boolean isOriginal = runSongInfoEntity.getUid() == AccountManager.getAccount().getUid();
            mMusicPlayerMenu.updateLyricView(isOriginal, isOnMicro(), true, isOn, runSongInfoEntity);
        }
    }

    @Override
    public void openMusicAction(int rid, boolean isPlay) {
        if (this.rid != rid) {
            return;
        }
        updateMusicFloating(isPlay, false, "", "");//action中不会返回播放信息，不更新播放状态
    }


    //-------------------------------------------------------音乐相关---------------------------------------------------------


    @Override
    public void updateLyricStatus(int rid, boolean show, boolean isOn, boolean openMic) {
        if (this.rid != rid)
            return;
        LogUtil.d("updateLyricStatus {}, {}, {}", show, isOn, openMic);
        updateLyricView(show, isOn);
    }

    @Override
    public void setLyricToView(int rid, ZGKTVLyric lyric, boolean isLock) {
        if (this.rid != rid)
            return;
        LogUtil.e("roomService: setLyricToView {}", isLock);
        if (mMusicPlayerMenu != null) {
            LogUtil.e("roomService: setLyricToView {}", isLock);
            mMusicPlayerMenu.setupLyric(lyric);
        }
    }

    @Override
    public void setStandardPitch(int rid, List<MusicPitch> originPitchList) {
        if (this.rid != rid)
            return;
        if (mMusicPlayerMenu != null) {
            mMusicPlayerMenu.setStandardPitch(originPitchList);
        }
    }

    @Override
    public void setCurrentPitch(int rid, int screenPitch) {
        if (this.rid != rid)
            return;
        if (mMusicPlayerMenu == null) return;
        // A muted or switched-off microphone shows zero pitch instead of the measured one.
        if (isMicOpen && !isForbidArg) {
            mMusicPlayerMenu.setCurrentPitch(screenPitch);
        } else {
            mMusicPlayerMenu.setCurrentPitch(0);
        }
    }

    @Override
    public void controlPlayActionByService(int rid, PartyMusicRunSongInfoEntity test) {
        if (this.rid != rid) {
            return;
        }
        LogUtil.d("startMusic:{}", AppTools.getGson().toJson(test));
        runSongInfoEntity = test;
        // A song id means a song is loaded, and is_play 0 is treated as playing. Without one, the
        // floating view shows its open but empty state.
        if (runSongInfoEntity != null && !TextUtils.isEmpty(runSongInfoEntity.getSong_id())) {
            updateMusicFloating(true, runSongInfoEntity.getIs_play() == 0, runSongInfoEntity.getUser_ava(), runSongInfoEntity.getSong_name());
        } else {
            updateMusicFloating(true, false, "", "");
        }
    }

    @Override
    public void musicPlayingProgress(int rid, long totalTime, long currentTime) {
        if (this.rid != rid)
            return;
        // Progress moves both the time label and the lyric line, and is skipped until the lyric
        // view exists.
        if (mMusicPlayerMenu != null && mMusicPlayerMenu.getLyricView() != null) {
            mMusicPlayerMenu.updateTime(currentTime, totalTime);
            mMusicPlayerMenu.getLyricView().setCurrentTimeMillis(currentTime);
        }
    }

    @Override
    public void updateLyricSwitchView(int rid, boolean isOriginal, boolean isClickOriginal) {
        if (this.rid != rid)
            return;
        LogUtil.d("updateLyricSwitchView isOriginal {}, isAction {}", isOriginal, isClickOriginal);
        if (mMusicPlayerMenu != null) {
            mMusicPlayerMenu.setLyricSwitchView(isOriginal, isClickOriginal, isOnMicro());
        }
    }

    @Override
    public void addLyricScore(int rid, int score) {
        // A score is shown only while this user's microphone is on and not muted. No rid check is
        // made here.
        if (mMusicPlayerMenu == null) return;
        if (isMicOpen && !isForbidArg) {
            mMusicPlayerMenu.setLyricScore(score);
        }
    }


    //-------------------------------------------------------房主离开---------------------------------------------------------
    //房主在线
    private void roomOwnerOnline() {
        // Hides the offline panel, makes the normal seat images clickable again, tells the chat
        // bar and restarts audio in line with the seat state.
        rl_offline.setVisibility(View.GONE);
        for (int i = 0; i < imgOwnerList.size(); i++) {
            imgOwnerList.get(i).setClickable(true);
        }
        for (int i = 0; i < imgGeneralList.size(); i++) {
            imgGeneralList.get(i).setClickable(true);
        }
        chatFragment.roomOwnerEnter();
        pullAndPushStream();//拉流推流

    }

    //房主离开
    private void roomOwnerOffline() {
        // Shows the offline panel with suggested rooms, makes the normal seat images unclickable,
        // resets each heart line to its empty image, requests page 1 of the default tab and leaves
        // game mode.
        chatFragment.roomOwnerLeave();
        rl_offline.setVisibility(View.VISIBLE);
        for (int i = 0; i < imgOwnerList.size(); i++) {
            imgOwnerList.get(i).setClickable(false);
        }
        for (int i = 0; i < imgGeneralList.size(); i++) {
            imgGeneralList.get(i).setClickable(false);
        }
        //恢复为空麦状态
        setOwnerHeartLineStatus(iv_heart_rate_owner, 0);
        setOwnerHeartLineStatus(iv_game_heart_rate_owner, 0);
        for (int i = 0; i < heartLineNormalList.size(); i++) {
            setHeartLineStatus(heartLineNormalList.get(i), 0);
        }
        for (int i = 0; i < gameHeartLineNormalList.size(); i++) {
            setHeartLineStatus(gameHeartLineNormalList.get(i), 0);
        }
        PartyRoomListPresenter partyRoomListPresenter = new PartyRoomListPresenter();
        partyRoomListPresenter.setView(this);
        partyRoomListPresenter.getRoomList(null, PartyCommon.getRoomConfig().getDefaultTabId(), 1);
        gameEndSuccess(this.rid);
    }

    @Override
    public void showRoomList(RoomListInfoEntity roomListBean) {
        if (null == roomListBean || null == roomListBean.getList()) {
            return;
        }
        // Keeps at most the first three rooms. For example, a list of five gives rooms 0 to 2, and
        // a list of two gives both.
        List list = roomListBean.getList();
        List listBean = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (list.size() > i) {
                listBean.add(list.get(i));
            }
        }
        ownerOfflineAdapter.setNewData(listBean);
    }

//-------------------------------------------------------房主离开---------------------------------------------------------

    /**
     * 获取最近联系人，添加到最近
     */
    private void getLatelyFriendList() {
        // Loads contacts off the main thread and handles them on it. Contacts in operator groups
        // and the account's partner are skipped, and pinned contacts go to the front. Collection
        // stops at 15 contacts; for example, 20 eligible contacts give the first 15.
        latelyFriendList.clear();
        mFriendRepository.getAllTypeContactList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<WCContactModel>>() {
                    @Override
                    public void onNext(List<WCContactModel> wcContactModels) {
                        super.onNext(wcContactModels);
                        LogUtil.d("getLatelyFriendList 好友列表数据：{}", wcContactModels.toString());
                        if (null != wcContactModels && wcContactModels.size() > 0) {
                            for (int i = 0; i < wcContactModels.size(); i++) {
                                if (latelyFriendList.size() >= 15) {
                                    break;
                                }
                                WCContactModel model = wcContactModels.get(i);
                                if (GroupUtils.groupUserIsOperator(model.getGroupId())
                                        || model.getUid() == AccountManager.getAccount().getCoupleInfo().getLoverUid()) {
                                    continue;
                                }
                                if (model.isTop()) {
                                    latelyFriendList.add(0, model);
                                } else {
                                    latelyFriendList.add(model);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("getLatelyFriendList 好友列表数据错误信息：{}", e.getMessage());
                    }
                });
    }

    @Override
    public void normalUserBan() {
        // A ban pushed for this user ends the visit like a kick.
        EventBus.postMain(PartyRoomServiceEvent.class).leaveRoom();
        getActivity().finish();
    }


    private void loadBackground(String url) {
        // Caches the original data and keeps the current background as placeholder while loading,
        // so the old image stays until the new one is ready. submit with the listener is what sets
        // the image on success, and a failure leaves the previous background.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        GlideApp.with(getActivity())
                .load(url)
                .addListener(new SimpleLoadingListener<Drawable>() {
                    @Override
                    public void onLoadingStarted() {
                        super.onLoadingStarted();

                    }

                    @Override
                    public void onLoadingFailed(Exception e) {
                        super.onLoadingFailed(e);

                    }

                    @Override
                    public void onLoadingComplete(Drawable resource) {
                        super.onLoadingComplete(resource);
                        iv_background.setImageDrawable(resource);
                    }
                })
                .defaultOptions(url)
                .apply(requestOptions)
                .dontAnimate()
                .placeholder(iv_background.getDrawable())
                .override(1080, 1920)
                .submit();
    }

    /**
     * These music and room callbacks need no change on this screen.
     */
    @Override
    public void songsUpdate() {

    }

    @Override
    public void currSongUpdate(boolean isOpen) {

    }

    @Override
    public void ownerLeave() {

    }

    @Override
    public void userCheckPast() {

    }

    @Override
    public void showEnterCheckResult(boolean success, boolean visibility) {

    }


    @Override
    public void showSingleUserList(PartySingleListEntity partySingleUserListBean) {

    }

    @Override
    public void showGameList(PartyGameListEntity partyGameListBean) {

    }

    /**
     * The remaining chat, game, ban and music callbacks are left empty, since this screen takes no
     * action on them.
     */
    @Override
    public void getPreviousScore() {

    }

    @Override
    public void showPlusTools(PartyChatPlusToolsEntity partyChatPlusToolsEntity) {

    }

    @Override
    public void showMicroExpression(PartyChatExpressionEntity partyChatExpressionEntity) {

    }

    @Override
    public void pointSongSuccess(PartyMusicSongsEntity.SongsList song) {

    }


    @Override
    public void updatePlayVolume(int volume) {

    }

    @Override
    public void ban(BanEntity entity) {

    }

    @Override
    public void gameStartSuccess(GameInfoEntity gameInfo) {

    }

    @Override
    public void getRunSongInfo(int rid) {

    }

    @Override
    public void getMusicProgress() {

    }
}
