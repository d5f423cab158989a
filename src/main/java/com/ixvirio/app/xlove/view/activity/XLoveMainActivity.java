/*
 * Hosts the signed-in home screen: four bottom tabs, each backed by a fragment that is created
 * lazily and then hidden or shown inside one container. Tab clicks go through onClick, which
 * updates the checkbox and text selection, shows the fragment and saves the tab index that
 * resolveToIntent falls back to later. The activity registers on the event bus in onCreate,
 * receives push, contact, quick-match, call, publish and red-dot events, and unregisters in
 * onDestroy. One Handler runs the periodic location upload and three active-time counters kept in
 * user preferences that raise invite dialogs. An incoming voice or video call shows a ringing
 * overlay card with a timeout, and the accept and hang-up results are exchanged with the chat
 * services through broadcasts limited to this package.
 */
package com.ixvirio.app.xlove.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.SparseArrayCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPermission;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.entity.GoldGivePushEntity;
import com.dorrotro.common.entity.LeveUpgradeEntity;
import com.dorrotro.common.entity.TaskRewardPushEntity;
import com.dorrotro.common.entity.VoiceActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.entity.VoiceSyncEntity;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.event.AudioPushEvent;
import com.dorrotro.common.event.BanEvent;
import com.dorrotro.common.event.FuncSwitchEvent;
import com.dorrotro.common.event.WCPushEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.wucai.HomeStation;
import com.dorrotro.common.tools.BadgerTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.PermissionUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.valletro.floatingview.PartyFloatingManager;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.RefreshDataView;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.utils.GlobalOperationUtils;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.utils.extras.Preconditions;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatApi;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRemoteDataSource;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRepository;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVideoChatService;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;
import com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatStatusEnum;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.internal.di.components.DaggerWCChatActivityComponet;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.dialog.PublishCheckDialog;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.TabRedPointEntity;
import com.ixvirio.app.xlove.dynamic.entity.TrendsNoticeUnReadEntity;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.dynamic.event.SquareRedDotEvent;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.event.BottomTabRedDotEvent;
import com.ixvirio.app.xlove.event.InviteDialogEvent;
import com.ixvirio.app.xlove.event.UpdateMainFragmentEvent;
import com.ixvirio.app.xlove.event.VoiceSignatureEvent;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.presenter.WCAuthPresenter;
import com.ixvirio.app.xlove.presenter.WCFatePresenter;
import com.ixvirio.app.xlove.presenter.WCHeartbeatPresenter;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.XloveMainRepository;
import com.ixvirio.app.xlove.repository.api.XloveMainApi;
import com.ixvirio.app.xlove.repository.datasource.XloveMainDataSource;
import com.ixvirio.app.xlove.repository.entity.BellRulesEntity;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_DoBatch_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RewardNotice_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Rec_Heart_Resp;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;
import com.ixvirio.app.xlove.supei.event.QuickMatchEvent;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;
import com.ixvirio.app.xlove.utils.WCHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.utils.XlCommon;
import com.ixvirio.app.xlove.view.MyAuthView;
import com.ixvirio.app.xlove.view.MyFateView;
import com.ixvirio.app.xlove.view.MyHeartbeatView;
import com.ixvirio.app.xlove.view.MyProfileView;
import com.ixvirio.app.xlove.view.WCMainView;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.FateDialog;
import com.ixvirio.app.xlove.view.dialog.GradeUpgradeSuccessDialog;
import com.ixvirio.app.xlove.view.dialog.MyVipRewardDialog;
import com.ixvirio.app.xlove.view.dialog.MyVoiceSignatureRewardDialog;
import com.ixvirio.app.xlove.view.dialog.RedpacketDialog;
import com.ixvirio.app.xlove.view.dialog.WCTipDialog;
import com.ixvirio.app.xlove.view.fragment.FateFragment;
import com.ixvirio.app.xlove.view.fragment.MeFragment;
import com.ixvirio.app.xlove.view.fragment.NewsFragment;
import com.ixvirio.app.xlove.view.fragment.SquareFragment;
import com.ixvirio.app.xlove.view.fragment.XLoveMainFragment;
import com.ixvirio.app.xlove.visit.api.SocialVisitApi;
import com.ixvirio.app.xlove.visit.api.SocialVisitRemoteDataSource;
import com.ixvirio.app.xlove.visit.api.SocialVisitRepository;
import com.ixvirio.app.xlove.visit.entity.VisitQueryBadgeEntity;
import com.ixvirio.redpoint.wc.WCRedDotGroup;
import com.ixvirio.redpoint.wc.WCRedDotManager;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import com.dorrotro.common.router.AnimalStation;

public class XLoveMainActivity extends LoveBaseActivity implements WCMainView, WCPushEvent, ContactDbEvent, VoiceSignatureEvent, QuickMatchEvent, AudioPushEvent, FuncSwitchEvent, BottomTabRedDotEvent, PublishEvent {

    /**
     * Presenters are created with the activity, and their views are attached in onCreate. Each
     * callback below reaches this activity only through those anonymous view objects.
     */
    private WCHeartbeatPresenter wcHeartbeatPresenter = new WCHeartbeatPresenter();
    private WCFatePresenter wcFatePresenter = new WCFatePresenter();
    private WCAuthPresenter wcAuthPresenter = new WCAuthPresenter();
    private XLProfilePresenter XLProfilePresenter = new XLProfilePresenter();
    /**
     * Holds at most one fate dialog at a time. It is cleared after a batch greeting succeeds, so
     * the next recommendation list can build a fresh one.
     */
    private FateDialog fateDialog;
    private FrameLayout fr_moment;
    /**
     * -1 means no tab has been shown yet. showFragment uses this to skip the hide step on the
     * first switch, and afterwards the field always holds an index into tabFragmentNames.
     */
    private int mCurrentTabIndex = -1;

    private ConstraintLayout cl_ixvirio,cl_square, cl_msg, cl_me;
    private CheckBox cb_ixvirio, cb_square, cb_msg, cb_me;
    private TextView tv_ixvirio, tv_square, tv_msg, tv_me;
    private View redDot_ixvirio, redDot_square, redDot_msg, redDot_me;
    private FrameLayout rlRedDotSquare;
    private TextView tvRedCountSquare;

    /**
     * Keyed by tab index, the same index used in tabFragmentNames, and created on first use in
     * getFragment. After the activity is recreated it starts empty, which is why onCreate removes
     * any restored fragments.
     */
    private SparseArrayCompat<Fragment> mFragmentArray;
    /**
     * The order of names here sets the meaning of every tab index: 0 main, 1 square, 2 news, 3 me.
     * cbViews, tvViews and clViews are filled in the same order in initView, so index i in each
     * list refers to the same tab.
     */
    public List<String> tabFragmentNames = new ArrayList<>();

    private WCRedDotGroup wcRedDotGroup;
    /**
     * Set only by the profile view's success callback and checked in
     * onPermissionAllowWithLocation.
     */
    private boolean isUploadGpsSuccess = false;
    /**
     * Time of the last back press that showed the exit toast, from SystemClock.elapsedRealtime(),
     * so changes to the wall clock do not affect the 2000 ms double-press window.
     */
    private long lastBackPressedTime = 0;

    /**
     * Written on the avatar download thread and read on the UI thread through runOnUiThread. It
     * holds the most recently downloaded caller avatar.
     */
    private Bitmap bitmap = null;

