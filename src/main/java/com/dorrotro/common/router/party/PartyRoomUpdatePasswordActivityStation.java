/*
 * Wraps two integer route arguments, roomType and rid, for the page this station routes to. They
 * pass through the BaseStation hooks for Bundles, Uris and Parcels under one pair of key
 * constants. Values enter through the chained setters, setDataFromBundle or setDataFromUri, and
 * leave through saveDataToBundle. Every override calls the superclass first so the base data is
 * handled alongside these two fields.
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
 * 路由跳板: 页面修改房屋密码
 */
public class PartyRoomUpdatePasswordActivityStation extends BaseStation
{
    /**
     * Key for the int roomType. The write in saveDataToBundle and both reads must keep using this
     * constant to stay in step.
     */
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    public static final String PARAM_INT_RID = "rid";

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomUpdatePasswordActivityStation>()
    {
        @Override
        public PartyRoomUpdatePasswordActivityStation createFromParcel(Parcel parcel)
        {
            final PartyRoomUpdatePasswordActivityStation station = new PartyRoomUpdatePasswordActivityStation();
            station.setDataFromParcel(parcel);
            return station;
        }

        @Override
        public PartyRoomUpdatePasswordActivityStation[] newArray(int i)
        {
            return new PartyRoomUpdatePasswordActivityStation[i];
        }
    };

    /**
     * Starts at 0. Any of the three readers replaces it only when its source supplies the key.
     */
    private int roomType;

    private int rid;

    public PartyRoomUpdatePasswordActivityStation setRoomType(int roomType)
    {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType()
    {
        return roomType;
    }

    public PartyRoomUpdatePasswordActivityStation setRid(int rid)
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
        // Delegates to BaseStation first, then reads roomType and rid with their current values as
        // defaults.
        super.setDataFromBundle(bundle);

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

        // Reads roomType and then rid from the parser, passing each field's present value as its
        // fallback, in the same way setDataFromBundle treats the Bundle.
        this.roomType = uriHelper.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = uriHelper.optInt(PARAM_INT_RID, this.rid);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle)
    {
        super.saveDataToBundle(bundle);

        // Writes exactly the keys that setDataFromBundle reads, so a save followed by a restore
        // returns the same two ints.
        bundle.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        bundle.putInt(PARAM_INT_RID, this.rid);
    }
}
