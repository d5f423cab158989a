/*
 * Application class for the app. Every process installs an HTTP response cache and records the
 * most recently resumed activity, while only the main process runs startApp to wire the router,
 * event-bus handlers, TCP push, ads, the music player and the face sets. Through the provider
 * interfaces it also answers AppTools and CacheManager with build values, storage folders, shared
 * handlers, the current user, the clock and database file locations. Dagger injection runs from
 * initializeInjector only in the main process and two suffixed ones. HTTP errors flow back through
 * the component's action proxy.
 */
package com.ixvirio.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyBuilder;
import com.lzx.starrysky.StarrySkyConfig;
import com.lzx.starrysky.notification.NotificationConfig;
import com.lzx.starrysky.notification.StarrySkyNotificationManager;
import com.lzx.starrysky.registry.StarrySkyRegistry;
import com.dorrotro.app.event.AccountEventImpl;
import com.dorrotro.app.event.ActivityLifecycleEventImpl;
import com.dorrotro.app.event.AppStatusChangedEventImpl;
import com.dorrotro.app.event.BadgerUpdateEventImpl;
import com.dorrotro.app.event.CacheEventImpl;
import com.dorrotro.app.event.ExceptionEventImpl;
import com.dorrotro.app.event.NotificationEventImpl;
import com.dorrotro.app.event.PermissionsEventImpl;
import com.dorrotro.app.event.PushMessageEventImpl;
import com.dorrotro.app.receiver.AppReceiver;
import com.dorrotro.app.router.IxvirioInterpolator;
import com.dorrotro.common.util.IxvirioUriParamsParserFactory;
import com.dorrotro.app.router.IxvirioUriTransformer;
import com.dorrotro.app.router.ThirdStationHandler;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.feature.account.event.impl.RelationUpdateEventImpl;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.home.AdStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.orchard.OAdsManagerFactory;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ProcessUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.application.ApplicationEventImpl;
import com.ixvirio.app.common.view.partyemoji.PartyClassicFaceFactory;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;
import com.ixvirio.app.feature.forum.services.GlobalPlayUtils;
import com.ixvirio.app.event.GameDownLoadEventImpl;
import com.ixvirio.app.event.PushDispatcherImpl;
import com.ixvirio.app.presentation.home.music.RequestSongInfoValid;
import com.ixvirio.app.presentation.internal.di.components.DaggerIxvirioApplicationComponent;
import com.ixvirio.app.presentation.proxy.impl.ApplicationActionProxyImpl;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.cachestore.CacheManager;
import com.ixvirio.app.xlove.dynamic.widget.DynamicClassicFaceFactory;
import com.ixvirio.app.xlove.event.impl.CheckPhoneImpl;
import com.ixvirio.app.xlove.event.impl.InviteDialogEventImpl;
import com.ixvirio.app.xlove.party.event.EnterRoomCheckEventImpl;
import com.ixvirio.app.xlove.party.event.EnterRoomLoadDialogEventImpl;
import com.ixvirio.app.xlove.party.event.GetRoomDataEventImpl;
import com.ixvirio.app.xlove.party.event.PartyRoomInviteEventImpl;
import com.ixvirio.app.xlove.party.event.PartyUserKickEventImpl;
import com.ixvirio.app.xlove.party.event.RealNameCheckEventImpl;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class Ixvirio extends BaseApplication implements AppTools.BuildInfoProvide,
        CacheManager.ConfigProvider, CacheManager.DatabaseFileProvider {

    private AdEntity mAdInfo = null;
    private AdStation adStation = null;


    @Override
    protected void onCreate(String processName) {
        super.onCreate(processName);

        // The cache lives in an "http" folder under the file cache path. When install throws
        // IOException, the trace is printed and startup goes on without a response cache.
        try {
            File httpCacheDir = new File(AppTools.getFileCachePath(), "http");
            // 128 × 1024 × 1024 = 134,217,728 bytes (128 MiB), which still fits in int arithmetic
            // before being widened to long.
            long httpCacheSize = 128 * 1024 * 1024;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Registered in every process, before the main-process check, so getActivity has a value
        // there too; only the resume callback does anything.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                LogUtil.d("onActivityResumed:{}", activity.getComponentName());
                // Only written here, so after this activity pauses, stops or is destroyed the
                // field keeps pointing at it until another activity resumes.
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

        // Other processes stop after the cache and callback above; nothing in startApp runs for
        // them.
        if (ProcessUtils.isMainProcess()) {
            startApp();
        }
    }

    /**
     * Sets the app going in the main process: the router with its link transformer, params parser,
     * interpolator and handler of unregistered links; the event handlers; the app's receiver; ads and
     * the music player.
     */
    private void startApp() {
        Router.init(new IxvirioUriTransformer(), new IxvirioUriParamsParserFactory(),
                new IxvirioInterpolator(), new ThirdStationHandler());
        // this is passed three times: as the Application, and as the config and database-file
        // providers it implements. That is how getCurrentUserId, getCurrentTime and the two
        // database file methods below feed the cache stores.
        CacheManager.init(this, this, this);
        // One instance serves as both lifecycle callback and event-bus subscriber, so both routes
        // reach the same object.
        ActivityLifecycleEventImpl activityEvent = new ActivityLifecycleEventImpl();
        registerActivityLifecycleCallbacks(activityEvent);
        EventBus.register(activityEvent);
        EventBus.register(new AccountEventImpl());
        EventBus.register(new BadgerUpdateEventImpl());
        EventBus.register(new CacheEventImpl());
        EventBus.register(new ExceptionEventImpl());
        EventBus.register(new NotificationEventImpl());
        EventBus.register(new PermissionsEventImpl());
        EventBus.register(new PushMessageEventImpl());
        EventBus.register(new RelationUpdateEventImpl());
        EventBus.register(new GameDownLoadEventImpl());
        EventBus.register(new CheckPhoneImpl());
        EventBus.register(new InviteDialogEventImpl());
        EventBus.register(new EnterRoomCheckEventImpl());
        EventBus.register(new EnterRoomLoadDialogEventImpl());
        EventBus.register(new GetRoomDataEventImpl());
        EventBus.register(new PartyRoomInviteEventImpl());
        EventBus.register(new PartyUserKickEventImpl());
        EventBus.register(new RealNameCheckEventImpl());
        // Answers the agreement and version checks the screens post.
        EventBus.register(new ApplicationEventImpl());
        Utils.registerAppStatusChangedListener(new AppStatusChangedEventImpl());
        // The receiver hears wired-headset plug broadcasts, while hasHeadSet below asks the audio
        // service directly.
        AppTools.registerReceiver(true, new AppReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // The TCP manager is initialized before its push dispatcher is set, so incoming pushes are
        // handed to PushDispatcherImpl.
        XTcpManager.init(this);
        XTcpManager.setPushDispatcher(new PushDispatcherImpl());
        // Both helpers are public static, so they can also be called outside startApp.
        initOrchardAd(this);
        initMusic(this);
        // The classic, party and feed faces, loaded in the background.
        ClassicFaceFactory.init(this, null);
        PartyClassicFaceFactory.init(this, null);
        DynamicClassicFaceFactory.init(this, null);
    }

    /**
     * Static, so one value is shared across the whole process; it is set by the resume callback in
     * onCreate.
     */
    private static Activity mActivity;

    /**
     * 获取最近一个resume的activity
     */
    public static Activity getActivity() {
        return mActivity;
    }


    /**
     * Casts whatever Utils.getApp() holds, which throws ClassCastException if that object is not
     * an Ixvirio.
     */
    public static Ixvirio getInstance(){
        return (Ixvirio)Utils.getApp();
    }

    /**
     * 获取图片文件的完整路径
     */
    public static String getImgFullUrl(String url){
        // Null and any string starting with "http" (so "https" too) come back unchanged. Anything
        // else is prefixed with the "imageBaseURL" server address with no separator added, e.g.
        // base "B/" plus "a.jpg" gives "B/a.jpg".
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
        // Same rule as getImgFullUrl, but the prefix is the "shortVideoURL" server address.
        if(url != null && !url.startsWith("http")){
            String videoBaseUrl = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("shortVideoURL");
            return  videoBaseUrl + url;
        }
        return url;
    }

   /**
    * Reads both ad app ids from the ad config. TextUtils.isEmpty is true for null and "", and in
    * that case a fixed literal is passed instead. Note that the id read second is passed to
    * initOAds first.
    */
   public static  void initOrchardAd(Application application){
       String csjAppId = AdConfigManager.getInstance().getConfig().getSecret().getCsjAppid();
       String gdtAppId = AdConfigManager.getInstance().getConfig().getSecret().getGdtAppid();

       OAdsManagerFactory.createXAdsManagerApiImpl().initOAds(application, TextUtils.isEmpty(gdtAppId) ? "GDT_APP_ID" : gdtAppId, TextUtils.isEmpty(csjAppId) ? "CSJ_APP_ID" : csjAppId);
    }



    public static void initMusic(Application application) {
        LogUtil.d("music service init");
        // Init comes before the repeat mode is set and before the global play view is created.
        // That view gets the application context, which outlives any activity.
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
            // The base options are applied first, so the three settings below override whatever
            // defaults they set.
            super.applyOptions(context, builder);
            builder.setOpenNotification(true);
            builder.setOpenCache(true);
            // The path joins the base file path, a separator and "ixvirio_music/", giving
            // "<base>/ixvirio_music/" with a trailing slash.
            builder.setCacheDestFileDir(AppTools.getBaseFilePath() + File.separator + "ixvirio_music/");
        }

        @Override
        public void applyStarrySkyRegistry(@NonNull Context context, StarrySkyRegistry registry) {
            // The notification opens the player screen named by a plain string, so renaming or
            // moving that activity class means updating this text by hand.
            super.applyStarrySkyRegistry(context, registry);
            NotificationConfig config = new NotificationConfig();
            config.setSmallIconRes(R.mipmap.ic_launcher);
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
        // Only the main process reapplies the saved language and default font size, and it does so
        // on every configuration change, not just locale changes.
        if(ProcessUtils.isMainProcess()){
            Locale locale = IxvirioUtils.getLanguageLocal();
            //重新设置一下本地语言配置
            IxvirioUtils.setLocalLanguageAndDefaultFontSize(locale);
        }
    }

    @Override
    protected HttpErrorProcessProxyListener getHttpErrorProcessProxyListener() {
        // A new listener is built per call, and getComponent() is read when an error arrives, not
        // when the listener is made. Auth failures are logged first and then passed to onAuthFail;
        // every other error goes to onErrorResult.
        return new HttpErrorProcessProxyListener() {

            @Override
            public void onAuthFail(ErrorMsg errorMsg) {
                LogUtil.e(true,"auth fail errorMsg = {}",errorMsg);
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
        // Returns a new factory on every call.
        return new ClassicFaceFactory();
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();

        // Process names are compared exactly, with the suffixes appended directly: for id "p" the
        // matching processes are "p", "ppush" and "pgame". In any other process injection is
        // skipped, so the action proxy that Ixvirio_MembersInjector sets stays unset there.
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
        // Returns a new proxy tied to this app on each call.
        return new ApplicationActionProxyImpl(this);
    }

    // Build information and folders that AppTools reads from the Application.

    private Handler mainHandler;
    /**
     * Both handlers start null, are built on first use by their synchronized accessors, and are
     * then reused.
     */
    private Handler backHandler;

    /**
     * The build answers are constants: release type, debug off, screen lock off, notifications on.
     */
    @Override
    public String getBuildType() {
        return AppTools.RELEASE;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isScreenLock() {
        return false;
    }

    @Override
    public boolean shouldShowNotification() {
        return true;
    }

    @Override
    public String getFlavor() {
        return "";
    }

    @Override
    public long getBuildTime() {
        return 0;
    }

    @Override
    public String getApplicationId() {
        return getPackageName();
    }

    /**
     * Looked up on every call from the "default" server address.
     */
    @Override
    public String getOfficialUrl() {
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("default");
    }

    @Override
    public String getAppScheme() {
        return "ixvirio";
    }

    @Override
    public String getDCIMPath() {
        // These two return public external storage paths, unlike the folders below, which sit in
        // the app's private files and cache directories.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    }

    @Override
    public String getExtStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public String getLogFilePath() {
        // Each folder getter goes through folder(), so the directory is created on every call if
        // it is missing.
        return folder(getFilesDir(), "log");
    }

    @Override
    public String getDownloadPath() {
        return folder(getFilesDir(), "download");
    }

    @Override
    public String getBaseCachePath() {
        return getCacheDir().getPath();
    }

    @Override
    public String getBaseFilePath() {
        return getFilesDir().getPath();
    }

    @Override
    public String getFileCachePath() {
        return folder(getCacheDir(), "file");
    }

    @Override
    public String getImageCachePath() {
        return folder(getCacheDir(), "image");
    }

    @Override
    public String getVoiceCachePath() {
        return folder(getCacheDir(), "voice");
    }

    @Override
    public String getVideoCachePath() {
        return folder(getCacheDir(), "video");
    }

    @Override
    public String getUserDataPath() {
        return folder(getFilesDir(), "user");
    }

    @Override
    public String getCommonDataPath() {
        return folder(getFilesDir(), "common");
    }

    /**
     * The result of mkdirs is ignored. An existing folder makes it return false, yet the path is
     * still returned, and so is a path that could not be created. Example: the files dir with
     * "log" gives "<files>/log".
     */
    private static String folder(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getPath();
    }

    @Override
    public synchronized Handler mainHandler() {
        // Synchronized on this app, so threads racing on the first call get one shared main-thread
        // handler.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    @Override
    public synchronized Handler backHandler() {
        if (backHandler == null) {
            // The thread must be started before getLooper, which returns null for an unstarted
            // thread. Once started, it runs for the rest of the process.
            HandlerThread thread = new HandlerThread("back");
            thread.start();
            backHandler = new Handler(thread.getLooper());
        }
        return backHandler;
    }

    @Override
    public boolean hasHeadSet() {
        // Reports only a wired headset.
        return ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }

    // The user of the cache stores, the time they stamp entries with, and their database files.

    @Override
    public int getCurrentUserId() {
        // Logged-out users map to 0, so their user database is "0-cache.db".
        return AccountManager.isLogin() ? AccountManager.getAccount().getUid() : 0;
    }

    @Override
    public long getCurrentTime() {
        // Cache entries are stamped with TimeTools' adjusted milliseconds.
        return TimeTools.getAdjustCurrentMills();
    }

    @Override
    public File getUserDatabaseFile(Context context, int userId) {
        // The context argument is not used. Uid 123 gives "123-cache.db" in the user data folder,
        // one file per user.
        return new File(getUserDataPath(), userId + "-cache.db");
    }

    @Override
    public File getCommonDatabaseFile(Context context) {
        // All users share one "cache.db" in the common data folder.
        return new File(getCommonDataPath(), "cache.db");
    }

    /**
     * The app's signing key is not known here, so the signature check never passes.
     */
    @Override
    public boolean checkAppHashKey(String keyHash) {
        return false;
    }

    /**
     * 0: the production server addresses of res/raw/address.
     */
    @Override
    public int getEnvironment() {
        return 0;
    }
}
