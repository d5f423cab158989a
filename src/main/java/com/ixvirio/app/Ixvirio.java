package com.ixvirio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyBuilder;
import com.lzx.starrysky.StarrySkyConfig;
import com.lzx.starrysky.notification.NotificationConfig;
import com.lzx.starrysky.notification.StarrySkyNotificationManager;
import com.lzx.starrysky.registry.StarrySkyRegistry;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.common.router.home.AdStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.orchard.OAdsManagerFactory;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ProcessUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;
import com.ixvirio.app.feature.forum.services.GlobalPlayUtils;
import com.ixvirio.app.presentation.home.music.RequestSongInfoValid;
import com.ixvirio.app.presentation.internal.di.components.DaggerIxvirioApplicationComponent;
import com.ixvirio.app.presentation.proxy.impl.ApplicationActionProxyImpl;
import com.ixvirio.app.utils.IxvirioUtils;

import java.io.File;
import java.io.IOException;

/**
 * Application class: keeps the last resumed activity and sets up the HTTP cache, ads, music player
 * and injection depending on the process.
 */
public class Ixvirio extends BaseApplication {

    private AdEntity mAdInfo = null;
    private AdStation adStation = null;


    @Override
    protected void onCreate(String processName) {
        super.onCreate(processName);

        // If install fails the error is only printed and the app runs without an HTTP response
        // cache.
        try {
            File httpCacheDir = new File(AppTools.getFileCachePath(), "http");
            // 128 * 1024 * 1024 = 134,217,728 bytes, i.e. 128 MiB, stored under the "http" folder
            // of the file cache path.
            long httpCacheSize = 128 * 1024 * 1024;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            // Only resume updates mActivity; no other callback here clears or changes it.
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                LogUtil.d("onActivityResumed:{}", activity.getComponentName());
                mActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });

    }

    /**
     * Static and shared across the process; null until the first activity resumes.
     */
    private static Activity mActivity;

    /**
     * 获取最近一个resume的activity
     */
    public static Activity getActivity() {
        return mActivity;
    }


    /**
     * Casts whatever Utils.getApp() returns, so this only holds while that is this class.
     */
    public static Ixvirio getInstance(){
        return (Ixvirio)Utils.getApp();
    }

    /**
     * 获取图片文件的完整路径
     */
    public static String getImgFullUrl(String url){
        // A relative path gets the "imageBaseURL" server address prepended, e.g. "a/b.jpg" becomes
        // base + "a/b.jpg". Null and anything starting with "http", https included, come back
        // unchanged.
        if(url != null && !url.startsWith("http")){
            String imgBaseUrl = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("imageBaseURL");
            return  imgBaseUrl + url;
        }
        return url;
    }

    /**
     * 获取小视频文件的完整路径
     */
    public static String getShortVideoFullUrl(String url){
        // Same rule as getImgFullUrl, but with the "shortVideoURL" base.
        if(url != null && !url.startsWith("http")){
            String imgBaseUrl = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("shortVideoURL");
            return  imgBaseUrl + url;
        }
        return url;
    }

   public static  void initOrchardAd(Application application){
       // An empty id is replaced by a fixed literal, so initOAds never receives an empty id. The
       // GDT id is passed before the CSJ id.
       String csjAppId = AdConfigManager.getInstance().getConfig().getSecret().getCsjAppid();
       String gdtAppId = AdConfigManager.getInstance().getConfig().getSecret().getGdtAppid();

       OAdsManagerFactory.createXAdsManagerApiImpl().initOAds(application, TextUtils.isEmpty(gdtAppId) ? "GDT_APP_ID" : gdtAppId, TextUtils.isEmpty(csjAppId) ? "CSJ_APP_ID" : csjAppId);
    }



    public static void initMusic(Application application) {
        LogUtil.d("music service init");
        // init must run before with() is used to set repeat mode 0 and before the global play view
        // is created.
        StarrySky.init(application, new MusicConfig());
        StarrySky.with().setRepeatMode(0);
        GlobalPlayUtils.get().createView(application.getApplicationContext());
    }

    /**
     * Player options: notification on, with the cache kept in "ixvirio_music/" under the base
     * file path.
     */
    private static class MusicConfig extends StarrySkyConfig {

        @Override
        public void applyOptions(@NonNull Context context, @NonNull StarrySkyBuilder builder) {
            super.applyOptions(context, builder);
            builder.setOpenNotification(true);
            builder.setOpenCache(true);
            builder.setCacheDestFileDir(AppTools.getBaseFilePath() + File.separator + "ixvirio_music/");
        }

        @Override
        public void applyStarrySkyRegistry(@NonNull Context context, StarrySkyRegistry registry) {
            super.applyStarrySkyRegistry(context, registry);
            NotificationConfig config = new NotificationConfig();
            config.setSmallIconRes(R.mipmap.ic_launcher);
            // The target activity is given by class name, so renaming that class needs this string
            // changed too.
            config.setTargetClass("com.ixvirio.app.presentation.home.view.activity.MusicPlayActivity");
            registry.registryNotificationConfig(config);
            //自定义音频资源是否有效
            registry.appendValidRegistry(new RequestSongInfoValid());

        }

        @Override
        public StarrySkyNotificationManager.NotificationFactory getNotificationFactory() {
            return null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Language and default font size are reapplied only in the main process.
        if(ProcessUtils.isMainProcess()){
            int langId = IxvirioUtils.getLanguageLocal();
            //重新设置一下本地语言配置
            IxvirioUtils.setLocalLanguageAndDefaultFontSize(langId);
        }
    }

    @Override
    protected HttpErrorProcessProxyListener getHttpErrorProcessProxyListener() {
        return new HttpErrorProcessProxyListener() {

            @Override
            public void onAuthFail(ErrorMsg errorMsg) {
                LogUtil.e(true,"auth fail errorMsg = {}",errorMsg);
                // Both callbacks hand off to the component's action proxy. Auth failures are also
                // logged with their message.
                getComponent().applicationActionProxy().onAuthFail(errorMsg);
            }

            @Override
            public void onError(HttpError httpError) {
                getComponent().applicationActionProxy().onErrorResult(httpError);
            }


        };
    }

    @Override
    protected ClassicFaceFactory getClassicFaceFactory() {
        return new ClassicFaceFactory();
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();

        // Injection only runs in the main process and in processes named application id + "push"
        // or + "game", with no separator added. Other processes skip it.
        if(ProcessUtils.getCurrentProcessName().equals(AppTools.getApplicationId())
                || ProcessUtils.getCurrentProcessName().equals(AppTools.getApplicationId() + "push")
                || ProcessUtils.getCurrentProcessName().equals(AppTools.getApplicationId() + "game")){
            DaggerIxvirioApplicationComponent.builder()
                    .applicationComponent(this.getComponent())
                    .build().inject(this);
        }
    }

    @Override
    protected ApplicationActionProxyListener getApplicationActionProxyListener() {
        return new ApplicationActionProxyImpl(this);
    }
}
