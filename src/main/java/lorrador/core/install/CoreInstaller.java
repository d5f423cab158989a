/*
 * Contract between the loader and a core provider: check for an installed core, download one with
 * progress events, install it, and cancel. The two marker interfaces declare no methods;
 * CoreManager casts them to concrete loader types.
 */
package lorrador.core.install;

import androidx.annotation.NonNull;

public interface CoreInstaller {
    //校验是否已安装
    void queryInstalledCore(int appId, String version, CoreInstalledCallback callback);

    long downloadCore(int appId, String abi, String url, String version, String type, @NonNull DownloadListener2 callback);

    void onCoreSizeReported(int appId, long entrySize);

    void cancel(int appId, long downloadId);

    void installCore(int appId, String corePath, @NonNull CoreInstallListener listener);

    interface CoreInstalledCallback {

    }

    /**
     * CoreManager sends onStart, then onTotalSize, then onProgress for each chunk, then onSuccess
     * or onError.
     */
    interface DownloadListener2 {
        void onStart();

        void onTotalSize(long total);

        void onProgress(long current, long total);

        void onSuccess(String corePath, long dexJarSize, long libSoSize);

        void onError(Throwable throwable);
    }

    interface CoreInstallListener {

    }
}
