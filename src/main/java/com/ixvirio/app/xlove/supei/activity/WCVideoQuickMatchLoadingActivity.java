/*
 * Runs the waiting screen for video quick match: it starts VideoQuickMatchService, plays looping
 * background music and rotating ring animations, shows server-supplied HTML tips, and asks the
 * repository to join the pairing queue. Whether and when it joins depends on the launch action, on
 * broadcasts from other components, and on results returned from the success and profile screens.
 * Shared state lives in static ConsOfAudio fields. The most important is QUICKMATCHSTATUS:
 * joinMatch reads it as a gate and sets it to PAIRING on success, and the exit button sets it to
 * CLOSEING. Teardown goes through destroyLoadingActivityUsed, which runs before most finish calls
 * and again from onDestroy.
 */
package com.ixvirio.app.xlove.supei.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.base.BaseActivity;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVideoIllegalEvent;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;
import com.ixvirio.app.xlove.supei.entity.V1_Vocal_Loading_Entity;
import com.ixvirio.app.xlove.supei.event.VideoQuickMatchEvent;
import com.ixvirio.app.xlove.supei.service.VideoQuickMatchService;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity that registers with EventBus and also listens for local broadcasts to move between
 * waiting, joining, the success screen and exit.
 */
public class WCVideoQuickMatchLoadingActivity
        extends BaseActivity
        implements IEvent, View.OnClickListener,VideoQuickMatchEvent,AudioVideoIllegalEvent {
    private static final String TAG = "VideoQuickMatchLoading";
    /**
     * Holds the tip strings that the bottom flipper rotates through; it is refilled by
     * initBottomTips, and 16 is only the starting capacity.
     */
    List<String> bottomList = new ArrayList<>(16);

    /**
     * Filled from the circle views after the animations start, so destroyLoadingActivityUsed can
     * cancel them.
     */
    private Animation animation1, animation2, animation3;
    private ImageView iv_circle1, iv_circle2, iv_circle3, iv_circle4;
    private TextView tv_tips;
    private ImageView iv_music_switch;
    /**
     * Created lazily by playBGM and released and set to null by stopBGM, so null means there is
     * currently no player.
     */
    private MediaPlayer mMediaPlayer;
    private ViewFlipper vf_match;
    /**
     * Kept so the no-chance dialog can stop the same service that zegoService started.
     */
    Intent serviceIntent;
    private ConstraintLayout cstl_match_layout;
    /**
     * Preference key in the app SharedPreferences; a stored true means the user muted the music.
     */
    private String BGM_CACHE_CLOSE = "BGM_CACHE_CLOSE";
    WCQuickMatchRepository wcQuickMatchRepository;

    //个人主页
    private int REQUESTCODE_QUICKMATCH_PERSONAL = 2021;
    /**
     * Request codes for the success screen and the profile screen; onActivityResult tells the two
     * results apart with them.
     */
    private int REQUESTCODE_QUICKMATCH_SUCCESS = 2022;
    ConfirmDialog mDialogNoChance;
    ConfirmDialog mDialogNetWorkError;
    ConfirmDialog callInterruptedDialog;
    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;
    /**
     * Set before a join request is sent and cleared in both callbacks, so repeated triggers cannot
     * send a second request while one is pending.
     */
    private boolean joinInFlight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initView and resetStatusBar look up views. The receiver is
        // registered before the service starts, so broadcasts sent in response are not missed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quickmatch);
        EventBus.register(this);
        resetStatusBar();
        initView();
        changeTipsData();
        registCustomAudioBroadcast();
        zegoService();
        // Cleared on every launch; only the women-loading button sets it to true before leaving.
        ConsOfAudio.isFemaleVideoBackGround = false;

        // Action 1 shows the interrupted-call dialog, whose confirm rejoins. Action 2 joins at
        // once. Any other value leaves the screen waiting without sending a join request.
        int action = Router.Wucai.getWCVideoQuickMatchLoadingActivityStation(getIntent()).getMAction();
        if(action==1) showCallInterruptedDialog();
        else if(action==2)joinMatch();
    }

    /**
     * Starts the quick-match service and keeps its intent in serviceIntent for a later
     * stopService.
     */
    private void zegoService() {
        serviceIntent = new Intent(this, VideoQuickMatchService.class);
        startService(serviceIntent);
    }

    /**
     * Builds the repository and views, wires the click listeners, starts three of the four rings
     * rotating and starts the music unless the user muted it.
     */
    private void initView() {
        cstl_match_layout = (ConstraintLayout) findViewById(R.id.cstl_match);
        wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));
        ImageView iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_music_switch = (ImageView) findViewById(R.id.iv_music_switch);
        iv_circle1 = (ImageView) findViewById(R.id.iv_circle1);
        iv_circle2 = (ImageView) findViewById(R.id.iv_circle2);
        iv_circle3 = (ImageView) findViewById(R.id.iv_circle3);
        iv_circle4 = (ImageView) findViewById(R.id.iv_circle4);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        vf_match = (ViewFlipper) findViewById(R.id.vf_match);
        TextView tv_women_loading = (TextView) findViewById(R.id.tv_women_loading);
        tv_women_loading.setOnClickListener(this);
        // The women-loading button is shown only when the profile is not male.
        tv_women_loading.setVisibility(WCProfileDataHelper.isMale() ? View.GONE : View.VISIBLE);
        iv_music_switch.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
        setRotateAnimaStart(animation1, iv_circle1, R.anim.sp_shun_5);
        setRotateAnimaStart(animation2, iv_circle2, R.anim.sp_ni_6);
        setRotateAnimaStart(animation3, iv_circle3, R.anim.sp_shun_7);
        // The animations are read back from the views because setRotateAnimaStart assigns only its
        // own parameter.
        animation1 = iv_circle1.getAnimation();
        animation2 = iv_circle2.getAnimation();
        animation3 = iv_circle3.getAnimation();
        boolean value = SPTools.getAppSP().getBoolean(BGM_CACHE_CLOSE);
        if (!value) {
            playBGM(this);
        }
        // The icon reflects the stored preference, whether or not music was started.
        iv_music_switch.setBackgroundResource(value ? R.drawable.sp_speark_off : R.drawable.sp_speark_on);
    }

    /**
     * Applies dark status bar text and sizes a placeholder view to the real status bar height, so
     * the content sits below the bar.
     */
    private void resetStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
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
     * Looks up the system dimension by name. getIdentifier returns 0 when no such resource exists,
     * and in that case the method returns 0 pixels.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reuses an existing receiver if there is one. The six actions registered here are handled in
     * CustomAudioBroadCastReceiver.onReceive.
     */
    private void registCustomAudioBroadcast() {
        if (customAudioBroadCastReceiver == null) {
            customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xlove.app.SHOW_VEDIO_CONNECT_LAYOUT");
        filter.addAction("VIDEO_REJOIN");
        filter.addAction("KILL_VIDEO_LOADING");
        filter.addAction("VIDEO_ACCEPT_FAIL");
        filter.addAction("com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT");
        filter.addAction("KILL_QUICK_MATCH");
        registerReceiver(customAudioBroadCastReceiver, filter);
    }

    /**
     * Sends a broadcast that carries only an action and no extras; this screen uses it to send
     * KILL_SERVICE_AND_ZEGO.
     */
    private void sendCustomBroadcast(String action) {
        Intent broadcastCallBack = new Intent();
        broadcastCallBack.setAction(action);
        sendBroadcast(broadcastCallBack);
    }


    /**
     * Sends a join request only when no request is pending and the status is CLOSEING or NONE. For
     * example, a call while the status is PAIRING does nothing. The synchronized block makes the
     * check and the setting of joinInFlight one step for callers holding this lock.
     */
    private void joinMatch() {
            synchronized (this) {
                if (!joinInFlight && (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CLOSEING || ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.NONE)) {
                    // Set before the request goes out, so a second trigger arriving before the
                    // reply fails the gate.
                    joinInFlight = true;
                    wcQuickMatchRepository.get_V1_Video_JoinPair(new DefaultSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            joinInFlight = false;
                            // The status becomes PAIRING only after the server accepts the join.
                            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.PAIRING;
                            LogUtil.e("视频速配加入序列成功" + ConsOfAudio.QUICKMATCHSTATUS);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Cleared on failure too, so a later broadcast or dialog can retry the
                            // join.
                            joinInFlight = false;
                            // For a BizException the server message is always toasted. Code 760403
                            // also broadcasts the service kill and closes the screen, code 760901
                            // shows the no-chance dialog, and any other code only toasts.
                            if (e instanceof BizException) {
                                BizErrorData errorBean = ((BizException) e).getErrorBean();
                                ToastUtils.showShort(errorBean.getMessage());
                                if (errorBean.getCode() == 760403) {
                                    sendCustomBroadcast("KILL_SERVICE_AND_ZEGO");
                                    destroyLoadingActivityUsed();
                                    finish();
                                } else if (errorBean.getCode() == 760901) {
                                    showNoChanceDialog();
                                }
                            } else {
                                // Failures that are not BizException go to the network-error
                                // dialog, which appears unless this screen is finishing.
                                showNetWorkError();
                            }
                        }
                    });
                }
            }
        }


    /**
     * Shown at most once at a time, and not once this screen is finishing. Confirm tears down and
     * finishes this screen but does not call stopService.
     */
    public void showNetWorkError() {
        if (mDialogNetWorkError!=null&&mDialogNetWorkError.isShowing()) return;
        if (isFinishing()) return;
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
                destroyLoadingActivityUsed();
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        mDialogNetWorkError.show();
    }

    /**
     * Each call builds a new dialog and replaces the field. Unlike the network-error path,
     * confirming here also clears the background flag and stops the service before finishing.
     */
    public void showNoChanceDialog() {
        mDialogNoChance = new ConfirmDialog(this);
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
                destroyLoadingActivityUsed();
                stopService(serviceIntent);
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        mDialogNoChance.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns if this dialog is already showing. Confirm resets the connect time and command
     * counters before rejoining, so the next match starts from zero.
     */
    private void showCallInterruptedDialog() {
        if (callInterruptedDialog != null && callInterruptedDialog.isShowing())
            return;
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
        // The dialog is built even while finishing, but it is shown only if the screen is not
        // finishing.
        if (!isFinishing()) callInterruptedDialog.show();
    }

    /**
     * Parses the JSON tip text held in ConsOfAudio.quick_match_voice_tips. A null string leaves
     * the default tips in place, and a parse result of null returns before any view changes.
     */
    private void changeTipsData() {
        if (ConsOfAudio.quick_match_voice_tips != null) {
            V1_Vocal_Loading_Entity v1_vocal_loading_entity = AppTools.getGson().fromJson(ConsOfAudio.quick_match_voice_tips, V1_Vocal_Loading_Entity.class);
            if (v1_vocal_loading_entity == null) return;
            tv_tips.setText(getClickableHtml(this, v1_vocal_loading_entity.getTips()));
            // LinkMovementMethod is needed so the ClickableSpans built by getClickableHtml receive
            // taps.
            tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
            // The bottom flipper is rebuilt only when the list has at least one entry; otherwise
            // it keeps what it had.
            if (v1_vocal_loading_entity != null && v1_vocal_loading_entity.getBottom() != null && v1_vocal_loading_entity.getBottom().size() > 0) {
                initBottomTips(v1_vocal_loading_entity.getBottom());
            }
        }
    }


    /**
     * Replaces, rather than appends to, the previous tips before rebuilding the flipper.
     */
    private void initBottomTips(List<String> list) {
        bottomList.clear();
        bottomList.addAll(list);
        updateVf();
    }

    /**
     * Clears the old children and stops flipping before rebuilding, so stale pages do not remain
     * between calls.
     */
    private void updateVf() {
        vf_match.removeAllViews();
        vf_match.stopFlipping();


        Iterator<String> iterator = bottomList.iterator();
        while (iterator.hasNext()) {
            TextView textView = new TextView(this);
            String next = iterator.next();
            textView.setGravity(Gravity.CENTER);
            // The dp value is converted to pixels and passed with the PX unit, so the text is 12dp
            // on every density.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(12));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(getClickableHtml(this, next));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            vf_match.addView(textView);
        }
        // Flipping restarts only when there is at least one page to show.
        if (bottomList.size() > 0) vf_match.startFlipping();
    }

    /**
     * Loads the given animation resource and forces a linear interpolator, so the rotation speed
     * stays constant. Duration and repeat come from the resource.
     */
    private void setRotateAnimaStart(Animation animation, View view, int shun5) {
        animation = AnimationUtils.loadAnimation(this, shun5);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        view.startAnimation(animation);
    }

    private void destoryAnima(Animation animation) {
        if (animation != null) animation.cancel();
    }

    /**
     * Turns an HTML string into styled text whose links are handled in setLinkClickable.
     */
    private CharSequence getClickableHtml(Context context, String html) {
        LogUtil.d("H5的富文本内容：{}", html);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HtmlUtil.fromHtml(html));
        // Collects every URLSpan across the full length of the converted text.
        URLSpan[] urls = spannableStringBuilder.getSpans(0, HtmlUtil.fromHtml(html).length(), URLSpan.class);
        // With no links, the two-character sequences backslash-n and backslash-r are turned into
        // real line breaks before converting again. For example, the text a\nb becomes a, a line
        // break, then b. This escape handling is applied only on the no-link path.
        if (urls.length == 0) {
            String s = html.replace("\\n", "\n").replace("\\r", "\r");
            return HtmlUtil.fromHtml(s);
        }
        // Each URL span is swapped in place on the same builder, which is then returned.
        for (URLSpan urlSpan : urls) {
            setLinkClickable(context, spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags, so taps go to this
     * handler instead of opening the raw URL.
     */
    private void setLinkClickable(final Context context,
                                  final SpannableStringBuilder value,
                                  final URLSpan urlSpan) {
        int start = value.getSpanStart(urlSpan);
        int end = value.getSpanEnd(urlSpan);
        int flags = value.getSpanFlags(urlSpan);
        ClickableSpan myClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
                // The settings route stops the music, then opens app settings with title status 2.
                if (urlSpan.getURL().contains("wucai://wucai.router.setting.general")) {
                    stopBGM();
                    Router.Settings.createSettingAppConfigStation().setTitleStatus(2).start(context);
                }
                else if (urlSpan.getURL().contains("wucai://wucai.router.personalHomePage")) {
                    try {
                        stopBGM();
                        String url = urlSpan.getURL();
                        int mindex = url.indexOf("=");
                        String uid = url.substring(mindex + 1, url.length());
                        int uId = Integer.parseInt(uid);
                        // Started for result with the profile request code, so onActivityResult
                        // can restart the music when the profile screen returns RESULT_OK.
                        Router.Wucai.createMyHomePageStation()
                                .setTargetId(uId)
                                .setBannerImgUrl(WCProfileDataHelper.getProfileData().avatar)
                                .setFrom(WCVideoQuickMatchLoadingActivity.class.getName())
                                .startForResult(WCVideoQuickMatchLoadingActivity.this, REQUESTCODE_QUICKMATCH_PERSONAL);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Overriding without calling super also keeps the text's own color instead of the
            // default link color.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);   // 去掉下划线
            }
        };

        value.setSpan(myClickable, start, end, flags);
        // Transparent background added over the same range as the clickable span.
        BackgroundColorSpan noLine = new BackgroundColorSpan(Color.TRANSPARENT);
        value.setSpan(noLine, start, end, flags);
        // The original URLSpan is removed so only the custom click handler remains on the range.
        value.removeSpan(urlSpan);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("onActivityResult:requestCode:" + requestCode + "，resultCode:" + resultCode);
        // Only RESULT_OK results are acted on; any other result code leaves the music and the
        // queue as they are.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUESTCODE_QUICKMATCH_PERSONAL == requestCode) {
                openBGM();
            } else if (REQUESTCODE_QUICKMATCH_SUCCESS == requestCode) {
                // A missing action extra reads as -1. For example, -1 or 2 rejoins the queue,
                // while 1 shows the interrupted-call dialog. Music is restored first in every
                // case.
                int action = data.getIntExtra("action", -1);
                LogUtil.e("--------------action----------------：" + action);
                openBGM();
                if (-1 == action) {
                    LogUtil.e("onActivityResult:加入速配:");
                    joinMatch();
                } else if (1 == action) {
                    showCallInterruptedDialog();
                } else if (2 == action) {
                    joinMatch();
                }
            }
        }
    }

    /**
     * Restores the music to match the stored preference: it plays unless muted, and stops
     * otherwise.
     */
    private void openBGM() {
        boolean bgmClose = SPTools.getAppSP().getBoolean(BGM_CACHE_CLOSE);
        if (!bgmClose) {
            playBGM(WCVideoQuickMatchLoadingActivity.this);
        } else {
            stopBGM();
        }
    }

    /**
     * Creates the player on first use. It restarts from the beginning, looping, only when not
     * already playing, so repeated calls do not interrupt playback.
     */
    public void playBGM(Context context) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, R.raw.sp_music);
        }
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }

    }

    /**
     * Acts only while the player is playing. It releases the player and sets it to null, so the
     * next playBGM creates a new one.
     */
    public void stopBGM() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exit) {
            // Setting CLOSEING lets a future joinMatch pass its status gate. The broadcast asks
            // the service to shut down before this screen tears itself down.
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
            ConsOfAudio.isFemaleVideoBackGround = false;
            sendCustomBroadcast("KILL_SERVICE_AND_ZEGO");
            destroyLoadingActivityUsed();
            finish();
        } else if (v.getId() == R.id.iv_music_switch) {
            controllMusic();
        } else if (v.getId() == R.id.tv_women_loading) {
            // Sets the background flag and leaves without calling destroyLoadingActivityUsed here;
            // onDestroy runs that teardown when the activity is destroyed.
            ConsOfAudio.isFemaleVideoBackGround = true;
            stopBGM();
            finish();
        }
    }

    private void controllMusic() {
        // muted is the new muted state, so true means the music is now off.
        boolean muted = !SPTools.getAppSP().getBoolean(BGM_CACHE_CLOSE);
        // Flips and saves the preference. For example, a stored false (playing) becomes true: it
        // is saved, the off icon is shown and the music stops.
        SPTools.getAppSP().put(BGM_CACHE_CLOSE, muted);
        iv_music_switch.setBackgroundResource(muted ? R.drawable.sp_speark_off : R.drawable.sp_speark_on);
        if (muted) stopBGM();
        else playBGM(WCVideoQuickMatchLoadingActivity.this);
    }

    /**
     * Opens MyWarningDialogActivity and passes the entity's title and content as intent extras.
     */
    private void showWarningDialog(AudioVoiceIllegalEntity bean){
        Intent warningDialogIntent = new Intent(this, MyWarningDialogActivity.class);
        warningDialogIntent.putExtra("title", bean.title);
        warningDialogIntent.putExtra("content", bean.content);
        startActivity(warningDialogIntent);
    }

    /**
     * These callbacks from the implemented quick-match and illegal-voice interfaces have empty
     * bodies, so such events cause no change on this screen.
     */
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
    public void onVideoQuickMatchSync() {

    }

    @Override
    public void onVideoQuickMatchOver(QuickMatchEndEntity entity) {

    }

    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {

    }

    /**
     * Inner receiver, so it can call the activity's join, music and teardown methods directly.
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("VideoQuickMatchLoading收到广播:" + intent.getAction());
            // Switches on the action string; actions not listed here fall through with no effect.
            switch (intent.getAction()) {
                case "com.xlove.app.SHOW_VEDIO_CONNECT_LAYOUT":
                    LogUtil.e("跳转视频速配成功");
                    // Stops the music before opening the success screen for result; the action it
                    // returns decides whether to rejoin.
                    stopBGM();
                    Router.Wucai.createWCVideoQuickMatchSuccessActivityStation()
                            .setFrom(WCVideoQuickMatchLoadingActivity.class.getName())
                            .startForResult(WCVideoQuickMatchLoadingActivity.this,REQUESTCODE_QUICKMATCH_SUCCESS);
                    break;
                case "VIDEO_REJOIN":
                    joinMatch();
                    break;
                // An accept failure and a connect-timeout hang-up both go straight back to
                // joining, still through joinMatch's gate.
                case "VIDEO_ACCEPT_FAIL":
                case "com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT":
                    joinMatch();
                    break;
                case "KILL_VIDEO_LOADING":
                // Both kill actions tear down and finish without changing QUICKMATCHSTATUS or
                // sending the service kill broadcast.
                case "KILL_QUICK_MATCH":
                    destroyLoadingActivityUsed();
                    finish();
                    break;
            }
        }
    }

    /**
     * Each of these helpers dismisses its dialog, if present, and sets the field to null, so a
     * later show builds a fresh dialog.
     */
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

    private void destroyCallInterruptedDialog() {
        if (callInterruptedDialog != null) {
            callInterruptedDialog.dismiss();
            callInterruptedDialog = null;
        }
    }

    /**
     * Can run twice, as happens when finish follows it and onDestroy calls it again: the receiver
     * is set to null after unregistering, and the music and dialog helpers check their own state
     * first.
     */
    private void destroyLoadingActivityUsed() {
        stopBGM();
        destoryAnima(animation1);
        destoryAnima(animation2);
        destoryAnima(animation3);
        destroyNoChangeDialog();
        destroyNetWorkErrorDialog();
        destroyCallInterruptedDialog();
        if (customAudioBroadCastReceiver != null) {
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy; it does not stop the service.
        destroyLoadingActivityUsed();
        super.onDestroy();
    }

    // The back key is consumed while matching
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false without calling super, so the default Activity handling for them
        // is not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return false;
    }

}
