/*
 * Carries eight values for entering a room: the ints rid, roomType and background, the boolean
 * isFirstIn, and the strings password, roomInfo, roomSettingInfo and seatInfo. They travel between
 * sender and receiver through a Bundle, a URI query and a Parcel. Each value has one key constant,
 * and all three paths use it. The two read methods fall back to the current field, so a partial
 * source updates only the keys it contains. The string fields stay null until something sets them.
 */
package com.dorrotro.common.router.party;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * - - - - - - - - - - - - - - 接收说明 - - - - - - - - - - - - - -
 * Params:
 * - 关联参数参数 - @rid 房间号id
 * - 关联参数参数 - @roomType 厅类型
 * - 关联参数参数 - @background 背景
 * - 关联参数参数 - @password 房间密码
 * - 关联参数参数 - @isFirstIn 是否刚登入房间
 * - 关联参数参数 - @roomInfo 房间基本信息
 * - 关联参数参数 - @roomSettingInfo 房间设置信息
 * - 关联参数参数 - @seatInfo 麦位信息
 */
public class PartyRoomActivityStation extends BaseStation {
    public static final String PARAM_INT_RID = "rid";
    public static final String PARAM_INT_ROOM_TYPE = "roomType";
    public static final String PARAM_INT_BACKGROUND = "background";
    public static final String PARAM_STRING_PASSWORD = "password";
    public static final String PARAM_BOOLEAN_IS_FIRST_IN = "isFirstIn";
    public static final String PARAM_STRING_ROOM_INFO = "roomInfo";
    public static final String PARAM_STRING_ROOM_SETTING_INFO = "roomSettingInfo";
    public static final String PARAM_STRING_SEAT_INFO = "seatInfo";

    /**
     * Restoring from a Parcel starts from defaults (ints 0, isFirstIn false, strings null), then
     * setDataFromParcel fills in the stored values.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomActivityStation>() {
        @Override
        public PartyRoomActivityStation createFromParcel(Parcel source) {
            PartyRoomActivityStation instance = new PartyRoomActivityStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public PartyRoomActivityStation[] newArray(int size) {
            return new PartyRoomActivityStation[size];
        }
    };

    private int rid;
    private int roomType;
    private int background;
    private String password;
    private boolean isFirstIn;
    /**
     * roomInfo, roomSettingInfo and seatInfo are held as plain strings. Any structure inside them
     * is left to the sender and the receiver; this class does not inspect them.
     */
    private String roomInfo;
    private String roomSettingInfo;
    private String seatInfo;

    /**@rid 房间号id**/
    public PartyRoomActivityStation setRid(int rid) {
        this.rid = rid;
        return this;
    }

    public int getRid() {
        return this.rid;
    }

    /**@roomType 厅类型**/
    public PartyRoomActivityStation setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType() {
        return this.roomType;
    }

    /**@background 背景**/
    public PartyRoomActivityStation setBackground(int background) {
        this.background = background;
        return this;
    }

    public int getBackground() {
        return this.background;
    }

    /**@password 房间密码**/
    public PartyRoomActivityStation setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    /**@isFirstIn 是否刚登入房间**/
    public PartyRoomActivityStation setIsFirstIn(boolean isFirstIn) {
        this.isFirstIn = isFirstIn;
        return this;
    }

    public boolean getIsFirstIn() {
        return this.isFirstIn;
    }

    /**@roomInfo 房间基本信息**/
    public PartyRoomActivityStation setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public String getRoomInfo() {
        return this.roomInfo;
    }

    /**@roomSettingInfo 房间设置信息**/
    public PartyRoomActivityStation setRoomSettingInfo(String roomSettingInfo) {
        this.roomSettingInfo = roomSettingInfo;
        return this;
    }

    public String getRoomSettingInfo() {
        return this.roomSettingInfo;
    }

    /**@seatInfo 麦位信息**/
    public PartyRoomActivityStation setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
        return this;
    }

    public String getSeatInfo() {
        return this.seatInfo;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle fromBundle) {
        super.setDataFromBundle(fromBundle);
        // Example: a bundle with rid=1001 and no roomType sets rid to 1001 and keeps roomType at
        // its earlier value, which is 0 on a fresh instance.
        this.rid = fromBundle.getInt(PARAM_INT_RID, this.rid);
        this.roomType = fromBundle.getInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.background = fromBundle.getInt(PARAM_INT_BACKGROUND, this.background);
        // Bundle.getString with a default returns that default both when the key is missing and
        // when it maps to null. A null saved under this key therefore leaves the current password
        // in place rather than clearing it; the other three strings behave the same way.
        this.password = fromBundle.getString(PARAM_STRING_PASSWORD, this.password);
        // A missing isFirstIn key keeps the current flag, which starts false.
        this.isFirstIn = fromBundle.getBoolean(PARAM_BOOLEAN_IS_FIRST_IN, this.isFirstIn);
        this.roomInfo = fromBundle.getString(PARAM_STRING_ROOM_INFO, this.roomInfo);
        this.roomSettingInfo = fromBundle.getString(PARAM_STRING_ROOM_SETTING_INFO, this.roomSettingInfo);
        this.seatInfo = fromBundle.getString(PARAM_STRING_SEAT_INFO, this.seatInfo);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        // The parent is read first, then each field is taken from the query through the parser's
        // typed opt methods, with the current value as fallback.
        super.setDataFromUri(uri, param);
        this.rid = param.optInt(PARAM_INT_RID, this.rid);
        this.roomType = param.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.background = param.optInt(PARAM_INT_BACKGROUND, this.background);
        // optString receives the current password as its fallback, so a URI without the key does
        // not overwrite a password set earlier from a Bundle.
        this.password = param.optString(PARAM_STRING_PASSWORD, this.password);
        this.isFirstIn = param.optBoolean(PARAM_BOOLEAN_IS_FIRST_IN, this.isFirstIn);
        this.roomInfo = param.optString(PARAM_STRING_ROOM_INFO, this.roomInfo);
        this.roomSettingInfo = param.optString(PARAM_STRING_ROOM_SETTING_INFO, this.roomSettingInfo);
        this.seatInfo = param.optString(PARAM_STRING_SEAT_INFO, this.seatInfo);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        super.saveDataToBundle(map);
        // All eight keys are always written. The strings are stored as they stand, so an unset
        // string is stored as null under its key, and the reading side then falls back to its own
        // current value.
        map.putInt(PARAM_INT_RID, this.rid);
        map.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        map.putInt(PARAM_INT_BACKGROUND, this.background);
        map.putString(PARAM_STRING_PASSWORD, this.password);
        map.putBoolean(PARAM_BOOLEAN_IS_FIRST_IN, this.isFirstIn);
        map.putString(PARAM_STRING_ROOM_INFO, this.roomInfo);
        map.putString(PARAM_STRING_ROOM_SETTING_INFO, this.roomSettingInfo);
        map.putString(PARAM_STRING_SEAT_INFO, this.seatInfo);
    }
}
