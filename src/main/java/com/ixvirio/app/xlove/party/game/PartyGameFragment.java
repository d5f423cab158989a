/*
 * Embeds a mini-game in a voice party room and links the room to the game SDK. When the view is
 * created, the fragment gets an auth code and starts the SDK. The code comes from SPUtils if its
 * stored expire time has not passed; otherwise it is fetched from the repository. The fragment
 * then loads the game and adds the game view to game_container. The mISudFSMMG listener answers
 * the game's view-size and config requests, turns game and player state reports into
 * PartyRoomEvent posts, and tracks the user ids in the game in gameOnlineList. Room-side calls
 * such as leaveGame, captainStopGame and changeGame send messages back through the
 * notifyAppCommon* helpers, which act through the loaded game handle; the lifecycle hooks start,
 * play, stop and destroy that game.
 */
package com.ixvirio.app.xlove.party.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyAudioDataHandler;
import com.ixvirio.app.xlove.party.PartyGameConstant;
import com.ixvirio.app.xlove.party.entity.GamePublicMessageEntity;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PublicScreenMsgEntity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.PartyGameEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.fragment.BaseGameFragment;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.supei.entity.AuthCodeEntity;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerInitSDK;
import tech.sud.mgp.core.LorraDor;

/**
 * Receives PartyGameEvent callbacks once it registers with EventBus in onViewCreated. setSeatList
 * must have been called before the game's join button is handled, because isOnMicro reads both
 * seat lists.
 */
public class PartyGameFragment extends BaseGameFragment implements PartyGameEvent {
    private WCQuickMatchRepository repository;
    private PartyMixerRepository roomRepository;
    private View parentView;

    /**
     * Handle to the loaded game returned by LorraDor.loadMG. It stays null until a load returns
     * one; the notify helpers and lifecycle hooks all act through it.
     */
    private ISudFSTAPP mISudFSTAPP;
    /**
     * GetAuthCode 获取到的
     */

    private String authCode;
    /**
     * The current account uid as a string, read once when the fragment is constructed. It is
     * compared with game user ids and parsed back to int in onPlayerStateChange.
     */
    private String myUID = String.valueOf(AccountManager.getAccount().getUid());
    /**
     * 语音房房间id
     */
    private String roomId;
    /**
     * 要打开的游戏id
     */
    private long mgId;
    /**
     * User ids the game reported as in the game through mg_common_player_in, kept without
     * duplicates. It is cleared on settlement and on changeGame, and its size is posted as the
     * room's online count.
     */
    private List<String> gameOnlineList = new ArrayList<>();
    private String mKeyWord;
    /**
     * Set true when the game reports settlement. Set false when a settle close or settle again
     * click arrives as either a game state or a player state.
     */
    private boolean isSettling = false;
    private boolean isCaptain;
    private boolean isIn;// 是不是在游戏中
    private boolean isCanStart = false;
    /**
     * While true, the next mg_common_player_in report with isIn false sends one join for the
     * current user and then clears the flag. changeGame can set it again.
     */
    private boolean isAuto;//是否自动加入游戏
    private int gameType;
    /**
     * Sent to the game as the top and bottom of view_game_rect in notifyGameViewInfo.
     */
    private int marginTop, marginBottom;
    /**
     * Serialized to JSON whenever the game asks for its config in onGetGameCfg, so it must exist
     * before a game loads.
     */
    private SudMGCfg kSudMGCfg;


