/*
 * Carries rid, roomType, identity, isInvite, index and microUsers, a list of Integer ids, for a
 * router station. The Bundle paths read and write all six values, but the URI path reads only the
 * five scalar ones. Scalar reads fall back to the current field when a key is absent; the list
 * read has no fallback.
 */
package com.dorrotro.common.router.party;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.util.ArrayList;

/**
 * - - - - - - - - - - - - - - 接收说明 - - - - - - - - - - - - - -
 * Params:
 * - 关联参数参数 - @rid 房间号id
 * - 关联参数参数 - @roomType 厅类型
 * - 关联参数参数 - @identity 控麦身份 -- 属于 ： 用户群身份
 * - 关联参数参数 - @isInvite 是否邀请上麦
 * - 关联参数参数 - @index 控麦位置
 * - 关联参数参数 - @microUsers 已上麦的人员id集合
 */
public class PartyRoomPeopleActivityStation extends BaseStation {
    public static final String PARAM_INT_RID = "rid";
    public static final String PARAM_INT_ROOM_TYPE = "roomType";
    public static final String PARAM_INT_IDENTITY = "identity";
    public static final String PARAM_BOOLEAN_IS_INVITE = "isInvite";
    public static final String PARAM_INT_INDEX = "index";
    public static final String PARAM_INTEGERARRAYLIST_MICRO_USERS = "microUsers";

    /**
     * Parcel restore starts from zero ints, isInvite false and microUsers null, then calls
     * setDataFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomPeopleActivityStation>() {
        @Override
        public PartyRoomPeopleActivityStation createFromParcel(Parcel source) {
            PartyRoomPeopleActivityStation instance = new PartyRoomPeopleActivityStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public PartyRoomPeopleActivityStation[] newArray(int size) {
            return new PartyRoomPeopleActivityStation[size];
        }
    };

    private int rid;
    private int roomType;
    private int identity;
    private boolean isInvite;
    private int index;
    private ArrayList<Integer> microUsers;

    /**@rid 房间号id**/
    public PartyRoomPeopleActivityStation setRid(int rid) {
        this.rid = rid;
        return this;
    }

    public int getRid() {
        return this.rid;
    }

    /**@roomType 厅类型**/
    public PartyRoomPeopleActivityStation setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType() {
        return this.roomType;
    }

    /**@identity 控麦身份 -- 属于 ： 用户群身份**/
    public PartyRoomPeopleActivityStation setIdentity(int identity) {
        this.identity = identity;
        return this;
    }

    public int getIdentity() {
        return this.identity;
    }

    /**@isInvite 是否邀请上麦**/
    public PartyRoomPeopleActivityStation setIsInvite(boolean isInvite) {
        this.isInvite = isInvite;
        return this;
    }

    public boolean getIsInvite() {
        return this.isInvite;
    }

    /**@index 控麦位置**/
    public PartyRoomPeopleActivityStation setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    /**@microUsers 已上麦的人员id集合**/
    public PartyRoomPeopleActivityStation setMicroUsers(ArrayList<Integer> microUsers) {
        // Stores the list object it is given, not a copy, so later changes the caller makes to
        // that list are seen through getMicroUsers.
        this.microUsers = microUsers;
        return this;
    }

    public ArrayList<Integer> getMicroUsers() {
        return this.microUsers;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle fromBundle) {
        super.setDataFromBundle(fromBundle);
        this.rid = fromBundle.getInt(PARAM_INT_RID, this.rid);
        this.roomType = fromBundle.getInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.identity = fromBundle.getInt(PARAM_INT_IDENTITY, this.identity);
        this.isInvite = fromBundle.getBoolean(PARAM_BOOLEAN_IS_INVITE, this.isInvite);
        // Example: a bundle with index=3 and no identity sets index to 3 and keeps identity at its
        // earlier value.
        this.index = fromBundle.getInt(PARAM_INT_INDEX, this.index);
        // Unlike the scalar reads, this read has no default. getIntegerArrayList returns null for
        // an absent key, so a bundle without microUsers replaces any list set before with null.
        this.microUsers = fromBundle.getIntegerArrayList(PARAM_INTEGERARRAYLIST_MICRO_USERS);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        super.setDataFromUri(uri, param);
        this.rid = param.optInt(PARAM_INT_RID, this.rid);
        this.roomType = param.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.identity = param.optInt(PARAM_INT_IDENTITY, this.identity);
        this.isInvite = param.optBoolean(PARAM_BOOLEAN_IS_INVITE, this.isInvite);
        // microUsers is not read from the URI, so after this call it keeps whatever value it had
        // before.
        this.index = param.optInt(PARAM_INT_INDEX, this.index);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        super.saveDataToBundle(map);
        map.putInt(PARAM_INT_RID, this.rid);
        map.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        map.putInt(PARAM_INT_IDENTITY, this.identity);
        map.putBoolean(PARAM_BOOLEAN_IS_INVITE, this.isInvite);
        map.putInt(PARAM_INT_INDEX, this.index);
        // The list is put as held. When microUsers was never set, the key is stored with a null
        // value and a later read yields null.
        map.putIntegerArrayList(PARAM_INTEGERARRAYLIST_MICRO_USERS, this.microUsers);
    }
}
