/*
 * Runs the screen for a one-to-one voice call, for both the caller and the callee, and lets the
 * two sides start a mini-game during the call. onCreate reads the role and peer details from the
 * launch intent. On the caller side, postVoiceCall asks the server to create the call, copies the
 * room, stream and timing values into the static ConsOfAudio fields, and starts
 * WCVoiceChatService. After that, call progress arrives as in-app broadcasts that the inner
 * receiver maps to status text, tips and delayed handler messages that close the page. User
 * actions go out as package-restricted broadcasts. Game invites, answers and exits arrive through
 * the GameEvent callbacks and show or remove a GameFragment and a status bubble.
 */
package com.ixvirio.app.xlove.chat.audiochat.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.entity.GameAnswerEntity;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.entity.GameLogoutEntity;
import com.dorrotro.common.entity.VoiceActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.entity.VoiceSyncEntity;
import com.dorrotro.common.event.AudioPushEvent;
import com.dorrotro.common.event.GameEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVoiceIllegalEvent;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatApi;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRemoteDataSource;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRepository;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;
import com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatStatusEnum;
import com.ixvirio.app.xlove.chat.event.PayEvent;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.supei.entity.AuthCodeEntity;
import com.ixvirio.app.xlove.supei.entity.CreateRoomEntity;
import com.ixvirio.app.xlove.supei.entity.EnterRoomEntity;
import com.ixvirio.app.xlove.supei.entity.GameListEntity;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.Count2TimeHs;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;
import com.ixvirio.app.xlove.supei.view.GameDialog;
import com.ixvirio.app.xlove.supei.view.GameFragment;
import com.ixvirio.app.xlove.supei.view.GameInviteDialog;
import com.ixvirio.app.xlove.supei.view.GameStatusView;
import com.ixvirio.app.xlove.utils.WCMediaPlayer;
import com.ixvirio.app.xlove.view.dialog.RechargeNewDialog;
import com.ixvirio.app.xlove.view.dialog.WarningDialog;

import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1V1 语音聊天
 */
public class WCVoiceChatActivity extends AppCompatActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , AudioPushEvent, AudioVoiceIllegalEvent, PayEvent, GameEvent {

    private static final String TAG = "1V1语音通话Activity";
    //是否是发送方
    private boolean isSender = true;
    //初始文案
    private String initialDes = "正在呼叫";
    /**
     * Kept in a field so onDestroy can dismiss it if the activity closes while the
     * overlay-permission prompt is still showing.
     */
    private ConfirmDialog overlayDialog;
    private ViewFlipper vf;
    private TextView tv_desc;
    private TextView tv_abnormal_tips;
    /**
     * Kept so that a repeated interruption broadcast reuses the dialog already on screen instead
     * of stacking a second one.
     */
    private ConfirmDialog callInterruptedDialog;
    /**
     * Never reassigned in this class, so the caller branch of setData always loads the blurred
     * background.
     */
    private boolean isVoice = true;
    private RelativeLayout rl_setting;
    private CircleImageView iv_head;
    private TextView tvnickname;
    private String headIconUri;
    private String nickname;
    private ImageView placeholderView;
    private boolean isGoldEnough = true;
    private CheckBox cb_minisized;
    private CheckBox cb_speark;
    private TextView tv_play_game;
    /**
     * Peer user id. The caller parses it from the intent's string extra; the callee takes user_id
     * from the push entity. It is sent with postVoiceCall and with the game enter-limit check.
     */
    private int otherId = 0;
    private LinearLayoutCompat vll_bottom_only_off;
    private RelativeLayout vrl_bottom_both_onoff;
    // 房间号
    private String mRoomId;
    public boolean isLoginRoom = false;
    // 对方的拉流ID
    private String mPullStreamId;
    // 我方的推流ID
    private String mPushStreamId;
    public ZegoUser zegoUser;
    /**
     * Every message carries its code in arg1, not in what, because sendMsgByHandler and
     * sendDelayMsgByHandler write the code there. Code 2 refreshes the elapsed time, 4 restores
     * initialDes, 5 and 6 release WCMediaPlayer and close, 7 only closes, and 400 stops the
     * ringtone and closes. The handler is created while the activity is constructed, so it runs
     * its messages on the main thread and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 2) {//更新通话时间
                // The elapsed count is read from the shared ConsOfAudio state rather than from any
                // field here, so the displayed time follows whatever component updates that
                // counter.
                String hs_ss = Count2TimeHs.calcHourMinSec(ConsOfAudio.success_connect_time);
                if (tv_desc != null)
                    tv_desc.setText(hs_ss);
            } else if (msg.arg1 == 4) {//显示初始文案

                if (tv_desc != null)
                    tv_desc.setText(initialDes);

            } else if (msg.arg1 == 5) {//释放音频资源并关闭页面
                WCMediaPlayer.destoryMediaResoure();
                finish();
            } else if (msg.arg1 == 6) {//释放音频资源并关闭页面
                WCMediaPlayer.destoryMediaResoure();
                finish();
            } else if (msg.arg1 == 7) {//关闭页面
                finish();
            } else if (msg.arg1 == 400) {//停止铃声并关闭页面
                stopRinging();
                finish();
            }
        }
    };
    /**
     * At most one status bubble is on screen at a time; showGameStatusView removes the old one
     * before adding a new one, and the exit animations set this back to null.
     */
    private GameStatusView gameStatusView;
    private WCAudioChatRepository mWCAudioChatRepository;
    private boolean isFirst = true;
    /**
     * Ringtone player for the caller only. playRinging creates it lazily, and stopRinging releases
     * it and sets it to null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * True once a game has been accepted on either side; false while an invite is still waiting
     * and after gameOver. onClick uses it to choose between reopening the game and sending a new
     * invite.
     */
    private boolean isGaming = false;
    private RelativeLayout vrl_call_ing;
    /**
     * Stops playRinging from restarting the loop once it has started.
     */
    boolean isRingPlaying = false;
    /**
     * Cached game list. When it is null, a tap on the game button fetches the list behind a
     * loading popup before opening the dialog.
     */
    private GameListEntity gameListEntity;
    private GameFragment gameFragment;
    /**
     * Coin packages for the recharge dialog. getCoinList refills this same list object in place
     * and never replaces the reference.
     */
    private List<CoinListEntity.ListBean> mCoinsData = new ArrayList<>();
    private BasePopupView mWarningDialog;
    private WCMyHomePageRepository rechargeRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    private BasePopupView xPopupRecharge;
    boolean isFirstDenie = true;
    /**
     * Request codes that onRequestPermissionsResult matches to decide which grant result it is
     * handling.
     */
    final int CODE_PERMISSION_AUDIO_RECORD = 101;
    final int CODE_PERMISSION_ALERT_WINDOW = 102;
    private int firstCanCallTime = 0;
    private boolean isBackGround;
    /**
     * 1V1通话
     */
    public int call_interval = 30;
    public int call_timeout = 30;
    public int connect_timeout;
    public int net_tips_time;
    public int net_timeout;
    public int logic_check_interval = 60;
    public int sync_interval = 5;
    private ConfirmDialog gameOverDialog;
    private WCQuickMatchRepository wcQuickMatchRepository;
    private BasePopupView invitePop;
    private BasePopupView gamePop;
    private Vibrator vibrator;
    /**
     * Created only when getGameList is asked to show a dialog, and dismissed by both of its
     * callbacks.
     */
    private BasePopupView loadingDialog;

