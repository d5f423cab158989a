/*
 * Runs the game-package stage. A package already marked installed completes the stage at once;
 * otherwise it is downloaded from gameInfo.eUrl through the PackageDownloader. Download events are
 * forwarded to the StageCallback as messages, progress and failure while cancelled is false. A
 * successful download stores the package path, starts installation and completes the LoadPackage
 * stage.
 */
package app.game.loading;

import android.content.Context;

import app.sdk.internal.game.runtime.factory.LoaderFactory;
import app.sdk.internal.game.runtime.factory.pkg.PackageDownloader;
import app.logging.Logger2;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;

/**
 * 游戏包加载模块
 */
public class PackageLoader implements Loader {

    public static final String TAG = "LorraDor " + PackageLoader.class.getSimpleName();

    public final Context context;
    public final PackageDownloader packageDownloader;
    public final StageCallback callback;
    public GameInfo gameInfo;

    /**
     * Returned by download and handed to cancel; it stays 0 if cancel runs before any download.
     */
    public long downloadId = 0;
    public boolean cancelled = false;

    public PackageLoader(Context context, LoaderFactory factory, StageCallback callback) {
        this.context = context;
        this.packageDownloader = factory.packageDownloader();
        this.callback = callback;
    }

    @Override
    public void load(GameInfo gameInfo) {
        cancelled = false;
        // The null check comes before storing, so a null call leaves the previous gameInfo in
        // place for cancel.
        if (null == gameInfo) {
            callback.fail(LoadStage.LoadPackage, -1, "null == gameInfo");
            return;
        }
        this.gameInfo = gameInfo;
        if (gameInfo.isInstalled) {
            callback.complete(LoadStage.LoadPackage);
        } else {
            // Reached only for packages not yet installed; without a URL the stage fails instead
            // of starting a download.
            if (null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()) {
                callback.fail(LoadStage.LoadPackage, -1, "null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()");
                return;
            }
            downloadId = packageDownloader.download(gameInfo.engine, gameInfo.mgId, gameInfo.eUrl, gameInfo.version, downloadListener);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        // Skips the downloader when load never received a GameInfo.
        if (gameInfo != null) {
            packageDownloader.cancel(gameInfo.engine, downloadId);
        }
    }

    /**
     * Overrides nothing, so installPackage gets no callback that is handled here.
     */
    public final PackageDownloader.DownloadCallback noopListener = new PackageDownloader.DownloadCallback() {
    };

    public final PackageDownloader.DownloadListener downloadListener = new PackageDownloader.DownloadListener() {

        @Override
        public void onError(Throwable throwable) {
            Logger2.errorWithThrowable(TAG, "PackageDownloadListener.onFailure:", throwable);
            // Logging happens even after cancel; only the stage reports are suppressed.
            if (!cancelled) {
                callback.message(context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail));
                callback.fail(LoadStage.LoadPackage, -1, throwable.toString());
            }
        }

        // Total size is ignored; progress reports carry the total anyway.
        @Override
        public void onTotalSize(long totalSize) {

        }

        @Override
        public void onProgress(long alreadyWrittenBytes, long totalBytes) {
            Logger2.verbose(TAG, "PackageDownloadListener.onDownloadProgress " + alreadyWrittenBytes + "/" + totalBytes);
            if (!cancelled) {
                callback.progress(LoadStage.LoadPackage, alreadyWrittenBytes, totalBytes);
            }
        }

        @Override
        public void onStart() {
            Logger2.debug(TAG, "PackageDownloadListener.onDownloadStart");
            if (!cancelled) {
                callback.message(context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_start));
            }
        }

        @Override
        public void onSuccess(String etGamePath) {
            Logger2.verbose(TAG, "PackageDownloadListener.onSuccess");
            if (!cancelled) {
                callback.message(context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish));
                gameInfo.etGamePath = etGamePath;
                packageDownloader.installPackage(gameInfo.engine, etGamePath, noopListener);
                // Completion is reported right after installPackage is called, without waiting on
                // noopListener.
                callback.complete(LoadStage.LoadPackage);
            }
        }
    };
}
