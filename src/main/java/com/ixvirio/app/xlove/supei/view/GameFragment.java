/*
 * Runs a two-player mini-game on top of a voice or video call. It reads call settings from its
 * arguments, gets an auth code (cached or fetched), starts the game SDK with it and loads the game
 * view into game_container. The mISudFSMMG callbacks answer the SDK's requests and track join and
 * ready events. myHandler retries every 500 ms until the peer is ready and no settlement runs,
 * then the captain starts the game. The shared texture views from ConsOfAudio go into two small
 * windows while their camera is on. Event-bus callbacks drive recharge, network and violation
 * tips.
 */
package com.ixvirio.app.xlove.supei.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.entity.GameAnswerEntity;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.entity.GameLogoutEntity;
import com.dorrotro.common.event.GameEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.event.PayEvent;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.supei.entity.AuthCodeEntity;
import com.ixvirio.app.xlove.supei.event.GameViolationsEvent;
import com.ixvirio.app.xlove.supei.event.VideoStatusEvent;
import com.ixvirio.app.xlove.supei.event.VideoTipsEvent;
import com.ixvirio.app.xlove.supei.event.VoiceTipsEvent;
import com.ixvirio.app.xlove.party.game.AppConfig;
import com.ixvirio.app.xlove.party.music.view.custom.MoveFrameLayout;
import com.ixvirio.app.xlove.supei.game.BaseGameFragment;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.MarqueeView;
import com.ixvirio.app.xlove.view.dialog.RechargeNewDialog;
import com.ixvirio.app.xlove.view.dialog.WarningDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerInitSDK;
import tech.sud.mgp.core.LorraDor;

/**
 * Registers on the event bus in onViewCreated and unregisters in onDestroy, so the interface
 * callbacks below only arrive between those two points, when the views they touch exist.
 */
