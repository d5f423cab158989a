/*
 * Runs the engine-core stage of game loading. It checks whether a core of the configured version
 * is already installed for the game's engine and, if not, downloads one for the ABI that the query
 * reports. load reads the download settings from SdkConfig.settingsHolder and fails the LoadCore
 * stage through the StageCallback when they are incomplete; otherwise it asks the CoreInstaller to
 * query the installed core. An installed core completes the stage at once, while a download
 * reports through downloadListener, whose success path stores the core path and hands off to
 * installCore. The cancelled flag is set by cancel and cleared at the start of each load, and it
 * keeps later callbacks from reporting.
 */
package app.game.loading;

import android.content.Context;

import app.sdk.internal.config.SettingsHolder;
import app.sdk.internal.config.SettingsHolder.EtCfg;
import app.sdk.internal.config.SettingsHolder.Settings;
import app.sdk.internal.game.runtime.factory.LoaderFactory;
import lorrador.core.install.CoreInstaller;
import app.sdk.internal.global.SdkConfig;
import app.logging.Logger2;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;

/**
 * Core 加载模块
 */
public class CoreLoader implements Loader {

    public static final String TAG = "LorraDor " + CoreLoader.class.getSimpleName();

    public final Context context;
    public final StageCallback callback;
    public final CoreInstaller coreDownloader;
    public GameInfo gameInfo;
    /**
     * Handle returned by downloadCore and passed to cancel; it stays 0 until a download starts, so
     * a cancel before then passes 0.
     */
    public long downloadId;
    /**
     * Read by the query callback and the download listener; once true, results that arrive late
     * are dropped instead of reported.
     */
    public boolean cancelled = false;

    public CoreLoader(Context context, LoaderFactory factory, StageCallback callback) {
        this.context = context;
        this.callback = callback;
        this.coreDownloader = factory.coreInstaller();
    }

    @Override
    public void load(GameInfo gameInfo) {
        // Cleared first so that a loader reused after cancel reports again.
        cancelled = false;
        this.gameInfo = gameInfo;
        if (null == gameInfo) {
            callback.fail(LoadStage.LoadCore, -1, "gameInfo params cannot be null");
            return;
        }
        SettingsHolder settingsHolder = SdkConfig.settingsHolder;
        Settings settings;
        EtCfg etCfg;
        if (settingsHolder != null && (settings = settingsHolder.settings) != null) {
            etCfg = settings.etCfg;
        } else {
            etCfg = null;
        }

        // Only version, the arm64-v8a URL and key are required here; the other ABI URLs may be
        // missing and are handled when the URL is chosen.
        if (etCfg == null ||
                etCfg.version == null ||
                etCfg.version.isEmpty() ||
                etCfg.urlArm64V8a == null ||
                etCfg.urlArm64V8a.isEmpty() ||
                etCfg.key == null ||
                etCfg.key.isEmpty()) {

            callback.fail(LoadStage.LoadCore, -1, "sdkEtCfg url_arm64_v8a version key cannot be empty");
            return;
        }

        // The result arrives through the listener, so it rechecks cancelled before acting on it.
        coreDownloader.queryInstalledCore(this.gameInfo.engine, etCfg.version, new InstalledCheckListener() {
            @Override
            public void onResult(boolean isInstalled, String abi, String localCorePath) {
                Logger2.debug(TAG, "isCoreInstalled isInstalled=" + isInstalled);
                if (cancelled) {
                    return;
                }
                // An installed core skips the download and completes the stage at once, with its
                // local path stored on the shared GameInfo.
                if (isInstalled) {
                    CoreLoader.this.gameInfo.etCorePath = localCorePath;
                    callback.complete(LoadStage.LoadCore);
                } else {
                    String url;
                    // Maps the ABI to its URL; an unrecognised ABI such as "mips" falls back to
                    // the arm64-v8a URL, which the earlier check guarantees is non-empty.
                    switch (abi) {
                        case "arm64-v8a":
                            url = etCfg.urlArm64V8a;
                            break;
                        case "armeabi-v7a":
                            url = etCfg.urlArmeabiV7a;
                            break;
                        case "x86":
                            url = etCfg.urlX86;
                            break;
                        case "x86_64":
                            url = etCfg.urlX8664;
                            break;
                        default:
                            url = etCfg.urlArm64V8a;
                            break;
                    }
                    // A missing URL for a known ABI, for example x86 with urlX86 null, becomes an
                    // empty string rather than null.
                    url = null == url ? "" : url;
                    downloadId = coreDownloader.downloadCore(CoreLoader.this.gameInfo.engine, abi, url, etCfg.version, etCfg.key, downloadListener);
                }
            }
        });

    }

    @Override
    public void cancel() {
        // Set before the installer cancel so that callbacks fired during or after that call are
        // already suppressed.
        cancelled = true;
        // gameInfo is null only before any load or after load(null); nothing is cancelled then.
        if (gameInfo != null) {
            coreDownloader.cancel(gameInfo.engine, downloadId);
        }
    }

    /**
     * Carries this loader to installCore, which completes the LoadCore stage through it.
     */
    public final CoreInstaller.CoreInstallListener noopListener = new CoreInstallAdapter(this);

    public interface InstalledCheckListener extends CoreInstaller.CoreInstalledCallback {
        void onResult(boolean isInstalled, String abi, String localCorePath);
    }

    public static class CoreInstallAdapter implements CoreInstaller.CoreInstallListener {
        public final CoreLoader loader;

        public CoreInstallAdapter(CoreLoader loader) {
            this.loader = loader;
        }
    }

    public CoreInstaller.DownloadListener2 downloadListener = new CoreInstaller.DownloadListener2() {

        @Override
        public void onError(Throwable throwable) {
            Logger2.errorWithThrowable(TAG, "CoreDownloadListener.onFailure:", throwable);
            if (!cancelled) {
                callback.message(context.getString(R.string.fsm_mgp_game_loading_stage_load_core_download_fail));
                callback.fail(LoadStage.LoadCore, -1, throwable.toString());
            }
        }

        @Override
        public void onTotalSize(long totalSize) {
            Logger2.debug(TAG, "CoreDownloadListener.onDownloadInfo");
        }

        @Override
        public void onProgress(long alreadyWrittenBytes, long totalBytes) {
            Logger2.verbose(TAG, "CoreDownloadListener.onDownloadProgress " + alreadyWrittenBytes + "/" + totalBytes);
            if (!cancelled) {
                callback.progress(LoadStage.LoadCore, alreadyWrittenBytes, totalBytes);
            }
        }

        @Override
        public void onStart() {
            Logger2.debug(TAG, "CoreDownloadListener.onDownloadStart");
            if (!cancelled) {
                callback.message(context.getString(R.string.fsm_mgp_game_loading_stage_load_core_download_start));
            }
        }

        @Override
        public void onSuccess(String corePath, long alreadyWrittenBytes, long totalBytes) {
            Logger2.verbose(TAG, "CoreDownloadListener.onSuccess");
            if (!cancelled) {
                callback.message(context.getString(R.string.fsm_mgp_game_loading_stage_load_core_download_finish));
                // The core path is recorded before installCore; unlike the already-installed
                // branch, this method does not call complete itself.
                gameInfo.etCorePath = corePath;
                coreDownloader.installCore(gameInfo.engine, corePath, noopListener);
            }
        }
    };
}
