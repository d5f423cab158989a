/*
 * Per-slot state for the GDT side: the shared AdsStatus fields plus that slot's RewardVideoAD
 * object.
 */
package com.dorrotro.lib.ads.orchard.oentity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GDTAdsStatus extends AdsStatus {
    private RewardVideoAD rewardVideoAD;

    public RewardVideoAD getRewardVideoAD() {
        return rewardVideoAD;
    }

    public void setRewardVideoAD(RewardVideoAD rewardVideoAD) {
        this.rewardVideoAD = rewardVideoAD;
    }
}
