/*
 * Gson mapping of a status string and an int start timestamp for both the user and the lover. Both
 * timestamps start at -1 through field initializers. Gson keeps those values when a key is missing
 * or null, because the class has a no-arg constructor. So an absent timestamp reads as -1, which
 * callers can tell apart from a real 0.
 */
package com.ixvirio.app.data.entity.account;

import com.google.gson.annotations.SerializedName;

public class FunStatusEntity {

    @SerializedName("user_status")
    private String userStatus;

    @SerializedName("user_start_ts")
    private int userStartTs = -1;

    @SerializedName("lover_status")
    private String loverStatus;

    @SerializedName("lover_start_ts")
    private int loverStartTs = -1;


    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public int getUserStartTs() {
        return userStartTs;
    }

    public void setUserStartTs(int userStartTs) {
        this.userStartTs = userStartTs;
    }

    public String getLoverStatus() {
        return loverStatus;
    }

    public void setLoverStatus(String loverStatus) {
        this.loverStatus = loverStatus;
    }

    public int getLoverStartTs() {
        return loverStartTs;
    }

    public void setLoverStartTs(int loverStartTs) {
        this.loverStartTs = loverStartTs;
    }
}
