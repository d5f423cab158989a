/*
 * Runs one download for a DownloadRequest and passes its events on to registered listeners.
 * syncExecute blocks its caller. It first serves a file already in the disk cache, keyed by
 * Md5Utils.encrypt of the URL. Otherwise it runs the OkHttp call, streams the body to
 * outputPath/outputName, hands the file to the cache, and reports progress and the final file.
 * Every listener-list change, callback dispatch and write of the call reference goes through
 * runOnMainThread, so with a main Handler they all run on the main thread. Success and error
 * remove the request's tag from DownloaderManager.
 */
package com.dorrotro.lib.downloader;

import android.os.Handler;

import com.dorrotro.lib.downloader.listener.DownloadListener;
import com.dorrotro.lib.downloader.listener.ProgressListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.CacheDiskUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Progress download task
 */
class DownloadTask implements DownloadListener, ProgressListener {

    private final DownloadRequest downloadRequest;
    private final List<DownloadListener> downloadListeners;
    private final List<ProgressListener> progressListeners;
    private final DownloaderManager downloaderManager;
    private final CacheDiskUtils cacheDiskUtils;

    /**
     * Read buffer of 8 KiB; each chunk read produces one onProgress dispatch.
     */
    private final int MAX_WIRTE_SIZE = 1024 * 8;
    /**
     * Progress percentages are scaled to the range 0 to 100.
     */
    private final int MAX_PROGRESS = 100;
    private final Handler mainHandle;
    /**
     * Written on the main thread once the call is created. It is held weakly so cancel() can reach
     * a running call without keeping it alive.
     */
    private WeakReference<Call> callWeakReference = null;


    DownloadTask(DownloadRequest downloadRequest, Handler mainHandle, DownloaderManager downloaderManager, CacheDiskUtils cacheDiskUtils) {
        this.downloadRequest = downloadRequest;
        this.mainHandle = mainHandle;
        this.downloadListeners = new ArrayList<>();
        this.progressListeners = new ArrayList<>();
        this.downloaderManager = downloaderManager;
        this.cacheDiskUtils = cacheDiskUtils;
    }

    /**
     * The add goes through runOnMainThread, so when posted it may take effect after events that
     * were already dispatched.
     */
    void addDownloadListener(DownloadListener downloadListener) {
        if (downloadListener != null) {
            runOnMainThread(() -> downloadListeners.add(downloadListener));
        }
    }

