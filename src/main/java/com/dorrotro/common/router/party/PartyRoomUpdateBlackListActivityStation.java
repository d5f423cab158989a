/*
 * Holds the int route arguments roomType and rid for the page this station routes to. The Parcel,
 * Bundle and Uri hooks inherited from BaseStation are overridden so these two values move along
 * with the base data. The three paths share the same key constants, so saving and restoring use
 * one naming scheme. The superclass always runs before the local fields are read or written.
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
 * <p>
 * 路由跳板: 页面屏蔽（黑名单）
 */
public class PartyRoomUpdateBlackListActivityStation extends BaseStation
{
    /**
     * The PARAM_INT_ prefix matches how the key is used: putInt, getInt and optInt are the only
     * accessors applied to it here.
     */
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    public static final String PARAM_INT_RID = "rid";

    /**
     * Creates a bare station and hands the Parcel to setDataFromParcel, so nothing specific to
     * roomType or rid is read in this creator itself.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomUpdateBlackListActivityStation>()
    {
        @Override
        public PartyRoomUpdateBlackListActivityStation createFromParcel(Parcel parcel)
        {
            final PartyRoomUpdateBlackListActivityStation station = new PartyRoomUpdateBlackListActivityStation();
            station.setDataFromParcel(parcel);
            return station;
        }

        @Override
        public PartyRoomUpdateBlackListActivityStation[] newArray(int i)
        {
            return new PartyRoomUpdateBlackListActivityStation[i];
        }
    };

    private int roomType;

    private int rid;

    public PartyRoomUpdateBlackListActivityStation setRoomType(int roomType)
    {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType()
    {
        return roomType;
    }

    public PartyRoomUpdateBlackListActivityStation setRid(int rid)
    {
        this.rid = rid;
        return this;
    }

    public int getRid()
    {
        return rid;
    }

    /**
     * 将Bundle数据传递给当前Station
     * <p>
     * {@link android.app.Activity} {@link android.app.Fragment}和{@link androidx.fragment.app.Fragment}均是从 {@link Bundle}数据恢复的
     * </p>
     * <p>
     * 为了保证和Uri配置一致性，此方法不应该做过多的iterator，而是用显示原始put进Bundle中的Key，来获取数据比较合适。
     * <br>
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle)
    {
        super.setDataFromBundle(bundle);

        // With an empty Bundle both getInt calls fall back to the current fields, so the station
        // keeps whatever the setters or an earlier read left.
        this.roomType = bundle.getInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = bundle.getInt(PARAM_INT_RID, this.rid);
    }

    /**
     * 获取 {@link Uri} 数据。
     * <p>
     * {@link Uri} 数据，可能来源于当前App和远程API服务，或者其他App；所以，建议使用 {@link UriParamsParser} 解析自己所需要的参数
     * </p>
     *
     * @param uri        此页面对应的Uri,Nullable
     * @param uriHelper 此Uri的助手类用以分析获取值
     */
    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriHelper)
    {
        super.setDataFromUri(uri, uriHelper);

        this.roomType = uriHelper.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = uriHelper.optInt(PARAM_INT_RID, this.rid);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle)
    {
        super.saveDataToBundle(bundle);

        // Both keys are always written, even when a field is still 0. A later setDataFromBundle on
        // this Bundle therefore overwrites whatever the station held with these exact values.
        bundle.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        bundle.putInt(PARAM_INT_RID, this.rid);
    }
}
