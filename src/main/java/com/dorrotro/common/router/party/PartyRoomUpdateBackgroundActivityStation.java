/*
 * Packs the integer arguments roomType and rid for the page this station routes to, and transfers
 * them between a Parcel, a Bundle and a Uri via the BaseStation hooks. Values can be preset with
 * the chainable setters, read back from a Bundle or a Uri, and written out by saveDataToBundle
 * under the same keys the readers use. Each hook calls the superclass before touching roomType or
 * rid.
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
 * 路由跳板: 页面修改房间背景
 */
public class PartyRoomUpdateBackgroundActivityStation extends BaseStation
{
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    public static final String PARAM_INT_RID = "rid";

    /**
     * Recreates the station from a Parcel. newArray only allocates an empty typed array of the
     * requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomUpdateBackgroundActivityStation>()
    {
        @Override
        public PartyRoomUpdateBackgroundActivityStation createFromParcel(Parcel parcel)
        {
            final PartyRoomUpdateBackgroundActivityStation station = new PartyRoomUpdateBackgroundActivityStation();
            station.setDataFromParcel(parcel);
            return station;
        }

        @Override
        public PartyRoomUpdateBackgroundActivityStation[] newArray(int i)
        {
            return new PartyRoomUpdateBackgroundActivityStation[i];
        }
    };

    /**
     * Both fields start at 0 and keep that value until a setter, a Bundle or a Uri supplies
     * another one.
     */
    private int roomType;

    private int rid;

    public PartyRoomUpdateBackgroundActivityStation setRoomType(int roomType)
    {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType()
    {
        return roomType;
    }

    public PartyRoomUpdateBackgroundActivityStation setRid(int rid)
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
        // Runs first so the BaseStation part of the Uri is handled before the two fields here, as
        // @CallSuper demands of every override.
        super.setDataFromUri(uri, uriHelper);

        // optInt receives the current field value as its fallback. If the Uri is read after the
        // Bundle, values that came from the Bundle stay in place wherever the parser falls back.
        this.roomType = uriHelper.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = uriHelper.optInt(PARAM_INT_RID, this.rid);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle)
    {
        super.saveDataToBundle(bundle);

        bundle.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        bundle.putInt(PARAM_INT_RID, this.rid);
    }
}