    /**
     * Scans the main seats, then the normal seats, for a seat whose user uid matches the current
     * account. Seats with a null user are skipped. Both lists come from setSeatList.
     */
    private boolean isOnMicro() {
        int uid = AccountManager.getAccount().getUid();
        for (int i = 0; i < mainList.size(); i++) {
            if (mainList.get(i).getUserInfo() != null
                    && mainList.get(i).getUserInfo().getUid() == uid) {
                return true;
            }
        }
        for (int i = 0; i < normalList.size(); i++) {
            if (normalList.get(i).getUserInfo() != null
                    && normalList.get(i).getUserInfo().getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    private List<GetSeatsEntity.MainList> mainList;
    private List<GetSeatsEntity.NormalList> normalList;

    /**
     * Keeps the caller's list references, so later changes the caller makes to those lists are
     * seen by isOnMicro.
     */
    public void setSeatList(List<GetSeatsEntity.MainList> mainList, List<GetSeatsEntity.NormalList> normalList) {
        this.mainList = mainList;
        this.normalList = normalList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the keys written by newInstance. The arguments bundle must be present, so the
        // fragment has to be built through newInstance.
        Bundle bundle = getArguments();
        roomId = bundle.getString("roomId");
        mgId = bundle.getLong("mgId");
        gameType = bundle.getInt("gameType");
        marginTop = bundle.getInt("marginTop");
        marginBottom = bundle.getInt("marginBottom");
        isAuto = bundle.getBoolean("isAuto");
        LogUtil.d("isAuto get:{}", bundle.getBoolean("isAuto"));
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in parentView because addGameView, the view-size callback and changeGame all look
        // up game_container from it.
        parentView = inflater.inflate(R.layout.party_fragment_game, null);
        return parentView;
    }

    @Override
    public void joinGame() {

    }

    /**
     * Order matters. The repositories and kSudMGCfg must exist before GetAuthCode, because the
     * fetch path uses repository and the later load reads the config. gameType 1 routes captured
     * audio through PartyAudioDataHandler.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.register(this);
        repository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
        LogUtil.d("gameType:" + gameType);
        if (gameType == 1) {
            AudioManagerUtil.getInstance(true).setAudioDataHandler(new PartyAudioDataHandler());
        }
        kSudMGCfg = new SudMGCfg();
        GetAuthCode();
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
    }

    public static PartyGameFragment newInstance(String roomId, long mgId, int gameType, int marginTop, int marginBottom, boolean isAuto) {
        PartyGameFragment fragment = new PartyGameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putLong("mgId", mgId);
        bundle.putInt("gameType", gameType);
        bundle.putInt("marginTop", marginTop);
        bundle.putInt("marginBottom", marginBottom);
        bundle.putBoolean("isAuto", isAuto);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the cached code while the current Unix time in seconds is below the stored expire
     * timestamp. For example, with AuthCodeTime 1000, a call at 999 uses the cache and a call at
     * 1000 fetches a new code. A fetched code is saved together with its expire_ts before it is
     * used.
     */
    private void GetAuthCode() {
        long timeUnix = System.currentTimeMillis() / 1000;
        if (timeUnix < SPUtils.getInstance().getLong("AuthCodeTime")) {
            authCode = SPUtils.getInstance().getString("AuthCode");
            initGameSDK();
        } else {
            repository.getAuthCode(new DefaultSubscriber<AuthCodeEntity>() {
                @Override
                public void onNext(AuthCodeEntity authCodeEntity) {
                    super.onNext(authCodeEntity);
                    LogUtil.d("AuthCodeEntity expire_ts:" + authCodeEntity.getCode().getExpire_ts());
                    authCode = authCodeEntity.getCode().getCode();
                    SPUtils.getInstance().put("AuthCode", authCode);
                    SPUtils.getInstance().put("AuthCodeTime", authCodeEntity.getCode().getExpire_ts());
                    // When this runs from onExpireCode, a game is already loaded, so the new code
                    // is handed to it rather than starting the SDK again.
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
     * Initialization is asynchronous. loadMG runs only in onSuccess and uses the authCode field as
     * it stands at that moment. On failure there is only a log line and a toast, so no game view
     * appears.
     */
    private void initGameSDK() {
        LogUtil.d("retCode AppConfig.APP_ID:" + AppConfig.APP_ID);
        LogUtil.d("myUID:{} roomId:{} mgId:{}", myUID, roomId, mgId);
        LorraDor.initSDK(getActivity(), AppConfig.APP_ID, AppConfig.APP_KEY, AppConfig.kIsTestEnv, new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                LogUtil.d("初始化游戏SDK成功");

                loadMG(getActivity(), myUID, roomId, authCode, mgId, AppConfig.kLanguage);

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.d("retCode:" + code + " --- retMsg:" + msg);
                ToastUtils.showShort("初始化游戏SDK失败");
            }
        });
    }

    private void loadMG(Activity activity, String myUID, String roomId, String authCode, long mgId, String language) {
        // The returned handle is stored so lifecycle and notify calls can reach the game, and
        // mISudFSMMG receives its callbacks. If the handle is null, no view is added.
        this.mISudFSTAPP = LorraDor.loadMG(activity, myUID, roomId, authCode, mgId, language, mISudFSMMG);
        if (mISudFSTAPP != null) {
            addGameView(mISudFSTAPP.getGameView());
        }
    }

    /**
     * Receives the game's requests and state reports. The callbacks that get a pHandler send their
     * reply through it.
     */
    private final ISudFSMMG mISudFSMMG = new ISudFSMMG() {
        private boolean isReady = false;

        @Override
        public void onGameLog(String log) {
            LogUtil.w("onGameLog:" + log);
        }

        @Override
        public void onGameStarted() {
        }

        @Override
        public void onGameDestroyed() {
        }

        // Lets the first gameState 0 report pass without posting a game-ended event; later 0
        // reports do post one. It belongs to the single listener instance, so changeGame does not
        // reset it.
        private boolean isFirstStart = true;

        @Override
        public void onExpireCode(ISudFSMStateHandle pHandler, String data) {
            // 授权码过期，重新获取
            GetAuthCode();
            pHandler.success("{}");
        }

        @Override
        public void onGetGameViewInfo(ISudFSMStateHandle pHandler, String data) {
            // If the container is not measured yet (width or height is 0), the reply waits for the
            // next global layout. The listener removes itself so the game gets only one reply.
            View rootView = parentView.findViewById(R.id.game_container);
            int width = rootView.getMeasuredWidth();
            int height = rootView.getMeasuredHeight();
            if (width > 0 && height > 0) {
                notifyGameViewInfo(pHandler, width, height);
            } else {
                //尺寸还未测量好，等布局完成后再回传
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = rootView.getMeasuredWidth();
                        int height = rootView.getMeasuredHeight();
                        notifyGameViewInfo(pHandler, width, height);
                    }
                });
            }
        }

        @Override
        public void onGetGameCfg(ISudFSMStateHandle pHandler, String data) {
            String jsonStr = kSudMGCfg.getJsonString();
            LogUtil.d("onGetGameCfg:" + jsonStr);
            pHandler.success(jsonStr);
        }

        // view_size is the whole container, and view_game_rect gives insets from each edge. For a
        // 1080x1920 container with marginTop 200 and marginBottom 300, the game receives view_size
        // 1080x1920 and a rect of left 0, top 200, right 0, bottom 300. If building the JSON
        // throws, no reply is sent.
        private void notifyGameViewInfo(ISudFSMStateHandle pHandler, int width, int height) {
            try {
                JSONObject result = new JSONObject();
                result.put("ret_code", 0);
                result.put("ret_msg", "success");

                JSONObject view_size = new JSONObject();
                view_size.put("width", width);
                view_size.put("height", height);
                result.put("view_size", view_size);
                LogUtil.d("empty_game marginTop:{} marginBottom:{}", marginTop, marginBottom);
                JSONObject view_game_rect = new JSONObject();
                view_game_rect.put("left", 0);
                view_game_rect.put("top", marginTop);
                view_game_rect.put("right", 0);
                view_game_rect.put("bottom", marginBottom);
                result.put("view_game_rect", view_game_rect);
                String jsonStr = result.toString();
                LogUtil.d("notifyGameViewInfo:" + jsonStr);
                pHandler.success(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Maps game-wide states to room events and flags, then acknowledges success after the
        // switch whatever the state was.
        @Override
        public void onGameStateChange(ISudFSMStateHandle pHandler, String state, String data) {
            LogUtil.d("onGameStateChange state:" + state + "--dataJson:" + data);
            switch (state) {
                case "mg_common_game_state":
                    //gameState: 0-未开始, 2-进行中
                    int gameState = getJson(data).optInt("gameState");
                    // Any gameState other than 2 sets the global flag to false, but only 0 and 2
                    // post a room event.
                    PartyGameConstant.isGameStart = (gameState == 2);
                    if (gameState == 0) {
                        if (!isFirstStart) {
                            EventBus.postMain(PartyRoomEvent.class).updateGameState(Integer.parseInt(roomId), false);
                        } else {
                            isFirstStart = false;
                        }
                    } else if (gameState == 2) {//游戏开始
                        EventBus.postMain(PartyRoomEvent.class).updateGameState(Integer.parseInt(roomId), true);
                    }
                    break;

                case "mg_common_game_settle"://结算信息透传
                    // Settlement ends the round, so the online list is emptied. isSettling stays
                    // true until a settle close or settle again click.
                    gameOnlineList.clear();
                    isSettling = true;
                    break;
                case "mg_common_public_message"://游戏公屏消息
                    // Each message part adds its zhCN text and then its user name. For parts with
                    // text "Winner is " and then user "Bob", the content becomes "Winner is Bob".
                    // The content has one fixed label removed and is wrapped in two styled HTML
                    // spans before it is posted to the room's public screen.
                    GamePublicMessageEntity gamePublicMessageEntity = AppTools.getGson().fromJson(data, GamePublicMessageEntity.class);
                    List<GamePublicMessageEntity.Msg> msgList = gamePublicMessageEntity.getMsg();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < msgList.size(); i++) {
                        GamePublicMessageEntity.Msg.Text text = msgList.get(i).getText();
                        if (text != null) {
                            sb.append(text.getZhCN());
                        }
                        GamePublicMessageEntity.Msg.User user = msgList.get(i).getUser();
                        if (user != null) {
                            sb.append(user.getName());
                        }
                    }
                    String content = sb.toString();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("<span style=\"font-size:14px;line-height:20px;color:#FFD241;\">")
                            .append("游戏管家：")
                            .append("</span>")
                            .append("<span style=\"font-size:14px;line-height:20px;color:#FFFFFF;\">")
                            .append(content.replace("小管家：", ""))
                            .append("</span>");
                    PublicScreenMsgEntity publicScreenMsgEntity = new PublicScreenMsgEntity();
                    publicScreenMsgEntity.setContent(stringBuilder.toString());
                    EventBus.postMain(PartyRoomEvent.class).receivePublicScreenMsg(Integer.parseInt(roomId), publicScreenMsgEntity);
                    break;
                case "mg_common_key_word_to_hit"://接到关键字透传消息
                    handleMgCommonKeyWordToHit(data);
                    break;
                case "mg_common_self_click_join_btn"://点击加入游戏
                    // The join goes to the game only when the current user holds a seat in either
                    // seat list; otherwise an error tip is shown. Passing seatIndex -1 together
                    // with isSeatRandom lets the game pick the seat.
                    if (isOnMicro()) {
                        notifyAppCommonSelfIn(true, -1);
                    } else {
                        TipDialogTools.showError(getActivity(), "不在座位上不能游戏哦");
                    }
                    break;

                case "mg_common_self_click_game_settle_again_btn":
                case "mg_common_self_click_game_settle_close_btn"://退出结算页面
                    isSettling = false;
                    break;
                default:
                    break;
            }
            pHandler.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
        }

        // Empty data or a null word clears the keyword. A parse failure is printed and leaves the
        // previous keyword as it was.
        void handleMgCommonKeyWordToHit(String data) {
            if (TextUtils.isEmpty(data)) {
                setKeyWord(null);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.isNull("word")) {
                        setKeyWord(null);
                    } else {
                        setKeyWord(jsonObject.getString("word"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void setKeyWord(String keyWord) {
            mKeyWord = keyWord;
            if (TextUtils.isEmpty(keyWord)) {

            } else {

            }
        }

        // First maps the state name to a small code: 0 in, 1 ready, 2 and 3 the settle clicks, 4
        // captain, 5 playing, -1 anything else. It then acts on that code and ends with a success
        // reply. userId must parse as an int.
        @Override
        public void onPlayerStateChange(ISudFSMStateHandle pHandler, String userId, String state, String data) {
            LogUtil.d("onPlayerStateChange userId:" + userId + "--state:" + state + "--dataJson:" + data);
            int stateCode;

            int uid = Integer.parseInt(userId);
            JSONObject json = getJson(data);

            switch (state) {
                case "mg_common_player_in":
                    stateCode = 0;
                    break;

                case "mg_common_player_ready":
                    stateCode = 1;
                    break;

                case "mg_common_self_click_game_settle_close_btn":
                    stateCode = 2;
                    break;

                case "mg_common_self_click_game_settle_again_btn":
                    stateCode = 3;
                    break;

                case "mg_common_player_captain":
                    stateCode = 4;
                    break;

                case "mg_common_player_playing":
                    stateCode = 5;
                    break;

                default:
                    stateCode = -1;
                    break;
            }

            switch (stateCode) {
                case 0:
                    // This local isIn hides the field of the same name, which is not changed here.
                    boolean isIn = json.optBoolean("isIn");
                    if (isIn) {
                        boolean isInGameList = false;
                        for (int i = 0; i < gameOnlineList.size(); i++) {
                            if (userId.equals(gameOnlineList.get(i))) {
                                isInGameList = true;
                                break;
                            }

                        }
                        // Adds the id only if it is not already listed, which keeps the online
                        // count from counting a repeated in-report twice.
                        if (!isInGameList) {
                            gameOnlineList.add(userId);
                        }
                    } else {
                        LogUtil.d("onPlayerStateChange isAuto:{}", isAuto);
                        // Checked on a not-in report for any user id. The first such report after
                        // the flag is set sends one join for the current user and clears the flag.
                        if (isAuto) {
                            isAuto = false;
                            notifyAppCommonSelfIn(true, -1);
                        }
                        // Removes only the first matching entry; the add path never stores
                        // duplicates.
                        for (int i = 0; i < gameOnlineList.size(); i++) {
                            if (userId.equals(gameOnlineList.get(i))) {
                                gameOnlineList.remove(i);
                                break;
                            }

                        }
                    }
                    // The count is posted after the list changes, so it already reflects this
                    // report.
                    EventBus.postMain(PartyRoomEvent.class).updateGameOnLineNum(Integer.parseInt(roomId), gameOnlineList.size());
                    EventBus.postMain(PartyRoomEvent.class).UpdatePlayerInStatus(Integer.parseInt(roomId), uid, isIn);
                    break;
                case 1:
                    boolean isReady = json.optBoolean("isReady");
                    // A ready report is posted with playing set to false.
                    EventBus.postMain(PartyRoomEvent.class).UpdatePlayerReadyStatus(Integer.parseInt(roomId), uid, isReady, false);
                    break;
                case 2:
                case 3:
                    isSettling = false;
                    break;
                case 4:
                    // The field takes the value from whichever player's captain report came last.
                    isCaptain = json.optBoolean("isCaptain");
                    LogUtil.d("isCaptain:{}", isCaptain);
                    EventBus.postMain(PartyRoomEvent.class).updatePlayerCaptain(Integer.parseInt(roomId), uid, isCaptain);
                    break;
                case 5:
                    boolean isPlaying = json.optBoolean("isPlaying");
                    // A playing report is posted with ready set to false. When the playing user is
                    // the current account, task 101 is reported through uploadTaskDo.
                    EventBus.postMain(PartyRoomEvent.class).UpdatePlayerReadyStatus(Integer.parseInt(roomId), uid, false, isPlaying);
                    if (isPlaying && uid == Integer.parseInt(myUID)) {
                        roomRepository.uploadTaskDo(101, 0, new DefaultSubscriber<>());
                    }
                    break;

                default:
                    break;
            }
            pHandler.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
        }

    };
    /**
     * Its pending callbacks and messages are cleared in onDestroy.
     */
    private Handler mHandler = new Handler();

    private void addGameView(View gameView) {
        FrameLayout gameContainer = parentView.findViewById(R.id.game_container);
        gameContainer.addView(gameView);//添加游戏View
    }

    /**
     * Returns null after printing the error if data is not valid JSON.
     */
    private JSONObject getJson(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the current uid is in gameOnlineList. That means the last in-report for it said
     * isIn true and no settlement or changeGame has cleared the list since.
     */
    public boolean getOwnerInGameState() {//返回我是不是在游戏中
        for (int i = 0; i < gameOnlineList.size(); i++) {
            if (myUID.equals(gameOnlineList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求进入当前游戏 玩家状态列表集合中
     *
     * @param isIn true - 加入游戏，false - 退出游戏
     */
    public void notifyAppCommonSelfIn(boolean isIn, int seatIndex) {
        // Always asks for a random seat in team 1, whatever seatIndex is passed. If no game is
        // loaded, the exception thrown inside the try is only printed.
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
     * 自己是不是队长
     */
    public boolean getLatestMgCommonPlayerCaptainState() {
        // Asks the game for its current captain state for myUID instead of reading the isCaptain
        // field. A missing key, a parse error or an unloaded game returns false.
        try {
            String data = mISudFSTAPP.getPlayerState(myUID, "mg_common_player_captain");
            JSONObject json = new JSONObject(data);
            if (json.has("isCaptain")) {
                LogUtil.d("isCaptain:{}", json.getBoolean("isCaptain"));
                return json.getBoolean("isCaptain");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通知游戏 自己是否准备
     */
    private void notifyAppCommonSelfReady(boolean isReady) {
        // Sends app_common_self_ready with the given flag. leaveGame uses it with false to take
        // back a ready state.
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
     * 设置队长
     */
    private void notifyAppCommonSelfCaptain(String userId) {
        // Names the new captain by the user id passed in, as curCaptainUID.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curCaptainUID", userId);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_captain", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current user's playing flag to the game as app_common_self_playing.
     */
    public void notifyAppCommonSelfPlaying(boolean isPlaying) {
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
     * Sends the id of the player to remove as kickedUID.
     */
    private void notifyAppCommonSelfKick(String uid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("kickedUID", uid);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_kick", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知游戏结束
     */
    public void notifyAppCommonSelfEnd() {
        // Sends an empty JSON object, and only when a game is loaded; otherwise nothing is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            String data = jsonObject.toString();
            if (mISudFSTAPP == null) {
            } else {
                mISudFSTAPP.notifyStateChange("app_common_self_end", data, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a hit for the keyword, with a chat-style text made of a fixed prefix followed by the
     * keyword.
     */
    private void notifyAppCommonSelfTextHit(String keyWord) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isHit", true);
            jsonObject.put("keyWord", keyWord);
            jsonObject.put("text", "我猜这是：" + keyWord);
            String data = jsonObject.toString();
            mISudFSTAPP.notifyStateChange("app_common_self_text_hit", data, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // Looks up the system status_bar_height dimension by name and returns 0 when the lookup
        // finds no resource.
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
        // Does nothing while no game is loaded yet, as during asynchronous SDK initialization.
        if (mISudFSTAPP != null) {
            mISudFSTAPP.startMG(); //开始游戏
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume:{}", mISudFSTAPP != null);
        if (mISudFSTAPP != null) {
            mISudFSTAPP.playMG();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mISudFSTAPP != null) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mISudFSTAPP != null) {
            mISudFSTAPP.stopMG();//停止游戏 Fragment 不可见
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus, destroys the game, resets the global game-started flag,
        // removes the audio handler and clears pending handler messages.
        super.onDestroy();
        EventBus.unregister(this);
        if (mISudFSTAPP != null) {
            mISudFSTAPP.destroyMG();//销毁游戏 Fragment 不再使用
        }
        // Reset so other room code does not keep seeing a game as running after this fragment is
        // gone.
        PartyGameConstant.isGameStart = false;
        AudioManagerUtil.getInstance(true).setAudioDataHandlerNull();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Removes and destroys the current game, clears the online list and posts a count of 0, then
     * loads the new game with the stored authCode without starting the SDK again. The roomId, mgId
     * and gameType arguments are used only inside this call; the fields keep their earlier values
     * for later callbacks.
     */
    public void changeGame(String roomId, long mgId, boolean isAuto, int gameType, int marginTop, int marginBottom) {
        if (mISudFSTAPP != null) {
            FrameLayout gameContainer = parentView.findViewById(R.id.game_container);
            gameContainer.removeView(mISudFSTAPP.getGameView());
            mISudFSTAPP.destroyMG();
            gameOnlineList.clear();//切换游戏时清空在线游戏列表
            // Posts with the roomId argument, not the field.
            EventBus.postMain(PartyRoomEvent.class).updateGameOnLineNum(Integer.parseInt(roomId), gameOnlineList.size());
        }
        this.isAuto = isAuto;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        loadMG(getActivity(), myUID, roomId, authCode, mgId, AppConfig.kLanguage);

        // gameType 1 installs the audio handler and any other type removes it, so only those games
        // receive captured voice.
        if (gameType == 1) {
            LogUtil.d("pushAudio setAudioDataHandler");
            AudioManagerUtil.getInstance(true).setAudioDataHandler(new PartyAudioDataHandler());
        } else {
            LogUtil.d("pushAudio setAudioDataHandlerNull");
            AudioManagerUtil.getInstance(true).setAudioDataHandlerNull();
        }

    }

    //region 游戏事件回调
    @Override
    public void pushAudio(ByteBuffer byteBuffer, int audioLength) {//语音回调自己的语音数据
        LogUtil.d("onCapturedAudioData pushAudio dataLength:{}", audioLength);
        if (mISudFSTAPP != null) {
            mISudFSTAPP.pushAudio(byteBuffer, audioLength);
        }
    }

    @Override
    public void captainStopGame() {// 队长停止游戏
        LogUtil.d("messageInfo CaptainState:{}", getLatestMgCommonPlayerCaptainState());
        if (getLatestMgCommonPlayerCaptainState()) {
            notifyAppCommonSelfEnd();
        }
    }

    /**
     * A player who is ready is only un-readied and stays in the game. A player who is not ready,
     * or whose ready state is empty, is taken out of the game. Any exception also falls back to
     * taking the player out.
     */
    public void leaveGame() {//离开游戏
        try {
            if (mISudFSTAPP == null) {
            } else {
                String userState = mISudFSTAPP.getPlayerState(myUID, "mg_common_player_ready");
                if (userState == null || userState.length() <= 0) {
                    notifyAppCommonSelfIn(false, -1);
                } else {
                    JSONObject userJson = new JSONObject(userState);
                    boolean isReady = userJson.optBoolean("isReady");
                    if (isReady) {
                        notifyAppCommonSelfReady(false);
                    } else {
                        notifyAppCommonSelfIn(false, -1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyAppCommonSelfIn(false, -1);
        }
    }
    //endregion
}
