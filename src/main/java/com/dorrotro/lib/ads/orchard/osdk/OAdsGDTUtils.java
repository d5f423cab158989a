/*
 * Manages rewarded video ads, keeping one GDTAdsStatus record per platform and ad id pair in a map
 * that every caller of getInstance shares. createOAds builds the RewardVideoAD with a callback
 * bound to that record; preLoadOAds then starts the load, and showOAds plays the ad once a load
 * callback has set status 3. The SDK callbacks update the record's numeric load status and pass
 * events to whichever load or show listener is stored on the record at that moment. queryAdsStatus
 * reports from the same record without calling the SDK, and freedAds clears the record and removes
 * it.
 */
package com.dorrotro.lib.ads.orchard.osdk;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.lib.ads.orchard.OAdsLoadListener;
import com.dorrotro.lib.ads.orchard.OAdsShowListener;
import com.dorrotro.lib.ads.orchard.oentity.GDTAdsStatus;
import com.dorrotro.lib.ads.orchard.oentity.OAdError;
import com.dorrotro.lib.ads.utils.AdErrorCode;
import com.dorrotro.lib.ads.utils.AdJsonUtils;
import com.dorrotro.lib.log.LogUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class OAdsGDTUtils extends OAdsUtils {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile OAdsGDTUtils instance;
    private String gdtAppId;
    /**
     * Keyed by platform and adid joined as one string, e.g. platform "gdt" and adid "123" give key
     * "gdt123".
     */
    private HashMap<String, GDTAdsStatus> hashMapAdsStatus = new HashMap<>();

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static OAdsGDTUtils getInstance() {
        if (instance == null) {
            synchronized (OAdsGDTUtils.class) {
                if (instance == null) {
                    instance = new OAdsGDTUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the field itself, so anything the caller adds to or removes from this map changes
     * this object's records.
     */
    public HashMap<String, GDTAdsStatus> returnGDTMap() {
        return hashMapAdsStatus;
    }

    /**
     * Only stores the app id; no SDK call is made here.
     */
    @Override
    public void initOAds(Context context, String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    /**
     * Returns the same success JSON whether a record already exists or a new one is built, so
     * calling it twice for one pair creates only one RewardVideoAD.
     */
    @Override
    public String createOAds(Activity activity, final String platform, final String adid) {
        if (hashMapAdsStatus != null && hashMapAdsStatus.size() > 0 && hashMapAdsStatus.get(platform + adid) != null) {
            //广告对象已经存在，无需再次创建
            return AdJsonUtils.successResultJson(platform, adid);
        }
        // Final so the anonymous listener can capture it; every callback below writes to this one
        // record.
        final GDTAdsStatus gdtAdsStatus = new GDTAdsStatus();
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity, adid, new RewardVideoADListener() {
            // Sets status 3, the only value showOAds accepts, and reports it to the load listener
            // together with the record's load time.
            @Override
            public void onADLoad() {
                LogUtil.e("onADLoad");
                if (gdtAdsStatus != null) {
                    gdtAdsStatus.setLoadStatus(3);
                }
                if (gdtAdsStatus.getLoadListener() != null) {
                    gdtAdsStatus.getLoadListener().onADLoad(AdJsonUtils.resultJsonStr(platform, adid, true, gdtAdsStatus.getLoadTime(), 3, 1));
                }
            }

            // Also sets status 3, so either this callback or onADLoad makes the ad showable.
            @Override
            public void onVideoCached() {
                LogUtil.e("onVideoCached");
                if (gdtAdsStatus != null) {
                    gdtAdsStatus.setLoadStatus(3);
                }
                if (gdtAdsStatus.getLoadListener() != null) {
                    gdtAdsStatus.getLoadListener().onVideoCached();
                }
            }

            // Status 4 is stored here, but queryAdsStatus reports 5 as soon as the SDK's hasShown
            // is true.
            @Override
            public void onADShow() {
                LogUtil.e("onADShow");
                if (gdtAdsStatus != null) {
                    gdtAdsStatus.setLoadStatus(4);
                }
                if (gdtAdsStatus.getShowListener() != null) {
                    gdtAdsStatus.getShowListener().onAdShow();
                }
            }

            @Override
            public void onADExpose() {
                LogUtil.e("onADExpose");
                gdtAdsStatus.getShowListener();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                LogUtil.e("onReward");
                gdtAdsStatus.getShowListener();
            }

            @Override
            public void onADClick() {
                LogUtil.e("onADClick");
                if (gdtAdsStatus.getShowListener() != null) {
                    gdtAdsStatus.getShowListener().onADClick();
                }
            }

            // Both completion and close set status 5, so after either one showOAds refuses this
            // record until a new load sets 3.
            @Override
            public void onVideoComplete() {
                LogUtil.e("onVideoComplete");
                if (gdtAdsStatus != null) {
                    gdtAdsStatus.setLoadStatus(5);
                }
                if (gdtAdsStatus.getShowListener() != null) {
                    gdtAdsStatus.getShowListener().onVideoComplete(AdJsonUtils.successResultJson(platform, adid));
                }
            }

            @Override
            public void onADClose() {
                LogUtil.e("onADClose");
                if (gdtAdsStatus != null) {
                    gdtAdsStatus.setLoadStatus(5);
                }
                if (gdtAdsStatus.getShowListener() != null) {
                    gdtAdsStatus.getShowListener().onAdClose(AdJsonUtils.successResultJson(platform, adid));
                }
            }

            // Resets status to 1, then routes by code: 5012 goes to the show listener's
            // onVideoError and any other code to the load listener's onLoadError. If no listener
            // is stored on the chosen side, the error is only logged.
            @Override
            public void onError(AdError adError) {
                LogUtil.e("onError  code -> {} ---msg---> {}", adError.getErrorCode(), adError.getErrorMsg());
                if (gdtAdsStatus != null) {
                    gdtAdsStatus.setLoadStatus(1);
                }
                if (adError != null && adError.getErrorCode() == 5012) {
                    if (gdtAdsStatus.getShowListener() != null) {
                        gdtAdsStatus.getShowListener().onVideoError(new OAdError(adError.getErrorCode(), AdJsonUtils.errorResultJson(platform, adid, adError.getErrorCode(), adError.getErrorMsg())));
                    }
                } else {
                    if (gdtAdsStatus.getLoadListener() != null) {
                        gdtAdsStatus.getLoadListener().onLoadError(new OAdError(adError.getErrorCode(), AdJsonUtils.errorResultJson(platform, adid, adError.getErrorCode(), adError.getErrorMsg())));
                    }
                }
            }
        });

        //广告对象创建成功，要将广告对象保存起来，方便在请求过程再次使用之前查询广告对象的状态
        gdtAdsStatus.setObjId(platform + adid);//广告对象唯一标识 id
        gdtAdsStatus.setPlatform(platform);
        gdtAdsStatus.setAdid(adid);
        gdtAdsStatus.setRewardVideoAD(rewardVideoAD);
        gdtAdsStatus.setInitStatus(1);
        // Put in the map only after every field is set, so preLoadOAds and queryAdsStatus never
        // find a record without its RewardVideoAD.
        hashMapAdsStatus.put(platform + adid, gdtAdsStatus);
        return AdJsonUtils.successResultJson(platform, adid);
    }

    /**
     * An empty map, a missing record or a missing RewardVideoAD each report
     * CHECK_VIDEO_OBJ_ERROR_CODE to loadListener and return without loading.
     */
    @Override
    public void preLoadOAds(String platform, String adid, OAdsLoadListener loadListener) {

        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            loadListener.onLoadError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }

        GDTAdsStatus gdtAdsStatus = hashMapAdsStatus.get(platform + adid);
        if (gdtAdsStatus == null) {
            loadListener.onLoadError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }

        // Stored before the RewardVideoAD check and replacing any earlier listener, so load
        // callbacks reach the listener from the most recent call.
        gdtAdsStatus.setLoadListener(loadListener);
        RewardVideoAD rewardVideoAD = gdtAdsStatus.getRewardVideoAD();

        if (rewardVideoAD == null) {
            loadListener.onLoadError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }
        // Set before loadAD, so a query made while the request is pending reports 2 instead of an
        // older status.
        gdtAdsStatus.setLoadStatus(2);
        rewardVideoAD.loadAD();
    }


    /**
     * With no record or no SDK object it returns getStatusNoObjJson. Once hasShown is true it
     * reports status 5 whatever is stored; otherwise it reports the stored status, e.g. 2 while a
     * load is pending.
     */
    @Override
    public String queryAdsStatus(String platform, String adid) {

        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            return getStatusNoObjJson(platform, adid);
        }

        GDTAdsStatus gdtAdsStatus = hashMapAdsStatus.get(platform + adid);
        if (gdtAdsStatus == null) {
            return getStatusNoObjJson(platform, adid);
        }
        RewardVideoAD rewardVideoAD = gdtAdsStatus.getRewardVideoAD();
        if (rewardVideoAD == null) {
            return getStatusNoObjJson(platform, adid);
        }
        if (!rewardVideoAD.hasShown()) {
            if (gdtAdsStatus.getLoadStatus() == 3) {
                return AdJsonUtils.resultJsonStr(platform, adid, true, gdtAdsStatus.getLoadTime(), 3, 1);
            }
            return AdJsonUtils.resultJsonStr(platform, adid, true, gdtAdsStatus.getLoadTime(), gdtAdsStatus.getLoadStatus(), 1);
        } else {
            return AdJsonUtils.resultJsonStr(platform, adid, true, gdtAdsStatus.getLoadTime(), 5, 1);
        }
    }

    /**
     * Needs status 3 from onADLoad or onVideoCached; any other status, e.g. 2 while still loading,
     * is reset to 1 and reported as VIDEO_LOADSUCESS_ERROR_CODE. Each failure sets status 1, so
     * the next showOAds also fails until a load callback sets 3 again.
     */
    @Override
    public void showOAds(Activity activity, String platform, String adid, OAdsShowListener showAdsListener) {

        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            showAdsListener.onVideoError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }

        GDTAdsStatus gdtAdsStatus = hashMapAdsStatus.get(platform + adid);

        if (gdtAdsStatus == null) {
            showAdsListener.onVideoError(new OAdError(AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空")));
            return;
        }

        // Stored before the checks so the show, click, complete, close and 5012 error callbacks
        // reach this listener.
        gdtAdsStatus.setShowListener(showAdsListener);
        RewardVideoAD rewardVideoAD = gdtAdsStatus.getRewardVideoAD();

        if (gdtAdsStatus == null || gdtAdsStatus.getLoadStatus() != 3 || rewardVideoAD == null) {
            gdtAdsStatus.setLoadStatus(1);
            showAdsListener.onVideoError(new OAdError(AdErrorCode.VIDEO_LOADSUCESS_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.VIDEO_LOADSUCESS_ERROR_CODE, "成功加载广告后再进行广告展示")));
            return;
        }
        // An ad that was already shown, or that the SDK reports as not valid, is not shown; each
        // case reports its own error code.
        if (!rewardVideoAD.hasShown()) {
            if (rewardVideoAD.isValid()) {
                // From here the SDK callbacks move the status to 4 on show and 5 on completion or
                // close.
                rewardVideoAD.showAD();
            } else {
                gdtAdsStatus.setLoadStatus(1);
                showAdsListener.onVideoError(new OAdError(AdErrorCode.VIDEO_EXPIRE_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.VIDEO_EXPIRE_ERROR_CODE, "激励视频广告已过期，请再次请求广告后进行广告展示")));
            }
        } else {
            gdtAdsStatus.setLoadStatus(1);
            showAdsListener.onVideoError(new OAdError(AdErrorCode.VIDEO_SHOW_OVER_ERROR_CODE, AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.VIDEO_SHOW_OVER_ERROR_CODE, "此条广告已经展示过，请再次请求广告后进行广告展示")));
        }
    }

    /**
     * Clears the SDK object and both listeners before removing the record, so a callback that
     * still holds the record finds no listener to call. A later createOAds for the same pair
     * builds a new record.
     */
    @Override
    public String freedAds(String platform, String adid) {
        if (hashMapAdsStatus == null || hashMapAdsStatus.size() == 0) {
            return getNullJson(platform, adid);
        }
        GDTAdsStatus gdtAdsStatus = hashMapAdsStatus.get(platform + adid);
        if (gdtAdsStatus == null) {
            return getNullJson(platform, adid);
        }
        gdtAdsStatus.setRewardVideoAD(null);
        gdtAdsStatus.setShowListener(null);
        gdtAdsStatus.setLoadListener(null);
        hashMapAdsStatus.remove(platform + adid);
        return AdJsonUtils.successResultJson(platform, adid);
    }


    /**
     * Reply for a pair with no usable record: load time 0, status 1, and 2 as the last argument
     * where found records pass 1.
     */
    private String getStatusNoObjJson(String platform, String adid) {
        return AdJsonUtils.resultJsonStr(platform, adid, true, 0, 1, 2);
    }

    private String getNullJson(String platform, String adid) {
        return AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.CHECK_VIDEO_OBJ_ERROR_CODE, "广告对象为空");
    }

}
