/*
 * Keeps two ints, roomType and rid, as route arguments for the page this station routes to. It
 * copies them to and from a Bundle, reads them from a Uri, and rebuilds the whole station from a
 * Parcel through BaseStation. The save and load methods pair up over the shared key constants.
 * Each override calls its superclass counterpart before working on the local fields.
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
 * 路由跳板: 页面修改蜜闻座
 */
public class PartyRoomUpdateIntimateSeatActivityStation extends BaseStation
{
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    public static final String PARAM_INT_RID = "rid";

    /**
     * Parcelable creator that Android uses to turn a Parcel back into this station type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomUpdateIntimateSeatActivityStation>()
    {
        @Override
        public PartyRoomUpdateIntimateSeatActivityStation createFromParcel(Parcel parcel)
        {
            // A freshly constructed station has roomType and rid at 0 until setDataFromParcel
            // fills it.
            final PartyRoomUpdateIntimateSeatActivityStation station = new PartyRoomUpdateIntimateSeatActivityStation();
            station.setDataFromParcel(parcel);
            return station;
        }

        @Override
        public PartyRoomUpdateIntimateSeatActivityStation[] newArray(int i)
        {
            return new PartyRoomUpdateIntimateSeatActivityStation[i];
        }
    };

    private int roomType;

    private int rid;

    public PartyRoomUpdateIntimateSeatActivityStation setRoomType(int roomType)
    {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType()
    {
        return roomType;
    }

    public PartyRoomUpdateIntimateSeatActivityStation setRid(int rid)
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
        // Restores base-class state first, as @CallSuper requires, before the two local fields are
        // taken from the Bundle.
        super.setDataFromBundle(bundle);

        // Example: given a Bundle with roomType=3 but no rid, while rid is currently 12, the
        // fields end as 3 and 12, because each missing key falls back to the field's own value.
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

    /**
     * Writes the base data through super first, then adds roomType and rid under the keys that
     * setDataFromBundle reads back.
     */
    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle)
    {
        super.saveDataToBundle(bundle);

        bundle.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        bundle.putInt(PARAM_INT_RID, this.rid);
    }
}
