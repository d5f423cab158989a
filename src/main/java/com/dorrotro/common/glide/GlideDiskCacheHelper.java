/*
 * Looks up the cached file for one url through a Glide download-only request restricted to the
 * cache, and reports the outcome to a listener. The blocking request runs on the photo download
 * executor, and each callback is posted to the main thread. A missing file, a failed request or an
 * interrupted wait each end in onLoadFailed.
 */
package com.dorrotro.common.glide;

import com.dorrotro.common.glide.listener.ImageDownloadListener;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

/**
 * 使用Glide获取下载图片缓存文件
 * 使用的是非主线程
 */
@Deprecated
public final class GlideDiskCacheHelper {

    private final String url;

    public GlideDiskCacheHelper(String url) {
        this.url = url;
    }

    /**
     * 获取图片缓存文件
     */
    public void get(ImageDownloadListener<File> listener) {

        AppTools.getAppExecutors()
                .photoDownloadExecutor()
                .execute(() -> {
                    try {
                        // onlyRetrieveFromCache(true) forbids a network fetch, so an uncached url
                        // fails instead of downloading. submit().get() blocks, so this must stay
                        // on a worker executor.
                        File file = GlideApp.with(Utils.getApp())
                                .load(url)
                                .onlyRetrieveFromCache(true)
                                .getDownloadOnlyRequest()
                                .submit()
                                .get();
                        LogUtil.d("file:{}", file);
                        AppTools.getAppExecutors()
                                .mainThread()
                                .execute(() -> {
                                    // With a null listener the result is dropped silently.
                                    if (listener != null) {
                                        // A result file that has since disappeared is reported as
                                        // a FileNotFoundException.
                                        if (FileUtils.isFileExists(file)) {
                                            listener.onResourceReady(file);
                                        } else {
                                            listener.onLoadFailed(new FileNotFoundException());
                                        }
                                    }
                                });
                    } catch (ExecutionException e) {
                        // Reached when the request fails, including when the url is not in the
                        // cache.
                        LogUtil.e(e.getMessage());
                        AppTools.getAppExecutors()
                                .mainThread()
                                .execute(() -> {
                                    if (listener != null) {
                                        listener.onLoadFailed(e);
                                    }
                                });
                    } catch (InterruptedException e) {
                        // An interrupted wait is reported the same way as a failed request.
                        LogUtil.e(e.getMessage());
                        AppTools.getAppExecutors()
                                .mainThread()
                                .execute(() -> {
                                    if (listener != null) {
                                        listener.onLoadFailed(e);
                                    }
                                });
                    }
                });
    }
}
