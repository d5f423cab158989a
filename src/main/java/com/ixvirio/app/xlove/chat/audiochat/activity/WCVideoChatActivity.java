/*
 * Drives the one-to-one video call screen for both sides of a call: the caller, flagged by the
 * launch intent, places the call through the audio chat repository and plays a looping ring, while
 * the callee starts the call service at once. The screen and the service talk through app-local
 * broadcasts: the screen sends camera, switch and hangup actions, and its receiver reacts to
 * timer, camera, tip, network and end-of-call actions. Room, stream and peer data and both
 * TextureViews are shared through static ConsOfAudio fields. A mini-game flow adds invites, a
 * status view and a game fragment that borrows the texture views, and delayed Handler messages
 * hide panels.
 */
package com.ixvirio.app.xlove.chat.audiochat.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.base.BaseActivity;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.entity.GameAnswerEntity;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.entity.GameLogoutEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.event.GameEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.ScreenUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVideoIllegalEvent;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatApi;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRemoteDataSource;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRepository;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVideoChatService;
import com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatStatusEnum;
import com.ixvirio.app.xlove.chat.event.PayEvent;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.supei.entity.CreateRoomEntity;
import com.ixvirio.app.xlove.supei.entity.EnterRoomEntity;
import com.ixvirio.app.xlove.supei.entity.GameListEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;
import com.ixvirio.app.xlove.supei.event.VideoQuickMatchEvent;
import com.ixvirio.app.xlove.supei.event.VideoStatusEvent;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.Count2TimeHs;
import com.ixvirio.app.xlove.supei.utils.MarqueeView;
import com.ixvirio.app.xlove.supei.view.GameDialog;
import com.ixvirio.app.xlove.supei.view.GameFragment;
import com.ixvirio.app.xlove.supei.view.GameInviteDialog;
import com.ixvirio.app.xlove.supei.view.GameStatusView;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.dialog.RechargeNewDialog;
import com.ixvirio.app.xlove.view.dialog.WarningDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with EventBus in onCreate so the pay, illegal-content, quick-match and game listener
 * methods below receive posts, and unregisters in onDestroy.
 */
public class WCVideoChatActivity extends BaseActivity implements View.OnClickListener, PayEvent, AudioVideoIllegalEvent, VideoQuickMatchEvent, CompoundButton.OnCheckedChangeListener, GameEvent {
    private static final String TAG = "1v1视频聊天:";
    private RelativeLayout rootView;

    private FrameLayout textureview_me;

    private TextureView textureview_me_child;

    private FrameLayout textureview_other;

    private TextureView textureview_other_child;

    private ImageView iv_video_change_camera;

    private RelativeLayout rl_gaussian_blur;

    /**
     * True on the caller side. It is read once in initView and decides which layout parts start
     * visible, whether the ring plays and when the service starts.
     */
    private boolean isSender;

    private ImageView iv_gaussian_blur;

    private ImageView iv_connect_other_avar;

    private ImageView iv_connect_hangup;

    private ImageView iv_success_off;

    private ImageView iv_success_change_camera;

    private TextView tv_change_camera;

    private TextView tv_nickname;

    private TextView tv_time;

    private Group group_connect;

    private TextView tv_my_camera_close;

    private TextView tv_other_camera_close;

    private TextView tv_connect_status;

    private CheckBox cb_camera;

    private MarqueeView tv_top_tips;

    private MarqueeView tv_top_tips_2;

    private LinearLayoutCompat ll_sex_age_info;

    private TextView tv_age;

    private ImageView iv_sex;

    /**
     * Latches after the first VIDEO_UPDATE_TOP_TIPS broadcast, so later ones cannot reset the
     * marquee content.
     */
    private boolean isTopTipsSet = false;

    /**
     * Caller side only. It is set on the first VIDEO_OTHERCAMERA_OPEN so the top tips and bottom
     * panel are revealed, and their hide timers queued, just once.
     */
    private boolean hasMaleShowedSuccessPart = false;

    private ConstraintLayout cstl_success_bottom;

    private ConstraintLayout cstl_root;