public class GameFragment extends BaseGameFragment implements VideoStatusEvent, GameEvent, VoiceTipsEvent, PayEvent, VideoTipsEvent, GameViolationsEvent {
    private boolean isIn;
    /**
     * Handle returned by loadMG; null until SDK init succeeds. The lifecycle methods, GetAuthCode
     * and notifyAppCommonSelfEnd check it, while the other notify helpers assume loadMG has
     * already run.
     */
    private ISudFSTAPP mISudFSTAPP;
    /**
     * Code handed to the SDK at load time and on refresh; taken from shared preferences while
     * unexpired, otherwise fetched from the server.
     */
    private String authCode;
    private View parentView;
    private WCQuickMatchRepository repository;
    private RelativeLayout layout_title;
    private MoveFrameLayout mfl_other;
    private MoveFrameLayout mfl_my;
    /**
     * Camera-off flags, seeded from the arguments and updated by myVideoStatus and
     * otherVideoStatus. Every path that adds or removes a texture view checks them, so a window
     * only holds its texture view while that camera is on.
     */
    private boolean isCloseOtherVideo = false;
    private boolean isCloseMyVideo = false;
    private View rl_gaussian_blur;
    private View tv_my_camera_close;
    /**
     * In voice mode the action checkbox and both video windows are hidden, and no texture view is
     * ever attached.
     */
    private boolean isVoice;
    /**
     * Game id passed straight through to loadMG.
     */
    private long mgId;
    /**
     * Set only after SDK init succeeds; compared with the SDK's openId to tell this user's player
     * events from the peer's.
     */
    private String myUID;
    private MarqueeView tv_top_tips_2;
    private LinearLayoutCompat ll_voice_network_bad;
    private TextView tv_voice_network_bad;
    private LinearLayoutCompat ll_voice_recharge;
    private TextView tv_voice_recharge_tip;
    private RelativeLayout rl_parent;
    /**
     * Last recharge popup shown; kept so paySuccess can dismiss it after a payment.
     */
    private BasePopupView xPopupRecharge;
    /**
     * Used only by getCoinList to fetch the coin list for the recharge dialog.
     */
    private WCMyHomePageRepository rechargeRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));

    /**
     * Shared by the video network tip and the video recharge tip; whichever arrives last
     * overwrites the text.
     */
    private TextView tv_abnormal_tips;
    private String roomId;
    /**
     * Held so showWarningDialog can see whether a warning is still on screen and so the dialog's
     * button can dismiss it.
     */
    private BasePopupView mWarningDialog;

    /**
     * Arguments must come from newInstance; otherwise getArguments() returns null and the first
     * getBoolean throws. A missing key falls back to false, null or 0.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        isVoice = bundle.getBoolean("isVoice");
        roomId = bundle.getString("roomId");
        mgId = bundle.getLong("mgId");
        isCloseOtherVideo = bundle.getBoolean("isCloseOtherVideo");
        isCloseMyVideo = bundle.getBoolean("isCloseMyVideo");
    }

    /**
     * Inflated without a parent; kept in parentView because the SDK callbacks and addGameView look
     * up game_container through it.
     */
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_game, null);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before any request starts, so events posted while the view is alive reach
        // this fragment; undone in onDestroy.
        EventBus.register(this);
        StatusBarHelper.setStatusBarLightMode(getActivity());
        // Built here, before GetAuthCode and the quit dialog use it.
        repository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));
        rl_parent = view.findViewById(R.id.rl_parent);
        layout_title = view.findViewById(R.id.layout_title);
        mfl_other = view.findViewById(R.id.mfl_other);
        mfl_my = view.findViewById(R.id.mfl_my);
        rl_gaussian_blur = view.findViewById(R.id.rl_gaussian_blur);
        tv_my_camera_close = view.findViewById(R.id.tv_my_camera_close);
        tv_top_tips_2 = view.findViewById(R.id.tv_top_tips_2);

        ImageView iv_head = view.findViewById(R.id.iv_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_action = view.findViewById(R.id.tv_action);
        ImageView iv_gameBack = view.findViewById(R.id.iv_gameBack);
        ImageView iv_gameClose = view.findViewById(R.id.iv_gameClose);
        CheckBox cb_action = view.findViewById(R.id.cb_action);
        ImageView iv_gaussian_blur = view.findViewById(R.id.iv_gaussian_blur);

        ll_voice_recharge = view.findViewById(R.id.ll_voice_recharge);
        tv_voice_recharge_tip = view.findViewById(R.id.tv_voice_recharge_tip);

        ll_voice_network_bad = view.findViewById(R.id.ll_voice_network_bad);
        tv_voice_network_bad = view.findViewById(R.id.tv_voice_network_bad);
        TextView tv_voice_go_recharge = view.findViewById(R.id.tv_voice_go_recharge);
        tv_voice_go_recharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_abnormal_tips = view.findViewById(R.id.tv_abnormal_tips);

        tv_voice_go_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRechargeDialog();
            }
        });

        // Voice calls have no video windows to toggle, so the checkbox that shows or hides them is
        // removed.
        if (isVoice) {
            cb_action.setVisibility(View.GONE);
            tv_action.setText("通话中...");
        } else {
            tv_action.setText("视频中...");
        }
        // Peer name and avatar come from static fields on ConsOfAudio, not from the arguments.
        tv_name.setText(ConsOfAudio.nick_name);
        GlideApp.with(getActivity()).asBitmap().apply(RequestOptions.bitmapTransform(new CircleCrop())).load(ConsOfAudio.avar).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);


        // Back only hides this fragment; the game keeps its state. The texture views are detached
        // first because onVisibleToUserChanged adds them again when the fragment is shown, and
        // Android's addView throws for a view that still has a parent.
        iv_gameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isVoice) {
                    LogUtil.d("isCloseOtherVideo:" + isCloseOtherVideo + " --- isCloseMyVideo:" + isCloseMyVideo);
                    //先将小窗口remove掉
                    if (!isCloseOtherVideo) {
                        mfl_other.removeView(ConsOfAudio.otherTextureView);
                    }
                    if (!isCloseMyVideo) {
                        mfl_my.removeView(ConsOfAudio.myTextureView);
                    }
                }
                //通知fragment框架隐藏本frag
                EventBus.postMain(GameEvent.class).hideFrag();
            }
        });

        // Opens a non-cancelable confirm dialog whose confirm button means continue and whose
        // cancel button means quit and lose.
        iv_gameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCancelable(false);
                confirmDialog.setTitle("是否退出");
                confirmDialog.setMessage("退出游戏您将输掉这一局");
                confirmDialog.setConfirmText("继续游戏");
                confirmDialog.setCancelText("退出认输");
                confirmDialog.hasCancelButton();
                confirmDialog.setConfirmTextColor(Color.parseColor("#007AFF"));
                confirmDialog.setCancelTextColor(Color.parseColor("#F95051"));

                confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        if (getLatestMgCommonPlayerCaptainState()) {
                            notifyAppCommonSelfEnd();
                        }
                        //退出房间
                        repository.logoutRoom(new DefaultSubscriber<>());
                        LogUtil.d("isCloseOtherVideo:" + isCloseOtherVideo + " --- isCloseMyVideo:" + isCloseMyVideo);
                        //先将小窗口remove掉
                        if (!isCloseOtherVideo) {
                            mfl_other.removeView(ConsOfAudio.otherTextureView);
                        }
                        if (!isCloseMyVideo) {
                            mfl_my.removeView(ConsOfAudio.myTextureView);
                        }
                        //关闭当前frag结束游戏比赛
                        EventBus.postMain(GameEvent.class).removeFrag();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
        // INVISIBLE rather than GONE, so the hidden windows keep their place in the layout.
        cb_action.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mfl_my.setVisibility(View.VISIBLE);
                    mfl_other.setVisibility(View.VISIBLE);
                } else {
                    mfl_my.setVisibility(View.INVISIBLE);
                    mfl_other.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Sizes the placeholder view to the system status bar height, which also sets the top
        // offset used in notifyGameViewInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = view.findViewById(R.id.myStatusBarView);
            ViewGroup.LayoutParams systemBar = statusBarView.getLayoutParams();
            systemBar.height = getStatusBarHeight(getActivity());
            statusBarView.setLayoutParams(systemBar);
        }
        // GetAuthCode starts the chain auth code, SDK init, loadMG. getCoinList preloads the coin
        // list so the recharge dialog has data when opened.
        GetAuthCode();
        getCoinList();

        //设置背景高斯模糊背景
        if (ConsOfAudio.mUserInfoEntity != null) {
            Glide.with(this)
                    .load(ConsOfAudio.mUserInfoEntity.avatar)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(1, 40)))
                    .placeholder(R.drawable.avatar_loading)
                    .error(R.drawable.avatar_loading)
                    .override(DisplayHelper.dp2px(getActivity(), 88), DisplayHelper.dp2px(getActivity(), 116))
                    .into(iv_gaussian_blur);
        }

    }

    /**
     * Each time the fragment is shown, every texture view whose camera is on is attached to its
     * window at 88×116 dp. A camera that is off gets a placeholder instead: the blur layer for the
     * peer, a camera-closed label for this user. Every hide path must detach the views first, or
     * addView here throws.
     */
    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        if (isVisibleToUser) {
            if (isVoice) {
                mfl_other.setVisibility(View.GONE);
                mfl_my.setVisibility(View.GONE);
            } else {
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(DisplayHelper.dp2px(getActivity(), 88), DisplayHelper.dp2px(getActivity(), 116));
                LogUtil.d("isCloseOtherVideo:" + isCloseOtherVideo + " --- isCloseMyVideo:" + isCloseMyVideo);
                if (isCloseOtherVideo) {
                    rl_gaussian_blur.setVisibility(View.VISIBLE);
                } else {
                    rl_gaussian_blur.setVisibility(View.INVISIBLE);
                    mfl_other.addView(ConsOfAudio.otherTextureView, layoutParam);
                }
                if (isCloseMyVideo) {
                    tv_my_camera_close.setVisibility(View.VISIBLE);
                } else {
                    tv_my_camera_close.setVisibility(View.INVISIBLE);
                    mfl_my.addView(ConsOfAudio.myTextureView, layoutParam);
                }
            }
        }
    }

    /**
     * Keys written here are the ones onAttach reads, so both must change together.
     */
    public static GameFragment newInstance(boolean isVoice, String roomId, long mgId, boolean isCloseOtherVideo, boolean isCloseMyVideo) {
        GameFragment gameFragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVoice", isVoice);
        bundle.putString("roomId", roomId);
        bundle.putLong("mgId", mgId);
        bundle.putBoolean("isCloseOtherVideo", isCloseOtherVideo);
        bundle.putBoolean("isCloseMyVideo", isCloseMyVideo);
        gameFragment.setArguments(bundle);
        return gameFragment;
    }

    /**
     * The cached code is reused while the current time in seconds is below the stored expiry. For
     * example, with now 1000 and a stored 1200 the code is reused and the SDK starts; with a
     * stored 900 a new one is fetched.
     */
    private void GetAuthCode() {
        long time = System.currentTimeMillis() / 1000;
        long AuthCodeTime = SPUtils.getInstance().getLong("AuthCodeTime");
        if (time < AuthCodeTime) {
            authCode = SPUtils.getInstance().getString("AuthCode");
            initGameSDK();
        } else {
            repository.getAuthCode(new DefaultSubscriber<AuthCodeEntity>() {
                @Override
                public void onNext(AuthCodeEntity authCodeEntity) {
                    super.onNext(authCodeEntity);
                    LogUtil.d("AuthCodeEntity:" + authCodeEntity.toString());
                    // The fetched code and its expiry are cached for later launches. If the SDK
                    // handle already exists, as after onExpireCode, the code is pushed with
                    // updateCode instead of starting the SDK again.
                    authCode = authCodeEntity.getCode().getCode();
                    SPUtils.getInstance().put("AuthCode", authCode);
                    SPUtils.getInstance().put("AuthCodeTime", authCodeEntity.getCode().getExpire_ts());
                    if (mISudFSTAPP != null) {
                        mISudFSTAPP.updateCode(authCode, null);
                    } else {
                        initGameSDK();
                    }
                }
            });

        }
    }

    /**
     * Set when the peer reports ready and cleared when the game state changes to a non-zero value;
     * the start poll waits for it.
     */
    private boolean isCanStart = false;
    /**
     * Message 0 is a start poll. When no settlement runs and the peer is ready, a captain sends
     * app_common_self_playing and any queued polls are dropped. Otherwise the poll reposts itself
     * after 500 ms. A non-captain whose other conditions are met takes neither branch, so polling
     * stops until onGameStateChange queues a new one.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                LogUtil.d("onPlayerStateChange isCanStart:" + isCanStart + " --- isSettling:" + isSettling);
                if (!isSettling && isCanStart) {//通知开始游戏
                    if (getLatestMgCommonPlayerCaptainState()) {
                        notifyAppCommonSelfPlaying(true);
                        if (myHandler.hasMessages(0)) {
                            myHandler.removeMessages(0);
                        }
                    }
                } else {
                    //延时重试
                    myHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
            // Returning false also lets the Handler's own handleMessage run, which adds nothing
            // for a Handler built this way.
            return false;
        }
    });
    //是否正在游戏结算
    private boolean isSettling = false;

    /**
     * On failure it leaves the room and closes the fragment the same way the quit button does, but
     * without the captain's end notice.
     */
    private void initGameSDK() {
        LogUtil.d("retCode" + " AppConfig.APP_ID:" + AppConfig.APP_ID);
        LorraDor.initSDK(getActivity(), AppConfig.APP_ID, AppConfig.APP_KEY, AppConfig.kIsTestEnv, new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                // Set before loadMG because the player callbacks compare incoming openIds with it.
                myUID = String.valueOf(AccountManager.getAccount().getUid());
                loadMG(getActivity(), myUID, roomId, authCode, mgId, AppConfig.kLanguage);
            }

            @Override
            public void onFailure(int retCode, String retMsg) {
                LogUtil.d("retCode:" + retCode + " --- retMsg:" + retMsg);
                ToastUtils.showShort("初始化游戏SDK失败");
                //退出房间
                repository.logoutRoom(new DefaultSubscriber<>());
                //先将小窗口remove掉
                if (!isCloseOtherVideo) {
                    mfl_other.removeView(ConsOfAudio.otherTextureView);
                }
                if (!isCloseMyVideo) {
                    mfl_my.removeView(ConsOfAudio.myTextureView);
                }
                //关闭当前frag结束游戏比赛
                EventBus.postMain(GameEvent.class).removeFrag();
            }
        });
    }

    //实现SDK回调
    private final ISudFSMMG mISudFSMMG = new ISudFSMMG() {
        // Set once this user's own join is seen, after which later peer join events are skipped.
        // It is separate from the local isReady parsed in the ready case.
        private boolean isReady = false;

        @Override
        public void onGameLog(String log) {
            LogUtil.w("onGameLog:" + log);
        }

        // Acknowledged at once with an empty JSON object; the new code reaches the SDK later
        // through updateCode on GetAuthCode's fetch path.
        @Override
        public void onExpireCode(ISudFSMStateHandle handle, String authCode) {
            GetAuthCode();
            handle.success("{}");
        }

        // Reports the container's measured size. If it is still 0×0, it waits for the next global
        // layout and removes the listener first, so the handle is answered only once.
        @Override
        public void onGetGameViewInfo(ISudFSMStateHandle handle, String openId) {
            FrameLayout frameLayout = parentView.findViewById(R.id.game_container);
            int width = frameLayout.getMeasuredWidth();
            int height = frameLayout.getMeasuredHeight();
            if (width > 0 && height > 0) {
                notifyGameViewInfo(handle, width, height);
            } else {
                frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = frameLayout.getMeasuredWidth();
                        int height = frameLayout.getMeasuredHeight();
                        notifyGameViewInfo(handle, width, height);
                    }
                });
            }
        }

        @Override
        public void onGetGameCfg(ISudFSMStateHandle handle, String cfg) {
            // The game config comes from AppConfig unchanged; the cfg string the SDK sends is not
            // read.
            String objString = AppConfig.kSudMGCfg.getJsonString();
            LogUtil.d("onGetGameCfg:" + objString);
            handle.success(objString);
        }

        // The view size is the container's pixel size. Left, right and bottom are 0 in the game
        // rect, and top is the status bar height plus 56 dp. For example, a 24 px status bar at
        // density 3 gives top = 24 + 168 = 192.
        private void notifyGameViewInfo(ISudFSMStateHandle handle, int width, int height) {
            try {
                JSONObject mGameViewInfo = new JSONObject();
                mGameViewInfo.put("ret_code", 0);
                mGameViewInfo.put("ret_msg", "success");
                JSONObject viewSize = new JSONObject();
                viewSize.put("width", width);
                viewSize.put("height", height);
                mGameViewInfo.put("view_size", viewSize);

                JSONObject viewGameRect = new JSONObject();
                viewGameRect.put("left", 0);
                viewGameRect.put("top", getStatusBarHeight(getActivity()) + DisplayHelper.dp2px(getActivity(), 56));
                viewGameRect.put("right", 0);
                viewGameRect.put("bottom", 0);
                mGameViewInfo.put("view_game_rect", viewGameRect);
                String mGameViewInfoString = mGameViewInfo.toString();
                LogUtil.d("notifyGameViewInfo:" + mGameViewInfoString);
                handle.success(mGameViewInfoString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // gameState 0 queues a start poll unless one is already pending, and any other value
        // clears isCanStart and drops the poll. has() is checked because optInt returns 0 for a
        // missing key: {"gameState":0} polls, {"gameState":1} cancels, {} changes nothing.
        @Override
        public void onGameStateChange(ISudFSMStateHandle handle, String openId, String dataJson) {
            LogUtil.d("onGameStateChange state:" + openId + "--dataJson:" + dataJson);
            try {
                JSONObject jsonObject = new JSONObject(dataJson);
                int gameState = jsonObject.optInt("gameState");
                if (gameState == 0 && jsonObject.has("gameState")) {
                    if (!myHandler.hasMessages(0)) {
                        myHandler.sendEmptyMessage(0);
                    }
                } else if (jsonObject.has("gameState")) {
                    isCanStart = false;
                    myHandler.removeMessages(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the settle event changes state here; the other listed names and any unknown
            // name just fall through to the acknowledgement.
            switch (openId) {
                case "mg_common_public_message":
                    break;
                case "mg_common_key_word_to_hit":
                    break;
                case "mg_common_game_settle":
                    isSettling = true;
                    break;
            }
            // Every game state event is acknowledged with success, whatever the parsing above did.
            String retJson = "{\"ret_code\": 0, \"ret_msg\": \"success\"}";
            handle.success(retJson);
        }

        @Override
        public void onPlayerStateChange(ISudFSMStateHandle handle, String openId, String state, String dataJson) {
            LogUtil.d("onPlayerStateChange userId:" + openId + "--state:" + state + "--dataJson:" + dataJson);
            // State names are mapped to small codes first; an unknown state stays -1, matches no
            // case and is only acknowledged.
            int identifier = -1;
            switch (state) {
                case "mg_common_player_in":
                    identifier = 0;
                    break;
                case "mg_common_player_ready":
                    identifier = 1;
                    break;
                case "mg_common_self_click_game_settle_close_btn":
                    identifier = 2;
                    break;
                case "mg_common_self_click_game_settle_again_btn":
                    identifier = 3;
                    break;
                case "mg_common_player_captain":
                    identifier = 4;
                    break;
                case "mg_common_player_playing":
                    identifier = 5;
                    break;
            }
            switch (identifier) {
                case 0://玩家进入
                    try {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        isIn = jsonObject.optBoolean("isIn");
                        // This user's own join triggers a ready request. A report of isIn false
                        // from either player asks the SDK to put this user back in, with seatIndex
                        // -1, a random seat and team 1.
                        if (isIn) {
                            if (openId.equals(myUID)) {
                                isReady = true;
                                notifyAppCommonSelfReady(true);
                            } else {
                                if (isReady) {
                                    // This break leaves the switch, not the callback, so the
                                    // acknowledgement below is still sent.
                                    break;
                                }
                            }
                        } else {
                            notifyAppCommonSelfIn(true, -1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1://是否准备好
                    try {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        boolean isReady = jsonObject.optBoolean("isReady");
                        // This user reporting not-ready makes it ask for ready again. A peer
                        // reporting ready sets isCanStart for the start poll, and a peer reporting
                        // not-ready does not clear it here.
                        if (openId.equals(myUID)) {//	避免异常情况不显示开始按钮
                            if (!isReady) {
                                notifyAppCommonSelfReady(true);
                            }
                        } else {//另外玩家准备好情况下，可以开始游戏
                            if (isReady) {//对方准备
                                isCanStart = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                // Clearing isSettling lets the next start poll go ahead for a new round.
                case 3:
                    //重新开始和关闭结算界面，让游戏回到初始界面
                    isSettling = false;
                    break;
                // Captain state is not tracked from these events; it is read on demand through
                // getLatestMgCommonPlayerCaptainState.
                case 4://队长状态
                    break;
                case 5://游戏中
                    break;
            }
            String retJson = "{\"ret_code\": 0, \"ret_msg\": \"success\"}";
            handle.success(retJson);
        }

        @Override
        public void onGameStarted() {

        }

        @Override
        public void onGameDestroyed() {

        }
    };

    /**
     * 加载接入游戏
     * openIdSelf 开发者用来区分用户
     * roomId 房间ID
     */
    private void loadMG(Activity activity, String openIdSelf, String roomId, String authCode, long mgID, String lang) {
        // Stores the handle used by the notify helpers and lifecycle methods, then puts the game's
        // own view into game_container.
        mISudFSTAPP = LorraDor.loadMG(activity, openIdSelf, roomId, authCode, mgID, lang, mISudFSMMG);
        View view_game = mISudFSTAPP.getGameView();
        addGameView(view_game);
    }

    /**
     * 游戏view
     */
    private void addGameView(View view) {
        FrameLayout frameLayout = (FrameLayout) parentView.findViewById(R.id.game_container);
        frameLayout.addView(view);
    }

    /**
     * Team id 1 and random seating are fixed; only the join flag and seat index vary.
     */
    private void notifyAppCommonSelfIn(boolean isIn, int seatIndex) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isIn", isIn);
            jsonObject.put("seatIndex", seatIndex);
            jsonObject.put("isSeatRandom", true);
            jsonObject.put("teamId", 1);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_in", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起准备请求
     */
    private void notifyAppCommonSelfReady(boolean isReady) {
        // Sends app_common_self_ready carrying just the isReady flag.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isReady", isReady);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_ready", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知发起选举请求
     */
    private void notifyAppCommonSelfCaptain(String curCaptainUID) {
        // Sends app_common_self_captain naming curCaptainUID as the current captain.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curCaptainUID", curCaptainUID);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_captain", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 mg_common_player_captain（isCaptain）状态
     */
    private boolean getLatestMgCommonPlayerCaptainState() {
        // Any failure, such as a null handle, unparseable state or a missing isCaptain key, yields
        // false, so callers treat an unknown state as not captain.
        boolean isCaptain = false;
        try {
            String stateStr = mISudFSTAPP.getPlayerState(myUID, "mg_common_player_captain");
            JSONObject jsonObject = new JSONObject(stateStr);
            if (jsonObject.has("isCaptain")) {
                isCaptain = jsonObject.getBoolean("isCaptain");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCaptain;
    }

    /**
     * 通知开始游戏
     */
    private void notifyAppCommonSelfPlaying(boolean isPlaying) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isPlaying", isPlaying);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_playing", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知踢出某人
     */
    private void notifyAppCommonSelfKick(String kickedUID) {
        // Sends app_common_self_kick naming the uid given in kickedUID.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("kickedUID", kickedUID);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_kick", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束游戏
     */
    private void notifyAppCommonSelfEnd() {
        try {
            JSONObject jsonObject = new JSONObject();
            String data = jsonObject.toString();
            // Unlike the other helpers, this returns quietly when the SDK never loaded, so
            // quitting before init succeeds does not throw.
            if (mISudFSTAPP == null) return;
            mISudFSTAPP.notifyStateChange("app_common_self_end", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource isn't
     * found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Start, resume and stop are forwarded to the game only while a handle exists; onPause
        // forwards nothing.
        if (mISudFSTAPP != null) {
            mISudFSTAPP.startMG();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.playMG();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.stopMG();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters events and drops pending polls, so neither can reach this fragment after it
        // is gone, then destroys the game.
        EventBus.unregister(this);
        myHandler.removeCallbacksAndMessages(null);
        if (mISudFSTAPP != null) {
            mISudFSTAPP.destroyMG();
        }
    }

    @Override
    public void removeFrag() {
        //不处理
    }

    @Override
    public void showFrag() {
        //不处理
    }

    @Override
    public void hideFrag() {
        //不处理
    }

    @Override
    public void gameAnswer(GameAnswerEntity gameAnswerEntity) {
        //不处理
    }

    @Override
    public void gameInvite(GameInviteEntity gameInviteEntity) {
        //不处理
    }

    @Override
    public void videoGameFragFinish() {
        //不处理
    }

    @Override
    public void myVideoStatus(boolean isVisible) {
        // Records the state, and a texture view added while the camera was on is taken out of its
        // window. The flag then decides at the next visibility change or removal whether the
        // texture view is added or removed.
        if (isVisible) {
            isCloseMyVideo = false;
        } else {
            mfl_my.removeView(ConsOfAudio.myTextureView);
            isCloseMyVideo = true;
        }
    }


    @Override
    public void otherVideoStatus(boolean isVisible) {
        // Same rule as myVideoStatus, for the peer's window: camera on only clears the flag, and
        // camera off detaches the peer texture view and sets it.
        if (isVisible) {
            isCloseOtherVideo = false;
        } else {
            mfl_other.removeView(ConsOfAudio.otherTextureView);
            isCloseOtherVideo = true;
        }
    }

    @Override
    public void gameLogout(GameLogoutEntity gameLogoutEntity) {
        // Detaches the texture views whose camera is on and hands release of the video resources
        // to the host via videoGameFragFinish; no room logout is sent from here.
        LogUtil.d("Frag先");
        //游戏抛出的登出事件，整个视频页面也按登出处理，释放所有视频资源
        //先将小窗口remove掉
        if (!isCloseOtherVideo) {
            mfl_other.removeView(ConsOfAudio.otherTextureView);
        }
        if (!isCloseMyVideo) {
            mfl_my.removeView(ConsOfAudio.myTextureView);
        }
        //通知fragment框架处理视频释放事宜
        EventBus.postMain(GameEvent.class).videoGameFragFinish();
    }

    @Override
    public void voiceRechargeTips(String rechargeTips) {
        /*
         * 仅处理单个存在提示
         * */
        if (TextUtils.isEmpty(rechargeTips)) {
            ll_voice_recharge.setVisibility(View.GONE);
            return;
        }
        whenRechargeTips(rechargeTips);
    }

    private void whenRechargeTips(String rechargeTips) {
        // Shows the recharge banner with the given text; the network banner is left as it is.
        if (ll_voice_recharge != null) ll_voice_recharge.setVisibility(View.VISIBLE);
        if (tv_voice_recharge_tip != null) tv_voice_recharge_tip.setText(rechargeTips);
    }

    @Override
    public void voiceNetTips(String netTips) {
        /*
         * 仅处理单个存在提示
         * */
        if (TextUtils.isEmpty(netTips)) {
            ll_voice_network_bad.setVisibility(View.GONE);
            return;
        }
        whenNetworkBadTips(netTips);
    }

    private void whenNetworkBadTips(String netTips) {
        // Showing the network banner hides the recharge banner, so the network tip wins when both
        // are sent.
        if (ll_voice_recharge != null) ll_voice_recharge.setVisibility(View.GONE);
        if (ll_voice_network_bad != null) ll_voice_network_bad.setVisibility(View.VISIBLE);
        if (tv_voice_network_bad != null) tv_voice_network_bad.setText(netTips);
    }

    //获取充值币种列表
    private void getCoinList() {
        // Refills mCoinsData in place rather than replacing the field, so showRechargeDialog
        // always passes the same list object.
        rechargeRepository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
            @Override
            public void onNext(CoinListEntity coinListEntity) {
                super.onNext(coinListEntity);
                if (coinListEntity != null) {
                    mCoinsData.clear();
                    mCoinsData.addAll(coinListEntity.getList());
                }
            }
        });
    }

    /**
     * Empty until getCoinList's response arrives.
     */
    private List<CoinListEntity.ListBean> mCoinsData = new ArrayList<>();

    private void showRechargeDialog() {
        // Neither back nor an outside touch closes this popup; paySuccess dismisses it after a
        // payment.
        xPopupRecharge = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .dismissOnTouchOutside(false)
                .asCustom(new RechargeNewDialog(getActivity(), mCoinsData, new RechargeNewDialog.OnRechargeClickListener() {
                    @Override
                    public void onConfirm(boolean isOK, int coinType) {

                    }
                }))
                .show();
    }

    @Override
    public void videoRechargeTips(int canTime) {
        // Writes the remaining-minutes tip into the shared abnormal-tips view.
        showRechargeTip(canTime);
    }

    @Override
    public void videoNetTips(String netTips) {
        // Writes the network message into the same view, replacing any recharge tip.
        setAbnormalTips(netTips);
    }

    @Override
    public void payCancel() {
    }

    @Override
    public void payFail() {
    }

    /**
     * Shows the text in white; the null check covers calls made before the view exists.
     */
    private void setAbnormalTips(String message) {
        //通话异常提示
        if (tv_abnormal_tips != null) {
            if (tv_abnormal_tips.getVisibility() != View.VISIBLE) {
                tv_abnormal_tips.setVisibility(View.VISIBLE);
            }
            tv_abnormal_tips.setTextColor(getResources().getColor(R.color.white));
            tv_abnormal_tips.setText(message);
        }
    }

    /**
     * Builds the remaining-time text and makes the part from 立即 to the end clickable and blue. For
     * example, canTime 3 marks the trailing 立即充值 as a link that opens the recharge dialog. The
     * literal is always in content, so indexOf never returns -1.
     */
    private void showRechargeTip(int canTime) {
        if (tv_abnormal_tips.getVisibility() != View.VISIBLE) {
            tv_abnormal_tips.setVisibility(View.VISIBLE);
        }
        String content = "当前余额只够与对方视频" + canTime + "分钟，立即充值";

        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#007AFF"));// 设置超链接文字颜色
                textPaint.setUnderlineText(false); // 设置超链接下划线， true表示有下划线， false表示无下划线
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
        spannableString.setSpan(clickableSpan, content.indexOf("立即"), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, content.indexOf("立即"), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the tap flash, and LinkMovementMethod is needed for the
        // ClickableSpan to receive clicks at all.
        tv_abnormal_tips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_abnormal_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_abnormal_tips.setText(spannableString);
    }

    @Override
    public void paySuccess() {
        // Closes the recharge popup if it is open and hides the voice recharge banner; the video
        // tip view is left as it is.
        ToastUtils.showShort("充值成功");
        if (xPopupRecharge != null && xPopupRecharge.isShow()) {
            xPopupRecharge.dismiss();
        }
        ll_voice_recharge.setVisibility(View.GONE);
    }

    @Override
    public void onAudioVoiceIllegal(AudioVoiceIllegalEntity audioVoiceIllegalEntity) {
        //不处理
    }

    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity events) {
        // A null or empty content does nothing. Otherwise a warning dialog opens and tips_for_and
        // scrolls in the top banner at speed 1.3.
        synchronized (this) {
            //非阻塞式弹出dialog
            if (!(events.content == null || "".equals(events.content))) {
                showWarningDialog(events);
                tv_top_tips_2.setContent(events.tips_for_and); //滚动字
                tv_top_tips_2.setVisibility(View.VISIBLE);
                tv_top_tips_2.setTextSpeed(1.3f);
            }
        }
    }

    @Override
    public void videoTopYipsDismiss() {
        // Hides the scrolling banner and stops its scrolling.
        tv_top_tips_2.setVisibility(View.GONE);
        tv_top_tips_2.stopRoll();
    }

    private void showWarningDialog(AudioVoiceIllegalEntity events) {
        // Only one warning shows at a time: while one is open, later warnings are dropped here,
        // although the caller still updates the banner text.
        if (mWarningDialog != null && mWarningDialog.isShow()) {
            return;
        }
        mWarningDialog = new XPopup.Builder(getActivity())
                .asCustom(new WarningDialog(getActivity(), events, "我知道了", new WarningDialog.ClickListener() {
                    @Override
                    public void click() {
                        mWarningDialog.dismiss();
                    }
                }))
                .show();
    }
}
