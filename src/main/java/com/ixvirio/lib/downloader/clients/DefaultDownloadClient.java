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

/**
 * Downloads with the static OkHttpClient given to init(). enqueue uses it directly, so init must
 * run before the first download.
 */
public class DefaultDownloadClient extends DownloadClient {
    static OkHttpClient client;
    public static DefaultDownloadClient instance;

    public static void init(OkHttpClient pClient) {
        client = pClient;
    }

    /**
     * Created on first use; every later caller gets the same instance.
     */
    public static DefaultDownloadClient getInstance() {
        if (instance == null) {
            instance = new DefaultDownloadClient();
        }
        return instance;
    }

    /**
     * Only logs; the shared instance stays set.
     */
    static void destroyInstance() {
        LogUtil.d("Destroying default download client instance. ");
    }

    @Override
    public void enqueue(String pUrl, FileDownloadOptions pOptions, FileDownloadListener pListener) {
        // The body runs on the io scheduler; every listener callback is delivered on the main
        // thread.
        Observable<DownloadInfo> lObservable = Observable.create(subscriber -> {
            final File lSaveFile = new File(pOptions.getSavePath());
            // Missing parent directories are created first. If that fails, the download ends with
            // an error.
            if (!lSaveFile.getParentFile().exists()) {
                if (!lSaveFile.getParentFile().mkdirs()) {
                    subscriber.onError(new RuntimeException("Failed to create the director. "));
                    return;
                }
            }
            // An existing file at the save path counts as already downloaded. Completion is
            // signalled with no request and no progress events.
            if (lSaveFile.exists()) {
                //如果文件已经存在，则不用下载了
                LogUtil.d("File {} already exists. ", lSaveFile);
                subscriber.onCompleted();
                return;
            }
            Request request = new Request.Builder().url(pUrl).build();
            // OkHttp calls back on its own dispatcher thread, so the subscriber is signalled from
            // there.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    subscriber.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final ResponseBody lBody = response.body();
                    long startOffset = 0;
                    if (lBody != null) {
                        if (!response.isSuccessful()) {
                            lBody.close();
                            subscriber.onError(new IOException("Unexpected response code " + response.code() + ". "));
                            return;
                        }
                        BufferedSource lSource = lBody.source();
                        BufferedSink lSink = null;
                        try {
                            lSink = Okio.buffer(Okio.sink(lSaveFile));
                            // One DownloadInfo object is reused for every progress event.
                            final DownloadInfo lProgress = new DownloadInfo();
                            long lLastUpdate = SystemClock.uptimeMillis();
                            // contentLength() is -1 when the server sends no length, and listeners
                            // then receive -1 as size.
                            lProgress.size = lBody.contentLength();
                            // 每次写入 10KB，进度最多每 16 毫秒通知一次
                            while (!lSource.exhausted()) {
                                // True means at least 10240 bytes are buffered, so the fixed-size
                                // write cannot run short. Otherwise the remaining bytes are written in
                                // one go.
                                if (lSource.request(10240L)) {
                                    lSink.write(lSource, 10240L);
                                    startOffset += 10240L;
                                } else {
                                    startOffset += lSink.writeAll(lSource);
                                }
                                LogUtil.d("Download in progress. {} of {} completed. ", startOffset, lBody.contentLength());
                                final long lCurrentTime = SystemClock.uptimeMillis();
                                if (lCurrentTime - lLastUpdate > 16L) {
                                    lProgress.current = startOffset;
                                    subscriber.onNext(lProgress);
                                    lLastUpdate = lCurrentTime;
                                }
                            }
                            // All buffered bytes reach the file before onCompleted is signalled.
                            lSink.flush();
                        } catch (IOException e) {
                            lSaveFile.delete();
                            subscriber.onError(e);
                            return;
                        } finally {
                            lSource.close();
                            if (lSink != null) {
                                lSink.close();
                            }
                        }
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new RuntimeException("Response's got no body. "));
                    }
                }
            });
        });
        // onStart runs synchronously on the calling thread during subscribe(), before the io work
        // starts; it does not go through the main-thread scheduler.
        lObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DownloadInfo>() {
            @Override
            public void onStart() {
                if (pListener != null) {
                    pListener.onDownloadStart(pUrl);
                }
            }

            @Override
            public void onCompleted() {
                LogUtil.d("Download completed. ");
                if (pListener != null) {
                    pListener.onDownloadFinish(pUrl);
                }
                // When exactly one pooled connection remains, this only logs and calls
                // destroyInstance.
                int lConnectionCount = client.connectionPool().connectionCount();
                LogUtil.d("{} connections in the connection pool. ", lConnectionCount);
                if (lConnectionCount == 1) {
                    LogUtil.d("One connection left in download client, expect a destroy. ");
                    destroyInstance();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("Download failed. Error message \"{}\". " + e.getMessage());
                if (pListener != null) {
                    pListener.onDownloadError(pUrl, e);
                }
            }

            @Override
            public void onNext(DownloadInfo pProgress) {
                LogUtil.d("Download in progress. {} of {} completed. ", pProgress.current, pProgress.size);
                if (pListener != null) {
                    pListener.onDownloadProgress(pUrl, pProgress.size, pProgress.current);
                }
            }
        });
    }

    /**
     * Mutable progress holder: size is the content length, current is the bytes counted so far.
     */
    static class DownloadInfo {
        long current;
        long size;
    }
}
