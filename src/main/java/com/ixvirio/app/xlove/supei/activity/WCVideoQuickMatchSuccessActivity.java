/*
 * Runs the screen shown once a video quick match has connected. It renders the local and remote
 * video surfaces, call timer, tips and warnings, and offers hangup, camera, gift, recharge and
 * mini-game controls. Control comes in through an in-app broadcast receiver (timer ticks, call
 * end, the other camera's state, tips, network and recharge warnings, interruption) and through
 * EventBus callbacks for games, payments and content violations. It goes out through in-app
 * broadcasts, an activity result or a new launch of the loading activity, and finish; exits after
 * hangup, errors and violations first run destroyCurrentActivityUsed. State is shared through
 * static ConsOfAudio fields: profile values, tips, timer and match status are read from them, the
 * match status is written on rejoin and violations, and the two TextureViews are published there.
 */
package com.ixvirio.app.xlove.supei.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.base.BaseActivity;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.entity.GameAnswerEntity;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.entity.GameLogoutEntity;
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
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVideoIllegalEvent;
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
import com.ixvirio.app.xlove.supei.event.GameViolationsEvent;
import com.ixvirio.app.xlove.supei.event.VideoQuickMatchEvent;
import com.ixvirio.app.xlove.supei.event.VideoStatusEvent;
import com.ixvirio.app.xlove.supei.event.VideoTipsEvent;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.Count2TimeHs;
import com.ixvirio.app.xlove.supei.utils.MarqueeView;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;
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
 * 视频速配成功页，通过广播与通话服务及 WCVideoQuickMatchLoadingActivity 通信
 */
public class WCVideoQuickMatchSuccessActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, VideoQuickMatchEvent, AudioVideoIllegalEvent, PayEvent, GameEvent {

    /**
     * Prefix for the receiver's log lines, so registration and each received action can be found
     * together in the log.
     */
    private static final String TAG = "VideoQuickMatchSuccess";
    /**
     * Created on first registration and set back to null once unregistered;
     * destroyBroadCastReceiver relies on that null so repeated teardown unregisters only once.
     */
    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;
    /**
     * 是否已设置顶部提示
     */
    private boolean isTopTipsSet = false;

    /**
     * 男性用户是否已展示过接通成功部分
     */
    private boolean hasMaleShowedSuccessPart = false;

    private RelativeLayout rootView;
    private ConstraintLayout parentTexture;
    private FrameLayout textureview_me;
    private TextureView textureview_me_child;
    private FrameLayout textureview_other;
    private TextureView textureview_other_child;
    private RelativeLayout rl_gaussian_blur;
    private ImageView iv_gaussian_blur;
    private ImageView iv_connect_other_avar;
    private TextView tv_nickname;
    private TextView tv_time;
    private Group group_connect;
    private TextView tv_my_camera_close;
    private TextView tv_other_camera_close;
    private TextView tv_connect_status;
    private MarqueeView tv_top_tips;
    private MarqueeView tv_top_tips_2;
    private TextView tv_abnormal_tips;
    private CheckBox cb_camera;
    private ImageView iv_connect_hangup;
    private ImageView iv_success_off;
    private ImageView iv_video_change_camera;
    private ImageView iv_success_change_camera;
    private ImageView iv_playTogether;
    private TextView tv_playTogether;
    private TextView tv_change_camera;
    private ConstraintLayout cstl_success_bottom;
    private ImageView iv_success_gift;

    //sex age
    private LinearLayoutCompat ll_sex_age_info;
    private ImageView iv_sex;
    private TextView tv_age;

    private String topTipsNew;

    /**
     * Read once in initView from WCProfileDataHelper. It picks the starting layout and is also
     * consulted for the first-open handling of the other camera and for marquee speeds.
     */
    private boolean isMale;

    /**
     * Action codes for the loading activity, sent either in the "action" extra of the result or
     * through setMAction; 1 goes with the call-interrupted path.
     */
    private int SHOW_CALL_INTERRUTER_DIALOG = 1;
    /**
     * Code 2 goes with the violation path, and the violation entity travels alongside it as JSON.
     */
    private int SHOW_VIDEO_ILLEGAL_DIALOG = 2;


