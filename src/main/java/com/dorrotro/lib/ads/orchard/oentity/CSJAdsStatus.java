/*
 * Per-slot state for the CSJ side, kept in OAdsCSJUtils' map under platform plus ad id, adding the
 * SDK loader and the loaded video.
 */
package com.dorrotro.lib.ads.orchard.oentity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class CSJAdsStatus extends AdsStatus{

    /**
     * Made by createOAds from the activity; preLoadOAds reports an error while it is null.
     */
    private TTAdNative ttAdNative;

    /**
     * Set on a successful load; showOAds and queryAdsStatus treat null as no ad.
     */
    private TTRewardVideoAd ttRewardVideoAd;

    public TTAdNative getTtAdNative() {
        return ttAdNative;
    }

    public void setTtAdNative(TTAdNative ttAdNative) {
        this.ttAdNative = ttAdNative;
    }

    public TTRewardVideoAd getTtRewardVideoAd() {
        return ttRewardVideoAd;
    }

    public void setTtRewardVideoAd(TTRewardVideoAd ttRewardVideoAd) {
        this.ttRewardVideoAd = ttRewardVideoAd;
    }
}
