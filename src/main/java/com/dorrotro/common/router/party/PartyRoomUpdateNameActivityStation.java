/*
 * Stores two integer route arguments, roomType and rid, for the page this station routes to.
 * Fluent setters prepare them, and the overridden BaseStation hooks carry them through a Bundle, a
 * Uri and a Parcel. saveDataToBundle and setDataFromBundle use the same keys, so saving and then
 * restoring reproduces the values. Each override invokes its superclass method before handling
 * roomType and rid.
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
 * 路由跳板: 页面修改房屋名称
 */
public class PartyRoomUpdateNameActivityStation extends BaseStation
{
    /**
     * The Uri query parameter and the Bundle entry both use this name, so a route Uri must spell
     * it exactly this way.
     */
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    public static final String PARAM_INT_RID = "rid";

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomUpdateNameActivityStation>()
    {
        @Override
        public PartyRoomUpdateNameActivityStation createFromParcel(Parcel parcel)
        {
            final PartyRoomUpdateNameActivityStation station = new PartyRoomUpdateNameActivityStation();
            // All Parcel decoding is left to BaseStation.setDataFromParcel, and the creator only
            // supplies the empty instance.
            station.setDataFromParcel(parcel);
            return station;
        }

        @Override
        public PartyRoomUpdateNameActivityStation[] newArray(int i)
        {
            return new PartyRoomUpdateNameActivityStation[i];
        }
    };

    private int roomType;

    private int rid;

    /**
     * Chainable setter. It returns the same station, so setRoomType(1).setRid(9) configures both
     * fields in one expression.
     */
    public PartyRoomUpdateNameActivityStation setRoomType(int roomType)
    {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType()
    {
        return roomType;
    }

    public PartyRoomUpdateNameActivityStation setRid(int rid)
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
        super.setDataFromUri(uri, uriHelper);

        // optInt gets the current value as its fallback argument, so whatever the field held
        // before this call is what is offered as the default.
        this.roomType = uriHelper.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = uriHelper.optInt(PARAM_INT_RID, this.rid);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle)
    {
        super.saveDataToBundle(bundle);

        // Uses putInt to match the getInt calls in setDataFromBundle. Storing another type under
        // these keys would make getInt fall back to the old field value.
        bundle.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        bundle.putInt(PARAM_INT_RID, this.rid);
    }
}
