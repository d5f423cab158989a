/*
 * Runs a one-to-one chat screen: it shows the message list, sends text, voice, image and sticker
 * messages through an injected presenter, and offers gifts, voice and video calls and intimacy
 * dialogs. On creation the presenter gets this view, the views are found, and the intent's route
 * data supplies the group id, peer user id and group info before the list adapter is built and the
 * first 20 messages are requested. The presenter then calls back through the view methods
 * (initChatUi, addNewMsg, loadMoreSuccess, showLoveInfo and others) to fill the list and header.
 * The call-remind bar, the call button and call-record rows share the callingType field, which
 * decides whether a voice call (1) or a video call (2) starts after a server media check and a
 * permission prompt. Voice playback goes through a VoiceMessageManager whose listener autoplays
 * the next unread received voice message.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.event.PushMessageEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.wucai.WCChatActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.valletro.floatingview.PartyFloatingManager;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.ChatMessageHandler;
import com.ixvirio.app.classes.chat.ChatPreviewManager;
import com.ixvirio.app.classes.chat.event.PhotoMessageEvent;
import com.ixvirio.app.classes.common.dialog.ChatTipDialog;
import com.ixvirio.app.common.utils.BadgeUtils;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.utils.SoftKeyBoardListener;
import com.ixvirio.app.utils.VoiceUtils;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.xlove.chat.audiochat.dialog.DialogAudioTypeChoose;
import com.ixvirio.app.xlove.chat.audiochat.entity.Entity_V1_Group_MediaCheck;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatApi;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRemoteDataSource;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRepository;
import com.ixvirio.app.xlove.chat.event.DeleteMsgEvent;
import com.ixvirio.app.xlove.chat.event.SoundEvent;
import com.ixvirio.app.xlove.chat.internal.di.components.DaggerWCChatActivityComponet;
import com.ixvirio.app.xlove.chat.internal.di.components.WCChatActivityComponet;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.manager.VoiceMessageManager;
import com.ixvirio.app.xlove.chat.manager.WuCaiIMClient;
import com.ixvirio.app.xlove.chat.model.AudioCallPushContentEntity;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.model.Photo;
import com.ixvirio.app.xlove.chat.model.Voice;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.model.displayhelper.AudioVoiceMessageMeReceive;
import com.ixvirio.app.xlove.chat.model.displayhelper.AudioVoiceMessageMeSend;
import com.ixvirio.app.xlove.chat.model.displayhelper.ErrorTextMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.FaceReceiveMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.FaceSendMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.GiftReceiveMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.GiftSendMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.InviteReceiveMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.InviteSendMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.PhotoReceiveMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.PhotoSendMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.PromptTextMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.RecallMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.TextReceiveMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.TextSendMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.VoiceReceiveMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.VoiceSendMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.XmsTextMessage;
import com.ixvirio.app.xlove.chat.model.displayhelper.XmsTextSendMessage;
import com.ixvirio.app.xlove.chat.presenter.WCChatActivityView;
import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;
import com.ixvirio.app.xlove.chat.ui.adapter.ChatAdapter;
import com.ixvirio.app.xlove.chat.ui.fragment.InputPanelFragment;
import com.ixvirio.app.xlove.chat.ui.widget.popupview.PopupMenuView;
import com.ixvirio.app.xlove.chat.utils.AnimUtil;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.chat.utils.StatusUtils;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.FunctionSwitchEntity;
import com.ixvirio.app.xlove.repository.entity.LoverDoEntity;
import com.ixvirio.app.xlove.repository.entity.LoverGiftStatusEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseListEntity;
import com.ixvirio.app.xlove.repository.entity.chat.DialogTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;
import com.ixvirio.app.xlove.repository.entity.chat.LoveInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveWordsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.StrangerChatCheckEntity;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.ChatBottomStrangerDialog;
import com.ixvirio.app.xlove.view.dialog.ChatHelpDialog;
import com.ixvirio.app.xlove.view.dialog.ChatLoveDialog;
import com.ixvirio.app.xlove.view.dialog.ChatTopDialog;
import com.ixvirio.app.xlove.view.dialog.DenyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.GifCenterDialog;
import com.ixvirio.app.xlove.view.dialog.LoveGiftDialog;
import com.ixvirio.app.xlove.view.dialog.MsgCenterDialog;
import com.ixvirio.app.xlove.view.dialog.MyAssistantTipDialog;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftAnimation;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftDialog;
import com.ixvirio.localalbum.view.activity.ImagePreviewActivity;
import com.ixvirio.recycleradapter.DisplayItemHelper;
import com.ixvirio.recycleradapter.ItemTypeManager;
import com.ixvirio.recycleradapter.SmoothScrollLinearLayoutManager;
import com.ixvirio.redpoint.wc.WCRedDot;
import com.ixvirio.redpoint.wc.WCRedDotManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, the adapter's message click target, the input panel's send handler
 * and the click listener for the header and notify views.
 */
public class XLoveChatActivity extends BaseActivity implements WCChatActivityView, ChatAdapter.OnMsgItemClickListener, ChatMessageHandler, View.OnClickListener, SoundEvent {
    /**
     * Canonical class name, public so other code can refer to this screen by name.
     */
    public static final String TAG = XLoveChatActivity.class.getCanonicalName();
    /**
     * Toolbar state flipped by backgroundAlpha; it starts false, so the first chase popup in
     * showChaseList turns the toolbar white and its dismissal turns it back to the grey colour.
     */
    private boolean isShow;
    private FrameLayout mBack;
    private TextView mTitle;
    private ImageView mReport;
    private RecyclerView mRvMessageList;
    private SmoothScrollLinearLayoutManager mSmoothScrollLinearLayoutManager;
    private ChatAdapter mAdapter;
    private GroupInfo mGroupInfo;

    private InputPanelFragment mInputFragment;
    private PopupMenuView mPopupMenuView;
    private Toolbar mToolbar;
    private ImageView mImgLove;
    /**
     * Group id from the route intent; besides keying the presenter it is the prefix of the
     * per-chat preference keys that remember closed remind bars.
     */
    public String mGroupId;
    /**
     * Peer user id from the route intent, used for the presenter, the server media check, the
     * stranger dialog and as the recipient id for gifts this user sent.
     */
    private long mUserId;
    private SoundPool soundPool;
    /**
     * Sound id returned by SoundPool.load and played by playTips; it stays usable until soundPool
     * is released in onDestroy.
     */
    private int load;
    private ImageView mImgOther, mImgMe;
    private TextView mTvLove, mTvHearLove;
    private ViewGroup mFrHeart;
    private ImageView mImgHeart;
    private TextView mTvUnread;
    /**
     * Runs the heart pulse when intimacy upgrades; created in initView.
     */
    private NumberAnim mNumberAnim;
    /**
     * Action of the current notify banner, stored by showDialogTips and opened when its button is
     * tapped.
     */
    private String mDialogJumpUrl;

    private View mNotifyView;
    /**
     * Target view of the gift heart animation started in addNewMsg and stopped in onDestroy.
     */
    private ImageView mheartView;
    /**
     * Null until initChatUi or refreshChatUi runs; senderJumpVoiceCall, senderJumpVideoCall,
     * initGiftModel, showLoverGiftDialog and the connected branch of onConnectStateChanged read it
     * and need it set.
     */
    private WCContactModel mWCContactModel;
    /**
     * Gift panel built by initGiftModel; null before the contact is known, so every use is
     * null-checked.
     */
    GiftView giftView;
    /**
     * Kept so showLockedAudioChatDialog does not stack a second lock dialog over a visible one.
     */
    ConfirmDialog confirmDialog;
    private WCHeartbeatGiftDialog dialog;
    /**
     * Kept so showStrangerDialog opens at most one stranger popup at a time.
     */
    private BasePopupView strangerPopupView;
    /**
     * Gift target data handed to giftView.showGiftDialog; built together with giftView in
     * initGiftModel.
     */
    private GiftDialogBean dialogBean;

    private AnimUtil animUtil;
    private TextView mNotifyTitle;
    private TextView mNotifyContent;
    private TextView mNotifyClick;
    private View mNotifyClose;

    private ImageView iv_audiochat_remind_icon, iv_audiochat_remind_close;
    LinearLayoutCompat ll_audiochat_remind;
    private TextView tv_audiochat_remind_content;

    /**
     * Call type chooser; kept so mediaCheck and showVioceDialog skip opening a second one while it
     * is showing.
     */
    DialogAudioTypeChoose mAudioTypeChooseDialog;
    private WCAudioChatRepository mWCAudioChatRepository;
    /**
     * Name from the route intent, used as the title when the contact has neither a remark nor a
     * name.
     */
    private String stationNickname;
    /**
     * Written only by showHeart: false when protected, true otherwise.
     */
    private boolean isLoverOutLate;

    /**
     * Returns the component built in initializeInjector; it is null if read before the injector
     * has run.
     */
    public WCChatActivityComponet getChatActivityComponent() {
        return mWCChatActivityComponet;
    }

    /**
     * Exposes the group id set by onIntentComeIn; null before the route intent is read.
     */
    public String getGroupId() {
        return mGroupId;
    }

    private WCChatActivityComponet mWCChatActivityComponet;
    @Inject
    WuCaiChatPresenter mPresenter;
    private WCMyHomePageRepository mWCMyHomePageRepository;

