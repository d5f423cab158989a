// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: downloads a game's package (a zip)
// and unpacks it where EngineManager looks for it; listeners hear on the main thread.
package app.sdk.internal.game.runtime.factory.pkg;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.game.engine.install.EngineManager;
import app.util.FileUtils2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PackageDownloader {
    private final Context context;
    private Call call;
    private long count;

    public interface DownloadCallback {
    }

    public interface DownloadListener {
        void onError(Throwable throwable);

        void onTotalSize(long totalSize);

        void onProgress(long alreadyWrittenBytes, long totalBytes);

        void onStart();

        void onSuccess(String etGamePath);
    }

    public PackageDownloader(Context context) {
        this.context = context;
    }

    public long download(int engine, long mgId, String url, String version, DownloadListener listener) {
        File dir = EngineManager.gameDir(context, mgId, version);
        File zip = new File(context.getCacheDir(), "sud_mgp_" + mgId + ".zip");
        listener.onStart();
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                FileUtils2.runOnMainThread(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    FileUtils2.runOnMainThread(() -> listener.onError(new IOException("HTTP " + response.code())));
                    response.close();
                    return;
                }
                long total = response.body().contentLength();
                long written = 0;
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(zip)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        written += n;
                        long now = written;
                        FileUtils2.runOnMainThread(() -> listener.onProgress(now, total > 0 ? total : now));
                    }
                }
                boolean unpacked = FileUtils2.createDirs(dir.getAbsolutePath()) && FileUtils2.unzip(zip.getAbsolutePath(), dir.getAbsolutePath());
                zip.delete();
                FileUtils2.runOnMainThread(() -> {
                    if (unpacked) listener.onSuccess(dir.getAbsolutePath());
                    else listener.onError(new IOException("unzip file failure"));
                });
            }
        });
        return ++count;
    }

    public void cancel(int engine, long downloadId) {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /** The package is unpacked where the game runs from already. */
    public void installPackage(int engine, String etGamePath, DownloadCallback callback) {
    }
}
