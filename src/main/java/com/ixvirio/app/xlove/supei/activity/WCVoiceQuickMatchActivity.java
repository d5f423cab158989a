/*
 * Runs the voice quick-match screen. While waiting it plays looping background music and rotating
 * rings; once matched it switches to a call layout with the partner's avatar, a blurred backdrop,
 * a timer and speaker and mic controls. Call progress arrives as in-app broadcasts, which
 * CustomAudioBroadCastReceiver turns into view updates and handler messages (2 = timer text, 4 =
 * finish, 98 = back to waiting and rejoin). Match state lives in static ConsOfAudio fields shared
 * with QuickMatchService, and joinMatch only queues when that status is CLOSEING. A play-together
 * flow sends game invites, shows a status chip and hosts GameFragment, and destroyAll tears
 * everything down before finishing 300 ms later.
 */
package com.ixvirio.app.xlove.supei.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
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
import com.dorrotro.common.event.GameEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.ScreenUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVoiceIllegalEvent;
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
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;
import com.ixvirio.app.xlove.supei.entity.V1_Vocal_Loading_Entity;
import com.ixvirio.app.xlove.supei.event.QuickMatchEvent;
import com.ixvirio.app.xlove.supei.event.VoiceTipsEvent;
import com.ixvirio.app.xlove.supei.present.MyQuickMatchView;
import com.ixvirio.app.xlove.supei.present.WcQuickMatchPresent;
import com.ixvirio.app.xlove.supei.service.QuickMatchService;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.Count2TimeHs;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;
import com.ixvirio.app.xlove.supei.view.GameDialog;
import com.ixvirio.app.xlove.supei.view.GameFragment;
import com.ixvirio.app.xlove.supei.view.GameInviteDialog;
import com.ixvirio.app.xlove.supei.view.GameStatusView;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;
import com.ixvirio.app.xlove.view.dialog.RechargeNewDialog;
import com.ixvirio.app.xlove.view.dialog.WarningDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several listener interfaces so one instance handles clicks, checkbox toggles,
 * presenter callbacks and the quick-match, voice-violation, payment and game events that EventBus
 * delivers after onCreate registers it.
 */
