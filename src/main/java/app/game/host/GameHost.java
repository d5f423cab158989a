/*
 * Hosts a mini-game inside an Android activity: the constructor wires the loading view, the
 * step-based GameLoader, the message bridge and the speech bridge, then starts loading at once.
 * Loader callbacks create the inner WxGameHost and later start the WXGame engine inside the shared
 * container, with the loading view kept on top. Retry from the loading view tears loading down and
 * starts it over. The public lifecycle, state and audio calls forward to the inner game only while
 * it exists and the host is not destroyed. destroyMG stops any pending work, loading, the game and
 * the speech client.
 */
package app.game.host;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.config.SudConfig;
import app.sdk.internal.game.runtime.factory.LoaderFactory;
import app.game.host.handlers.AsrHandler;
import app.game.host.handlers.BridgeBase;
import app.game.host.handlers.ExpireCodeHandler;
import app.game.host.handlers.FsmBridge;
import app.game.host.handlers.GameCfgHandler;
import app.game.host.handlers.GameStartedHandler;
import app.game.host.handlers.GameViewInfoHandler;
import app.game.host.handlers.LoadCompletedHandler;
import app.game.host.handlers.LoadStartedHandler;
import app.game.host.handlers.LoginHandler;
import app.game.host.handlers.MgLogHandler;
import app.game.host.handlers.NetStatusHandler;
import app.game.host.handlers.SdkInfoHandler;
import app.game.host.handlers.SetDebugHandler;
import app.game.host.handlers.StateHandler;
import app.game.host.handlers.VibrateHandler;
import app.game.host.listener.BridgeListener;
import app.debug.DebugFlags;
import app.game.loading.GameLoader;
import app.game.loading.GameLoadingView;
import app.game.loading.LoadingViewBase;
import app.game.wx.WxGameHost;
import app.logging.Logger2;
import app.sud.asr.bridge.AsrHook;
import app.sud.asr.bridge.SpeechHitBridge;
import app.sud.asr.recognizer.api.AsrClient;
import app.sud.asr.recognizer.SpeechRecognizer;
import app.util.FileUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.egret.wx.WXGame;
import org.egret.wx.WXLaunchOptions;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerNotifyStateChange;

public class GameHost implements ISudFSTAPP {
    public static final String TAG = "LorraDor " + GameHost.class.getSimpleName();

    public final Activity activity;
    public final String appId;
    public final String userId;
    public final String appKey;
    public final long mgId;
    public final ISudFSMMG fsmMg;
    /**
     * Always an FsmBridge once registerHandlers has run; several methods cast it back to that
     * type.
     */
    public BridgeBase messageBridge;
    public GameInfo gameInfo;
    /**
     * Null until the loader hook's run creates the WxGameHost, and nulled again by destroyMG;
     * every forwarding method returns early while it is null.
     */
    public ISudFSTAPP innerGame;
    public final Handler handler;

    /**
     * Set only by destroyMG and never cleared, so a destroyed host cannot be restarted.
     */
    public boolean destroyed = false;

    public final FrameLayout container;
    public GameLoader loader;
    public View loadingView;
    public LoadingViewBase loadingHost;

    public GameLoader.Hook loadingCallback;
    public LoadingViewBase.Callback2 stateListener;
    public AsrHook stateHolder;
    public BridgeListener mgpListener;

    /** What the loading view calls back: its retry button starts loading again. */
    public interface LoadingCallback extends LoadingViewBase.Callback2 {
        void onLoadingRetry();
    }

