/*
 * Shows one user's profile page, either the signed-in account's own or another user's, and lets
 * the owner edit it and the visitor like or browse it. The constructor creates two presenters and
 * empty entities, and onAttach connects presenter callbacks to the inner SimpleMyHomePageView. The
 * host must call updateVisitorData(uid) after createView. That call decides owner or visitor mode
 * from the uid and requests the profile, and updateInfoData then fills every section. App-bar
 * scrolling and setVisibleToUser share isUp and visibleToUser to switch the toolbar style and the
 * owner's edit pop-up. Voice playback goes through the shared VoicePlayer, and a per-user
 * preference decides whether the first loaded profile auto-plays.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.entity.GoldGivePushEntity;
import com.dorrotro.common.entity.LeveUpgradeEntity;
import com.dorrotro.common.entity.TaskRewardPushEntity;
import com.dorrotro.common.event.WCPushEvent;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.HeadZoomScrollView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.presentation.home.view.widget.FlowLayout;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.widget.ScrollGridview;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.event.MyAuthEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.presenter.WCAuthPresenter;
import com.ixvirio.app.xlove.presenter.WCMyHomePagePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RemindUserResp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfoByUid;
import com.ixvirio.app.xlove.utils.RouterCommon;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyAuthView;
import com.ixvirio.app.xlove.view.MyHomePageView;
import com.ixvirio.app.xlove.view.activity.MyHomePageActivity;
import com.ixvirio.app.xlove.view.activity.MyHomePageActivityCallback;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.adapter.HomePageMomentAdapter;
import com.ixvirio.app.xlove.view.dialog.InstructionsDialog;
import com.ixvirio.app.xlove.view.dialog.MyHomePageMoreDialog;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen fragment. It registers on EventBus when its view is created and unregisters on
 * detach. It implements the push and auth event interfaces, but its push callbacks are empty and
 * its auth callbacks only log, so events reach it without changing the page. Presenter results
 * arrive through SimpleMyHomePageView.
 */
public class MyHomePageFragment extends BaseFragment implements WCPushEvent, MyAuthEvent {
    public static final String TAG = "com.ixvirio.app.xlove.view.fragment.MyHomePageFragment";

    private WCAuthPresenter wcAuthPresenter;
    private Entity_V1_Index_GetAuthInfo entity_v1_index_getAuthInfo;
    /**
     * Latest profile from the presenter. It starts as an empty instance from the constructor and
     * is replaced in updateInfoData, so click handlers that run before the first result read the
     * empty object.
     */
    private Entity_V1_Profile_GetInfoByUid entity_v1_profile_getInfoByUid;
    /**
     * Last album passed to updateAlbum, updateAlbumData or the setter. It only holds data; the
     * banner is driven by banner_list.
     */
    private Entity_V1_Photo_GetList entity_v1_photo_getList;
    private WCMyHomePagePresenter mPresenter;

    private View mRootView;

    private long mLastClickTime;
    /**
     * True when the shown uid differs from the signed-in account. It is set only in
     * updateVisitorData and stays false before that, so early clicks behave as on the owner's own
     * page.
     */
    private boolean isVisit;

    private ImageView iv_back;
    private Banner mBanner;
    private ImageView iv_more;
    private ImageView iv_play;
    private ImageView iv_aixin;
    private ImageView iv_charm;
    private ImageView mImgForbid;

