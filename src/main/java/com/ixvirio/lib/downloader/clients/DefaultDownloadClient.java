/*
 * Downloads a URL into the options' save path with a shared OkHttpClient and reports progress
 * through an RxJava Observable. init must run before any enqueue, because the request and the
 * completion check both use the static client. enqueue builds an Observable that creates the
 * parent directory, skips the request when the file already exists, and streams the body to disk
 * in 10240-byte chunks with throttled progress. The file checks run on the io scheduler, while the
 * streaming runs on OkHttp's callback thread. observeOn moves progress, finish and error to the
 * Android main thread before they reach the listener.
 */
package com.ixvirio.lib.downloader.clients;

import android.os.SystemClock;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.lib.downloader.FileDownloadListener;
import com.ixvirio.lib.downloader.FileDownloadOptions;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultDownloadClient extends DownloadClient {
    /**
     * Shared by every enqueue call; it stays null until init is called.
     */
    static OkHttpClient client;
    public static DefaultDownloadClient instance;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Creates the instance on first call and returns that same one afterwards;
     * FileDownloadOptions.Builder.build() falls back to it.
     */
    public static DefaultDownloadClient getInstance() {
        if (instance == null) {
            instance = new DefaultDownloadClient();
        }
        return instance;
    }

    /**
     * Only writes a log line. onCompleted calls it when exactly one pooled connection remains.
     */
    static void destroyInstance() {
        LogUtil.d("Destroying default download client instance. ");
    }

    @Override
    public void enqueue(String url, FileDownloadOptions options, FileDownloadListener listener) {
        Observable<DownloadInfo> observable = Observable.create(subscriber -> {
            final File saveFile = new File(options.getSavePath());
            if (!saveFile.getParentFile().exists()) {
                // A failed mkdirs ends the stream with an error before any request is made.
                if (!saveFile.getParentFile().mkdirs()) {
                    subscriber.onError(new RuntimeException("Failed to create the director. "));
                    return;
                }
            }
            // An existing file, whatever its size, completes the stream with no progress events
            // and no network call.
            if (saveFile.exists()) {
                //如果文件已经存在，则不用下载了
                LogUtil.d("File {} already exists. ", saveFile);
                subscriber.onCompleted();
                return;
            }
            Request request = new Request.Builder().url(url).build();
            // OkHttp invokes this callback on its own thread, so the subscriber calls below happen
            // there, not on the io scheduler.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final ResponseBody body = response.body();
                    long startOffset = 0;
                    // A non-successful body is closed before the error is sent. A null body errors
                    // without creating the file.
                    if (body != null) {
                        if (!response.isSuccessful()) {
                            body.close();
                            subscriber.onError(new IOException("Unexpected response code " + response.code() + ". "));
                            return;
                        }
                        BufferedSource source = body.source();
                        BufferedSink sink = null;
                        try {
                            sink = Okio.buffer(Okio.sink(saveFile));
                            // One DownloadInfo object is reused and mutated for every progress
                            // emission of this download.
                            final DownloadInfo progress = new DownloadInfo();
                            long lastUpdate = SystemClock.uptimeMillis();
                            // contentLength() is -1 when the server sends no length, and that
                            // value is passed to the listener as the size.
                            progress.size = body.contentLength();
                            // 每次写入 10KB，进度最多每 16 毫秒通知一次
                            while (!source.exhausted()) {
                                // request(10240) is true only once 10240 bytes are buffered;
                                // otherwise writeAll drains what is left and adds its byte count.
                                // For example, a 25000-byte body writes 10240, then 10240, then
                                // 4520, so startOffset ends at 25000.
                                if (source.request(10240L)) {
                                    sink.write(source, 10240L);
                                    startOffset += 10240L;
                                } else {
                                    startOffset += sink.writeAll(source);
                                }
                                LogUtil.d("Download in progress. {} of {} completed. ", startOffset, body.contentLength());
                                final long currentTime = SystemClock.uptimeMillis();
                                // Progress is emitted only when more than 16 ms have passed since
                                // the last emission, so the final chunk may produce no event and
                                // onCompleted marks the end.
                                if (currentTime - lastUpdate > 16L) {
                                    progress.current = startOffset;
                                    subscriber.onNext(progress);
                                    lastUpdate = currentTime;
                                }
                            }
                            sink.flush();
                        } catch (IOException e) {
                            // Deleting the partial file keeps a later enqueue from treating it as
                            // already downloaded and skipping it.
                            saveFile.delete();
                            subscriber.onError(e);
                            return;
                        } finally {
                            // Runs on success, on failure and on the early return alike.
                            source.close();
                            if (sink != null) {
                                sink.close();
                            }
                        }
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new RuntimeException("Response's got no body. "));
                    }
                }
            });
        });
        // onStart runs on the thread that calls enqueue, during subscribe; the other callbacks run
        // on the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadInfo>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onDownloadStart(url);
                }
            }

            @Override
            public void onCompleted() {
                LogUtil.d("Download completed. ");
                if (listener != null) {
                    listener.onDownloadFinish(url);
                }
                // Checks the static client's pool after each success; a count of exactly one
                // triggers destroyInstance.
                int connectionCount = client.connectionPool().connectionCount();
                LogUtil.d("{} connections in the connection pool. ", connectionCount);
                if (connectionCount == 1) {
                    LogUtil.d("One connection left in download client, expect a destroy. ");
                    destroyInstance();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("Download failed. Error message \"{}\". " + e.getMessage());
                if (listener != null) {
                    listener.onDownloadError(url, e);
                }
            }

            @Override
            public void onNext(DownloadInfo progress) {
                LogUtil.d("Download in progress. {} of {} completed. ", progress.current, progress.size);
                if (listener != null) {
                    listener.onDownloadProgress(url, progress.size, progress.current);
                }
            }
        });
    }

    static class DownloadInfo {
        long current;
        long size;
    }
}
