/*
 * Downloads, records and checks a native core made of egret-dex.jar and libegret.so for the device
 * ABI. downloadCore cancels any earlier call, clears the cache directory and enqueues an OkHttp
 * request whose ZipDownloadCallback unzips the archive and copies the two files into coreDir. A
 * wrapping listener reposts each event through FileUtils2.runOnMainThread and, on success, stores
 * the sizes as JSON under ert_game_core_info. queryInstalledCore reads that record back and
 * compares the version and both file sizes, deleting coreDir whenever it reports false.
 * installCore copies nothing; it stores the path on the CoreLoader and moves it to LoadCore unless
 * it was cancelled.
 */
package lorrador.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import app.game.loading.CoreLoader;
import app.game.loading.CoreStateHandler;
import app.game.loading.LoadStage;
import app.game.sdk.logging.Logger;
import app.util.FileUtils2;
import app.game.sdk.engine.core.runtime.storage.CoreConfig;
import lorrador.core.install.CoreInstaller;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreManager implements CoreInstaller{
    public static final String TAG = "LorraDor " + CoreManager.class.getSimpleName();
    /**
     * Its preferences hold the core record that a successful download writes and
     * queryInstalledCore reads.
     */
    public final CoreConfig storage;
    /**
     * Shared with every ZipDownloadCallback this manager creates; it holds the single active call
     * and the request counter.
     */
    public final DownloadState state;
    public final String coreDir;
    public final String cacheDir;
    public CoreManager( Context context, CoreConfig storage) {
        this.storage = storage;
        this.state = new DownloadState();
        //核心目录，[packageName]/files/sud/mgp/etcore/[abi]
        coreDir = new File(context.getFilesDir(), "sud/mgp/etcore/" + getCpuAbi()).getAbsolutePath();
        // Scratch space for the zip and its unpacked tree. It is wiped at the start of each
        // download, and again after a successful-status response is handled without an
        // IOException.
        cacheDir = new File(context.getCacheDir(), "sud/mgp/etcache").getAbsolutePath();
    }


    /**
     * 获取设备支持的 CPU ABI，均不支持时返回 arm64-v8a
     */
    public String getCpuAbi() {
        // CPU_ABI is checked first, so a device reporting arm64-v8a there and armeabi-v7a in
        // CPU_ABI2 gets arm64-v8a; the secondary value only counts when the primary is not one of
        // the four names.
        String cpuAbi = Build.CPU_ABI;
        if (cpuAbi != null
                && (cpuAbi.equals("armeabi-v7a")
                || cpuAbi.equals("arm64-v8a")
                || cpuAbi.equals("x86")
                || cpuAbi.equals("x86_64"))) {
            return cpuAbi;
        }
        cpuAbi = Build.CPU_ABI2;
        if (cpuAbi != null
                && (cpuAbi.equals("armeabi-v7a")
                || cpuAbi.equals("arm64-v8a")
                || cpuAbi.equals("x86")
                || cpuAbi.equals("x86_64"))) {
            return cpuAbi;
        }
        return "arm64-v8a";
    }

    /**
     * 目录下的文件存在且大小与记录一致
     */
    public final boolean isFileComplete(String dir, String fileName, long expectedSize) {
        boolean result = false;
        // A zero expected size or an empty dir yields false without touching the disk.
        if (dir != null && !dir.isEmpty() && !fileName.isEmpty() && 0L != expectedSize) {
            File file = new File(dir, fileName);
            String lPath = file.getAbsolutePath();
            if (lPath != null && new File(lPath).exists()) {
                long l = FileUtils2.getFileSize(file);
                // Only an exact byte match counts: with 4096 recorded, a 4095-byte file gives
                // false.
                if (l != 0L && l == expectedSize) {
                    result = true;
                }
            }
        }
        return result;
    }


    @Override
    public long downloadCore(int appId, String abi, String url, String version, String type, @NonNull DownloadListener2 callback) {
        // The cache file name is FileUtils2.md5 of the URL with .zip appended, and the same string
        // is stored as fNameMd5.
        String md5 = FileUtils2.md5(url) + ".zip";
        // Filled in across callbacks: version and name now, total size once the response arrives,
        // and the dex and so sizes on success.
        CoreInfo gameCoreInfo = new CoreInfo();
        gameCoreInfo.version = (version);
        gameCoreInfo.fileMd5 = (md5);
        // Every event is wrapped in FileUtils2.runOnMainThread before it reaches the caller or
        // gameCoreInfo.
        CoreInstaller.DownloadListener2 requestCallback = new CoreInstaller.DownloadListener2() {
            @Override
            public void onStart() {
                FileUtils2.runOnMainThread(() -> {
                    Logger.d(TAG, "onDownloadStart");
                    callback.onStart();
                });
            }

            @Override
            public void onTotalSize(long size) {
                FileUtils2.runOnMainThread(() -> {
                    Logger.d(TAG, "onDownloadInfo totalSize=" + size);
                    // The total size is not forwarded to the caller; it is only kept for the
                    // stored record.
                    gameCoreInfo.totalSize = size;
                });
            }

            @Override
            public void onProgress(long current, long total) {
                FileUtils2.runOnMainThread(() -> {
                    callback.onProgress(current, total);
                });
            }

            @Override
            public void onSuccess(String corePath, long dexJarSize, long libSoSize) {
                FileUtils2.runOnMainThread(() -> {
                    Logger.d(TAG, "onDownloadSuccess path=" + corePath);
                    gameCoreInfo.dexJarSize = dexJarSize;
                    gameCoreInfo.libSoSize = libSoSize;
                    // 保存核心信息，序列化失败时清除记录
                    String json = null;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("version", gameCoreInfo.version);
                        object.put("url", gameCoreInfo.url);
                        object.put("fNameMd5", gameCoreInfo.fileMd5);
                        object.put("fTotalSize", gameCoreInfo.totalSize);
                        object.put("fTotalSizeEgretDexJar", gameCoreInfo.dexJarSize);
                        object.put("fTotalSizeLibEgretSo", gameCoreInfo.libSoSize);
                        json = object.toString();
                    } catch (JSONException e) {
                    }
                    // apply() commits the record asynchronously, and the caller's onSuccess runs
                    // right after it.
                    SharedPreferences.Editor editor = storage.preferences.edit();
                    // With no record, a later queryInstalledCore treats the core as missing and
                    // deletes coreDir.
                    if (json != null && !json.isEmpty()) {
                        editor.putString("ert_game_core_info", json);
                    } else {
                        editor.remove("ert_game_core_info");
                    }
                    editor.apply();
                    callback.onSuccess(corePath, dexJarSize, libSoSize);
                });
            }

            @Override
            public void onError(Throwable throwable) {
                FileUtils2.runOnMainThread(() -> {
                    callback.onError(throwable);
                });
            }
        };
        // The counter is bumped before anything else, so each call returns the previous count plus
        // one.
        long requestId = state.requestCounter.count += 1L;
        // Only one download runs at a time: an earlier call is cancelled and dropped before the
        // cache directory is wiped and reused.
        if (state.call != null) {
            state.call.cancel();
            state.call = null;
        }
        // Order matters: the directories must exist before the request is enqueued, because
        // ZipDownloadCallback writes the zip straight into cacheDir and copies into coreDir, and
        // writing into a missing directory fails with an IOException.
        FileUtils2.deleteRecursively(cacheDir);
        FileUtils2.createDirs(coreDir);
        FileUtils2.createDirs(cacheDir);
        requestCallback.onStart();
        // Each download builds a new client with a 10 s connect timeout and 6 s read and write
        // timeouts. A read stall of more than 6 s while streaming the body surfaces as an
        // IOException in the callback.
        OkHttpClient lClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(url).build();
        state.call = lClient.newCall(request);
        // The callback gets the shared state, the cache directory as its working dir and the md5
        // name as its zip file name.
        state.call.enqueue(new ZipDownloadCallback(state, requestCallback, cacheDir, md5, abi, coreDir));
        return requestId;
    }

    @Override
    public void queryInstalledCore(int appId, String version, CoreInstalledCallback callback) {
        // Without a callback, nothing is checked or deleted.
        if (callback == null) {
            return;
        }
        String json = storage.preferences.getString("ert_game_core_info", "");
        CoreInfo gameCoreInfo;
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject object = new JSONObject(json);
                gameCoreInfo = new CoreInfo();
                gameCoreInfo.version = object.getString("version");
                gameCoreInfo.url = object.getString("url");
                gameCoreInfo.fileMd5 = object.getString("fNameMd5");
                gameCoreInfo.totalSize = object.getInt("fTotalSize");
                gameCoreInfo.dexJarSize = object.getInt("fTotalSizeEgretDexJar");
                gameCoreInfo.libSoSize = object.getInt("fTotalSizeLibEgretSo");
            } catch (JSONException e) {
                // A malformed record is treated the same as a missing one.
                gameCoreInfo = null;
            }
        } else {
            gameCoreInfo = null;
        }
        // The callback must be a CoreLoader.InstalledCheckListener; any other implementation
        // throws ClassCastException here.
        CoreLoader.InstalledCheckListener listener = (CoreLoader.InstalledCheckListener) callback;
        if (gameCoreInfo != null) {
            Logger.d(TAG, "isCoreInstalled gameCoreInfo != null");
            // A null or empty requested version never matches. For example, stored 1.2.0 against
            // requested 1.2.1 deletes coreDir and reports false.
            if (version == null || version.isEmpty() || gameCoreInfo.version == null || !gameCoreInfo.version.equals(version)) {
                FileUtils2.deleteRecursively(coreDir);
                listener.onResult(false, getCpuAbi(), coreDir);
                return;
            }
            // Both files must exist and match the sizes recorded after the download.
            boolean isOK1 = isFileComplete(coreDir, "egret-dex.jar", gameCoreInfo.dexJarSize);
            boolean isOk2 = isFileComplete(coreDir, "libegret.so", gameCoreInfo.libSoSize);
            Logger.d(TAG, "isCoreInstalled isOK1=" + isOK1 + "  isOk2=" + isOk2);
            if (isOK1 && isOk2) {
                // The ABI reported is getCpuAbi's result, not the abi passed to downloadCore.
                listener.onResult(true, getCpuAbi(), coreDir);
            } else {
                FileUtils2.deleteRecursively(coreDir);
                listener.onResult(false, getCpuAbi(), coreDir);
            }
        } else {
            FileUtils2.deleteRecursively(coreDir);
            listener.onResult(false, getCpuAbi(), coreDir);
        }
    }

    @Override
    public void installCore(int appId, String corePath, @NonNull CoreInstallListener listener) {
        int progress = 100;
        Logger.v(CoreLoader.TAG, "core install progress: " + (float) progress);
        Logger.d(CoreLoader.TAG, "core install success");
        // The listener must be a CoreLoader.CoreInstallAdapter; its loader field supplies the
        // state to update.
        CoreLoader.CoreInstallAdapter adapter = (CoreLoader.CoreInstallAdapter) listener;
        CoreLoader coreLoader = adapter.loader;
        // For a cancelled loader the path is not recorded and no stage change is sent.
        if (!coreLoader.cancelled) {
            coreLoader.gameInfo.etCorePath = corePath;
            ((CoreStateHandler) coreLoader.callback).onStageChanged(LoadStage.LoadCore);
        }
    }

    @Override
    public void onCoreSizeReported(int appId, long entrySize) {

    }

    @Override
    public void cancel(int appId, long downloadId) {
        // Cancels whichever call is active, whatever appId or downloadId is passed. Clearing the
        // field stops a later downloadCore from cancelling it again.
        if (state.call != null) {
            state.call.cancel();
            state.call = null;
        }
    }
}
