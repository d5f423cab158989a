/*
 * Keeps one process-wide advertising configuration, fetched from the server and parsed with Gson
 * into the nested Config types, and decides whether the splash ad is due. requestAdConfig makes a
 * single attempt, while requestAdConfigAtMostThreeTimes makes up to three attempts and reports to
 * a caller callback. Both share the running flag so that only one fetch is started at a time, and
 * both pass a successful response to saveConfig on the main thread. Until a response is saved,
 * getConfig supplies a Config built from field defaults. The time of the last splash shown lives
 * on the singleton, so it survives each config replacement.
 */
package com.dorrotro.common.manager;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.ads.AdConfigResponse;
import com.dorrotro.lib.ads.AdManager;
import com.dorrotro.lib.ads.entity.AdConfigEntity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdConfigManager {
    /**
     * Lazily created by getInstance with double-checked locking; volatile makes the fully built
     * object visible to threads that skip the lock.
     */
    private static volatile AdConfigManager instance = null;
    /**
     * Replaced wholesale by saveConfig, and created with defaults by getConfig while still null;
     * read and written without locking.
     */
    private Config config = null;
    /**
     * 请求广告配置的任务是否在执行
     */
    AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Epoch milliseconds of the last splash ad, 0 until set, so the first interval check passes.
     * It is held here rather than in Config, so saving a new config does not reset it.
     */
    private long lastSplashShowTime = 0L;


    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * Never returns null: with no saved server config it builds a Config whose interval is 300
     * seconds and preload position is 6, and keeps it so later calls share the same object.
     */
    public Config getConfig() {
        LogUtil.d("getConfig:{}", config);
        if (config == null) {
            config = new Config();
        }
        return config;
    }

    /**
     * 更新广告配置
     */
    public void requestAdConfig() {
        LogUtil.d("更新广告配置 requestAdConfig running:{} login:{}", running, AccountManager.isLogin());
        // Without a login nothing is requested and the running flag is left untouched.
        if (!AccountManager.isLogin()) {
            return;
        }

        // The check and the set of running both happen on the main thread, so two calls cannot
        // both start a request through this path.
        AppTools.runOnMainThread(() -> {
            if (running.get()) {
                return;
            }
            running.set(true);
            LogUtil.d("获取广告配置 requestAdConfig running:{}", running);
            final String url = AppTools.getNetExecutors().getHttpExecutor().getServerAddress() + "/lads/v1/conf/get";
            // Sends the adjusted current time in seconds; this path passes false as the third
            // argument, while the retrying path passes true.
            AdManager.getInstance().requestAdConfig(url, TimeTools.getAdjustCurrentSeconds(), false,new AdConfigResponse() {
                @Override
                public void onSuccess(AdConfigEntity entity) {
                    AppTools.runOnMainThread(() -> {
                        LogUtil.d("ad config:{}", entity);
                        // Debug builds save every response that carries a conf, release builds
                        // only those marked changed; otherwise the current config stays.
                        if ((AppTools.isDebug() || entity.isChanged())
                                && entity.getConf() != null) {
                            saveConfig(entity);
                        }
                        // Cleared only after saving, so a new request cannot start while the old
                        // response is still being applied.
                        running.set(false);
                    });
                }

                @Override
                public void onError(int code, Exception e) {
                    LogUtil.e("ad config error:{} {}", code, e.getMessage());
                    // Runs on whichever thread the callback arrives on, and makes no further
                    // attempt.
                    running.set(false);
                }
            });
        });
    }

    /**
     * Parses the datum string into a new Config. Keys missing from the JSON keep the field
     * initializers because Gson uses the no-argument constructor; for example, no
     * home_screen_interval leaves 300.
     */
    final void saveConfig(AdConfigEntity entity) {
        config = AppTools.getGson().fromJson(entity.getConf().getDatum(), Config.class);
    }


    /**
     * Gson-mapped shape of the server config, plus the splash-timing decision.
     */
    public static class Config {

        @SerializedName("home_screen_interval")
        private long splashshowInterval = 300L;
        @SerializedName("pre_load_position")
        private int preLoadPosition = 6;
        @SerializedName("ad_launcher_diversion")
        private AdLauncherDiversion adLauncherDiversion;
        @SerializedName("secret")
        private Secret secret;
        @SerializedName("bank_video")
        private BankVideo bankVideo;


        public long getSplashShowInterval() {
            return splashshowInterval;
        }

        /**
         * Shows the splash only for an account whose couple info has a lover and whose user
         * preference launch_bg_key_valid_member is not true, and then only once the interval has
         * passed. Example: an interval of 300 gives 300000 ms, so a last show 200000 ms ago fails
         * the strict test and returns false, while a last time of 0 passes.
         */
        public boolean needShowSplashAd() {
            boolean result = AccountManager.getAccount().getCoupleInfo().hasLover() &&
                    !SPTools.getUserSP().getBoolean("launch_bg_key_valid_member", false);
            if (result) {
                LogUtil.d("result:{}", result);
                // Reads the interval from the manager's current config, which may differ from this
                // object if a newer config was saved.
                long interval = getInstance().getConfig().getSplashShowInterval();
                LogUtil.d("广告间隔 {}", interval);
                long current = TimeUtils.getNowMills();
                long lastShowAdTime = getLastSplashShowTime();
                long diff = current - lastShowAdTime;
                result = diff > interval * 1000;
                LogUtil.d("展示广告 lastShowAdTime:{} interval:{}", lastShowAdTime, diff);
            }
            LogUtil.d("是否展示广告 result:{} lastShowAdTime:{}", result, getLastSplashShowTime());
            return result;
        }

        private Site site = null;

        public Site getSite() {
            if (site == null) {
                site = new Site();
            }
            return site;
        }

        public static class Site {
            @SerializedName("forum_new")
            private List<Integer> forumNew;

            @SerializedName("forum_recommend")
            private List<Integer> forumRecommend;

            @SerializedName("forum_follow")
            private List<Integer> forumFollow;

            @SerializedName("home_love_track")
            private List<Integer> loveTrack;

            @SerializedName("forum_reply")
            private List<Integer> forumReply;

            /**
             * Each Site getter installs a fixed default list when its key was missing, then
             * returns a copy, so a caller editing the result never changes the stored list.
             */
            public List<Integer> getForumFollow() {
                if (forumFollow == null) {
                    forumFollow = new ArrayList<>();
                    forumFollow.add(2);
                    forumFollow.add(7);
                }
                return new ArrayList<>(forumFollow);
            }

            public List<Integer> getForumNew() {
                if (forumNew == null) {
                    forumNew = new ArrayList<>();
                    forumNew.add(3);
                    forumNew.add(7);
                    forumNew.add(13);
                }
                return new ArrayList<>(forumNew);
            }

            public List<Integer> getForumRecommend() {
                if (forumRecommend == null) {
                    forumRecommend = new ArrayList<>();
                    forumRecommend.add(3);
                    forumRecommend.add(7);
                    forumRecommend.add(13);
                    forumRecommend.add(16);
                    forumRecommend.add(20);
                }
                return new ArrayList<>(forumRecommend);
            }

            public List<Integer> getForumReply() {
                if (forumReply == null) {
                    forumReply = new ArrayList<>();
                    forumReply.add(2);
                }
                return new ArrayList<>(forumReply);
            }

            public List<Integer> getLoveTrack() {
                if (loveTrack == null) {
                    loveTrack = new ArrayList<>();
                    loveTrack.add(2);
                }
                return new ArrayList<>(loveTrack);
            }
        }

        /**
         * Read and written through the static instance, so these calls must come after getInstance
         * has created the singleton.
         */
        public long getLastSplashShowTime() {
            return instance.lastSplashShowTime;
        }

        public void setLastSplashShowTime(long time) {
            instance.lastSplashShowTime = time;
        }

        public int getPreLoadPosition() {
            return preLoadPosition;
        }

        /**
         * Returns null when the server sent no ad_launcher_diversion, so callers must check for
         * it.
         */
        public AdLauncherDiversion getAdLauncherDiversion() {
            return adLauncherDiversion;
        }

        public void setAdLauncherDiversion(AdLauncherDiversion adLauncherDiversion) {
            this.adLauncherDiversion = adLauncherDiversion;
        }

        /**
         * Never returns null, but a missing secret yields a new empty Secret on each call whose
         * getters all return null, and any setter called on it is not kept.
         */
        public Secret getSecret() {
            return secret == null ? new Secret() : secret;
        }

        public void setSecret(Secret secret) {
            this.secret = secret;
        }

        /**
         * Null when bank_video was absent from the response.
         */
        public BankVideo getBankVideo() {
            return bankVideo;
        }

        public void setBankVideo(BankVideo bankVideo) {
            this.bankVideo = bankVideo;
        }

        /**
         * Holds the url and landing_url strings from bank_video; either may be null.
         */
        public static class BankVideo {
            @SerializedName("url")
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @SerializedName("landing_url")
            private String landingUrl;

            public String getLandingUrl() {
                return landingUrl;
            }

            public void setLandingUrl(String landingUrl) {
                this.landingUrl = landingUrl;
            }
        }

        /**
         * String values read from the secret object; each getter returns null when its key was
         * absent.
         */
        public static class Secret {
            @SerializedName("csj_appkey")
            private String csjAppkey;
            @SerializedName("csj_appid")
            private String csjAppid;
            @SerializedName("mtg_appkey")
            private String mtgAppkey;
            @SerializedName("mtg_appid")
            private String mtgAppid;
            @SerializedName("gdt_appid")
            private String gdtAppid;
            @SerializedName("xunfei_appid")
            private String xunfeiAppid;
            @SerializedName("meishu_appid")
            private String msAppid;
            @SerializedName("mob_appkey")
            private String mobAppkey;
            @SerializedName("mob_appsecret")
            private String mobAppsecret;
            @SerializedName("tuia_appid")
            private String tuiaAppId;

            public String getCsjAppkey() {
                return csjAppkey;
            }

            public void setCsjAppkey(String csjAppkey) {
                this.csjAppkey = csjAppkey;
            }

            public String getCsjAppid() {
                return csjAppid;
            }

            public void setCsjAppid(String csjAppid) {
                this.csjAppid = csjAppid;
            }

            public String getMtgAppkey() {
                return mtgAppkey;
            }

            public void setMtgAppkey(String mtgAppkey) {
                this.mtgAppkey = mtgAppkey;
            }

            public String getMtgAppid() {
                return mtgAppid;
            }

            public void setMtgAppid(String mtgAppid) {
                this.mtgAppid = mtgAppid;
            }

            public String getGdtAppid() {
                return gdtAppid;
            }

            public void setGdtAppid(String gdtAppid) {
                this.gdtAppid = gdtAppid;
            }

            public String getXunfeiAppid() {
                return xunfeiAppid;
            }

            public void setXunfeiAppid(String xunfeiAppid) {
                this.xunfeiAppid = xunfeiAppid;
            }

            public String getMsAppid() {
                return msAppid;
            }

            public void setMsAppid(String msAppid) {
                this.msAppid = msAppid;
            }

            public String getMobAppkey() {
                return mobAppkey;
            }

            public void setMobAppkey(String mobAppkey) {
                this.mobAppkey = mobAppkey;
            }

            public String getMobAppsecret() {
                return mobAppsecret;
            }

            public void setMobAppsecret(String mobAppsecret) {
                this.mobAppsecret = mobAppsecret;
            }

            public String getTuiaAppId() {
                return tuiaAppId;
            }

            public void setTuiaAppId(String tuiaAppId) {
                this.tuiaAppId = tuiaAppId;
            }
        }

        /**
         * Holds title and click_uri from ad_launcher_diversion; either may be null.
         */
        public static class AdLauncherDiversion {
            @SerializedName("title")
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @SerializedName("click_uri")
            private String clickUri;

            public String getClickUri() {
                return clickUri;
            }

            public void setClickUri(String clickUri) {
                this.clickUri = clickUri;
            }
        }
    }

    /**
     * Counts the first attempt too, so at most three requests go out in total.
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Only onCancelled is sent when not logged in; if a fetch is already running, the call returns
     * with no callback at all.
     */
    public interface onRequestAdConfigCb {
        void onSuccess(AdConfigEntity entity);

        void onFailure(int errorCode, Exception e);

        void onCancelled();
    }
    /**
     * Shared by every retry chain and reset at each new requestAdConfigAtMostThreeTimes call.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Each attempt gets its own instance carrying the caller callback and the same url, so a retry
     * builds a fresh one.
     */
    private class RetryAdConfigResponseCb implements AdConfigResponse {
        private final onRequestAdConfigCb mCb;
        private final String mUrl;

        public RetryAdConfigResponseCb(onRequestAdConfigCb cb,String url) {
           mCb = cb;
           mUrl = url;
        }

        /**
         * Saves as requestAdConfig does, clears running, then reports success to the caller on the
         * main thread.
         */
        @Override
        public void onSuccess(AdConfigEntity entity) {
            AppTools.runOnMainThread(() -> {
                LogUtil.d("ad config:{}", entity);
                if ((AppTools.isDebug() || entity.isChanged())
                        && entity.getConf() != null) {
                    saveConfig(entity);
                }
                running.set(false);
               if(mCb != null){
                   mCb.onSuccess(entity);
               }
            });
        }

        @Override
        public void onError(int code, Exception e) {
            LogUtil.e("ad config error:{} {}", code, e.getMessage());
            running.set(false);
            // Worked count: the start sets retryCount to 1. The first error reads 1 and retries,
            // the second reads 2 and retries, and the third reads 3 and reports onFailure, so
            // three requests go out in all.
            int retry = retryCount.getAndIncrement();
            onRequestAdConfigCb cb = mCb;
            if(retry < MAX_RETRY_COUNT){
                // Set again before the retry so that other starters keep seeing a fetch in
                // progress between attempts.
                running.set(true);
                // Sent from the error callback's thread, not posted to the main thread.
                AdManager.getInstance().requestAdConfig(mUrl, TimeTools.getAdjustCurrentSeconds(), true,new RetryAdConfigResponseCb(cb,mUrl));
            }else if(cb != null){
                cb.onFailure(code,e);
            }
        }
    }

    /**
     * Unlike requestAdConfig, the running check runs on the calling thread rather than being
     * posted to the main thread.
     */
    public void requestAdConfigAtMostThreeTimes(onRequestAdConfigCb cb) {
        if(!AccountManager.isLogin()){
            if(cb != null){
                cb.onCancelled();
            }
            return;
        }

        if (running.get()) {
            return;
        }
        running.set(true);
        retryCount.getAndSet(0);
        LogUtil.d("获取广告配置 requestAdConfig running:{}", running);
        final String url = AppTools.getNetExecutors().getHttpExecutor().getServerAddress() + "/lads/v1/conf/get";
        // Counts the first request before it is sent, which is what limits the chain to three
        // attempts in total.
        retryCount.incrementAndGet();
        AdManager.getInstance().requestAdConfig(url, TimeTools.getAdjustCurrentSeconds(),  true,new RetryAdConfigResponseCb(cb, url));
    }
}
