/*
 * Wraps the CSJ reward video SDK for the dispatcher, keeping one CSJAdsStatus per slot in a map
 * keyed by platform plus ad id. initOAds starts the SDK, createOAds makes the slot with its
 * TTAdNative loader, preLoadOAds requests a video and stores the loaded TTRewardVideoAd, showOAds
 * plays it on the UI thread, and freedAds drops the slot. Each step after createOAds looks the
 * slot up and answers with error JSON or an OAdError when it is absent. SDK callbacks move the
 * slot's loadStatus along, and queryAdsStatus reads it back as JSON.
 */
package com.dorrotro.lib.ads.orchard.osdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorrotro.lib.ads.orchard.OAdsLoadListener;
import com.dorrotro.lib.ads.orchard.OAdsShowListener;
import com.dorrotro.lib.ads.orchard.oentity.CSJAdsStatus;
import com.dorrotro.lib.ads.orchard.oentity.OAdError;
import com.dorrotro.lib.ads.utils.AdErrorCode;
import com.dorrotro.lib.ads.utils.AdJsonUtils;
import com.dorrotro.lib.libraryname.R;
import com.dorrotro.lib.log.LogUtil;

import java.util.HashMap;

public class OAdsCSJUtils extends OAdsUtils {
    /**
     * Built lazily by getInstance; volatile makes the fully built object visible to threads that
     * skip the lock.
     */
    private static volatile OAdsCSJUtils instance;

    /**
     * App id from the latest initOAds call; preLoadOAds passes it as the AdSlot user id, so it is
     * null if initOAds never ran.
     */
    private String csjAppId;

    //key: 平台 + 广告id
    private HashMap<String, CSJAdsStatus> hashMapAdsStatus = new HashMap<>();

    /**
     * The unlocked read skips the lock once the instance exists, and the second read under the
     * lock keeps two racing threads from both creating one.
     */
    public static OAdsCSJUtils getInstance() {
        if (instance == null) {
            synchronized (OAdsCSJUtils.class) {
                if (instance == null) {
                    instance = new OAdsCSJUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live map itself, so entries a caller adds or removes change what every other
     * method here sees.
     */
    public HashMap<String, CSJAdsStatus> returnCSJMap() {
        return hashMapAdsStatus;
    }

    /**
     * Static flag set true only in the SDK's init success callback and false on failure, so
     * initOAds calls the SDK again after a failure or while an earlier init has not yet answered.
     */
    public static boolean sInit;

    @Override
    public void initOAds(Context context, String csjappid) {
        // Stored on every call, even when the SDK is already started, so the latest id is the one
        // later loads send.
        csjAppId = csjappid;
        if (!sInit) {
            LogUtil.e("SDK Init");
            // The SDK answers through this callback, so sInit changes only once it reports back.
            TTAdSdk.init(context, buildConfig(context, csjAppId), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    sInit = true;
                }

                @Override
                public void fail(int code, String msg) {
                    sInit = false;
                }
            });
        }
    }

    @Override
    public String createOAds(Activity activity, String platform, String adid) {
        // An existing slot returns success without building anything, so repeated calls keep the
        // first loader and any loaded ad; example: platform "102" and adid "7" use key "1027".
        if (hashMapAdsStatus != null && hashMapAdsStatus.size() > 0) {
            if (hashMapAdsStatus.get(platform + adid) != null) {
                //返回广告对象存在
                return AdJsonUtils.successResultJson(platform, adid);
            }
        }
        // The ad manager is fetched without checking sInit, so slot creation does not wait for
        // init to report success.
        TTAdManager adManager = TTAdSdk.getAdManager();
        LogUtil.e("SDK version: {} " + adManager.getSDKVersion());
        adManager.requestPermissionIfNecessary(activity);
        // The loader is bound to this activity and stays with the slot until freedAds.
        TTAdNative ttAdNative = adManager.createAdNative(activity);
        CSJAdsStatus adsStatus = new CSJAdsStatus();
        adsStatus.setObjId(platform + adid);
        adsStatus.setPlatform(platform);
        adsStatus.setAdid(adid);
        adsStatus.setTtAdNative(ttAdNative);
        // initStatus 1 marks a created slot; loadStatus stays 0 until a load starts.
        adsStatus.setInitStatus(1);
        hashMapAdsStatus.put(platform + adid, adsStatus);
        return AdJsonUtils.successResultJson(platform, adid);
    }

    @Override
    public void preLoadOAds(String platform, String adid, OAdsLoadListener loadListener) {
        // This and the two checks below answer with CHECK_VIDEO_OBJ_ERROR_CODE through the
        // listener, which must be non-null on these paths, and request nothing.
        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            loadListener.onLoadError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }
        CSJAdsStatus adsStatus = hashMapAdsStatus.get(platform + adid);
        if (adsStatus == null) {
            loadListener.onLoadError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }
        // Stored before the request, so the slot always names its newest load listener; a later
        // preload replaces it.
        adsStatus.setLoadListener(loadListener);
        AdSlot adSlot = new AdSlot.Builder() // 此处是激励视频的传参
                .setCodeId(adid)// 要请求广告的位置id
                .setSupportDeepLink(true)// 是否支持deeplink跳转
                .setAdCount(2)// 请求的广告数量
                .setExpressViewAcceptedSize(500, 500)// 期望模板广告view的size,单位dp
                .setImageAcceptedSize(1080, 1920)//设置图片的验收大小（意义不大可直接忽略）
                .setUserID(csjAppId)// 用户的id
                .setOrientation(1)//视频的竖横屏
                .build();
        TTAdNative ttAdNative = adsStatus.getTtAdNative();
        if (ttAdNative == null) {
            loadListener.onLoadError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }
        // Set just before the request so queryAdsStatus reports 2 while it runs.
        adsStatus.setLoadStatus(2);
        // The callbacks capture this call's loadListener and adsStatus rather than reading the
        // fields, so clearing the slot's listener or removing the slot later does not stop them
        // writing to this object.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.e("onError---code--->{} ---msg---> {} ", code, message);
                // Back to 1 so status shows no load in progress; an ad loaded by an earlier
                // request, if any, stays in the slot.
                adsStatus.setLoadStatus(1);
                if (loadListener != null) {
                    loadListener.onLoadError(new OAdError(code, AdJsonUtils.errorResultJson(platform, adid, code, message)));
                }
            }

            // The overload taking the ad does nothing; only the no-argument one below forwards
            // caching to the listener.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.e("rewardVideoAd video cached");
                if (loadListener != null) {
                    loadListener.onVideoCached();
                }
            }

