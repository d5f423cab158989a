/*
 * Gson data holder for the object under fun_status in a couple record. It holds one status string
 * and start timestamp for the user and another pair for the lover.
 */
package com.dorrotro.common.account;

import com.google.gson.annotations.SerializedName;

public final class FunStatus {
    @SerializedName("user_status")
    private String userStatus;
    @SerializedName("user_start_ts")
    private long userStartTs;
    @SerializedName("lover_status")
    private String loverStatus;
    @SerializedName("lover_start_ts")
    private long loverStartTs;

    /**
     * Strings start empty and timestamps at 0, so an instance created by CoupleInfo.getFunStatus,
     * or from JSON that lacks these keys, has no null strings.
     */
    public FunStatus() {
        this.userStatus = "";
        this.userStartTs = 0L;
        this.loverStatus = "";
        this.loverStartTs = 0L;
    }

    public long getUserStartTs() {
        return this.userStartTs;
    }

    public void setUserStartTs(long userStartTs) {
        this.userStartTs = userStartTs;
    }

    public String getLoverStatus() {
        return this.loverStatus;
    }

    public void setLoverStatus(String loverStatus) {
        this.loverStatus = loverStatus;
    }

    public long getLoverStartTs() {
        return this.loverStartTs;
    }

    public void setLoverStartTs(long loverStartTs) {
        this.loverStartTs = loverStartTs;
    }

    public String getUserStatus() {
        return this.userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
