/*
 * Fetches ad content and ad configuration from the server, wrapping callback-based AdManager
 * requests and httpExecutor calls in RxJava Observables. Each AdManager request sends an
 * AdRequestEntity built by createAdRequestEntity from device, app, network and location data. The
 * last known coordinates are kept in two fields, so a request made without a location fix reuses
 * the most recent one. Several methods read a boolean preference when subscribed and fail with an
 * error instead of sending a request when it is false. Most ad requests post a "get" report when
 * the method is called and a success report from the callback. Each subscription sends a new
 * request.
 */
package com.dorrotro.common.api.http;

import android.location.Location;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.entity.ad.JsSdkVideoAdEntity;
import com.dorrotro.common.entity.ad.RewardAdTacticsEntity;
import com.dorrotro.common.entity.ad.SDKAdEntity;
import com.dorrotro.common.event.AdReportEvent;
import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.HttpTool;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.common.tools.PhoneTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.ads.AdDeleteResponse;
import com.dorrotro.lib.ads.AdManager;
import com.dorrotro.lib.ads.AdResponse;
import com.dorrotro.lib.ads.AdsResponse;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.AdRequestEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ScreenUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

/**
 * 广告服务接口
 */
public class AdApi extends BaseApi {
    /**
     * 接口请求
     */
    // 首页启动广告
    private final String API_LAUNCHER = "/ads/v2/home/screen";
    // 首页爱的轨迹
    private final String API_TRACK = "/ads/v1/home/love_track";
    // 热门贴广告
    private final String API_FORUM_RECOMMEND = "/ads/v1/forum/recommend";
    // 最新帖广告
    private final String API_FORUM_NEW = "/ads/v1/forum/new";
    // 版块帖广告
    private final String API_FORUM_FOLLOW = "/ads/v1/forum/follow";
    // 版块结束广告
    private final String API_FORUM_REPLY = "/ads/v1/forum/reply";
    // 版块bannner广告
    private final String API_FORUM_BANNER = "/ads/v1/forum/banner";
    // 首页单图广告
    private final String API_HOME_SINGLE = "/ads/v1/single/home_list";
    // 广告删除
    private final String API_DELETE = "/ads/v1/delete/do";

    // 动画音乐广告
    public final String API_MUSIC_SCREEN = "/ads/v1/college/screen";
    /**
     * Used by requestMusicPauseAd, while API_MUSIC_SCREEN is used by requestMusicPlayAd; both are
     * public, unlike most of the other ad paths.
     */
    public final String API_MUSIC_FEED = "/ads/v1/college/feed";

    // sdk配置
    private final String API_SDK_CONFIG = "/ads/v1/sdk/tactics";

    // feed类sdk广告策略接口
    private final String API_FEED_SDK_CONFIG = "/ads/v1/sdk/feed_tactics";
    /**
     * Holds the same path as API_DELETE, so it names the same endpoint that deleteAd and
     * deleteSdkAd post to.
     */
    private final String API_FEED_SDK_CLOSE = "/ads/v1/delete/do";

    // 免广告展示
    private final String API_HOME_SHOW_AD = "/ads/v1/adfree/show_adfree";

    /**
     * 场景
     */
    // 启动
    public static final String HOME_AD = "home_index_action";
    // 我的
    public static final String ME_AD = "taobao_live";
    // 版块
    public static final String FORUM_NEW = "forum_new";
    public static final String FORUM_FOLLOW = "forum_follow";
    public static final String FORUM_REC = "forum_rec";

    public static final String TOPIC_REPLY = "topic_reply";
    // 爱的轨迹
    public static final String LOVE_TRACK = "love_track";

    // 平台
    public static final int PLATFORM_JH_CODE = 201;//juhe
    /**
     * Platform codes run from 201 to 206 in order; deleteSdkAd takes the platform as an int and
     * puts it into its parameters unchanged.
     */
    public static final int PLATFORM_CSJ_CODE = 202;//CSJ
    public static final int PLATFORM_GDT_CODE = 203;//GDT
    public static final int PLATFORM_MEISHU_CODE = 204;//MEISHU
    public static final int PLATFORM_MOB_CODE = 205;//MM
    public static final int PLATFORM_TUIA_CODE = 206;//TUIA