    private LottieAnimationView lav_playing;
    private AppBarLayout appbar_layout;
    private FlowLayout rl_my_tag;
    private TextView tv_my_tag_tip;
    private TextView tv_title;
    private TextView tv_edit;
    private TextView tv_zan_numbers;
    private TextView tv_voice_time;
    private View ll_edit;
    private View cl_player;
    private View cl_recorder;
    private View fl_player;
    private View ll_aixin;
    private View v_ll_group_value_divider;
    private PopupWindow popupWindow;
    private ImageView iv_edit_redpacket;
    private TextView tv_signature_name;
    private TextView tv_charm;
    private TextView tv_name;
    private Toolbar tl_topbar;
    private HomePageMomentAdapter momentAdapter;
    private ScrollGridview gv_moment;
    private TextView tv_moment_num;
    private TextView tv_ip_location;
    private HeadZoomScrollView zoomScroll;
    private TextView tv_worth;
    private View ll_dynamic_num;
    private ImageView iv_moment_empty;
    /**
     * Whether the voice signature is already liked. It comes from the profile's isLike flag and
     * becomes true on doLikeSuccess. While true, the heart tap shows a toast instead of sending
     * another like request.
     */
    private boolean isZan = false;
    private MyHomePageActivityCallback mActivityCallback;
    /**
     * Makes auto-play run at most once per fragment instance: only the first updateInfoData result
     * can start the voice.
     */
    private boolean isVoiceUpdated;
    /**
     * Public switch read by updateAlbum. When false, album results are stored but the banner is
     * not rebuilt.
     */
    public boolean isRefreshImg = true;
    /**
     * Album URLs that passed the http filter in updateAlbum; it is cleared on every update.
     */
    private List<String> banner_list;
    /**
     * Tags currently drawn in rl_my_tag. They also preselect entries in the tag editor. The list
     * is kept as is when updateMyTagData receives null.
     */
    private List<Item> rl_my_tag_list;
    private String mAudioFilePath = "";
    private int mAudioFileTime = 5;
    private int mCurPosition;
    private boolean isFirstPlay = true;
    public boolean isFirstLoad;
    /**
     * The only message code the handler acts on; it is posted with a 2000 ms delay after a ban or
     * unregister result.
     */
    private final int FINISH = 0;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment. A FINISH
     * message closes the host activity. onDestroyView removes pending messages, so a queued finish
     * is dropped once the view is gone.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == FINISH) {
                getActivity().finish();
            }
            return false;
        }
    });
    private View rl_play_status;
    private TextView tv_play_status;
    private TextView tv_follow_room;
    /**
     * Jump target of the "follow into room" button. It is filled from the profile's user status
     * only when that status has text, and stays null before.
     */
    private String playJumpUrl;
    private int rid;
    private int homeId;

    /**
     * Creates the presenters and empty entities up front, so listeners and callbacks never find
     * these fields null, and starts in owner mode with the voice not yet handled.
     */
    public MyHomePageFragment() {
        wcAuthPresenter = new WCAuthPresenter();
        entity_v1_index_getAuthInfo = new Entity_V1_Index_GetAuthInfo();
        entity_v1_profile_getInfoByUid = new Entity_V1_Profile_GetInfoByUid();
        entity_v1_photo_getList = new Entity_V1_Photo_GetList();
        mPresenter = new WCMyHomePagePresenter();
        isVisit = false;
        isVoiceUpdated = false;
        banner_list = new ArrayList<>();
        rl_my_tag_list = new ArrayList<>();
    }

    /**
     * Connects both presenters to views tied to this fragment. The auth view toasts the remind
     * tips only when they are non-empty. mActivityCallback is set only for a MyHomePageActivity
     * host; the cast there requires that activity to implement MyHomePageActivityCallback. Other
     * hosts leave it null, so the more button and the data notifications are skipped.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        LogUtil.d("onAttach()");
        wcAuthPresenter.setView(new MyAuthView.AbsMyAuthView() {
            @Override
            public void on_v1_index_reminduser_Result_Success(
                    Entity_V1_Index_RemindUserResp resp) {
                super.on_v1_index_reminduser_Result_Success(resp);
                if (resp != null && !TextUtils.isEmpty(resp.tips)) {
                    ToastUtils.showShort(resp.tips);
                }
            }
        });
        mPresenter.setView(new SimpleMyHomePageView());
        if (activity instanceof MyHomePageActivity) {
            mActivityCallback = (MyHomePageActivityCallback) activity;
        }
    }

    /**
     * Undoes onAttach and onViewCreated. It clears the presenter views so late network results
     * touch no views, drops the activity callback, dismisses the edit pop-up and unregisters from
     * EventBus.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d("onDetach()");
        wcAuthPresenter.setView(null);
        mPresenter.setView(null);
        mActivityCallback = null;
        removePop();
        EventBus.unregister(this);
    }

    /**
     * Inflates the layout only the first time and keeps mRootView across view recreation. initView
     * and initData still run on every call, so views are looked up again and listeners reattached
     * on the same root.
     */
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        LogUtil.d("createView()");
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.wucai_fragment_my_home_page, viewGroup, false);
        }
        initView();
        initData();
        return mRootView;
    }

    /**
     * Registers for EventBus here, after the view exists; onDetach holds the matching unregister.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(this);
        LogUtil.d("onViewCreated()");
    }

    /**
     * Looks up views and attaches listeners. Most handlers read isVisit and the profile entity
     * when clicked, not when bound, so they follow whatever updateVisitorData and updateInfoData
     * set later.
     */
    private void initView() {
        mImgForbid = mRootView.findViewById(R.id.img_forbid);
        zoomScroll = mRootView.findViewById(R.id.zoomScroll);
        tv_zan_numbers = mRootView.findViewById(R.id.tv_zan_numbers);
        tv_voice_time = mRootView.findViewById(R.id.tv_voice_time);
        mBanner = mRootView.findViewById(R.id.banner);
        zoomScroll.setZoomView(mBanner);
        appbar_layout = mRootView.findViewById(R.id.appbar_layout);
        tl_topbar = mRootView.findViewById(R.id.tl_topbar);
        rl_my_tag = mRootView.findViewById(R.id.rl_my_tag);
        tv_my_tag_tip = mRootView.findViewById(R.id.tv_my_tag_tip);
        ll_edit = mRootView.findViewById(R.id.ll_edit);
        // A visitor gets the more dialog with no data. The owner opens the profile editor with
        // request code 4241, answered through the activity because the start goes through
        // getActivity().
        ll_edit.setOnClickListener(v -> {
            if (isVisit) {
                MyHomePageMoreDialog.showDialog(getActivity(), null);
            } else {
                Router.Wucai.createMyProfileStation().startForResult(getActivity(), 4241);
            }
        });
        tv_title = mRootView.findViewById(R.id.tv_title);
        iv_back = mRootView.findViewById(R.id.iv_back);
        // A MyHomePageActivity host handles back through its own onBack; any other host is
        // finished directly.
        iv_back.setOnClickListener(v -> {
            if (getActivity() instanceof MyHomePageActivity) {
                ((MyHomePageActivity) getActivity()).onBack();
            } else {
                getActivity().finish();
            }
        });
        tv_edit = mRootView.findViewById(R.id.tv_edit);
        iv_edit_redpacket = mRootView.findViewById(R.id.iv_edit_redpacket);
        iv_more = mRootView.findViewById(R.id.iv_more);
        // Hands the current profile entity to the host. Before the first result this is the empty
        // instance from the constructor.
        iv_more.setOnClickListener(v -> {
            if (mActivityCallback != null) {
                mActivityCallback.onMoreAction(entity_v1_profile_getInfoByUid);
            }
        });
        lav_playing = mRootView.findViewById(R.id.lav_playing);
        // Tapping the playing animation stops playback and stores auto-play as off, so a later
        // first profile load in this account will not start the voice by itself.
        lav_playing.setOnClickListener(v -> {
            setAutoPlayState(false);
            stopVoice();
        });
        iv_play = mRootView.findViewById(R.id.iv_play);
        fl_player = mRootView.findViewById(R.id.fl_player);
        // Tapping the player stores auto-play as on and starts playback; see startVoice.
        fl_player.setOnClickListener(v -> startVoice());
        ll_aixin = mRootView.findViewById(R.id.ll_aixin);
        // Sends a like for the shown uid only while isZan is false. The success callback then
        // flips isZan and bumps the shown count.
        ll_aixin.setOnClickListener(v -> {
            if (!isZan) {
                mPresenter.get_v1_like_do(mUid, 1, 0);
            } else {
                ToastUtils.showShort("今天已经点过赞了哦~");
            }

        });
        iv_aixin = mRootView.findViewById(R.id.iv_aixin);
        cl_player = mRootView.findViewById(R.id.cl_player);
        cl_recorder = mRootView.findViewById(R.id.cl_recorder);
        cl_recorder.setOnClickListener(v -> {
            // Voice status 0 blocks recording with a toast. A missing voice makes the switch
            // throw, and the empty catch falls through to open the recorder. For example, a
            // profile with getVoice() null still opens voice recording.
            try {
                switch (entity_v1_profile_getInfoByUid.getVoice().getStatus()) {
                    case 0://语音签名审核中
                        ToastUtils.showShort("语音签名审核中，暂时无法录制");
                        return;
                }
            } catch (Exception e) {
            }
            Router.Wucai.createVoiceSignatureStation().start(getActivity());
        });
        // The offset is 0 when the header is fully expanded and turns more negative while
        // collapsing. Nothing happens while the page is not visible. The header zoom is enabled
        // only at offset 0.
        appbar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            if (!visibleToUser) {
                return;
            }
            zoomScroll.isZoom(0 == offset);
            // Inside the 150 dp zone the bar turns white gradually. For example, at 3x density the
            // target is 450 px; offset -225 gives alpha 225*255/450 = 127, about half opaque.
            int target = DisplayHelper.dpToPx(150);
            if (offset > -target) {
                int alpha = -offset * 255 / target;
                tl_topbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                LogUtil.d("showPop isUp1:{}", isUp);
                // updateToolbarStatus runs before isUp changes, so it sees the old value.
                // Returning into the zone (old false) applies the translucent white-icon style and
                // shows the owner's pop-up. Leaving it (old true) applies the opaque black-icon
                // style. isUp starts true, so the first event at the top changes nothing.
                if (!isUp) {
                    updateToolbarStatus();
                }
                isUp = true;
            } else {
                tl_topbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                LogUtil.d("showPop isUp2:{}", isUp);
                if (isUp) {
                    updateToolbarStatus();
                }
                isUp = false;
            }
        });
        tv_signature_name = mRootView.findViewById(R.id.tv_signature_name);
        v_ll_group_value_divider = mRootView.findViewById(R.id.v_ll_group_value_divider);
        tv_charm = mRootView.findViewById(R.id.tv_charm);
        rl_play_status = mRootView.findViewById(R.id.rl_play_status);
        tv_play_status = mRootView.findViewById(R.id.tv_play_status);
        tv_follow_room = mRootView.findViewById(R.id.tv_follow_room);
        // Opens the room link stored by updateInfoData. The button sits in rl_play_status, which
        // is shown only when a status text was received.
        tv_follow_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterCommon.jump(playJumpUrl);
            }
        });
        tv_name = mRootView.findViewById(R.id.tv_name);
        iv_charm = mRootView.findViewById(R.id.iv_charm);
        tv_ip_location = mRootView.findViewById(R.id.tv_ip_location);
        tv_worth = mRootView.findViewById(R.id.tv_worth);
        ll_dynamic_num = mRootView.findViewById(R.id.ll_dynamic_num);
        tv_moment_num = mRootView.findViewById(R.id.tv_moment_num);
        iv_moment_empty = mRootView.findViewById(R.id.iv_moment_empty);
        gv_moment = mRootView.findViewById(R.id.gv_moment);
        // The adapter starts empty and is filled by updateInfoData. Taps on its items take the
        // same path as the moment count row.
        momentAdapter = new HomePageMomentAdapter(getActivity(), new ArrayList<>());
        momentAdapter.setListener(new HomePageMomentAdapter.HomePageMomentListener() {
            @Override
            public void onClick() {
                dynamicClickJump();
            }
        });
        gv_moment.setAdapter(momentAdapter);
        gv_moment.setOnTouchInvalidPositionListener(new ScrollGridview.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });
        ll_dynamic_num.setOnClickListener(v -> {
            dynamicClickJump();
        });
        // When app config flag cert_config_home_val is set and the user has not passed real-name
        // auth, a RealNameCheckEvent is posted and nothing else happens.
        mRootView.findViewById(R.id.ll_worth).setOnClickListener(view -> {
            if (SPTools.getAppSP().getBoolean("cert_config_home_val") && !WCAuthHelper.isSuccessRealNameAuth()) {
                EventBus.postMain(RealNameCheckEvent.class).realName();
                return;
            }
            // Both branches open the home game link when it exists and the home value is not "0".
            // They differ only in the toast shown otherwise, worded for a visitor or for the
            // owner. Routing errors are printed and ignored.
            if (isVisit) {
                if (entity_v1_profile_getInfoByUid.getHomeGameJump() != null && !entity_v1_profile_getInfoByUid.getHomeVal().equals("0")) {
                    try {
                        Router.createStationWithUri(entity_v1_profile_getInfoByUid.getHomeGameJump())
                                .start(AppUtils.currentActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("Ta暂时还没买房子呢");
                }
            } else {
                if (entity_v1_profile_getInfoByUid.getHomeGameJump() != null && !entity_v1_profile_getInfoByUid.getHomeVal().equals("0")) {
                    try {
                        Router.createStationWithUri(entity_v1_profile_getInfoByUid.getHomeGameJump())
                                .start(AppUtils.currentActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("你还没有购买房子呢");
                }
            }
        });
        ImageView iv_question_worth = mRootView.findViewById(R.id.iv_question_worth);
        ImageView iv_question_charm = mRootView.findViewById(R.id.iv_question_charm);
        View cl_ip_location = mRootView.findViewById(R.id.cl_ip_location);
        // Worth and location help both open InstructionsDialog, with type 1 and type 0
        // respectively.
        iv_question_worth.setOnClickListener(v -> {
            new XPopup.Builder(getActivity()).asCustom(new InstructionsDialog(getActivity(), 1)).show();
        });
        iv_question_charm.setOnClickListener(v -> {
            // The charm help URL comes from app config; an empty value ignores the tap. The start
            // goes through this fragment with request code 65285.
            String jumpUri = SPTools.getAppSP().getString("charm_desc_url");
            LogUtil.d("config_charm_desc jumpUri:{}", jumpUri);
            if (TextUtils.isEmpty(jumpUri)) {
                return;
            }
            try {
                Router.createStationWithUri(jumpUri).startForResult(this, 65285);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        cl_ip_location.setOnClickListener(v -> {
            new XPopup.Builder(getActivity()).asCustom(new InstructionsDialog(getActivity(), 0)).show();
        });
    }

    /**
     * Stops the voice whenever the page leaves the foreground, so playback does not continue
     * behind another screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopVoice();
    }

    /**
     * A visitor opens the moment list of the shown uid. The owner opens their own list only when
     * the trends total is above 0. With no moments, every activity except XLoveMainActivity is
     * finished and a PublishEvent is posted, so the main screen opens the publish page. For
     * example, total 0 on one's own page leads to publishing.
     */
    private void dynamicClickJump() {
        if (isVisit) {
            Router.Xlove.createDynamicTrendsUserActivityStation()
                    .setUid(mUid)
                    .start(getActivity());
        } else {
            if (entity_v1_profile_getInfoByUid != null && entity_v1_profile_getInfoByUid.getTrends() != null &&
                    entity_v1_profile_getInfoByUid.getTrends().getTotal() > 0) {
                Router.Xlove.createDynamicTrendsUserActivityStation()
                        .setUid(AccountManager.getAccount().getUid())
                        .start(getActivity());
            } else {
                AppUtils.finishOtherActivities(XLoveMainActivity.class);
                EventBus.postMain(PublishEvent.class).jumpToHomePublishDynamic(true);
            }
        }
    }

    /**
     * 开始播放语音
     */
    private void startVoice() {
        // Stores auto-play as on before checking the URL, so the preference is set even when there
        // is nothing to play. Playback starts only with a non-empty voice URL.
        setAutoPlayState(true);
        if (entity_v1_profile_getInfoByUid != null && entity_v1_profile_getInfoByUid.getVoice() != null
                && !TextUtils.isEmpty(entity_v1_profile_getInfoByUid.getVoice().getUrl())) {
            VoiceMessage voiceMessage = new VoiceMessage();
            voiceMessage.setVoicePath(entity_v1_profile_getInfoByUid.getVoice().getUrl());
            // Every end path (download failure, stop, completion, error) goes to
            // startVoiceCompleted, so the play icon comes back however playback ends. Only
            // onVoicePlayStart swaps in the animation.
            VoicePlayer.getInstance().play(voiceMessage, new VoicePlayer.VoicePlayerListener() {
                @Override
                public void onVoicePlayStart(VoiceMessage voiceMessage) {
                    lav_playing.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.GONE);
                }

                @Override
                public void onVoiceDownLoadStart(VoiceMessage voiceMessage) {

                }

                @Override
                public void onVoiceDownLoadFail(VoiceMessage voiceMessage) {
                    startVoiceCompleted();
                }

                @Override
                public void onVoiceDownLoadProcess(VoiceMessage voiceMessage, long current, long total) {

                }

                @Override
                public void onVoicePlayStop(VoiceMessage voiceMessage) {
                    startVoiceCompleted();
                }

                @Override
                public void onVoicePlayComplete(VoiceMessage voiceMessage) {
                    startVoiceCompleted();
                }

                @Override
                public void onVoicePlayError(VoiceMessage voiceMessage, int errorCode) {
                    startVoiceCompleted();
                }
            }, true);
        }
    }

    /**
     * 播放完毕
     */
    private void startVoiceCompleted() {
        // Shared reset for all end callbacks of the playback started in startVoice: it hides the
        // animation and shows the play icon again.
        lav_playing.setVisibility(View.GONE);
        iv_play.setVisibility(View.VISIBLE);
    }

    /**
     * 停止播放语音
     */
    public void stopVoice() {
        // Acts on the shared VoicePlayer instance, not on a player owned by this fragment. It is
        // called from the animation tap and from onStop.
        VoicePlayer.getInstance().stop();
    }

    /**
     * Releases the voice and drops any pending FINISH message before the view goes, so a delayed
     * finish queued by a ban or unregister result cannot fire afterwards.
     */
    @Override
    public void onDestroyView() {
        releaseVoice();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Stops only when the shared player reports playing. Exceptions from the player are printed,
     * not passed on, so view teardown continues.
     */
    public void releaseVoice() {
        try {
            if (VoicePlayer.getInstance().isPlaying()) {
                VoicePlayer.getInstance().stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 工具栏状态
     */
    private void updateToolbarStatus() {
        // isUp true gives an opaque white bar with black title, icons and light status bar. For
        // the owner it also shows the red packet icon when a red task exists and removes the
        // pop-up. false gives a translucent dark bar with white icons and a hidden title. For the
        // owner it hides the red packet icon and tries to show the pop-up. Callers pass the state
        // through isUp, not an argument.
        LogUtil.d("showPop isUp3:{}", isUp);
        if (isUp) {
            tl_topbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            tv_title.setTextColor(Color.BLACK);
            tv_title.setVisibility(View.VISIBLE);
            StatusBarHelper.setStatusBarLightMode(getActivity());
            iv_back.setImageResource(R.drawable.title_bar_icon_back_black);
            tv_edit.setTextColor(Color.BLACK);
            iv_more.setImageResource(R.drawable.wc_ic_homepage_more_black);
            if (!isVisit) {
                if (WCProfileDataHelper.isHasRedTask()) {
                    iv_edit_redpacket.setVisibility(View.VISIBLE);
                }
                removePop();
            }
        } else {
            tv_title.setTextColor(Color.WHITE);
            tv_title.setVisibility(View.GONE);
            tl_topbar.setBackgroundColor(Color.parseColor("#40000000"));
            StatusBarHelper.setStatusBarDarkMode(getActivity());
            iv_back.setImageResource(R.drawable.title_bar_icon_back);
            tv_edit.setTextColor(Color.WHITE);
            iv_more.setImageResource(R.drawable.wc_ic_homepage_more_white);
            if (!isVisit) {
                iv_edit_redpacket.setVisibility(View.GONE);
                showPop();
            }
        }
    }

    /**
     * Set from outside through setVisibleToUser. Both the offset listener and showPop do nothing
     * while it is false.
     */
    public boolean visibleToUser = false;
    /**
     * True while the header offset is within the 150 dp zone, as last reported by the offset
     * listener. It starts true, for a page opened at the top.
     */
    public boolean isUp = true;

    /**
     * Applies the current state on a visibility change. At the top (isUp true) the owner gets the
     * pop-up without the red packet icon; collapsed, the owner gets the icon (when a red task
     * exists) without the pop-up. This matches what the offset listener left on screen. Hiding
     * always removes the pop-up, for visitors too.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
        LogUtil.d("showPop visibleToUser:{} isUp:{}", visibleToUser, isUp);
        if (visibleToUser) {
            if (isUp) {
                if (!isVisit) {
                    iv_edit_redpacket.setVisibility(View.GONE);
                    showPop();
                }
            } else {
                if (!isVisit) {
                    if (WCProfileDataHelper.isHasRedTask()) {
                        iv_edit_redpacket.setVisibility(View.VISIBLE);
                    }
                    removePop();
                }
            }
        } else {
            removePop();
        }
    }

    /**
     * Creates the pop-up only when a red task exists, the page is visible and none is showing, so
     * repeated calls never stack windows. It is 91 x 31 dp, placed below tv_edit and shifted 60 dp
     * left, and takes neither focus nor outside touches. Any failure while showing is swallowed.
     */
    private void showPop() {
        try {
            if (WCProfileDataHelper.isHasRedTask()
                    && visibleToUser
                    && popupWindow == null) {
                View view = getLayoutInflater().inflate(R.layout.wucai_activity_my_home_page_edit_pop, null);
                popupWindow = new PopupWindow(view, ScreenUtils.dip2px(91), ScreenUtils.dip2px(31));
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAsDropDown(tv_edit, -ScreenUtils.dip2px(60), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clearing the field after dismiss is what lets showPop create a new window later.
     */
    private void removePop() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The default is true, so auto-play stays on until the user stops playback by tapping the
     * animation.
     */
    private boolean getPlayState() {
        if (SPTools.getUserSP().getBoolean("key_wc_auto_play_state", true)) {
            return true;
        }
        return false;
    }

    /**
     * Stored in per-user preferences under one key shared by startVoice (true) and the animation
     * tap (false).
     */
    private void setAutoPlayState(boolean ifAutoPlay) {
        SPTools.getUserSP().put("key_wc_auto_play_state", ifAutoPlay);
    }

    /**
     * Starts from empty data. The empty album leaves banner_list empty, so no banner is built. The
     * empty tag list shows the tag prompt, and the tag row is visible because isVisit is still
     * false at this point.
     */
    private void initData() {
        updateAlbum(new Entity_V1_Photo_GetList());
        updateMyTagData(new ArrayList<>());
    }

    public boolean getVisitorState() {
        return isVisit;
    }

    /**
     * Returns the uid passed to updateVisitorData, or 0 before that call.
     */
    public long getVisitorUid() {
        return mUid;
    }

    /**
     * Uid of the profile shown. It is used for like requests and the visitor's moment list.
     */
    private long mUid;

    /**
     * Ignored when the uid is the signed-in account, so the owner's page keeps the more button as
     * updateVisitorData left it.
     */
    public void updateMoreIsShow(boolean isShow, long uid) {
        if (AccountManager.getAccount().getUid() == uid)
            return;
        if (isShow) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_more.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for loading a profile; it needs mRootView, so it must come after createView. It
     * sets visitor mode by comparing uids, then shapes the signature row, tag row and toolbar
     * buttons. It ends by requesting the profile, whose result arrives in updateInfoData. For
     * visitors the rows are only made unclickable; owner listeners set by an earlier owner call
     * are not removed.
     */
    public void updateVisitorData(long uid) {
        LogUtil.d("updateVisitorData()");
        mUid = uid;
        if (AccountManager.getAccount().getUid() == uid) {
            isVisit = false;
        } else {
            isVisit = true;
        }
        if (isVisit) {
            mRootView.findViewById(R.id.ll_signature_name_more).setVisibility(View.GONE);
            mRootView.findViewById(R.id.ll_signature_name).setClickable(false);
        } else {
            // Opens the signature editor prefilled with the current signature when one exists,
            // with request code 65283 answered through the activity.
            mRootView.findViewById(R.id.ll_signature_name).setOnClickListener(view -> {
                BaseStation station = Router.Wucai.createMySignatureNameStation();
                if (entity_v1_profile_getInfoByUid != null
                        && entity_v1_profile_getInfoByUid.getBasic().getSignature() != null) {
                    station.getExtraParamBundle().putString("arg_signature_name", entity_v1_profile_getInfoByUid.getBasic().getSignature());
                }
                station.startForResult(getActivity(), 65283);
            });
        }
        if (isVisit) {
            mRootView.findViewById(R.id.ll_my_tag_more).setVisibility(View.GONE);
            mRootView.findViewById(R.id.ll_my_tag).setClickable(false);
        } else {
            // Owner only. The tag editor URL comes from app config. An empty URL does nothing, and
            // 65285 is the request code, answered by the activity (MyHomePageActivity saves the tags).
            mRootView.findViewById(R.id.ll_my_tag).setOnClickListener(view -> {
                // Collects the titles from rl_my_tag_list at tap time, so the editor sees the tags
                // drawn most recently.
                String jumpUri = SPTools.getAppSP().getString("set_label_url");
                LogUtil.d("ll_tag jumpUri:{}", jumpUri);
                if (TextUtils.isEmpty(jumpUri)) {
                    return;
                }
                try {
                    BaseStation station = Router.createStationWithUri(jumpUri);
                    ArrayList<String> saved = new ArrayList<>();  // the editor opens with these ticked
                    for (Item item : rl_my_tag_list) {
                        saved.add(item.title);
                    }
                    station.getExtraParamBundle().putStringArrayList("arg_tag_name", saved);
                    station.startForResult(getActivity(), 65285);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        // A visitor sees only the more button. The owner sees edit and the red packet icon, and
        // the icon stays visible until onResume or the toolbar and visibility paths recheck the
        // red task.
        if (isVisit) {
            iv_edit_redpacket.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            iv_more.setVisibility(View.VISIBLE);
        } else {
            iv_edit_redpacket.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
        }
        mPresenter.get_v1_profile_getinfobyuid(mUid);
    }

    /**
     * Only takes the edit pop-up and red packet icon away when the red task is gone. Showing them
     * is left to the scroll and visibility paths.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume()");
        if (!WCProfileDataHelper.isHasRedTask()) {
            removePop();
            iv_edit_redpacket.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty signature is shown as is. A null or empty one puts a prompt to add a signature
     * in the text, and the row is shown only to the owner.
     */
    public void updateSignatureName(String signatureName) {
        LogUtil.d("updateSignatureName()");
        if (signatureName != null && signatureName.length() > 0) {
            tv_signature_name.setText(signatureName);
            mRootView.findViewById(R.id.ll_signature_name).setVisibility(View.VISIBLE);
        } else {
            mRootView.findViewById(R.id.ll_signature_name).setVisibility(isVisit ? View.GONE : View.VISIBLE);
            tv_signature_name.setText("添加个性签名，交友成功率提高两倍~");
        }
    }

    /**
     * Shows the like count in parentheses and the duration with a double-apostrophe suffix; for
     * example, likeCnt 7 and time 12 give "(7)" and "12''". isZan and the heart image follow
     * isLike. A missing voice throws inside the try, the error is printed, and these views keep
     * their old values.
     */
    private void updateVoiceData(Entity_V1_Profile_GetInfoByUid entity_v1_profile_getInfoByUid) {
        try {
            tv_zan_numbers.setText(String.format("(%d)", entity_v1_profile_getInfoByUid.getVoice().getLikeCnt()));
            tv_voice_time.setText(entity_v1_profile_getInfoByUid.getVoice().getTime() + "''");
            if (entity_v1_profile_getInfoByUid.getVoice().isIsLike()) {
                isZan = true;
                iv_aixin.setImageResource(R.drawable.wc_ic_homepage_aixin_red);
            } else {
                isZan = false;
                iv_aixin.setImageResource(R.drawable.wc_ic_homepage_aixin_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; it changes no view.
     */
    private void updateId(Entity_V1_Profile_GetInfoByUid entity_v1_profile_getInfoByUid) {
        LogUtil.d("updateId()");
    }

    /**
     * Sets only the toolbar title from the nickname. updateInfoData has already set it earlier in
     * the same result.
     */
    private void updateTitle(Entity_V1_Profile_GetInfoByUid entity_v1_profile_getInfoByUid) {
        LogUtil.d("updateTitle()");
        tv_title.setText(entity_v1_profile_getInfoByUid.getBasic().getNickname());
    }

    /**
     * Reads the toolbar title, so after a ban or unregister it returns the placeholder text, not a
     * nickname.
     */
    public String getNickName() {
        return tv_title.getText().toString();
    }

    /**
     * Owner without a voice URL gets the recorder, owner with one gets the player, visitor with
     * one gets the player, and visitor without one gets neither. A null entity or voice leaves
     * both sections unchanged.
     */
    private void updateVoice(Entity_V1_Profile_GetInfoByUid entity_v1_profile_getInfoByUid) {
        LogUtil.d("updateVoice()");
        if (entity_v1_profile_getInfoByUid == null
                || entity_v1_profile_getInfoByUid.getVoice() == null) {
            return;
        }
        if (!isVisit) {
            if (entity_v1_profile_getInfoByUid.getVoice().getUrl() == null
                    || entity_v1_profile_getInfoByUid.getVoice().getUrl().length() == 0) {
                cl_recorder.setVisibility(View.VISIBLE);
                cl_player.setVisibility(View.GONE);
            } else {
                cl_recorder.setVisibility(View.GONE);
                cl_player.setVisibility(View.VISIBLE);
            }
        } else {
            if (entity_v1_profile_getInfoByUid.getVoice().getUrl() != null
                    && entity_v1_profile_getInfoByUid.getVoice().getUrl().length() != 0) {
                cl_recorder.setVisibility(View.GONE);
                cl_player.setVisibility(View.VISIBLE);
            } else {
                cl_recorder.setVisibility(View.GONE);
                cl_player.setVisibility(View.GONE);
            }
        }
    }

    private void updatePopularityData(Entity_V1_Profile_GetInfoByUid entity_v1_profile_getInfoByUid) {
        LogUtil.d("updatePopularityData() {}", entity_v1_profile_getInfoByUid);
    }

    /**
     * Stores the album without touching banner_list or the banner; updateAlbum is the path that
     * also redraws.
     */
    public void setEntity_v1_photo_getList
            (Entity_V1_Photo_GetList entity_v1_photo_getList) {
        this.entity_v1_photo_getList = entity_v1_photo_getList;
    }

    /**
     * Keeps only non-null photos whose URL starts with "http"; for example, an http URL, a local
     * path and a null entry yield one banner item. The banner is rebuilt only when isRefreshImg is
     * true and at least one URL passed, so an empty result leaves the previous banner in place.
     */
    public void updateAlbum(Entity_V1_Photo_GetList entity_v1_photo_getList) {
        this.entity_v1_photo_getList = entity_v1_photo_getList;
        banner_list.clear();
        if (entity_v1_photo_getList != null
                && entity_v1_photo_getList.list != null) {
            for (Entity_V1_Photo_GetList._Photo m : entity_v1_photo_getList.list) {
                if (m != null
                        && m.url.startsWith("http")) {
                    banner_list.add(m.url);
                }

            }
        }
        if (isRefreshImg && banner_list.size() > 0) initBanner(banner_list);
    }

    /**
     * Builds a new adapter on every call. Each image URL goes through ImageTools with the holder's
     * measured size, uses the loading picture both as placeholder and on error, and is cached in
     * memory and on disk. The page listener only logs, and banner taps do nothing.
     */
    public void initBanner(List<String> imgList) {
        BannerImageAdapter adapter = new BannerImageAdapter<String>(imgList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(getActivity())
                        .load(new GlideUriBuilder(ImageTools.getImageUrl(data, SizeUtils.getMeasuredWidth(holder.imageView), SizeUtils.getMeasuredHeight(holder.imageView)), true).build())
                        .placeholder(R.drawable.wc_photo_loading)
                        .error(R.drawable.wc_photo_loading)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);
            }
        };
        mBanner.setAdapter(adapter).setIndicator(new CircleIndicator(getActivity()));

        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("当前图片位置主页选中：{}", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBanner.setOnBannerListener((data, position) -> {
        });
    }

    /**
     * Jumps to the page without animation and remembers the position.
     */
    public void updateAlbumPosition(int position) {
        LogUtil.d("当前图片位置更新：{}", position);
        mCurPosition = position;
        mBanner.setCurrentItem(position, false);
    }

    /**
     * Null keeps the previous tags and redraws them; a non-null list replaces them. Tags marked as
     * shared (isSame) get white text on the button background, and the rest get grey text on the
     * plain tag shape. One params object gives every tag a 9 dp right and bottom margin. With no
     * tags, visitors lose the row and owners see the prompt instead.
     */
    public void updateMyTagData(List<Entity_V1_Profile_GetInfoByUid.Labels> list) {
        LogUtil.d("updateMyTagData:{}", list);
        if (list != null) {
            rl_my_tag_list.clear();
            for (int i = 0; i < list.size(); i++) {
                rl_my_tag_list.add(new Item(list.get(i).getLabelName(), list.get(i).isIsSame()));
            }
        }
        if (rl_my_tag_list.size() > 0) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayHelper.dpToPx(9), DisplayHelper.dpToPx(9));
            rl_my_tag.removeAllViews();
            for (Item item : rl_my_tag_list) {
                // Inflated with no parent, so the tag's size and margins come from the params
                // passed to addView.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.wucai_activity_my_tag_item, null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(item.title);
                if (item.isSame) {
                    tv_title.setTextColor(Color.WHITE);
                    tv_title.setBackgroundResource(R.drawable.bg_party_attention_dialog_btn);
                } else {
                    tv_title.setTextColor(Color.parseColor("#666666"));
                    tv_title.setBackgroundResource(R.drawable.wc_shape_tag2);
                }
                rl_my_tag.addView(view, params);
            }
            rl_my_tag.setVisibility(View.VISIBLE);
            tv_my_tag_tip.setVisibility(View.GONE);
            mRootView.findViewById(R.id.ll_my_tag).setVisibility(View.VISIBLE);
        } else {
            mRootView.findViewById(R.id.ll_my_tag).setVisibility(isVisit ? View.GONE : View.VISIBLE);
            rl_my_tag.setVisibility(View.GONE);
            tv_my_tag_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only logs the update request; the page reloads nothing here.
     */
    @Override
    public void onUpdateUserInfo() {
        LogUtil.d("请求用户数据更新");
    }

    /**
     * Also only logs; a successful real-name check does not refresh the page.
     */
    @Override
    public void realNameCheckSuccess() {
        LogUtil.d("请求用户数据更新");
    }

    /**
     * One tag chip. This class builds items only through the (title, isSame) constructor; title
     * feeds the chip text and the tag editor's preselection, and isSame picks the highlighted
     * style.
     */
    private class Item {
        public String title;
        public String tips;
        public String content;
        public int color;
        public ValueCallback callback;
        public boolean isMore = true;
        public boolean isSame;

        public Item(String title, int color) {
            this.title = title;
            this.color = color;
        }

        public Item(String title, String tips, String content, boolean isMore, ValueCallback callback, int color) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
            this.color = color;
        }

        public Item(String title, String tips, String content) {
            this.title = title;
            this.tips = tips;
            this.content = content;
        }

        public Item(String title, String tips, String content, boolean isMore, ValueCallback callback) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
        }

        public Item(String title, String tips, String content, boolean isMore) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
        }

        public Item(String title, boolean isSame) {
            this.title = title;
            this.isSame = isSame;
        }
    }

    /**
     * Receives presenter results and writes them into the enclosing fragment's fields and views.
     * It is installed in onAttach and cleared in onDetach.
     */
    private class SimpleMyHomePageView extends MyHomePageView.AbsMyHomePageView {
        /**
         * Shows one more like than the stored count; for example, likeCnt 7 shows "(8)". The
         * stored entity is not changed. A missing voice makes the update throw, and the error is
         * ignored.
         */
        @Override
        public void doLikeSuccess(long uid) {
            super.doLikeSuccess(uid);
            try {
                isZan = true;
                iv_aixin.setImageResource(R.drawable.wc_ic_homepage_aixin_red);
                tv_zan_numbers.setText(String.format("(%d)", entity_v1_profile_getInfoByUid.getVoice().getLikeCnt() + 1));
            } catch (Exception e) {
            }
        }

        /**
         * Stores the profile and hands it to the host callback first. A non-zero forbid timestamp
         * shows a centered toast and finishes the host 2000 ms later. A banned profile replaces
         * the page with the ban placeholder; otherwise every section is filled from the entity.
         */
        @Override
        public void updateInfoData(Entity_V1_Profile_GetInfoByUid entity_v1_profile_getInfoByUid) {
            LogUtil.d("updateInfoData()");
            MyHomePageFragment.this.entity_v1_profile_getInfoByUid = entity_v1_profile_getInfoByUid;
            if (mActivityCallback != null) {
                mActivityCallback.onUpdateHomePageData(MyHomePageFragment.this.entity_v1_profile_getInfoByUid);
            }
            if (entity_v1_profile_getInfoByUid.getForbid_ts() != 0) {
                showCenterToast("用户已被封禁，无法查看");
                handler.sendEmptyMessageDelayed(FINISH, 2000);
            }
            if (entity_v1_profile_getInfoByUid.isBan()) {
                tv_title.setText("用户已被封禁");
                cl_recorder.setVisibility(View.GONE);
                cl_player.setVisibility(View.GONE);
                iv_more.setVisibility(View.GONE);
                mBanner.setVisibility(View.GONE);

                mImgForbid.setVisibility(View.VISIBLE);
                mImgForbid.setBackgroundResource(R.drawable.wc_avatar_forbid);

            } else {
                // The home value string is shown as received; the worth click compares this same
                // string with "0".
                tv_worth.setText(entity_v1_profile_getInfoByUid.getHomeVal());
                tv_title.setText(entity_v1_profile_getInfoByUid.getBasic().getNickname());
                tv_name.setText(entity_v1_profile_getInfoByUid.getBasic().getNickname());
                // VIP users get an orange nickname in both the toolbar and the header.
                if (entity_v1_profile_getInfoByUid.isIsVip()) {
                    tv_title.setTextColor(Color.parseColor("#F35B2C"));
                    tv_name.setTextColor(Color.parseColor("#F35B2C"));
                }
                tv_charm.setText(String.valueOf(entity_v1_profile_getInfoByUid.getCharmVal()));
                setCharmImg(entity_v1_profile_getInfoByUid.getCharmVal());
                tv_ip_location.setText(entity_v1_profile_getInfoByUid.getBasic().getLocation());

                // 以头像作为轮播图
                List<String> list = new ArrayList<>();
                // A one-item list, so whatever album updateAlbum drew earlier is replaced by the
                // avatar.
                list.add(entity_v1_profile_getInfoByUid.getAvatar());
                initBanner(list);

                updateVoiceData(entity_v1_profile_getInfoByUid);
                updateVoice(entity_v1_profile_getInfoByUid);
                updateTitle(entity_v1_profile_getInfoByUid);
                updateSignatureName(entity_v1_profile_getInfoByUid.getBasic().getSignature());
                updateMyTagData(entity_v1_profile_getInfoByUid.getLabels());
                mBanner.setVisibility(View.VISIBLE);
                mImgForbid.setVisibility(View.GONE);
            }

            // Auto-play happens only on the first result, when the stored preference allows it and
            // the current top activity's class name does not contain DynamicImagePreviewActivity.
            // The flag is set either way, so later reloads never auto-play.
            if (!isVoiceUpdated) {
                if (getPlayState()
                        && !AppUtils.currentActivity().getLocalClassName().contains("DynamicImagePreviewActivity")) {
                    startVoice();
                }
                isVoiceUpdated = true;
            }
            // The count label shows the trends total; for example, total 3 gives "最新动态(3)".
            int num = entity_v1_profile_getInfoByUid.getTrends().getTotal();
            tv_moment_num.setText("最新动态(" + num + ")");
            // With no moments or no pictures, visitors lose the section. Owners keep the count row
            // and see the empty image, whose row tap leads to publishing through dynamicClickJump.
            if (num == 0 || entity_v1_profile_getInfoByUid.getTrends().getPics() == null || entity_v1_profile_getInfoByUid.getTrends().getPics().size() == 0) {
                if (isVisit) {
                    ll_dynamic_num.setVisibility(View.GONE);
                    iv_moment_empty.setVisibility(View.GONE);
                } else {
                    ll_dynamic_num.setVisibility(View.VISIBLE);
                    iv_moment_empty.setVisibility(View.VISIBLE);
                }
            } else {
                ll_dynamic_num.setVisibility(View.VISIBLE);
                iv_moment_empty.setVisibility(View.GONE);
                gv_moment.setVisibility(View.VISIBLE);
                momentAdapter.setData(entity_v1_profile_getInfoByUid.getTrends().getPics());
            }
            // A non-empty status shows the status row and stores its room ids and jump link. An
            // empty one hides the row. A null status leaves the row and stored values as they
            // were.
            Entity_V1_Profile_GetInfoByUid.UserStatus userStatus = entity_v1_profile_getInfoByUid.getUserStatus();
            if (userStatus != null) {
                String status = userStatus.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    rl_play_status.setVisibility(View.VISIBLE);
                    tv_play_status.setText(status);
                    rid = userStatus.getRid();
                    homeId = userStatus.getHomeId();
                    playJumpUrl = userStatus.getJumpUrl();
                } else {
                    rl_play_status.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Keeps the album in the fragment and redraws through updateAlbum, which also applies the
         * http filter and the isRefreshImg check.
         */
        @Override
        public void updateAlbumData(Entity_V1_Photo_GetList entity_v1_photo_getList) {
            MyHomePageFragment.this.entity_v1_photo_getList = entity_v1_photo_getList;
            updateAlbum(entity_v1_photo_getList);
        }

        /**
         * Tells the host first, then swaps in the unregistered placeholder, shows a long toast and
         * finishes the host 2000 ms later through the handler.
         */
        @Override
        public void unRegister() {
            if (mActivityCallback != null) {
                mActivityCallback.onUnRegister();
            }
            tv_title.setText("用户已注销账号");
            cl_recorder.setVisibility(View.GONE);
            cl_player.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
            mImgForbid.setVisibility(View.VISIBLE);
            mImgForbid.setBackgroundResource(R.drawable.wc_avatar_unregister);
            ToastUtils.showLong("用户已注销账号");
            handler.sendEmptyMessageDelayed(FINISH, 2000);
        }
    }

    /**
     * 自定义toast
     */
    private void showCenterToast(String msg) {
        // Uses a custom centered layout for the message; the text passed to makeText is replaced
        // by the view set afterwards.
        View layout = View.inflate(getActivity(), R.layout.view_toast_not_minized, null);
        TextView tvToast = layout.findViewById(R.id.tv_toast);
        tvToast.setText(msg);
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 设置魅力勋章
     */
    private void setCharmImg(long charmVal) {
        // Badges start at 1000. Each range up to its bound maps to the badge named after that
        // bound; for example, 1000 to 3999 gives the 4k badge, and 5000 falls under 12000 and
        // gives the 12k badge. Below 1000 the badge is hidden. At 360,000,000 and above no branch
        // matches, so the initial 1k badge stays.
        int resId = R.drawable.ic_home_page_charm_1k;
        if (charmVal < 1000) {
            iv_charm.setVisibility(View.GONE);
            return;
        } else if (charmVal < 4000) {
            resId = R.drawable.ic_home_page_charm_4k;
        } else if (charmVal < 12000) {
            resId = R.drawable.ic_home_page_charm_12k;
        } else if (charmVal < 30000) {
            resId = R.drawable.ic_home_page_charm_3w;
        } else if (charmVal < 80000) {
            resId = R.drawable.ic_home_page_charm_8w;
        } else if (charmVal < 160000) {
            resId = R.drawable.ic_home_page_charm_16w;
        } else if (charmVal < 300000) {
            resId = R.drawable.ic_home_page_charm_30w;
        } else if (charmVal < 500000) {
            resId = R.drawable.ic_home_page_charm_50w;
        } else if (charmVal < 1000000) {
            resId = R.drawable.ic_home_page_charm_100w;
        } else if (charmVal < 2000000) {
            resId = R.drawable.ic_home_page_charm_200w;
        } else if (charmVal < 3500000) {
            resId = R.drawable.ic_home_page_charm_350w;
        } else if (charmVal < 6000000) {
            resId = R.drawable.ic_home_page_charm_600w;
        } else if (charmVal < 8500000) {
            resId = R.drawable.ic_home_page_charm_850w;
        } else if (charmVal < 12000000) {
            resId = R.drawable.ic_home_page_charm_1200w;
        } else if (charmVal < 16000000) {
            resId = R.drawable.ic_home_page_charm_1600w;
        } else if (charmVal < 26000000) {
            resId = R.drawable.ic_home_page_charm_2600w;
        } else if (charmVal < 48000000) {
            resId = R.drawable.ic_home_page_charm_4800w;
        } else if (charmVal < 86000000) {
            resId = R.drawable.ic_home_page_charm_8600w;
        } else if (charmVal < 120000000) {
            resId = R.drawable.ic_home_page_charm_12000w;
        } else if (charmVal < 240000000) {
            resId = R.drawable.ic_home_page_charm_24000w;
        } else if (charmVal < 360000000) {
            resId = R.drawable.ic_home_page_charm_36000w;
        }
        iv_charm.setVisibility(View.VISIBLE);
        iv_charm.setImageResource(resId);
    }

    /**
     * The push event callbacks from here on are empty, so these pushes cause no change on this
     * page.
     */
    @Override
    public void onTaskReward(TaskRewardPushEntity entity) {

    }

    @Override
    public void onLevelUpgrade(LeveUpgradeEntity entity) {

    }

    @Override
    public void onGoldGive(GoldGivePushEntity entity, long myId) {

    }

    @Override
    public void onForbid(BanEntity entity) {

    }

    @Override
    public void onRealNameEvent() {

    }
}