    /**
     * Matches by identity, not equals. A null argument clears every download listener, and null
     * entries met while scanning are also dropped.
     */
    void delDownloadListener(DownloadListener downloadListener) {
        if (downloadListener != null) {
            runOnMainThread(() -> {
                for (Iterator<DownloadListener> iterator = downloadListeners.iterator(); iterator.hasNext(); ) {
                    DownloadListener listener = iterator.next();
                    if (listener != null) {
                        if (listener == downloadListener) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
            });
        } else {
            runOnMainThread(downloadListeners::clear);
        }
    }

    void addProgressListener(ProgressListener progressListener) {
        if (progressListener != null) {
            runOnMainThread(() -> progressListeners.add(progressListener));
        }
    }

    /**
     * Follows the same rules as delDownloadListener: identity match, and a null argument clears
     * all.
     */
    void delProgressListener(ProgressListener progressListener) {
        if (progressListener != null) {
            runOnMainThread(() -> {
                for (Iterator<ProgressListener> iterator = progressListeners.iterator(); iterator.hasNext(); ) {
                    ProgressListener listener = iterator.next();
                    if (listener != null) {
                        if (listener == progressListener) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
            });
        } else {
            runOnMainThread(progressListeners::clear);
        }
    }

    /**
     * Clears both listener lists before cancelling, so no listener hears the IOException that the
     * cancelled execute raises. onError still removes the tag from the manager, and onCancel is
     * not called here.
     */
    void cancel() {
        LogUtil.d("cancel");
        runOnMainThread(() -> {
            downloadListeners.clear();
            progressListeners.clear();
            if (callWeakReference != null) {
                Call call = callWeakReference.get();
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                    LogUtil.d("cancel call");
                }
            }
        });
    }

    /**
     * Blocks the calling thread until the body is fully written or the download fails.
     */
    void syncExecute() {
        if (cacheDiskUtils != null) {
            final String cachePath = cacheDiskUtils.getPath(Md5Utils.encrypt(downloadRequest.getUrl()));
            // On a cache hit it reports start and then success with the cached file and skips the
            // network, so no progress events fire.
            if (!StringUtils.isEmpty(cachePath) && FileUtils.isFileExists(cachePath)) {
                LogUtil.d("onStart form cache:{}", cachePath);
                onStart(downloadRequest.getUrl());
                LogUtil.d("onSuccess form cache:{}", cachePath);
                onSuccess(downloadRequest.getUrl(), FileUtils.getFileByPath(cachePath));
                return;
            }
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(downloadRequest.getUrl());
        // The interceptor may replace the builder and then the built request; both hooks are
        // skipped when no interceptor is set.
        requestBuilder = downloadRequest.getHttpRequestInterceptor() != null ?
                downloadRequest.getHttpRequestInterceptor().processBuild(requestBuilder, downloadRequest.getUrl()) :
                requestBuilder;
        Request request = requestBuilder.build();
        request = downloadRequest.getHttpRequestInterceptor() != null ?
                downloadRequest.getHttpRequestInterceptor().processRequest(request) :
                request;

        Call call = downloadRequest.getOkHttpClient().newCall(request);
        // Published through the main thread so cancel() reads it on the same thread that writes
        // it.
        runOnMainThread(() -> callWeakReference = new WeakReference<>(call));

        onStart(downloadRequest.getUrl());

        // try-with-resources closes the response on every path, including errors.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            // A non-2xx status is reported as an error whose message carries the status, e.g.
            // "code = 404", and nothing is written.
            if (!response.isSuccessful()) {
                onError(downloadRequest.getUrl(), new Exception("code = " + response.code()));
            } else if (body != null) {
                File file = new File(downloadRequest.getOutputPath() + File.separator + downloadRequest.getOutputName());
                byte[] buf = new byte[MAX_WIRTE_SIZE];
                int length = -1;
                InputStream inputStream = body.byteStream();
                // contentLength is -1 when the server sends no length.
                long total = body.contentLength();
                long current = 0;
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    onProgress(downloadRequest.getUrl(), 0, total, 0);
                    while ((length = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, length);
                        current += length;
                        // Percent of bytes written: 500 of 2000 bytes gives 500/2000*100 = 25.
                        // With an unknown total it stays 0 until the final report.
                        int currentProgress = total > 0 ? (int) (current * 1f / total * MAX_PROGRESS) : 0;
                        onProgress(downloadRequest.getUrl(), current, total, currentProgress);
                    }
                    fos.flush();
                    fos.close();
                }
                body.close();
                // For an unknown length, the final report uses the byte count actually written as
                // the total.
                if (total < 0) {
                    total = current;
                }
                File cacheFile = null;
                // Hands the written file to the disk cache under the URL's Md5Utils key. If that
                // yields no existing file, the output file itself is reported instead.
                if (cacheDiskUtils != null) {
                    String path = cacheDiskUtils.cacheToDisc(Md5Utils.encrypt(downloadRequest.getUrl()), file);
                    cacheFile = StringUtils.isEmpty(path) ? null : new File(path);
                    if (FileUtils.isFileExists(cacheFile)) {
                        LogUtil.d("cache success url:{}", downloadRequest.getUrl());
                        LogUtil.d("cache success before file:{}", file.getAbsoluteFile());
                        LogUtil.d("cache success after file:{}", cacheFile.getAbsoluteFile());
                    } else {
                        cacheFile = file;
                    }
                } else {
                    cacheFile = file;
                }

                // The final report on this path shows 100 with current equal to total, even when
                // the loop's last percent was lower.
                onProgress(downloadRequest.getUrl(), total, total, MAX_PROGRESS);
                onSuccess(downloadRequest.getUrl(), cacheFile);
            } else {
                Exception exception = new Exception("body = null");
                onError(downloadRequest.getUrl(), exception);
            }
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            onError(downloadRequest.getUrl(), new Exception(e));
        }
    }

    @Override
    public void onStart(String url) {
        LogUtil.d("url:{}", url);
        runOnMainThread(() -> {
            for (Iterator<DownloadListener> iterator = downloadListeners.iterator(); iterator.hasNext(); ) {
                DownloadListener downloadListener = iterator.next();
                if (downloadListener != null) {
                    downloadListener.onStart(url);
                } else {
                    iterator.remove();
                }
            }
        });
    }

    @Override
    public void onSuccess(String url, File file) {
        LogUtil.d("url:{} file:{}", url, file.getAbsoluteFile());
        runOnMainThread(() -> {
            downloaderManager.remove(downloadRequest.getTag());
            for (Iterator<DownloadListener> iterator = downloadListeners.iterator(); iterator.hasNext(); ) {
                DownloadListener downloadListener = iterator.next();
                if (downloadListener != null) {
                    downloadListener.onSuccess(url, file);
                } else {
                    iterator.remove();
                }
            }
        });
    }

    @Override
    public void onError(String url, Exception e) {
        LogUtil.e("url:{} exception:{}", url, e.getMessage());
        runOnMainThread(() -> {
            downloaderManager.remove(downloadRequest.getTag());
            for (Iterator<DownloadListener> iterator = downloadListeners.iterator(); iterator.hasNext(); ) {
                DownloadListener downloadListener = iterator.next();
                if (downloadListener != null) {
                    downloadListener.onError(url, e);
                } else {
                    iterator.remove();
                }
            }
        });
    }

    @Override
    public void onCancel(String url) {
        LogUtil.d("url:{}", url);
        runOnMainThread(() -> {
            for (Iterator<DownloadListener> iterator = downloadListeners.iterator(); iterator.hasNext(); ) {
                DownloadListener downloadListener = iterator.next();
                if (downloadListener != null) {
                    downloadListener.onCancel(url);
                } else {
                    iterator.remove();
                }
            }
        });
    }

    @Override
    public void onProgress(String url, long current, long total, int progress) {
        LogUtil.d("current:{} total:{} progress:{} url:{}", current, total, progress, url);
        runOnMainThread(() -> {
            for (Iterator<ProgressListener> iterator = progressListeners.iterator(); iterator.hasNext(); ) {
                ProgressListener progressListener = iterator.next();
                if (progressListener != null) {
                    progressListener.onProgress(url, current, total, progress);
                } else {
                    iterator.remove();
                }
            }
        });
    }

    /**
     * Runs r inline when already on the main thread and posts it to mainHandle from other threads.
     * Without a handler it runs inline on the caller's thread. A null r is ignored.
     */
    private void runOnMainThread(Runnable r) {
        if (r != null) {
            if (ThreadUtils.isMainThread()) {
                r.run();
            } else {
                if (this.mainHandle != null) {
                    this.mainHandle.post(r);
                } else {
                    r.run();
                }
            }
        }
    }

}
