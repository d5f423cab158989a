/*
 * Clears image, app, web cookie and file caches on disk, and image caches in memory, each on the
 * thread its libraries require. Disk clearing is moved off the main thread and memory clearing
 * onto it. When the context is an activity, the disk path reports completion on that activity's UI
 * thread.
 */
package com.dorrotro.app.event;

import android.content.Context;
import android.webkit.CookieManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dorrotro.app.R;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.CacheEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.CleanUtils;
import com.dorrotro.lib.utils.ThreadUtils;
import com.dorrotro.lib.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;

public class CacheEventImpl implements CacheEvent {

    @Override
    public void onClearDisk(final Context context) {
        LogUtil.d("onClearDisk:{}", context);
        // Glide's clearDiskCache must not run on the main thread, so main-thread calls are handed
        // to the background executor and calls from other threads run in place.
        if (!ThreadUtils.isMainThread()) {
            LogUtil.d("realClearDisk async {}", context);
            realClearDisk(context);
        } else {
            LogUtil.d("realClearDisk main {}", context);
            AppTools.getAppExecutors().backThread().execute(() -> {
                realClearDisk(context);
            });
        }
    }

    private void realClearDisk(final Context context) {
        LogUtil.d("realClearDisk:{}", context);
        // A failure in any step skips the rest of the try block and is logged and reported to
        // CrashReport; the success tip is still shown afterwards.
        try {
            GlideApp.get(Utils.getApp()).clearDiskCache();
            AppTools.getAppCache().clear();
            CleanUtils.cleanInternalCache();
            CleanUtils.cleanExternalCache();
            //清除Fres硬盘
            if (Fresco.hasBeenInitialized()) {
                Fresco.getImagePipeline().clearDiskCaches();
            }
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            CrashReport.postCatchedException(e);
        }
        // Plain contexts get no UI feedback; only a BaseCompatActivity has its loading block
        // hidden and a success tip shown for 1500 ms.
        if (context instanceof BaseCompatActivity) {
            //需要主线程 清除界面Toast
            BaseCompatActivity activity = (BaseCompatActivity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    BaseCompatActivity baseActivity = (BaseCompatActivity) context;
                    // Checked again inside the posted task because the activity may finish between
                    // posting and running.
                    if (!baseActivity.isFinishing()) {
                        baseActivity.hideBlockLoading();
                        TipDialogTools.showOk(context, R.string.setting_listitem_clear_success, 1500L);
                    }
                });
            }
        }
    }

    @Override
    public void onClearMemory(final Context context) {
        LogUtil.d("onClearMemory:{}", context);
        // Runs inline on the main thread; calls from other threads are posted to the main thread.
        if (ThreadUtils.isMainThread()) {
            LogUtil.d("onClearMemory main {}", context);
            realClearMemory(context);
        } else {
            LogUtil.d("onClearMemory async {}", context);
            AppTools.getAppExecutors().mainThread().execute(() -> {
                realClearMemory(context);
            });
        }
    }

    private void realClearMemory(Context context) {
        LogUtil.d("realClearMemory:{}", context);
        try {
            // Glide's clearMemory must run on the main thread, which onClearMemory ensures before
            // calling here; errors are logged and reported rather than thrown.
            GlideApp.get(Utils.getApp()).clearMemory();
            //清除Fresco内存
            if (Fresco.hasBeenInitialized()) {
                Fresco.getImagePipeline().clearMemoryCaches();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            CrashReport.postCatchedException(e);
        }
    }

}