    /**
     * Gives other code access to the header love icon, whose image the dialogs here switch between
     * up and down states.
     */
    public ImageView getImgLove() {
        return mImgLove;
    }


    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * Message code for a delayed plain finish, used for the 24-hour ban case.
     */
    private final int HANDLER_FINISH = 0;
    /**
     * Message code that also tells listeners to delete this group's messages before finishing.
     */
    private final int HANDLER_FINISH_CLEAN = 1;
    /**
     * Built with the activity on the main thread, so the delayed finish messages from
     * bannedOrLogOff run there; onDestroy removes any still pending.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == HANDLER_FINISH) {
                finish();
            } else if (msg.what == HANDLER_FINISH_CLEAN) {
                // The delete event carries mGroupId and is posted on the main thread before the
                // screen closes.
                EventBus.postMain(DeleteMsgEvent.class).onDeleteMsg(mGroupId);
                finish();
            }
            // Returning false lets the Handler's own handleMessage run as well; it adds nothing
            // here.
            return false;
        }
    });

    /**
     * -1 means no call type chosen yet, 1 voice, 2 video; set by the remind bar, the chooser
     * dialog and call-record rows, and read after permission grants to choose which call screen
     * opens.
     */
    int callingType = -1;
    private VoiceMessageManager voiceMessageManager;
    /**
     * Plays voice messages in sequence: each start may show the volume tip, and each finish looks
     * for the next unread received voice message.
     */
    private VoiceMessageManager.SimpleVoiceMessageListener voiceMessageListener = new VoiceMessageManager.SimpleVoiceMessageListener() {
        @Override
        public void onPlayStart(WCMessageObject message, Uri uri) {
            super.onPlayStart(message, uri);

            // Unless the message's send state is 4, the presenter is told this message was read,
            // keyed by its seq.
            if (message.getSendState() != 4) {
                mPresenter.sendVoiceReadState(message.getSeq());
            }

            // Background audio control is switched on here and off in the cancel, error and finish
            // callbacks, so each playback end restores it.
            VoiceUtils.controlBackgroudVoice(getApplicationContext(), true);


            Voice voice = message.getMedia().getVoice();
            // At volume 1 or lower the tip stays up for the voice length in seconds times 1000
            // plus 2000 ms; a 6-second message gives 8000 ms.
            if (1 >= voiceMessageManager.getVolume()) {
                showChatTip(voice.getLength() * 1000 + 2000);
            }
        }

        @Override
        public void onPlayCancel(WCMessageObject message, Uri uri) {
            super.onPlayCancel(message, uri);
            VoiceUtils.controlBackgroudVoice(getApplicationContext(), false);
        }

        @Override
        public void onPlayError(WCMessageObject message, Uri uri, Exception e) {
            super.onPlayError(message, uri, e);
            VoiceUtils.controlBackgroudVoice(getApplicationContext(), false);
        }

        @Override
        public void onPlayFinished(WCMessageObject message, Uri uri) {
            VoiceUtils.controlBackgroudVoice(getApplicationContext(), false);

            // After a received voice message finishes, play the next unread received voice message
            WCMessageObject nextMsg = null;
            boolean success = false;
            int nextMsgPos = -1;
            // Scans the adapter rows in order; once the finished message is found, the first later
            // received voice row whose read state is not 3 is chosen. With rows [A received voice
            // just finished, B my text, C received voice unread], C is played next.
            List<MessageModel> list = mAdapter.getDataList();
            for (int i = 0; i < list.size(); i++) {
                MessageModel model = list.get(i);
                // After the match only later rows are checked; the continue skips the id test for
                // them.
                if (success) {
                    WCMessageObject obj = model.getMessageObject();
                    if (!model.isMine()) {
                        if (3 == obj.getMsgType()) {
                            if (obj.getReadState() != 3) {
                                nextMsg = obj;
                                nextMsgPos = i;
                                break;
                            }
                        }
                    }
                    continue;
                }
                // Matching is by message id; if the finished message is my own, the scan stops and
                // nothing autoplays.
                if (model.getMessageObject().getId() == message.getId()) {
                    if (model.isMine()) {
                        break;
                    }
                    success = true;
                }
            }
            // The next message is marked read in memory and in the IM store before playing, and
            // its row is refreshed at the found position so the unread mark clears.
            if (nextMsg != null) {
                nextMsg.setReadState(3);
                WuCaiIMClient.getInstance().updateReadState(nextMsg.getId(), 3);
                mAdapter.notifyItemChanged(nextMsgPos);
                voiceMessageManager.play(nextMsg);
            }
        }

        @Override
        public void onDownloadFinished(WCMessageObject message, String localPath) {
            // A voice file that finishes downloading plays at once only when nothing else is
            // playing, after being marked read in memory and in the store.
            if (!voiceMessageManager.isPlaying()) {
                message.setReadState(3);
                WuCaiIMClient.getInstance().updateReadState(message.getId(), 3);
                voiceMessageManager.play(message);
            }
        }
    };

    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        // Last seen volume; it starts at 0, so the first volume broadcast with a positive volume
        // takes the raise branch.
        private int curVolume;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the platform's volume change broadcast action; other intents are
            // ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                LogUtil.d("VolumeReceiver StreamType {}", voiceMessageManager.getStreamType());
                int volume = voiceMessageManager.getVolume();
                // When the volume rises during playback and is still 1 or lower, the tip is shown
                // for the remaining play time plus 2000 ms. A 10-second message started 4 seconds
                // ago gives 10000 - 4000 + 2000 = 8000 ms.
                if (curVolume < volume) {
                    if (voiceMessageManager.isPlaying()) {
                        int duration = voiceMessageManager.getLastPlayMessage().getMedia().getVoice().getLength() * 1000;
                        if (1 >= voiceMessageManager.getVolume() && duration > 0) {
                            showChatTip(duration + (int) (voiceMessageManager.getLastPlayStartTs() - System.currentTimeMillis()) + 2000);
                        }
                    }
                } else if (1 < voiceMessageManager.getVolume() && mChatTipDialog != null && mChatTipDialog.isShowing()) {
                    mChatTipDialog.cancel();
                }
                // Stored after every volume broadcast so the next one is compared with this value.
                curVolume = volume;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wcchat);
        StatusBarHelper.setStatusBarLightMode(this);

        // One stream at a time on the alarm stream type, so a new tip sound replaces the previous
        // one instead of overlapping it.
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_ALARM).build()).build();
        load = soundPool.load(this, R.raw.voice_chatting, 1);

        // Registered here and unregistered in onDestroy, so the two calls stay paired.
        EventBus.register(this);
        animUtil = new AnimUtil();

        // Created before initView and onIntentComeIn because the voice row helpers registered in
        // onIntentComeIn receive this manager.
        voiceMessageManager = new VoiceMessageManager(this, new UserConfigRepository());
        voiceMessageManager.registerPlayListener(voiceMessageListener);
        // The view must be set before the presenter's onCreate so callbacks it triggers have a
        // target.
        mPresenter.setView(this);
        mPresenter.onCreate();
        initView();
        // Needs the remind bar views that initView just looked up.
        initRemindLayout();

        // Besides reading the route data, this looks up mInputFragment and builds the list, so it
        // has to run before the input fragment listener below is attached.
        onIntentComeIn(getIntent());

        // When the soft keyboard hides while the input panel is still open, the panel is closed
        // too so the two stay in step.
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.e("\u952e\u76d8\u663e\u793a");
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.e("\u952e\u76d8\u9690\u85cf");
                if (mInputFragment != null && !mInputFragment.isHideInput()) {
                    hideInputView();
                }
            }
        });

        // The call button starts the media check with isItemClick false, which opens the voice or
        // video chooser; the gift button opens the gift panel only once initGiftModel has built
        // it.
        mInputFragment.setOnCallBtnClick(new InputPanelFragment.InputFtCallbtnListener() {
            @Override
            public void onCallBtnClick() {
                mediaCheck(false);
            }

            @Override
            public void onGiftBtnClick() {
                if (giftView != null) {
                    giftView.showGiftDialog(dialogBean);
                }
            }
        });

        // Repositories used by mediaCheck, floatMediaCheck and hideFunctionRequest.
        mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
        mWCMyHomePageRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    }

    /**
     * Decides whether the call-remind bar shows and which call it offers. Operator groups hide it
     * at once; otherwise a server switch can hide it, and the per-chat closed flags and call
     * history pick voice or video.
     */
    private void hideFunctionRequest() {
        if (GroupUtils.groupUserIsOperator(mGroupId)) {
            ll_audiochat_remind.setVisibility(View.GONE);
        } else {
            LogUtil.d("intimate hideFunctionRequest");
            mWCMyHomePageRepository.obtainFunctionSwitch(new DefaultSubscriber<FunctionSwitchEntity>() {
                @Override
                public void onNext(FunctionSwitchEntity functionSwitchEntity) {
                    super.onNext(functionSwitchEntity);
                    if (functionSwitchEntity != null) {
                        // The server switch hides media features for this user, so the bar is
                        // hidden no matter what the history says.
                        if (functionSwitchEntity.isHide_media()) {
                            ll_audiochat_remind.setVisibility(View.GONE);
                        } else {
                            boolean voiceRemind;
                            boolean videoRemind;
                            // Remind bars the user already closed for this chat
                            voiceRemind = SPUtils.getInstance().getBoolean(mGroupId + "1");
                            videoRemind = SPUtils.getInstance().getBoolean(mGroupId + "2");
                            LogUtil.d("SharedPreferences:" + voiceRemind + " --- " + videoRemind);
                            // A bar the user closed counts as if that call type already happened,
                            // so its prompt is not offered again.
                            if (voiceRemind) {
                                isHasVoiceChat = true;
                            }
                            if (videoRemind) {
                                isHasVideoChat = true;
                            }

                            // Both types known: hide. Neither or only video known: offer voice
                            // (callingType 1). Only voice known: offer video (callingType 2). So
                            // voice is offered before video.
                            if (isHasVoiceChat && isHasVideoChat) {
                                ll_audiochat_remind.setVisibility(View.GONE);
                            } else if (!isHasVoiceChat && !isHasVideoChat) {
                                if (voiceRemind) {
                                    ll_audiochat_remind.setVisibility(View.GONE);
                                }
                                iv_audiochat_remind_icon.setBackgroundResource(R.drawable.chat_listen_ta_sound);
                                tv_audiochat_remind_content.setText("\u542cTA\u8ff7\u4eba\u7684\u58f0\u97f3");
                                ll_audiochat_remind.setVisibility(View.VISIBLE);
                                callingType = 1;
                            } else if (!isHasVoiceChat && isHasVideoChat) {
                                iv_audiochat_remind_icon.setBackgroundResource(R.drawable.chat_listen_ta_sound);
                                tv_audiochat_remind_content.setText("\u542cTA\u8ff7\u4eba\u7684\u58f0\u97f3");
                                ll_audiochat_remind.setVisibility(View.VISIBLE);
                                callingType = 1;
                            } else if (isHasVoiceChat && !isHasVideoChat) {
                                iv_audiochat_remind_icon.setBackgroundResource(R.drawable.chat_look_ta_face);
                                tv_audiochat_remind_content.setText("\u770bTA\u8ff7\u4eba\u7684\u8138\u5e9e");
                                ll_audiochat_remind.setVisibility(View.VISIBLE);
                                callingType = 2;
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                }
            });
        }
    }

    /**
     * Asks the server which call types are allowed with mUserId; an empty or missing list does
     * nothing. With isItemClick true it goes straight to the voice permission path, otherwise it
     * opens the voice/video chooser.
     */
    private void mediaCheck(final boolean isItemClick) {
        mWCAudioChatRepository.postMediaCheck(mUserId, new DefaultSubscriber<Entity_V1_Group_MediaCheck>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(Entity_V1_Group_MediaCheck entity_V1_Group_mediaCheck) {
                super.onNext(entity_V1_Group_mediaCheck);
                LogUtil.e("mediaCheck" + entity_V1_Group_mediaCheck.toString());
                if (entity_V1_Group_mediaCheck != null && entity_V1_Group_mediaCheck.list != null && entity_V1_Group_mediaCheck.list.size() > 0) {
                    // Skips the whole result while the chooser is already open, so repeated taps
                    // do not stack dialogs.
                    if (mAudioTypeChooseDialog != null && mAudioTypeChooseDialog.isShowing()) {
                        return;
                    } else {
                        if (isItemClick) {
                            checkAudioPermission();
                        } else {
                            showVioceDialog(XLoveChatActivity.this, entity_V1_Group_mediaCheck);
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }


        });
    }

    /**
     * Runs the server media check for the current callingType only. Status 0 starts the permission
     * path for that type, 1 shows the intimacy lock dialog, 2 shows a do-not-disturb toast. Other
     * call types in the list are ignored.
     */
    private void floatMediaCheck(boolean clickMsg) {
        mWCAudioChatRepository.postMediaCheck(mUserId, new DefaultSubscriber<Entity_V1_Group_MediaCheck>() {

            @Override
            public void onNext(Entity_V1_Group_MediaCheck entity_V1_Group_mediaCheck) {
                super.onNext(entity_V1_Group_mediaCheck);
                LogUtil.e("mediaCheck" + entity_V1_Group_mediaCheck.toString());


                if (entity_V1_Group_mediaCheck != null && entity_V1_Group_mediaCheck.list != null && entity_V1_Group_mediaCheck.list.size() > 0) {
                    List<Entity_V1_Group_MediaCheck.ListDTO> list = entity_V1_Group_mediaCheck.list;
                    int chooseNum = list.size();
                    for (Entity_V1_Group_MediaCheck.ListDTO item : list) {
                        // call_type arrives as a string; a non-numeric value makes parseInt throw
                        // NumberFormatException.
                        int type = Integer.parseInt(item.call_type);
                        if (callingType == type) {
                            int status = item.status;
                            String unlock_inti = item.unlock_inti;
                            if (status == 0) {
                                if (callingType == 1) {
                                    checkAudioPermission();
                                } else if (callingType == 2) {
                                    checkVedioPermission();
                                }
                            } else if (status == 1) {
                                showLockedAudioChatDialog(callingType, unlock_inti);
                                // Undoes the dimming and disabling done by the remind bar click,
                                // so the bar can be tapped again after the lock dialog.
                                ll_audiochat_remind.setEnabled(true);
                                ll_audiochat_remind.getBackground().setAlpha(255);
                            } else if (status == 2) {
                                ToastUtils.showShort("\u5bf9\u65b9\u8bbe\u7f6e\u4e86\u514d\u6253\u6270\uff0c\u6682\u65f6\u65e0\u6cd5\u901a\u8bdd\uff01");
                                // Only restores the bar when the check came from the bar itself; a
                                // call-record row tap (clickMsg true) did not dim it.
                                if (!clickMsg) {
                                    ll_audiochat_remind.setEnabled(true);
                                    ll_audiochat_remind.getBackground().setAlpha(255);
                                }
                            }
                        }

                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the bar stays dimmed and disabled until onResume restores it.
                ToastUtils.showShort("\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }

    /**
     * Marks this side as the caller in the shared ConsOfAudio flag, then opens the voice call
     * screen with the peer's id, name and avatar from mWCContactModel.
     */
    public void senderJumpVoiceCall() {
        ConsOfAudio.isOVOSender = true;
        Router.Wucai.createWCVoiceChatActivityStation()
                .setIsBackGround(false)
                .setIsSender(true)
                .setTaId(mWCContactModel.getUid() + "")
                .setTaNickname(mWCContactModel.getName())
                .setTaAvatar(mWCContactModel.getAvatar())
                .start(this);

    }

    /**
     * Same as the voice path but opens the video call screen.
     */
    public void senderJumpVideoCall() {
        ConsOfAudio.isOVOSender = true;
        Router.Wucai.createWCVideoChatActivityStation()
                .setIsBackGround(false)
                .setIsSender(true)
                .setTaId(mWCContactModel.getUid() + "")
                .setTaNickname(mWCContactModel.getName())
                .setTaAvatar(mWCContactModel.getAvatar())
                .start(this);
    }


    /**
     * Opens the voice/video chooser unless one is already showing. Each choice closes it, refuses
     * while a one-to-one call, fast matching or the party room service is active, then sets
     * callingType and branches on that option's status the same way floatMediaCheck does.
     */
    private void showVioceDialog(Context context, Entity_V1_Group_MediaCheck entity) {
        if (mAudioTypeChooseDialog != null && mAudioTypeChooseDialog.isShowing()) {
            return;
        } else {
            mAudioTypeChooseDialog = new DialogAudioTypeChoose(context, R.style.MyDialogStyle, entity);
            mAudioTypeChooseDialog.setClicklistener(new DialogAudioTypeChoose.MyItemClickListener() {
                @Override
                public void onVoice1V1Click(Entity_V1_Group_MediaCheck.ListDTO voice) {
                    mAudioTypeChooseDialog.dismiss();
                    if (StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
                        showCenterToast("\u6b63\u5728\u901a\u8bdd\u4e2d...");
                    } else {
                        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                            ToastUtils.showShort("\u6b63\u5728\u6d3e\u5bf9\u4e2d...");
                        } else {
                            // callingType is set before asking for permission because
                            // onPermissionAllowWithAudio decides which call screen to open from
                            // it.
                            callingType = 1;
                            if (voice != null && !"".equals(voice)) {
                                if (voice.status == 0) {
                                    checkAudioPermission();
                                } else if (voice.status == 1) {
                                    showLockedAudioChatDialog(1, voice.unlock_inti);
                                    // The remind bar is re-enabled here as well, since it may have
                                    // been dimmed by an earlier tap.
                                    ll_audiochat_remind.getBackground().setAlpha(255);
                                    ll_audiochat_remind.setEnabled(true);
                                } else if (voice.status == 2) {
                                    ToastUtils.showShort("\u5bf9\u65b9\u8bbe\u7f6e\u4e86\u514d\u6253\u6270\uff0c\u6682\u65f6\u65e0\u6cd5\u901a\u8bdd\uff01");
                                    ll_audiochat_remind.getBackground().setAlpha(255);
                                    ll_audiochat_remind.setEnabled(true);
                                }
                            }
                        }


                    }
                }

                @Override
                public void onVideo1V1Click(Entity_V1_Group_MediaCheck.ListDTO video) {
                    mAudioTypeChooseDialog.dismiss();
                    if (StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
                        showCenterToast("\u6b63\u5728\u901a\u8bdd\u4e2d...");
                    } else {
                        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                            ToastUtils.showShort("\u6b63\u5728\u6d3e\u5bf9\u4e2d...");
                        } else {
                            // Set to video before the camera and audio checks so a later audio
                            // grant opens the video screen.
                            callingType = 2;
                            if (video != null && !"".equals(video)) {
                                if (video.status == 0) {
                                    checkVedioPermission();
                                } else if (video.status == 1) {
                                    showLockedAudioChatDialog(2, video.unlock_inti);
                                    ll_audiochat_remind.getBackground().setAlpha(255);
                                    ll_audiochat_remind.setEnabled(true);
                                } else if (video.status == 2) {
                                    ToastUtils.showShort("\u5bf9\u65b9\u8bbe\u7f6e\u4e86\u514d\u6253\u6270\uff0c\u6682\u65f6\u65e0\u6cd5\u901a\u8bdd\uff01");
                                    ll_audiochat_remind.getBackground().setAlpha(255);
                                    ll_audiochat_remind.setEnabled(true);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onCancelClick() {
                    mAudioTypeChooseDialog.dismiss();
                }
            });
            mAudioTypeChooseDialog.show();
        }
    }

    /**
     * Shows one lock dialog at a time; pos 1 is the voice case and any other value is treated as
     * video.
     */
    private void showLockedAudioChatDialog(int pos, String unlock_inti) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        String s;
        // Only the voice message embeds the server's unlock_inti value; the video message uses
        // fixed text.
        if (pos == 1) {
            s = "\u4eb2\u5bc6\u5ea6\u8fbe\u5230" + unlock_inti + "\u2103\u624d\u80fd\u89e3\u9501\u8bed\u97f3\u901a\u8bdd\uff0c\u6587\u5b57\u804a\u548c\u9001\u793c\u7269\u53ef\u63d0\u9ad8\u4eb2\u5bc6\u5ea6\u3002";
        } else {
            s = "\u4eb2\u5bc6\u5ea6\u8fbe\u52301.8\u2103\u624d\u80fd\u89e3\u9501\u89c6\u9891\u901a\u8bdd\uff0c\u6587\u5b57\u804a\u548c\u9001\u793c\u7269\u53ef\u63d0\u9ad8\u4eb2\u5bc6\u5ea6\u3002";
        }
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.hasCancelButton();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle("\u63d0\u793a");
        confirmDialog.setMessage(s);

        confirmDialog.setMessageSize(13);
        confirmDialog.setMessageColor(Color.parseColor("#030303"));
        confirmDialog.setConfirmText("\u6587\u5b57\u804a");
        confirmDialog.setConfirmTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setCancelText("\u9001\u793c\u7269");
        confirmDialog.setCancelTextColor(Color.parseColor("#007AFF"));

        // The cancel-side button closes the dialog and opens the gift panel when giftView exists;
        // the confirm-side button only closes it.
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                confirmDialog.dismiss();
                if (giftView != null) {
                    giftView.showGiftDialog(dialogBean);

                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                confirmDialog.dismiss();

            }
        });
        confirmDialog.show();
    }

    /**
     * Whether the chat tips should show, set by showChatTips from the presenter and from showTips;
     * read back through isShowTips().
     */
    private boolean isShowTips;

    /**
     * Video needs both camera and audio. With both granted the call starts at once; whenever the
     * camera is missing the camera prompt comes first, and the audio prompt follows from
     * onPermissionAllowWithCamera.
     */
    private void checkVedioPermission() {
        if (checkPermissionCamera() && checkPermissionAudio()) {
            senderJumpVideoCall();
        } else if (!checkPermissionCamera() && !checkPermissionAudio()) {
            showCustomPerssionDialog("VIDEO");
        } else if (!checkPermissionCamera()) {
            showCustomPerssionDialog("VIDEO");
        } else {
            showCustomPerssionDialog("AUDIO");
        }
    }

    /**
     * After a camera grant the audio permission is checked next, so the video call starts only
     * once both are held.
     */
    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        if (!checkPermissionAudio()) {
            showCustomPerssionDialog("AUDIO");
        } else {
            senderJumpVideoCall();
        }
    }

    /**
     * Denial of the camera permission shows the video denial dialog; the call is not started.
     */
    @Override
    public void onPermissionDeniedWithCamera() {
        super.onPermissionDeniedWithCamera();
        new DenyPermissionDialog(this, "VIDEO").show();
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithCamera() {
        super.onPermissionDeniedAndNeverAskWithCamera();
        new DenyPermissionDialog(this, "VIDEO").show();
    }

    /**
     * With audio permission the voice call starts at once; otherwise an explanation dialog appears
     * and its callback requests the permission, whose result arrives in
     * onPermissionAllowWithAudio.
     */
    private void checkAudioPermission() {
        if (checkPermissionAudio()) {
            senderJumpVoiceCall();
        } else {
            ApplyPermissionDialog dialogs = new ApplyPermissionDialog(this, "AUDIO");
            dialogs.setCallback(o -> {
                requestPermissionAudio();
            });
            dialogs.show();
        }
    }

    /**
     * Opens the call screen that matches callingType; with -1 nothing opens.
     */
    @Override
    public void onPermissionAllowWithAudio() {
        super.onPermissionAllowWithCamera();
        if (callingType == 1) {
            senderJumpVoiceCall();

        } else if (callingType == 2) {
            senderJumpVideoCall();
        }

    }

    /**
     * A denied audio request shows the audio denial dialog and starts no call.
     */
    @Override
    public void onPermissionDeniedWithAudio() {
        super.onPermissionDeniedWithCamera();
        new DenyPermissionDialog(this, "AUDIO").show();

    }

    @Override
    public void onPermissionDeniedAndNeverAskWithAudio() {
        super.onPermissionDeniedAndNeverAskWithCamera();
        new DenyPermissionDialog(this, "AUDIO").show();
    }

    /**
     * Only "VIDEO" and "AUDIO" create a dialog; any other type shows nothing.
     */
    private void showCustomPerssionDialog(String type) {
        ApplyPermissionDialog dialogs = null;
        if (type.equals("VIDEO")) {
            dialogs = new ApplyPermissionDialog(this, "VIDEO");
            dialogs.setCallback(o -> {
                requestPermissionCamera();
            });
        } else if (type.equals("AUDIO")) {
            dialogs = new ApplyPermissionDialog(this, "AUDIO");
            dialogs.setCallback(o -> {
                requestPermissionAudio();
            });

        }
        if (dialogs != null) {
            dialogs.show();
        }
    }

    /**
     * Builds the Dagger component from the base activity and application components and injects
     * fields such as mPresenter into this activity.
     */
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        mWCChatActivityComponet = DaggerWCChatActivityComponet.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .wCChatActivityModule(new WCChatActivityModule())
                .build();
        mWCChatActivityComponet.inject(this);
    }

    /**
     * Closes the input panel, the keyboard and the web sticker search; does nothing while the
     * fragment is not attached.
     */
    public void hideInputView() {
        if (mInputFragment != null && mInputFragment.isAdded()) {
            mInputFragment.hidePanelAndKeyboard();

            mInputFragment.showWebStickerSearchUi(false);
        }
    }

    /**
     * A reused activity reads the new route data, which also rebuilds the adapter and requests the
     * messages again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntentComeIn(intent);
    }

    /**
     * Resumes the presenter and gift view, and restores the remind bar if it was dimmed by a tap
     * that opened another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
        if (giftView != null) {
            giftView.onResume();
        }
        if (ll_audiochat_remind != null && ll_audiochat_remind.getVisibility() == View.VISIBLE) {
            ll_audiochat_remind.getBackground().setAlpha(255);
            ll_audiochat_remind.setEnabled(true);
        }

        // The party floating view is attached to this screen and shown only while the party room
        // service is running.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (giftView != null) {
            giftView.onStop();
        }
    }

    /**
     * Releases what this screen owns: the gift view registration, presenter, pending finish
     * messages, event bus registration, heart animation and sound pool.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (giftView != null) {
            giftView.unregister();
        }
        mPresenter.destroy();

        // Pending finish messages from bannedOrLogOff are dropped so finish is not called on an
        // already destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.unregister(this);
        // The play flag is set before stopping the heart view, the opposite of addNewMsg, which
        // clears it before starting an animation.
        WCHeartbeatGiftAnimation.setIsPlay(true);
        WCHeartbeatGiftAnimation.stopHeartAnimation(mheartView);
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Looks up the header, notify banner and remind bar views and wires the click listeners; it
     * must run before anything that touches these fields.
     */
    private void initView() {
        ll_audiochat_remind = findViewById(R.id.ll_audiochat_remind);
        iv_audiochat_remind_icon = findViewById(R.id.iv_audiochat_remind_icon);
        iv_audiochat_remind_close = findViewById(R.id.iv_audiochat_remind_close);
        tv_audiochat_remind_content = findViewById(R.id.tv_audiochat_remind_content);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mReport = (ImageView) findViewById(R.id.iv_more);
        mBack = (FrameLayout) findViewById(R.id.iv_back);
        mImgLove = (ImageView) findViewById(R.id.img_love);
        mToolbar = (Toolbar) findViewById(R.id.tl_topbar);
        mImgOther = (ImageView) findViewById(R.id.img_other);
        mImgMe = (ImageView) findViewById(R.id.img_mine);
        mTvLove = (TextView) findViewById(R.id.tv_love_du);
        mTvHearLove = (TextView) findViewById(R.id.tv_heart_love);
        mFrHeart = (ViewGroup) findViewById(R.id.fr_heart);
        mImgHeart = (ImageView) findViewById(R.id.img_heart);
        mTvUnread = (TextView) findViewById(R.id.tv_count);

        mNotifyView = findViewById(R.id.view_notify);
        mNotifyTitle = (TextView) findViewById(R.id.tv_notify_title);
        mNotifyContent = (TextView) findViewById(R.id.tv_notify_content);
        mNotifyClick = (TextView) findViewById(R.id.tv_notify_click);
        mNotifyClose = findViewById(R.id.fr_close);
        mheartView = (ImageView) findViewById(R.id.iv_icon);

        // The love icon is hidden when the shared hide_aspire flag is set; onIntentComeIn and
        // showHeart change its visibility only when that flag is off.
        mImgLove.setVisibility(ConsOfAudio.hide_aspire ? View.GONE : View.VISIBLE);

        mReport.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mImgLove.setOnClickListener(this);
        mNotifyClick.setOnClickListener(this);
        mNotifyClose.setOnClickListener(this);
        mNumberAnim = new NumberAnim();
        // Observes red dot 1 with this activity as lifecycle owner, so updates stop when the
        // screen is destroyed; a count above 0 shows the badge, otherwise the badge is hidden.
        WCRedDotManager.getRedDot(1)
                .observe(this, new Observer<WCRedDot>() {
                    @Override
                    public void onChanged(WCRedDot wcRedDot) {
                        int num = wcRedDot.getNewCount();
                        if (num > 0) {
                            mTvUnread.setVisibility(View.VISIBLE);
                            BadgeUtils.show(mTvUnread, num);
                        } else {
                            mTvUnread.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Reads the route station from the intent and configures the header and presenter, then builds
     * the message list. Without a station the header keeps its state but the list is still built
     * and loaded.
     */
    private void onIntentComeIn(@NonNull Intent intent) {
        WCChatActivityStation station = Router.Wucai.getWCChatActivityStation(intent);
        if (station != null) {
            mTitle.setText(station.getUserName());

            stationNickname = station.getUserName();
            mGroupId = station.getGroupId();
            LogUtil.d("wcchat groupId:{}", mGroupId);

            mPresenter.setGroupId(mGroupId);
            mUserId = station.getUserId();
            mPresenter.setUserId(mUserId);
            mGroupInfo = (GroupInfo) station.getGroup();
            mPresenter.setGroupInfo(mGroupInfo);
            boolean isShield = false;

            // Operator groups hide the more/report button and the love icon; other chats show the
            // button.
            if (GroupUtils.groupUserIsOperator(mGroupId)) {
                mReport.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                isShield = true;
            } else {
                mReport.setVisibility(View.VISIBLE);
            }

            if (!ConsOfAudio.hide_aspire) {
                mImgLove.setVisibility(!isShield ? View.VISIBLE : View.GONE);
            }

            // When the route carries lover data, the lover gift dialog opens at once with the
            // peer's avatar, and the love icon switches to its up image.
            LoverDoEntity entity = (LoverDoEntity) station.getLoverInfo();
            if (entity != null) {
                entity.setTargeAvatar(station.getUserAvatar());
                BasePopupView pop = new XPopup.Builder(this)
                        .asCustom(new LoveGiftDialog(this, entity, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                mImgLove.setImageResource(R.drawable.wc_chat_love_up);
                            }
                        }));
                pop.show();
                mImgLove.setImageResource(R.drawable.wc_chat_love_up);

            }
        }

        // The input panel is a fragment from the layout, looked up by id on every call.
        mInputFragment = (InputPanelFragment) getSupportFragmentManager().findFragmentById(R.id.inputFragment);
        mInputFragment.updateView();
        mRvMessageList = (RecyclerView) findViewById(R.id.recyclerView);
        mSmoothScrollLinearLayoutManager = new SmoothScrollLinearLayoutManager(getBaseContext());
        mRvMessageList.setLayoutManager(mSmoothScrollLinearLayoutManager);
        mRvMessageList.setHasFixedSize(true);

        // Touching the list closes the input panel; returning false lets the list still scroll.
        mRvMessageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mInputFragment != null) {
                        hideInputView();
                    }
                }

                return false;
            }
        });

        // Chooses a row helper by message type and direction: types 2, 3, 4, 8, 9 and 11 split
        // into sent and received, 7 and 10 have one helper each, 12 is a call record, 1314 an
        // error row, and type 1 or any unknown type a text row.
        ItemTypeManager<MessageModel> itemTypeManager = new ItemTypeManager<MessageModel>() {
            @Override
            public Class<? extends DisplayItemHelper> getDisplayHelperClassByData(MessageModel data) {
                switch (data.getMessageObject().getMsgType()) {
                    case 2:
                        return data.isMine() ? PhotoSendMessage.class : PhotoReceiveMessage.class;
                    case 3:
                        return data.isMine() ? VoiceSendMessage.class : VoiceReceiveMessage.class;
                    case 4:
                        return data.isMine() ? FaceSendMessage.class : FaceReceiveMessage.class;
                    case 7:
                        return RecallMessage.class;
                    case 8:
                        return data.isMine() ? GiftSendMessage.class : GiftReceiveMessage.class;
                    case 9:
                        return data.isMine() ? InviteSendMessage.class : InviteReceiveMessage.class;
                    case 10:
                        return PromptTextMessage.class;
                    case 11:
                        return data.isMine() ? XmsTextSendMessage.class : XmsTextMessage.class;
                    case 12:
                        // Voice/video call record: caller side or callee side
                        String str = data.getMessageObject().getContent();
                        AudioCallPushContentEntity entity = AppTools.getGson()
                                .fromJson(str, AudioCallPushContentEntity.class);
                        // The call record's JSON decides the side: if the caller uid equals the
                        // logged-in account, the sender layout is used, even when the message
                        // itself was received.
                        if (entity.caller_uid == AccountManager.getAccount().getUid()) {
                            return AudioVoiceMessageMeSend.class;
                        } else {
                            return AudioVoiceMessageMeReceive.class;
                        }
                    case 1314:
                        return ErrorTextMessage.class;
                    case 1:
                    default:
                        return data.isMine() ? TextSendMessage.class : TextReceiveMessage.class;
                }
            }
        };
        itemTypeManager.register(AudioVoiceMessageMeSend.class);
        itemTypeManager.register(AudioVoiceMessageMeReceive.class);
        // The voice helpers are instances holding the shared voiceMessageManager, so their rows
        // can reflect and control playback.
        itemTypeManager.register(new VoiceReceiveMessage(voiceMessageManager));
        itemTypeManager.register(new VoiceSendMessage(voiceMessageManager));
        itemTypeManager.register(TextSendMessage.class);
        itemTypeManager.register(TextReceiveMessage.class);
        itemTypeManager.register(PhotoSendMessage.class);
        itemTypeManager.register(PhotoReceiveMessage.class);
        itemTypeManager.register(GiftSendMessage.class);
        itemTypeManager.register(GiftReceiveMessage.class);
        itemTypeManager.register(FaceSendMessage.class);
        itemTypeManager.register(FaceReceiveMessage.class);
        itemTypeManager.register(RecallMessage.class);
        itemTypeManager.register(PromptTextMessage.class);
        itemTypeManager.register(XmsTextMessage.class);
        itemTypeManager.register(XmsTextSendMessage.class);
        itemTypeManager.register(RecallMessage.class);
        itemTypeManager.register(ErrorTextMessage.class);
        itemTypeManager.register(InviteSendMessage.class);
        itemTypeManager.register(InviteReceiveMessage.class);
        mAdapter = new ChatAdapter(this, itemTypeManager, mRvMessageList);
        // Load more is configured from the top of the list and starts from position 10.
        mAdapter.setLoadMoreStartPosition(10);
        mAdapter.setLoadMoreFrom(0);
        mAdapter.setLoadMoreListener(model -> {
            LogUtil.d("wcchat im \u804a\u5929\u52a0\u8f7d\u66f4\u591a");
            WCMessageObject message = model.getMessageObject();
            // Asks for 20 messages older than the seq of the row passed in.
            mPresenter.loadBeforeMsg(message.getSeq(), 20);
        });
        mAdapter.setMsgItemClickListener(this);
        mRvMessageList.setAdapter(mAdapter);

        // First page of 20 messages; results come back through the presenter's load callbacks.
        mPresenter.loadMsg(20);
        updateListPosition();

    }

    /**
     * Adds a layout listener that stays attached and runs on every layout pass. When the content
     * is taller than the list it stacks from the end so the newest messages sit at the bottom;
     * when the content fits, rows start from the top.
     */
    public void updateListPosition() {
        mRvMessageList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        boolean scrollable = mRvMessageList.computeVerticalScrollRange()
                                > mRvMessageList.computeVerticalScrollExtent();

                        if (scrollable && !mSmoothScrollLinearLayoutManager.getStackFromEnd()) {
                            mSmoothScrollLinearLayoutManager.setStackFromEnd(true);
                        } else if (!scrollable && mSmoothScrollLinearLayoutManager.getStackFromEnd()) {
                            mSmoothScrollLinearLayoutManager.setStackFromEnd(false);

                        }
                    }
                });
    }

    /**
     * Jumps to the last row, but only when there are at least two rows.
     */
    public void updatePositionStack() {
        if (mAdapter.getItemCount() > 1) {
            mRvMessageList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Volume tip dialog, created on first use by showChatTip and cancelled by the volume receiver.
     */
    public ChatTipDialog mChatTipDialog;
    /**
     * Whether a voice or video call has already happened or been dismissed in this chat; only ever
     * set to true in this class.
     */
    private boolean isHasVoiceChat = false;
    private boolean isHasVideoChat = false;
    /**
     * Copy of the messages read from the local database, replaced by passLocalChatDbData and
     * scanned by judgeShowRemind.
     */
    private List<WCMessageObject> mLocalDbChatList = new ArrayList<>();


    /**
     * Creates the tip dialog on first use; later calls re-show it with the new duration only when
     * it is hidden, so a visible tip keeps its current timer.
     */
    private void showChatTip(long durationMillis) {
        if (mChatTipDialog == null) {
            mChatTipDialog = ChatTipDialog.show(this, durationMillis);
        }
        if (!mChatTipDialog.isShowing()) {
            mChatTipDialog.showAutoDismiss(durationMillis);
        }
    }

    /**
     * Opens the sender's home page unless the message belongs to an operator group.
     */
    @Override
    public void onAvatarClicked(View view, MessageModel model, int positon) {
        if (!GroupUtils.groupUserIsOperator(model.getMessageObject().getGroupId())) {
            Router.Wucai.createMyHomePageStation().setTargetId(model.getContactsModel().getUid())
                    .setBannerImgUrl(model.getContactsModel().getAvatar())
                    .setFrom("com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity")
                    .start(this);
        }

    }

    /**
     * Handles a tap by message type: 2 image preview, 8 gift details, 9 invite, 3 voice play or
     * stop, 12 call record media check; other types are ignored.
     */
    @Override
    public void onMessageClicked(View view, MessageModel model, int positon) {
        switch (model.getMessageObject().getMsgType()) {
            case 2:
                mPresenter.browseImage(view, model.getMessageObject());
                break;
            case 8: {
                GifCenterDialog.GiftCenterEntity entity = new GifCenterDialog.GiftCenterEntity();
                entity.mIcon = model.getMessageObject().getMedia().getGiftModel().getIcon();
                entity.mName = model.getMessageObject().getMedia().getGiftModel().getName();
                entity.gifType = model.getMessageObject().getMedia().getGiftModel().getSub_type();
                entity.coin = String.valueOf(model.getMessageObject().getMedia().getGiftModel().getCoin());
                entity.loveCoin = model.getMessageObject().getMedia().getGiftModel().getIntimate();
                entity.multiple = model.getMessageObject().getMedia().getGiftModel().getCount();
                // Sub type 104 fetches the lover gift status first (shown through
                // showLoverGiftDialog), and 102 for non-male users loads the chase list; only the
                // remaining cases use the entity filled above.
                if (model.getMessageObject().getMedia().getGiftModel().getSub_type() == 104) {
                    mPresenter.obtainLoverGiftStatus(model.getMessageObject().getMedia().getGiftModel().getFlag_id());
                } else if (model.getMessageObject().getMedia().getGiftModel().getSub_type() == 102 && !WCProfileDataHelper.isMale()) {
                    mPresenter.loadChaseList();
                } else {
                    entity.isLook = true;
                    entity.isSend = model.isMine();
                    // For my own gift the user id is the peer (the recipient); for a received gift
                    // it is the sender.
                    entity.userId = model.isMine() ? mUserId : model.getMessageObject().getSendUid();

                    showChaseDo(entity);
                }
                break;
            }
            case 9:
                if (model.isMine()) {
                    mPresenter.sendHeartGif();
                } else {
                    // A received invite is ignored with a toast while real-person auth is under
                    // review or already passed; otherwise its action URI is routed, and a bad URI
                    // is only logged.
                    if (WCAuthHelper.isAuditRealPersonAuth()) {
                        ToastUtils.showShort("\u771f\u4eba\u8ba4\u8bc1\u5ba1\u6838\u4e2d!");
                    } else if (WCAuthHelper.isSuccessRealPersonAuth()) {
                        ToastUtils.showShort("\u5df2\u771f\u4eba\u8ba4\u8bc1!");
                    } else {
                        try {
                            Router.createStationWithUri(model.getMessageObject().getMedia().getInvite().getAction())
                                    .start(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 3:
                final WCMessageObject will = model.getMessageObject();
                // Tapping the playing voice message stops it; any other voice message is marked
                // read in memory and the store, then played.
                if (voiceMessageManager.isPlayingMessage(will)) {
                    voiceMessageManager.stopPlay();
                } else {
                    will.setReadState(3);
                    WuCaiIMClient.getInstance().updateReadState(will.getId(), 3);
                    voiceMessageManager.play(will);
                }
                break;

            case 12:
                String str = model.getMessageObject().getContent();
                AudioCallPushContentEntity entity = AppTools.getGson()
                        .fromJson(str, AudioCallPushContentEntity.class);
                if (entity != null) {
                    String call_type = entity.call_type;
                    // Call types "1" and "2" set callingType; other values leave the previous
                    // callingType in place before the check runs.
                    if ("1".equals(call_type)) {
                        callingType = 1;
                    }
                    if ("2".equals(call_type)) {
                        callingType = 2;
                    }
                    // clickMsg is true, so a do-not-disturb result does not re-enable the remind
                    // bar, which this tap never dimmed.
                    floatMediaCheck(true);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Long press opens the action popup for non-operator groups. Recall is offered when the
     * message is at most 120 seconds old in server-adjusted seconds: a date of 1000 with current
     * time 1100 gives 100, so recall is allowed.
     */
    @Override
    public void onMessageLongClicked(View view, MessageModel model, int positon) {
        LogUtil.d("\u6d88\u606f\u957f\u6309\u7ed3\u679c\uff1a{} {}", model, positon);
        if (!GroupUtils.groupUserIsOperator(model.getMessageObject().getGroupId())) {
            // Messages younger than 2 minutes may be recalled

            BasePopupView pop = new XPopup.Builder(this)
                    .asCustom(new MsgCenterDialog(this, model.isMine(),
                            TimeTools.getAdjustCurrentSeconds() - model.getMessageObject().getDate() <= (2 * 60), new MsgCenterDialog.onDialogClickListener() {
                        @Override
                        public void onCopyClick() {
                            AndroidUtils.copyToClipBoard(view.getContext(), model.getMessageObject().getContent());
                        }

                        @Override
                        public void onCenterClick() {
                            if (model.isMine()) {
                                // Male users see a one-time warning before their first recall; the
                                // flag is cleared only when they confirm, so cancelling shows the
                                // warning again next time.
                                if (SPTools.getAppSP().getBoolean("recall_first", true) && WCProfileDataHelper.isMale()) {
                                    ConfirmDialog dialog = new ConfirmDialog(getContext());
                                    dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
                                    dialog.setMessage("\u8bf7\u6ce8\u610f\uff01\u64a4\u56de\u6d88\u606f\u91d1\u5e01\u4e0d\u4f1a\u9000\u56de\u54e6");
                                    dialog.setConfirmText("\u6211\u77e5\u9053\u4e86");
                                    dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                                        @Override
                                        public void onCancel(Dialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            dialog.dismiss();
                                            SPTools.getAppSP().put("recall_first", false);
                                            WuCaiIMClient.getInstance().recallMsg(model.getMessageObject().getId());
                                        }
                                    });
                                    dialog.show();

                                } else {
                                    WuCaiIMClient.getInstance().recallMsg(model.getMessageObject().getId());
                                }
                            } else {
                                // On someone else's message the center action asks for suggested
                                // replies to its text, which come back through showLoveWords.
                                mPresenter.obtainLoveWords(model.getMessageObject().getContent());
                            }
                        }

                        @Override
                        public void onDelClick() {
                            // The message is removed from storage by the presenter and from the
                            // adapter list by object, then the whole list is redrawn.
                            mPresenter.deleteMessage(model.getMessageObject().getId());
                            mAdapter.getDataList().remove(model);
                            mAdapter.notifyDataSetChanged();
                        }
                    }));
            pop.show();
        }

    }

    /**
     * Opens the reply suggestion popup only when there is at least one suggestion.
     */
    private void helpDialog(LoveWordsEntity entity) {
        if (entity != null && entity.getWords() != null && entity.getWords().size() > 0) {
            BasePopupView pop = new XPopup.Builder(this)
                    .asCustom(new ChatHelpDialog(this, entity.getWords(), mPresenter));
            pop.show();
        }
    }

    /**
     * Shows the intimacy details popup for the contact.
     */
    private void loveDialog(WCContactModel model, LoveInfoEntity entity) {
        BasePopupView pop = new XPopup.Builder(this)
                .asCustom(new ChatLoveDialog(this, model, entity));
        pop.show();
    }

    /**
     * Routes clicks on the header and notify banner by view id: more opens chat settings, back
     * runs onBackPressed, the love icon loads the chase list, and the banner button and close
     * button both dismiss the banner.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.iv_more) {
            mPresenter.goChatSetting();
        } else if (vid == R.id.iv_back) {

            onBackPressed();

        } else if (vid == R.id.img_love) {

            mPresenter.loadChaseList(v);

        } else if (vid == R.id.tv_notify_click) {
            // One specific router URI opens a local tip dialog instead of routing; any other
            // action is routed and a failure is only logged.
            if ("wucai://wucai.router.ac-sincere".equals(mDialogJumpUrl)) {
                MyAssistantTipDialog dialog = new MyAssistantTipDialog(this);
                if (!WCProfileDataHelper.isMale()) {
                    String content = getResources().getString(R.string.wc_ic_auth_page_sincere_tip);
                    SpannableString spannableStringBuilder = new SpannableString(content);
                    // Two spans colour characters 12 to 15 and 17 to 18; the string resource must
                    // be at least 19 characters long, or setSpan throws.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), 17, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dialog.setContent(spannableStringBuilder);
                } else {
                    dialog.setContent("\u4efb\u610f\u5145\u503c\u91d1\u5e01\uff0c\u5373\u53ef\u83b7\u53d6\u8ba4\u8bc1\u6807\u8bc6\u3002");
                }

                dialog.show();
            } else {
                try {
                    Router.createStationWithUri(mDialogJumpUrl).start(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both banner paths hide it and store the close time under "notify_dialog_close".
            mNotifyView.setVisibility(View.GONE);
            SPTools.getAppSP().put("notify_dialog_close", System.currentTimeMillis());
        } else if (vid == R.id.fr_close) {
            mNotifyView.setVisibility(View.GONE);
            SPTools.getAppSP().put("notify_dialog_close", System.currentTimeMillis());
        }
    }


    /**
     * The input panel gets the back press first; only when it does not consume it does the screen
     * close.
     */
    @Override
    public void onBackPressed() {

        if (mInputFragment != null && mInputFragment.onBack()) {
            LogUtil.d("\u8f93\u5165\u6846\u6d88\u8d39\u4e86\u4e8b\u4ef6");
            mInputFragment.hidePanelAndKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the toolbar colour and stores the inverse in isShow, so calling it with isShow toggles
     * between the grey and white states.
     */
    private void backgroundAlpha(boolean isAlpha) {
        isShow = !isAlpha;
        mToolbar.setBackgroundColor(getResources().getColor(isAlpha ? R.color.color_EDEDED : R.color.white));
    }

    /**
     * The send callbacks only forward to the presenter, which builds and sends the message.
     */
    @Override
    public void sendText(String text) {
        mPresenter.sendTextMsg(text);
    }

    @Override
    public void sendVoice(String savePath, int duration) {
        mPresenter.sendVoice(savePath, duration);
    }

    @Override
    public void sendImage(String imagePath, boolean isSendOriginal) {
        mPresenter.sendImageMsg(imagePath, isSendOriginal);
    }

    @Override
    public void sendShortVideo(String videoPath, String imagePath, int duration) {

    }

    @Override
    public void sendDisposableImage(String imagePath, boolean isSendOriginal) {

    }

    @Override
    public void sendFaceEmotion(String localPath, int emotionType, int shortcutResId) {
        mPresenter.sendFaceEmotion(localPath, emotionType, shortcutResId);
    }

    @Override
    public void stopVoicePlay() {

    }

    @Override
    public void selectLastItem() {

    }

    /**
     * State 2 restores the title from remark, then name, then the route nickname and needs
     * mWCContactModel set; states 0 and 1 hide the intimacy header and show a disconnected or
     * connecting title.
     */
    @Override
    public void onConnectStateChanged(int state, String hint) {
        switch (state) {
            case 2:
                mTitle.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(mWCContactModel.getRemark()) && StringUtils.isEmpty(mWCContactModel.getName())) {
                    mTitle.setText(stationNickname);
                } else {
                    mTitle.setText(StringUtils.isEmpty(mWCContactModel.getRemark()) ? mWCContactModel.getName() : mWCContactModel.getRemark());
                }

                break;
            case 0:
                mImgOther.setVisibility(View.GONE);
                mImgMe.setVisibility(View.GONE);
                mTvLove.setVisibility(View.GONE);
                mTvHearLove.setVisibility(View.GONE);
                mFrHeart.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.chat_disconnected);
                break;
            case 1:
                mImgOther.setVisibility(View.GONE);
                mImgMe.setVisibility(View.GONE);
                mTvLove.setVisibility(View.GONE);
                mTvHearLove.setVisibility(View.GONE);
                mFrHeart.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.chat_connecting);
                break;
        }
    }

    /**
     * Stores the contact, sets the title from remark or name when either exists, and builds the
     * gift panel, which needs this contact.
     */
    @Override
    public void initChatUi(WCContactModel contactModel) {
        mWCContactModel = contactModel;
        if (!StringUtils.isEmpty(contactModel.getRemark()) || !StringUtils.isEmpty(contactModel.getName())) {
            mTitle.setText(StringUtils.isEmpty(contactModel.getRemark()) ? contactModel.getName() : contactModel.getRemark());
        }
        initGiftModel();

    }

    /**
     * Builds the gift panel for chat use and the dialog bean for the peer; the send and receive
     * callbacks do nothing here.
     */
    private void initGiftModel() {
        giftView = new GiftView(this);
        giftView.setGiftViewType(GiftView.TYPE_CHAT);
        long giftUid = mWCContactModel.getUid();
        String giftAvatar = mWCContactModel.getAvatar();
        String nikeName = mWCContactModel.getName();
        // The uid goes through a string into an int, so a uid above Integer.MAX_VALUE makes
        // parseInt throw NumberFormatException.
        int id = Integer.parseInt(String.valueOf(giftUid));
        dialogBean = new GiftDialogBean(0, 4, id, giftAvatar, nikeName);
        dialogBean.setGiftViewType(GiftView.TYPE_CHAT);
        giftView.setOnGiftReceiveOrSendListener(new GiftView.OnGiftReceiveOrSendListener() {
            @Override
            public void receive(GiftSendEntity giftSendEntity) {

            }

            @Override
            public void send(GiftSendEntity giftSendEntity) {

            }
        });

    }

    /**
     * Appends a new or sent message at the end and scrolls to it. A received gift whose hide field
     * differs from the own uid also starts the heart animation from the top.
     */
    @Override
    public void addNewMsg(MessageModel msg) {
        if (msg.getMessageObject().getMsgType() == 8 && !msg.isMine() && msg.getMessageObject().getHide() != AccountManager.getAccount().getUid()) {
            WCHeartbeatGiftAnimation.setIsPlay(false);
            WCHeartbeatGiftAnimation.startHeartAnimation(this, msg.getMessageObject().getMedia().getGiftModel().getIcon(), mheartView, WCHeartbeatGiftAnimation.Direction.TOP);

        }
        // Each message added here is flagged for delayed sending.
        msg.setNeedDelaySending(true);
        // isRefresh is true only for received text messages; every other add sets it false.
        if (msg.getMessageObject().getMsgType() == 1 && !msg.isMine()) {
            mAdapter.isRefresh = true;
        } else {
            mAdapter.isRefresh = false;
        }
        LogUtil.d("wcchat im \u65b0\u6d88\u606f\u63a5\u6536/\u53d1\u9001\u6210\u529f: {}", msg.getMessageObject().getContent());
        mAdapter.addItem(mAdapter.getDataList().size(), msg, false);

        mRvMessageList.smoothScrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * Replaces the row for this message, then recalculates whether the chat tips show.
     */
    @Override
    public void updateMsg(MessageModel msg) {
        mAdapter.updateItem(msg);

        showTips();
    }

    /**
     * Marks own non-voice messages with seq at or below msgSeq as read (send state 3), skipping
     * those already in states 2, 3 or 5. With msgSeq 50, an own text at seq 48 in state 1 becomes
     * 3 and one at seq 52 is left alone.
     */
    @Override
    public void updateMsgRead(long msgSeq) {
        if (mAdapter != null && mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
            for (MessageModel item : mAdapter.getDataList()) {
                LogUtil.d("wcchat -------\u904d\u5386\u6570\u636e\u5185\u5bb9\uff1a{}", item.getMessageObject().toString());
                if (item.getMessageObject().getMsgType() != 3
                        && item.getMessageObject().getSendUid() == AccountManager.getAccount().getUid()
                        && item.getMessageObject().getSeq() <= msgSeq
                        && item.getMessageObject().getSendState() != 3
                        && item.getMessageObject().getSendState() != 5
                        && item.getMessageObject().getSendState() != 2) {
                    item.getMessageObject().setSendState(3);
                    mAdapter.updateItem(item);
                }
            }
        }
    }

    /**
     * A failed older-message load is reported to the adapter so it can stop its loading state.
     */
    @Override
    public void loadMoreFailed() {
        mAdapter.doneLoadByFailed(1);
    }

    /**
     * The last page of older messages: rows are added only when the page is non-empty, but the
     * tips are recalculated every time.
     */
    @Override
    public void loadMoreFinish(List<MessageModel> msg) {
        if (msg.size() > 0) {
            LogUtil.d("wcchat im \u53d1\u9001\u65b0\u6d88\u606f\u6210\u529f\u4e2a\u6570\uff1a {}", msg.get(0).getMessageObject().toString());
            mAdapter.doneLoadByFinishLoadAll(msg);
        }
        showTips();
    }

    /**
     * A page of older messages; the adapter keeps load more available after it.
     */
    @Override
    public void loadMoreSuccess(List<MessageModel> msg) {
        if (msg.size() > 0) {

            LogUtil.d("wcchat im \u53d1\u9001\u65b0\u6d88\u606f\u6210\u529f\u4e2a\u6570\uff1a {}", msg.get(0).getMessageObject().toString());
            mAdapter.doneLoadBySuccess(msg);
        }
        showTips();
    }

    /**
     * Tips show when the list is empty or has no message of mine, and hide once any message is
     * mine; the loop stops at the first one.
     */
    private void showTips() {
        if (mAdapter.getItemCount() == 0) {
            LogUtil.d("\u663e\u793a\u63d0\u793a\u8bed");
            showChatTips(true);
        } else if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
            // This local flag shadows the isShowTips field; only showChatTips writes the field.
            boolean isShowTips = false;
            for (MessageModel messageModel : mAdapter.getDataList()) {
                LogUtil.d("ming messageModel:" + messageModel.toString());
                isShowTips = messageModel.isMine();
                if (isShowTips) break;
            }
            if (isShowTips) {
                LogUtil.d("\u9690\u85cf\u63d0\u793a\u8bed");
                showChatTips(false);
            } else {
                LogUtil.d("\u663e\u793a\u63d0\u793a\u8bed");
                showChatTips(true);
            }
        } else {
            LogUtil.d("\u663e\u793a\u63d0\u793a\u8bed");
            showChatTips(true);
        }
    }

    /**
     * Love contacts show remark or name, other contacts only the name; the list is redrawn so rows
     * pick up the new contact data.
     */
    @Override
    public void refreshChatUi(WCContactModel contactModel) {
        mWCContactModel = contactModel;
        if (contactModel.isLove()) {
            if (!StringUtils.isEmpty(contactModel.getRemark()) || !StringUtils.isEmpty(contactModel.getName())) {
                mTitle.setText(StringUtils.isEmpty(contactModel.getRemark()) ? contactModel.getName() : contactModel.getRemark());
            }
        } else {
            mTitle.setText(contactModel.getName());
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Male users chasing a contact whose sex is 2 only get a toast. Status 1 shows the gift
     * details dialog from the first product, which must exist; other statuses open a popup
     * anchored to the tapped view.
     */
    @Override
    public void showChaseList(ChaseListEntity entity, View v, WCContactModel contactModel) {

        if (WCProfileDataHelper.isMale() && entity.getSex() == 2) {
            ToastUtils.showShort("\u76ee\u524d\u53ea\u652f\u6301\u7537\u8ffd\u5973\u54e6\uff01");
        } else {
            if (entity.getStatus() == 1) {
                GifCenterDialog.GiftCenterEntity maleEntity = new GifCenterDialog.GiftCenterEntity();
                maleEntity.status = entity.getStatus();
                maleEntity.mIcon = entity.getProduct_info().get(0).getIcon();
                maleEntity.mName = entity.getProduct_info().get(0).getName();
                maleEntity.isLook = false;
                if (!WCProfileDataHelper.isMale()) {
                    // Chase times and multiple are filled only for non-male users.
                    maleEntity.times = entity.getChase().getTimes();
                    maleEntity.multiple = entity.getChase().getMultiple();
                }
                maleEntity.mUserAvatar = contactModel.getAvatar();
                showChaseDo(maleEntity);
            } else {
                Log.e("ShowChaseList", "ShowChaseList");


                // The popup switches the toolbar state and love icon on show and switches them
                // back 100 ms after it starts to dismiss.
                XPopup.Builder builder = new XPopup.Builder(this)
                        .atView(v)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void beforeShow(BasePopupView popupView) {
                                super.beforeShow(popupView);
                                backgroundAlpha(isShow);
                                mImgLove.setImageResource(R.drawable.btn_more_info_up);
                            }

                            @Override
                            public void onShow(BasePopupView popupView) {
                                super.onShow(popupView);
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) {
                                super.beforeDismiss(popupView);
                                mImgLove.setImageResource(R.drawable.btn_more_info);
                                AppTools.mainHandler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        backgroundAlpha(isShow);
                                    }
                                }, 100);
                            }
                        });
                BasePopupView pop = builder.hasShadowBg(false)
                        .asCustom(new ChatTopDialog(this, entity, mPresenter));
                pop.show();

            }
        }
    }

    /**
     * Copies the lover basics into a LoverDoEntity for the gift dialog; the love icon shows its
     * down image while open and returns to up when the dialog reports back.
     */
    @Override
    public void showLoverDialog(LoverInfoEntity entity, View v) {
        mImgLove.setImageResource(R.drawable.wc_chat_love_down);
        LoverDoEntity loverDoEntity = new LoverDoEntity();
        loverDoEntity.setTargeAvatar(entity.getTarget_avatar());
        loverDoEntity.setCoin(entity.getBasic().getCoin());
        loverDoEntity.setGift_name(entity.getBasic().getGift_name());
        loverDoEntity.setIcon(entity.getBasic().getIcon());
        loverDoEntity.setIntimate(entity.getBasic().getIntimate());
        loverDoEntity.setLeft_ts(entity.getBasic().getLeft_ts());
        BasePopupView pop = new XPopup.Builder(this)
                .asCustom(new LoveGiftDialog(this, loverDoEntity, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        mImgLove.setImageResource(R.drawable.wc_chat_love_up);
                    }
                }));
        pop.show();
    }

    /**
     * Gift detail dialog that closes only from its own controls, not by back press or an outside
     * tap.
     */
    @Override
    public void showChaseDo(GifCenterDialog.GiftCenterEntity giftEntity) {
        Log.e("showChaseDo", "showChaseDo");
        XPopup.Builder builder = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false);
        BasePopupView pop = builder.asCustom(new GifCenterDialog(this, giftEntity, mPresenter, mheartView));
        pop.show();
    }

    /**
     * Replaces the local copy rather than appending, so judgeShowRemind sees only the latest
     * database read.
     */
    @Override
    public void passLocalChatDbData(List<WCMessageObject> msgList) {
        mLocalDbChatList.clear();
        mLocalDbChatList.addAll(msgList);
    }

    /**
     * Marks which call types already appear in the local chat history.
     */
    private void judgeShowRemind() {
        // Only call records (type 12) are parsed; a record with empty times is skipped, and call
        // types other than "1" and "2" set nothing.
        for (WCMessageObject object : mLocalDbChatList) {
            if (object.getMsgType() == 12) {
                String str = object.getContent();
                AudioCallPushContentEntity entity = AppTools.getGson()
                        .fromJson(str, AudioCallPushContentEntity.class);
                LogUtil.e("\u83b7\u53d6\u5230\u7684\u672c\u5730\u97f3\u89c6\u9891\u804a\u5929\u8bb0\u5f55:" + entity.toString());
                String call_type = "";
                if (entity.times == null || "".equals(entity.times)) {
                    continue;
                }
                call_type = entity.call_type;
                if (call_type.equals("1")) {
                    isHasVoiceChat = true;
                } else if (call_type.equals("2")) {
                    isHasVideoChat = true;
                }
            }
        }
    }

    /**
     * Wires the remind bar: closing it stores a per-chat flag, and tapping it runs the server
     * check for the current callingType.
     */
    private void initRemindLayout() {
        iv_audiochat_remind_close.setOnClickListener(v -> {
            // The voice prompt text set in hideFunctionRequest contains this substring, so a match
            // stores the voice key (suffix 1) and anything else stores the video key (suffix 2).
            boolean isVoice = tv_audiochat_remind_content.getText().toString().contains("\u58f0\u97f3");
            if (isVoice) {
                SPUtils.getInstance().put(mGroupId + "1", true);

            } else {
                SPUtils.getInstance().put(mGroupId + "2", true);
            }
            ll_audiochat_remind.setVisibility(View.GONE);


        });
        ll_audiochat_remind.setOnClickListener(v -> {
            if (StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
                showCenterToast("\u6b63\u5728\u901a\u8bdd\u4e2d...");
            } else {
                if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                    ToastUtils.showShort("\u6b63\u5728\u6d3e\u5bf9\u4e2d...");
                } else {
                    // The bar is dimmed to alpha 80 and disabled so repeated taps wait for the
                    // check; floatMediaCheck, the chooser branches and onResume restore it.
                    ll_audiochat_remind.getBackground().setAlpha(80);
                    ll_audiochat_remind.setEnabled(false);
                    floatMediaCheck(false);
                }
            }

        });

    }

    /**
     * Updates the intimacy header and decides the remind bar from the intimacy value, which must
     * parse as a float or parseFloat throws.
     */
    @Override
    public void showLoveInfo(WCContactModel model, LoveInfoEntity entity) {

        LogUtil.e("show showLoveInfo");
        if (entity != null && entity.getBasic() != null) {
            // A server upgrade flag pulses the heart icon.
            if (entity.getBasic().isIs_upgrade()) {
                mNumberAnim.showAnimator(mImgHeart);
            }
            // With the top_heart setting on and intimacy at least 0.1: up to 0.4 shows the title
            // with a text label, 0.5 and above shows both avatars and the heart. A value such as
            // 0.45 matches neither branch and leaves the header as it was.
            if (UserConfig.getBoolean("top_heart", true)
                    && Float.parseFloat(entity.getBasic().getIntimate()) >= 0.1) {
                if (Float.parseFloat(entity.getBasic().getIntimate()) <= 0.4F) {
                    mTitle.setVisibility(View.VISIBLE);
                    mFrHeart.setVisibility(View.GONE);
                    mImgOther.setVisibility(View.GONE);
                    mImgMe.setVisibility(View.GONE);
                    mTvLove.setVisibility(View.VISIBLE);
                    mTvHearLove.setVisibility(View.GONE);

                    if (model.isLove()) {
                        mTitle.setText(StringUtils.isEmpty(model.getRemark()) ? model.getName() : model.getRemark());
                    } else {
                        mTitle.setText(model.getName());
                    }
                    // The colour comes from the server without '#'; a value that is not valid hex
                    // makes parseColor throw.
                    mTvLove.setTextColor(Color.parseColor("#" + entity.getBasic().getColor()));
                    mTvLove.setText("\u4eb2\u5bc6\u5ea6:" + entity.getBasic().getIntimate() + "\u00b0C");
                } else if (Float.parseFloat(entity.getBasic().getIntimate()) >= 0.5F) {
                    mTitle.setVisibility(View.GONE);
                    mFrHeart.setVisibility(View.VISIBLE);
                    mImgOther.setVisibility(View.VISIBLE);
                    mImgMe.setVisibility(View.VISIBLE);
                    mTvLove.setVisibility(View.GONE);
                    mTvHearLove.setVisibility(View.VISIBLE);
                    // The heart opens the intimacy popup and each avatar opens its owner's home
                    // page.
                    mFrHeart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loveDialog(model, entity);
                        }
                    });
                    GlideApp.with(this).load(new GlideUriBuilder(mWCContactModel.getAvatar()).build())
                            .circleCrop(DisplayHelper.dpToPx(30))
                            .placeholder(R.drawable.wc_chat_gift_icon)
                            .error(R.drawable.wc_chat_gift_icon)
                            .into(mImgOther);
                    mImgOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.Wucai.createMyHomePageStation().setTargetId(model.getUid())
                                    .setBannerImgUrl(model.getAvatar())
                                    .setFrom("com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity")
                                    .start(XLoveChatActivity.this);
                        }
                    });
                    GlideApp.with(this).load(new GlideUriBuilder(WCProfileDataHelper.getProfileData().avatar).build())
                            .circleCrop(DisplayHelper.dpToPx(30))
                            .placeholder(R.drawable.wc_chat_gift_icon)
                            .error(R.drawable.wc_chat_gift_icon)
                            .into(mImgMe);
                    mImgMe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.Wucai.createMyHomePageStation().setTargetId(AccountManager.getAccount().getUid())
                                    .setBannerImgUrl(WCProfileDataHelper.getProfileData().avatar)
                                    .setFrom("com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity")
                                    .start(XLoveChatActivity.this);
                        }
                    });
                    mTvHearLove.setTextColor(Color.parseColor("#" + entity.getBasic().getColor()));
                    mTvHearLove.setText(entity.getBasic().getIntimate() + "\u00b0C");

                }
            } else {
                // Intimacy below 0.1 or the setting off shows only the title, remark first.
                mImgOther.setVisibility(View.GONE);
                mImgMe.setVisibility(View.GONE);
                mTvLove.setVisibility(View.GONE);
                mTvHearLove.setVisibility(View.GONE);
                mFrHeart.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(StringUtils.isEmpty(model.getRemark()) ? model.getName() : model.getRemark());
            }
            String intimate = entity.getBasic().getIntimate();
            LogUtil.d("intimate showLoveInfo:{}", intimate);
            // At intimacy 10 or more the call history is scanned first, because
            // hideFunctionRequest reads the flags it sets; below 10 the remind bar is hidden.
            if (Float.parseFloat(intimate) >= 10) {
                judgeShowRemind();
                hideFunctionRequest();
            } else {
                ll_audiochat_remind.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Collects the photos of the image messages in the given list and opens the preview screen at
     * currPos; with no photos nothing opens.
     */
    @Override
    public void showChatPhotoPreviewUi(View view, List<WCMessageObject> messageObjectList, int currPos) {
        List<Photo> photoList = new ArrayList<>();
        if (messageObjectList != null && messageObjectList.size() > 0) {
            for (WCMessageObject obj : messageObjectList) {
                if (obj.getMsgType() == 2) {
                    photoList.add(obj.getMedia().getPhoto());
                }
            }
        }
        if (photoList.size() > 0) {
            List<String> photos = new LinkedList<>();
            for (int i = 0; i < photoList.size(); i++) {
                photos.add(photoList.get(i).getUrl());
            }
            // Posted sticky so the preview screen started below can still receive the lists after
            // it is created.
            EventBus.postSticky(PhotoMessageEvent.class).onRecvPhoto(photoList);
            EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(photos);

            Intent intent = new Intent(view.getContext(), ImagePreviewActivity.class);

            intent.putExtra("current_index", currPos);

            intent.putExtra("manager", ChatPreviewManager.class);

            view.getContext().startActivity(intent);
            ((Activity) view.getContext()).overridePendingTransition(
                    R.anim.activity_open_enter_faster, R.anim.activity_open_exit_faster);
        }
    }

    /**
     * Stores the tip flag read through isShowTips() and refreshes the input panel.
     */
    @Override
    public void showChatTips(boolean isShowTips) {
        this.isShowTips = isShowTips;
        mInputFragment.updateView();
    }

    @Override
    public void showLoveWords(LoveWordsEntity entity) {
        helpDialog(entity);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Input accessors return no-ops, "" and 0 while the input fragment is not attached.
     */
    @Override
    public void setInputText(String input) {
        if (mInputFragment != null && mInputFragment.isAdded()) {
            mInputFragment.setInputText(input);
        }
    }

    @Override
    public String getInputText() {
        if (mInputFragment != null && mInputFragment.isAdded()) {
            return mInputFragment.getInputText();
        }
        return "";
    }

    @Override
    public long getInputTime() {
        if (mInputFragment != null && mInputFragment.isAdded()) {
            return mInputFragment.getInputTime();
        }
        return 0;
    }

    /**
     * Asks, on the main thread, for the notification of this seq to be cleared.
     */
    @Override
    public void clearCurrentNotification(long seq) {
        EventBus.postMain(PushMessageEvent.class).onNotificationClear(seq);
    }

    /**
     * A null or empty entity hides the banner; otherwise it shows the titles and keeps the action
     * for the button.
     */
    @Override
    public void showDialogTips(DialogTipsEntity entity) {
        if (entity == null || entity.isEmpty()) {
            mNotifyView.setVisibility(View.GONE);
        } else {
            mNotifyView.setVisibility(View.VISIBLE);

            mNotifyTitle.setText(entity.getTitle());
            mNotifyContent.setText(entity.getSub_title());
            mNotifyClick.setText(entity.getBtn_title());

            mDialogJumpUrl = entity.getAction();
        }
    }

    /**
     * Protected state shows the love icon's up image; otherwise a different image is used and,
     * unless hide_aspire is set, isHeart decides whether the icon is visible.
     */
    @Override
    public void showHeart(boolean isHeart, boolean isProtect) {
        if (isProtect) {
            isLoverOutLate = false;
            mImgLove.setImageResource(R.drawable.wc_chat_love_up);
        } else {

            isLoverOutLate = true;
            mImgLove.setImageResource(R.drawable.btn_more_info_up);
            if (!ConsOfAudio.hide_aspire) {
                mImgLove.setVisibility(isHeart ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Status 0 shows the sender's gift, cost and intimacy; any other status shows the receiver's
     * multiple, progress and description.
     */
    @Override
    public void showLoverGiftDialog(LoverGiftStatusEntity entity) {
        GifCenterDialog.GiftCenterEntity product = new GifCenterDialog.GiftCenterEntity();
        product.mUserAvatar = mWCContactModel.getAvatar();
        product.isLover = true;
        product.isLook = true;
        if (entity.getStatus() == 0) {
            product.isSend = true;
            product.mName = entity.getSender().getGift_name();
            product.mIcon = entity.getSender().getIcon();
            product.loveCoin = entity.getSender().getIntimate();
            product.coin = entity.getSender().getCoin();
        } else {
            product.isSend = false;
            product.mName = entity.getReceiver().getGift_name();
            product.mIcon = entity.getReceiver().getIcon();
            product.loverMultiple = entity.getReceiver().getMulti();
            product.times = entity.getReceiver().getProgress();
            product.loverDesc = entity.getReceiver().getDesc();
        }
        showChaseDo(product);
    }

    /**
     * Shows a toast, then closes the screen after 2 seconds; the ban and log-off codes also delete
     * this chat's messages first, and unknown codes do nothing.
     */
    @Override
    public void bannedOrLogOff(int bannedCode) {
        if (bannedCode == Constant.TYPE_BANNED_24) {
            showCenterToast("\u7528\u6237\u5df2\u88ab\u5c01\u7981\uff0c\u65e0\u6cd5\u67e5\u770b");
            mHandler.sendEmptyMessageDelayed(HANDLER_FINISH, 2000);
        } else if (bannedCode == Constant.TYPE_BANNED) {
            showCenterToast("\u7528\u6237\u5df2\u88ab\u5c01\u7981\uff0c\u65e0\u6cd5\u67e5\u770b");
            mHandler.sendEmptyMessageDelayed(HANDLER_FINISH_CLEAN, 2000);
        } else if (bannedCode == Constant.TYPE_LOG_OFF) {
            showCenterToast("\u7528\u6237\u5df2\u6ce8\u9500\u8d26\u53f7");
            mHandler.sendEmptyMessageDelayed(HANDLER_FINISH_CLEAN, 2000);
        }
    }

    /**
     * Shows the stranger gift popup only when the check is locked and has gifts, the group is not
     * an operator group and no such popup is already open; it cannot be dragged, backed out of or
     * closed by an outside tap.
     */
    @Override
    public void showStrangerDialog(StrangerChatCheckEntity entity) {
        if (entity == null || entity.getGifts() == null || !entity.isIs_lock()) {
            return;
        }
        if (GroupUtils.groupUserIsOperator(mGroupId)) {
            return;
        }
        if (strangerPopupView != null && strangerPopupView.isShow()) {
            return;
        }
        strangerPopupView = new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .hasStatusBarShadow(false)
                .enableDrag(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(new ChatBottomStrangerDialog(getContext(), entity, mUserId));
        strangerPopupView.show();
    }

    /**
     * Shows a short toast centered on screen using the custom toast layout with the given text.
     */
    private void showCenterToast(String value) {
        View toastView = View.inflate(XLoveChatActivity.this, R.layout.view_toast_not_minized, null);
        Toast toast;
        toast = Toast.makeText(XLoveChatActivity.this, value, Toast.LENGTH_SHORT);
        TextView textView = toastView.findViewById(R.id.tv_toast);
        textView.setText(value);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.show();
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    /**
     * A null result returns early for every request code. Request 769 with RESULT_OK sets the
     * title from the nickName extra and, when isClear is true, empties the in-memory list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }

        if (resultCode == RESULT_OK && requestCode == 769) {
            mTitle.setText(data.getStringExtra("nickName"));
            boolean isClear = data.getBooleanExtra("isClear", false);
            if (isClear) {
                if (mAdapter != null && mAdapter.getDataList() != null) {
                    mAdapter.getDataList().clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Vibrates for 500 ms when the shake setting is on and plays the loaded tip sound at full
     * volume, once and at normal rate, when the voice setting is on; both default to on.
     */
    @Override
    public void playTips() {
        LogUtil.d("ming \u6536\u5230\u65b0\u6d88\u606f playTips");
        Boolean voiceTip;
        Boolean shock;
        voiceTip = UserConfig.getBoolean("voice", true);
        shock = UserConfig.getBoolean("shake", true);
        if (shock) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }
        if (voiceTip) {
            soundPool.play(load, 1, 1, 0, 0, 1);
        }
    }

    /**
     * The view callbacks use this activity as their context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Pulses a view by scaling it from 0.8 to 1 on both axes; starting a new pulse cancels the one
     * still running.
     */
    public class NumberAnim {
        private Animator lastAnimator;

        public void showAnimator(View view) {
            // Listeners are removed before cancel and end, so the old animation's end callbacks do
            // not fire.
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1);
            // Repeat count 3 means four runs of 400 ms each, about 1600 ms in total.
            animator1.setRepeatCount(3);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1);
            animator2.setRepeatCount(3);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            set.setDuration(400);
            lastAnimator = set;
            set.start();
        }
    }
}
