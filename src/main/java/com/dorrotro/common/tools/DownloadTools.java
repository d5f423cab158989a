/*
 * Queues a download of a URL with the system DownloadManager, sending the given User-Agent header
 * and showing a notification that stays after completion.
 */
package com.dorrotro.common.tools;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.dorrotro.lib.utils.Utils;

/**
 * <pre>
 *     desc   : 下载工具
 * </pre>
 */
public class DownloadTools {
    /**
     * 开启 App 网络下载
     *
     * @param url
     * @param userAgent
     * @param title
     */
    @SuppressLint("NewApi")
    public static long downloadFile(String url, String userAgent, String title) {
        DownloadManager manager = (DownloadManager) Utils.getApp().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Returns the id DownloadManager assigns to the queued request, which can be used to query
        // or cancel it later.
        return manager.enqueue(request);
    }
}
