/*
 * Carries two integer route arguments, roomType and rid, for the page this station routes to. It
 * moves them between a Parcel, a Bundle and a Uri through the BaseStation hooks it overrides. A
 * caller can fill it with the chained setters, and saveDataToBundle writes both values under the
 * same keys that setDataFromBundle and setDataFromUri read, so the values round-trip. Every
 * overridden hook calls the superclass first and then handles its own two fields.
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
 * 路由跳板: 页面修改世界管理员
 */
public class PartyRoomUpdateAdminsActivityStation extends BaseStation
{
    /**
     * The Bundle write, the Bundle read and the Uri lookup all use this key, so renaming it in one
     * place only would drop the value on that path.
     */
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    public static final String PARAM_INT_RID = "rid";

    /**
     * Declared with the raw Creator type. It builds an empty station and leaves all Parcel reading
     * to setDataFromParcel in BaseStation.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomUpdateAdminsActivityStation>()
    {
        @Override
        public PartyRoomUpdateAdminsActivityStation createFromParcel(Parcel parcel)
        {
            final PartyRoomUpdateAdminsActivityStation station = new PartyRoomUpdateAdminsActivityStation();
            station.setDataFromParcel(parcel);
            return station;
        }

        @Override
        public PartyRoomUpdateAdminsActivityStation[] newArray(int i)
        {
            return new PartyRoomUpdateAdminsActivityStation[i];
        }
    };

    private int roomType;

    private int rid;

    /**
     * Returns this so calls chain, as in new
     * PartyRoomUpdateAdminsActivityStation().setRoomType(1).setRid(5).
     */
    public PartyRoomUpdateAdminsActivityStation setRoomType(int roomType)
    {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType()
    {
        return roomType;
    }

    public PartyRoomUpdateAdminsActivityStation setRid(int rid)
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

        // Bundle.getInt returns the given default when the key is missing or holds another type. A
        // Bundle holding only rid=7 therefore keeps roomType as it was and sets rid to 7.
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

        bundle.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        bundle.putInt(PARAM_INT_RID, this.rid);
    }
}
