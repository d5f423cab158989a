/*
 * Carries chat-screen routing data: a group id, a user id, name and avatar strings, and two
 * Serializable objects, group and lover_info. saveDataToBundle writes all six fields under their
 * PARAM_ keys, and setDataFromBundle reads all six back. setDataFromUri reads only the four id,
 * name and avatar values, so group and lover_info arrive only through a bundle, a parcel or the
 * setters. Every override calls the base class first, and the parcel creator builds an empty
 * station that the base setDataFromParcel fills.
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

import java.io.Serializable;

/**
 * 聊天室Activity
 */
public class WCChatActivityStation extends BaseStation {
    public static final String PARAM_STRING_GROUP_ID = "groupId";
    public static final String PARAM_LONG_USER_ID = "user_id";
    public static final String PARAM_STRING_USER_NAME = "user_name";
    public static final String PARAM_STRING_USER_AVATAR = "user_avatar";
    public static final String PARAM_SERIALIZABLE_GROUP = "group";
    public static final String PARAM_SERIALIZABLE_LOVER_INFO = "lover_info";

    private String groupId;
    /**
     * Starts at 0 until a setter or read assigns it; the bundle read keeps the current value when
     * "user_id" is absent.
     */
    private long user_id;
    private String user_name;
    private String user_avatar;
    private Serializable group;
    private Serializable lover_info;


    public WCChatActivityStation setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public WCChatActivityStation setUserId(long user_id) {
        this.user_id = user_id;
        return this;
    }

    public long getUserId() {
        return user_id;
    }

    public WCChatActivityStation setUserName(String user_name) {
        this.user_name = user_name;
        return this;
    }

    public String getUserName() {
        return user_name;
    }

    public WCChatActivityStation setUserAvatar(String user_avatar) {
        this.user_avatar = user_avatar;
        return this;
    }

    public String getUserAvatar() {
        return user_avatar;
    }

    public WCChatActivityStation setGroup(Serializable group) {
        this.group = group;
        return this;
    }

    public Serializable getGroup() {
        return group;
    }

    public WCChatActivityStation setLoverInfo(Serializable lover_info) {
        this.lover_info = lover_info;
        return this;
    }

    public Serializable getLoverInfo() {
        return lover_info;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The string reads fall back to the current field when the key is absent or holds null. A
        // bundle that only has "user_id" therefore changes none of groupId, user_name or
        // user_avatar.
        this.groupId = bundle.getString(PARAM_STRING_GROUP_ID, this.groupId);
        this.user_id = bundle.getLong(PARAM_LONG_USER_ID, this.user_id);
        this.user_name = bundle.getString(PARAM_STRING_USER_NAME, this.user_name);
        this.user_avatar = bundle.getString(PARAM_STRING_USER_AVATAR, this.user_avatar);
        // The two Serializable reads take no default, so a bundle lacking "group" or "lover_info"
        // clears that field to null, unlike the four reads above.
        this.group = bundle.getSerializable(PARAM_SERIALIZABLE_GROUP);
        this.lover_info = bundle.getSerializable(PARAM_SERIALIZABLE_LOVER_INFO);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        // Reads the same four keys as the bundle path, passing the current field values as the
        // parser's defaults; group and lover_info are not touched here.
        this.groupId = upp.optString(PARAM_STRING_GROUP_ID, this.groupId);
        this.user_id = upp.optLong(PARAM_LONG_USER_ID, this.user_id);
        this.user_name = upp.optString(PARAM_STRING_USER_NAME, this.user_name);
        this.user_avatar = upp.optString(PARAM_STRING_USER_AVATAR, this.user_avatar);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_GROUP_ID, this.groupId);
        bundle.putLong(PARAM_LONG_USER_ID, this.user_id);
        bundle.putString(PARAM_STRING_USER_NAME, this.user_name);
        bundle.putString(PARAM_STRING_USER_AVATAR, this.user_avatar);
        // putSerializable stores a null field as null, and setDataFromBundle then reads it back as
        // null under the same key.
        bundle.putSerializable(PARAM_SERIALIZABLE_GROUP, this.group);
        bundle.putSerializable(PARAM_SERIALIZABLE_LOVER_INFO, this.lover_info);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WCChatActivityStation>() {
        @Override
        public WCChatActivityStation createFromParcel(Parcel source) {
            WCChatActivityStation station = new WCChatActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public WCChatActivityStation[] newArray(int size) {
            return new WCChatActivityStation[size];
        }
    };
}