    /**
     * Source of the matching and game calls: rejoining the queue, the play-together switch, the
     * game list, room creation and entry, and the per-user limit check.
     */
    private WCQuickMatchRepository wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));

    /**
     * Delayed-hide dispatcher keyed by arg1. The no-argument constructor binds it to the looper of
     * the thread that builds the activity, so its work runs on the same thread as the views it
     * touches.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Any other arg1 value is ignored. Messages are never replaced, so each delay call
            // queues its own hide, and the earliest one due hides the view even if a later call
            // queued another.
            if (msg.arg1 == 1) {
                cstl_success_bottom.setVisibility(View.GONE);

            } else if (msg.arg1 == 2) {
                tv_top_tips.setVisibility(View.GONE);
                tv_top_tips.stopRoll();
            } else if (msg.arg1 == 3) {
                tv_top_tips_2.setVisibility(View.GONE);
                tv_top_tips_2.stopRoll();

                EventBus.postMain(GameViolationsEvent.class).videoTopYipsDismiss();

            }


        }
    };


    /**
     * Registers for game, payment and violation callbacks, sizes the status bar spacer, builds the
     * views, then prefetches recharge packages into mCoinsData so the recharge dialog has data
     * when a tip is tapped.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("视频速配成功:onCreate");
        setContentView(R.layout.activity_video_quickmatch_success);
        //注册事件
        EventBus.register(this);
        //状态栏修改
        resetStatusBar();
        //初始化视图
        initView();
        getCoinList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the gift panel built in initGiftModel; onStop below does the
        // same.
        if (giftView != null)
            giftView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (giftView != null)
            giftView.onStop();
    }

    /**
     * 同一个activit调用onNewIntent获取传递的参数
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.e("视频速配成功:onNewIntent");

        // Replacing the stored intent makes later getIntent calls, notably isFromLoadingView, read
        // the newest launch intent rather than the one that first created the activity.
        setIntent(intent);
    }


    /*
    * 是否由loading页面启动
     */
    private boolean isFromLoadingView() {
        // Returns true only when the router's "from" value of the current intent equals the
        // loading activity's fully qualified class name; a null value counts as false. This result
        // decides whether exits hand a result back to that activity or start it afresh.
        String from = Router.Wucai.getMyHomePageStation(getIntent()).getFrom();
        if (from != null && "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity".equals(from)) {
            return true;
        }
        return false;
    }

    /**
     * 初始化视图
     */
    private void initView() {

        // Every view is bound before the receiver is registered further down, so no broadcast can
        // reach a handler while its views are still null.
        rootView = findViewById(R.id.rootView);

        parentTexture = findViewById(R.id.parentTexture);

        textureview_me = findViewById(R.id.textureview_me);
        textureview_me_child = findViewById(R.id.textureview_me_child);


        textureview_other = findViewById(R.id.textureview_other);
        textureview_other_child = findViewById(R.id.textureview_other_child);

        //设置TextureView
        ConsOfAudio.myTextureView = textureview_me_child;
        // The same two instances are later detached by showFragment and re-added by
        // resetTextureView through these static fields.
        ConsOfAudio.otherTextureView = textureview_other_child;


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
        iv_video_change_camera = findViewById(R.id.iv_video_change_camera);
        iv_success_change_camera = findViewById(R.id.iv_success_change_camera);
        iv_playTogether = findViewById(R.id.iv_playTogether);
        tv_age = findViewById(R.id.tv_age);
        tv_playTogether = findViewById(R.id.tv_playTogether);
        tv_change_camera = findViewById(R.id.tv_change_camera);
        cstl_success_bottom = findViewById(R.id.cstl_success_bottom);
        iv_success_gift = findViewById(R.id.iv_success_gift);


        //广播注册
        registCustomAudioBroadcast();


        //设置性别
        isMale = WCProfileDataHelper.isMale();

        // Male users start behind the blur overlay with the connecting group and no view of the
        // other side; their bottom bar and first tip stay hidden until VIDEO_OTHERCAMERA_OPEN or
        // SHOW_VEDIO_SUCCESS_LAYOUT arrives. Other users see the other side's video and the bar at
        // once.
        rl_gaussian_blur.setVisibility(isMale ? View.VISIBLE : View.GONE);
        // The blurred background is built from the user's own avatar in mUserInfoEntity and is
        // skipped when that entity or its avatar is missing.
        if (ConsOfAudio.mUserInfoEntity != null && !TextUtils.isEmpty(ConsOfAudio.mUserInfoEntity.avatar)) {
            gaosimohu(ConsOfAudio.mUserInfoEntity.avatar);
        }
        group_connect.setVisibility(isMale ? View.VISIBLE : View.GONE);
        cstl_success_bottom.setVisibility(isMale ? View.GONE : View.VISIBLE);
        tv_top_tips.setVisibility(isMale ? View.GONE : View.VISIBLE);
        textureview_me.setVisibility(View.VISIBLE);
        textureview_other.setVisibility(isMale ? View.GONE : View.VISIBLE);

        if (isMale) {
            //头像以及昵称
            if (tv_nickname != null && ConsOfAudio.nick_name != null)
                tv_nickname.setText(ConsOfAudio.nick_name);
            if (tv_age != null && ConsOfAudio.age != null)
                tv_age.setText(ConsOfAudio.age);
            showHeadIcon();
        } else {
            LogUtil.e("女性用户");
            // In this branch isMale is false, so the marquee speed is 1.4f; with no stored tip
            // text the marquee keeps its laid-out state.
            if (ConsOfAudio.video_success_top_tips != null) {
                tv_top_tips.setTextSpeed(isMale ? 1.3f : 1.4f);
                tv_top_tips.setContent(ConsOfAudio.video_success_top_tips);
                tv_top_tips.setVisibility(View.VISIBLE);
            }

            //延迟隐藏顶部提示和底部视图
            delayTopTipsDismiss();
            // Both timers start right away here: the first tip hides after 60 s and the bottom bar
            // after 10 s.
            delayBottomGroupDismiss();
        }

        //点击监听
        iv_video_change_camera.setOnClickListener(this);
        // The two camera-switch buttons and the own preview views share onClick; cb_camera reports
        // through onCheckedChanged instead.
        iv_success_change_camera.setOnClickListener(this);
        iv_playTogether.setOnClickListener(this);
        textureview_me.setOnClickListener(this);
        tv_my_camera_close.setOnClickListener(this);
        textureview_other.setOnClickListener(this);
        rl_gaussian_blur.setOnClickListener(this);
        iv_connect_hangup.setOnClickListener(this);
        iv_success_off.setOnClickListener(this);
        cb_camera.setOnCheckedChangeListener(this);
        iv_success_gift.setOnClickListener(this);

        // isShowPlayTogether answers asynchronously and may swap the game button for the second
        // camera-switch button after the screen is already visible.
        initGiftModel();

        isShowPlayTogether();
    }

    /**
     * Created in initGiftModel; resume, stop and unregister are forwarded to it, each guarded
     * against null.
     */
    private GiftView giftView;
    private GiftDialogBean dialogBean;
    /**
     * Sets up the gift panel in party-room mode and a dialog bean aimed at the other user.
     * other_id, avar and nick_name are read from ConsOfAudio once here, so a later reassignment of
     * those fields is not reflected in the bean.
     */
    private void initGiftModel() {
        giftView = new GiftView(this);
        giftView.setGiftViewType( GiftView.TYPE_PARTY_ROOM);
        dialogBean = new GiftDialogBean(0,5, ConsOfAudio.other_id,
                ConsOfAudio.avar,ConsOfAudio.nick_name);
    }

    /**
     * 恢复状态栏背景色
     */
    private void resetStatusBar() {

        // Dark status-bar icons through ImmersionBar; then, on API 19 and later, the placeholder
        // view myStatusBarHeightView is resized to the real status bar height so content starts
        // below it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        int statusBarHeight = getStatusBarHeight(this);

        LogUtil.e("状态栏高度:" + statusBarHeight);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //获取自定义statusbar背景色的View
            View statusBackgroundView = findViewById(R.id.myStatusBarHeightView);
            //get layout params
            ViewGroup.LayoutParams layoutParams = statusBackgroundView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBackgroundView.setLayoutParams(layoutParams);

        }
    }

    /**
     * 获取当前手机的状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // Looks up the platform dimension "status_bar_height"; getIdentifier returns 0 when it
        // does not exist, in which case the height is 0 and the spacer collapses.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    /**
     * 注册自定义的广播-配对成功页
     */
    private void registCustomAudioBroadcast() {

        // Reuses an existing receiver instance; the only call is from initView.
        if (customAudioBroadCastReceiver == null)
            customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();

        LogUtil.e(TAG + ":registCustomAudioBroadcast");

        // RECEIVER_NOT_EXPORTED, used at registration, limits delivery to broadcasts from this
        // app, which matches sendCustomBroadcast setting the package on each intent.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xlove.app.VIDEO_UPDATE_TIME");
        filter.addAction("com.xlove.app.VIDEO_QM_OVER");
        filter.addAction("VIDEO_OTHERCAMERA_OPEN");
        filter.addAction("VIDEO_OTHERCAMERA_CLOSE");
        filter.addAction("SHOW_VEDIO_SUCCESS_LAYOUT");
        filter.addAction("VIDEO_UPDATE_TOP_TIPS");
        filter.addAction("VIDEO_CALL_INTERRUPTED");//通话被打断
        filter.addAction("VIDEO_ACCEPT_FAIL");//连接上麦失败处理
        //hangup reason
        filter.addAction("com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT");
        //show tip
        filter.addAction("com.xlove.app.recharge_tip_show1");
        filter.addAction("com.xlove.app.recharge_tip_show2");
        filter.addAction("com.xlove.app.bad_ping");
        filter.addAction("com.xlove.app.bad_network_me");
        filter.addAction("com.xlove.app.bad_network_other");
        filter.addAction("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
        //finish quick match activity
        filter.addAction("KILL_QUICK_MATCH");


        //注册广播
        ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    /**
     * 成功充值
     */
    @Override
    public void paySuccess() {
        // Closes the recharge popup if it is showing and hides tv_abnormal_tips, which may hold
        // the recharge prompt or a network warning because both share that view.
        showCenterToast("充值成功");

        if (xPopupRecharge != null && xPopupRecharge.isShow())
            xPopupRecharge.dismiss();

        //悬浮的充值提示消失
        tv_abnormal_tips.setVisibility(View.GONE);
    }




    /**
     * 由loading页面启动时通话被打断，返回结果给loading页面处理
     */
    private void callInterruputFromLoading() {
        // Stops only the media engine, then returns RESULT_OK with action code 1 to the activity
        // that started this one, and finishes without the usual teardown.
        sendCustomBroadcast("ONLY_KILL_ZEGO");
        Intent intent = new Intent();
        intent.putExtra("action", SHOW_CALL_INTERRUTER_DIALOG);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 添加异常提示
     */
    private void setAbnormalTips(String msg) {
        // Shares tv_abnormal_tips with the recharge prompt; each call overwrites the previous
        // text, so only the latest warning stays visible.
        if (tv_abnormal_tips != null) {
            if (tv_abnormal_tips.getVisibility() != View.VISIBLE)
                tv_abnormal_tips.setVisibility(View.VISIBLE);
            tv_abnormal_tips.setTextColor(getResources().getColor(R.color.white));
            tv_abnormal_tips.setText(msg);
        }
    }

    /**
     * Builds a prompt whose tail "立即充值" is a blue link that opens the recharge dialog. Example:
     * time 1 gives "当前余额只够与对方视频1分钟，立即充值"; "立即" starts at index 15 and the text has length 19, so
     * both spans cover [15, 19). A two-digit time moves both ends by one.
     */
    private void showRechargeTip(int time) {

        if (tv_abnormal_tips.getVisibility() != View.VISIBLE)
            tv_abnormal_tips.setVisibility(View.VISIBLE);

        String content = "当前余额只够与对方视频" + time + "分钟，立即充值";
        SpannableString ss = new SpannableString(content);

        //操作“立即”
        int fontColorIndex = Color.parseColor("#007AFF");
        ForegroundColorSpan fontColor = new ForegroundColorSpan(fontColorIndex);
        //去掉TextView的下划线
        UnderlineSpan underLine = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#007AFF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                //消除点击时的高亮背景
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
                //弹出充值弹窗
                showRechargeDialog();


            }

        };
        // The span start comes from indexOf on the fixed wording, so it is always found;
        // INCLUSIVE_EXCLUSIVE runs from there to the end of the text.
        ss.setSpan(clickableSpan, content.indexOf("立即"), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //操作“立即”
        ss.setSpan(fontColor, content.indexOf("立即"), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight removes the default pressed background.
        tv_abnormal_tips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_abnormal_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_abnormal_tips.setText(ss);


    }

    private BasePopupView xPopupRecharge;
    /**
     * Used only to fetch coin packages for the recharge dialog.
     */
    private WCMyHomePageRepository rechargeRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    //metas
    private List<CoinListEntity.ListBean> mCoinsData = new ArrayList<>();

    /**
     * Fills mCoinsData in place with clear then addAll, so the list object handed to
     * RechargeNewDialog stays the same object; a null response leaves the previous data untouched.
     */
    private void getCoinList() {
        rechargeRepository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
            @Override
            public void onNext(CoinListEntity entity) {
                super.onNext(entity);
                if (null != entity) {
                    mCoinsData.clear();
                    mCoinsData.addAll(entity.getList());

                }
            }
        });
    }


    /**
     * At most one recharge popup: while one is showing, a new request returns. Back and outside
     * touches do not close it; within this class paySuccess and destroyRechargeDialog close it.
     */
    private void showRechargeDialog() {

        if (xPopupRecharge != null && xPopupRecharge.isShow())
            return;

        xPopupRecharge = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .dismissOnTouchOutside(false).asCustom(new RechargeNewDialog(this, mCoinsData, new RechargeNewDialog.OnRechargeClickListener() {

                    @Override
                    public void onConfirm(boolean becomeVip, int payCoin) {

                    }
                }))
                .show();

    }


    //重新加入速配队列
    private void joinMatch() {
        // Re-queues only when the shared status is CLOSEING; in any other state the call does
        // nothing. The synchronized block guards the status check on this activity's monitor,
        // while the request itself completes asynchronously.
        synchronized (this) {
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CLOSEING) {

                wcQuickMatchRepository.get_V1_Video_JoinPair(new DefaultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The status becomes PAIRING before teardown and finish.
                        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.PAIRING;
                        LogUtil.e("视频速配-后台等待-接通成功页-加入序列成功" + ConsOfAudio.QUICKMATCHSTATUS);
                        destroyCurrentActivityUsed();
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if (t instanceof BizException) {
                            BizErrorData errorBean = ((BizException) t).getErrorBean();

                            showCenterToast(errorBean.getMessage());

                            // Error code 760403 ends the service and media engine and closes this
                            // screen, 760901 shows the out-of-chances dialog, and any other
                            // business code only shows its message.
                            if(errorBean.getCode() == 760403){
                                sendCustomBroadcast("KILL_SERVICE_AND_ZEGO");
                                destroyCurrentActivityUsed();
                                finish();
                            }else if (errorBean.getCode() == 760901) {
                                showNoChanceDialog();
                            }

                        } else {
                            // Failures that are not business errors go to showNetWorkError, which
                            // shows nothing unless the status is PAIRING.
                            showNetWorkError();
                        }

                    }
                });


            }
        }
    }


    ConfirmDialog mDialogNoChance;


    /**
     * Confirming clears the female background flag, ends the service and media engine, tears down
     * and finishes; the cancel callback does nothing.
     */
    public void showNoChanceDialog() {
        mDialogNoChance = new ConfirmDialog((Activity) this);
        mDialogNoChance.setTitle("温馨提示");
        mDialogNoChance.setMessage("今天您的速配机会已经用完，明天再来吧");
        mDialogNoChance.setMessageSize(SizeUtils.dp2px(13));
        mDialogNoChance.setConfirmText("好");
        mDialogNoChance.setCanceledOnTouchOutside(false);
        mDialogNoChance.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                mDialogNoChance.dismiss();

                ConsOfAudio.isFemaleVideoBackGround = false;
                sendCustomBroadcast("KILL_SERVICE_AND_ZEGO");
                destroyCurrentActivityUsed();
                finish();

            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        mDialogNoChance.show();
    }

    ConfirmDialog mDialogNetWorkError;

    /**
     * Shows at most one dialog, and only while ConsOfAudio.QUICKMATCHSTATUS is PAIRING. Confirming
     * tears down like the out-of-chances dialog, without clearing the background flag.
     */
    public void showNetWorkError() {
        if (mDialogNetWorkError != null && mDialogNetWorkError.isShowing())
            return;
        if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.PAIRING)
            return;


        mDialogNetWorkError = new ConfirmDialog((Activity) this);
        mDialogNetWorkError.setTitle("网络异常");
        mDialogNetWorkError.setMessage("服务连接超时，建议稍后重试");
        mDialogNetWorkError.setMessageSize(SizeUtils.dp2px(13));
        mDialogNetWorkError.setConfirmText("确定");
        mDialogNetWorkError.setCanceledOnTouchOutside(false);
        mDialogNetWorkError.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                mDialogNetWorkError.dismiss();
                sendCustomBroadcast("KILL_SERVICE_AND_ZEGO");
                destroyCurrentActivityUsed();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        mDialogNetWorkError.show();
    }

    /**
     * 更改界面时间
     */
    private void updateTime() {
        // Called on each VIDEO_UPDATE_TIME broadcast; this screen only formats
        // ConsOfAudio.success_connect_time through Count2TimeHs and never advances it.
        if (tv_time != null) {
            String timeText = Count2TimeHs.calcHourMinSec(ConsOfAudio.success_connect_time);
            tv_time.setText(timeText);
        }
    }


    /**
     * 设置头像
     */
    private void showHeadIcon() {

        //头像
        try {
            // Loads the other user's avatar with 5 dp rounded corners into the connecting view;
            // any exception while building the request is printed and the view keeps its laid-out
            // image.
            Glide.with(this).load(new GlideUriBuilder(ConsOfAudio.avar).build())
                    .transform(new RoundedCorners(SizeUtils.dp2px(5))).into(iv_connect_other_avar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高斯模糊-控制宽高-避免清晰瞬间
     * @param url 图片地址
     */
    private void gaosimohu(String url) {

        // Empty URLs return at once. The load is also skipped when ConsOfAudio.avar is null or the
        // activity is finishing or destroyed; otherwise the image is decoded as a square of
        // screenHeight per side, blurred, and uses the loading avatar as both placeholder and
        // error image.
        if (TextUtils.isEmpty(url)) return;

        int screenHeight = ScreenUtils.getScreenHeight();
        if (null != ConsOfAudio.avar && !isDestroy(this)) {
            LogUtil.e("我的头像地址:" + url);
            Glide.with(this)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(1, 40)))
                    .placeholder(R.drawable.avatar_loading)
                    .error(R.drawable.avatar_loading)
                    .override(screenHeight, screenHeight)
                    .into(iv_gaussian_blur);
        }
    }

    /**
     * whenHangUp
     */
    private void whenHangUp() {

        // Both paths send KILL_ZEGO_AND_HANGUP. From the loading activity it returns RESULT_OK
        // with an intent that carries no "action" extra, unlike codes 1 and 2 sent elsewhere;
        // otherwise it sends FEMALE_BACKGROUND_REJOIN and asks joinMatch to re-queue before
        // finishing.
        if (isFromLoadingView()) {
            sendCustomBroadcast("com.xlove.app.KILL_ZEGO_AND_HANGUP");
            // Teardown before finish unregisters the receiver, so broadcasts sent while the
            // activity is finishing are no longer handled.
            destroyCurrentActivityUsed();
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            sendCustomBroadcast("com.xlove.app.KILL_ZEGO_AND_HANGUP");
            sendCustomBroadcast("FEMALE_BACKGROUND_REJOIN");
            joinMatch();
            destroyCurrentActivityUsed();
            finish();
        }
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        // This first check stands alone; the hangup id matches none of the tests in the chain
        // below, so a hangup tap runs whenHangUp once.
        if (v.getId() == R.id.iv_connect_hangup) {
            //连接中挂断
            LogUtil.e("连接中挂断");
            whenHangUp();
        }
        if (v.getId() == R.id.iv_success_off) {
            //通话中挂断
            LogUtil.e("通话中挂断");
            whenHangUp();
        } else if (v.getId() == R.id.iv_success_change_camera || v.getId() == R.id.iv_video_change_camera) { //切换摄像头
            // The switch itself is done by whatever receives CAMERA_CHANGE; this screen keeps no
            // camera-facing state.
            sendCustomBroadcast("com.xlove.app.CAMERA_CHANGE");
        } else if (v.getId() == R.id.textureview_me) { //隐藏本地摄像头
            // Tapping the own preview turns the camera off: the preview gives way to
            // tv_my_camera_close, isCloseMyVideo is set for later game fragments, and
            // VideoStatusEvent reports the local video as off. cb_camera's checked state is not
            // changed here.
            sendCustomBroadcast("VIDEO_CLOSE_CAMERA");
            textureview_me.setVisibility(View.GONE);
            tv_my_camera_close.setVisibility(View.VISIBLE);

            isCloseMyVideo = true;

            EventBus.postMain(VideoStatusEvent.class).myVideoStatus(false);

        } else if (v.getId() == R.id.tv_my_camera_close) {//开启我的摄像头
            sendCustomBroadcast("VIDEO_OPEN_CAMERA");
            textureview_me.setVisibility(View.VISIBLE);
            tv_my_camera_close.setVisibility(View.GONE);

            isCloseMyVideo = false;

            EventBus.postMain(VideoStatusEvent.class).myVideoStatus(true);

        } else if (v.getId() == R.id.textureview_other) {
            // Only a hidden bar is revealed; a visible bar keeps its pending timer.
            if (cstl_success_bottom.getVisibility() == View.VISIBLE)
                return;
            cstl_success_bottom.setVisibility(View.VISIBLE);
            //延迟10s隐藏
            delayBottomGroupDismiss();
        } else if (v.getId() == R.id.rl_gaussian_blur) {
            //点击了高斯模糊背景，通话中才显示底部视图
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
                // Only in the INLINE status does a tap on the blur overlay reveal the bar, with
                // the same 10 s timer.
                if (cstl_success_bottom.getVisibility() == View.VISIBLE)
                    return;
                cstl_success_bottom.setVisibility(View.VISIBLE);
                //延迟10s隐藏
                delayBottomGroupDismiss();

            }

        } else if(v.getId() == R.id.iv_success_gift){
            if (giftView != null){
                // Opens the gift dialog with the bean built in initGiftModel.
                giftView.showGiftDialog(dialogBean);
            }
        } else if (v.getId() == R.id.iv_playTogether) {
            // While a game runs, the button re-shows it; a status view without a running game
            // means an invite is awaiting an answer, and the tap only toasts.
            if (isGaming) {
                showFragment();
            } else {
                if (gameStatusView != null && !isGaming) {
                    showCenterToast("正在等待对方接受邀请");
                    return;
                }

                // The limit check returns JSON: a non-empty ver_tips is shown and blocks the game.
                // With no tip, a missing list is loaded first with getGameList(true), which only
                // stores it, so the dialog opens on a later tap. Malformed JSON is only printed.
                wcQuickMatchRepository.CheckUserEnterLimit(ConsOfAudio.other_id, new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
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


    /**
     * 是否显示玩一起
     */
    private void isShowPlayTogether() {
        // An empty response leaves the layout as it is. is_open false, or absent since optBoolean
        // then gives false, swaps the game button for the camera-switch button; true prefetches
        // the game list silently.
        wcQuickMatchRepository.get_button_status(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean isOpen = jsonObject.optBoolean("is_open");
                        LogUtil.d("is_open:" + jsonObject);
                        if (!isOpen) {
                            iv_playTogether.setVisibility(View.GONE);
                            tv_playTogether.setVisibility(View.GONE);
                            iv_success_change_camera.setVisibility(View.VISIBLE);
                            tv_change_camera.setVisibility(View.VISIBLE);
                        } else {
                            getGameList(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private BasePopupView loadingDialog;

    /**
     * Null until the first successful getGameList; showGameListDialog is reached only once it is
     * set.
     */
    private GameListEntity gameListEntity;

    /**
     * 获取游戏列表
     */
    private void getGameList(boolean showDialog) {
        // showDialog is true only for the user-started load: it shows the loading popup and, on
        // failure, a timeout toast. The silent prefetch reports nothing on failure, leaving
        // gameListEntity null so the next tap loads again.
        if (showDialog)
            loadingDialog = new XPopup.Builder(this).asLoading().show();
        wcQuickMatchRepository.getGameList(new DefaultSubscriber<GameListEntity>() {
            @Override
            public void onNext(GameListEntity gameListEntity1) {
                super.onNext(gameListEntity);
                if (null != loadingDialog && loadingDialog.isShow())
                    loadingDialog.dismiss();

                gameListEntity = gameListEntity1;
                LogUtil.d("game list:" + gameListEntity.toString());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (null != loadingDialog && loadingDialog.isShow())
                    loadingDialog.dismiss();
                if (showDialog) {
                    showCenterToast("连接超时，请重试");
                }
            }
        });

    }

    private BasePopupView gamePop;

    /**
     * 点击邀请，展示游戏列表
     */
    private void showGameListDialog() {
        // Picking a game id creates a room with the other user and puts the status view into its
        // waiting state.
        GameDialog dialog = new GameDialog(this, gameListEntity, new GameDialog.BtnClickListener() {
            @Override
            public void onClick(long id) {
                wcQuickMatchRepository.createRoom(ConsOfAudio.other_id, id, new DefaultSubscriber<CreateRoomEntity>() {
                    @Override
                    public void onNext(CreateRoomEntity createRoomEntity) {
                        super.onNext(createRoomEntity);
                        showGameStatusView(createRoomEntity, null);
                    }
                });
            }
        });
        // Back or an outside touch closes this list; accepting an invite also closes it.
        gamePop = new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(dialog).show();
    }

    /**
     * Non-null while an invite is pending or a game runs; the play button treats a non-null view
     * with isGaming false as a pending invite.
     */
    private GameStatusView gameStatusView;

    /**
     * At most one status view: an existing one is removed first. It sits bottom-centre, 176 dp
     * above the root's bottom. The finish listener captures the new view in statusView, so when an
     * older view's exit animation ends it does not clear a newer gameStatusView.
     */
    private void showGameStatusView(CreateRoomEntity createRoomEntity, GameInviteEntity entity) {
        if (gameStatusView != null) {
            rootView.removeView(gameStatusView);
        }
        gameStatusView = new GameStatusView(this);
        final GameStatusView statusView = gameStatusView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = DisplayHelper.dp2px(this, 176);
        rootView.addView(gameStatusView, params);
        gameStatusView.setFinishListener(new GameStatusView.countDownFinishListener() {
            @Override
            public void finish() {
                LogUtil.d("gameStatusView.setFinishListener");
                final Animation animation = AnimationUtils.loadAnimation(WCVideoQuickMatchSuccessActivity.this, R.anim.game_status_view_out);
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

        LogUtil.d("entity:" + (createRoomEntity != null) + " --- " + (entity != null));
        // A created room means this side invited and waits, with the server timeout, and isGaming
        // false; an invite entity means the game is running and isGaming true. If both are given
        // the invite state wins because it runs last; if neither, the view is added with no state
        // set.
        if (createRoomEntity != null) {
            isGaming = false;
            gameStatusView.setWaitStatus(createRoomEntity.getInfo().getIcon(), createRoomEntity.getInfo().getName(), createRoomEntity.getTimeout());
        }

        if (entity != null) {
            isGaming = true;
            gameStatusView.setGamingStatus(entity.getIcon(), entity.getName());
        }
    }


    /**
     * Closed when an answer with action 1 arrives.
     */
    private BasePopupView invitePop;

    /**
     * 收到游戏邀请
     */
    @Override
    public void gameInvite(GameInviteEntity entity) {
        LogUtil.d("GameInviteEntity");
        // Refusing reports code 2 to enterRoom and does nothing else. Accepting reports 1 and,
        // once the room is entered, builds the game fragment with the current camera flags, shows
        // it, closes any open game list and shows the gaming status. Back and outside touches do
        // not close this popup.
        GameInviteDialog dialog = new GameInviteDialog(this, entity, new GameInviteDialog.BtnClickListener() {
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
                        gameFragment = GameFragment.newInstance(false, enterRoomEntity.getRoom_id(), enterRoomEntity.getMg_id(), isCloseOtherVideo, isCloseMyVideo);
                        showFragment();

                        if (null != gamePop && gamePop.isShow())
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
                .asCustom(dialog).show();

    }

    /**
     * 收到游戏应答
     */
    @Override
    public void gameAnswer(GameAnswerEntity entity) {
        LogUtil.d("GameAnswerEntity:" + entity);

        // Action 1 means the other side accepted: the status view switches to gaming, an open
        // invite popup is closed, and a game fragment is built from the room and game ids and
        // shown. Every other action is treated as a refusal.
        if (entity.getAction() == 1) {
            isGaming = true;
            if (gameStatusView != null) {
                gameStatusView.setGamingStatus();
            }
            if (invitePop != null && invitePop.isShow()) {
                invitePop.dismiss();
            }
            gameFragment = GameFragment.newInstance(false, entity.getRoom_id(), entity.getMg_id(), isCloseOtherVideo, isCloseMyVideo);
            showFragment();
        } else {
            // The refusal toast comes from onAnimationEnd, so it appears only when a status view
            // was there to animate.
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.game_status_view_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
            // The refusal path animates gameStatusView out if it still exists.
            if (gameStatusView != null) {
                gameStatusView.startAnimation(animation);
            }
        }
    }

    @Override
    public void gameLogout(GameLogoutEntity entity) {
        // This screen only logs the logout.
        LogUtil.d("Activity先");
    }

    @Override
    public void showFrag() {
        // GameEvent callbacks are routed to the local fragment helpers, each of which does nothing
        // while gameFragment is null.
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
        // Removing the game also animates the status view out and re-attaches the videos; the
        // dialog that follows can be closed only with its confirm button.
        removeFragment();

        final ConfirmDialog dialog = new ConfirmDialog(WCVideoQuickMatchSuccessActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle("对方已认输，游戏结束！");
        dialog.setConfirmText("确定");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        dialog.show();

    }


    /**
     * Created when an invite is accepted or an acceptance arrives; cleared in removeFragment.
     */
    private GameFragment gameFragment;

    /**
     * Does nothing until gameInvite or gameAnswer has built gameFragment.
     */
    private void showFragment() {
        if (gameFragment == null) {
            return;
        }
        LogUtil.d("isCloseOtherVideo:" + isCloseOtherVideo + " --- isCloseMyVideo:" + isCloseMyVideo);
        // Live video views are detached only while that side's camera is open; resetTextureView
        // re-adds any that has no parent. Calling this twice without a reset is harmless, because
        // removeView on a view that is not a child does nothing.
        if (!isCloseOtherVideo) {
            //移除原本【对方】TextureView
            textureview_other.removeView(textureview_other_child);
        }
        if (!isCloseMyVideo) {
            //移除原本【自己的】TextureView
            textureview_me.removeView(textureview_me_child);
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Added to game_frag_container the first time and only shown afterwards.
        // commitAllowingStateLoss lets the transaction run even after state is saved, at the cost
        // of the change being lost if the activity is recreated.
        if (!gameFragment.isAdded()) {
            transaction.add(R.id.game_frag_container, gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag add(R.id.game_frag_container, fragment)");
        } else {
            transaction.show(gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag hide ------");
        }


    }

    private void hideFragment() {
        if (gameFragment == null) {
            return;
        }
        // Videos are re-attached before hiding, so they are back in place as soon as the game is
        // hidden; the fragment instance is kept for the next showFragment.
        resetTextureView();
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().hide(gameFragment).commit();
    }

    /**
     * Clearing gameFragment turns show and hide into no-ops until a new game is built, and
     * gameOver resets isGaming so the play button invites again.
     */
    private void removeFragment() {
        if (gameFragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().remove(gameFragment).commitAllowingStateLoss();
        gameFragment = null;
        // gameOver animates gameStatusView out if it still exists.
        gameOver();
        resetTextureView();
    }

    /**
     * 把对方、自己的view重新加入
     */
    private void resetTextureView() {
        // Re-attaches the same TextureView instances that initView stored in ConsOfAudio and that
        // showFragment detached. ViewGroup.addView rejects a view that still has a parent with
        // IllegalStateException, so a view is re-added only when it has none.
        TextureView otherTextureView = ConsOfAudio.otherTextureView;
        // Only the other side's view gets explicit MATCH_PARENT params; the own view is added with
        // its container's default params.
        ViewGroup.LayoutParams params = otherTextureView.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        LogUtil.d("isCloseOtherVideo:" + isCloseOtherVideo + " --- isCloseMyVideo:" + isCloseMyVideo);
        if (otherTextureView.getParent() == null) {
            //把对方View重新加进去
            textureview_other.addView(otherTextureView, params);
        }
        if (ConsOfAudio.myTextureView.getParent() == null) {
            //把自己的View重新加进去
            textureview_me.addView(ConsOfAudio.myTextureView);
        }
    }

    /**
     * isGaming is cleared at once, before the exit animation ends; onAnimationEnd then removes
     * whatever gameStatusView points to at that moment.
     */
    private void gameOver() {
        isGaming = false;
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.game_status_view_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
            gameStatusView.startAnimation(animation);
        }
    }


    //gameing condition
    private boolean isGaming = false;
    /**
     * These two flags track the other side's and the own camera. They are passed into each
     * GameFragment and decide which live views showFragment detaches; isGaming above drives the
     * play button.
     */
    private boolean isCloseOtherVideo = false;
    private boolean isCloseMyVideo = false;


    /**
     * 底部视图超时
     */
    private void delayBottomGroupDismiss() {
        // arg1 1 hides the bottom bar after 10 × 1000 = 10,000 ms; Message.obtain takes a message
        // from the shared pool.
        Message message = Message.obtain();
        message.arg1 = 1;
        handler.sendMessageDelayed(message, 10 * 1000l);
    }

    /**
     * 顶部提示超时
     */
    private void delayTopTipsDismiss() {
        // arg1 2 hides the first marquee after 60 × 1000 = 60,000 ms.
        Message message = Message.obtain();
        message.arg1 = 2;
        handler.sendMessageDelayed(message, 60 * 1000l);

    }

    private void delaySecondTopTipsDismiss() {
        // arg1 3 hides the violation marquee after 60,000 ms and then posts the tip-dismiss event.
        Message message = Message.obtain();
        message.arg1 = 3;
        handler.sendMessageDelayed(message, 60 * 1000l);

    }


    /**
     * 开关自己的摄像头
     *
     * @param buttonView 点击的按钮
     * @param isChecked  是否关闭自己的摄像头
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means the camera is off. It mirrors the own-preview tap, sets isCloseMyVideo and
        // posts VideoStatusEvent, and also swaps the checkbox label.
        if (buttonView.getId() == R.id.cb_camera) {
            if (isChecked) { //关闭摄像头
                tv_my_camera_close.setVisibility(View.VISIBLE);
                textureview_me.setVisibility(View.GONE);
                cb_camera.setText("开启摄像头");
                sendCustomBroadcast("VIDEO_CLOSE_CAMERA");

                isCloseMyVideo = true;
                EventBus.postMain(VideoStatusEvent.class).myVideoStatus(false);
            } else { //开启摄像头
                tv_my_camera_close.setVisibility(View.GONE);
                textureview_me.setVisibility(View.VISIBLE);
                cb_camera.setText("关闭摄像头");
                sendCustomBroadcast("VIDEO_OPEN_CAMERA");

                isCloseMyVideo = false;
                EventBus.postMain(VideoStatusEvent.class).myVideoStatus(true);
            }
        }
    }

    private void sendCustomBroadcast(String msg) {
        // The action string is the whole message, with no extras. Setting the package restricts
        // delivery to receivers in this app.
        Intent intentPlayEnd = new Intent();
        intentPlayEnd.setAction(msg);
        intentPlayEnd.setPackage(getPackageName());
        this.sendBroadcast(intentPlayEnd);
    }

    /**
     * 广播注销，防止内存泄露
     */
    private void destroyBroadCastReceiver() {
        if (customAudioBroadCastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the null check plus reset lets teardown run both before finish and
            // again in onDestroy.
            this.unregisterReceiver(customAudioBroadCastReceiver);

            customAudioBroadCastReceiver = null;
        }
    }


    @Override
    protected void onDestroy() {
        //注销
        EventBus.unregister(this);
        // Dropping every pending message keeps delayed hides from touching views after
        // destruction. destroyCurrentActivityUsed may already have run before finish; each step in
        // it checks for null first, so running it again does nothing extra.
        handler.removeCallbacksAndMessages(null);
        destroyCurrentActivityUsed();

        if (giftView != null){
            giftView.unregister();
        }

        super.onDestroy();
    }

    /**
     * 销毁当前视图使用到的
     */
    private void destroyCurrentActivityUsed() {
        // Dismisses the recharge, out-of-chances, network-error and warning popups and unregisters
        // the receiver, nulling each field.
        this.destroyRechargeDialog();
        this.destroyNoChangeDialog();
        this.destroyNetWorkErrorDialog();
        this.destroyBroadCastReceiver();

        this.destroyWarningDialog();
    }

    private void destroyRechargeDialog() {
        if (xPopupRecharge != null) {
            xPopupRecharge.dismiss();
            xPopupRecharge = null;
        }
    }

    private void destroyNoChangeDialog() {
        if (mDialogNoChance != null) {
            mDialogNoChance.dismiss();
            mDialogNoChance = null;
        }
    }

    private void destroyNetWorkErrorDialog() {
        if (mDialogNetWorkError != null) {
            mDialogNetWorkError.dismiss();
            mDialogNetWorkError = null;
        }
    }

    /**
     * Toast
     */
    private void showCenterToast(String msg) {
        // Shows msg centred in the custom toast layout; the text is set on the inflated TextView
        // and also passed to makeText, whose own view setView then replaces.
        View view = View.inflate(this, R.layout.view_toast_not_minized, null);
        TextView tv_toast = view.findViewById(R.id.tv_toast);
        tv_toast.setText(msg);

        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it cannot leave the call screen; every other key returns false
        // without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 检测当前Activity是否Destroy
     */
    public boolean isDestroy(Activity activity) {
        // True for a null, finishing, or (API 17 and later) destroyed activity; gaosimohu uses it
        // to skip loading into a dead screen.
        if (activity == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * This screen takes no action on the matching events; it only implements VideoQuickMatchEvent.
     */
    @Override
    public void onVideoQuickMatchSync() {

    }

    @Override
    public void onVideoQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity) {

    }

    @Override
    public void onVideoQuickMatchAccept(QuickMatchAcceptEntity entity) {

    }

    @Override
    public void onVideoQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity) {

    }

    @Override
    public void onVideoQuickMatchOver(QuickMatchEndEntity entity) {

    }

    /**
     * Only a successful payment changes this screen; cancel and failure are ignored.
     */
    @Override
    public void payCancel() {

    }

    @Override
    public void payFail() {

    }

    /**
     * 收到音视频违规通知
     */
    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {

        // Runs under the activity monitor, like joinMatch. A non-empty content shows the warning
        // popup and swaps the first marquee for a second one carrying tips_for_and, hidden after
        // 60 s. The type then picks the exit; other values leave the call running.
        synchronized (this) {

            if (entity != null) {
                //处理
                if (entity.content != null && !"".equals(entity.content)) {
                    showWarningDialog(entity);
                    if(tv_top_tips.getVisibility() != View.GONE) {
                        tv_top_tips.stopRoll();
                        tv_top_tips.setVisibility(View.GONE);
                    }
                    tv_top_tips_2.setContent(entity.tips_for_and);
                    tv_top_tips_2.setVisibility(View.VISIBLE);
                    tv_top_tips_2.setTextSpeed(isMale ? 1.3f : 1.4f);
                    delaySecondTopTipsDismiss();
                }


                // Type 1 stops the call on this screen: from the loading activity it returns
                // action 2 plus the entity as JSON; otherwise it stops only the media engine and
                // starts the loading activity with the same code and JSON.
                if (1 == entity.type) {
                    //页面生命周期，区别对待
                    if (isFromLoadingView()) {
                        //dismiss
                        destroyCurrentActivityUsed();
                        Intent intent = new Intent();
                        intent.putExtra("str", new Gson().toJson(entity));
                        intent.putExtra("action", SHOW_VIDEO_ILLEGAL_DIALOG);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        sendCustomBroadcast("ONLY_KILL_ZEGO");
                        destroyCurrentActivityUsed();
                        //展示
                        Router.Wucai.createWCVideoQuickMatchLoadingActivityStation().setMAction(SHOW_VIDEO_ILLEGAL_DIALOG)
                                .setTips(new Gson().toJson(entity)).start(this);
                        finish();
                    }

                } else if (2 == entity.type) {

                    // Type 2 ends matching altogether: status CLOSEING, background flag cleared,
                    // timer reset to 0, then the loading screen and the service are told to close
                    // before this screen finishes.
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    ConsOfAudio.isFemaleVideoBackGround = false;
                    ConsOfAudio.success_connect_time = 0;//计时器置0
                    //关闭loading页面
                    sendCustomBroadcast("KILL_VIDEO_LOADING");
                    //关闭语音服务
                    sendCustomBroadcast("KILL_SERVICE_AND_ZEGO");

                    //销毁广播
                    destroyCurrentActivityUsed();
                    //结束当前页面
                    finish();


                }
            }
        }
    }

    private BasePopupView mWarningDialog;

    /**
     * 显示违规屏蔽词汇提示
     */
    private void showWarningDialog(AudioVoiceIllegalEntity entity) {

        // At most one warning popup at a time; its button dismisses it.
        if (null != mWarningDialog && mWarningDialog.isShow())
            return;

        mWarningDialog = new XPopup.Builder(this)
                .asCustom(new WarningDialog(this, entity, "我知道了", new WarningDialog.ClickListener() {
                    @Override
                    public void click() {
                        mWarningDialog.dismiss();
                    }
                }))
                .show();

    }
    private void destroyWarningDialog(){
        if (mWarningDialog != null){
            mWarningDialog.dismiss();
            mWarningDialog = null;
        }
    }



    /**
     * 广播接收器
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, since no handler was given at registration, so view changes
            // here are allowed. Actions outside the cases fall through the switch with no effect.
            LogUtil.e(TAG + "收到广播:" + intent.getAction());

            switch (intent.getAction()) {
                case "com.xlove.app.VIDEO_UPDATE_TIME":
                    updateTime();
                    break;
                // Match over, accept failure and connect timeout all end the call through
                // whenHangUp.
                case "com.xlove.app.VIDEO_QM_OVER": //速配结束
                case "VIDEO_ACCEPT_FAIL"://速配失败
                case "com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT":
                    whenHangUp();
                    break;
                case "SHOW_VEDIO_SUCCESS_LAYOUT":
                    // Hides the connecting group; the bar and both timers start only when the bar
                    // goes from hidden to visible, so repeats do not queue extra hides.
                    if (group_connect.getVisibility() != View.GONE)
                        group_connect.setVisibility(View.GONE);

                    if (cstl_success_bottom.getVisibility() != View.VISIBLE) {
                        cstl_success_bottom.setVisibility(View.VISIBLE);
                        delayTopTipsDismiss();
                        delayBottomGroupDismiss();
                    }
                    break;
                //用来表示对方打开摄像头
                case "VIDEO_OTHERCAMERA_OPEN":
                    // For male users the first open also reveals the first tip and the bar and
                    // starts their timers; hasMaleShowedSuccessPart keeps that to once.
                    if (isMale && !hasMaleShowedSuccessPart) {
                        tv_top_tips.setVisibility(View.VISIBLE);
                        cstl_success_bottom.setVisibility(View.VISIBLE);
                        //延迟隐藏顶部提示和底部视图
                        delayTopTipsDismiss();
                        delayBottomGroupDismiss();
                        //设置标志
                        hasMaleShowedSuccessPart = true;
                    }
                    if (textureview_other.getVisibility() != View.VISIBLE)
                        textureview_other.setVisibility(View.VISIBLE);
                    if (tv_other_camera_close.getVisibility() != View.GONE)
                        tv_other_camera_close.setVisibility(View.GONE);
                    // The flag and the status event change only when the overlay actually flips,
                    // so repeated OPEN or CLOSE broadcasts post once per change.
                    if (rl_gaussian_blur.getVisibility() != View.GONE) {
                        rl_gaussian_blur.setVisibility(View.GONE);

                        isCloseOtherVideo = false;
                        EventBus.postMain(VideoStatusEvent.class).otherVideoStatus(true);
                    }
                    break;
                case "VIDEO_OTHERCAMERA_CLOSE": //用来表示对方关闭摄像头
                    if (textureview_other.getVisibility() != View.GONE)
                        textureview_other.setVisibility(View.GONE);
                    if (tv_other_camera_close.getVisibility() != View.VISIBLE)
                        tv_other_camera_close.setVisibility(View.VISIBLE);
                    if (rl_gaussian_blur.getVisibility() != View.VISIBLE) {
                        rl_gaussian_blur.setVisibility(View.VISIBLE);

                        isCloseOtherVideo = true;
                        EventBus.postMain(VideoStatusEvent.class).otherVideoStatus(false);
                    }


                    break;
                case "VIDEO_UPDATE_TOP_TIPS": //更新Top Tips
                    // isTopTipsSet makes this apply only once per activity;
                    // setResetLocation(false) is passed to the marquee before its content is set.
                    if (!isTopTipsSet) {
                        if (tv_top_tips != null) {
                            //更新
                            tv_top_tips.setResetLocation(false);
                            tv_top_tips.setTextSpeed(isMale ? 1.3f : 1.4f);
                            if (ConsOfAudio.video_success_top_tips != null)
                                tv_top_tips.setContent(ConsOfAudio.video_success_top_tips);
                            //显示
                            if (tv_top_tips.getVisibility() != View.VISIBLE)
                                tv_top_tips.setVisibility(View.VISIBLE);

                            isTopTipsSet = true;
                        }
                    }
                    break;
                //充值提示
                case "com.xlove.app.recharge_tip_show1":
                    // Shows the one-minute prompt, then posts the same minute count so listeners
                    // can show their own prompt.
                    showRechargeTip(1);

                    //展示了弹窗
                    EventBus.postMain(VideoTipsEvent.class).videoRechargeTips(1);
                    break;
                case "com.xlove.app.recharge_tip_show2":
                    showRechargeTip(2);
                    //展示弹窗
                    EventBus.postMain(VideoTipsEvent.class).videoRechargeTips(2);
                    break;
                //网络不稳定
                case "com.xlove.app.bad_ping":
                    // Each network warning sets the shared tip and posts the same text through
                    // VideoTipsEvent.
                    setAbnormalTips("当前通话连接质量不佳");

                    //展示网络不稳定
                    EventBus.postMain(VideoTipsEvent.class).videoNetTips("当前通话连接质量不佳");
                    break;
                //我的网络不佳
                case "com.xlove.app.bad_network_me":
                    setAbnormalTips("当前通话你的网络不佳");
                    //展示我的网络不佳
                    EventBus.postMain(VideoTipsEvent.class).videoNetTips("当前通话你的网络不佳");
                    break;
                //对方网络不佳
                case "com.xlove.app.bad_network_other":
                    setAbnormalTips("当前通话对方网络不佳");
                    //展示对方网络不佳
                    EventBus.postMain(VideoTipsEvent.class).videoNetTips("当前通话对方网络不佳");
                    break;
                case "VIDEO_CALL_INTERRUPTED":

                    // From the loading activity the interruption is returned as a result;
                    // otherwise the service and media engine are ended and the loading activity is
                    // started with code 1.
                    if (isFromLoadingView()) {
                        //ui and broadcasr switch
                        callInterruputFromLoading();
                    } else {
                        sendCustomBroadcast("KILL_SERVICE_AND_ZEGO");
                        //show dailog
                        Router.Wucai.createWCVideoQuickMatchLoadingActivityStation().setMAction(SHOW_CALL_INTERRUTER_DIALOG)
                                .start(WCVideoQuickMatchSuccessActivity.this);
                        finish();
                    }


                    break;

                case "com.xlove.app.CLEAR_BAD_NETWORK_TIPS":
                    // Hides the shared tip whatever it shows, including a recharge prompt.
                    if (tv_abnormal_tips.getVisibility() == View.VISIBLE)
                        tv_abnormal_tips.setVisibility(View.GONE);
                    break;
                case "KILL_QUICK_MATCH":
                    // Finishes without the teardown used elsewhere; the receiver stays registered
                    // until that teardown runs in onDestroy.
                    finish();
                    break;
            }
        }
    }


}