    /**
     * Order matters here. EventBus is registered first so push and game callbacks can arrive. The
     * role is read before setData and playRinging because both branch on isSender. The receiver is
     * registered before postVoiceCall so that broadcasts caused by the call request are not
     * missed. The callee gets no ringtone, an empty status line and a hidden flipper.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wucai_voicecall);
        EventBus.register(this);
        // The station object is rebuilt from the intent each time it is needed; isSender and
        // isBackGround are read once here, and setData reads the other extras from it again.
        isSender = Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getIsSender();
        isBackGround = Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getIsBackGround();
        LogUtil.e("***1v1语音聊天onCreate***:" + isSender);
        mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
        wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));
        CheckBox cb_micphone = findViewById(R.id.cb_micphone);
        cb_speark = findViewById(R.id.cb_speark);
        vrl_call_ing = findViewById(R.id.vrl_call_ing);
        tv_play_game = findViewById(R.id.tv_play_game);
        cb_minisized = findViewById(R.id.cb_minisized);
        vll_bottom_only_off = findViewById(R.id.vll_bottom_only_off);
        iv_head = findViewById(R.id.iv_head);
        ImageView iv_sender_off = findViewById(R.id.iv_sender_off);
        tvnickname = findViewById(R.id.tv_nickname);
        rl_setting = findViewById(R.id.rl_setting);
        tv_desc = findViewById(R.id.tv_desc);
        tv_abnormal_tips = findViewById(R.id.tv_abnormal_tips);
        placeholderView = findViewById(R.id.placeholderView);
        vf = findViewById(R.id.vf);
        cb_micphone.setOnCheckedChangeListener(this);
        cb_speark.setOnCheckedChangeListener(this);
        tv_play_game.setOnClickListener(this);
        iv_sender_off.setOnClickListener(this);
        resetStatusBar();
        setData();
        // Must run before postVoiceCall, whose response starts the service and can lead straight
        // to status broadcasts.
        registCustomAudioBroadcast();
        // Does nothing for the callee, because playRinging checks isSender.
        playRinging(this);
        if (Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getIsSender()) {
            tv_desc.setText(initialDes);
            vf.startFlipping();
            // Only the caller creates the call on the server; the callee already received the room
            // and stream ids in the push data.
            postVoiceCall();
        } else {
            // Blanking the text here overrides the "calling you" initialDes that setData set for
            // the callee; that text appears only if handler code 4 later restores it.
            tv_desc.setText("");
            vf.setVisibility(View.GONE);
        }
        // Fetched in advance so the recharge dialog already has packages when the low-balance tip
        // is tapped.
        getCoinList();
        isShowPlayTogether();
    }

    /**
     * Makes the status bar icons dark, then sets both spacer views to the status bar height so the
     * content below them starts under the bar. The sizing is skipped below KitKat.
     */
    private void resetStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        int statusBarHeight = MyStatusBarUtil.getStatusBarHeight(this);
        LogUtil.e("状态栏高度:" + statusBarHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = findViewById(R.id.myStatusBarHeightView);
            View myStatusBarHeightView2 = findViewById(R.id.myStatusBarHeightView2);
            ViewGroup.LayoutParams layoutParamsView = view.getLayoutParams();
            layoutParamsView.height = statusBarHeight;
            view.setLayoutParams(layoutParamsView);
            ViewGroup.LayoutParams layoutParamsView2 = myStatusBarHeightView2.getLayoutParams();
            layoutParamsView2.height = statusBarHeight;
            myStatusBarHeightView2.setLayoutParams(layoutParamsView2);
        }
    }

    /**
     * Caller only. Plays the raw ring resource in a loop from the start. The player is created on
     * first use, and the isRingPlaying flag stops a second call from restarting it.
     */
    public void playRinging(Context context) {
        if (isSender && !isRingPlaying) {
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

    /**
     * Stops and releases the player only if it is actually playing. Setting the field to null
     * stops later calls from touching the released player.
     */
    public void stopRinging() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Turns each in-app action name into a UI change. Ending actions such as refusal, hang-up,
     * timeout, peer offline or insufficient coins show their text and then post code 400 after 800
     * ms. That delay lets the user read the reason before the ringtone stops and the page closes.
     * An interruption opens a dialog instead, and its confirm button closes the page.
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("1V1语音通话Activity收到广播:" + intent.getAction());
            switch (intent.getAction()) {
                // The first time update also hides the dialing flipper, because the call is now
                // connected; code 2 then redraws the elapsed time.
                case "OVO_VOICE_UPDATE_TIME":
                    vf.setVisibility(View.GONE);
                    sendMsgByHandler(2);
                    break;
                case "OVO_VOICE_CLOSEBGM":
                    stopRinging();
                    break;
                case "OVO_BOTTOM_SETTING":
                    rl_setting.setVisibility(View.VISIBLE);
                    break;
                // The two recharge actions differ only in the minute count they pass, 1 or 2.
                case "OVO_VOICE_RECHARGE_TIP_SHOW1":
                    //余额充值提示
                    showRechargeTip(1);
                    break;
                case "OVO_VOICE_RECHARGE_TIP_SHOW2":
                    showRechargeTip(2);
                    break;
                case "com.xlove.app.CLEAR_OVO_VOICE_TIPS":
                    tv_abnormal_tips.setVisibility(View.GONE);
                    break;
                case "com.xlove.app.bad_network_me":
                    tv_abnormal_tips.setText("当前通话你的网络不佳");
                    tv_abnormal_tips.setVisibility(View.VISIBLE);
                    break;
                case "com.xlove.app.bad_network_other":
                    tv_abnormal_tips.setText("当前通话对方网络不佳");
                    tv_abnormal_tips.setVisibility(View.VISIBLE);
                    break;
                // The only status that keeps the flipper animating, because the call is still
                // being set up.
                case "OVO_VOICE_RINGING":
                    changeDisplayStatus("正在响铃", true);
                    break;
                case "OVO_VOICE_TA_REFUSE":
                    changeDisplayStatus("对方正忙，请稍后再试", false);
                    sendDelayMsgByHandler(400, 800);
                    break;
                case "OVO_VOICE_TA_HUANGUP":
                    changeDisplayStatus("对方已挂断", false);
                    sendDelayMsgByHandler(400, 800);
                    break;
                // No timed close here; the page stays until the user confirms the dialog.
                case "OVO_CALL_INTERRUPTED":
                    changeDisplayStatus("通话中断", false);
                    showCallInterruptedDialog();
                    break;
                case "OVO_VOICE_TIMEOUT":
                    changeDisplayStatus("对方无应答", false);
                    sendDelayMsgByHandler(400, 800);
                    break;
                case "OVO_CYCLECALL_FAIL":
                    changeDisplayStatus("对方不在线", false);
                    sendDelayMsgByHandler(400, 800);
                    break;
                case "com.xlove.app.gold_not_enough":
                    changeDisplayStatus("金币不足", false);
                    sendDelayMsgByHandler(400, 800);
                    break;
                default:
                    break;
            }
        }
    }

    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;

    /**
     * The actions added here must match the cases in the receiver's switch; an action added to
     * only one place is either never delivered or ignored. ContextCompat with
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app and handles the flag on
     * older platform levels.
     */
    private void registCustomAudioBroadcast() {
        if (customAudioBroadCastReceiver == null)
            customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
        LogUtil.e("1V1语音通话Activity:registCustomAudioBroadcast");
        IntentFilter filter = new IntentFilter();
        //更新1V1语音通话时间
        filter.addAction("OVO_VOICE_UPDATE_TIME");
        //关闭铃声
        filter.addAction("OVO_VOICE_CLOSEBGM");
        //对方已挂断
        filter.addAction("OVO_VOICE_TA_HUANGUP");
        //对方拒绝通话
        filter.addAction("OVO_VOICE_TA_REFUSE");
        //正在响铃
        filter.addAction("OVO_VOICE_RINGING");

        //我方网络不佳
        filter.addAction("com.xlove.app.bad_network_me");
        //对方网络不佳
        filter.addAction("com.xlove.app.bad_network_other");
        //清除音频聊天tips
        filter.addAction("com.xlove.app.CLEAR_OVO_VOICE_TIPS");
        //显示音频充值提示,余额只够1分钟和2分钟
        filter.addAction("OVO_VOICE_RECHARGE_TIP_SHOW1");
        filter.addAction("OVO_VOICE_RECHARGE_TIP_SHOW2");
        //通话中断
        filter.addAction("OVO_CALL_INTERRUPTED");
        //通话超时
        filter.addAction("OVO_VOICE_TIMEOUT");
        //轮询失败(对方不在线)
        filter.addAction("OVO_CYCLECALL_FAIL");
        //底部设置
        filter.addAction("OVO_BOTTOM_SETTING");
        //金币不足
        filter.addAction("com.xlove.app.gold_not_enough");
        ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The three AudioPushEvent callbacks are required by the interface, and this screen takes no
     * action on any of them.
     */
    @Override
    public void onVoiceActionEvent(VoiceActionEntity actionEntity, boolean success) {
    }

    @Override
    public void onVoiceCallEvent(VoiceCallEntity callEntity, boolean success) {
    }

    @Override
    public void onVoiceSyncEvent(VoiceSyncEntity syncEntity, boolean success) {
    }

    /**
     * A non-zero type ends the call at once: OVO_VOICE_KILL is broadcast and code 400 is sent with
     * no delay. Type 0 is ignored. The body holds the activity's monitor, so two reports cannot
     * run it at the same time.
     */
    @Override
    public void onAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {
        LogUtil.e("1v1语音违禁:" + entity.toString());
        synchronized (this) {
            if (entity != null && entity.type != 0) {
                sendCustomBroadcast("OVO_VOICE_KILL");
                sendMsgByHandler(400);
            }
        }
    }

    /**
     * Shows one warning popup at a time; while one is open, a new report is ignored. The popup's
     * button only dismisses it.
     */
    private void showWarningDialog(AudioVoiceIllegalEntity voiceIllegalEntity) {

        if (mWarningDialog != null && mWarningDialog.isShow()) return;

        mWarningDialog = new XPopup.Builder(this)
                .asCustom(new WarningDialog(this, voiceIllegalEntity, "我知道了", new WarningDialog.ClickListener() {
                    @Override
                    public void click() {
                        mWarningDialog.dismiss();
                    }
                }))
                .show();
    }

    /**
     * The parameter shadows the field on purpose: the text is stored in initialDes so that handler
     * code 4 can show it again later. isShow decides whether the dialing flipper stays visible.
     */
    private void changeDisplayStatus(String initialDes, boolean isShow) {
        if (!isShow) {
            vf.setVisibility(View.GONE);
        } else {
            vf.setVisibility(View.VISIBLE);
        }
        this.initialDes = initialDes;
        tv_desc.setText(this.initialDes);
    }

    /**
     * Returns early if the dialog is already showing. Touching outside does not close it, so the
     * user must confirm, and confirming closes the page. The isFinishing check avoids showing a
     * dialog on a window that is being torn down, which Android rejects.
     */
    private void showCallInterruptedDialog() {
        if (callInterruptedDialog != null && callInterruptedDialog.isShowing()) {
            return;
        }

        callInterruptedDialog = new ConfirmDialog(this);
        callInterruptedDialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog_new));
        callInterruptedDialog.setTitle("通话中断");
        callInterruptedDialog.setMessage("双方连接超时");
        callInterruptedDialog.setConfirmText("确定");
        callInterruptedDialog.setCanceledOnTouchOutside(false);
        callInterruptedDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                callInterruptedDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        if (!isFinishing())
            callInterruptedDialog.show();
    }

    /**
     * Starts WCVoiceChatService with the role passed as the "isSender" extra.
     */
    private void initService(boolean isSender) {
        Intent serviceIntent = new Intent(this, WCVoiceChatService.class);
        serviceIntent.putExtra("isSender", isSender);
        startService(serviceIntent);
    }

    /**
     * Callee: parses the JSON push payload from the intent into a VoiceCallEntity with Gson, reads
     * its timing config, and keeps the room and stream ids in fields here rather than in
     * ConsOfAudio. Caller: takes the peer's nickname, id and avatar from intent extras.
     * Integer.parseInt throws if the id extra is not numeric, so the caller path requires a
     * numeric string.
     */
    private void setData() {
        if (!isSender) {
            String pushItem = Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getPushData();
            if (pushItem != null) {
                VoiceCallEntity voiceCallEntity = AppTools.getGson().fromJson(pushItem, VoiceCallEntity.class);
                LogUtil.e("获取传递的值:" + voiceCallEntity);
                //读取服务端下发的时间配置
                setServersTime(voiceCallEntity);
                if (voiceCallEntity == null) {
                    return;
                }
                headIconUri = voiceCallEntity.person_info.avatar;
                nickname = voiceCallEntity.person_info.nickname;
                tvnickname.setText(nickname);
                showHeadIcon();
                mRoomId = voiceCallEntity.room_id;
                mPushStreamId = voiceCallEntity.push_stream;
                mPullStreamId = voiceCallEntity.pull_stream;
                otherId = voiceCallEntity.user_id;
                tvnickname.setText(nickname);
                initialDes = "正在呼叫你";
                loadBlurredBackground();
            }
        } else {
            nickname = Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getTaNickname();
            otherId = Integer.parseInt(Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getTaId());
            headIconUri = Router.Wucai.getWCVoiceChatActivityStation(getIntent()).getTaAvatar();
            if (nickname != null)
                tvnickname.setText(nickname);
            showHeadIcon();
            if (isVoice)
                loadBlurredBackground();
        }
    }

    /**
     * Example: for minutes = 1 the text is "当前余额只够与对方语音1分钟，立即充值". "立即" starts at index 15 and the
     * string has length 19, so characters 15 to 18 ("立即充值") become blue and clickable.
     * LinkMovementMethod is required for a ClickableSpan to receive taps, and the transparent
     * highlight stops the link area from flashing when pressed.
     */
    private void showRechargeTip(int minutes) {
        if (tv_abnormal_tips.getVisibility() != View.VISIBLE) {
            tv_abnormal_tips.setVisibility(View.VISIBLE);
        }
        String str = "当前余额只够与对方语音" + minutes + "分钟，立即充值";
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
                showRechargeDialog();
            }
        }, str.indexOf("立即"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, str.indexOf("立即"), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_abnormal_tips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_abnormal_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_abnormal_tips.setText(spannableString);
    }

    /**
     * Shows one recharge popup at a time. Back and outside touches do not close it; paySuccess
     * dismisses it.
     */
    private void showRechargeDialog() {
        if (xPopupRecharge != null && xPopupRecharge.isShow()) {
            return;
        }
        xPopupRecharge = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .dismissOnTouchOutside(false)
                .asCustom(new RechargeNewDialog(this, mCoinsData, new RechargeNewDialog.OnRechargeClickListener() {
                    @Override
                    public void onConfirm(boolean confirm, int coinCount) {

                    }
                }))
                .show();
    }

    /**
     * Replaces the cached packages only when data arrives; a null result keeps the previous list.
     */
    private void getCoinList() {
        rechargeRepository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
            @Override
            public void onNext(CoinListEntity data) {
                super.onNext(data);
                if (data != null) {
                    mCoinsData.clear();
                    mCoinsData.addAll(data.getList());
                }
            }
        });
    }

    /**
     * Restores the caller's dialing text and restarts the flipper, reached once the audio
     * permission is granted.
     */
    private void senderNormalDo() {
        LogUtil.e("hhhhhhhhhhhh");
        tv_desc.setText(initialDes);
        if (vf != null) {
            vf.startFlipping();
        }
    }

    /**
     * An empty grantResults array, as when the request is interrupted, counts as denied. A denied
     * audio request only clears isFirstDenie. A denied overlay request opens the settings prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_PERMISSION_AUDIO_RECORD) {
            LogUtil.e("&&&&&&&&&&:" + requestCode);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                senderNormalDo();
            } else {//音频权限被拒绝
                if (isFirstDenie) {
                    isFirstDenie = false;
                }
            }
        } else if (requestCode == CODE_PERMISSION_ALERT_WINDOW) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFloatWindow();
            } else {
                showOverlayPermissionDinedDialog();
            }
        }
    }

    /**
     * Cancel releases the shared media and closes the page. Confirm only dismisses the prompt and
     * releases the media, leaving the page open.
     */
    private void showOverlayPermissionDinedDialog() {
        overlayDialog = new ConfirmDialog(this);
        overlayDialog.setTitle("温馨提示");
        overlayDialog.setMessage("请前往设置页面开启悬浮窗权限,以便正常为您提供服务");
        overlayDialog.setConfirmText("确定");
        overlayDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                WCMediaPlayer.destoryMediaResoure();
                finish();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                WCMediaPlayer.destoryMediaResoure();
            }
        });
        overlayDialog.show();
    }

    private void openFloatWindow() {
    }

    /**
     * Returns early when there is no avatar URI. In the transformation, 1 is the blur radius and
     * 30 the sampling factor, so the image is downscaled thirtyfold before blurring and ends up
     * very soft. The override asks for a square of screen-height size so the result can fill the
     * background.
     */
    private void loadBlurredBackground() {
        if (TextUtils.isEmpty(headIconUri)) {
            return;
        }
        int screenHeight = ScreenUtils.getScreenHeight();
        Glide.with(this)
                .load(headIconUri)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(1, 30)))
                .override(screenHeight, screenHeight)
                .into(placeholderView);
    }

    /**
     * Loads the avatar through the app's generated Glide API with 10 dp rounded corners. Unlike
     * the background loader, it does not check for an empty URI first.
     */
    private void showHeadIcon() {
        GlideApp.with(this)
                .load(new GlideUriBuilder(headIconUri).build())
                .defaultOptions(headIconUri)
                .transform(new RoundedCorners(SizeUtils.dp2px(10f)))
                .into(iv_head);
    }

    /**
     * The pattern waits 500 ms, vibrates 1000 ms, pauses 500 ms and vibrates 1000 ms. Repeat index
     * 0 loops the whole pattern until closeVibrator cancels it.
     */
    @SuppressLint("MissingPermission")
    private void openVibrator() {
        if (vibrator == null)
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long pattern[] = {500, 1000, 500, 1000};
        vibrator.vibrate(pattern, 0);
    }

    @SuppressLint("MissingPermission")
    private void closeVibrator() {
        if (vibrator != null)
            vibrator.cancel();
    }

    /**
     * Takes a pooled Message and puts the code in arg1, where the handler reads it.
     */
    private void sendMsgByHandler(int what) {
        Message message = Message.obtain();
        message.arg1 = what;
        handler.sendMessage(message);
    }

    /**
     * Same as sendMsgByHandler, but delivered after delay milliseconds; ending statuses use 500 or
     * 800 ms so the text stays visible before the page closes.
     */
    private void sendDelayMsgByHandler(int what, long delay) {
        LogUtil.e("sendDelayMsgByHandler:" + what);
        Message message = Message.obtain();
        message.arg1 = what;
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * On a response, the call data is copied to ConsOfAudio and the service is started before
     * status is checked. Status 0 marks the shared call state CALLING. Any other status broadcasts
     * OVO_VOICE_KILL, shows "peer offline" and closes after 500 ms.
     */
    private void postVoiceCall() {
        LogUtil.e("调用了方法:postVoiceCall");
        initWcAudioRepository();
        mWCAudioChatRepository.postVoiceCall(otherId, new DefaultSubscriber<VoiceCallEntity>() {
            @Override
            public void onNext(VoiceCallEntity voiceCallEntity) {
                super.onNext(voiceCallEntity);
                LogUtil.e("postVoiceCall返回" + voiceCallEntity.toString());
                if (voiceCallEntity != null) {
                    setPushData(voiceCallEntity);
                    initService(true);
                    if (voiceCallEntity.status == 0) {
                        //正常
                        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CALLING;
                    } else {
                        sendCustomBroadcast("OVO_VOICE_KILL");
                        changeDisplayStatus("对方不在线", false);
                        sendDelayMsgByHandler(400, 500);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                // Each BizException branch sends OVO_VOICE_KILL before closing, so the call side
                // stops as well as this page. Other errors stop the ringtone and close the page.
                if (t instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) t).getErrorBean();
                    if (bizErrorData.getCode() == 760302 || bizErrorData.getCode() == 760403) {//金币不足
                        ToastUtils.showShort("金币不足");
                        sendCustomBroadcast("OVO_VOICE_KILL");
                        changeDisplayStatus("金币不足", false);
                        sendDelayMsgByHandler(400, 500);
                    } else if (bizErrorData.getCode() == 760305 || bizErrorData.getCode() == 760308) {
                        ToastUtils.showShort("暂时无法发起通话");
                        sendCustomBroadcast("OVO_VOICE_KILL");
                        changeDisplayStatus("暂时无法发起通话", false);
                        sendDelayMsgByHandler(400, 500);
                    } else {
                        showCenterToast(bizErrorData.getMessage());
                        sendCustomBroadcast("OVO_VOICE_KILL");
                        sendMsgByHandler(400);
                    }
                } else {
                    sendMsgByHandler(400);
                }
            }
        });
    }

    /**
     * Writes to static ConsOfAudio fields, which outlive this activity and are what the game code
     * reads as other_id. Identity values are always copied. Timing values are copied only when
     * config is present, and unlike setServersTime they are copied even when zero.
     */
    private void setPushData(VoiceCallEntity pushDataToService) {
        if (pushDataToService != null) {
            //房间号
            ConsOfAudio.roomId = pushDataToService.room_id;
            //推流ID
            ConsOfAudio.publish_stream_id = pushDataToService.push_stream;
            //拉流ID
            ConsOfAudio.playing_stream_id = pushDataToService.pull_stream;
            //TA的ID
            ConsOfAudio.other_id = pushDataToService.user_id;

            //TA的头像
            ConsOfAudio.avar = pushDataToService.person_info.avatar;
            //TA的昵称
            ConsOfAudio.nick_name = pushDataToService.person_info.nickname;


            //音频时间
            if (pushDataToService.config == null)
                return;
            ConsOfAudio.call_interval = pushDataToService.config.call_interval;
            ConsOfAudio.sync_interval = pushDataToService.config.sync_interval;
            ConsOfAudio.logic_check_interval = pushDataToService.config.logic_check_interval;
            ConsOfAudio.call_timeout = pushDataToService.config.call_timeout;
            ConsOfAudio.connect_timeout = pushDataToService.config.connect_timeout;
            ConsOfAudio.net_tips_time = pushDataToService.config.net_tips_time;
        }
    }

    /**
     * setPackage limits delivery to receivers in this app, matching the non-exported registration
     * used for incoming actions.
     */
    private void sendCustomBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Example: with config.call_timeout = 0 the default of 30 stays, and with 45 it becomes 45.
     * Negative values are also ignored. The inner null check repeats the early return above it and
     * is always true by that point.
     */
    private void setServersTime(VoiceCallEntity voiceCallEntity) {
        if (voiceCallEntity == null)
            return;
        if (voiceCallEntity.config == null)
            return;

        if (voiceCallEntity.config != null) {
            if (voiceCallEntity.config.call_timeout > 0)
                call_timeout = voiceCallEntity.config.call_timeout;
            if (voiceCallEntity.config.call_interval > 0)
                call_interval = voiceCallEntity.config.call_interval;
            if (voiceCallEntity.config.connect_timeout > 0)
                connect_timeout = voiceCallEntity.config.connect_timeout;
            if (voiceCallEntity.config.net_tips_time > 0)
                net_tips_time = voiceCallEntity.config.net_tips_time;
            if (voiceCallEntity.config.net_timeout > 0)
                net_timeout = voiceCallEntity.config.net_timeout;
            if (voiceCallEntity.config.logic_check_interval > 0)
                logic_check_interval = voiceCallEntity.config.logic_check_interval;
            if (voiceCallEntity.config.sync_interval > 0)
                sync_interval = voiceCallEntity.config.sync_interval;
        }
    }

    /**
     * Recreates the repository if it is missing, so postVoiceCall never uses a null field.
     */
    private void initWcAudioRepository() {
        if (mWCAudioChatRepository == null) {
            mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
        }
    }

    /**
     * The microphone and speaker switches are not applied here; each state is sent as a broadcast
     * for whichever component owns the audio. The minimize switch only shows an "unsupported"
     * toast.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //mic//speak//mini
        int id = buttonView.getId();
        if (id == R.id.cb_micphone) {
            sendCustomBroadcast(isChecked ? "com.xlove.app.micphone_on" : "com.xlove.app.micphone_off");
        } else if (id == R.id.cb_speark) {
            sendCustomBroadcast(isChecked ? "com.xlove.app.speark_on" : "com.xlove.app.speark_off");
        } else if (id == R.id.cb_minisized) {
            showCenterToast("暂不支持收起");
        }
    }

    /**
     * Expects JSON with an "is_open" flag. optBoolean gives false for a missing key, which hides
     * the game button and shows the minimize switch. When the flag is true, the game list is
     * prefetched silently. An empty response or bad JSON leaves both views as the layout defines
     * them.
     */
    private void isShowPlayTogether() {
        wcQuickMatchRepository.get_button_status(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String button_status) {
                super.onNext(button_status);
                if (!TextUtils.isEmpty(button_status)) {
                    try {
                        JSONObject jsonObject = new JSONObject(button_status);
                        boolean is_open = jsonObject.optBoolean("is_open");
                        LogUtil.d("is_open:" + jsonObject);
                        if (!is_open) {
                            tv_play_game.setVisibility(View.GONE);
                            cb_minisized.setVisibility(View.VISIBLE);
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
     * Uses a custom layout so the message appears centred in the app's toast style; the text is
     * set both on the inflated view and in makeText.
     */
    private void showCenterToast(String message) {
        View view = View.inflate(this, R.layout.view_toast_not_minized, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
        textView.setText(message);
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * Treats the stored "AuthCodeTime" as an expiry in epoch seconds. While the current time is
     * before it, the cached code is kept and no request is made. Otherwise a new code and its
     * expiry are fetched and stored.
     */
    private void GetAuthCode() {
        if ((System.currentTimeMillis() / 1000) < SPUtils.getInstance().getLong("AuthCodeTime")) {
            SPUtils.getInstance().getString("AuthCode");
            return;
        }
        wcQuickMatchRepository.getAuthCode(new DefaultSubscriber<AuthCodeEntity>() {
            @Override
            public void onNext(AuthCodeEntity authCodeEntity) {
                super.onNext(authCodeEntity);
                LogUtil.d("AuthCodeEntity:" + authCodeEntity.toString());
                SPUtils.getInstance().put("AuthCode", authCodeEntity.getCode().getCode());
                SPUtils.getInstance().put("AuthCodeTime", authCodeEntity.getCode().getExpire_ts());
            }
        });
    }

    /**
     * showDialog = true: a user-driven fetch that shows a loading popup, opens the game dialog on
     * success and shows a retry toast on failure. showDialog = false: a silent prefetch that only
     * fills the cache.
     */
    private void getGameList(boolean showDialog) {
        if (showDialog)
            loadingDialog = new XPopup.Builder(this).asLoading().show();
        wcQuickMatchRepository.getGameList(new DefaultSubscriber<GameListEntity>() {
            @Override
            public void onNext(GameListEntity entity) {
                super.onNext(gameListEntity);
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.dismiss();
                gameListEntity = entity;
                LogUtil.d("game list:" + gameListEntity.toString());
                if (showDialog)
                    showGameListDialog();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (loadingDialog != null && loadingDialog.isShow())
                    loadingDialog.dismiss();
                if (showDialog)
                    showCenterToast("连接超时，请重试");
            }
        });
    }

    /**
     * Picking a game creates a room with the peer id from ConsOfAudio, not from otherId. It then
     * shows the waiting bubble with the room's timeout. The list popup itself can be closed by
     * back or outside touch.
     */
    private void showGameListDialog() {
        GameDialog gameDialog = new GameDialog(this, gameListEntity, new GameDialog.BtnClickListener() {
            @Override
            public void onClick(long mgId) {
                wcQuickMatchRepository.createRoom(ConsOfAudio.other_id, mgId, new DefaultSubscriber<CreateRoomEntity>() {
                    @Override
                    public void onNext(CreateRoomEntity entity) {
                        super.onNext(entity);
                        showGameStatusView(entity, null);
                    }
                });
            }
        });
        gamePop = new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(gameDialog)
                .show();
    }

    /**
     * Places the bubble at the bottom centre, 205 dp above the bottom edge. A create-room entity
     * puts it in waiting state with a countdown and leaves isGaming false. An invite entity puts
     * it straight into playing state and sets isGaming true.
     */
    private void showGameStatusView(CreateRoomEntity entity, GameInviteEntity inviteEntity) {
        if (gameStatusView != null) {
            vrl_call_ing.removeView(gameStatusView);
        }
        gameStatusView = new GameStatusView(this);
        // The finish listener captures this local copy because the field may already point to a
        // newer bubble by the time the countdown ends.
        final GameStatusView statusView = gameStatusView;
        RelativeLayout.LayoutParams layoutParamsGame = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsGame.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParamsGame.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsGame.bottomMargin = DisplayHelper.dp2px(this, 205);
        vrl_call_ing.addView(gameStatusView, layoutParamsGame);
        gameStatusView.setFinishListener(new GameStatusView.countDownFinishListener() {
            @Override
            public void finish() {
                LogUtil.d("gameStatusView.setFinishListener");
                Animation animation1 = AnimationUtils.loadAnimation(WCVoiceChatActivity.this,
                        R.anim.game_status_view_out);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        vrl_call_ing.removeView(statusView);
                        // Clears the field only if it still holds this bubble, so a bubble added
                        // later is not lost.
                        if (gameStatusView == statusView) {
                            gameStatusView = null;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                statusView.startAnimation(animation1);
            }
        });
        LogUtil.d("entity:" + (entity != null) + " --- " + (inviteEntity != null));
        if (entity != null) {
            isGaming = false;
            gameStatusView.setWaitStatus(entity.getInfo().getIcon(), entity.getInfo().getName(), entity.getTimeout());
        }
        if (inviteEntity != null) {
            isGaming = true;
            gameStatusView.setGamingStatus(inviteEntity.getIcon(), inviteEntity.getName());
        }
    }

    /**
     * The invite popup cannot be closed by back or outside touch, so the user has to answer. A
     * refusal calls enterRoom with action 2 and ignores the result. An acceptance calls it with
     * action 1, then opens the game fragment for the returned room, closes this side's own game
     * list popup and shows the playing bubble.
     */
    @Override
    public void gameInvite(GameInviteEntity entity) {
        LogUtil.d("GameInviteEntity");
        GameInviteDialog gi = new GameInviteDialog(this, entity, new GameInviteDialog.BtnClickListener() {
            @Override
            public void onRefuseClick() {
                wcQuickMatchRepository.enterRoom(ConsOfAudio.other_id, entity.getMg_id(), 2, new DefaultSubscriber<>());
            }

            @Override
            public void onAcceptClick() {
                wcQuickMatchRepository.enterRoom(ConsOfAudio.other_id, entity.getMg_id(), 1, new DefaultSubscriber<EnterRoomEntity>() {
                    @Override
                    public void onNext(EnterRoomEntity enterRoomEntity) {
                        super.onNext(enterRoomEntity);
                        gameFragment = GameFragment.newInstance(true, enterRoomEntity.getRoom_id(), enterRoomEntity.getMg_id(), false, false);
                        showFragment();
                        if (gamePop != null && gamePop.isShow())
                            gamePop.dismiss();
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
                .asCustom(gi)
                .show();
    }

    /**
     * Action 1 means the peer accepted: the bubble switches to playing, the pending invite popup
     * closes and the game fragment opens. Any other action is a rejection: the bubble animates out
     * and a "peer declined" toast appears.
     */
    @Override
    public void gameAnswer(GameAnswerEntity entity) {
        LogUtil.d("GameAnswerEntity:" + entity);
        if (entity.getAction() == 1) {
            isGaming = true;
            if (gameStatusView != null) {
                gameStatusView.setGamingStatus();
            }
            if (invitePop != null && invitePop.isShow())
                invitePop.dismiss();
            gameFragment = GameFragment.newInstance(true, entity.getRoom_id(), entity.getMg_id(), false, false);
            showFragment();
        } else {
            Animation animation = AnimationUtils.loadAnimation(WCVoiceChatActivity.this,
                    R.anim.game_status_view_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vrl_call_ing.removeView(gameStatusView);
                    gameStatusView = null;
                    showCenterToast("对方拒绝了邀请");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            if (gameStatusView != null)
                gameStatusView.startAnimation(animation);
        }
    }

    /**
     * Removing the fragment also runs gameOver and clears the bubble. The following dialog can be
     * closed only through its confirm button.
     */
    @Override
    public void gameLogout(GameLogoutEntity entity) {
        removeFragment();
        gameOverDialog = new ConfirmDialog(this);
        gameOverDialog.setCanceledOnTouchOutside(false);
        gameOverDialog.setCancelable(false);
        gameOverDialog.setTitle("对方已认输，游戏结束！");
        gameOverDialog.setConfirmText("确定");
        gameOverDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        gameOverDialog.show();
    }

    /**
     * The GameEvent fragment callbacks just forward to the local fragment helpers.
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

    @Override
    public void videoGameFragFinish() {

    }

    /**
     * Adds the fragment the first time and only shows it afterwards, so the game keeps its state
     * between hide and show. commitAllowingStateLoss lets this run after the activity has saved
     * its state, at the cost of the change possibly not being restored.
     */
    private void showFragment() {
        if (gameFragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!gameFragment.isAdded()) {
            transaction.add(R.id.game_frag_container, gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag add(R.id.game_frag_container, fragment)");
        } else {
            transaction.show(gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag hide ------");
        }
    }

    /**
     * Hides the fragment but leaves it added, so showFragment can bring the same game back.
     */
    private void hideFragment() {
        if (gameFragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(gameFragment).commit();
    }

    /**
     * Setting the field to null makes the next accepted game create a fresh fragment. gameOver
     * then resets isGaming and removes the bubble.
     */
    private void removeFragment() {
        if (gameFragment == null)
            return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(gameFragment).commitAllowingStateLoss();
        gameFragment = null;
        gameOver();
    }

    /**
     * isGaming is reset at once, before the animation runs. The bubble is removed only when its
     * exit animation ends, and only if one is showing.
     */
    private void gameOver() {
        isGaming = false;
        Animation animation = AnimationUtils.loadAnimation(WCVoiceChatActivity.this,
                R.anim.game_status_view_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                vrl_call_ing.removeView(gameStatusView);
                gameStatusView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (gameStatusView != null)
            gameStatusView.startAnimation(animation);

    }

    /**
     * Callee only: shows "call ended" and closes with code 7 after 800 ms, without releasing the
     * shared media.
     */
    private void otherTimeOut() {
        if (!isSender) {
            if (tv_desc != null) {
                tv_desc.setText("通话已结束");
                sendDelayMsgByHandler(7, 800);
            }
        }
    }

    /**
     * INVISIBLE keeps the flipper's layout space, unlike the GONE used by the status updates.
     */
    private void hideViewFlipper() {
        if (vf != null) {
            vf.stopFlipping();
            vf.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hang-up stops the flipper and vibration, broadcasts OVO_VOICE_HANGUP and closes; the
     * ringtone is stopped in onDestroy. The game button reopens a running game and refuses while
     * an invite is pending. Otherwise it asks the server whether the peer can play: an empty
     * "ver_tips" opens the game list, and a non-empty value is shown as a toast.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sender_off) {
            stopMusicAndViewFlipper();
            sendCustomBroadcast("OVO_VOICE_HANGUP");
            finish();
        } else if (id == R.id.tv_play_game) {
            if (isGaming) {
                //游戏中点击进入游戏画面
                showFragment();
                return;
            } else {
                if (gameStatusView != null && !isGaming) {
                    showCenterToast("正在等待对方接受邀请");
                    return;
                }
                //点击发出游戏邀请
                wcQuickMatchRepository.CheckUserEnterLimit(otherId, new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String enterLimit) {
                        super.onNext(enterLimit);
                        try {
                            JSONObject jsonObject = new JSONObject(enterLimit);
                            String ver_tips = jsonObject.optString("ver_tips");
                            LogUtil.d("ver_tips:" + jsonObject);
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
    }

    private void stopMusicAndViewFlipper() {
        hideViewFlipper();
        closeVibrator();
    }

    private void sendGoldBroadcast() {
        Intent intent = new Intent();
        intent.setAction("gold_not_enough");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Setting the field to null after unregistering prevents a second unregister, which Android
     * rejects for a receiver that is no longer registered.
     */
    private void destoryRegistedReceiver() {
        if (customAudioBroadCastReceiver != null) {
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver = null;
        }
    }

    /**
     * Closes the recharge popup and hides the low-balance tip, which shares tv_abnormal_tips with
     * the network warnings.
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

    /**
     * Releases everything this activity owns before super.onDestroy: vibration, ringtone, the
     * overlay prompt, the broadcast receiver and the EventBus registration, so no late broadcast
     * or event reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        closeVibrator();
        stopRinging();
        if (overlayDialog != null) {
            overlayDialog.dismiss();
            overlayDialog = null;
        }
        destoryRegistedReceiver();
        EventBus.unregister(this);
        super.onDestroy();
    }
}
