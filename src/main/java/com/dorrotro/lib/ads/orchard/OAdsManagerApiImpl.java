/*
 * Routes each ad request to one of two SDK wrappers. Every call except initOAds takes a JSON
 * string, reads its "platform" and "adid" fields, and sends platform "102" to OAdsCSJUtils and
 * "106" to OAdsGDTUtils, passing both values along. A missing field or an unknown platform never
 * reaches a wrapper: string-returning calls give back error JSON, while preload and show report an
 * OAdError through the listener. For a slot that createOAds has not made, the CSJ wrapper answers
 * preload and show with an error, so callers create, then preload, then show.
 */
package com.dorrotro.lib.ads.orchard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorrotro.lib.ads.orchard.oentity.OAdError;
import com.dorrotro.lib.ads.orchard.osdk.OAdsCSJUtils;
import com.dorrotro.lib.ads.orchard.osdk.OAdsGDTUtils;
import com.dorrotro.lib.ads.utils.AdErrorCode;
import com.dorrotro.lib.ads.utils.AdJsonUtils;

public class OAdsManagerApiImpl implements AdOrchardManager {
    @Override
    public void initOAds(Context context, String... mediaIds) {
        // Index 0 goes to the GDT side and index 1 to the CSJ side. Index 1 is read only when the
        // array holds a second element.
        if (mediaIds != null && mediaIds.length > 0) {
            OAdsGDTUtils.getInstance().initOAds(context, mediaIds[0]);
            if (mediaIds.length > 1) {
                OAdsCSJUtils.getInstance().initOAds(context, mediaIds[1]);
            }
        }
    }

    @Override
    public String createOAds(Activity activity, String result) {
        // Example: {"platform":"102","adid":"9"} goes to the CSJ wrapper, platform "103" with an
        // adid returns ADSID_ERROR_CODE JSON, and input lacking adid returns PARAMETER_ERROR_CODE
        // JSON.
        String adid = AdJsonUtils.strFromJsonToStr(result, "adid");
        String platform = AdJsonUtils.strFromJsonToStr(result, "platform");
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(adid)) {
            if (platform.equals("102")) {
                return OAdsCSJUtils.getInstance().createOAds(activity, platform, adid);
            } else if (platform.equals("106")) {
                return OAdsGDTUtils.getInstance().createOAds(activity, platform, adid);
            } else {
                return AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.ADSID_ERROR_CODE, "广告位ID错误");
            }
        } else {
            return AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.PARAMETER_ERROR_CODE, "传入的参数异常");
        }
    }

    @Override
    public void preLoadOAds(String result, OAdsLoadListener oAdsLoadListener) {
        String adid = AdJsonUtils.strFromJsonToStr(result, "adid");
        String platform = AdJsonUtils.strFromJsonToStr(result, "platform");
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(adid)) {
            if (platform.equals("102")) {
                OAdsCSJUtils.getInstance().preLoadOAds(platform,adid, oAdsLoadListener);
            } else if (platform.equals("106")) {
                OAdsGDTUtils.getInstance().preLoadOAds(platform,adid, oAdsLoadListener);
            } else {
                // An unknown platform gets the same PARAMETER_ERROR_CODE as a missing field, not
                // the ADSID_ERROR_CODE that createOAds uses; the listener is called directly, so
                // callers pass a non-null one.
                oAdsLoadListener.onLoadError(new OAdError(AdErrorCode.PARAMETER_ERROR_CODE,
                        AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.PARAMETER_ERROR_CODE, "传入的参数异常")));
            }
        } else {
            oAdsLoadListener.onLoadError(new OAdError(AdErrorCode.PARAMETER_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.PARAMETER_ERROR_CODE, "传入的参数异常")));
        }
    }

    @Override
    public String queryAdsStatus(String result) {
        // Null, blank, or input lacking either field returns AdJsonUtils.relustArrayStatus()
        // instead of error JSON; only an unknown platform yields error JSON here.
        if (result == null || TextUtils.isEmpty(result.trim())) {
            return AdJsonUtils.relustArrayStatus();
        }
        String adid = AdJsonUtils.strFromJsonToStr(result, "adid");
        String platform = AdJsonUtils.strFromJsonToStr(result, "platform");
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(adid)) {
            if (platform.equals("102")) {
                return OAdsCSJUtils.getInstance().queryAdsStatus(platform,adid);
            } else if (platform.equals("106")) {
                return OAdsGDTUtils.getInstance().queryAdsStatus(platform,adid);
            } else {
                return AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.ADSID_ERROR_CODE, "广告位ID错误");
            }
        } else {
            return AdJsonUtils.relustArrayStatus();
        }
    }

    @Override
    public void showOAds(Activity activity, String adsid, OAdsShowListener oAdsShowListener) {
        // adsid is the JSON request, parsed like the other calls; failures go to onVideoError, so
        // the listener must not be null.
        String adid = AdJsonUtils.strFromJsonToStr(adsid, "adid");
        String platform = AdJsonUtils.strFromJsonToStr(adsid, "platform");
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(adid)) {
            if (platform.equals("102")) {
                OAdsCSJUtils.getInstance().showOAds(activity, platform, adid, oAdsShowListener);
            } else if (platform.equals("106")) {
                OAdsGDTUtils.getInstance().showOAds(activity, platform, adid, oAdsShowListener);
            } else {
                oAdsShowListener.onVideoError(new OAdError(AdErrorCode.PARAMETER_ERROR_CODE,
                        AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.PARAMETER_ERROR_CODE, "传入的参数异常")));
            }
        } else {
            oAdsShowListener.onVideoError(new OAdError(AdErrorCode.PARAMETER_ERROR_CODE,
                    AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.PARAMETER_ERROR_CODE, "传入的参数异常")));
        }
    }

    @Override
    public String freedAds(String result) {
        // Releases the slot in the chosen wrapper; afterwards the CSJ wrapper needs createOAds
        // again before preload or show succeed.
        String adid = AdJsonUtils.strFromJsonToStr(result, "adid");
        String platform = AdJsonUtils.strFromJsonToStr(result, "platform");
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(adid)) {
            if (platform.equals("102")) {
                return OAdsCSJUtils.getInstance().freedAds(platform, adid);
            } else if (platform.equals("106")) {
                return OAdsGDTUtils.getInstance().freedAds(platform, adid);
            } else {
                return AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.ADSID_ERROR_CODE, "广告位ID错误");
            }
        } else {
            return AdJsonUtils.errorResultJson(platform, adid, AdErrorCode.PARAMETER_ERROR_CODE, "传入的参数异常");
        }
    }
}
