/*
 * Runs the GetMGInfo stage. load posts a stage message and requests game info through an enqueued
 * GameInfoTask. If the engine type is supported, it then asks the EngineManager whether the engine
 * is installed and reports completion to the StageCallback. Nested callbacks share the gameInfo
 * field and the cancelled flag, and failures go to callback.fail with the stage and code.
 */
package app.game.loading;

import android.content.Context;
import android.os.Looper;

import app.config.SudConfig;
import app.core.GameInfoTask;
import app.debug.DebugFlags;
import app.sdk.internal.game.runtime.factory.LoaderFactory;
import app.game.engine.install.EngineManager;
import app.logging.Logger2;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudListenerGetMGInfo;

// 获取MGInfo，并检查游戏引擎是否已安装
public class MgInfoLoader implements Loader {
    public static final String TAG = "LorraDor " + MgInfoLoader.class.getSimpleName();
    public final Context context;
    public final EngineManager downloader;
    public final StageCallback callback;
    public boolean cancelled = false;
    public GameInfo gameInfo;

    @Override
    public void load(GameInfo gi) {
        // Cleared so that a loader reused after cancel reports again.
        cancelled = false;
        callback.message(context.getString(R.string.fsm_mgp_game_loading_stage_get_mginfo));
        getMgsInfo(gi.mgId, new ISudListenerGetMGInfo() {
            @Override
            public void onSuccess(GameInfo gi) {
                Logger2.info(TAG, "getMGInfo success " + gi.toString());
                // Stored before the cancel check, so gameInfo holds the latest result even for a
                // cancelled load; onInstallChecked writes into this same object.
                MgInfoLoader.this.gameInfo = gi;

                if (cancelled) {
                    return;
                }
                // Any engine value other than 1 fails the stage with -10100, which GameLoadingView
                // shows with the upgrade text instead of the generic fail tip.
                boolean requiredEngine = gi.engine == 1;
                if (!requiredEngine) {
                    // only engine type 1 is supported
                    callback.fail(LoadStage.GetMGInfo, -10100, "");
                    return;
                }

                // The install check answers asynchronously through onInstallChecked, which
                // completes the stage.
                downloader.ensureEngineInstalled(gi.engine, gi.mgId, gi.version, this::onInstallChecked);
            }

            @Override
            public void onFailure(int errCode, String errInfo) {
                Logger2.error(TAG, "getMGInfo failure retCode=" + errCode + " retMsg=" + errInfo);
                if (cancelled) {
                    return;
                }

                callback.fail(LoadStage.GetMGInfo, errCode, errInfo);
            }

            private void onInstallChecked(boolean isInstalled, String etGamePath) {
                Logger2.info(TAG, "isGameInstalled isInstalled=" + isInstalled);

                if (DebugFlags.ENABLED) {
                    // Debug builds force a not-installed result and leave etGamePath unset.
                    gameInfo.isInstalled = false;
                } else {
                    gameInfo.etGamePath = etGamePath;
                    gameInfo.isInstalled = isInstalled;
                }

                // The stage is reported only after the install check, and only if not
                // cancelled.
                if (cancelled) {
                    return;
                }
                callback.complete(LoadStage.GetMGInfo);
            }
        });
    }

    @Override
    public void cancel() {
        // Only sets the flag: pending callbacks still run but return before reaching the
        // StageCallback.
        cancelled = true;
    }

    public MgInfoLoader(Context ctx, LoaderFactory factory, StageCallback callback) {
        this.context = ctx;
        this.callback = callback;
        this.downloader = factory.createEngineManager();
    }

    /**
     * Precondition failures are reported synchronously on the listener with -1, before any request
     * is queued.
     */
    private static void getMgsInfo(long gameId, ISudListenerGetMGInfo listener) {
        long version = 0L;
        if (!SudConfig.isMainThread()) {
            listener.onFailure(-1, "请在UI线程调用");
            return;
        }

        if (!SudConfig.settings.initialized) {
            listener.onFailure(-1, "请先调用initSDK成功");
            return;
        }

        // The request carries the client version of a cached entry for this game, or 0 when none
        // exists.
        GameInfo giOld = SudConfig.settings.gameInfos.get(gameId);
        if (giOld == null) {
            version = 0;
        } else {
            version = giOld.clientVersion;
        }

        // The Looper of the calling thread, which passed the main-thread check above, goes to the
        // task along with the listener.
        final Looper ctx = Looper.myLooper();
        final String baseUrl = SudConfig.settings.baseUrl;
        SudConfig.settings.enqueue(new GameInfoTask(SudConfig.settings, baseUrl, gameId, version, ctx, listener));
    }

}
