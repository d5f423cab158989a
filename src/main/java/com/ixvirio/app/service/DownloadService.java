/*
 * Foreground service that downloads a file from the intent's "url" extra with OkHttp and, once
 * complete, hands it to VersionUtils for installation. onStartCommand starts a download only when
 * none is running, sets the notification title and text, and promotes the service to the
 * foreground. Progress goes to one notification id, 10001, rebuilt by createBuilder from the
 * current title and text fields. Success, failure and HTTP errors all cancel that notification,
 * clear the downloading state and stop the service. downFile is a second path through
 * DownloaderManager whose run is tracked by downloadTag.
 */
package com.ixvirio.app.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dorrotro.common.base.BaseService;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.downloader.DownloadRequest;
import com.dorrotro.lib.downloader.DownloaderManager;
import com.dorrotro.lib.downloader.listener.DownloadListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.CacheDiskUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadService extends BaseService {

    public static final int REQUEST_CODE_APP_INSTALL = 123;

    private String contentText;
    private String contentTitle;
    private Context mContext;
    private String downloadTag = null;
    /**
     * Written on the OkHttp callback thread and read in onStartCommand on the main thread, so it
     * is volatile.
     */
    private volatile boolean fileDownloading = false;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Same value as NOTIFY_ID, so the foreground notification and the progress updates replace
        // one another.
        int noteId = 10001;
        if (intent != null) {
            String appName = intent.getStringExtra("app_name");
            // A new download starts only if the OkHttp path is idle and there is no tag or the tag
            // has no live DownloaderManager task.
            if (!fileDownloading && (StringUtils.isEmpty(downloadTag) || !DownloaderManager.getInstance().hasTask(downloadTag))) {
                //有下载的时候，不再走这个方法
                if (StringUtils.isEmpty(appName)) {
                    // Without an app name the notification reads as an update of this app; with
                    // one it shows a generic download title and the name.
                    contentTitle = getString(R.string.app_name);
                    contentText = getString(R.string.app_name) + getString(R.string.service_update);
                } else {

                    contentTitle = getString(R.string.download);
                    contentText = getString(R.string.service_downloading, appName);
                }
                // Title and text must be set above first, since createBuilder reads those fields.
                NotificationCompat.Builder builder = createBuilder(1);
                NotificationTools.notify(noteId, builder);
                startForeground(noteId, builder.build());
                downFileWithOkHttp(intent.getStringExtra("url"));
            }
            LogUtil.d("downloading ...");
            Toast.makeText(this, getString(R.string.service_downloading_error, appName), Toast.LENGTH_SHORT).show();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    private int NOTIFY_ID=10001;
    /**
     * Highest percentage shown so far; notifications are only reposted when progress rises, so
     * each percent is posted at most once.
     */
    private int lastProgress = 0;

    private NotificationCompat.Builder createBuilder(int progress){
        LogUtil.d("createBuilder --- progress:"+progress);
        // The content intent wraps an empty Intent with request code NOTIFY_ID;
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                NOTIFY_ID,
                new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(Utils.getApp().getResources(), android.R.drawable.stat_sys_download);

        // 进度条
        NotificationCompat.Builder builder = NotificationTools.createDefaultNotificationBuilder(NOTIFY_ID)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setProgress(100, progress,false)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setLargeIcon(icon) // 设置标题显示的图标
                .setSmallIcon(android.R.drawable.stat_sys_download); // 设置状态栏显示的图标
        return builder;
    }

    private void downFileWithOkHttp(String url){
        // Set before the request is queued so a second start command arriving meanwhile is
        // ignored.
        fileDownloading = true;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        NotificationCompat.Builder builder = createBuilder(0);
        // Shows an empty bar (0 of 100) right away, before any bytes arrive.
        NotificationTools.realNotify(NOTIFY_ID,builder.build());

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NotificationTools.cancel(NOTIFY_ID);
                downloadTag = null;
                fileDownloading = false;
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx replies close the response and take the same cleanup path as a network
                // failure.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String savePath = CacheDiskUtils.getInstance().getCacheDirPath();

                File cacheFile = new File(savePath);
                if (!cacheFile.exists()) {
                    // Creates only the last directory level; mkdir does not create missing
                    // parents.
                    cacheFile.mkdir();

                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The file is named by the MD5 of the URL, so downloading the same URL again
                    // replaces the earlier copy after deleting it.
                    File file = new File(savePath, Md5Utils.encrypt(url));
                    if(file.exists()){
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of contentLength so far, e.g. 512,000 of 2,048,000 bytes gives
                        // 25. With an unknown length of -1 the value is negative, so no updates
                        // are posted.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 覆盖上一个进度显示，再次提交同样ID的通知即可
                        if(lastProgress<progress){
                            lastProgress=progress;
                            LogUtil.d("okHttp progress:"+progress);
                            NotificationTools.realNotify(NOTIFY_ID,createBuilder(progress).build());
                            // Reaching 100 triggers finishDownload from inside the loop; since
                            // lastProgress then stays at 100 this fires once.
                            if(progress==100){
                                finishDownload(file);
                            }
                        }
                    }
                    fos.flush();
                    // Unknown or zero length never reaches 100 above, so completion is handled
                    // here after the stream ends.
                    if (total <= 0) {
                        finishDownload(file);
                    }
                } catch (Exception e) {
                    LogUtil.d("okHttp download error:" + e.getMessage());
                    // Non-IO exceptions are wrapped so onFailure can run the usual cleanup.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                } finally {
                    // Close errors are ignored; both streams are closed whether or not the copy
                    // succeeded.
                    if (is != null){
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                    if (fos != null){
                        try {
                            fos.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }
        });




    }


    /**
     * Publishes the file to VersionUtils.sFile before calling checkInstallApk, then resets both
     * download markers and stops the service.
     */
    private void finishDownload(File file) {
        NotificationTools.cancel(NOTIFY_ID);
        VersionUtils.sFile = file;
        VersionUtils.checkInstallApk();
        downloadTag = null;
        fileDownloading = false;
        stopSelf();
    }

    private void downFile(String url) {

        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.setUrl(url);
        downloadRequest.setOutputPath(AppTools.getDownloadPath());
        downloadRequest.setOutputName(UrlTools.getLastPath(url));
        // The returned tag is what onStartCommand checks with hasTask to tell whether this path is
        // still running; each terminal callback clears it.
        downloadTag = DownloaderManager.getInstance().download(downloadRequest, new DownloadListener() {
            @Override
            public void onStart(String url) {
                LogUtil.d("onStart:{}", url);
                // Starts at 1 so progress callbacks post only from 2 percent on.
                lastProgress=1;
                NotificationCompat.Builder builder = createBuilder(lastProgress);
                NotificationTools.realNotify(NOTIFY_ID,builder.build());
            }

            @Override
            public void onSuccess(String url, File file) {
                LogUtil.d("createBuilder --- progress:success");
                LogUtil.d("onSuccess:{} {}", url, file);
                NotificationTools.cancel(NOTIFY_ID);
                VersionUtils.sFile = file;
                VersionUtils.checkInstallApk();
                downloadTag = null;
                stopSelf();
            }

            @Override
            public void onError(String url, Exception e) {
                LogUtil.d("onError:{} {}", url, e.getMessage());
                NotificationTools.cancel(NOTIFY_ID);
                downloadTag = null;
                stopSelf();
            }

            @Override
            public void onCancel(String url) {
                NotificationTools.cancel(NOTIFY_ID);
                downloadTag = null;
                stopSelf();
            }
        }, (url1, current, total, progress) -> {

            LogUtil.d("url:{} current:{} total:{} progress:{} lastProgress:{}", url1, current, total, progress,lastProgress);
            // Same rule as the OkHttp path: repost only on a higher percentage.
            if(lastProgress<progress){
                lastProgress = progress;
                NotificationCompat.Builder builder = createBuilder(progress);
                NotificationTools.realNotify(NOTIFY_ID,builder.build());
           }

        });
    }
}
