/*
 * Routes download progress to listeners registered per url. As a ProgressListener itself, it
 * receives progress for any url, looks up the listener stored under that url's string form, and
 * calls it on the main thread. Listeners are held weakly, so a registration lasts only while
 * something else keeps the listener alive, and a collected entry is removed when found. Adds and
 * removes are posted to the main-thread executor, so they take effect later, not during the call.
 */
package com.dorrotro.common.glide;

import com.dorrotro.common.executor.net.http.listener.ProgressListener;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.downloader.DownloaderManager;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GlideDispatchProgressManager
 * 1. 进度更新事件分发
 */
public final class GlideDispatchProgressManager implements ProgressListener {
    /**
     * Created lazily in getInstance; the single instance holds the shared listener map.
     */
    private static GlideDispatchProgressManager instance;

    public static GlideDispatchProgressManager getInstance() {
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                if (instance == null) {
                    instance = new GlideDispatchProgressManager();
                }
            }
        }
        return instance;
    }

    private GlideDispatchProgressManager() {

    }

    /**
     * Keyed by the exact url string, so a second addListener for the same url replaces the first.
     * ConcurrentHashMap allows lookups from other threads while the main thread edits the map.
     */
    private final Map<String, WeakReference<ProgressListener>> listenersMap = new ConcurrentHashMap<>();

    /**
     * addListener
     *
     * @param url      url
     * @param listener listener
     */
    void addListener(String url, ProgressListener listener) {
        // Empty urls and null listeners are ignored.
        if (!StringUtils.isEmpty(url) && listener != null) {
            AppTools
                    .getAppExecutors()
                    .mainThread()
                    .execute(() -> listenersMap.put(url, new WeakReference<>(listener)));

        }
    }

    /**
     * removeListener
     *
     * @param url url
     */
    void removeListener(String url) {
        if (!StringUtils.isEmpty(url)) {
            AppTools.getAppExecutors()
                    .mainThread()
                    .execute(() -> {
                        listenersMap.remove(url);
                    });
        }
    }

    /**
     * getProgressListener
     *
     * @param url url
     * @return 回调
     */
    ProgressListener getProgressListener(String url) {
        if (!StringUtils.isEmpty(url) && !listenersMap.isEmpty()) {
            WeakReference<ProgressListener> reference = listenersMap.get(url);
            if (reference != null) {
                ProgressListener progressListener = reference.get();
                if (progressListener == null) {
                    // The listener was garbage collected, so its entry is dropped and null is
                    // returned.
                    removeListener(url);
                }
                return progressListener;
            }
        }
        return null;
    }

    @Override
    public void onProgress(HttpUrl url, long bytesWritten, long contentLength, boolean done) {
        // The lookup key is the full url string, so it must match the string given to addListener
        // exactly, query included.
        ProgressListener progressListener = getProgressListener(url.url().toString());
        if (progressListener != null) {
            // Calls are delivered on the main thread whichever thread reported the progress.
            AppTools.getAppExecutors()
                    .mainThread()
                    .execute(() -> {
                        LogUtil.d("url:{} bytesWritten:{} contentLength:{} done:{}",
                                url, bytesWritten, contentLength, done);
                        progressListener.onProgress(url, bytesWritten, contentLength, done);
                    });
        }
    }
}