    // 聚合广告ID
    public static final String AD_APPID_JU_HE = "YOUR_JUHE_APP_ID";
    // CSJ广告ID
    public static final String CSJ_APPID = "YOUR_CSJ_APP_ID";
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String MS_AD_APPID = "YOUR_MS_APP_ID";
    public static final String MTG_AD_APPID = "YOUR_MTG_APP_ID";
    public static final String TUIA_AD_APPID = "YOUR_TUIA_APP_ID";

    public static final String API_GET_CONFIG = "/lads/v1/conf/get"; // 获取广告配置

    public static final String API_GET_COLLEGE_AD = "/ads/v1/sdk/tactics_video"; // 激励视频广告策略

    public static final String API_GET_BANK_BANNER = "/ads/v1/bank/banner"; //首页轮播广告

    public static final String API_GET_VIDEO_TACTICS = "/ads/v1/bank/video_tactics"; //js sdk视频状态

    public static final String API_GET_VIDEO_LIST = "/ads/v1/bank/video_list"; // 视频列表广告

    public static final String API_GET_TUIA_AD = "/ads/v1/bank/lottery"; // 抽奖广告

    /**
     * The review-profile path sits under a forum prefix rather than an ads prefix, but createUrl
     * still joins it to the same server address as every ad path.
     */
    public static final String API_FORUM_REVIEW_INFO = "/xforum/v2/check/get_profile"; // 评审入口


    /**
     * 经纬度
     */
    private double latitude = 0.0;
    /**
     * Last coordinates seen by createAdRequestEntity. They start at 0.0 and are overwritten only
     * when a real Location is available, so a request made without a fix sends the most recent
     * coordinates instead of zeros.
     */
    private double longitude = 0.0;

    /**
     * Appends the path to the executor's server address with no separator; every path constant
     * here begins with "/", so the slash comes from the path.
     */
    @Override
    protected String createUrl(String api) {
        return httpExecutor.getServerAddress() + api;
    }