    /**
     * The repositories are built by hand rather than injected. mainRepository serves the
     * match-setting request, and xloveRepository serves the bell rules, the popup check and the
     * index entrance.
     */
    private SocialVisitRepository visitRepository = new SocialVisitRepository(new SocialVisitRemoteDataSource(new SocialVisitApi()));
    private XloveMainRepository mainRepository = new XloveMainRepository(new XloveMainDataSource(new XloveMainApi()));
    SquareRepository squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));
    XloveMainRepository xloveRepository = new XloveMainRepository(new XloveMainDataSource(new XloveMainApi()));

    /**
     * Filled by the Dagger component in initializeInjector; updateUnreadCount depends on it being
     * set.
     */
    @Inject
    WCFriendRepository mFriendRepository;
    /**
     * Message codes for mH. Each code reschedules itself, so at most one pending message per code
     * is intended, and initData and timeDetection remove LOCATION before they post it again.
     */
    private final int LOCATION = 0;
    private final int COUNT_BELL = 1;
    private final int COUNT_PARTY = 2;
    private final int COUNT_HOME = 3;
    /**
     * Length of one counter tick in seconds. Each COUNT_* message adds this many seconds to its
     * stored counter and is reposted after ruleInterval * 1000 ms, which is 30000 ms.
     */
    private int ruleInterval = 30;
    /**
     * Server-supplied threshold in seconds for the bell counter. It stays 0 until getBellRules
     * returns, and the counters are not started before then.
     */
    private long bellInterval;
    /**
     * partyRule and homeRule stay null until the bell-rules response arrives. The COUNT_PARTY and
     * COUNT_HOME messages are only sent after that point, because the handler dereferences these
     * fields.
     */
    private BellRulesEntity.Rules partyRule;
    private BellRulesEntity.Rules homeRule;
    /**
     * Lets onResume skip timeDetection on the first resume, since initData has just scheduled the
     * first location upload.
     */
    private boolean isFirstRun = true;
    private GradeUpgradeSuccessDialog gradeUpgradeSuccessDialog;
    private MyVipRewardDialog myVipRewardDialog;
    private MyVoiceSignatureRewardDialog myVoiceSignatureRewardDialog;
    private BasePopupView sincereAuthSuccessDialog;
    /**
     * Request code for the system video picker started from the publish popup; onActivityResult
     * matches it.
     */
    private static final int REQUEST_CODE_VIDEO = 17;
    private String videoPath;

    /**
     * Main-thread handler that drives every timed loop in this activity. onDestroy clears all of
     * its messages, which stops the location and counter loops.
     */
    private Handler mH = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case LOCATION:
                    // Uploads the location and then reschedules itself. The interval comes from
                    // app preferences in seconds, with a default of 600, so 600 * 1000L gives a
                    // 600000 ms delay.
                    XLProfilePresenter.get_V1_Location_Upload();
                    mH.sendEmptyMessageDelayed(LOCATION, SPTools.getAppSP().getInt("location_update_interval", 600) * 1000L);
                    break;
                case COUNT_BELL:
                    // Adds one tick to the saved bell time. Example: saved 570 plus 30 gives 600,
                    // so with a bellInterval of 600 the bell dialog is shown and the counter is
                    // reset to 0. A value below the threshold is saved only while the app is in
                    // the foreground, so background ticks are not counted.
                    int activeSec = SPTools.getUserSP().getInt("sp_bell_active_time_sec", 0) + ruleInterval;
                    if (activeSec >= bellInterval) {
                        EventBus.postMain(InviteDialogEvent.class).showBellDialog(0);
                        SPTools.getUserSP().put("sp_bell_active_time_sec", 0);
                    } else {
                        if (AppUtils.isAppForeground()) {
                            SPTools.getUserSP().put("sp_bell_active_time_sec", activeSec);
                        }
                    }
                    // Rescheduled whichever branch ran, so the bell counter keeps ticking until
                    // onDestroy removes the messages.
                    mH.sendEmptyMessageDelayed(COUNT_BELL, ruleInterval * 1000L);
                    break;
                case COUNT_PARTY:
                    // Party counter with three bands. Below condition_sec the time only
                    // accumulates. From condition_sec up to interval, the first time of the day
                    // shows the dialog, clears the daily flag and resets the counter; after that
                    // it keeps accumulating. At interval or above it shows the dialog again and
                    // resets. Example with condition 60 and interval 300: a saved 30 becomes 60,
                    // which falls in the middle band, so the first dialog appears.
                    activeSec = SPTools.getUserSP().getInt("sp_party_active_time_sec", 0)  + ruleInterval;
                    if (activeSec >= partyRule.getCondition_sec()  && activeSec < partyRule.getInterval()) {
                        // The daily-first flag defaults to true, so the middle band fires once
                        // until the flag is set back to true somewhere else.
                        if (SPTools.getUserSP().getBoolean(XLConstant.SP_PARTY_DAILY_FIRST_REQUEST, true)) {
                            SPTools.getUserSP().put(XLConstant.SP_PARTY_DAILY_FIRST_REQUEST, false);
                            SPTools.getUserSP().put("sp_party_active_time_sec", 0);
                            EventBus.postMain(InviteDialogEvent.class).showPartyDialog();
                        } else {
                            if (AppUtils.isAppForeground()) {
                                SPTools.getUserSP().put("sp_party_active_time_sec", activeSec);
                            }
                        }
                    } else if (activeSec >= partyRule.getInterval()) {
                        EventBus.postMain(InviteDialogEvent.class).showPartyDialog();
                        SPTools.getUserSP().put("sp_party_active_time_sec", 0);
                    } else {
                        if (AppUtils.isAppForeground()) {
                            SPTools.getUserSP().put("sp_party_active_time_sec", activeSec);
                        }
                    }
                    // Reposted on every tick, whichever band matched.
                    mH.sendEmptyMessageDelayed(COUNT_PARTY, ruleInterval * 1000L);
                    break;

                case COUNT_HOME:
                    // Same three-band logic as the party counter, using homeRule, the home
                    // daily-first flag and the home counter key. The log lines trace which band
                    // was taken.
                    activeSec = SPTools.getUserSP().getInt("sp_home_active_time_sec", 0) + ruleInterval;
                    LogUtil.d("CountRules homeActiveSec:{}", activeSec);
                    if (activeSec >= homeRule.getCondition_sec() && activeSec < homeRule.getInterval()) {
                        LogUtil.d("CountRules FIRST_REQUEST home_key:{}", XLConstant.SP_HOME_DAILY_FIRST_REQUEST);
                        boolean isHomeFirstRequest = SPTools.getUserSP().getBoolean(XLConstant.SP_HOME_DAILY_FIRST_REQUEST, true);
                        LogUtil.d("CountRules isHomeFirstRequest:{}", isHomeFirstRequest);
                        if (isHomeFirstRequest) {
                            SPTools.getUserSP().put(XLConstant.SP_HOME_DAILY_FIRST_REQUEST, false);
                            SPTools.getUserSP().put("sp_home_active_time_sec", 0);
                            EventBus.postMain(InviteDialogEvent.class).showHomeDialog();
                        } else {
                            LogUtil.d("CountRules home:累计时长1:{}", AppUtils.isAppForeground());
                            if (AppUtils.isAppForeground()) {
                                SPTools.getUserSP().put("sp_home_active_time_sec", activeSec);
                            }
                        }
                    } else if (activeSec >= homeRule.getInterval()) {
                        LogUtil.d("CountRules home匹配重置");
                        EventBus.postMain(InviteDialogEvent.class).showHomeDialog();
                        SPTools.getUserSP().put("sp_home_active_time_sec", 0);
                    } else {
                        LogUtil.d("CountRules home:累计时长2:{}", AppUtils.isAppForeground());
                        if (AppUtils.isAppForeground()) {
                            SPTools.getUserSP().put("sp_home_active_time_sec", activeSec);
                        }
                    }
                    mH.sendEmptyMessageDelayed(COUNT_HOME, ruleInterval * 1000L);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for this plain Handler.
            return false;
        }
    });

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the chat activity component with the activity and application modules and injects
        // this instance, which fills mFriendRepository.
        DaggerWCChatActivityComponet.builder().activityModule(new ActivityModule(this)).applicationComponent(getApplicationComponent()).wCChatActivityModule(new WCChatActivityModule()).build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this instance for the event interfaces it implements. The matching unregister
        // in onDestroy keeps the bus from holding a destroyed activity.
        EventBus.register(this);
        // Clears the static party room state whenever the home screen is created.
        PartyConstant.roomInfoEntity = null;
        PartyConstant.roomSettingsInfoEntity = null;
        PartyConstant.seatsEntity = null;
        ZegoExpressEngine.destroyEngine(null);//销毁引擎的时候，停止推流、关闭摄像头、麦克风设备将被自动清理和释放
        // After a batch greeting succeeds, closes the fate dialog that started it and shows a
        // short toast.
        wcHeartbeatPresenter.setView(new MyHeartbeatView.AbsMyHeartbeatView() {
            @Override
            public void on_V1_Heart_DoBatch(Entity_V1_Heart_DoBatch_Resp entity_v1_heart_doBatch_resp) {
                super.on_V1_Heart_DoBatch(entity_v1_heart_doBatch_resp);
                if (fateDialog != null) {
                    fateDialog.dismiss();
                    fateDialog = null;
                }
                ToastUtils.showShort("招呼已送达");
            }

            @Override
            public void updateHeartError() {

            }
        });
        wcFatePresenter.setView(new MyFateView.AbsMyFateView() {
            @Override
            public void on_V1_Rec_Heart(Entity_V1_Rec_Heart_Resp entity_v1_rec_heart_resp) {
                super.on_V1_Rec_Heart(entity_v1_rec_heart_resp);
                // An empty or missing recommendation list shows nothing.
                if (entity_v1_rec_heart_resp == null || entity_v1_rec_heart_resp.list == null || entity_v1_rec_heart_resp.list.size() == 0) {
                    return;
                }

                // The dialog appears only while the user preference flag is true (its default) and
                // the profile is male. A dialog that is already showing is reused and shown again
                // rather than replaced.
                if (SPTools.getUserSP().getBoolean("fate_dialog_is_show", true) && WCProfileDataHelper.isMale()) {
                    if (fateDialog == null || !fateDialog.isShowing()) {
                        fateDialog = new FateDialog(XLoveMainActivity.this, entity_v1_rec_heart_resp);
                        // The dialog returns the chosen ids as a long array, which is sent in one
                        // batch request.
                        fateDialog.setCallback(new ValueCallback<long[]>() {
                            @Override
                            public void onReceiveValue(long[] value) {
                                wcHeartbeatPresenter.get_V1_Heart_DoBatch(XLoveMainActivity.this, value);
                            }
                        });
                    }
                    fateDialog.show();
                }
            }
        });
        wcAuthPresenter.setView(new MyAuthView.AbsMyAuthView() {

            @Override
            public void updateAuthInfo(long quantity, Entity_V1_Index_GetAuthInfo authInfo) {
                super.updateAuthInfo(quantity, authInfo);
            }
        });
        XLProfilePresenter.setView(new MyProfileView.AbsMyProfileView() {
            @Override
            public void publishCheckSuc() {
                super.publishCheckSuc();
                // When the publish check passes, a popup is anchored below fr_moment, offset by 18
                // dp, centered horizontally and without animation or shadow.
                new XPopup.Builder(XLoveMainActivity.this)
                        .atView(fr_moment)
                        .offsetY(SizeUtils.dp2px(18))
                        .isCenterHorizontal(true)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .hasShadowBg(false)
                        .isLightStatusBar(true)
                        .asCustom(new PublishCheckDialog(XLoveMainActivity.this, new PublishCheckDialog.OnVideoClickListener() {
                            @Override
                            public void clickVideo() {
                                // With no type 3 draft, the system video picker is opened, which
                                // first needs storage permission; otherwise the publish-video
                                // screen is opened directly.
                                if (null == DynamicCommon.getDraft(3)) {
                                    if (checkPermissionStorage()) {
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                                        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                                        startActivityForResult(intent, REQUEST_CODE_VIDEO);
                                    } else {
                                        requestPermissionStorage();
                                    }
                                } else {
                                    Router.Xlove.createPublishVideoDynamicActivityStation().start(XLoveMainActivity.this);
                                }
                            }
                        }))
                        .show();
            }

            @Override
            public void publishCheckFail() {
                super.publishCheckFail();
            }

            @Override
            public void success() {
                super.success();
                // Records that the location upload reported success.
                isUploadGpsSuccess = true;
            }

            @Override
            public void on_v1_conf_getlogicsettingconfig(Entity_V1_Conf_GetLogicSettingConfig entity_v1_conf_getlogicsettingconfig) {
                LogUtil.d("on_v1_conf_getlogicsettingconfig callback");
                super.on_v1_conf_getlogicsettingconfig(entity_v1_conf_getlogicsettingconfig);
                // A fresh logic-setting config can change which service entries carry red hits, so
                // the mine badge is recomputed.
                minServiceRedHitRefresh();
            }

            @Override
            public void on_V1_Index_DrawReward_Result() {
                super.on_V1_Index_DrawReward_Result();
            }

            @Override
            public void on_V1_Index_RewardNotice_Result(Entity_V1_Index_RewardNotice_Resp entity_v1_index_reward_notice_resp) {
                super.on_V1_Index_RewardNotice_Result(entity_v1_index_reward_notice_resp);
                // Only a positive reward_id opens the red-packet popup. Type 1 uses the coin unit
                // label, and any other type uses the currency unit label.
                if (entity_v1_index_reward_notice_resp != null && entity_v1_index_reward_notice_resp.reward_id > 0) {
                    RedpacketDialog redpacketDialog;
                    redpacketDialog = new RedpacketDialog(AppUtils.currentActivity(), entity_v1_index_reward_notice_resp.title,
                            entity_v1_index_reward_notice_resp.award,
                            entity_v1_index_reward_notice_resp.type == 1 ? "金币" : "元", entity_v1_index_reward_notice_resp.desc);
                    // The dialog's callback starts its own animation.
                    redpacketDialog.setCallback(new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            redpacketDialog.startAnimal();
                        }
                    });
                    // Built on whatever activity is in front, so the popup still appears if the
                    // reward notice arrives while another screen is on top.
                    new XPopup.Builder(AppUtils.currentActivity())
                            .hasShadowBg(true)
                            .asCustom(redpacketDialog)
                            .show();
                }
            }
        });

        // A non-null bundle means the activity is being rebuilt from saved state.
        if (null != savedInstanceState) {
            //如果是被系统干掉，会重走到onCreate，如果未登陆直接进入登录页
            LogUtil.d("jordan 首页被系统干掉，重建");
            // onSaveInstanceState always writes isKillByOs as true, so any rebuild from a saved
            // bundle logs this analytics event.
            if (savedInstanceState.getBoolean("isKillByOs", false)) {
                MobclickAgent.onEvent(this, "HomeKilledByOs");
            }
            // A rebuild without a logged-in account goes to the account screen with fade
            // animations and closes this activity.
            if (!AccountManager.isLogin()) {
                Router.Account.createAccountStation().setFrom("com.ixvirio.app.xlove.view.activity.XLoveMainActivity").setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).start(this);
                finish();
            } else {
                try {
                    // Removes every restored fragment. mFragmentArray is empty after a rebuild, so
                    // getFragment would otherwise add new instances on top of the old ones in the
                    // same container. Errors here are only logged.
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    if (fragments != null && !fragments.isEmpty()) {
                        LogUtil.d("jordan savedInstanceState list {}", fragments.size());
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        for (Fragment fragment : fragments) {
                            if (fragment != null && fragment.isAdded()) {
                                transaction.remove(fragment);
                            }
                        }
                        transaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }

        // Order matters: initView fills the tab lists and tabFragmentNames, resolveToIntent then
        // clicks a tab using those lists, and initData starts the requests and timers.
        setContentView(R.layout.activity_xlove_main);
        initView();
        resolveToIntent(getIntent());
        initData();
        updateMsgCount();
        updateSquareRedDot(true);
        XLProfilePresenter.checkUserIsOnParty();
        // Sends the locally stored filter-word version (0 if none) so the presenter can tell
        // whether the word list needs refreshing.
        int wordVersion = SPTools.getAppSP().getInt("sp_forbid_word_version", 0);
        XLProfilePresenter.getFilterWords(wordVersion);
        XLProfilePresenter.getRoomConfig();
        XLProfilePresenter.getGameConfig();
        XLProfilePresenter.getSquareConfig();
        // Requests the square tab last. If resolveToIntent already selected square, onClick
        // returns early because its checkbox is already checked.
        cl_square.performClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the new intent, then the tab it asks for
        // is selected.
        setIntent(intent);
        resolveToIntent(intent);
        LogUtil.d("onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.d("mainactivity onresume");
        // The party floating view is attached on every resume and made visible only while
        // PartyRoomService is running.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }

        // From the second resume onward, timeDetection can trigger an immediate location upload if
        // the interval has passed while the app was away.
        if (!isFirstRun) {
            timeDetection();
        }
        isFirstRun = false;
        // These flags are set when the user was sent to settings or to the overlay permission
        // screen. On return the permission is checked again: it is asked for again if still
        // missing, and otherwise the pending call is accepted or the dialog is closed.
        if (isRequestOverlayPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                isRequestOverlayPermission = true;
                showOverlayPermissionRequestDialog();
            } else {
                isRequestOverlayPermission = false;
                if (null != overlayRequestDialog && overlayRequestDialog.isShowing()) {
                    overlayRequestDialog.dismiss();
                }
            }
        } else if (isRequestCameraPermission) {
            // A video call needs both camera and audio, so camera is checked first and audio
            // second before accepting.
            if (!hasPermissionCamera()) {
                showCustomPerssionDialog("VIDEO");
            } else if (!hasPermissionAudio()) {
                showCustomPerssionDialog("AUDIO");
            } else {
                whenPermissionGrand();
            }
        } else if (isRequestAudioPermission) {
            if (!hasPermissionAudio()) {
                showCustomPerssionDialog("AUDIO");
            } else {
                whenPermissionGrand();
            }
        }

        // Badges and main-page data are refreshed on every resume, since they can change while the
        // app is in the background.
        initVisitRedView();
        minServiceRedHitRefresh();
        updateSquareRedDot(false);
        updateSquareRedDotView();
        getMainData();
        if (Constant.realNameChecking) {
            Constant.realNameChecking = false;
        }
        GlobalOperationUtils.whetherCheckGlobalOperation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        // Removes every pending mH message, which ends the location and counter loops that would
        // otherwise keep reposting themselves.
        mH.removeCallbacksAndMessages(null);
        destroyCounterDownTimer();
        // A card still attached to the window manager would outlive the activity, so it is removed
        // here.
        if (null != mWindowManager && mFloatingLayout != null && mFloatingLayout.isAttachedToWindow()) {
            mWindowManager.removeView(mFloatingLayout);
        }
        destoryRegistedReceiver();
        closeVibrator();
        // The ringing player is released and cleared so no looping sound continues after the
        // activity is gone.
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        wcFatePresenter.setView(null);
        wcAuthPresenter.setView(null);
        XLProfilePresenter.setView(null);
    }

    private void resolveToIntent(Intent intent) {
        LogUtil.d("resolveToIntent intent:{}", intent == null);
        if (null != intent) {
            // A non-empty tab name is mapped to an index through tabFragmentNames; an unknown name
            // falls back to index 1, the square tab.
            HomeStation station = Router.Wucai.getHomeStation(intent);
            String tabName = station.getTab();
            LogUtil.d("resolveToIntent tabName:{}", tabName);
            if(!StringUtils.isEmpty(tabName)){
                if(tabName.equals("mine")){
                    clViews.get(tabFragmentNames.indexOf(MeFragment.TAG)).performClick();
                }else if(tabName.equals("msg")){
                    clViews.get(tabFragmentNames.indexOf(NewsFragment.TAG)).performClick();
                }else if(tabName.equals("main")){
                    clViews.get(tabFragmentNames.indexOf(XLoveMainFragment.TAG)).performClick();
                }else if(tabName.equals("find")){
                    clViews.get(tabFragmentNames.indexOf(SquareFragment.TAG)).performClick();
                }else {
                    clViews.get(1).performClick();
                }
            }else {
                // Without a tab name the station's index is used, and -1 also falls back to 1.
                int tabIndex = station.getTabIndex();
                LogUtil.d("resolveToIntent index:{}", tabIndex);
                clViews.get(tabIndex == -1 ? 1 : tabIndex).performClick();
            }
        } else {
            // The last visited tab saved by onClick is used, with 1 as the default.
            int index = SPTools.getUserSP().getInt("key_wc_home_last_visit", 1);
            LogUtil.d("resolveToIntent index:{}", index);

            clViews.get(index).performClick();
        }
    }

    private void initView() {
        fr_moment = (FrameLayout) findViewById(R.id.fr_moment);
        // fr_moment starts the publish flow through onClick; the four cl_* containers switch tabs.
        fr_moment.setOnClickListener(this);
        cl_ixvirio = findViewById(R.id.cl_ixvirio);
        cl_ixvirio.setOnClickListener(this);
        cb_ixvirio = findViewById(R.id.cb_ixvirio);
        tv_ixvirio = findViewById(R.id.tv_ixvirio);
        redDot_ixvirio = findViewById(R.id.redDot_ixvirio);

        cl_square = findViewById(R.id.cl_square);
        cl_square.setOnClickListener(this);
        cb_square = findViewById(R.id.cb_square);
        tv_square = findViewById(R.id.tv_square);
        redDot_square = findViewById(R.id.redDot_square);

        rlRedDotSquare = (FrameLayout) findViewById(R.id.rl_red_dot_square);
        tvRedCountSquare = (TextView) findViewById(R.id.tv_red_count_square);

        cl_msg = findViewById(R.id.cl_msg);
        cl_msg.setOnClickListener(this);
        cb_msg = findViewById(R.id.cb_msg);
        tv_msg = findViewById(R.id.tv_msg);
        redDot_msg = findViewById(R.id.redDot_msg);
        cl_me = findViewById(R.id.cl_me);
        cl_me.setOnClickListener(this);
        cb_me = findViewById(R.id.cb_me);
        tv_me = findViewById(R.id.tv_me);
        tv_msg_count = findViewById(R.id.tv_msg_count);
        redDot_me = findViewById(R.id.redDot_me);

        // The add order must match configTabs so that the same index refers to the same tab in
        // every list.
        cbViews.add(cb_ixvirio);
        cbViews.add(cb_square);
        cbViews.add(cb_msg);
        cbViews.add(cb_me);

        tvViews.add(tv_ixvirio);
        tvViews.add(tv_square);
        tvViews.add(tv_msg);
        tvViews.add(tv_me);

        clViews.add(cl_ixvirio);
        clViews.add(cl_square);
        clViews.add(cl_msg);
        clViews.add(cl_me);
        configTabs();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.cl_ixvirio) {
            LogUtil.d("performClick:cl_ixvirio");
            // Clicking the tab that is already checked does nothing, so it neither reshows the
            // fragment nor logs the analytics event again.
            if (cb_ixvirio.isChecked()) {
                return;
            }
            dealClickUI(cb_ixvirio, tv_ixvirio);
            showFragment(0);
            // Saves the index that resolveToIntent reads when it receives a null intent.
            SPTools.getUserSP().put("key_wc_home_last_visit", 0);
            MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.index");
            // Location permission is requested each time the main tab is opened while it is still
            // missing.
            if (!checkPermissionLocation()) {
                requestPermissionLocation();
            }
        } else if (id == R.id.cl_square) {
            LogUtil.d("performClick:cl_square");
            if (cb_square.isChecked()) {
                return;
            }
            LogUtil.d("performClick:cl_square2");
            dealClickUI(cb_square, tv_square);
            showFragment(1);
            SPTools.getUserSP().put("key_wc_home_last_visit", 1);
            MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.square");
        } else if (id == R.id.cl_msg) {
            LogUtil.d("performClick:cl_msg");
            if (cb_msg.isChecked()) {
                return;
            }

            dealClickUI(cb_msg, tv_msg);
            showFragment(2);
            SPTools.getUserSP().put("key_wc_home_last_visit", 2);
            MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.msg");
        } else if (id == R.id.cl_me) {
            LogUtil.d("performClick:cl_me");
            if (cb_me.isChecked()) {
                return;
            }

            dealClickUI(cb_me, tv_me);
            showFragment(3);
            SPTools.getUserSP().put("key_wc_home_last_visit", 3);
            MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.mine");
        } else if (id == R.id.fr_moment) {
            // Ignores quick repeated taps on the publish button.
            if (PartyCommon.isFastClick()) {
                return;
            }
            XLProfilePresenter.publishCheck();
        }
    }

    private void dealClickUI(CheckBox cb, TextView tv) {
        for (int i = 0; i < cbViews.size(); i++) {
            LogUtil.d("dealClickUI cbViews --{} cb.getId:{} {}", i, cb.getId(), cbViews.get(i).getId());
            // Checks only the box whose id matches the clicked one and unchecks the others; the
            // text views get their selected state the same way.
            cbViews.get(i).setChecked(cb.getId() == cbViews.get(i).getId());
        }
        for (int i = 0; i < tvViews.size(); i++) {
            LogUtil.d("dealClickUI tvViews --{} tv.getId:{} {}", i, tv.getId(), tvViews.get(i).getId());
            tvViews.get(i).setSelected(tv.getId() == tvViews.get(i).getId());
        }
        // Each tab switch refreshes the logic config, whose callback recomputes the mine badge,
        // and then refreshes the square badge without fetching the unread count.
        XLProfilePresenter.get_v1_conf_getlogicsettingconfig();

        updateSquareRedDot(false);
        updateSquareRedDotView();
    }

    private void initData() {
        XLProfilePresenter.get_v1_profile_getinfo();
        // Removes any queued LOCATION message so only one upload loop runs, then schedules the
        // first upload 1500 ms later.
        if (mH.hasMessages(LOCATION)) {
            mH.removeMessages(LOCATION);
        }
        mH.sendEmptyMessageDelayed(LOCATION, 1500);

        XLProfilePresenter.get_v1_conf_getlogicsettingconfig();
        XLProfilePresenter.checkTaskStatus();
        mainRepository.getMatchSetting(new DefaultSubscriber<MatchSettingEntity>() {
            @Override
            public void onNext(MatchSettingEntity entity) {
                super.onNext(entity);
                // Saves the server's match selection config for later use.
                XlCommon.saveSelectionConfig(entity);
            }
        });
        activeCount();
    }

    /**
     * 首页底部Tab
     */
    private void configTabs() {
        // Cleared first so repeated calls from updateConfigTab do not add duplicate names.
        tabFragmentNames.clear();
        tabFragmentNames.add(XLoveMainFragment.TAG); // 小恋
        tabFragmentNames.add(SquareFragment.TAG);// 广场
        tabFragmentNames.add(NewsFragment.TAG);// 消息
        tabFragmentNames.add(MeFragment.TAG); // 我的
    }

    private TextView tv_msg_count;
    private List<CheckBox> cbViews = new ArrayList<>();
    private List<TextView> tvViews = new ArrayList<>();
    private List<ConstraintLayout> clViews = new ArrayList<>();

    private void updateMsgCount() {
        // Red-dot group 1 is fetched once and observed with this activity as lifecycle owner. A
        // positive count shows the message dot with its number, and zero or null hides it and
        // clears the text.
        if (null == wcRedDotGroup) {
            wcRedDotGroup = WCRedDotManager.getRedDotGroup(1);
        }
        wcRedDotGroup.observe(this, group -> {
            if (group != null && group.getNewCount() > 0) {
                redDot_msg.setVisibility(View.VISIBLE);
                tv_msg_count.setText(String.valueOf(group.getNewCount()));
            } else {
                redDot_msg.setVisibility(View.GONE);
                tv_msg_count.setText("");
            }
        });
        // Fetches the current unread total, which feeds the observer above.
        updateUnreadCount();
    }

    private void updateUnreadCount() {
        mFriendRepository.getUnreadCount().subscribe(new DefaultErrorHandleSubscriber<Integer>() {

            @Override
            public void onNext(Integer count) {
                // Writing the count into red dot 1 updates the observed group, and the same count
                // is applied to the launcher icon badge.
                WCRedDotManager.getRedDot(1).setNewCount(count);
                BadgerTools.applyCount(count);
            }
        });
    }

    /**
     * 按服务端规则累计活跃时长，弹出铃铛、派对、首页邀请弹窗
     */
    private void activeCount() {
        LogUtil.d("CountRules FIRST_REQUEST launch_key:{}", XLConstant.SP_FIRST_LAUNCH);
        // On the first launch, the stored flag is cleared and all three counters are reset to 0.
        if (SPTools.getUserSP().getBoolean(XLConstant.SP_FIRST_LAUNCH, true)) {
            SPTools.getUserSP().put(XLConstant.SP_FIRST_LAUNCH, false);
            //启动时候重置计数
            SPTools.getUserSP().put("sp_bell_active_time_sec", 0);
            SPTools.getUserSP().put("sp_party_active_time_sec", 0);
            SPTools.getUserSP().put("sp_home_active_time_sec", 0);
        }
        xloveRepository.getBellRules(new DefaultSubscriber<BellRulesEntity>() {
            @Override
            public void onNext(BellRulesEntity bellRulesEntity) {
                super.onNext(bellRulesEntity);
                // A null response returns before the counters start, so partyRule and homeRule are
                // never read while still null.
                if (null == bellRulesEntity) {
                    return;
                }
                bellInterval = bellRulesEntity.getInterval();
                partyRule = bellRulesEntity.getPartyRule();
                homeRule = bellRulesEntity.getHomeRule();
                //每日首次铃铛弹窗
                if (bellRulesEntity.isDailyFirst() && bellRulesEntity.isOpen()) {
                    if (SPTools.getUserSP().getBoolean(XLConstant.SP_BELL_DAILY_FIRST_REQUEST, true)) {
                        EventBus.postMain(InviteDialogEvent.class).showBellDialog(0);
                        SPTools.getUserSP().put(XLConstant.SP_BELL_DAILY_FIRST_REQUEST, false);
                    }
                }

                //以秒为单位累计时长
                mH.sendEmptyMessageDelayed(COUNT_BELL, ruleInterval * 1000L);
                mH.sendEmptyMessageDelayed(COUNT_PARTY, ruleInterval * 1000L);
                mH.sendEmptyMessageDelayed(COUNT_HOME, ruleInterval * 1000L);

            }
        });
    }

    private void getMainData(){
        //请求未读活动接口
        xloveRepository.checkNewPopup(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    // optInt returns 0 for a missing key. new_cnt is kept globally and both counts
                    // are posted to the main fragment.
                    JSONObject object = new JSONObject(s);
                    int current_cnt = object.optInt("current_cnt");
                    int new_cnt = object.optInt("new_cnt");
                    XLConstant.activeBadgeCnt = new_cnt;
                    EventBus.postMain(UpdateMainFragmentEvent.class).updateActiveNum(current_cnt,new_cnt);//已读未读
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        xloveRepository.getIndexEntrance(new DefaultSubscriber<MainEntranceEntity>() {
            @Override
            public void onNext(MainEntranceEntity mainEntranceEntity) {
                super.onNext(mainEntranceEntity);
                // Stores the entrance red-hit list and then redraws the main tab dot from it
                // without a new request.
                XLConstant.mainRedHitList = mainEntranceEntity.getRedHitList();
                EventBus.postMain(UpdateMainFragmentEvent.class).showIndexEntrance(mainEntranceEntity);
                updateMainRedDotEvent(false);
            }
        });
    }

    /**
     * 广场未读数
     */
    private void updateSquareRedDot(boolean needUnread) {
        // The unread count is fetched only when asked for; the red-point request further down runs
        // on every call.
        if (needUnread) {
            squareRepository.getUnreadCount(new DefaultSubscriber<TrendsNoticeUnReadEntity>() {
                @Override
                public void onNext(TrendsNoticeUnReadEntity trendsNoticeUnReadEntity) {
                    super.onNext(trendsNoticeUnReadEntity);
                    if (trendsNoticeUnReadEntity != null && trendsNoticeUnReadEntity.getCount() > 0) {
                        // Clamped to 99 for display, so a count of 150 is stored as 99. Zero,
                        // negative or null gives 0.
                        XLConstant.trendsNoticeCnt = trendsNoticeUnReadEntity.getCount() <= 99 ? trendsNoticeUnReadEntity.getCount() : 99;
                    } else {
                        XLConstant.trendsNoticeCnt = 0;
                    }
                    if (trendsNoticeUnReadEntity != null) {
                        // Saves the highest notice id returned by the server.
                        SPTools.getUserSP().put("sp_dynamic_trends_notice_max_id", trendsNoticeUnReadEntity.getMax_id());
                    }
                    updateSquareRedDotView();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }

        //红点接口
        squareRepository.getRedPoint(new DefaultSubscriber<TabRedPointEntity>() {
            @Override
            public void onNext(TabRedPointEntity redPointEntity) {
                super.onNext(redPointEntity);
                // Stored globally so XLConstant can decide which kind of square badge to show.
                XLConstant.squareRedPointEntity = redPointEntity;
                updateSquareRedDotView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 计算是否显示广场红点
     */
    private void updateSquareRedDotView() {
        // Tells listeners to refresh their notice counts before the tab badge is redrawn.
        EventBus.postMain(SquareRedDotEvent.class).updateTrendNoticeCount();
        // Either both badges are hidden, or the number badge is shown, or the plain dot is shown.
        // If none of the three checks matches, both views keep their current visibility.
        if (!XLConstant.showSquareBadge()) {
            redDot_square.setVisibility(View.GONE);
            rlRedDotSquare.setVisibility(View.GONE);
        } else if (XLConstant.showSquareCountBadge()) {
            redDot_square.setVisibility(View.GONE);
            rlRedDotSquare.setVisibility(View.VISIBLE);
            tvRedCountSquare.setText(String.valueOf(XLConstant.trendsNoticeCnt));
        } else if (XLConstant.showSquareViewCountBadge()) {
            redDot_square.setVisibility(View.VISIBLE);
            rlRedDotSquare.setVisibility(View.GONE);
        }
    }

    private void initVisitRedView() {
        // The visit badge is requested only when the visit tab is enabled.
        if (!XLConstant.isShowVisitTab()) {
            return;
        }

        visitRepository.visitQueryBadge(new DefaultSubscriber<VisitQueryBadgeEntity>() {
            @Override
            public void onNext(VisitQueryBadgeEntity numEntity) {
                super.onNext(numEntity);
                // A missing or non-positive badge is stored as 0, and the mine dot is redrawn
                // either way.
                if (null != numEntity && numEntity.getBadge() > 0) {
                    XLConstant.visitBadgeCnt = numEntity.getBadge();
                } else {
                    XLConstant.visitBadgeCnt = 0;
                }
                renderMarkCountByMine();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, false);
    }

    @Override
    public void renderMarkCountByMine() {
        // The mine dot follows XLConstant.showMineBadge(), which reads the counts and red-hit
        // flags set elsewhere in this class.
        if (XLConstant.showMineBadge()) {
            redDot_me.setVisibility(View.VISIBLE);
        } else {
            redDot_me.setVisibility(View.GONE);
        }
    }

    private void minServiceRedHitRefresh() {
        // Recomputes the red-hit flags first, then refreshes the red pointers, and finally redraws
        // the mine dot from the result.
        XLConstant.checkMoreIsRedHit();
        XLConstant.checkMineServiceIsRedHit();
        XLConstant.checkMineLogicServiceIsRedHit();

        XLConstant.refreshLogicRedPointer();
        XLConstant.refreshMoreServiceRedPointer();
        XLConstant.refreshMoreServiceRedPointer();
        renderMarkCountByMine();
    }

    @Override
    public void onPermissionAllowWithLocation() {
        super.onPermissionAllowWithLocation();
        if (!isUploadGpsSuccess) {
            return;
        }
    }

    @Override
    public void onPermissionAllowWithAudio() {
        super.onPermissionAllowWithAudio();
        whenPermissionGrand();
    }


    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        // A video call needs camera and then audio; a missing permission shows the settings dialog
        // instead of accepting.
        if (!hasPermissionCamera()) {
            showCustomPerssionDialog("VIDEO");
            return;
        }

        if (!hasPermissionAudio()) {
            showCustomPerssionDialog("AUDIO");
            return;
        }

        whenPermissionGrand();
    }

    public void updateConfigTab() {
        boolean isAdd = false;
        LogUtil.d("updateConfigTab: 更新首页底部tab, isAdd {}", isAdd);
        // Rebuilds the tab name list and sets up the message count observer and request again.
        configTabs();
        updateMsgCount();

    }

    private void showFragment(int index) {
        LogUtil.d("showFragment CurrentTabIndex = {} index = {}", mCurrentTabIndex, index);
        // Switching to a different tab hides the current fragment if it is visible, then adds the
        // new fragment if it is not yet added or asks it to refresh with false if it is.
        if (mCurrentTabIndex != index) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment currentfragment = null;
            if (-1 != mCurrentTabIndex) {
                currentfragment = getFragment(tabFragmentNames.get(mCurrentTabIndex));
                LogUtil.d("点击 隐藏{} {}", currentfragment.isVisible(), currentfragment);
                if (null != currentfragment && currentfragment.isVisible()) {
                    fragmentTransaction.hide(currentfragment);
                }
            }
            Fragment fragment = getFragment(tabFragmentNames.get(index));
            LogUtil.d("点击 显示{}", fragment);
            if (null != fragment) {
                if (!fragment.isAdded()) {
                    fragmentTransaction.add(R.id.fy_home_container, fragment);
                } else {
                    if (fragment instanceof RefreshDataView) {
                        RefreshDataView refreshDataView = (RefreshDataView) fragment;
                        refreshDataView.onRefreshAction(false);
                    }
                }
                // commitAllowingStateLoss keeps a tab switch that happens after
                // onSaveInstanceState from throwing.
                fragmentTransaction.show(fragment).commitAllowingStateLoss();

            } else {
                // If no fragment exists for the name, only the pending hide is committed.
                if (null != currentfragment && currentfragment.isAdded()) {
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
            mCurrentTabIndex = index;
        } else {
            // For the same index, a fragment that is no longer added is put back with replace, and
            // it is then told to refresh with true.
            Fragment fragment = getFragment(tabFragmentNames.get(index));
            if (null != fragment) {
                if (!fragment.isAdded()) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fy_home_container, fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }

                if (fragment instanceof RefreshDataView) {
                    RefreshDataView refreshDataView = (RefreshDataView) fragment;
                    refreshDataView.onRefreshAction(true);
                }
            }
        }
    }

    private Fragment getFragment(@NonNull String fragmentName) {
        // Rejects an empty name before the lookup.
        Preconditions.checkStringNotEmpty(fragmentName);

        int fragmentIndex = tabFragmentNames.indexOf(fragmentName);
        LogUtil.d("点击 getFragment index = {}", fragmentIndex);
        if (null == mFragmentArray) {
            mFragmentArray = new SparseArrayCompat<>();
        }
        // Returns the cached fragment for the name's index. Otherwise it creates one for a known
        // tag and caches it; an unknown name returns null.
        Fragment fragment = mFragmentArray.get(fragmentIndex);
        if (null == fragment) {
            if (FateFragment.TAG.equals(fragmentName)) {
                fragment = new FateFragment();
                mFragmentArray.delete(fragmentIndex);
                mFragmentArray.put(fragmentIndex, fragment);
            } else if (NewsFragment.TAG.equals(fragmentName)) {
                fragment = new NewsFragment();
                mFragmentArray.put(fragmentIndex, fragment);
            } else if (MeFragment.TAG.equals(fragmentName)) {
                fragment = new MeFragment();
                mFragmentArray.put(fragmentIndex, fragment);
            }else if (XLoveMainFragment.TAG.equals(fragmentName)) {
                fragment = new XLoveMainFragment();
                mFragmentArray.put(fragmentIndex, fragment);
            }else if (SquareFragment.TAG.equals(fragmentName)) {
                fragment = new SquareFragment();
                mFragmentArray.put(fragmentIndex, fragment);
            }
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        long current = SystemClock.elapsedRealtime();
        LogUtil.d("{} {}", current - lastBackPressedTime, AppUtils.activityCount());
        // First press shows the toast; a second press within 2000 ms moves the task to the back
        // without finishing the activity. Example: a press at 10000 ms then one at 11500 ms gives
        // 1500, which is not above 2000, so the task moves back.
        if ((current - lastBackPressedTime) > 2000) {
            lastBackPressedTime = current;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            return;
        }
        moveTaskToBack(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isKillByOs is read back in onCreate, and cur_index keeps the selected tab index in the
        // bundle.
        outState.putBoolean("isKillByOs", true);
        outState.putInt("cur_index", mCurrentTabIndex);
    }

    @Override
    public void onLevelUpgrade(LeveUpgradeEntity entity) {
        if (null != entity) {
            // A dialog that is already showing is shown again as it is; a new one is built from
            // the entity only when none exists or the old one is hidden.
            if (null == gradeUpgradeSuccessDialog || !gradeUpgradeSuccessDialog.isShowing()) {
                gradeUpgradeSuccessDialog = new GradeUpgradeSuccessDialog(AppUtils.currentActivity(), entity.type, entity.icon, String.valueOf(entity.level), entity.title);
            }
            gradeUpgradeSuccessDialog.show();
        }
    }

    @Override
    public void onTaskReward(TaskRewardPushEntity entity) {
        if (entity == null) {
            return;
        }
        // The same reward id pushed twice is ignored the second time, because the last id is kept
        // in XLConstant.
        if (entity.getRewardId() == XLConstant.getTaskRewardId()) {
            return;
        }
        XLConstant.setTaskRewardId(entity.getRewardId());
        XLProfilePresenter.get_V1_Index_RewardNotice(entity.getRewardId(), false);
    }

    @Override
    public void onForbid(BanEntity entity) {
        // The phone number is read before logout clears the account, since the local logout steps
        // need it.
        String phone = AccountManager.getAccount().getPhone();//保存phone,下面使用
        new AccountApi().logout().subscribe(new DefaultSubscriber<Void>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // The local logout runs whether the server logout succeeds or fails. A ban event
                // is posted only when forbid_ts is positive or exactly -1: after 1500 ms on
                // success, and at once on error.
                logout(phone);
                if (null != entity && (entity.getForbid_ts() > 0 || entity.getForbid_ts() == -1)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.postMain(BanEvent.class).ban(entity);
                        }
                    }, 1500L);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                logout(phone);
                if (null != entity && (entity.getForbid_ts() > 0 || entity.getForbid_ts() == -1)) {
                    EventBus.postMain(BanEvent.class).ban(entity);
                }
            }
        });
    }

    @Override
    public void onUpdateUserInfo() {
        XLProfilePresenter.get_v1_profile_getinfo();
    }

    @Override
    public void onGoldGive(GoldGivePushEntity entity, long ts) {
        //金币
        if (ts == XLConstant.getGoldReceiveTm()) {
            return;
        }
        XLConstant.setGoldReceiveTm(ts);
        if (myVipRewardDialog == null || !myVipRewardDialog.isShowing()) {
            myVipRewardDialog = new MyVipRewardDialog(AppUtils.currentActivity(), String.valueOf(entity.count));
        }
        myVipRewardDialog.show();
    }

    private void logout(String phone) {
        // Clears the account, then prepares one-key login and the ban preference for the saved
        // phone number.
        AccountManager.logout();
        WCHelper.preOneKeyLogin(phone);
        WCHelper.setSpBan(phone);
    }

    @Override
    public void onContactChanged(WCContactModel wcContactModel, boolean isDel) {
        // Any contact change, addition, deletion or read-clear recounts unread messages.
        updateUnreadCount();
    }

    @Override
    public void onContactAdd(WCContactModel wcContactModel) {
        updateUnreadCount();
    }

    @Override
    public void onContactDelete(WCContactModel wcContactModel) {
        updateUnreadCount();
    }

    @Override
    public void onContactDeleteChanged(WCContactModel wcContactModel) {

    }

    @Override
    public void onUpdateContactsInfo(long friendId, String facePath) {
    }

    @Override
    public void clearContactUnread(WCContactModel wcContactModel) {
        updateUnreadCount();
    }

    @Override
    public void onVoiceSignatureSuccessEvent() {
        // A background thread checks every 200 ms and waits until VoiceSignatureActivity is no
        // longer in front, then posts the tip dialog to the main thread through mH so it shows on
        // the screen underneath.
        new Thread(new Runnable() {
            boolean loop = true;

            @Override
            public void run() {
                while (loop) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!(AppUtils.currentActivity() instanceof VoiceSignatureActivity)) {
                        mH.post(() -> WCTipDialog.showDialog(AppUtils.currentActivity(), R.drawable.wc_ic_my_voice_signature_ok, "语音签名设置成功，请等待审核"));
                        loop = false;
                        break;
                    }
                }
            }
        }).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d("hasFocus = {}", hasFocus);
        // Every time the window gains focus, the application-level home-page-show event is posted.
        if (hasFocus) {
            EventBus.postMain(ApplicationEvent.class).onHomePageShow(this);
        }
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        LogUtil.d("onWindowFirstShow WCMain");
        // Runs once when the window is first shown: it posts the agreement check and the push
        // token setup.
        EventBus.postMain(ApplicationEvent.class).onAgreementCheck(this);
        EventBus.postMain(ApplicationEvent.class).setPushToken();
    }

    @Override
    public void onQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity) {
        // Opens the quick-match screen from the push only when ConsOfAudio.isFemaleBackGround is
        // true.
        if (ConsOfAudio.isFemaleBackGround) {
            Router.Wucai.createWCVoiceQuickMatchActivityStation().setComeFromPush(true).start(XLoveMainActivity.this);
        }
    }

    @Override
    public void onQuickMatchAccept(QuickMatchAcceptEntity entity) {

    }

    @Override
    public void onQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity) {

    }

    @Override
    public void onQuickMatchSync() {

    }

    @Override
    public void onQuickMatchOver(QuickMatchEndEntity entity) {

    }

    private void timeDetection() {
        // Compares the time since the last recorded upload with the interval from app preferences.
        // Example: last 1000000, now 1700000 and an interval of 600 s (600000 ms) give 700000,
        // which is at least 600000, so the loop restarts with an immediate upload. With no stored
        // interval the default 0 always triggers.
        long currentTime = System.currentTimeMillis();
        long lastTime = SPTools.getAppSP().getLong("location_update_time", 0);
        long intervalTime = SPTools.getAppSP().getInt("location_update_interval", 0) * 1000L;
        long time = (currentTime - lastTime);
        LogUtil.d("currentTime:" + currentTime + " --- lastTime:" + lastTime + " --- intervalTime:" + intervalTime + " --- time:" + time);
        if (time >= intervalTime) {
            if (mH.hasMessages(LOCATION)) {
                mH.removeMessages(LOCATION);
            }
            mH.sendEmptyMessage(LOCATION);
        }
    }

    @Override
    public void onVoiceCallEvent(VoiceCallEntity voiceCallEntity, boolean isVoiceCurrent) {
        // The call card is a system overlay and needs draw-over permission. Without it, the caller
        // id is kept and the user is asked; onResume checks again through
        // isRequestOverlayPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            isRequestOverlayPermission = true;
            ConsOfAudio.other_id = voiceCallEntity.user_id;
            showOverlayPermissionRequestDialog();
        } else {
            isRequestOverlayPermission = false;
            if (null != overlayRequestDialog && overlayRequestDialog.isShowing()) {
                overlayRequestDialog.dismiss();
            }

            // A call that arrives while already called, connecting or in line is ignored.
            if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLED || ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CONNECTING || ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
                return;
            }

            LogUtil.e("----333333333333333:" + ConsOfAudio.mAudioChatStatus);
            // Only the NONE status proceeds. Setting it to CALLED here makes later call events
            // return early until some other code changes the status.
            if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.NONE) {
                LogUtil.e("----444444444444:" + ConsOfAudio.mAudioChatStatus);
                this.isVoiceCurrent = isVoiceCurrent;
                ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CALLED;
                currentEntity = voiceCallEntity;

                // The quick-match screen is told to close, and the call data is copied into
                // ConsOfAudio before the chat service starts. The receiver is registered before
                // the card is shown, so accept results broadcast after that are caught.
                sendCustomBroadcast("KILL_QUICK_MATCH");
                //设置推流内容
                setPushData(voiceCallEntity);
                initService();
                registCustomAudioBroadcast();
                initWindow(voiceCallEntity);
            }
        }
    }

    @Override
    public void onVoiceSyncEvent(VoiceSyncEntity voiceSyncEntity, boolean isVoiceCurrent) {

    }

    /**
     * Touch state used by FloatingListener: raw screen coordinates for the drag delta and
     * view-local coordinates for the down/up comparison.
     */
    private boolean isMove;
    private int mStartX;

    private int mStartY;

    private int mStopX;

    private int mStopY;

    private int mTouchStartX;

    private int mTouchStartY;

    private int mTouchCurrentX;

    private int mTouchCurrentY;

    View mFloatingLayout;
    ImageView iv_voice_accept;
    ImageView iv_video_accept;
    TextView tv_desc;

    WindowManager mWindowManager;

    WindowManager.LayoutParams wmParams;

    Vibrator vibrator;

    /**
     * Chooses voice or video for the service, the card text and buttons, and the accept and
     * hang-up actions. It is set from each new call in onVoiceCallEvent.
     */
    private boolean isVoiceCurrent = true;

    /**
     * 标记位
     */
    private boolean isRequestCameraPermission = false;
    private boolean isRequestAudioPermission = false;
    private boolean isRequestOverlayPermission = false;

    //弹窗
    ApplyPermissionDialog dialog;
    ApplyPermissionDialog overlayRequestDialog;

    //广播
    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;

    //intent
    Intent serviceIntent;

    //CountDown
    CountDownTimer countDownTimer;

    private CountDownTimer newCountDownTimer() {
        // Total time is ConsOfAudio.call_timeout seconds; for example 30 gives 30000 ms. Ticks
        // come every 20 s and do nothing. The card is removed and the service stopped only when
        // the timer finishes.
        return new CountDownTimer(ConsOfAudio.call_timeout * 1000, 20 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //通知对方挂断
            sendCustomBroadcast("OVO_VOICE_HANGUP");
            // The card may already be gone if a broadcast or action event removed it earlier,
            // hence the attached check.
            if (null != mWindowManager && mFloatingLayout != null && mFloatingLayout.isAttachedToWindow()) {
                mWindowManager.removeView(mFloatingLayout);
            }

            if (serviceIntent != null) {
                stopService(serviceIntent);
            }
            cancel();
        }
    };
    }

    //自定义接受广播
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e("WCMainActivity收到广播:" + intent.getAction());

            // The two accept-success actions open the matching chat screen through jump. The fail
            // and hang-up actions remove the card, unregister this receiver and stop the ringing
            // and vibration.
            switch (intent.getAction()) {
                case "OVO_VOICE_ACCEPT_SUCCESS":
                    jump(1);
                    break;

                case "OVO_VIDEO_ACCEPT_SUCCESS":
                    jump(2);
                    break;

                case "OVO_VOICE_ACCEPT_FAIL":
                case "OVO_VIDEO_ACCEPT_FAIL":
                case "OVO_VOICE_TA_HUANGUP":
                case "OVO_VIDEO_TA_HUANGUP":
                    if (mFloatingLayout != null && mFloatingLayout.isAttachedToWindow()) {
                        mWindowManager.removeView(mFloatingLayout);
                    }
                    destoryRegistedReceiver();
                    stopRinging();
                    closeVibrator();
                    break;
            }
        }
    }

    private boolean hasPermissionCamera() {
        // Before API 23, permissions are granted at install time, so the check always passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasPermissionAudio() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            return false;
        }
    }

    private void showCustomPerssionDialog(String str) {
        // Builds a non-cancelable dialog for "VIDEO" or "AUDIO" whose button sets the matching
        // flag and opens this app's settings page. For any other string, the dialog last stored in
        // the field is shown again if there is one.
        if (str.equals("VIDEO")) {
            dialog = new ApplyPermissionDialog(this, "VIDEO");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCallback(new ValueCallback<Object>() {
                @Override
                public void onReceiveValue(Object value) {
                    isRequestCameraPermission = true;
                    PermissionUtils.launchAppDetailsSettings();
                }
            });
        } else if (str.equals("AUDIO")) {
            dialog = new ApplyPermissionDialog(this, "AUDIO");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCallback(new ValueCallback<Object>() {
                @Override
                public void onReceiveValue(Object value) {
                    isRequestAudioPermission = true;
                    PermissionUtils.launchAppDetailsSettings();
                }
            });
        }

        if (null != dialog) {
            dialog.show();
        }
    }

    private void whenPermissionGrand() {
        // Clears the flag for the current call type and broadcasts the matching accept action
        // within this package.
        if (isVoiceCurrent) {
            isRequestAudioPermission = false;
            sendCustomBroadcast("OVO_VOICE_ACCEPT");
        } else {
            isRequestCameraPermission = false;
            sendCustomBroadcast("OVO_VIDEO_ACCEPT");
        }
    }

    @Override
    public void onVoiceActionEvent(VoiceActionEntity voiceActionEntity, boolean isVoiceCurrent) {
        // Actions for another room are ignored. For video, action 0 only updates the tip text. Any
        // other action closes the card locally, the same way for voice and video; a card already
        // gone (the call was answered) is not removed again.
        if (voiceActionEntity == null) return;
        if (!voiceActionEntity.room_id.equals(ConsOfAudio.roomId)) return;
        if (isVoiceCurrent) {
            if (voiceActionEntity.action != 0) {
                stopRinging();
                closeVibrator();
                //本地关闭
                if (null != mWindowManager && mFloatingLayout != null && mFloatingLayout.isAttachedToWindow()) {
                    mWindowManager.removeView(mFloatingLayout);
                }
                destoryRegistedReceiver();
            }
        } else {
            if (voiceActionEntity.action == 0) {
                ConsOfAudio.OVO_VIDEO_TIPS_TEXT = voiceActionEntity.tips;
            } else {
                stopRinging();
                closeVibrator();
                //本地关闭
                if (null != mWindowManager && mFloatingLayout != null && mFloatingLayout.isAttachedToWindow()) {
                    mWindowManager.removeView(mFloatingLayout);
                }
                destoryRegistedReceiver();
            }
        }
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showOverlayPermissionRequestDialog() {
        // Only one overlay dialog is created while one is showing.
        if (null == overlayRequestDialog || !overlayRequestDialog.isShowing()) {
            overlayRequestDialog = new ApplyPermissionDialog(XLoveMainActivity.this, "OVERLAY");
            overlayRequestDialog.setCallback(new ValueCallback<Object>() {
                @Override
                public void onReceiveValue(Object value) {
                    overlayRequestDialog.dismiss();
                    // A reply containing "overlay_refuse" stops the recheck and reports action 1
                    // for the caller together with the last connect time. Any other reply opens
                    // the overlay permission request, whose callbacks are empty, so the result is
                    // handled in onResume.
                    if (null != value && value.toString().contains("overlay_refuse")) {
                        isRequestOverlayPermission = false;
                        WCAudioChatRepository audioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
                        audioChatRepository.postVoiceCallAction(ConsOfAudio.other_id, 1, "" + ConsOfAudio.success_connect_time, new DefaultSubscriber<VoiceActionEntity>() {

                            @Override
                            public void onNext(VoiceActionEntity voiceActionEntity) {
                                super.onNext(voiceActionEntity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    } else {
                        XPopup.requestOverlayPermission(XLoveMainActivity.this, new XPermission.SimpleCallback() {
                            @Override
                            public void onGranted() {

                            }

                            @Override
                            public void onDenied() {

                            }
                        });
                    }
                }
            });
            overlayRequestDialog.show();
        }
    }

    private void setPushData(VoiceCallEntity voiceCallEntity) {
        // Copies the call's room, stream ids and caller profile into the static ConsOfAudio state.
        // Timing values are replaced only when config is present; otherwise the previous values
        // stay.
        if (null != voiceCallEntity) {
            ConsOfAudio.roomId = voiceCallEntity.room_id;
            ConsOfAudio.publish_stream_id = voiceCallEntity.push_stream;
            ConsOfAudio.playing_stream_id = voiceCallEntity.pull_stream;
            ConsOfAudio.other_id = voiceCallEntity.user_id;
            ConsOfAudio.avar = voiceCallEntity.person_info.avatar;
            ConsOfAudio.nick_name = voiceCallEntity.person_info.nickname;
            ConsOfAudio.age = voiceCallEntity.person_info.age;

            if (null != voiceCallEntity.config) {
                ConsOfAudio.call_interval = voiceCallEntity.config.call_interval;
                ConsOfAudio.sync_interval = voiceCallEntity.config.sync_interval;
                ConsOfAudio.logic_check_interval = voiceCallEntity.config.logic_check_interval;
                ConsOfAudio.call_timeout = voiceCallEntity.config.call_timeout;
                ConsOfAudio.connect_timeout = voiceCallEntity.config.connect_timeout;
                ConsOfAudio.net_tips_time = voiceCallEntity.config.net_tips_time;
            }
        }
    }

    private void initWindow(VoiceCallEntity voiceCallEntity) {
        LogUtil.e("-----initWindow------");
        // The window manager and inflater come from the application context, so the overlay card
        // is not tied to this activity's window.
        mWindowManager = (WindowManager) XLoveMainActivity.this.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wmParams = getParams_2();
        // Places the card at the top, centered horizontally, just below the status bar.
        wmParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wmParams.x = 0;
        wmParams.y = MyStatusBarUtil.getStatusBarHeight(XLoveMainActivity.this);
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.horizontalMargin = ScreenUtils.dip2px(8);

        mFloatingLayout = LayoutInflater.from(XLoveMainActivity.this.getApplicationContext())
                .inflate(R.layout.activity_front_card_dialog, null);
        mFloatingLayout.setBackground(null);

        ShapedImageView iv_avatar = mFloatingLayout.findViewById(R.id.iv_avatar);
        ImageView iv_refuse = mFloatingLayout.findViewById(R.id.iv_refuse);
        iv_voice_accept = mFloatingLayout.findViewById(R.id.iv_voice_accept);
        iv_video_accept = mFloatingLayout.findViewById(R.id.iv_video_accept);
        TextView tv_name = mFloatingLayout.findViewById(R.id.tv_nickname);
        tv_desc = mFloatingLayout.findViewById(R.id.tv_desc);

        showHeadIcon(voiceCallEntity, iv_avatar);

        if (null != voiceCallEntity && null != voiceCallEntity.person_info && null != voiceCallEntity.person_info.nickname) {
            tv_name.setText(voiceCallEntity.person_info.nickname);
        }

        setDescribe(tv_desc);

        // Ringing and vibration start when the card is built and are stopped by refuse, accept,
        // the action event or the result broadcasts.
        playRinging(XLoveMainActivity.this);
        openVibrator();

        // Refuse cancels the timeout, broadcasts the hang-up action for the current type, silences
        // the card, removes it and unregisters the receiver.
        iv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyCounterDownTimer();
                sendCustomBroadcast(isVoiceCurrent ? "OVO_VOICE_HANGUP" : "OVO_VIDEO_HANGUP");
                stopRinging();
                closeVibrator();
                mWindowManager.removeView(mFloatingLayout);
                destoryRegistedReceiver();
            }
        });

        iv_voice_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyCounterDownTimer();
                stopRinging();
                closeVibrator();
                // The button shows a loading image and is disabled so a second tap does nothing.
                // Without audio permission, the settings dialog is shown and the accept continues
                // from onResume.
                iv_voice_accept.setBackgroundResource(R.drawable.frontcard_voice_accept_loading);
                iv_voice_accept.setEnabled(false);
                if (!hasPermissionAudio()) {
                    showCustomPerssionDialog("AUDIO");
                    return;
                }
                whenPermissionGrand();
            }
        });

        iv_video_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyCounterDownTimer();
                stopRinging();
                closeVibrator();
                // Video accept checks camera first and audio second before broadcasting, with the
                // same loading and disable step as voice accept.
                iv_video_accept.setBackgroundResource(R.drawable.frontcard_video_accept_loading);
                iv_video_accept.setEnabled(false);
                if (!hasPermissionCamera()) {
                    showCustomPerssionDialog("VIDEO");
                    return;
                }

                if (!hasPermissionAudio()) {
                    showCustomPerssionDialog("AUDIO");
                    return;
                }

                whenPermissionGrand();
            }
        });


        // Any earlier timer is cancelled before a new one starts, so a leftover timer cannot fire
        // onFinish for this card.
        mWindowManager.addView(mFloatingLayout, wmParams);
        destroyCounterDownTimer();
        countDownTimer = newCountDownTimer();
        countDownTimer.start();
    }

    private void destroyCounterDownTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void openVibrator() {
        if (null == vibrator) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern is 500 ms wait, 1000 ms on, 500 ms off, 1000 ms on. Repeat index 0 loops it
        // from the start until cancel() is called in closeVibrator.
        long[] pattern = {500, 1000, 500, 1000};
        //重复震动
        vibrator.vibrate(pattern, 0);
    }

    @SuppressLint("MissingPermission")
    private void closeVibrator() {
        if (null != vibrator) {
            vibrator.cancel();
        }
    }

    private void initService() {
        if (isVoiceCurrent) {
            // Starts the voice or video chat service depending on the current call type, and keeps
            // the intent so the timeout can stop it.
            serviceIntent = new Intent(this, WCVoiceChatService.class);
            startService(serviceIntent);
        } else {
            serviceIntent = new Intent(this, WCVideoChatService.class);
            startService(serviceIntent);
        }
    }

    private void showHeadIcon(VoiceCallEntity voiceCallEntity, ShapedImageView iv_avatar) {
        // The avatar is downloaded on a new thread with a 6000 ms connect timeout, and the result
        // is set on the UI thread. An undecodable stream gives a null bitmap, which clears the
        // image; errors are only logged.
        if (null != voiceCallEntity && null != voiceCallEntity.person_info && null != voiceCallEntity.person_info.avatar) {
            LogUtil.e("头像地址:" + voiceCallEntity.person_info.avatar);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection con = null;
                    InputStream is = null;
                    try {
                        URL url = new URL(voiceCallEntity.person_info.avatar);
                        con = (HttpURLConnection) url.openConnection();
                        con.setConnectTimeout(6000);
                        con.setDoInput(true);
                        con.setUseCaches(false);
                        is = con.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        LogUtil.d("头像地址下载:" + (bitmap == null));
                        XLoveMainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_avatar.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d("头像下载异常:" + e.getMessage());
                    } finally {
                        // The stream and connection are closed in finally so that an exception
                        // does not leave them open.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                }
            }).start();
        }
    }

    private void setDescribe(TextView tv_desc) {
        String str = "";
        // Only the accept button for the current call type is made visible, and the text states
        // the call type.
        if (isVoiceCurrent) {
            iv_voice_accept.setVisibility(View.VISIBLE);
            str = "邀请你语音通话";
        } else {
            iv_video_accept.setVisibility(View.VISIBLE);
            str = "邀请你视频通话";
        }

        tv_desc.setText(str);
    }

    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On down, the drag and start points are recorded. On move, the card is shifted by the
            // raw delta since the last event and the start point moves forward. On up, isMove
            // becomes true only if the view-local offset on either axis is exactly 1; that value
            // is returned.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;

                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();

                    mStartX = (int) event.getX();
                    mStartY = (int) event.getY();

                    break;

                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();

                    wmParams.x = wmParams.x + (mTouchCurrentX - mTouchStartX);
                    wmParams.y = wmParams.y + (mTouchCurrentY - mTouchStartY);

                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);

                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;

                    break;

                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getX();
                    mStopY = (int) event.getY();

                    if (Math.abs(mStartX - mStopX) == 1 || Math.abs(mStartY - mStopY) == 1) {
                        isMove = true;
                    }

                    break;
            }
            return isMove;
        }
    }

    private WindowManager.LayoutParams getParams_2() {
        wmParams = new WindowManager.LayoutParams();
        // On API 26 and later an app overlay type is required; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable and not touch-modal, so key input and touches outside the card still go to
        // the window beneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        int mWidth = ScreenUtils.getScreenWidth();
        // Full screen width with wrap-content height; initWindow then sets gravity, position,
        // pixel format and margin.
        wmParams.width = mWidth;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.horizontalMargin = ScreenUtils.dip2px(10);
        return wmParams;
    }

    @Override
    public void updateBottomTab() {
        updateConfigTab();
    }

    @Override
    public void updateSquareRedDotEvent(boolean needRequest) {
        // true fetches the unread count and red points; false only redraws from the stored values.
        if (needRequest) {
            updateSquareRedDot(true);
        } else {
            updateSquareRedDotView();
        }
    }

    @Override
    public void updateMainRedDotEvent(boolean needRequest) {
        // Only false redraws the main tab dot from the current badge state; true does nothing
        // here.
        if (!needRequest) {
            if (XLConstant.showMainBadge()) {
                redDot_ixvirio.setVisibility(View.VISIBLE);
            } else {
                redDot_ixvirio.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void PublishDynamic(PublishBody body, int resId, List<String> jobIds) {

    }

    @Override
    public void jumpDynamicList(PublishBody body, int type, List<String> tagList) {
        LogUtil.d("publishDynamic index:{}", type);
        // Type 1 switches to square and reposts the call with type 2. If this activity receives
        // that repost too, type 2 does nothing here, so it does not loop.
        if (type == 1) {
            cl_square.performClick();
            EventBus.postMain(PublishEvent.class).jumpDynamicList(body, 2, tagList);
        }
    }

    @Override
    public void jumpToHomePublishDynamic(boolean type) {
        // Switches to square only when asked and not already on index 1, then runs the guarded
        // publish check.
        if (type && mCurrentTabIndex != 1) {
            cl_square.performClick();
        }
        if (PartyCommon.isFastClick()) {
            return;
        }
        XLProfilePresenter.publishCheck();
    }

    private MediaPlayer mMediaPlayer;

    public void playRinging(Context context) {
        if (null == mMediaPlayer) {
            // The player is created lazily and reused. If it is not playing, it is rewound to 0,
            // set to loop and started.
            mMediaPlayer = MediaPlayer.create(context, R.raw.ring_1v1);
        } //播放音频
        if (!mMediaPlayer.isPlaying()) {//没有播放再播放
            mMediaPlayer.seekTo(0);//0代表重0开始播放
            mMediaPlayer.setLooping(true);//循环播放
            mMediaPlayer.start();
        }
    }

    public void stopRinging() {
        // The player is stopped and released only if it is playing, and then cleared, so the next
        // playRinging creates a new one.
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {//正在播放就停止
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void registCustomAudioBroadcast() {
        customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OVO_VOICE_ACCEPT_SUCCESS");
        intentFilter.addAction("OVO_VIDEO_ACCEPT_SUCCESS");
        intentFilter.addAction("OVO_VOICE_ACCEPT_FAIL");
        intentFilter.addAction("OVO_VIDEO_ACCEPT_FAIL");
        intentFilter.addAction("OVO_VOICE_TA_HUANGUP");
        intentFilter.addAction("OVO_VIDEO_TA_HUANGUP");
        // Registered as not exported, and sendCustomBroadcast targets this package, so these six
        // actions travel only within the app.
        ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The call being shown; it is serialized to JSON and passed to the chat screen when the call
     * is accepted.
     */
    private VoiceCallEntity currentEntity;

    private void jump(int status) {
        // Clears the timeout, card and receiver before opening the chat screen. Status 1 means
        // voice, 2 means video, and any other value only does the cleanup.
        destroyCounterDownTimer();

        if (mFloatingLayout != null && mFloatingLayout.isAttachedToWindow()) {
            mWindowManager.removeView(mFloatingLayout);
        }
        destoryRegistedReceiver();

        if (status == 1) {
            receiverJumpVoiceCall();
        } else if (status == 2) {
            receiverJumpVideoCall();
        }
    }

    private void receiverJumpVoiceCall() {
        // The user is marked as the receiver, not the sender, before the call screen opens with
        // the call data.
        ConsOfAudio.isOVOSender = false;
        Router.Wucai.createWCVoiceChatActivityStation().setIsSender(false).setPushData(new Gson().toJson(currentEntity)).start(XLoveMainActivity.this);
    }

    private void receiverJumpVideoCall() {
        ConsOfAudio.isOVOSender = false;
        Router.Wucai.createWCVideoChatActivityStation().setIsSender(false).setPushData(new Gson().toJson(currentEntity)).start(XLoveMainActivity.this);
    }

    private void sendCustomBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // setPackage limits the broadcast to this app's receivers.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void destoryRegistedReceiver() {
        // Unregistering the same receiver twice throws, so the null check and the reset make
        // repeated calls from the many cleanup paths harmless.
        if (null != customAudioBroadCastReceiver) {
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data and is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_VIDEO) {
            Uri selectedVideo = data.getData();
            ContentResolver cr = this.getContentResolver();
            LogUtil.d("video uri:{}", selectedVideo.toString());
            Cursor cursor = cr.query(selectedVideo, null, null, null, null);
            if (cursor != null) {
                try {
                if (cursor.moveToFirst()) {
                    // Reads the file path and duration from the first row. The path is what the
                    // rest of this method uses, and the other values are only logged. The cursor
                    // is closed in finally.
                    videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    String videoId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    LogUtil.e("Video Data, video path-> " + videoPath + " imagePath-> " + videoId + " imageID-> " + imageId + " duration-> " + duration);

                }
                } finally {
                    cursor.close();
                }
                // The path must be present and end in ".mp4" or ".avi" (case-sensitive); otherwise
                // nothing is opened.
                if (TextUtils.isEmpty(videoPath)) {
                    return;
                }
                LogUtil.d("Video mp4:{} avi:{}", !videoPath.endsWith(".mp4"), !videoPath.endsWith(".avi"));

                if (!videoPath.endsWith(".mp4") && !videoPath.endsWith(".avi")) {
                    return;
                }

                // Frames the video first, then opens the preview screen with the path and this
                // activity as the source.
                DynamicCommon.frameVideo(videoPath);
                Router.Xlove.createPublishVideoPreviewActivityStation()
                        .setVideoPath(videoPath).setFrom("com.ixvirio.app.xlove.view.activity.XLoveMainActivity")
                        .start(XLoveMainActivity.this);
            }

        }
    }
}
