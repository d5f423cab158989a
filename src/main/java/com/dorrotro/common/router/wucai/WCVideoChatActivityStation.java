/*
 * Routes six video-chat values: two booleans, isBackGround and isSender, and four strings,
 * pushData, taId, taNickname and taAvatar. Each has a chaining setter and a getter.
 * saveDataToBundle writes all six under their PARAM_ keys, and setDataFromBundle and
 * setDataFromUri read the same six keys back after the base class. The booleans start false and
 * the strings null until set or read.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class WCVideoChatActivityStation extends BaseStation {
    public static final String PARAM_BOOLEAN_IS_BACK_GROUND = "isBackGround";
    public static final String PARAM_STRING_PUSH_DATA = "pushData";
    public static final String PARAM_STRING_TA_ID = "taId";
    public static final String PARAM_STRING_TA_NICKNAME = "taNickname";
    public static final String PARAM_STRING_TA_AVATAR = "taAvatar";
    public static final String PARAM_BOOLEAN_IS_SENDER = "isSender";

    /**
     * The spelling isBackGround is shared by the field, setter, getter and the "isBackGround" key;
     * the saved and read keys must match exactly for the value to round-trip.
     */
    private boolean isBackGround;
    private String pushData;
    private String taId;
    private String taNickname;
    private String taAvatar;
    private boolean isSender;


    public WCVideoChatActivityStation setIsBackGround(boolean isBackGround) {
        this.isBackGround = isBackGround;
        return this;
    }

    public boolean getIsBackGround() {
        return isBackGround;
    }

    public WCVideoChatActivityStation setPushData(String pushData) {
        this.pushData = pushData;
        return this;
    }

    public String getPushData() {
        return pushData;
    }

    public WCVideoChatActivityStation setTaId(String taId) {
        this.taId = taId;
        return this;
    }

    public String getTaId() {
        return taId;
    }

    public WCVideoChatActivityStation setTaNickname(String taNickname) {
        this.taNickname = taNickname;
        return this;
    }

    public String getTaNickname() {
        return taNickname;
    }

    public WCVideoChatActivityStation setTaAvatar(String taAvatar) {
        this.taAvatar = taAvatar;
        return this;
    }

    public String getTaAvatar() {
        return taAvatar;
    }

    public WCVideoChatActivityStation setIsSender(boolean isSender) {
        this.isSender = isSender;
        return this;
    }

    public boolean getIsSender() {
        return isSender;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Every read passes the current field as the default. A bundle holding only "taId" changes
        // taId and leaves the other five values as they were, and a "pushData" key mapped to null
        // also leaves pushData unchanged.
        this.isBackGround = bundle.getBoolean(PARAM_BOOLEAN_IS_BACK_GROUND, this.isBackGround);
        this.pushData = bundle.getString(PARAM_STRING_PUSH_DATA, this.pushData);
        this.taId = bundle.getString(PARAM_STRING_TA_ID, this.taId);
        this.taNickname = bundle.getString(PARAM_STRING_TA_NICKNAME, this.taNickname);
        this.taAvatar = bundle.getString(PARAM_STRING_TA_AVATAR, this.taAvatar);
        this.isSender = bundle.getBoolean(PARAM_BOOLEAN_IS_SENDER, this.isSender);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        // The parser receives each current value as its default, mirroring the bundle path key for
        // key, with optBoolean for the two flags.
        this.isBackGround = upp.optBoolean(PARAM_BOOLEAN_IS_BACK_GROUND, this.isBackGround);
        this.pushData = upp.optString(PARAM_STRING_PUSH_DATA, this.pushData);
        this.taId = upp.optString(PARAM_STRING_TA_ID, this.taId);
        this.taNickname = upp.optString(PARAM_STRING_TA_NICKNAME, this.taNickname);
        this.taAvatar = upp.optString(PARAM_STRING_TA_AVATAR, this.taAvatar);
        this.isSender = upp.optBoolean(PARAM_BOOLEAN_IS_SENDER, this.isSender);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        // All six keys are written unconditionally, so a saved bundle holds every key, even when
        // some strings are null.
        bundle.putBoolean(PARAM_BOOLEAN_IS_BACK_GROUND, this.isBackGround);
        bundle.putString(PARAM_STRING_PUSH_DATA, this.pushData);
        bundle.putString(PARAM_STRING_TA_ID, this.taId);
        bundle.putString(PARAM_STRING_TA_NICKNAME, this.taNickname);
        bundle.putString(PARAM_STRING_TA_AVATAR, this.taAvatar);
        bundle.putBoolean(PARAM_BOOLEAN_IS_SENDER, this.isSender);
    }

    /**
     * createFromParcel makes an empty station and delegates filling it to the base
     * setDataFromParcel; newArray only sizes the array.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WCVideoChatActivityStation>() {
        @Override
        public WCVideoChatActivityStation createFromParcel(Parcel source) {
            WCVideoChatActivityStation station = new WCVideoChatActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public WCVideoChatActivityStation[] newArray(int size) {
            return new WCVideoChatActivityStation[size];
        }
    };
}
