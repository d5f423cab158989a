package com.dorrotro.common.entity.ad;

import com.google.gson.annotations.SerializedName;

/**
 * One step of the reward-video order: the ad platform to try and its ad unit.
 */
public class RewardAdTacticsEntity {
    @SerializedName("platform")
    private int platform;
    @SerializedName("unitid")
    private String unitId;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "RewardAdTacticsEntity{platform=" + platform + ", unitId='" + unitId + "'}";
    }
}