public class WCVoiceQuickMatchActivity extends BaseActivity implements View.OnClickListener, MyQuickMatchView,
        CompoundButton.OnCheckedChangeListener, QuickMatchEvent, AudioVoiceIllegalEvent, PayEvent, GameEvent {
    private ConstraintLayout cstl_match_layout;
    private ImageView iv_music_switch;
    private ImageView iv_circle1, iv_circle2, iv_circle3, iv_circle4;
    private RelativeLayout rl_match_success_layout, rl_setting;
    private CheckBox cb_speark, cb_minisized;
    private TextView tv_playTogether;
    /**
     * Animations of the first three rings, read back from the views after they start so destroyAll
     * can cancel the running instances.
     */
    private Animation animation1, animation2, animation3;
    /**
     * Static so the background music player outlives a single instance of this screen; the static
     * playBGM and stopBGM share it, and stopBGM releases it and sets it to null.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * The proximity sensor, its listener and the wake lock exist only while the speaker is off:
     * initSensor creates them and releaseSensor drops the wake lock and power manager.
     */
    Sensor mSensor;
    MySensorListener mySensorListener;
    PowerManager mPowerManager;
    PowerManager.WakeLock mWakeLock;
    private TextView tv_desc;
    private TextView tv_tips;
    private ViewFlipper vf_match;
    private LinearLayoutCompat ll_recharge;
    private ViewFlipper vf_connect;
    private CircleImageView iv_avatar;
    private TextView tv_nickname;
    private TextView tv_recharge_tip;
    private LinearLayoutCompat ll_network_bad;
    private TextView tv_network_bad;
    private ImageView placeholderView;
    /**
     * Bottom tip strings shown in vf_match; initBottomTips replaces the whole contents before
     * updateVf rebuilds the flipper from them.
     */
    List<String> bottomList = new ArrayList<>(16);
    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;
    WcQuickMatchPresent mPresent = new WcQuickMatchPresent();
    /**
     * Held so destroyAll can dismiss them; callInterruptedDialog and mDialogNetWorkError are also
     * checked before a new one is built, so neither stacks a second copy.
     */
    ConfirmDialog mDialogNoChance, mDialogNetWorkError, callInterruptedDialog;
    /**
     * Built in initLoadingMatchView, which onCreate runs before initConnectedView, because
     * isShowPlayTogether already calls it during that second setup step.
     */
    WCQuickMatchRepository wcQuickMatchRepository;
    /**
     * Used as the log prefix and as the wake lock tag.
     */
    private String TAG = "WCQuickMatchActivity";

    /**
     * Preference key; a stored true means the user has switched the background music off.
     */
    private String BGM_CACHE_CLOSE = "BGM_CACHE_CLOSE";
    private ConstraintLayout rootview;
    /**
     * Cached game list; it stays null until getGameList succeeds, and the play-together click
     * fetches it first while it is still null.
     */
    private GameListEntity gameListEntity;
    /**
     * gamePop is the game picker and invitePop the incoming invite; both are kept so they can be
     * closed when a game starts or the game state is reset.
     */
    private BasePopupView gamePop;
    private BasePopupView invitePop;
    private GameFragment gameFragment;
    /**
     * Status chip shown under the call controls; it is null when no invite or game is in progress,
     * which the play-together click uses to tell a pending invite apart from idle.
     */
    private GameStatusView gameStatusView;
    private BasePopupView loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickmatch);
        // Registered so the game, quick-match, voice-violation and payment events posted through
        // EventBus reach this activity.
        EventBus.register(this);
        resetStatusBar();
        mPresent.setView(this);
        // Must run before initConnectedView: it creates wcQuickMatchRepository, which
        // isShowPlayTogether uses straight away.
        initLoadingMatchView();
        initConnectedView();
        // When the screen is opened from a push, the call layout is shown at once instead of the
        // waiting rings.
        boolean comeFromPush = Router.Wucai.getWCVoiceQuickMatchActivityStation(getIntent()).getComeFromPush();
        if (comeFromPush) {
            showConnectLayout(true);
        }
        // The tips come from JSON cached in ConsOfAudio; nothing is shown if none has been stored.
        changeTipsData();
        // Registers the receiver that drives every later call-state change on this screen.
        registCustomAudioBroadcast();
        zegoService();
        // Cleared on every open; only the tv_women_loading click sets it to true, and that click
        // also leaves this screen.
        ConsOfAudio.isFemaleBackGround = false;
    }

    /**
     * Applies dark status-bar icons and sets both spacer views to the status bar height, so
     * content starts below the bar.
     */
    private void resetStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();

        int statusHeight = getStatusBarHeight(this);
        LogUtil.e("状态栏高度:" + statusHeight);
        // Only on API 19 and up; below that the spacers keep the height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarHeightView = findViewById(R.id.myStatusBarHeightView);
            ViewGroup.LayoutParams layoutParams = statusBarHeightView.getLayoutParams();
            layoutParams.height = statusHeight;
            statusBarHeightView.setLayoutParams(layoutParams);
            View statusBarHeightView2 = findViewById(R.id.myStatusBarHeightView2);
            ViewGroup.LayoutParams layoutParams2 = statusBarHeightView2.getLayoutParams();
            layoutParams2.height = statusHeight;
            statusBarHeightView2.setLayoutParams(layoutParams2);
        }
    }

    /**
     * 获得状态栏的高度
     */
    public int getStatusBarHeight(Context context) {
        // Falls back to 0 when the platform dimen is not found, which getIdentifier signals by
        // returning 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Null until initSensor runs; releaseSensor only touches it after checking mySensorListener,
     * which is assigned after it.
     */
    private SensorManager sensorManager = null;
    /**
     * Request code for the profile page opened from a tip link; onActivityResult matches it to
     * restart the music on return.
     */
    private int REQUESTCODE_QUICKMATCH_PERSONAL = 2021;

    /**
     * Called each time the speaker is switched off. The wake lock is created even when the device
     * has no proximity sensor, but the listener is registered only when one exists, so without a
     * sensor the lock is never acquired.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); // 得到一个传感器管理器
        mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY); // 再由传感器管理器得到一个距离传感器
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        mySensorListener = new MySensorListener();
        if (mSensor != null) {
            sensorManager.registerListener(mySensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL); // 注册距离传感器监听
        }
    }

    @Override
    public void payFail() {

    }

    @Override
    public void payCancel() {

    }

    /**
     * After a recharge, shows a toast, closes the recharge popup if it is open and hides the
     * low-balance bar.
     */
    @Override
    public void paySuccess() {
        showCenterToast("充值成功");
        if (xPopupRecharge != null && xPopupRecharge.isShow()) {
            xPopupRecharge.dismiss();
        }
        ll_recharge.setVisibility(View.GONE);
    }

    /**
     * Turns the screen off while something covers the proximity sensor (a reading of 0) and back
     * on otherwise; checking isHeld first keeps the lock from being acquired or released twice.
     */
    class MySensorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float distance = event.values[0];
            // Any non-zero reading counts as far; for example, a sensor reporting 5.0 releases the
            // lock.
            if (distance == 0.0) {
                if (!mWakeLock.isHeld()) {
                    mWakeLock.acquire(); // 靠近时灭屏
                }
            } else {
                if (mWakeLock.isHeld()) {
                    mWakeLock.release(); // 远离时亮屏
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Parses the cached tips JSON, shows the main tip with clickable links and fills the bottom
     * flipper.
     */
    private void changeTipsData() {
        if (ConsOfAudio.quick_match_voice_tips == null) return;
        // Gson returns null for JSON null, which leads to the early return below.
        V1_Vocal_Loading_Entity entity = AppTools.getGson().fromJson(ConsOfAudio.quick_match_voice_tips, V1_Vocal_Loading_Entity.class);
        if (entity == null) return;
        // LinkMovementMethod is needed for the ClickableSpans built by getClickableHtml to receive
        // taps.
        tv_tips.setText(getClickableHtml(this, entity.getTips()));
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
        // The bottom flipper is only rebuilt when at least one bottom tip exists; otherwise it
        // keeps what it had.
        if (entity != null && entity.getBottom().size() > 0) {
            initBottomTips(entity.getBottom());
        }
    }

    /**
     * Binds the in-call views and their listeners; cb_micphone and btn_hangUp are reached only
     * through their listeners, so they stay local variables.
     */
    private void initConnectedView() {
        rl_match_success_layout = findViewById(R.id.rl_match_success);
        rl_setting = findViewById(R.id.rl_setting);
        cb_speark = findViewById(R.id.cb_speark);
        CheckBox cb_micphone = findViewById(R.id.cb_micphone);
        cb_minisized = findViewById(R.id.cb_minisized);
        tv_playTogether = findViewById(R.id.tv_playTogether);
        ImageView btn_hangUp = findViewById(R.id.iv_hangup);
        vf_connect = findViewById(R.id.vf_connect);
        tv_desc = findViewById(R.id.tv_desc);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nickname = findViewById(R.id.tv_nickname);
        //高斯模糊背景图
        placeholderView = findViewById(R.id.placeholderView);
        ll_recharge = findViewById(R.id.ll_recharge);
        tv_recharge_tip = findViewById(R.id.tv_recharge_tip);
        ll_network_bad = findViewById(R.id.ll_network_bad);
        tv_network_bad = findViewById(R.id.tv_network_bad);


        // Only male profiles see the calling/ringing flipper; whenCallTextOrRingingText makes the
        // same split later.
        vf_connect.setVisibility(WCProfileDataHelper.isMale() ? View.VISIBLE : View.GONE);
        TextView tv = findViewById(R.id.tv_go_recharge);
        // Underlines the recharge link text by replacing the paint flags with the underline flag.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cb_speark.setOnCheckedChangeListener(this);
        cb_micphone.setOnCheckedChangeListener(this);
        cb_minisized.setOnCheckedChangeListener(this);
        tv_playTogether.setOnClickListener(this);
        tv.setOnClickListener(this);
        btn_hangUp.setOnClickListener(this);


        // Asks the server whether to show the play-together button or the minimize box.
        isShowPlayTogether();
    }

    /**
     * Reads is_open from the server response. False hides tv_playTogether and shows cb_minisized;
     * true keeps the button and fetches the game list quietly. An empty response or bad JSON
     * leaves both views as the layout defines them.
     */
    private void isShowPlayTogether() {
        wcQuickMatchRepository.get_button_status(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optBoolean gives false when the key is missing, which is treated as
                        // closed.
                        boolean state = jsonObject.optBoolean("is_open");
                        LogUtil.d("is_open:"+jsonObject);
                        if(!state){
                            tv_playTogether.setVisibility(View.GONE);
                            cb_minisized.setVisibility(View.VISIBLE);
                        }else{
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
     * Keeps an auth code in preferences until its expiry, stored in seconds. With the current time
     * at 1000 s and AuthCodeTime at 1200, it returns early; at 1200 or later it fetches a new code
     * and stores both the code and expire_ts.
     */
    private void GetAuthCode(){
        long currentTimeMillis = System.currentTimeMillis();
        // Milliseconds are divided by 1000 so the value matches the seconds stored from expire_ts.
        long timeSecond = currentTimeMillis / 1000L;
        long authCodeTime = SPUtils.getInstance().getLong("AuthCodeTime");
        if (timeSecond < authCodeTime) {
            SPUtils.getInstance().getString("AuthCode");
            return;
        }

        wcQuickMatchRepository.getAuthCode(new DefaultSubscriber<AuthCodeEntity>() {
            @Override
            public void onNext(AuthCodeEntity entity) {
                super.onNext(entity);
                LogUtil.d("AuthCodeEntity:"+ entity.toString());
                SPUtils.getInstance().put("AuthCode",entity.getCode().getCode());
                SPUtils.getInstance().put("AuthCodeTime",entity.getCode().getExpire_ts());
            }
        });
    }

    /**
     * With showDialog true, the fetch runs behind a loading popup and opens the picker on success
     * or shows a timeout toast on failure; with false it only fills the cache, silently.
     */
    private void getGameList(boolean showDialog) {
        if(showDialog){
            loadingDialog = new XPopup.Builder(this).asLoading().show();
        }
        wcQuickMatchRepository.getGameList(new DefaultSubscriber<GameListEntity>() {
            @Override
            public void onNext(GameListEntity gameListEntity1) {
                super.onNext(gameListEntity);
                // The loading popup is dismissed on both the success path and the error path.
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.dismiss();
                }
                gameListEntity = gameListEntity1;
                LogUtil.d("game list:"+ gameListEntity.toString());
                if(showDialog){
                    showGameListDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(loadingDialog != null && loadingDialog.isShow()){
                    loadingDialog.dismiss();
                }
                if(showDialog){
                    showCenterToast("连接超时，请重试");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Creates the repository first, then binds the waiting views, starts the ring animations and
     * starts music unless the user turned it off.
     */
    private void initLoadingMatchView() {
        wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));

        rootview = findViewById(R.id.rootview);
        ImageView iv_exit = findViewById(R.id.iv_exit);
        iv_music_switch = findViewById(R.id.iv_music_switch);

        cstl_match_layout = findViewById(R.id.cstl_match);
        iv_circle1 = findViewById(R.id.iv_circle1);
        iv_circle2 = findViewById(R.id.iv_circle2);
        iv_circle3 = findViewById(R.id.iv_circle3);
        iv_circle4 = findViewById(R.id.iv_circle4);
        tv_tips = findViewById(R.id.tv_tips);
        vf_match = findViewById(R.id.vf_match);
        TextView tv_women_loading = findViewById(R.id.tv_women_loading);
        tv_women_loading.setOnClickListener(this);
        // The women-only loading button is hidden for male profiles.
        tv_women_loading.setVisibility(WCProfileDataHelper.isMale() ? View.GONE : View.VISIBLE);
        iv_music_switch.setOnClickListener(this);
        iv_exit.setOnClickListener(this);

        // Three rings rotate at a steady rate through linear interpolators; the fourth ring gets
        // no animation.
        setRotateAnimaStart(animation1, iv_circle1, R.anim.sp_shun_5);
        setRotateAnimaStart(animation2, iv_circle2, R.anim.sp_ni_6);
        setRotateAnimaStart(animation3, iv_circle3, R.anim.sp_shun_7);
        // Read back from the views because setRotateAnimaStart only assigns its parameter;
        // destroyAll cancels these instances.
        animation1 = iv_circle1.getAnimation();
        animation2 = iv_circle2.getAnimation();
        animation3 = iv_circle3.getAnimation();

        // Music starts only if the user has not switched it off; the icon shows the stored choice
        // either way.
        boolean isCloseBgMusic = SPTools.getAppSP().getBoolean(BGM_CACHE_CLOSE);
        if (!isCloseBgMusic) {
            playBGM(this);
        }
        iv_music_switch.setBackgroundResource(isCloseBgMusic ? R.drawable.sp_speark_off : R.drawable.sp_speark_on);
    }

    /**
     * Reuses a single receiver instance and subscribes it to every call-state action handled in
     * onReceive.
     */
    private void registCustomAudioBroadcast() {
        if (customAudioBroadCastReceiver == null) {
            customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xlove.app.showsuccesslayout");
        intentFilter.addAction("com.xlove.app.updatetime");
        intentFilter.addAction("com.xlove.app.updatestatus");
        intentFilter.addAction("com.xlove.app.show_connect_layout");
        intentFilter.addAction("com.xlove.app.show_loading_layout");
        intentFilter.addAction("com.xlove.app.rejoin");
        intentFilter.addAction("com.xlove.app.recharge_tip_show1");
        intentFilter.addAction("com.xlove.app.recharge_tip_show2");
        intentFilter.addAction("com.xlove.app.recharge_tip_dismiss");
        intentFilter.addAction("UPDATE_TEXT_LOADING_TIMEOUT");
        intentFilter.addAction("com.xlove.app.bad_network_me");
        intentFilter.addAction("com.xlove.app.bad_network_other");
        intentFilter.addAction("com.xlove.app.bad_ping");
        intentFilter.addAction("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
        intentFilter.addAction("com.xlove.app.other_hangup");
        intentFilter.addAction("com.xlove.app.call_interrupted");
        intentFilter.addAction("com.xlove.app.display_ringing");
        intentFilter.addAction("com.xlove.app.speark_on");
        intentFilter.addAction("com.xlove.app.finish");
        intentFilter.addAction("com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT");
        intentFilter.addAction("com.xlove.app.HangUP_REASON_OTHER");
        intentFilter.addAction("com.xlove.app.HangUP_REASON_OFFLINE");
        intentFilter.addAction("com.xlove.app.HangUP_REASON_ME_BAD_NET");
        intentFilter.addAction("com.xlove.app.HangUP_REASON_OTHER_BAD_NET");
        intentFilter.addAction("com.xlove.app.HangUP_REASON_GOLD_NOT_ENOUGH");
        intentFilter.addAction("com.xlove.app.BD_PHONE_NO_NETWORK");
        intentFilter.addAction("com.xlove.app.ACCEPT_FAIL");
        intentFilter.addAction("gameOver");
        intentFilter.addAction("KILL_QUICK_MATCH");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Male profiles see the calling or ringing text with the flipper; female profiles get empty
     * text and no flipper. Any low-balance bar is hidden first, and nothing happens before tv_desc
     * is bound.
     */
    private void whenCallTextOrRingingText(String text) {
        if (tv_desc != null) {
            ll_recharge.setVisibility(View.GONE);
            if (WCProfileDataHelper.isMale()) {
                tv_desc.setText(text);
                vf_connect.setVisibility(View.VISIBLE);
                vf_connect.startFlipping();
            } else {
                vf_connect.setVisibility(View.GONE);
                tv_desc.setText("");
            }
        }
    }

    /**
     * Shows the low-balance bar with the given message; the null checks let it run even before the
     * views are bound.
     */
    private void whenRechargeTips(String text) {
        if (ll_recharge != null) {
            ll_recharge.setVisibility(View.VISIBLE);
        }
        if (tv_recharge_tip != null) {
            tv_recharge_tip.setText(text);
        }
    }

    /**
     * The recharge bar is hidden whenever a network warning is shown.
     */
    private void whenNetworkBadTips(String text) {
        if (ll_recharge != null) {
            ll_recharge.setVisibility(View.GONE);
        }
        if (ll_network_bad != null) {
            ll_network_bad.setVisibility(View.VISIBLE);
        }
        if (tv_network_bad != null) {
            tv_network_bad.setText(text);
        }
    }

    /**
     * Stops the calling flipper and shows the end reason in white. With isContinue true, message
     * 98 is posted 800 ms later, so the reason stays visible briefly before the handler switches
     * back to the waiting layout and rejoins.
     */
    private void showHangUpReasonAndChangeLayout(String reasonStr, boolean isContinue) {
        hideViewFlipper(vf_connect);
        if (tv_desc != null) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(reasonStr);
            tv_desc.setTextColor(getResources().getColor(R.color.white));
        }
        //继续时刷新界面并重新加入排队
        if (isContinue) {
            // joinMatch only requeues if the status is CLOSEING by the time this message runs.
            sendDelayMsgByHandler(98);
        }
    }

    /**
     * Shows at most one interrupted-call dialog. Confirming zeroes the call timer and command
     * counter in ConsOfAudio and requeues.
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
                ConsOfAudio.success_connect_time = 0;
                ConsOfAudio.receiveCommandCount = 0;
                LogUtil.e("activity加入速配前状态" + ConsOfAudio.QUICKMATCHSTATUS);
                LogUtil.e("加入序列前通话中断弹窗");
                joinMatch();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        // Not shown while the activity is finishing, because adding a dialog window to a closing
        // activity fails.
        if (!isFinishing()) {
            callInterruptedDialog.show();
        }
    }

    /**
     * Stops and hides a flipper; does nothing for null.
     */
    private void hideViewFlipper(ViewFlipper viewFlipper) {
        if (viewFlipper == null) return;
        viewFlipper.stopFlipping();
        viewFlipper.setVisibility(View.GONE);
    }

    /**
     * Switches between the call layout and the waiting layout. Entering the call stops the music
     * and loads the partner's avatar, blurred backdrop and nickname from ConsOfAudio; leaving it
     * restarts the music only if the user has not turned it off.
     */
    private void showConnectLayout(boolean isConnect) {
        rl_match_success_layout.setVisibility(isConnect ? View.VISIBLE : View.GONE);
        cstl_match_layout.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        if (isConnect) {
            stopBGM();
            showHeadIcon();
            gaosimohu();
            if (tv_nickname != null && ConsOfAudio.nick_name != null) {
                tv_nickname.setText(ConsOfAudio.nick_name);
            }
        } else {
            openBGM();
        }
    }

    /**
     * Creates the shared player on first use, and starts it from the beginning on loop only when
     * it is not already playing, so repeated calls do not restart a running track.
     */
    public static void playBGM(@NonNull Context c) {
        if (null == mMediaPlayer) {
            mMediaPlayer = MediaPlayer.create(c, R.raw.sp_music);
        }
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    /**
     * Releases the player and sets it to null only while it is playing; a player that exists but
     * is not playing is kept.
     */
    public static void stopBGM() {
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Applies the stored music preference by either playing or stopping.
     */
    private void openBGM() {
        boolean isCloseBgMusic = SPTools.getAppSP().getBoolean(BGM_CACHE_CLOSE);
        if (!isCloseBgMusic) {
            playBGM(this);
        } else {
            stopBGM();
        }
    }

    /**
     * Loads the partner's avatar blurred into the backdrop, sized to a square with the screen
     * height as its side. An empty avatar, or an activity that is finishing or destroyed, skips
     * the load, since Glide refuses loads for destroyed activities.
     */
    private void gaosimohu() {
        String image = ConsOfAudio.avar;
        if (TextUtils.isEmpty(image)) return;
        int screenHeight = ScreenUtils.getScreenHeight();
        if (ConsOfAudio.avar != null && !isDestroy(this)) {
            Glide.with(this).load(ConsOfAudio.avar).apply(RequestOptions.bitmapTransform(new BlurTransformation(1, 30))).override(screenHeight, screenHeight).into(placeholderView);
        }
    }

    /**
     * isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
     */
    public boolean isDestroy(Activity mActivity) {
        return mActivity == null
                || mActivity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }

    /**
     * Any exception while loading the avatar, including from building the URI, is printed and
     * ignored.
     */
    private void showHeadIcon() {
        try {
            Glide.with(this).load(new GlideUriBuilder(ConsOfAudio.avar).build()).into(iv_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each registered action to a UI update. It is registered without a handler, so onReceive
     * runs on the main thread and can touch views directly.
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG + "收到广播:" + intent.getAction());
            // other_hangup is registered but has no case, so it changes nothing; updatestatus is
            // handled as a no-op.
            switch (intent.getAction()) {
                case "com.xlove.app.showsuccesslayout":
                    rl_setting.setVisibility(View.VISIBLE);
                    break;
                case "com.xlove.app.updatetime":
                    //展示通话时间
                    if (tv_desc != null) {
                        tv_desc.setVisibility(View.VISIBLE);
                    }
                    hideViewFlipper(vf_connect);
                    // Each updatetime broadcast posts one message 2, which formats
                    // ConsOfAudio.success_connect_time into tv_desc.
                    sendMsgByHandler(2);
                    break;
                case "com.xlove.app.show_connect_layout":
                    ll_network_bad.setVisibility(View.GONE);
                    showConnectLayout(true);
                    stopBGM();
                    whenCallTextOrRingingText("正在呼叫");
                    break;
                case "com.xlove.app.show_loading_layout":
                    showConnectLayout(false);
                    break;
                case "com.xlove.app.updatestatus":
                    break;
                case "com.xlove.app.rejoin":
                    // Unlike the hang-up reasons, rejoin returns to waiting with no delay.
                    sendMsgByHandler(98);
                    break;
                case "com.xlove.app.finish":
                    stopBGM();
                    finish();
                    break;
                case "com.xlove.app.recharge_tip_show1":
                    whenRechargeTips("当前余额只够与对方通话1分钟，");
                    // Also posted as a VoiceTipsEvent so other subscribers show the same warning.
                    EventBus.postMain(VoiceTipsEvent.class).voiceRechargeTips("当前余额只够与对方通话1分钟，");
                    break;
                case "com.xlove.app.recharge_tip_show2":
                    whenRechargeTips("当前余额只够与对方通话2分钟，");
                    EventBus.postMain(VoiceTipsEvent.class).voiceRechargeTips("当前余额只够与对方通话2分钟，");
                    break;
                case "com.xlove.app.recharge_tip_dismiss":
                    ll_recharge.setVisibility(View.GONE);
                    break;
                case "UPDATE_TEXT_LOADING_TIMEOUT":
                    // A waiting timeout is a continue case, so the screen requeues after showing
                    // the reason.
                    showHangUpReasonAndChangeLayout("等待超时", true);
                    break;
                case "com.xlove.app.bad_network_me":
                    whenNetworkBadTips("当前通话你的网络不佳");
                    EventBus.postMain(VoiceTipsEvent.class).voiceNetTips("当前通话你的网络不佳");
                    break;
                case "com.xlove.app.bad_network_other":
                    whenNetworkBadTips("当前通话对方网络不佳");
                    EventBus.postMain(VoiceTipsEvent.class).voiceNetTips("当前通话对方网络不佳");
                    break;
                // A failed accept goes straight back to waiting and requeues; joinMatch still
                // requires the status to be CLOSEING.
                case "com.xlove.app.ACCEPT_FAIL":
                    showConnectLayout(false);
                    LogUtil.e("加入序列前ACCEPT_FAIL");
                    joinMatch();
                    break;
                case "com.xlove.app.bad_ping":
                    whenNetworkBadTips("当前通话连接质量不佳");
                    EventBus.postMain(VoiceTipsEvent.class).voiceNetTips("当前通话连接质量不佳");
                    break;
                case "com.xlove.app.CLEAR_BAD_NETWORK_TIPS":
                    if (tv_network_bad != null) {
                        tv_network_bad.setText("");
                        ll_network_bad.setVisibility(View.GONE);
                    }
                    // An empty network tip tells VoiceTipsEvent subscribers to clear their
                    // warning.
                    EventBus.postMain(VoiceTipsEvent.class).voiceNetTips("");
                    break;
                case "com.xlove.app.call_interrupted":
                    LogUtil.e("activity通话中断广播" + ConsOfAudio.QUICKMATCHSTATUS);
                    showConnectLayout(false);
                    showCallInterruptedDialog();
                    break;
                case "com.xlove.app.display_ringing":
                    whenCallTextOrRingingText("正在响铃");
                    break;
                case "com.xlove.app.HangUP_REASON_OTHER":
                    showHangUpReasonAndChangeLayout("对方已挂断", true);
                    break;
                case "com.xlove.app.HangUP_REASON_OFFLINE":
                    showHangUpReasonAndChangeLayout("对方不在线", true);
                    break;
                case "com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT":
                    showHangUpReasonAndChangeLayout("等待超时", true);
                    break;
                case "com.xlove.app.HangUP_REASON_ME_BAD_NET":
                    // Bad-network hang-ups pass false, so the screen stays on the reason and does
                    // not rejoin.
                    showHangUpReasonAndChangeLayout("网络不佳", false);
                    break;
                case "com.xlove.app.HangUP_REASON_OTHER_BAD_NET":
                    showHangUpReasonAndChangeLayout("对方网络不佳", false);
                    break;
                case "com.xlove.app.BD_PHONE_NO_NETWORK":
                    showNetWorkError();
                    break;
                case "com.xlove.app.speark_on":
                    // setChecked only fires the listener when the state changes, so an already
                    // checked box sends no second speark_on broadcast; when the state does change,
                    // the listener also releases the sensor.
                    cb_speark.setChecked(true);
                    break;

                // Out of balance: shows the reason, marks the match closed and tears the screen
                // down.
                case "com.xlove.app.HangUP_REASON_GOLD_NOT_ENOUGH":
                    hideViewFlipper(vf_connect);
                    if (tv_desc != null) {
                        tv_desc.setVisibility(View.VISIBLE);
                        tv_desc.setText("余额不足");
                        tv_desc.setTextColor(getResources().getColor(R.color.white));
                    }
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    ConsOfAudio.isFemaleBackGround = false;
                    destroyAll();
                    break;
                case "gameOver":
                    resetGameStatus();
                    break;
                case "KILL_QUICK_MATCH":
                    stopBGM();
                    finish();
                    break;

            }

        }
    }

    private void sendMsgByHandler(int arg1) {
        Message msg = Message.obtain();
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    /**
     * Starts QuickMatchService; if the service is already running, Android delivers the start to
     * it again rather than creating a second one.
     */
    private void zegoService() {
        Intent intent = new Intent(this, QuickMatchService.class);
        this.startService(intent);
    }

    /**
     * Requeues only from CLOSEING. On success the status becomes PAIRING and both warning banners
     * are cleared.
     */
    private void joinMatch() {
        synchronized (this) {
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CLOSEING) {
                wcQuickMatchRepository.get_V1_Vocal_JoinPair(new DefaultSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.PAIRING;
                        LogUtil.e("加入序列成功" + ConsOfAudio.QUICKMATCHSTATUS);
                        ll_network_bad.setVisibility(View.GONE);
                        ll_recharge.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Business errors are split by code: 760403 takes the out-of-balance path,
                        // 760901 shows the daily-limit dialog, and anything else shows the network
                        // dialog, which itself only appears while the status is PAIRING.
                        if (t instanceof BizException) {
                            BizErrorData bizErrorBean = ((BizException) t).getErrorBean();
                            showCenterToast(bizErrorBean.getMessage());
                            if (bizErrorBean.getCode() == 760403) {
                                sendCustomBroadcast("com.xlove.app.gold_not_enough");
                                // The server message replaces tv_desc only while the call layout
                                // is visible.
                                if (rl_match_success_layout.getVisibility() == View.VISIBLE && tv_desc != null && bizErrorBean.getMessage() != null) {
                                    tv_desc.setText(bizErrorBean.getMessage());
                                }
                                destroyAll();
                            } else if (bizErrorBean.getCode() == 760901) {
                                showNoChanceDialog();
                            } else {
                                showNetWorkError();
                            }
                        } else {
                            showNetWorkError();
                        }
                    }
                });
            }
        }

    }

    /**
     * Sends a broadcast that carries only an action and no extras.
     */
    private void sendCustomBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * Picking a game creates a room with the current partner (ConsOfAudio.other_id) and shows the
     * waiting chip; errors from creating the room go to the default subscriber.
     */
    private void showGameListDialog() {
        GameDialog gameDialog = new GameDialog(this,gameListEntity,new GameDialog.BtnClickListener() {
            @Override
            public void onClick(long mgId) {
                wcQuickMatchRepository.createRoom(ConsOfAudio.other_id, mgId, new DefaultSubscriber<CreateRoomEntity>() {
                    @Override
                    public void onNext(CreateRoomEntity createRoomEntity) {
                        super.onNext(createRoomEntity);
                        showGameStatusView(createRoomEntity,null);
                    }
                });
            }
        });
        // The picker can be dismissed with back or an outside tap, over a mostly opaque black
        // shade.
        gamePop = new XPopup.Builder(this).dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(gameDialog).show();

    }

    /**
     * Replaces any existing chip with a new one anchored bottom-centre, 205 dp above the bottom. A
     * created room puts it in the waiting state with the room's timeout; an invite puts it in the
     * playing state. isGaming follows whichever was passed, and the invite wins if both are given.
     */
    private void showGameStatusView(CreateRoomEntity createRoomEntity,GameInviteEntity gameInviteEntity) {
        if (gameStatusView != null) {
            rl_match_success_layout.removeView(gameStatusView);
        }
        gameStatusView = new GameStatusView(this);
        // Captured so the countdown listener removes this exact chip, even after a newer one has
        // replaced the field.
        final GameStatusView statusView = gameStatusView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = DisplayHelper.dp2px(this,205);
        rl_match_success_layout.addView(gameStatusView,lp);
        gameStatusView.setFinishListener(new GameStatusView.countDownFinishListener() {
            @Override
            public void finish() {
                LogUtil.d("gameStatusView.setFinishListener");
                Animation outAnimation = AnimationUtils.loadAnimation(WCVoiceQuickMatchActivity.this,R.anim.game_status_view_out);
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl_match_success_layout.removeView(statusView);
                        // Clears the field only if no newer chip has been added in the meantime.
                        if (gameStatusView == statusView) {
                            gameStatusView = null;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                statusView.startAnimation(outAnimation);
            }
        });
        LogUtil.d("entity:"+ (createRoomEntity != null)+" --- "+(gameInviteEntity != null));
        if(createRoomEntity != null){
            isGaming = false;
            gameStatusView.setWaitStatus(createRoomEntity.getInfo().getIcon(),createRoomEntity.getInfo().getName(),createRoomEntity.getTimeout());
        }
        if(gameInviteEntity != null){
            isGaming = true;
            gameStatusView.setGamingStatus(gameInviteEntity.getIcon(),gameInviteEntity.getName());
        }

    }

    /**
     * Shows an invite that cannot be dismissed by back or an outside tap. Refusing reports action
     * 2 to enterRoom; accepting reports action 1 and, on success, opens GameFragment for the
     * returned room, closes the local picker and switches the chip to playing.
     */
    @Override
    public void gameInvite(GameInviteEntity entity) {
        LogUtil.d("GameInviteEntity");
        GameInviteDialog gameInviteDialog = new GameInviteDialog(this,entity,new GameInviteDialog.BtnClickListener() {
            @Override
            public void onRefuseClick() {
                // The reply to a refusal is ignored.
                wcQuickMatchRepository.enterRoom(ConsOfAudio.other_id, entity.getMg_id(), 2, new DefaultSubscriber<>());
            }

            @Override
            public void onAcceptClick() {
                wcQuickMatchRepository.enterRoom(ConsOfAudio.other_id, entity.getMg_id(), 1, new DefaultSubscriber<EnterRoomEntity>() {
                    @Override
                    public void onNext(EnterRoomEntity gameEnterEntity) {
                        super.onNext(gameEnterEntity);
                        gameFragment = GameFragment.newInstance(true,gameEnterEntity.getRoom_id(),gameEnterEntity.getMg_id(),false,false);
                        showFragment();
                        if(gamePop != null && gamePop.isShow()){
                            gamePop.dismiss();
                        }
                        showGameStatusView(null,entity);
                        isGaming = true;
                        LogUtil.d("game EnterRoomEntity:"+ gameEnterEntity.getRoom_id());
                    }
                });
            }
        });
        invitePop = new XPopup.Builder(this).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(gameInviteDialog).show();
    }

    /**
     * The partner's reply to our invite. Action 1 means accepted, so the chip switches to playing
     * and the fragment opens for the returned room; any other value animates the chip out and
     * shows a toast, or shows the toast at once if there is no chip.
     */
    @Override
    public void gameAnswer(GameAnswerEntity entity) {
        LogUtil.d("GameAnswerEntity:"+ entity);
        if(entity.getAction() == 1){ //同意
            isGaming = true;
            if(gameStatusView != null){
                gameStatusView.setGamingStatus();
            }
            if(invitePop != null && invitePop.isShow()){
                invitePop.dismiss();
            }
            gameFragment = GameFragment.newInstance(true,entity.getRoom_id(),entity.getMg_id(),false,false);
            showFragment();
        }else{  //拒绝
            Animation outAnimation = AnimationUtils.loadAnimation(this,R.anim.game_status_view_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_match_success_layout.removeView(gameStatusView);
                    gameStatusView = null;
                    showCenterToast("对方拒绝了邀请");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (gameStatusView != null) {
                gameStatusView.startAnimation(outAnimation);
            } else {
                showCenterToast("对方拒绝了邀请");
            }
        }
    }

    /**
     * The partner quit: the fragment is removed, which also animates the chip away, then a notice
     * is shown that cannot be cancelled until it is confirmed.
     */
    @Override
    public void gameLogout(GameLogoutEntity entity) {
        removeFragment();
        // Kept in a field so resetGameStatus can dismiss it.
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
     * Adds the fragment the first time and only shows it afterwards, so its state survives hide
     * and show cycles; commitAllowingStateLoss avoids a crash if this runs after the state is
     * saved.
     */
    private void showFragment(){
        if(gameFragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(!gameFragment.isAdded()){
            transaction.add(R.id.game_frag_container,gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag add(R.id.game_frag_container, fragment)");
        }else{
            transaction.show(gameFragment).commitAllowingStateLoss();
            LogUtil.d("frag hide ------");
        }
    }

    /**
     * Uses plain commit, which throws if it runs after the activity has saved its state.
     */
    private void hideFragment(){
        if(gameFragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(gameFragment).commit();
    }

    /**
     * Removes the fragment, forgets it and clears the game state. With no fragment it returns
     * early, and gameOver does not run.
     */
    private void removeFragment(){
        if(gameFragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(gameFragment).commitAllowingStateLoss();
        gameFragment = null;
        gameOver();
    }

    /**
     * Clears isGaming even when there is no chip, then animates any chip out and drops it when the
     * animation ends.
     */
    private void gameOver() {
        isGaming = false;
        if (gameStatusView == null) return;
        Animation outAnimation = AnimationUtils.loadAnimation(this,R.anim.game_status_view_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_match_success_layout.removeView(gameStatusView);
                gameStatusView = null;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        gameStatusView.startAnimation(outAnimation);
    }


    /**
     * Dispatches clicks by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exit) {
            // Leaving from the waiting screen closes the match and tears everything down.
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
            ConsOfAudio.isFemaleBackGround = false;
            destroyAll();
        } else if (v.getId() == R.id.iv_music_switch) {
            controllMusic();
        } else if (v.getId() == R.id.tv_women_loading) {
            // Sets the background flag and finishes, without the CLOSEING status that iv_exit
            // sets.
            ConsOfAudio.isFemaleBackGround = true;
            stopBGM();
            finish();
        } else if (v.getId() == R.id.iv_hangup) {
            // The status must be CLOSEING before showHangUpReasonAndChangeLayout queues message
            // 98, or the delayed joinMatch would skip requeueing.
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
            ConsOfAudio.success_connect_time = 0;
            sendCustomBroadcast("com.xlove.app.BD_HangUP_REASON_ME");
            LogUtil.e("加入序列前:已挂断");
            showHangUpReasonAndChangeLayout("已挂断", true);
            resetGameStatus();
        } else if (v.getId() == R.id.tv_go_recharge) {
            getCoinList();
        } else if (v.getId() == R.id.tv_playTogether) {
           // Three cases: a game is running, so reopen it; an invite is pending, so only show a
           // toast; otherwise ask the server whether this partner may play.
           if(isGaming){
               showFragment();
               return;
           }
           if(gameStatusView != null && !isGaming){
               showCenterToast("正在等待对方接受邀请");
               return;
           }
            wcQuickMatchRepository.CheckUserEnterLimit(ConsOfAudio.other_id, new DefaultSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String ver_tips = jsonObject.optString("ver_tips");
                        LogUtil.d("ver_tips:"+jsonObject);
                        // An empty ver_tips means playing is allowed; a non-empty value is the
                        // reason shown instead.
                        if(TextUtils.isEmpty(ver_tips)){
                            if(gameListEntity == null){
                                getGameList(true);
                                return;
                            }
                            showGameListDialog();
                        }else{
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
     * Replaces mCoinsData with the latest list before opening the recharge dialog; a null response
     * changes nothing.
     */
    private void getCoinList() {
        rechargeRepository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
            @Override
            public void onNext(CoinListEntity coinListEntity) {
                super.onNext(coinListEntity);
                if (coinListEntity != null) {
                    mCoinsData.clear();
                    mCoinsData.addAll(coinListEntity.getList());
                    showRechargeDialog();
                }
            }
        });
    }

    /**
     * Kept so paySuccess and destroyRechargeDialog can dismiss it.
     */
    private BasePopupView xPopupRecharge;
    private List<CoinListEntity.ListBean> mCoinsData = new ArrayList<>();
    private WCMyHomePageRepository rechargeRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    /**
     * True once either side has accepted a game; a chip with isGaming false means an invite is
     * still pending.
     */
    private boolean isGaming = false;
    private ConfirmDialog gameOverDialog;

    /**
     * The dialog cannot be dismissed with back or an outside tap. Its confirm callback does
     * nothing here; paySuccess closes it after a payment.
     */
    private void showRechargeDialog() {
        RechargeNewDialog dialog = new RechargeNewDialog(this, mCoinsData, new RechargeNewDialog.OnRechargeClickListener() {
            @Override
            public void onConfirm(boolean isActivity, int rechargeId) {
            }
        });
        xPopupRecharge = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .dismissOnTouchOutside(false)
                .asCustom(dialog)
                .show();
    }

    /**
     * Same as sendMsgByHandler but 800 ms later, which leaves the end reason on screen before
     * message 98 switches layouts.
     */
    private void sendDelayMsgByHandler(int arg1) {
        Message msg = Message.obtain();
        msg.arg1 = arg1;
        handler.sendMessageDelayed(msg, 800);
    }

    /**
     * Created on the main thread, so its messages run there and may touch views. Codes: 2 formats
     * the call time into tv_desc, 4 finishes, 98 returns to waiting and rejoins, 99 only rejoins.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 2) {
                String timeStr = Count2TimeHs.calcHourMinSec(ConsOfAudio.success_connect_time);
                if (tv_desc != null) {
                    tv_desc.setText(timeStr);
                }
            } else if (msg.arg1 == 4) {
                finish();
            } else if (msg.arg1 == 98) {
                showConnectLayout(false);
                joinMatch();
            } else if (msg.arg1 == 99) {
                joinMatch();
            }
        }
    };

    /**
     * Copies the tips into the field list, so later changes to the caller's list do not affect the
     * flipper, then rebuilds it.
     */
    private void initBottomTips(List<String> bottomList) {
        this.bottomList.clear();
        this.bottomList.addAll(bottomList);
        updateVf();
    }

    /**
     * html转换为富文本，链接可点击
     * 同时处理部分特殊字符
     *
     * @param context    上下文
     * @param htmlString html文本
     * @return
     */
    private CharSequence getClickableHtml(final Context context, final String htmlString) {
        LogUtil.d("H5的富文本内容：{}", htmlString);
        // 处理富文本
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlUtil.fromHtml(htmlString));
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, HtmlUtil.fromHtml(htmlString).length(), URLSpan.class);
        if (urlSpans.length == 0) {
            //普通字符转回车换行
            String tempString = htmlString.replace("\\n", "\n").replace("\\r", "\r");
            return HtmlUtil.fromHtml(tempString);
        }

        for (final URLSpan urlSpan : urlSpans) {
            setLinkClickable(context, spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * 使url可以点击
     * @param mContext               上下文
     * @param clickableHtmlBuilder SpannableStringBuilder
     * @param urlSpan              URLSpan
     */
    private void setLinkClickable(final Context mContext,
                                  final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 避免点击后字体背景变蓝
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
                // Settings links stop the music and open the app settings. Profile links stop the
                // music and open the home page for the id after the first '=', so a URL ending in
                // id=42 targets 42. A non-numeric id is caught and nothing opens. Other URLs do
                // nothing.
                if (urlSpan.getURL().contains("wucai://wucai.router.setting.general")) {
                    if (mMediaPlayer != null) {
                        stopBGM();
                    }
                    Router.Settings.createSettingAppConfigStation().
                            setTitleStatus(2).start(mContext);
                } else if(urlSpan.getURL().contains("wucai://wucai.router.personalHomePage")){
                    try {
                        if (mMediaPlayer != null) {
                            stopBGM();
                        }
                        String url = urlSpan.getURL();
                        int length = url.length();
                        String strId = url.substring(url.indexOf("=") + 1, length);
                        // Opened for a result with REQUESTCODE_QUICKMATCH_PERSONAL so
                        // onActivityResult can restart the music on return.
                        Router.Wucai.createMyHomePageStation()
                                .setTargetId(Integer.parseInt(strId))
                                .setBannerImgUrl(WCProfileDataHelper.getProfileData().avatar)
                                .setFrom("com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity")
                                .startForResult(WCVoiceQuickMatchActivity.this,REQUESTCODE_QUICKMATCH_PERSONAL);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去除超链接的下划线
                ds.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * Restarts the music, subject to the preference, only after the profile page returns
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && REQUESTCODE_QUICKMATCH_PERSONAL == requestCode) {
            openBGM();
        }
    }

    /**
     * Flips the stored off flag. If music was on, mClose becomes true, the off icon is shown and
     * playback stops; if it was off, playback resumes.
     */
    private void controllMusic() {
        boolean mClose = !SPTools.getAppSP().getBoolean(BGM_CACHE_CLOSE);
        SPTools.getAppSP().put(BGM_CACHE_CLOSE, mClose);
        iv_music_switch.setBackgroundResource(mClose ? R.drawable.sp_speark_off : R.drawable.sp_speark_on);
        if (mClose) {
            stopBGM();
        } else {
            playBGM(this);
        }
    }

    /**
     * Loads the animation, sets a linear interpolator and starts it on the view; the animation is
     * not passed back, so callers read it from the view.
     */
    private void setRotateAnimaStart(Animation animation, View v, int anim_id) {
        animation = AnimationUtils.loadAnimation(this, anim_id);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        v.startAnimation(animation);
    }

    /**
     * Cancels the animation; does nothing for null.
     */
    private void destoryAnima(Animation animation) {
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * Rebuilds the flipper from bottomList: one bold, white, centred 12 dp TextView per tip, each
     * with clickable links. Flipping is stopped first and restarted only when at least one tip
     * exists.
     */
    private void updateVf() {
        vf_match.removeAllViews();
        vf_match.stopFlipping();
        for (String bottomTip : bottomList) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            // dp2px already gives pixels, so COMPLEX_UNIT_PX fixes the size at 12 dp whatever the
            // user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(12));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(getClickableHtml(this, bottomTip));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            vf_match.addView(textView);
        }
        if (bottomList.size() > 0) {
            vf_match.startFlipping();
        }
    }

    /**
     * Daily-limit notice; confirming clears the background flag and tears the screen down.
     */
    public void showNoChanceDialog() {
        mDialogNoChance = new ConfirmDialog(this);
        mDialogNoChance.setTitle("温馨提示");
        mDialogNoChance.setMessage("今天您的速配机会已经用完，明天再来吧");
        mDialogNoChance.setCanceledOnTouchOutside(false);
        mDialogNoChance.setMessageSize(SizeUtils.dp2px(13));
        mDialogNoChance.setConfirmText("好");
        mDialogNoChance.setCanceledOnTouchOutside(false);
        mDialogNoChance.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                mDialogNoChance.dismiss();
                ConsOfAudio.isFemaleBackGround = false;
                destroyAll();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        mDialogNoChance.show();
    }

    /**
     * Shows only one network dialog at a time, and only while the status is PAIRING; confirming
     * tears the screen down.
     */
    public void showNetWorkError() {
        if (mDialogNetWorkError != null && mDialogNetWorkError.isShowing()) {
            return;
        }
        if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.PAIRING) return;
        mDialogNetWorkError = new ConfirmDialog(this);
        mDialogNetWorkError.setTitle("网络异常");
        mDialogNetWorkError.setMessage("服务连接超时，建议稍后重试");
        mDialogNetWorkError.setMessageSize(SizeUtils.dp2px(13));
        mDialogNetWorkError.setConfirmText("确定");
        mDialogNetWorkError.setCanceledOnTouchOutside(false);
        mDialogNetWorkError.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                mDialogNetWorkError.dismiss();
                destroyAll();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        mDialogNetWorkError.show();
    }

    /**
     * Match and call events are only logged here.
     */
    @Override
    public void onQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity) {
        LogUtil.d(TAG + "onQuickMatchSuccess:" + entity.toString());
    }

    @Override
    public void onQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity) {
        LogUtil.d(TAG + "onQuickMatchCall:" + entity.toString());
    }

    @Override
    public void onQuickMatchAccept(QuickMatchAcceptEntity entity) {
    }

    /**
     * The end of a match clears all game UI at once.
     */
    @Override
    public void onQuickMatchOver(QuickMatchEndEntity entity) {
        resetGameStatus();
    }

    @Override
    public void onQuickMatchSync() {

    }

    /**
     * Voice violation. Type 1 ends the call, zeroes the timer and requeues after showing the
     * reason; type 2 ends the call and closes the screen. A null entity or any other type is
     * ignored.
     */
    @Override
    public void onAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {
        LogUtil.e("语音违规:" + entity);
        synchronized (this) {
            if (entity != null) {
                if (1 == entity.type) {// type 1 退出zego
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    ConsOfAudio.isFemaleBackGround = false;
                    ConsOfAudio.success_connect_time = 0;
                    sendCustomBroadcast("VOICE_VIOLATION_EXIT_ZEGO");
                    showHangUpReasonAndChangeLayout("已挂断", true);
                } else if (2 == entity.type) {// type 2 退出zego并关闭页面
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    ConsOfAudio.isFemaleBackGround = false;
                    sendCustomBroadcast("VOICE_VIOLATION_EXIT_ZEGO_AND_ACTIVITY");
                    destroyAll();
                }
            }
        }

    }

    private BasePopupView mWarningDialog;

    /**
     * Shows at most one warning popup at a time, closed by its own button.
     */
    private void showWarningDialog(AudioVoiceIllegalEntity entity) {
        if (mWarningDialog != null && mWarningDialog.isShow()) {
            return;
        }
        mWarningDialog = new XPopup.Builder(this)
                .asCustom(
                        new WarningDialog(this, entity, "我知道了", new WarningDialog.ClickListener() {
                            @Override
                            public void click() {
                                mWarningDialog.dismiss();
                            }
                        })).show();
    }

    /**
     * Dismisses and sets to null, so repeated teardown calls do nothing.
     */
    private void destroyRechargeDialog() {
        if (xPopupRecharge != null) {
            xPopupRecharge.dismiss();
            xPopupRecharge = null;
        }
    }

    /**
     * Mic and speaker toggles are forwarded as broadcasts. Turning the speaker on drops the
     * proximity sensor; turning it off registers the sensor so the screen goes dark while
     * something covers it. The minimize box only shows a toast.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_micphone) {
            sendCustomBroadcast(isChecked ? "com.xlove.app.micphone_on" : "com.xlove.app.micphone_off");
        } else if (buttonView.getId() == R.id.cb_speark) {
            sendCustomBroadcast(isChecked ? "com.xlove.app.speark_on" : "com.xlove.app.speark_off");
            if (isChecked) {
                releaseSensor();
            } else {//打开监听
                initSensor();
            }
        } else if (buttonView.getId() == R.id.cb_minisized) {
            showCenterToast("暂不支持收起");
        }
    }

    /**
     * Centred toast with a custom layout; the text is set on the inflated view, which is what the
     * toast displays.
     */
    private void showCenterToast(String mes) {
        View view = View.inflate(this, R.layout.view_toast_not_minized, null);
        TextView tv_toast = view.findViewById(R.id.tv_toast);
        tv_toast.setText(mes);
        Toast toast = Toast.makeText(this, mes, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }


    /**
     * Does nothing when initSensor never ran, since both references are then null. The wake lock
     * is released if held and dropped, so the next initSensor creates a new one.
     */
    private void releaseSensor() {
        if (mySensorListener != null) {
            sensorManager.unregisterListener(mySensorListener);// 注销传感器监听
        }
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            mWakeLock = null;
            mPowerManager = null;
        }
    }

    private void destroyCallInterruptedDialog() {
        if (callInterruptedDialog != null) {
            callInterruptedDialog.dismiss();
            callInterruptedDialog = null;
        }
    }

    private void destroyNetWorkErrorDialog() {
        if (mDialogNetWorkError != null) {
            mDialogNetWorkError.dismiss();
            mDialogNetWorkError = null;
        }
    }

    private void destroyNoChangeDialog() {
        if (mDialogNoChance != null) {
            mDialogNoChance.dismiss();
            mDialogNoChance = null;
        }
    }

    /**
     * Runs teardown again after any earlier destroyAll; the null checks in the dialog helpers and
     * on the receiver keep the second pass from dismissing or unregistering twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAll();
    }

    /**
     * Broadcasts exit, stops the music and sensor, cancels the ring animations, closes the dialogs
     * and unregisters the receiver, then finishes 300 ms later through message 4. After this, call
     * broadcasts no longer update the screen.
     */
    private void destroyAll() {
        sendCustomBroadcast("com.xlove.app.exit");
        stopBGM();
        releaseSensor();
        destoryAnima(animation1);
        destoryAnima(animation2);
        destoryAnima(animation3);

        destroyRechargeDialog();
        destroyNoChangeDialog();
        destroyNetWorkErrorDialog();
        destroyCallInterruptedDialog();
        if (customAudioBroadCastReceiver != null) {
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver = null;
        }
        Message msg = Message.obtain();
        msg.arg1 = 4;
        handler.sendMessageDelayed(msg, 300);
    }
    /**
     * Clears all game UI at once and without animation: the fragment (whose removal also runs
     * gameOver), the chip and any game popups.
     */
    private void resetGameStatus(){
        isGaming = false;
        removeFragment();
        if(gameStatusView != null){
            rl_match_success_layout.removeView(gameStatusView);
            gameStatusView = null;
        }
        if(gamePop != null){
            gamePop.dismiss();
        }
        if(invitePop != null){
            invitePop.dismiss();
        }
        if(gameOverDialog != null){
            gameOverDialog.dismiss();
        }
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Consumes the back key so it cannot close the screen; leaving goes through the on-screen
     * buttons. Other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