            //加载成功的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.e("rewardVideoAd loaded");
                // Load time, status 3 and the ad are stored before the listener hears of it, so a
                // listener that calls showOAds or queryAdsStatus at once finds the ad ready.
                adsStatus.setLoadTime(AdJsonUtils.resultLoadTime());
                adsStatus.setLoadStatus(3);
                adsStatus.setTtRewardVideoAd(ad);
                if (loadListener != null) {
                    //返回3
                    loadListener.onADLoad(AdJsonUtils.resultJsonStr(platform, adid, true,
                            adsStatus.getLoadTime(), 3, 1));
                }
            }
        });

    }

    @Override
    public String queryAdsStatus(String platform, String adid) {
        // Each missing case, no map entry or no loaded ad, returns getStatusNoObjJson.
        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            //返回1为initialized
            return getStatusNoObjJson(platform, adid);
        }
        CSJAdsStatus adsStatus = hashMapAdsStatus.get(platform + adid);
        if (adsStatus == null) {
            return getStatusNoObjJson(platform, adid);
        }
        if (adsStatus.getTtRewardVideoAd() == null) {
            return getStatusNoObjJson(platform, adid);
        }
        // Otherwise the stored load time and status go out with last argument 1; after a load,
        // show and close the status read back is 5, and after a playback error it is 1 while the
        // ad remains.
        if (adsStatus.getLoadStatus() == 3) {
            return AdJsonUtils.resultJsonStr(platform, adid, true,
                    adsStatus.getLoadTime(), 3, 1);
        } else {
            return AdJsonUtils.resultJsonStr(platform, adid, true,
                    adsStatus.getLoadTime(), adsStatus.getLoadStatus(), 1);
        }
    }

    @Override
    public void showOAds(Activity activity, String platform, String adid, OAdsShowListener listener) {
        // A missing slot or ad is reported through onVideoError with CHECK_VIDEO_OBJ_ERROR_CODE,
        // so the listener must be non-null on these paths.
        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            listener.onVideoError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }
        CSJAdsStatus adsStatus = hashMapAdsStatus.get(platform + adid);
        if (adsStatus == null) {
            listener.onVideoError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }
        // Stored before the ad check, so even a failed show replaces the slot's show listener.
        adsStatus.setShowListener(listener);
        TTRewardVideoAd ttRewardVideoAd = adsStatus.getTtRewardVideoAd();
        // The ad stays in the slot after showing, so a later show reuses this object until a new
        // load or freedAds replaces it.
        if (ttRewardVideoAd == null) {
            listener.onVideoError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }
        // With a null activity nothing is shown and no callback fires.
        if (activity != null) {
            // runOnUiThread runs the block at once on the UI thread and otherwise posts it; the ad
            // is shown there after its listener is registered.
            activity.runOnUiThread(() -> {
                // Registered before showRewardVideoAd so the first show callback already reaches
                // this listener; each show replaces the previous one on the same ad object.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.e("rewardVideoAd show");
                        if (listener != null) {
                            listener.onAdShow();
                        }
                        // Display sets 4; close and completion both set 5, and a playback error
                        // sets 1 so status no longer reads as showing.
                        adsStatus.setLoadStatus(4);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.e("rewardVideoAd bar click");
                        if (listener != null) {
                            listener.onADClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        adsStatus.setLoadStatus(5);
                        LogUtil.e("rewardVideoAd close");
                        if (listener != null) {
                            listener.onAdClose(AdJsonUtils.successResultJson(platform, adid));
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.e("rewardVideoAd complete");
                        adsStatus.setLoadStatus(5);
                        if (listener != null) {
                            listener.onVideoComplete(AdJsonUtils.successResultJson(platform, adid));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.e("rewardVideoAd error");
                        adsStatus.setLoadStatus(1);
                        if (listener != null) {
                            listener.onVideoError(new OAdError(AdErrorCode.VIDEO_SHOW_ERROR_CODE,
                                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.VIDEO_SHOW_ERROR_CODE, "视频播放出错")));
                        }
                    }

                    // The reward callbacks here and below only log or do nothing; no reward
                    // reaches the OAdsShowListener.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtil.e("verify:{}  amount:{}   name:{} ", rewardVerify, rewardAmount, rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.e("rewardVideoAd has onSkippedVideo");
                    }
                });
                // 展示广告
                ttRewardVideoAd.showRewardVideoAd(activity);
            });
        }
    }

    @Override
    public String freedAds(String platform, String adid) {
        // An unknown slot, including an empty map, returns CHECK_VIDEO_OBJ_ERROR_CODE JSON from
        // getNullJson.
        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            return getNullJson(platform, adid);

        }
        CSJAdsStatus adsStatus = hashMapAdsStatus.get(platform + adid);
        if (adsStatus == null) {
            return getNullJson(platform, adid);
        }
        // References are cleared before removal, so code still holding this CSJAdsStatus, such as
        // a returnCSJMap caller, sees an empty slot.
        adsStatus.setTtAdNative(null);
        adsStatus.setTtRewardVideoAd(null);
        adsStatus.setLoadListener(null);
        adsStatus.setShowListener(null);
        // After removal, createOAds builds a fresh slot for this key.
        hashMapAdsStatus.remove(platform + adid);
        return AdJsonUtils.successResultJson(platform, adid);
    }

    /**
     * Status JSON for a slot with no loaded ad: load time 0, status 1, and last argument 2 in
     * place of the 1 used when an ad exists.
     */
    private String getStatusNoObjJson(String platform, String adid) {
        return AdJsonUtils.resultJsonStr(platform, adid, true,
                0, 1, 2);
    }

    /**
     * Shared error JSON for freedAds' missing-slot paths.
     */
    private String getNullJson(String platform, String adid) {
        return AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空");
    }

    /**
     * appName reads R.string.app_name from the context's resources, so that string resource must
     * exist; the SDK runs single-process with debug logging off.
     */
    private static TTAdConfig buildConfig(Context context, String csjappid) {
        return new TTAdConfig.Builder()
                .appId(csjappid)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getResources().getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build();
    }

}
