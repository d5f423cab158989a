/*
 * Pauses and resumes network and image work as the whole app moves between background and
 * foreground. Both callbacks act only in the main process and mirror each other: the socket
 * manager, XTcp, Glide requests and the Fresco pipeline are paused on background and resumed on
 * foreground. A return to the foreground that comes from an activity result is logged and sends
 * the analytics event, but otherwise does nothing. Only a real return from the background redoes
 * this work.
 */
package com.dorrotro.app.event;

import android.app.Activity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.BadgerUpdateEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.launcher.view.activity.LauncherActivity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.tcp.IMManager;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ProcessUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.net.socket.SocketManager;
import com.ixvirio.app.service.MessageService;
import com.ixvirio.app.utils.cachestore.CacheManager;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.dorrotro.common.router.AnimalStation;

public class AppStatusChangedEventImpl implements Utils.OnAppStatusChangedListener {

    private long lastBackgroundTime = 0;

    @Override
    public void onForeground(boolean fromActivityResult) {
        LogUtil.d("AppStatusChangedEventImpl onForeground fromActivityResult:{}", fromActivityResult);
        if (ProcessUtils.isMainProcess()) {
            // The analytics event is sent on every main-process foreground, including returns from
            // an activity result.
            MobclickAgent.onEvent(Utils.getApp(), "A0103_Start_Background_Click");
            Activity activity = AppUtils.currentActivity();
            //判断是从setting里城返回，还是从后台切换前台
            if (!fromActivityResult) {
                LogUtil.d("AppStatusChangedEventImpl login:{} activity :{}", AccountManager.isLogin(), activity);
                final boolean isLauncher = activity instanceof LauncherActivity;
                // The mode wake screen opens only when XLoveMainActivity is in the stack and the
                // stored flag is false; a missing flag defaults to true and skips it.
                if (AppUtils.existsActivity(XLoveMainActivity.class.getName())) {
                    if (!CacheManager.getUserCacheStore().getBoolean("open_mode_wake_activity_success", true)) {
                        Router.Home.createModeWakeStation().start(activity);
                    }
                }
                // Resends the current notification count from MessageService so the badge is
                // refreshed.
                EventBus.postMain(BadgerUpdateEvent.class).onCountUpdate(MessageService.notificationCount);

                SocketManager.getInstance().appToForeground();
                // When the connect status reads 0 after returning to the foreground, the manager
                // is told that the network status is 1.
                if (SocketManager.getInstance().getConnectStatus() == 0) {
                    SocketManager.getInstance().onNetworkStatus(1);
                }

                XTcpManager.onAppBackgroundChange(false);

                //恢复绑定的页面请求
                GlideApp.with(Utils.getApp()).resumeRequestsRecursive();
                //重启下载
                if (Fresco.hasBeenInitialized()) {
                    Fresco.getImagePipeline().resume();
                }
                if (AccountManager.isLogin()) {
                    // The IM service is restarted only for logged-in users.
                    IMManager.getInstance().startService();
                }
            }
        }
    }

    @Override
    public void onBackground() {
        LogUtil.d("onBackground");
        if (ProcessUtils.isMainProcess()) {
            SocketManager.getInstance().appToBackground();
            XTcpManager.onAppBackgroundChange(true);
            //暂停绑定的页面请求
            GlideApp.with(Utils.getApp()).pauseRequestsRecursive();
            //暂停图片下载
            if (Fresco.hasBeenInitialized()) {
                Fresco.getImagePipeline().pause();
            }
        }
        // The timestamp is recorded in every process, outside the main-process check.
        lastBackgroundTime = System.currentTimeMillis();
    }

    private void showLauncher(final Activity activity) {
        LogUtil.d("activity {}", activity);
        final boolean isLogin = AccountManager.isLogin();

        // 如果功能开关关闭，不显示闪屏
        if (isLogin && AdConfigManager.getInstance().getConfig().needShowSplashAd()) {
            LogUtil.d("广告 判断 activity {}", activity);
            if (!(activity instanceof LauncherActivity)) {
                Router.Home
                        .createLauncherStation()
                        .setFrom(XLoveMainActivity.class.getName())
                        .setAnimal(AnimalStation.ANIMAL_NONE, AnimalStation.ANIMAL_NONE)
                        .start(activity);
            }
        }
    }
}
