/*
 * Holds the sender's card that Gson maps from five JSON keys. Each field has a getter and setter
 * and defaults to 0, null or false when its key is missing.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sender's card carried with a message.
 */
public class UserInfo implements Serializable {
    @SerializedName("uid")
    private long uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /**
     * identity is a raw int with no constants or range check here.
     */
    @SerializedName("identity")
    private int identity;
    /**
     * The key is_vip maps to the field isVip, and the getter is named isIsVip, so callers read the
     * flag through isIsVip() rather than isVip().
     */
    @SerializedName("is_vip")
    private boolean isVip;

    public UserInfo() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

}
