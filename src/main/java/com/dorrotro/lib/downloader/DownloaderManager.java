/*
 * Runs downloads on a shared pool of three daemon threads. Each download is keyed by a tag, the
 * MD5 of the url plus the output location, so a second request for the same target while one is in
 * flight only adds listeners. Each new download builds a DownloadTask with the main-thread
 * handler, this manager and the disk cache, records it in the task map, then hands it to the pool.
 * Every method that touches the task map synchronizes on this instance. The disk cache under the
 * app cache directory also answers lookups of cached file paths by url.
 */
package com.dorrotro.lib.downloader;

import android.os.Handler;
import android.os.Looper;

import com.dorrotro.lib.downloader.listener.DownloadListener;
import com.dorrotro.lib.downloader.listener.ProgressListener;
import com.dorrotro.lib.utils.CacheDiskUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * 下载管理：在后台线程下载，下载完的文件存入缓存（键为 url 的 MD5），再次下载同一 url 时直接用缓存；
 * 同一 url 和保存位置正在下载时只加监听，不重复下载
 */
public final class DownloaderManager {

    /**
     * volatile makes the double-checked getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DownloaderManager instance;
    /**
     * A HashMap is not thread-safe; every access to it goes through a synchronized method of this
     * class.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most three downloads run at once, and the daemon threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "Downloader");
        thread.setDaemon(true);
        return thread;
    });
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final CacheDiskUtils cacheDiskUtils;

    private DownloaderManager() {
        // The cache lives in a downloader folder under the app cache directory, separate from the
        // download folder DownloadRequest uses by default.
        cacheDiskUtils = CacheDiskUtils.getInstance(new File(Utils.getApp().getCacheDir(), "downloader"),
                256 * 1024 * 1024L, Integer.MAX_VALUE);
    }

    public static DownloaderManager getInstance() {
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                if (instance == null) {
                    instance = new DownloaderManager();
                }
            }
        }
        return instance;
    }

    /** 开始下载，返回任务标识 */
    public String download(DownloadRequest request, DownloadListener listener) {
        return download(request, listener, null);
    }

    /** 开始下载并报告进度，返回任务标识 */
    public synchronized String download(DownloadRequest request, DownloadListener listener, ProgressListener progressListener) {
        // Requests without their own client share the manager's single OkHttpClient, and with it
        // that client's connection pool.
        if (request.getOkHttpClient() == null) {
            request.setOkHttpClient(okHttpClient);
        }
        // The tag is the MD5 of url, "|", directory, separator and name, e.g. url u, directory d
        // and name n hash the string "u|d/n"; the same url saved to two places gets two tags.
        String tag = Md5Utils.encrypt(request.getUrl() + "|" + request.getOutputPath() + File.separator + request.getOutputName());
        request.setTag(tag);
        DownloadTask task = tasks.get(tag);
        // An in-flight task with the same tag gets the new listeners instead of a second download,
        // and the caller receives the same tag.
        if (task != null) {
            task.addDownloadListener(listener);
            task.addProgressListener(progressListener);
            return tag;
        }
        final DownloadTask newTask = new DownloadTask(request, mainHandler, this, cacheDiskUtils);
        newTask.addDownloadListener(listener);
        newTask.addProgressListener(progressListener);
        // The task is recorded before it is queued, so a concurrent call with the same tag,
        // waiting on this monitor, will find it and join it.
        tasks.put(tag, newTask);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                newTask.syncExecute();
            }
        });
        return tag;
    }

    public synchronized boolean hasTask(String tag) {
        return tasks.containsKey(tag);
    }

    /**
     * Package-private: only classes in this package can drop a task's entry.
     */
    synchronized void remove(String tag) {
        tasks.remove(tag);
    }

    /** 取消下载，监听不再收到回调 */
    public synchronized void cancel(String tag) {
        // Removing the entry first means a later download with the same tag starts a fresh task
        // rather than joining the cancelled one.
        DownloadTask task = tasks.remove(tag);
        if (task != null) {
            task.cancel();
        }
    }

    /** url 已下载时缓存文件的路径，否则为 null */
    public String getCacheFilePath(String url) {
        // The lookup key is the MD5 of the url alone, not the url plus location used for download
        // tags.
        return cacheDiskUtils.getPath(Md5Utils.encrypt(url));
    }

    public boolean hasCacheFile(String url) {
        return FileUtils.isFileExists(getCacheFilePath(url));
    }
}
