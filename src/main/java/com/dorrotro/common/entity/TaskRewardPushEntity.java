package com.dorrotro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "/logic/task/reward" push: the reward whose notice is to be fetched.
 */
public class TaskRewardPushEntity implements Serializable {
    @SerializedName("reward_id")
    private long rewardId;

    public long getRewardId() {
        return rewardId;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }
}