    /**
     * Serves the play-together button status, the peer limit check, the game list, room creation
     * and entering a room.
     */
    private WCQuickMatchRepository wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));

    /**
     * Value put under the "action" extra of the result intent by callInterruputFromLoading.
     */
    private int SHOW_CALL_INTERRUTER_DIALOG = 1;
    private int SHOW_VIDEO_ILLEGAL_DIALOG = 2;

    private BasePopupView loadingDialog;
    private GameListEntity gameListEntity;

    private BasePopupView gamePop, invitePop;
    /**
     * The pill for a pending or running game, or null when none is shown. Several callbacks remove
     * it from rootView and null this field.
     */
    private GameStatusView gameStatusView;
    /**
     * Created when a game starts, either through an invite accepted here or an answer from the
     * peer. removeFragment nulls it, and showFragment, hideFragment and removeFragment do nothing
     * while it is null.
     */
    private GameFragment gameFragment;
    private ImageView iv_playTogether;
    private TextView tv_playTogether;


    /**
     * Peer user id parsed from the launch intent on the caller side; it stays 0 on the callee
     * side. initGiftModel reads it, so it must be set before that call.
     */
    private int otherId = 0;
    //对方昵称（礼物弹窗用）
    private String nickname;
    //对方头像
    private String headIconUri;

    /**
     * True once a game is accepted or running, and false while only an invite is waiting. The
     * play-together button reopens the fragment when this is true and shows a waiting toast when a
     * status view exists but this is false.
     */
    private boolean isGaming = false;
    /**
     * Camera-off flags for each side. They are passed into GameFragment.newInstance and read by
     * showFragment to decide which texture view to detach.
     */
    private boolean isCloseOtherVideo = false;
    private boolean isCloseMyVideo = false;

    //礼物控制器
    private GiftDialogBean dialogBean;
    private GiftView giftView;
    private ImageView iv_success_gift;
    /**
     * Kept so showCallInterruptedDialog can skip building a second dialog while one is already
     * showing.
     */
    ConfirmDialog callInterruptedDialog;

    private TextView tv_abnormal_tips;

    /**
     * Registered in initView. destroyBroadCastReceiver unregisters it and nulls the field, so a
     * second teardown does not call unregisterReceiver again, which would throw
     * IllegalArgumentException.
     */
    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;

    WCAudioChatRepository mWCAudioChatRepository;

    /**
     * Created lazily by playRinging. stopRinging releases and nulls it only while it is playing.
     */
    private MediaPlayer mMediaPlayer;

    private BasePopupView xPopupRecharge;
    private BasePopupView mWarningDialog;

    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * may touch views. arg1 picks the job: 1 hides the bottom control panel, 2 hides and stops the
     * first marquee, 3 does the same for the second. Queued messages are never removed, so each
     * fires on schedule even if its panel was shown again in between.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if(msg.arg1 == 1){
                cstl_success_bottom.setVisibility(View.GONE);
            }else if(msg.arg1 == 2){
                tv_top_tips.setVisibility(View.GONE);
                tv_top_tips.stopRoll();
            }else if(msg.arg1 == 3){
                tv_top_tips_2.setVisibility(View.GONE);
                tv_top_tips_2.stopRoll();
            }
        }
    };

    /**
     * The text is set on the inflated custom view because setView replaces the default view that
     * makeText filled, and the gravity puts the toast in the screen center.
     */
    private void showCenterToast(String content) {
        View viewToast = LayoutInflater.from(this).inflate(R.layout.view_toast_not_minized, null);
        TextView tv_toast = viewToast.findViewById(R.id.tv_toast);
        tv_toast.setText(content);
        Toast toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(viewToast);
        toast.show();
    }


    /**
     * EventBus registration comes before initView, which may place the call or start the service.
     * getCoinList prefetches the recharge options that showRechargeDialog later hands to the
     * dialog.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wcchat_video);
        LogUtil.e("1v1视频聊天:onCreate");
        EventBus.register(this);
        resetStatusBar();
        initView();
        getCoinList();
    }

    /**
     * Forwards the activity lifecycle to the gift view built in initGiftModel; onStop below does
     * the same.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != giftView) {
            giftView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != giftView) {
            giftView.onStop();
        }
    }

    private void initView() {
        // The caller flag comes from the video station of the intent, while the caller's peer data
        // below is read from the voice station of the same intent.
        isSender = Router.Wucai.getWCVideoChatActivityStation(getIntent()).getIsSender();

        cstl_root = findViewById(R.id.cstl_root);

        rootView = findViewById(R.id.rootView);

        textureview_me = findViewById(R.id.textureview_me);
        textureview_me_child = findViewById(R.id.textureview_me_child);

        textureview_other = findViewById(R.id.textureview_other);
        iv_success_gift = findViewById(R.id.iv_success_gift);
        textureview_other_child = findViewById(R.id.textureview_other_child);

        // Publishes both texture views through static fields. resetTextureView reads them back to
        // re-attach them after a game.
        ConsOfAudio.myTextureView = textureview_me_child;
        ConsOfAudio.otherTextureView = textureview_other_child;

        iv_video_change_camera = findViewById(R.id.iv_video_change_camera);

        rl_gaussian_blur = findViewById(R.id.rl_gaussian_blur);
        iv_gaussian_blur = findViewById(R.id.iv_gaussian_blur);

        iv_connect_other_avar = findViewById(R.id.iv_connect_other_avar);

        tv_nickname = findViewById(R.id.tv_nickname);
        tv_time = findViewById(R.id.tv_time);

        group_connect = findViewById(R.id.group_connect);

        tv_my_camera_close = findViewById(R.id.tv_my_camera_close);
        tv_other_camera_close = findViewById(R.id.tv_other_camera_close);

        tv_connect_status = findViewById(R.id.tv_connect_status);

        tv_top_tips = findViewById(R.id.tv_top_tips);
        tv_top_tips_2 = findViewById(R.id.tv_top_tips_2);

        tv_abnormal_tips = findViewById(R.id.tv_abnormal_tips);

        cb_camera = findViewById(R.id.cb_camera);

        iv_connect_hangup = findViewById(R.id.iv_connect_hangup);
        iv_success_off = findViewById(R.id.iv_success_off);

        ll_sex_age_info = findViewById(R.id.ll_sex_age_info);
        iv_sex = findViewById(R.id.iv_sex);

        iv_success_change_camera = findViewById(R.id.iv_success_change_camera);
        tv_change_camera = findViewById(R.id.tv_change_camera);
        iv_playTogether = findViewById(R.id.iv_playTogether);
        tv_playTogether = findViewById(R.id.tv_playTogether);

        tv_age = findViewById(R.id.tv_age);

        iv_sex.setBackgroundResource(WCProfileDataHelper.isMale() ? R.drawable.wc_ic_my_heartbeat_me_do_boy : R.drawable.icon_sex_female);

        cstl_success_bottom = findViewById(R.id.cstl_success_bottom);

        // Registered before the call is placed or the service is started below, so service
        // broadcasts have a receiver from the start.
        registCustomAudioBroadcast();

        // The caller starts on the connecting view, with the blurred background and connect group
        // showing and the peer video hidden. The callee starts on the in-call view, with the
        // bottom controls and top tips showing.
        rl_gaussian_blur.setVisibility(isSender ? View.VISIBLE : View.GONE);
        group_connect.setVisibility(isSender ? View.VISIBLE : View.GONE);
        cstl_success_bottom.setVisibility(isSender ? View.GONE : View.VISIBLE);
        tv_top_tips.setVisibility(isSender ? View.GONE : View.VISIBLE);

        textureview_me.setVisibility(View.VISIBLE);
        textureview_other.setVisibility(isSender ? View.GONE : View.VISIBLE);

        // The blurred background needs ConsOfAudio.mUserInfoEntity with a non-empty avatar;
        // otherwise the image view keeps whatever the layout gives it.
        if (ConsOfAudio.mUserInfoEntity != null && !TextUtils.isEmpty(ConsOfAudio.mUserInfoEntity.avatar)) {
            gaosimohu(ConsOfAudio.mUserInfoEntity.avatar);//背景高斯模糊
        }

        // Caller: Integer.parseInt throws NumberFormatException if the id extra is not a number.
        // The ring starts before the call request, so it plays while the reply is awaited.
        if (isSender) {
            nickname = Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getTaNickname();
            otherId = Integer.parseInt(Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getTaId());
            headIconUri = Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getTaAvatar();

            playRinging(this);
            postVideoCall();
        } else {
            // Callee: the service starts now with isSender false, and the panels shown above get
            // their hide timers, 10 s for the bottom panel and 60 s for the top tips.
            LogUtil.e("被叫");
            initService(false);
            showHeadIcon();
            initTopTipsContent();
            delayTopTipsDismiss();
            delayBottomGroupDismiss();

            nickname = ConsOfAudio.nick_name;
        }


        cstl_root.setOnClickListener(this);
        iv_success_change_camera.setOnClickListener(this);
        iv_success_gift.setOnClickListener(this);
        textureview_me.setOnClickListener(this);
        iv_playTogether.setOnClickListener(this);
        tv_my_camera_close.setOnClickListener(this);
        textureview_other.setOnClickListener(this);
        rl_gaussian_blur.setOnClickListener(this);
        iv_connect_hangup.setOnClickListener(this);
        iv_success_off.setOnClickListener(this);
        iv_video_change_camera.setOnClickListener(this);
        cb_camera.setOnCheckedChangeListener(this);

        //init gift model
        initGiftModel();

        // Runs after the listeners and gift model are set. Its reply either hides the
        // play-together button or silently prefetches the game list.
        isShowPlayTogether();
    }

    /**
     * Must run after otherId and nickname are set in initView, since the bean captures them.
     * Integer.parseInt(String.valueOf(otherId)) returns otherId unchanged, so the callee passes
     * room id 0. The avatar is ConsOfAudio.avar as it stands when this runs.
     */
    private void initGiftModel() {
        giftView = new GiftView(this);
        giftView.setGiftViewType(GiftView.TYPE_PARTY_ROOM);
        int roomID;
        roomID = Integer.parseInt(String.valueOf(otherId));
        dialogBean = new GiftDialogBean(0, 5, roomID, ConsOfAudio.avar, nickname);
    }

    /**
     * Checked means camera off: the own preview is hidden, the closed label shown, the button text
     * flipped, and the service told by broadcast. The unchecked branch mirrors each step.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        if (buttonView.getId() == R.id.cb_camera) {
            if (isChecked) {
                //关闭摄像头
                tv_my_camera_close.setVisibility(View.VISIBLE);
                textureview_me.setVisibility(View.GONE);
                cb_camera.setText("开启摄像头");
                isCloseMyVideo = true;
                sendCustomBroadcast("VIDEO_CLOSE_CAMERA");
            } else {
                //开启摄像头
                tv_my_camera_close.setVisibility(View.GONE);
                textureview_me.setVisibility(View.VISIBLE);
                cb_camera.setText("关闭摄像头");
                isCloseMyVideo = false;
                sendCustomBroadcast("VIDEO_OPEN_CAMERA");

            }
        }
    }

    /**
     * Queues handler job 1, which hides the bottom panel after 10 * 1000 ms. delayTopTipsDismiss
     * and delaySecondTopTipsDismiss below queue jobs 2 and 3 after 60 s.
     */
    private void delayBottomGroupDismiss() {
        Message message = Message.obtain();
        message.arg1 = 1;
        handler.sendMessageDelayed(message, 10 * 1000);//底部按钮区10s后隐藏

    }

    private void delayTopTipsDismiss() {
        Message message = Message.obtain();
        message.arg1 = 2;
        handler.sendMessageDelayed(message, 60 * 1000);//顶部tips 60s后隐藏

    }

    private void delaySecondTopTipsDismiss() {
        Message message = Message.obtain();
        message.arg1 = 3;
        handler.sendMessageDelayed(message, 60 * 1000);//第二条顶部tips 60s后隐藏

    }


    /**
     * Sets dark status bar icons, then sizes the spacer view to the status bar height so content
     * starts below the bar. A height of 0 collapses the spacer.
     */
    private void resetStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        int statusBarHeight = getStatusBarHeight(this);
        LogUtil.e("状态栏高度:" + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View myStatusBarHeightView = findViewById(R.id.myStatusBarHeightView);
            ViewGroup.LayoutParams layoutParams = myStatusBarHeightView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            myStatusBarHeightView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is missing, and
        // then 0 is returned.
        int result = 0;
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");// 获得状态栏高度的资源id
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Creates the receiver once but registers it on every call; initView calls it once.
     * OVO_VIDEO_ACCEPT, OVO_VIDEO_KILL, OVO_VIDEO_HANGUP and the two
     * com.xlove.app.recharge_tip_show actions have no case in onReceive and fall to default.
     */
    private void registCustomAudioBroadcast() {
        if (customAudioBroadCastReceiver == null) {
            customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
        }
        LogUtil.e("1v1视频聊天::registCustomAudioBroadcast");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OVO_VIDEO_UPDATE_TIME");//房间中计时
        intentFilter.addAction("VIDEO_OTHERCAMERA_OPEN");//对方打开摄像头
        intentFilter.addAction("VIDEO_OTHERCAMERA_CLOSE");//对方关闭了摄像头
        intentFilter.addAction("VIDEO_UPDATE_TOP_TIPS");//更新顶部提示
        intentFilter.addAction("OVO_CALL_INTERRUPTED");//通话中断
        intentFilter.addAction("com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT");//连接超时挂断
        intentFilter.addAction("com.xlove.app.recharge_tip_show1");
        intentFilter.addAction("com.xlove.app.recharge_tip_show2");
        //通话连接质量不佳
        intentFilter.addAction("com.xlove.app.bad_ping");
        //通话中网络质量不佳
        intentFilter.addAction("com.xlove.app.bad_network_me");
        intentFilter.addAction("com.xlove.app.bad_network_other");

        //清除网络质量不佳的提示
        intentFilter.addAction("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");


        intentFilter.addAction("OVO_VIDEO_ACCEPT");
        intentFilter.addAction("OVO_VIDEO_KILL");
        intentFilter.addAction("OVO_VIDEO_HANGUP");
        intentFilter.addAction("OVO_VIDEO_SENDER_TIPS");//顶部提示
        intentFilter.addAction("OVO_VIDEO_SHOW_SUCCESS_LAYOUT");//显示接通后的布局
        intentFilter.addAction("OVO_VIDEO_TA_HUANGUP");//对方挂断
        intentFilter.addAction("OVO_VIDEO_TA_REFUSE");//对方拒绝
        intentFilter.addAction("com.xlove.app.gold_not_enough");//金币不足
        intentFilter.addAction("OVO_VIDEO_TIMEOUT");//拨打超时
        intentFilter.addAction("OVO_CYCLECALL_FAIL");//循环拨打失败
        intentFilter.addAction("OVO_VOICE_RECHARGE_TIP_SHOW1");// 充值提示1
        intentFilter.addAction("OVO_VOICE_RECHARGE_TIP_SHOW2");// 充值提示2
        // On API 33 and up the receiver is registered as not exported, so other apps cannot
        // deliver to it. sendCustomBroadcast sets this app's package, so the screen's own actions
        // still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(customAudioBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(customAudioBroadCastReceiver, intentFilter);
        }
    }


    /**
     * 初始化顶部提示信息
     */
    private void initTopTipsContent() {
        // The marquee speed is 1.3 on the caller side and 1.4 on the callee side, and the text is
        // ConsOfAudio.OVO_VIDEO_TIPS_TEXT. The OVO_VIDEO_SENDER_TIPS broadcast also runs this.
        if (tv_top_tips != null) {
            tv_top_tips.setTextSpeed(isSender ? 1.3f : 1.4f);
            tv_top_tips.setContent(ConsOfAudio.OVO_VIDEO_TIPS_TEXT);
            tv_top_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early while a dialog is showing, so repeated OVO_CALL_INTERRUPTED broadcasts give
     * one dialog. Confirm runs the shared teardown before finish. onDestroy repeats that teardown,
     * which does nothing the second time because each step nulls its field.
     */
    private void showCallInterruptedDialog() {
        if (callInterruptedDialog != null && callInterruptedDialog.isShowing()) {
            return;
        }
        callInterruptedDialog = new ConfirmDialog(this);
        callInterruptedDialog.setConfirmTextColor(
                Utils.getApp().getResources().getColor(R.color.color_confirm_dialog_new)
        );
        callInterruptedDialog.setTitle("通话中断");
        callInterruptedDialog.setMessage("双方连接超时");
        callInterruptedDialog.setConfirmText("确定");
        callInterruptedDialog.setCanceledOnTouchOutside(false);
        callInterruptedDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                callInterruptedDialog.dismiss();
                destroyCurrentActivityUsed();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        if (!isFinishing()) {
            callInterruptedDialog.show();
        }
    }

    /**
     * 高斯模糊背景操作
     */
    private void gaosimohu(final String url) {
        // BlurTransformation(1, 40) means radius 1 and sampling 40, so the image is shrunk heavily
        // before blurring, and the request is sized to the screen height on both sides. The load
        // is skipped for a finishing or destroyed activity, since Glide.with rejects a destroyed
        // one.
        if (TextUtils.isEmpty(url)) {
            return;

        }
        int screenHeight = ScreenUtils.getScreenHeight();
        if (!isDestroy(this)) {
            LogUtil.e("我的头像地址:" + url);
            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(1, 40)))
                    .placeholder(com.ixvirio.app.R.drawable.avatar_loading)
                    .error(com.ixvirio.app.R.drawable.avatar_loading)
                    .override(screenHeight, screenHeight)
                    .into(iv_gaussian_blur);
        }
    }

    /**
     * Builds the repository lazily on first use and reuses it for later calls.
     */
    private void initWcAudioRepository() {
        if (mWCAudioChatRepository == null) {
            mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
        }
    }

    /**
     * Caller only. A response with status 0 marks the call CALLING. Any other status kills the
     * service, which was just started, and closes the screen. Every BizException closes the
     * screen. Other error types also stop the ring and close the screen.
     */
    private void postVideoCall() {
        LogUtil.e("调用了方法:postVideoCall");
        initWcAudioRepository();
        mWCAudioChatRepository.postVideoCall(otherId, new DefaultSubscriber<VoiceCallEntity>() {
            @Override
            public void onNext(VoiceCallEntity voiceCallEntity) {
                super.onNext(voiceCallEntity);
                LogUtil.e("postVideoCall返回" + voiceCallEntity.toString());
                // setPushData must run first, because showHeadIcon reads the ConsOfAudio.avar it
                // writes. The caller's service starts only after this reply arrives.
                if (voiceCallEntity != null) {
                    setPushData(voiceCallEntity);
                    //拨打成功
                    showHeadIcon();
                    initService(true);
                    stopRinging();
                    // Status 0 leaves the screen ringing-free and waiting for service broadcasts
                    // such as OVO_VIDEO_SHOW_SUCCESS_LAYOUT or OVO_VIDEO_TA_REFUSE.
                    if (voiceCallEntity.status == 0) {
                        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CALLING;
                    } else {
                        sendCustomBroadcast("OVO_VIDEO_KILL");//关闭服务和activity
                        stopRinging();
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The business-error branches differ only in the toast. Codes 760302 and 760403
                // share one message, 760305 and 760308 share another, and any other code shows the
                // server's message centered. Each branch broadcasts OVO_VOICE_KILL, stops the ring
                // and finishes.
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    if (bizErrorData.getCode() == 760302 || bizErrorData.getCode() == 760403) {
                        ToastUtils.showShort("金币不足");
                        sendCustomBroadcast("OVO_VOICE_KILL");//关闭服务和activity
                        stopRinging();
                        finish();

                    } else if (bizErrorData.getCode() == 760305 || bizErrorData.getCode() == 760308) {
                        ToastUtils.showShort("暂时无法发起通话");
                        sendCustomBroadcast("OVO_VOICE_KILL");//关闭服务和activity
                        stopRinging();
                        finish();
                    } else {
                        showCenterToast(bizErrorData.getMessage());
                        sendCustomBroadcast("OVO_VOICE_KILL");//关闭服务和activity
                        stopRinging();
                        finish();
                    }
                } else {
                    // Errors that are not BizException stop the ring and finish without sending a
                    // broadcast.
                    stopRinging();
                    finish();
                }
            }
        });

    }


    /**
     * The parameter shadows the field, so the caller passes true explicitly after its request
     * succeeds and the callee passes false from initView.
     */
    private void initService(boolean isSender) {
        Intent intentService = new Intent(this, WCVideoChatService.class);
        intentService.putExtra("isSender", isSender);
        startService(intentService);
    }


    /**
     * isRingPlaying stays true once set, so only the first call on the caller side starts the
     * ring. seekTo(0) with looping makes it replay from the start until stopRinging.
     */
    public void playRinging(Context context) {
        if (isSender && !isRingPlaying)//只有拨出方播放等待音
        {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(context, R.raw.ring_1v1);
            }
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.seekTo(0);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
            }
            isRingPlaying = true;
        }

    }

    boolean isRingPlaying = false;

    /**
     * Once the player is released and nulled, repeated calls do nothing. A player that exists but
     * is not playing is left as it is.
     */
    public void stopRinging() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * Copies the call reply into static ConsOfAudio fields: room, stream ids, peer id and peer
     * profile. The timing fields are overwritten only when config is present, so a null config
     * keeps earlier values. The labels change only for non-null values.
     */
    private void setPushData(VoiceCallEntity voiceCallEntity) {
        if (voiceCallEntity != null) {
            ConsOfAudio.roomId = voiceCallEntity.room_id;
            ConsOfAudio.publish_stream_id = voiceCallEntity.push_stream;
            ConsOfAudio.playing_stream_id = voiceCallEntity.pull_stream;
            ConsOfAudio.other_id = voiceCallEntity.user_id;
            ConsOfAudio.avar = voiceCallEntity.person_info.avatar;
            ConsOfAudio.nick_name = voiceCallEntity.person_info.nickname;
            ConsOfAudio.age = voiceCallEntity.person_info.age;
            if (voiceCallEntity.config != null) {
                ConsOfAudio.call_interval = voiceCallEntity.config.call_interval;
                ConsOfAudio.sync_interval = voiceCallEntity.config.sync_interval;
                ConsOfAudio.logic_check_interval = voiceCallEntity.config.logic_check_interval;
                ConsOfAudio.call_timeout = voiceCallEntity.config.call_timeout;
                ConsOfAudio.connect_timeout = voiceCallEntity.config.connect_timeout;
                ConsOfAudio.net_tips_time = voiceCallEntity.config.net_tips_time;
            }
        }
        if (tv_nickname != null) {
            if (ConsOfAudio.nick_name != null) {
                tv_nickname.setText(ConsOfAudio.nick_name);
            }
        }
        if (tv_age != null) {
            if (ConsOfAudio.age != null) {
                tv_age.setText(ConsOfAudio.age);
            }
        }

    }


    /**
     * tv_abnormal_tips also carries network-quality messages, so a network tip that is showing at
     * payment time is hidden too.
     */
    @Override
    public void paySuccess() {
        showCenterToast("充值成功");
        if (xPopupRecharge != null && xPopupRecharge.isShow()) {
            xPopupRecharge.dismiss();
        }
        tv_abnormal_tips.setVisibility(View.GONE);


    }

    @Override
    public void payFail() {

    }

    @Override
    public void payCancel() {

    }


    @Override
    public void onVideoQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity) {

    }

    @Override
    public void onVideoQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity) {

    }

    @Override
    public void onVideoQuickMatchAccept(QuickMatchAcceptEntity entity) {

    }

    @Override
    public void onVideoQuickMatchOver(QuickMatchEndEntity entity) {

    }

    @Override
    public void onVideoQuickMatchSync() {

    }

    private void whenHangUp() {
    }

    /**
     * The two hangup checks are separate ifs and the rest form an else-if chain. Both hangup
     * buttons stop the ring, send OVO_VIDEO_HANGUP to the service and finish.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_connect_hangup) {//通话主动挂断
            stopRinging();
            sendCustomBroadcast("OVO_VIDEO_HANGUP");
            finish();
        }
        if (v.getId() == R.id.iv_success_off) {//通话中主动挂断
            stopRinging();
            sendCustomBroadcast("OVO_VIDEO_HANGUP");
            finish();
        }
        // Both switch buttons send the same broadcast; the screen itself tracks no camera-facing
        // state.
        if (v.getId() == R.id.iv_success_change_camera || v.getId() == R.id.iv_video_change_camera) {//切换摄像头
            sendCustomBroadcast("com.xlove.app.CAMERA_CHANGE");
        }

        // Tapping the own preview turns the camera off and tapping the closed label turns it back
        // on. Each also posts a VideoStatusEvent on the main thread carrying the new state.
        if (v.getId() == R.id.textureview_me) {
            sendCustomBroadcast("VIDEO_CLOSE_CAMERA");
            textureview_me.setVisibility(View.GONE);
            tv_my_camera_close.setVisibility(View.VISIBLE);
            isCloseMyVideo = true;
            EventBus.postMain(VideoStatusEvent.class).myVideoStatus(false);
        } else if (v.getId() == R.id.tv_my_camera_close) {
            sendCustomBroadcast("VIDEO_OPEN_CAMERA");
            textureview_me.setVisibility(View.VISIBLE);
            tv_my_camera_close.setVisibility(View.GONE);
            isCloseMyVideo = false;
            EventBus.postMain(VideoStatusEvent.class).myVideoStatus(true);
        } else if (v.getId() == R.id.textureview_other) {
            //点击后显示，延时后消失
            if (cstl_success_bottom.getVisibility() != View.VISIBLE) {
                // Tapping the peer video shows the panel only when it is hidden, and queues
                // another 10 s hide.
                cstl_success_bottom.setVisibility(View.VISIBLE);
                delayBottomGroupDismiss();
            }
        } else if (v.getId() == R.id.rl_gaussian_blur) {
            //点击后显示，延时后消失
            if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
                // On the blurred layer the panel appears only in the INLINE state, so taps while
                // still connecting do nothing.
                cstl_success_bottom.setVisibility(View.VISIBLE);
                delayBottomGroupDismiss();
            }
        } else if (v.getId() == R.id.iv_success_gift) {
            if (null != giftView) {
                giftView.showGiftDialog(dialogBean);
            }
        } else if (v.getId() == R.id.iv_playTogether) {

            // There are three cases. A running game reopens the fragment. A status view without a
            // running game means an invite is waiting, so only a toast appears. Otherwise the
            // server checks whether this peer may play.
            if (this.isGaming) {
                showFragment();
                return;
            }
            if (null != gameStatusView) {
                if (!this.isGaming) {
                    showCenterToast("正在等待对方接受邀请");
                    return;
                }
            }
            wcQuickMatchRepository.CheckUserEnterLimit(ConsOfAudio.other_id, new DefaultSubscriber<String>() {
                @Override
                public void onNext(String strings) {
                    super.onNext(strings);
                    try {
                        JSONObject jsonObject = new JSONObject(strings);
                        String ver_tips = jsonObject.optString("ver_tips");
                        LogUtil.d("ver_tips:" + jsonObject);
                        // An empty ver_tips means play is allowed: the game list is fetched first
                        // if none is cached, or shown at once. A non-empty value is shown as the
                        // reason, and a JSON parse failure is only printed.
                        if (TextUtils.isEmpty(ver_tips)) {
                            if (gameListEntity == null) {
                                getGameList(true);
                            } else {
                                showGameListDialog();
                            }
                        } else {
                            showCenterToast(ver_tips);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * is_open false, which is also what optBoolean returns when the key is missing, swaps the
     * play-together button for the camera-switch button. True prefetches the game list without
     * opening it, and an empty reply leaves the layout unchanged.
     */
    private void isShowPlayTogether() {
        wcQuickMatchRepository.get_button_status(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String strings) {
                super.onNext(strings);
                if (!TextUtils.isEmpty(strings)) {
                    try {
                        JSONObject jsonObject = new JSONObject(strings);

                        boolean is_open = jsonObject.optBoolean("is_open");
                        LogUtil.d("is_open:" + jsonObject);
                        if (!is_open) {
                            iv_playTogether.setVisibility(View.GONE);
                            tv_playTogether.setVisibility(View.GONE);
                            iv_success_change_camera.setVisibility(View.VISIBLE);
                            tv_change_camera.setVisibility(View.VISIBLE);
                        } else {
                            getGameList(false);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * isShow true is the user-triggered path: it shows a loading popup, opens the dialog on
     * success and toasts on failure. isShow false only caches the list. Both callbacks dismiss the
     * loading popup if it is up.
     */
    private void getGameList(boolean isShow) {
        if (isShow) {
            loadingDialog = new XPopup.Builder(this).asLoading().show();
        }

        wcQuickMatchRepository.getGameList(new DefaultSubscriber<GameListEntity>() {
            @Override
            public void onNext(GameListEntity list) {
                super.onNext(gameListEntity);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.dismiss();
                }
                gameListEntity = list;
                LogUtil.d("game list:" + gameListEntity.toString());
                if (isShow) {
                    showGameListDialog();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.dismiss();
                }
                if (isShow) {
                    showCenterToast("连接超时，请重试");
                }
            }
        });
    }

    /**
     * Picking a game creates a room with the peer, and on success the waiting status view appears.
     * The popup is kept in gamePop so that accepting an incoming invite can dismiss it.
     */
    private void showGameListDialog() {
        GameDialog confirmDialog = new GameDialog(this, gameListEntity, new GameDialog.BtnClickListener() {
            @Override
            public void onClick(long game_id) {
                wcQuickMatchRepository.createRoom(ConsOfAudio.other_id, game_id, new DefaultSubscriber<CreateRoomEntity>() {
                    @Override
                    public void onNext(CreateRoomEntity createRoomEntity) {
                        super.onNext(createRoomEntity);
                        showGameStatusView(createRoomEntity, null);
                    }
                });
            }
        });
        gamePop = new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(confirmDialog)
                .show();

    }

    /**
     * Puts a new status view 176 dp above the bottom of the root in place of the one shown. When
     * its countdown ends, it animates out and is removed, and the field is nulled if it still
     * points at it.
     */
    private void showGameStatusView(CreateRoomEntity createRoomEntity, GameInviteEntity gameInviteEntity) {
        if (gameStatusView != null) {
            rootView.removeView(gameStatusView);
        }
        gameStatusView = new GameStatusView(this);
        // The final local copy lets the finish listener remove exactly this view, even after a
        // newer one has replaced the field.
        final GameStatusView statusView = gameStatusView;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The pill is bottom-centered in rootView and raised 176 dp, converted to pixels for the
        // current density.
        layoutParams.bottomMargin = DisplayHelper.dp2px(this, 176);

        rootView.addView(gameStatusView, layoutParams);
        gameStatusView.setFinishListener(new GameStatusView.countDownFinishListener() {
            @Override
            public void finish() {
                LogUtil.d("gameStatusView.setFinishListener");
                Animation animation = AnimationUtils.loadAnimation(WCVideoChatActivity.this, R.anim.game_status_view_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rootView.removeView(statusView);
                        if (gameStatusView == statusView) {
                            gameStatusView = null;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                statusView.startAnimation(animation);
            }
        });
        LogUtil.d("entity:" + (createRoomEntity != null) + " --- " + (gameInviteEntity != null));
        // A created room means this side invited and waits, using the server's timeout for the
        // countdown. An invite entity means a game is already running. With both null the view
        // shows neither state.
        if (createRoomEntity != null) {
            this.isGaming = false;
            gameStatusView.setWaitStatus(createRoomEntity.getInfo().getIcon(), createRoomEntity.getInfo().getName(), createRoomEntity.getTimeout());
        }

        if (gameInviteEntity != null) {
            this.isGaming = true;
            gameStatusView.setGamingStatus(gameInviteEntity.getIcon(), gameInviteEntity.getName());
        }
    }

    @Override
    public void gameInvite(final GameInviteEntity entity) {
        LogUtil.d("GameInviteEntity");
        GameInviteDialog gameInviteDialog = new GameInviteDialog(this, entity, new GameInviteDialog.BtnClickListener() {
            @Override
            public void onRefuseClick() {
                wcQuickMatchRepository.enterRoom(ConsOfAudio.other_id, entity.getMg_id(), 2, new DefaultSubscriber());
            }

            @Override
            public void onAcceptClick() {
                wcQuickMatchRepository.enterRoom(ConsOfAudio.other_id, entity.getMg_id(), 1, new DefaultSubscriber<EnterRoomEntity>() {
                    @Override
                    public void onNext(EnterRoomEntity enterRoomEntity) {
                        super.onNext(enterRoomEntity);
                        // The fragment receives the current camera-off flags at creation, and the
                        // texture views are detached by showFragment right after.
                        gameFragment = GameFragment.newInstance(
                                false,
                                enterRoomEntity.getRoom_id(),
                                enterRoomEntity.getMg_id(),
                                isCloseOtherVideo,
                                isCloseMyVideo);
                        showFragment();
                        // Closes this side's own game list popup if it is open, since the peer's
                        // game is taking over.
                        if (null != gamePop && gamePop.isShow()) {
                            gamePop.dismiss();
                        }
                        showGameStatusView(null, entity);
                        isGaming = true;
                        LogUtil.d("game EnterRoomEntity:" + enterRoomEntity.getRoom_id());

                    }
                });
            }
        });
        invitePop = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(gameInviteDialog)
                .show();
    }

    /**
     * Action 1 means accepted. Any other action animates the waiting view out, if
     * gameStatusView is still attached.
     */
    @Override
    public void gameAnswer(GameAnswerEntity entity) {
        LogUtil.d("GameAnswerEntity:" + entity);
        if (entity.getAction() == 1) { // action: 1-同意
            // Accepted: the waiting view switches to the gaming state, a pending incoming invite
            // popup closes, and the fragment opens with the current camera flags.
            this.isGaming = true;
            if (gameStatusView != null) {
                gameStatusView.setGamingStatus();
            }
            if (invitePop != null && invitePop.isShow()) {
                invitePop.dismiss();
            }
            gameFragment = GameFragment.newInstance(false, entity.getRoom_id(), entity.getMg_id(), isCloseOtherVideo, isCloseMyVideo);
            showFragment();
        } else {
            // Refused: the refusal toast is shown only at the end of the animation, so no toast
            // appears when there is no status view.
            final Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.game_status_view_out);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rootView.removeView(gameStatusView);
                    gameStatusView = null;
                    showCenterToast("对方拒绝了邀请");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (gameStatusView != null) {
                gameStatusView.startAnimation(outAnim);
            }
        }
    }

    /**
     * Only logs; the fragment is removed through removeFrag or videoGameFragFinish instead.
     */
    @Override
    public void gameLogout(GameLogoutEntity entity) {
        LogUtil.d("Activity先");
    }

    /**
     * GameEvent callbacks: showFrag, hideFrag and removeFrag map onto showFragment, hideFragment
     * and removeFragment.
     */
    @Override
    public void showFrag() {
        showFragment();
    }

    @Override
    public void hideFrag() {
        LogUtil.d("frag hideFrag");
        hideFragment();
    }

    @Override
    public void removeFrag() {
        removeFragment();
    }

    /**
     * Removes the fragment first, which restores the video views, then shows a dialog that only
     * its button can close.
     */
    @Override
    public void videoGameFragFinish() {
        removeFragment();
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle("对方已认输，游戏结束！");
        confirmDialog.setConfirmText("确定");
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        confirmDialog.show();
    }

    /**
     * Detaches the live texture views from their frames before the game fragment is shown. It only
     * detaches a side whose video is on, and resetTextureView re-adds any side that has no
     * parent, so a flag change in between does not matter.
     */
    private void showFragment() {
        if (gameFragment == null) return;
        LogUtil.d("isCloseOtherVideo:" + isCloseOtherVideo + " --- isCloseMyVideo:" + isCloseMyVideo);
        if (!isCloseOtherVideo) {
            textureview_other.removeView(textureview_other_child);
        }
        if (!isCloseMyVideo) {
            textureview_me.removeView(textureview_me_child);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added on its first show and shown again after hideFragment.
        // commitAllowingStateLoss avoids an exception if the activity state is already saved.
        if (!gameFragment.isAdded()) {
            transaction.add(R.id.game_frag_container, gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag add(R.id.game_frag_container, fragment)");
        } else {
            transaction.show(gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag hide ------");
        }
    }

    /**
     * Re-attaches the videos before hiding. It uses commit(), which throws IllegalStateException
     * if called after the activity has saved its state.
     */
    private void hideFragment() {
        if (gameFragment == null) return;
        resetTextureView();
        getSupportFragmentManager().beginTransaction().hide(gameFragment).commit();
    }

    /**
     * commitAllowingStateLoss lets removal run even after the state is saved. gameOver then
     * animates out the status view, if it still exists.
     */
    private void removeFragment() {
        if (gameFragment == null) return;
        getSupportFragmentManager().beginTransaction().remove(gameFragment).commitAllowingStateLoss();
        // Nulling the field turns later show, hide and remove calls into no-ops until a new game
        // creates a fragment.
        gameFragment = null;
        gameOver();
        resetTextureView();
    }

    /**
     * Runs when the game view is hidden or removed and puts back the texture views that
     * showFragment detached. Both views come from the static ConsOfAudio fields set in initView.
     * addView throws IllegalStateException if a view still has a parent, so a view is re-added
     * only when it has none.
     */
    private void resetTextureView() {
        TextureView textureView = ConsOfAudio.otherTextureView;
        // Only the peer view is given MATCH_PARENT params; addView(View) re-adds the own view with
        // the layout params it still carries from its frame.
        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        LogUtil.d("isCloseOtherVideo:" + isCloseOtherVideo + " --- isCloseMyVideo:" + isCloseMyVideo);
        if (textureView.getParent() == null) {
            textureview_other.addView(textureView, layoutParams);
        }
        if (ConsOfAudio.myTextureView.getParent() == null) {
            textureview_me.addView(ConsOfAudio.myTextureView);
        }
    }

    /**
     * Clears isGaming at once, then animates out and removes the status view if one exists. With
     * no status view, only the flag changes.
     */
    private void gameOver() {
        this.isGaming = false;
        final Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.game_status_view_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.removeView(gameStatusView);
                gameStatusView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (gameStatusView != null) {
            gameStatusView.startAnimation(outAnim);
        }
    }

    private void callInterruputFromLoading() {
        sendCustomBroadcast("ONLY_KILL_ZEGO");//只关闭ZEGO，不关闭服务
        Intent intent = new Intent();
        intent.putExtra("action", SHOW_CALL_INTERRUTER_DIALOG);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * setPackage limits delivery to receivers in this app, which lets the broadcast reach
     * receivers registered as not exported.
     */
    private void sendCustomBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Shared by the three network-quality actions. The newest message replaces the old one in
     * white, and CLEAR_BAD_NETWORK_TIPS or paySuccess hides it.
     */
    private void setAbnormalTips(String s) {
        if (tv_abnormal_tips != null) {
            if (tv_abnormal_tips.getVisibility() != View.VISIBLE) {
                tv_abnormal_tips.setVisibility(View.VISIBLE);
            }
            tv_abnormal_tips.setTextColor(getResources().getColor(R.color.white));
            tv_abnormal_tips.setText(s);
        }
    }

    /**
     * type is the number of minutes left, either 1 or 2 as passed by the receiver, and it is
     * spliced into the message text.
     */
    private void showRechargeTip(int type) {//type为剩余分钟数
        if (tv_abnormal_tips.getVisibility() != View.VISIBLE) {
            tv_abnormal_tips.setVisibility(View.VISIBLE);
        }
        String s = "当前余额只够与对方视频" + type + "分钟，立即充值";
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan mColorSpan = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        UnderlineSpan mUnderlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
                showRechargeDialog();
            }
        };
        // Both spans run from the index of 立即 to the end, so with type 2 only the trailing 立即充值 is
        // colored and clickable. LinkMovementMethod is what lets the ClickableSpan receive taps,
        // and the transparent highlight hides the tap flash.
        spannableString.setSpan(clickableSpan, s.indexOf("立即"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(mColorSpan, s.indexOf("立即"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_abnormal_tips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_abnormal_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_abnormal_tips.setText(spannableString);
    }

    /**
     * Filled in place by getCoinList and passed to the recharge dialog; it stays empty until that
     * reply arrives.
     */
    private List<CoinListEntity.ListBean> mCoinsData = new ArrayList<>();
    private WCMyHomePageRepository rechargeRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));

    /**
     * Called from onCreate. A null response keeps the list as it was, and a new response replaces
     * all entries.
     */
    private void getCoinList() {
        rechargeRepository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
            @Override
            public void onNext(CoinListEntity response) {
                super.onNext(response);
                if (null != response) {
                    mCoinsData.clear();
                    mCoinsData.addAll(response.getList());
                }
            }
        });

    }

    /**
     * 展示充值弹框
     */
    private void showRechargeDialog() {
        // Skips when already showing. The dialog ignores back and outside touches, so paySuccess
        // or the teardown closes it.
        if (xPopupRecharge != null && xPopupRecharge.isShow()) return;
        xPopupRecharge = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .dismissOnTouchOutside(false)
                .asCustom(new RechargeNewDialog(this, mCoinsData, new RechargeNewDialog.OnRechargeClickListener() {
                    @Override
                    public void onConfirm(boolean canUseCoupon, int coupon_count) {

                    }
                }))
                .show();
    }


    /**
     * Runs on every OVO_VIDEO_UPDATE_TIME broadcast and formats ConsOfAudio.success_connect_time
     * with Count2TimeHs.calcHourMinSec.
     */
    private void updateTime() {
        if (tv_time != null) {
            String s = Count2TimeHs.calcHourMinSec(ConsOfAudio.success_connect_time);
            tv_time.setText(s);
        }
    }

    /**
     * Loads ConsOfAudio.avar with 5 dp rounded corners. Any exception while building or loading is
     * only printed, leaving the image view unchanged.
     */
    private void showHeadIcon() {
        try {
            GlideUriBuilder glideUriBuilder = new GlideUriBuilder(ConsOfAudio.avar);
            Glide.with(this)
                    .load(glideUriBuilder.build())
                    .transform(new RoundedCorners(SizeUtils.dp2px(5)))
                    .into(iv_connect_other_avar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isDestroyed exists only from API 17, hence the version check. A null activity counts as
     * destroyed.
     */
    public boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Back is consumed, so the back key cannot close the call screen. Other keys return false
     * without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return false;
    }

    /**
     * With content present, one warning dialog shows at a time, and the first marquee is replaced
     * by the second one carrying tips_for_and, which hides after 60 s. Any non-zero type also
     * kills the service and finishes, and one event can do both.
     */
    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity mAudioVoiceIllegalEntity) {
        LogUtil.e("1v1视频违禁:" + mAudioVoiceIllegalEntity.toString());

        synchronized (this) {
            if (mAudioVoiceIllegalEntity != null) {
                if (mAudioVoiceIllegalEntity.content != null && !"".equals(mAudioVoiceIllegalEntity.content)) {
                    showWarningDialog(mAudioVoiceIllegalEntity);//弹框
                    //隐藏原顶部文字，显示违禁提示
                    if (tv_top_tips.getVisibility() != View.GONE) {
                        tv_top_tips.stopRoll();
                        tv_top_tips.setVisibility(View.GONE);
                    }
                    tv_top_tips_2.setContent(mAudioVoiceIllegalEntity.tips_for_and);
                    tv_top_tips_2.setVisibility(View.VISIBLE);
                    tv_top_tips_2.setTextSpeed(isSender ? 1.3f : 1.4f);
                    delaySecondTopTipsDismiss();
                }
                if (mAudioVoiceIllegalEntity.type != 0) {
                    sendCustomBroadcast("OVO_VIDEO_KILL");
                    finish();
                }
            }
        }
    }

    /**
     * Allows one dialog at a time; its button dismisses it through the field.
     */
    private void showWarningDialog(AudioVoiceIllegalEntity illegalEntity) {
        if (mWarningDialog != null && mWarningDialog.isShow()) return;

        mWarningDialog = new XPopup.Builder(this)
                .asCustom(new WarningDialog(this, illegalEntity, "我知道了", new WarningDialog.ClickListener() {
                    @Override
                    public void click() {
                        mWarningDialog.dismiss();
                    }
                }))
                .show();


    }


    private void destroyRechargeDialog(){
        if(xPopupRecharge!=null){
            xPopupRecharge.dismiss();
            xPopupRecharge = null;
        }
    }

    private void destroyWarningDialog(){
        if(mWarningDialog!=null){
            mWarningDialog.dismiss();
            mWarningDialog = null;
        }
    }

    /**
     * Shared teardown for onDestroy and the interrupted-call confirm. Each step nulls its field,
     * so a second run does nothing.
     */
    private void destroyCurrentActivityUsed(){
        destroyRechargeDialog();
        destroyBroadCastReceiver();
        destroyWarningDialog();
    }

    private void destroyBroadCastReceiver(){
        if(customAudioBroadCastReceiver!=null){
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver= null;
        }
    }

    /**
     * Stops the ring in case the screen closes while it still plays, then runs the shared teardown
     * before super.
     */
    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        giftView.unregister();
        stopRinging();
        destroyCurrentActivityUsed();
        super.onDestroy();
    }

    /**
     * An inner class, so it can update this activity's views. onReceive runs on the main thread
     * because registerReceiver is called without a handler.
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("1v1视频聊天:收到广播:" + intent.getAction());
            switch (intent.getAction()) {
                case "OVO_VIDEO_UPDATE_TIME":
                    updateTime();
                    break;
                // Finishes directly; onDestroy then stops the ring and runs the teardown.
                case "com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT":
                    finish();
                    break;
                case "OVO_VIDEO_SHOW_SUCCESS_LAYOUT":
                    // Switches from the connecting view to the in-call view. updatePreLayout
                    // re-applies the Group's visibility to the views it references inside
                    // cstl_root. The panel and tip timers start only if the panel was hidden.
                    if (group_connect.getVisibility() != View.GONE) {
                        group_connect.setVisibility(View.GONE);
                        group_connect.updatePreLayout(cstl_root);
                    }
                    if (cstl_success_bottom.getVisibility() != View.VISIBLE) {
                        cstl_success_bottom.setVisibility(View.VISIBLE);
                        delayTopTipsDismiss();
                        delayBottomGroupDismiss();
                    }
                    break;
                case "VIDEO_OTHERCAMERA_OPEN":
                    // On the caller side, the first peer video reveals the top tips and panel
                    // once. isCloseOtherVideo and the VideoStatusEvent change only when the blur
                    // layer actually flips, so repeated broadcasts do not post again.
                    if (isSender && !hasMaleShowedSuccessPart) {
                        tv_top_tips.setVisibility(View.VISIBLE);
                        cstl_success_bottom.setVisibility(View.VISIBLE);
                        delayTopTipsDismiss();
                        delayBottomGroupDismiss();
                        hasMaleShowedSuccessPart = true;
                    }
                    if (textureview_other.getVisibility() != View.VISIBLE) {
                        textureview_other.setVisibility(View.VISIBLE);//显示对方画面
                    }
                    if (tv_other_camera_close.getVisibility() != View.GONE) {
                        tv_other_camera_close.setVisibility(View.GONE);//隐藏“对方关闭了摄像头”
                    }
                    if (rl_gaussian_blur.getVisibility() != View.GONE) {
                        rl_gaussian_blur.setVisibility(View.GONE);
                        isCloseOtherVideo = false;
                        EventBus.postMain(VideoStatusEvent.class).otherVideoStatus(true);
                    }
                    break;
                case "VIDEO_OTHERCAMERA_CLOSE"://对方关闭了摄像头
                    // Mirrors the open case: the peer video is hidden, the closed label and blur
                    // layer shown, and the flag and event change only on an actual flip.
                    if (textureview_other.getVisibility() != View.GONE) {
                        textureview_other.setVisibility(View.GONE);//隐藏对方画面
                    }
                    if (tv_other_camera_close.getVisibility() != View.VISIBLE) {
                        tv_other_camera_close.setVisibility(View.VISIBLE);//显示对方关闭了摄像头
                    }
                    if (rl_gaussian_blur.getVisibility() != View.VISIBLE) {
                        rl_gaussian_blur.setVisibility(View.VISIBLE);
                        isCloseOtherVideo = true;
                        EventBus.postMain(VideoStatusEvent.class).otherVideoStatus(false);
                    }
                    break;
                case "VIDEO_UPDATE_TOP_TIPS":
                    // Applied once per screen. setResetLocation(false) is passed before the new
                    // content replaces the connecting text.
                    if (!isTopTipsSet) {
                        if (tv_top_tips != null) {//更新顶部tips内容
                            tv_top_tips.setResetLocation(false);
                            tv_top_tips.setTextSpeed(isSender ? 1.3f : 1.4f);
                            if (ConsOfAudio.video_success_top_tips != null) {
                                tv_top_tips.setContent(ConsOfAudio.video_success_top_tips);
                            }
                            if (tv_top_tips.getVisibility() != View.VISIBLE) {
                                tv_top_tips.setVisibility(View.VISIBLE);
                            }
                            isTopTipsSet = true;
                        }
                    }
                    break;
                // The two actions fix the minutes shown at 1 and 2.
                case "OVO_VOICE_RECHARGE_TIP_SHOW1":
                    showRechargeTip(1);
                    break;
                case "OVO_VOICE_RECHARGE_TIP_SHOW2":
                    showRechargeTip(2);
                    break;
                case "com.xlove.app.bad_ping":
                    setAbnormalTips("当前通话连接质量不佳");
                    break;
                case "com.xlove.app.bad_network_me":
                    setAbnormalTips("当前通话你的网络不佳");
                    break;
                case "com.xlove.app.bad_network_other":
                    setAbnormalTips("当前通话对方网络不佳");
                    break;
                // Shows the interrupted dialog at most once at a time; its confirm button closes
                // the screen.
                case "OVO_CALL_INTERRUPTED":
                    showCallInterruptedDialog();
                    break;
                case "com.xlove.app.CLEAR_BAD_NETWORK_TIPS":
                    if (tv_abnormal_tips.getVisibility() == View.VISIBLE) {
                        tv_abnormal_tips.setVisibility(View.GONE);
                    }
                    break;
                case "OVO_VIDEO_SENDER_TIPS":
                    initTopTipsContent();
                    break;
                // Refusal, peer hangup, timeout, no coins and cycle-call failure all end the same
                // way: log the call ids, stop the ring and finish. Nothing is broadcast back to
                // the service from here.
                case "OVO_VIDEO_TA_REFUSE":
                case "OVO_VIDEO_TA_HUANGUP":
                case "OVO_VIDEO_TIMEOUT":
                case "com.xlove.app.gold_not_enough":
                case "OVO_CYCLECALL_FAIL":
                    LogUtil.e("1v1视频挂断:" + "---房间id:" + ConsOfAudio.roomId + "---对方id:" + ConsOfAudio.other_id + "---推流:" + ConsOfAudio.publish_stream_id + "---拉流:" + ConsOfAudio.playing_stream_id);
                    stopRinging();
                    finish();//对方拒绝、挂断、超时、金币不足或循环拨打失败时关闭页面
                    break;
                default:
                    break;
            }
        }
    }

}