    /**
     * Order matters here: initCallbacks must run before loadGame, which hands loadingCallback to
     * the GameLoader and stateListener to the loading view, or both would receive null. new
     * Handler() binds to the calling thread's Looper, so this must be built on a thread that has
     * one.
     */
    public GameHost(Activity activity, final String appId, final String userId, String appKey, long mgId, ISudFSMMG fsmMg) {
        this.activity = activity;
        this.appId = appId;
        this.userId = userId;
        this.appKey = appKey;
        this.mgId = mgId;
        this.fsmMg = fsmMg;
        this.gameInfo = new GameInfo();
        this.gameInfo.mgId = mgId;
        this.handler = new Handler();
        this.container = new FrameLayout(this.getActivity());

        LoaderFactory.init(activity.getApplicationContext());
        this.stateHolder = new SpeechHitBridge(activity, this);

        this.initCallbacks();
        this.registerHandlers();

        this.loadGame(this.gameInfo);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public View getGameView() {
        return this.container;
    }

    @Override
    public void startMG() {
        // A call off the main thread is only logged as an error; execution still goes on.
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return;
        if (null == this.innerGame) return;
        this.innerGame.startMG();
    }

    @Override
    public void pauseMG() {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return;
        if (null == this.innerGame) return;
        this.innerGame.pauseMG();
    }

    @Override
    public void playMG() {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return;
        if (null == this.innerGame) return;
        this.innerGame.playMG();
    }

    @Override
    public void stopMG() {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return;
        if (null == this.innerGame) return;
        this.innerGame.stopMG();
    }

    @Override
    public boolean destroyMG() {
        if (!this.destroyed) {
            this.destroyed = true;
            // Drops the delayed stopLoading posted by startGame so it cannot run after teardown.
            this.handler.removeCallbacksAndMessages(null);
            Logger2.debug(TAG, "_destroyMGInternal");
            this.stopLoading();
            if (null != this.innerGame) {
                this.innerGame.destroyMG();
                this.innerGame = null;
            }
            // The cast assumes stateHolder is the SpeechHitBridge made in the constructor; the ASR
            // client is destroyed and detached once, so a repeat call finds it null.
            SpeechHitBridge bridge = (SpeechHitBridge) this.stateHolder;
            AsrClient asrClient = bridge.asrHandler;
            if (null != asrClient) {
                ((SpeechRecognizer) asrClient).destroyClient();
                bridge.asrHandler = null;
            }
        }
        // Returns true whether or not this call did the teardown.
        return true;
    }

    @Override
    public void updateCode(String code, ISudListenerNotifyStateChange notifyStateChange) {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return;
        if (null == this.innerGame) return;
        this.innerGame.updateCode(code, notifyStateChange);
    }

    @Override
    public String getGameState(String keys) {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        // An empty JSON object stands in for state when there is no live game.
        if (this.destroyed) return "{}";
        if (null == this.innerGame) return "{}";
        return this.innerGame.getGameState(keys);
    }

    @Override
    public void notifyStateChange(String state, String options, ISudListenerNotifyStateChange notifyStateChange) {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return;
        if (null == this.innerGame) return;
        this.innerGame.notifyStateChange(state, options, notifyStateChange);
    }

    @Override
    public String getPlayerState(String playerId, String keys) {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return "{}";
        if (null == this.innerGame) return "{}";
        return this.innerGame.getPlayerState(playerId, keys);
    }

    public final void initCallbacks() {
        // run stores the loaded info and creates the inner game; finish starts the engine from the
        // game path. Since startGame returns early while innerGame is null, finish has effect only
        // after run.
        this.loadingCallback = new GameLoader.Hook() {
            @Override
            public void finish(GameInfo info) {
                startGame(info, info.etGamePath);
            }

            @Override
            public void run(GameInfo info) {
                gameInfo = info;
                innerGame = new WxGameHost(GameHost.this);
            }
        };
        // Retry: the old loading view and loader are removed before a fresh load of the same
        // gameInfo begins.
        this.stateListener = (LoadingCallback) () -> {
            stopLoading();
            loadGame(gameInfo);
        };
    }

    public final void registerHandlers() {
        // An anonymous listener with no overrides.
        this.mgpListener = new BridgeListener() {
        };
        this.messageBridge = new FsmBridge(this.activity);
        FsmBridge bridge = (FsmBridge) this.messageBridge;
        // With no fsmMg only a warning is logged and no commands are registered, but the listener
        // below is still attached.
        if (null == this.fsmMg) {
            Logger2.logger.log(5, FsmBridge.TAG, "fsmMg2App is null");
        } else {
            // The app callback is held weakly, so the bridge does not keep it alive.
            bridge.fsmMgRef = new WeakReference<>(this.fsmMg);
            bridge.appId = this.appId;
            bridge.userId = this.userId;
            bridge.appKey = this.appKey;
            bridge.mgId = this.mgId;
            // Clearing first leaves the bridge with only the handlers registered below, even if it
            // held earlier entries.
            bridge.callbacks.clear();
            bridge.stateCache.clear();
            bridge.playerStateCache.clear();
            bridge.handlers.clear();
            // commands sent by the game, mapped to their handlers
            bridge.handlers.put("m2as-set-debug", new SetDebugHandler(bridge));
            bridge.handlers.put("m2as-mg-log", new MgLogHandler(bridge));
            bridge.handlers.put("m2as-get-net-status", new NetStatusHandler(bridge));
            bridge.handlers.put("m2as-get-game-view-info", new GameViewInfoHandler(bridge));
            bridge.handlers.put("m2as-get-game-cfg", new GameCfgHandler(bridge));
            bridge.handlers.put("m2as-login", new LoginHandler(bridge));
            bridge.handlers.put("m2as-expire-code", new ExpireCodeHandler(bridge));
            bridge.handlers.put("m2as-vibrate", new VibrateHandler(bridge));
            bridge.handlers.put("m2as-get-sdk-info", new SdkInfoHandler(bridge));
            bridge.handlers.put("m2as-get-state", new StateHandler(bridge));
            bridge.handlers.put("m2as-notify-game-load-started", new LoadStartedHandler(bridge));
            bridge.handlers.put("m2as-notify-game-load-completed", new LoadCompletedHandler(bridge));
            bridge.handlers.put("m2as-notify-game-started", new GameStartedHandler(bridge));
            bridge.handlers.put("mg_common_game_asr", new AsrHandler(bridge));
        }
        ((FsmBridge) this.messageBridge).listener = this.mgpListener;
    }

    public final void startGame(GameInfo gameInfo, String dynamicPath) {
        Logger2.debug(TAG, "_startGame");
        if (this.destroyed) return;
        if (null == this.gameInfo) return;
        // Only engine value 1 is handled; any other value leaves the loading view in place and
        // schedules nothing.
        if (null != this.innerGame && gameInfo.engine == 1) {
            WxGameHost gameHost = (WxGameHost) this.innerGame;
            String wxTag = WxGameHost.TAG;
            Logger2.debug(wxTag, "_startGame");
            if (!gameHost.destroyed) {
                gameHost.wxGame = new WXGame(gameHost.activity);
                WxGameHost.CustomCommandFactory factory = new WxGameHost.CustomCommandFactory(gameHost.commandBridge);
                gameHost.wxGame.registerCustomFactory("CustomCommand", factory);
                gameHost.wxGame.registerLifeCycleListener(gameHost.lifeCycleListener);
                // -1 is MATCH_PARENT, so the engine's root layout fills the container.
                gameHost.container.addView(gameHost.wxGame.getRootFrameLayout(), new FrameLayout.LayoutParams(-1, -1));
                // the test environment marks the game view with a logo in the bottom end corner
                if (2 == SudConfig.environment) {
                    View logo = LayoutInflater.from(gameHost.activity)
                            .inflate(R.layout.fsm_mgp_game_running_sud_test_logo, null);
                    // -2 is WRAP_CONTENT, so the logo keeps its own size.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 8388693);
                    params.setMargins(0, 0, FileUtils2.dpToPx(gameHost.activity, 10),
                            FileUtils2.dpToPx(gameHost.activity, 10));
                    logo.setLayoutParams(params);
                    gameHost.container.addView(logo);
                }
                // Without OpenGL ES 2.0 the engine is never started, yet the loading view is still
                // removed below after the delay.
                if (!gameHost.wxGame.checkGlEsVersion()) {
                    Logger2.error(wxTag, "_startGame This device does not support OpenGL ES 2.0.");
                } else {
                    // The trailing slash is added because the core path is stored without one.
                    gameHost.wxGame.runtimeLoadPath = gameInfo.etCorePath + "/";
                    WXGame wxGame = gameHost.wxGame;
                    wxGame.canSetFullScreen = false;
                    wxGame.autoLifecycle = false;
                    wxGame.jsLogcat = true;
                    if (DebugFlags.ENABLED) {
                        wxGame.showFPS = true;
                        wxGame.subpackUrl = "";
                        wxGame.jsConsole = true;
                    } else {
                        wxGame.showFPS = false;
                        wxGame.subpackUrl = "";
                        wxGame.jsConsole = false;
                    }
                    wxGame.localStorageDb = "local_storage.db";
                    wxGame.pluginPath = "plugin.zip";
                    WXLaunchOptions options = new WXLaunchOptions();
                    // Per-user, per-game data folder; for userId "u1" and mgId 42 this gives
                    // "sud/mgp/user/u1/42/data" under the app's files dir. Locale.US keeps the %d
                    // digits ASCII.
                    String dataPath = String.format(Locale.US, "sud/mgp/user/%s/%d/data", gameHost.userId,
                            Long.valueOf(gameInfo.mgId));
                    String absolutePath = new File(gameHost.activity.getFilesDir(), dataPath).getAbsolutePath();
                    if (!gameHost.wxGame.start(absolutePath, dynamicPath, gameHost.userId, String.valueOf(gameInfo.mgId), options)) {
                        Logger2.error(wxTag, "_game->start failed.");
                    }
                }
            }
            // The game view was just added on top, so the loading view is raised again to cover it
            // until stopLoading removes it 5000 ms later.
            this.loadingView.bringToFront();
            this.handler.postDelayed(this::stopLoading, 5000);
        }
    }

    @Override
    public void pushAudio(ByteBuffer buffer, int length) {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        if (this.destroyed) return;
        if (null == this.innerGame) return;
        // A null buffer or a non-positive length is dropped silently.
        if (null == buffer) return;
        if (length <= 0) return;

        SpeechHitBridge bridge = (SpeechHitBridge) this.stateHolder;
        // Audio is only buffered while the config is valid, an ASR client exists and a recognition
        // session is active.
        if (bridge.isConfigValid() && null != bridge.asrHandler) {
            SpeechRecognizer recognizer = (SpeechRecognizer) bridge.asrHandler;
            if (!FileUtils2.isMainThread()) {
                Logger2.error(SpeechRecognizer.TAG, "请在UI线程调用");
            }
            if (recognizer.sessionActive && null != recognizer.client) {
                byte[] audioBuffer = recognizer.audioBuffer;
                if (null != audioBuffer) {
                    int offset = recognizer.frameCount;
                    // Clamps the copy to the space left. With a 12800-byte buffer, frameCount
                    // 12000 and length 1600, only 800 bytes are copied and the other 800 stay
                    // unread in the ByteBuffer.
                    if (offset + length > audioBuffer.length) {
                        length = audioBuffer.length - offset;
                    }
                    // Reads from the ByteBuffer's current position and advances it by length.
                    buffer.get(audioBuffer, offset, length);
                    recognizer.frameCount += length;
                    // hand the buffered audio to the recognizer once enough has been collected
                    if (recognizer.frameCount >= 12800) {
                        Logger2.verbose(SpeechRecognizer.TAG, "push audio");
                        recognizer.client.postAudio(recognizer.audioBuffer);
                        // Starts the next batch from the start of the same array; the whole array
                        // is posted each time, not just frameCount bytes.
                        recognizer.frameCount = 0;
                    }
                }
            }
        }
    }

    public final void stopLoading() {
        // loadingHost doubles as the "loading in progress" flag; without it this is a no-op, so
        // repeated calls are harmless.
        if (null == this.loadingHost) return;
        GameLoader loader = this.loader;
        String loaderTag = GameLoader.TAG;
        Logger2.info(loaderTag, "stop loading");
        loader.gameInfo = null;
        // An index inside the list means a step is still running and is cancelled. An index past
        // the end, e.g. 3 of 3 steps, means all steps finished, so the listener gets onFinish
        // instead.
        if (loader.currentIndex < loader.loaders.size()) {
            loader.loaders.get(loader.currentIndex).cancel();
            loader.currentIndex = 0;
            Logger2.debug(loaderTag, "loading canceled");
        } else if (null != loader.listener) {
            Logger2.debug(loaderTag, "loading done");
            loader.listener.onFinish();
        }
        this.container.removeView(this.loadingView);
        // Nulling all three makes a later call return at the first check and lets loadGame build
        // fresh ones.
        this.loadingHost = null;
        this.loader = null;
        this.loadingView = null;
    }

    public final void loadGame(GameInfo gameInfo) {
        Logger2.debug(TAG, "_loadGame");
        // Each load gets a new view and loader: the loader reports progress to the view, and the
        // view reports retry to stateListener.
        this.loadingHost = new GameLoadingView(this.activity);
        this.loader = new GameLoader(this.activity, this.loadingCallback);
        this.loadingView = this.loadingHost.getView();
        this.loadingHost.listener = this.stateListener;
        this.loader.listener = this.loadingHost;
        this.container.addView(this.loadingView);

        // loading starts: the loader restarts from its first step
        Logger2.debug(TAG, "onLoadingStart");
        GameLoader loader = this.loader;
        Logger2.info(GameLoader.TAG, "start loading");
        loader.gameInfo = gameInfo;
        GameLoader.LoadListener progressListener = loader.listener;
        if (null != progressListener) {
            progressListener.onStart();
        }
        int stepIndex = loader.currentIndex;
        // Cancels a step still running from a previous run; index 0 is not cancelled here, even if
        // it was running.
        if (stepIndex != 0 && stepIndex < loader.loaders.size()) {
            loader.loaders.get(loader.currentIndex).cancel();
        }
        loader.currentIndex = 0;
        // Loading always begins at the first step, which needs a non-empty loaders list; later
        // steps and the hook's run and finish are then driven by the loader itself.
        loader.loaders.get(0).load(loader.gameInfo);
    }
}