    public Observable<AdEntity> requestLauncher() {
        // The "get" report is posted when this method is called, before any subscriber exists.
        // Calling without subscribing still reports, and subscribing again sends a new request
        // without a new report.
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_LAUNCHER, 0, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<AdEntity>) subscriber -> {
            subscriber.onStart();
            // The preference is read at subscribe time, not at call time. When it is absent it
            // defaults to false, and the subscriber gets an error instead of a request.
            if (SPTools.getAppSP().getBoolean("afp_ad_launcher_request", false)) {
                LogUtil.d("requestLauncher");
                AdManager.getInstance().requestAds(createUrl(API_LAUNCHER), createAdRequestEntity(), new AdResponse() {
                    @Override
                    public void onSuccess(AdEntity adEntity) {
                        // Success is reported only for a non-null entity, but onNext runs even
                        // with null, so subscribers may receive a null ad.
                        if (adEntity != null) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntity, "com.ixvirio.ads.get.success");
                        }
                        subscriber.onNext(adEntity);
                        // onCompleted follows onNext directly, so each successful subscription
                        // emits exactly one item.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        // The error code is dropped; only the exception reaches the subscriber.
                        subscriber.onError(e);
                    }
                });
            } else {
                LogUtil.d("requestLauncher toggle is turn off");
                subscriber.onError(new Exception("service toggle is turn off"));
            }
        });
    }

    /**
     * Uses the same endpoint, preference and reports as requestLauncher, with an order value
     * added; the request body matches createAdRequestOrderEntity(orderVal).
     */
    public Observable<AdEntity> requestAd(int orderVal) {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_LAUNCHER, 0, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<AdEntity>) subscriber -> {
            subscriber.onStart();
            if (SPTools.getAppSP().getBoolean("afp_ad_launcher_request", false)) {
                AdRequestEntity request = createAdRequestEntity();
                // Must run after createAdRequestEntity, which resets orderVal to 0.
                request.setOrderVal(orderVal);
                AdManager.getInstance().requestAds(createUrl(API_LAUNCHER), request, new AdResponse() {
                    @Override
                    public void onSuccess(AdEntity adEntity) {
                        if (adEntity != null) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntity, "com.ixvirio.ads.get.success");
                        }
                        subscriber.onNext(adEntity);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        subscriber.onError(e);
                    }
                });
            } else {
                LogUtil.d("requestLauncher toggle is turn off");
                subscriber.onError(new Exception("service toggle is turn off"));
            }
        });
    }

    /**
     * Loads a list for the track placement. It is gated by the same home-feed preference that
     * requestMusicPlayAd and requestMusicPauseAd read, so that one flag switches all three off.
     */
    public Observable<List<AdEntity>> requestTrack() {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_TRACK, 0, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            if (SPTools.getAppSP().getBoolean("afp_ad_home_feed_request", false)) {
                AdManager.getInstance().requestAds(createUrl(API_TRACK), createAdRequestEntity(), new AdsResponse() {
                    @Override
                    public void onSuccess(List<AdEntity> adEntities) {
                        // Only the first entity in the list gets a success report, unlike
                        // requestForumBanner and requestBankBanner, which report each entity.
                        if (!adEntities.isEmpty()) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntities.get(0), "com.ixvirio.ads.get.success");
                        }
                        subscriber.onNext(adEntities);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        subscriber.onError(e);
                    }
                });
            } else {
                subscriber.onError(new Exception("service toggle is turn off"));
            }
        });
    }

    /**
     * The music requests post no "get" report; the only report is the success report for the first
     * returned entity.
     */
    public Observable<List<AdEntity>> requestMusicPlayAd() {
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            if (SPTools.getAppSP().getBoolean("afp_ad_home_feed_request", false)) {
                AdManager.getInstance().requestAds(createUrl(API_MUSIC_SCREEN), createAdRequestEntity(), new AdsResponse() {
                    @Override
                    public void onSuccess(List<AdEntity> adEntities) {
                        if (!adEntities.isEmpty()) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntities.get(0), "com.ixvirio.ads.get.success");
                        }
                        subscriber.onNext(adEntities);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        subscriber.onError(e);
                    }
                });
            } else {
                subscriber.onError(new Exception("service toggle is turn off"));
            }
        });
    }

    public Observable<List<AdEntity>> requestMusicPauseAd() {
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            if (SPTools.getAppSP().getBoolean("afp_ad_home_feed_request", false)) {
                AdManager.getInstance().requestAds(createUrl(API_MUSIC_FEED), createAdRequestEntity(), new AdsResponse() {
                    @Override
                    public void onSuccess(List<AdEntity> adEntities) {
                        if (!adEntities.isEmpty()) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntities.get(0), "com.ixvirio.ads.get.success");
                        }
                        subscriber.onNext(adEntities);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        subscriber.onError(e);
                    }
                });
            } else {
                subscriber.onError(new Exception("service toggle is turn off"));
            }
        });
    }

    /**
     * site goes both into the "get" report and into the request body through
     * createAdRequestEntity(site).
     */
    public Observable<List<AdEntity>> requestForumRecommend(int site) {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_FORUM_RECOMMEND, site, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            // This request is gated by its own recommend preference rather than the home-feed one.
            if (SPTools.getAppSP().getBoolean("afp_recommend_forum_topic_toggle", false)) {
                AdManager.getInstance().requestAds(createUrl(API_FORUM_RECOMMEND), createAdRequestEntity(site), new AdsResponse() {
                    @Override
                    public void onSuccess(List<AdEntity> adEntities) {
                        if (!adEntities.isEmpty()) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntities.get(0), "com.ixvirio.ads.get.success");
                        }
                        subscriber.onNext(adEntities);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        subscriber.onError(e);
                    }
                });
            } else {
                subscriber.onError(new Exception("service toggle is turn off"));
            }
        });
    }

    /**
     * There is no preference gate, so the request is always sent on subscribe. The same holds for
     * requestForumFollow, requestForumBanner, requestHomeSingle, requestBankBanner, getVideoList
     * and getTuiAAd.
     */
    public Observable<List<AdEntity>> requestForumNew(int site) {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_FORUM_NEW, site, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            AdManager.getInstance().requestAds(createUrl(API_FORUM_NEW), createAdRequestEntity(site), new AdsResponse() {
                @Override
                public void onSuccess(List<AdEntity> adEntities) {
                    if (!adEntities.isEmpty()) {
                        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntities.get(0), "com.ixvirio.ads.get.success");
                    }
                    subscriber.onNext(adEntities);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<List<AdEntity>> requestForumFollow(int site) {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_FORUM_FOLLOW, site, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            AdManager.getInstance().requestAds(createUrl(API_FORUM_FOLLOW), createAdRequestEntity(site), new AdsResponse() {
                @Override
                public void onSuccess(List<AdEntity> adEntities) {
                    if (!adEntities.isEmpty()) {
                        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntities.get(0), "com.ixvirio.ads.get.success");
                    }
                    subscriber.onNext(adEntities);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * The "get" report uses site 0 because the banner request body carries no site.
     */
    public Observable<List<AdEntity>> requestForumBanner() {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_FORUM_BANNER, 0, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            AdManager.getInstance().requestAds(createUrl(API_FORUM_BANNER), createAdRequestEntity(), new AdsResponse() {
                @Override
                public void onSuccess(List<AdEntity> adEntities) {
                    if (!adEntities.isEmpty()) {
                        // Every entity gets its own success report, so a list of three banners
                        // produces three reports.
                        for (AdEntity adEntity : adEntities) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntity, "com.ixvirio.ads.get.success");
                        }
                    }
                    subscriber.onNext(adEntities);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    public Observable<List<AdEntity>> requestForumReplay(int site) {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_FORUM_REPLY, site, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            // The reply request reads the forum-topic preference, which is separate from the
            // recommend preference read by requestForumRecommend.
            if (SPTools.getAppSP().getBoolean("afp_ad_forum_topic_toggle", false)) {
                AdManager.getInstance().requestAds(createUrl(API_FORUM_REPLY), createAdRequestEntity(site), new AdsResponse() {
                    @Override
                    public void onSuccess(List<AdEntity> adEntities) {
                        if (!adEntities.isEmpty()) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntities.get(0), "com.ixvirio.ads.get.success");
                        }
                        subscriber.onNext(adEntities);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        subscriber.onError(e);
                    }
                });
            } else {
                subscriber.onError(new Exception("service toggle is turn off"));
            }
        });
    }

    /**
     * Single-entity request with no gate: it emits the entity, possibly null, then completes.
     */
    public Observable<AdEntity> requestHomeSingle() {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_HOME_SINGLE, 0, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<AdEntity>) subscriber -> {
            subscriber.onStart();
            AdManager.getInstance().requestAds(createUrl(API_HOME_SINGLE), createAdRequestEntity(), new AdResponse() {
                @Override
                public void onSuccess(AdEntity adEntity) {
                    if (adEntity != null) {
                        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntity, "com.ixvirio.ads.get.success");
                    }
                    subscriber.onNext(adEntity);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * Unlike the request methods, this does not call onStart before the delete. It emits the
     * boolean result from AdManager once, then completes.
     */
    public Observable<Boolean> deleteAd(AdEntity adEntity) {
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber ->
                AdManager.getInstance().deleteAd(createUrl(API_DELETE), adEntity, new AdDeleteResponse() {
                    @Override
                    public void onSuccess(boolean isSuccess) {
                        subscriber.onNext(isSuccess);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode, Exception e) {
                        subscriber.onError(e);
                    }
                }));
    }

    /**
     * Posts a removal for the ad identified by id, adid, mid, site and platform to the same delete
     * path as deleteAd, and emits the raw response body as a String.
     */
    public Observable<String> deleteSdkAd(String id, String adid, String mid, int site, int platform) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("adid", adid);
        params.put("mid", mid);
        params.put("site", site);
        params.put("platform", platform);
        return httpExecutor.postWithObservable(createUrl(API_DELETE), params, String.class, false, false);
    }

    public Observable<String> getHomeMineAdShow() {
        // Sends a GET with no query parameters and emits the raw response string from the ad-free
        // display path.
        return httpExecutor.getWithObservable(createUrl(API_HOME_SHOW_AD), null, String.class, false, true);
    }

    /**
     * Reports every entity as requestForumBanner does, but posts no "get" report and calls the
     * bank banner path.
     */
    public Observable<List<AdEntity>> requestBankBanner() {
        return Observable.create((Observable.OnSubscribe<List<AdEntity>>) subscriber -> {
            subscriber.onStart();
            AdManager.getInstance().requestAds(createUrl(API_GET_BANK_BANNER), createAdRequestEntity(), new AdsResponse() {
                @Override
                public void onSuccess(List<AdEntity> adEntities) {
                    if (!adEntities.isEmpty()) {
                        for (AdEntity adEntity : adEntities) {
                            EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntity, "com.ixvirio.ads.get.success");
                        }
                    }
                    subscriber.onNext(adEntities);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * Sends the integer params and maps the raw response string by reading the "list" field of the
     * JSON object and deserializing it with Gson into RewardAdTacticsEntity items. For example, a
     * response whose list holds two objects yields a two-item list.
     */
    public Observable<List<RewardAdTacticsEntity>> getVideoTactics(Map<String, Integer> params) {
        return httpExecutor.getWithObservable(createUrl(API_GET_COLLEGE_AD), params, String.class, false, false).map(response -> {
            LogUtil.d("getVideoTactics : {}", response);
            // Starts as an empty list, so an empty response, or an exception thrown before the
            // Gson assignment, emits an empty list instead of sending an error to the subscriber.
            List<RewardAdTacticsEntity> entityList = new ArrayList<>();
            if (!StringUtils.isEmpty(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    String list = object.optString("list");
                    entityList = AppTools.getGson().fromJson(list, new TypeToken<List<RewardAdTacticsEntity>>() {
                    }.getType());
                } catch (Exception e) {
                    // Exceptions from JSON or Gson parsing are logged and swallowed, and the
                    // stream still emits entityList.
                    LogUtil.e(e.getMessage());
                }
            }
            return entityList;
        });

    }


    /**
     * Parses the response the same way as getVideoTactics, but calls the video-tactics path and
     * produces JsSdkVideoAdEntity items.
     */
    public Observable<List<JsSdkVideoAdEntity>> getJsVideoStatus(Map<String, Integer> params) {
        return httpExecutor.getWithObservable(createUrl(API_GET_VIDEO_TACTICS), params, String.class, false, false).map(response -> {
            LogUtil.d("getVideoTactics : {}", response);
            List<JsSdkVideoAdEntity> entityList = new ArrayList<>();
            if (!StringUtils.isEmpty(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    String list = object.optString("list");
                    entityList = AppTools.getGson().fromJson(list, new TypeToken<List<JsSdkVideoAdEntity>>() {
                    }.getType());
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
            return entityList;
        });
    }

    /**
     * The executor deserializes the response directly into SDKAdEntity, with no "list" unwrapping
     * as in getVideoTactics.
     */
    public Observable<SDKAdEntity> getSdkAdTactics() {
        return httpExecutor.getWithObservable(createUrl(API_SDK_CONFIG), null, SDKAdEntity.class, false, false);
    }

    /**
     * Fetches one ad for the video list placement with no gate. The "get" report is posted at call
     * time, and the success report only for a non-null result.
     */
    public Observable<AdEntity> getVideoList() {
        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), API_GET_VIDEO_LIST, 0, "com.ixvirio.ads.get");
        return Observable.create((Observable.OnSubscribe<AdEntity>) subscriber -> {
            subscriber.onStart();
            AdManager.getInstance().requestAds(createUrl(API_GET_VIDEO_LIST), createAdRequestEntity(), new AdResponse() {
                @Override
                public void onSuccess(AdEntity adEntity) {
                    if (adEntity != null) {
                        EventBus.postMain(AdReportEvent.class).onUmengReport(Utils.getApp(), adEntity, "com.ixvirio.ads.get.success");
                    }
                    subscriber.onNext(adEntity);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * Posts no reports at all; the entity, possibly null, is passed through exactly as received
     * with the given site.
     */
    public Observable<AdEntity> getTuiAAd(int site) {
        return Observable.create((Observable.OnSubscribe<AdEntity>) subscriber -> {
            subscriber.onStart();
            AdManager.getInstance().requestAds(createUrl(API_GET_TUIA_AD), createAdRequestEntity(site), new AdResponse() {

                @Override
                public void onSuccess(AdEntity adEntity) {
                    subscriber.onNext(adEntity);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int errorCode, Exception e) {
                    subscriber.onError(e);
                }
            });
        });
    }

    /**
     * site is a String here, unlike the int site used elsewhere, and is posted in a plain
     * parameter map rather than inside an AdRequestEntity.
     */
    public Observable<FeedSdkAdEntity> getFeedSdkCofing(String site) {
        Map<String, Object> params = new HashMap<>();
        params.put("site", site);
        return httpExecutor.postWithObservable(createUrl(API_FEED_SDK_CONFIG), params, FeedSdkAdEntity.class, false, true);
    }

    public Observable<String> getReviewInfo() {
        Map<String, Object> map = new HashMap<>();
        // The uid is read when this method is called, not at subscription, so the account must
        // already be available at call time.
        map.put("uid", AccountManager.getAccount().getUid());

        return httpExecutor.getWithObservable(createUrl(API_FORUM_REVIEW_INFO), map, String.class, false, false);
    }


    /**
     * 广告请求
     *
     * @param site 场景
     * @return AdRequestEntity
     */
    public AdRequestEntity createAdRequestEntity(int site) {
        // Site is set after the base entity is built, and nothing in the base method writes a
        // site.
        AdRequestEntity requestEntity = createAdRequestEntity();
        requestEntity.setSite(site);
        return requestEntity;
    }

    /**
     * 广告请求
     *
     * @param val 顺序
     * @return AdRequestEntity
     */
    public AdRequestEntity createAdRequestOrderEntity(int val) {
        // Order is set after the base entity is built, which overrides the 0 that
        // createAdRequestEntity writes.
        AdRequestEntity requestEntity = createAdRequestEntity();
        requestEntity.setOrderVal(val);
        return requestEntity;
    }

    /**
     * 创建广告请求体
     *
     * @return AdRequestEntity
     */
    public AdRequestEntity createAdRequestEntity() {
        // Example: a first call with no fix sends 0.0 and 0.0. A later call with a fix at 31.2,
        // 121.5 sends those values and stores them. A following call with no fix sends 31.2, 121.5
        // again.
        Location location = AppTools.getLastKnownLocation();

        AdRequestEntity requestEntity = new AdRequestEntity();
        requestEntity.setAndroidId(AppTools.getAppInfo().getAndroidId()); // android id
        requestEntity.setAppVer(AppTools.getAppInfo().getAppVersionName()); // app version
        requestEntity.setBrand(AppTools.getAppInfo().getBrand()); // app brand
        requestEntity.setGeoLat(location != null ? location.getLatitude() : this.latitude); // geo lat
        requestEntity.setGeoLon(location != null ? location.getLongitude() : this.longitude); // geo lon
        // The fields change only when a fresh fix exists, so they hold the latest known
        // coordinates, or the initial zeros if no fix has been seen.
        this.latitude = location != null ? location.getLatitude() : this.latitude;
        this.longitude = location != null ? location.getLongitude() : this.longitude;

        requestEntity.setImei(AppTools.getAppInfo().getDeviceId());
        // IMSI, IDFA and IDFV are always sent as empty strings.
        requestEntity.setImsi("");
        requestEntity.setIdfa("");
        requestEntity.setIdfv("");

        requestEntity.setLang(AppTools.getAppInfo().getLang());
        requestEntity.setMnc(PhoneTools.getSimOperatorByMnc());

        requestEntity.setMac(AppTools.getAppInfo().getMac());
        requestEntity.setModel(AppTools.getAppInfo().getDevice());
        requestEntity.setNet(NetworkTools.getNetworkType());
        // OpenUDID is also always sent as an empty string.
        requestEntity.setOpenUDID("");
        requestEntity.setOsVer(AppTools.getAppInfo().getDeviceVersion());
        // Density DPI is sent as its decimal string, so 480 becomes "480".
        requestEntity.setPpi(String.valueOf(AppTools.getAppInfo().getDensityDpi()));
        // Root status is encoded as 1 when rooted and 0 otherwise.
        requestEntity.setRoot(AppTools.getAppInfo().isRoot() ? 1 : 0);
        requestEntity.setScreenHeight(ScreenUtils.getScreenHeight());
        requestEntity.setScreenWidth(ScreenUtils.getScreenWidth());

        requestEntity.setUserAgent(HttpTool.getUserAgent());
        // Order defaults to 0 here; createAdRequestOrderEntity and requestAd overwrite it
        // afterward.
        requestEntity.setOrderVal(0);

        return requestEntity;
    }

}
