/*
 * Holds one int, roomType, and moves it between the sender and the receiver of a route through a
 * Bundle, a URI query and a Parcel. One key constant serves the read and write paths alike, and
 * every read keeps the current value when the key is absent.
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
 * - 关联参数参数 - @roomType 厅类型
 */
public class PartyLabelActivityStation extends BaseStation {
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    /**
     * Parcel restore starts from a fresh instance, where roomType is 0, and lets the inherited
     * setDataFromParcel fill the fields.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyLabelActivityStation>() {
        @Override
        public PartyLabelActivityStation createFromParcel(Parcel source) {
            PartyLabelActivityStation instance = new PartyLabelActivityStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public PartyLabelActivityStation[] newArray(int size) {
            return new PartyLabelActivityStation[size];
        }
    };

    private int roomType;

    /**@roomType 厅类型**/
    public PartyLabelActivityStation setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType() {
        return this.roomType;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle fromBundle) {
        super.setDataFromBundle(fromBundle);
        this.roomType = fromBundle.getInt(PARAM_INT_ROOM_TYPE, this.roomType);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        super.setDataFromUri(uri, param);
        // A URI without roomType keeps the value already held, for example one set earlier from a
        // Bundle.
        this.roomType = param.optInt(PARAM_INT_ROOM_TYPE, this.roomType);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        super.saveDataToBundle(map);
        // The int is always written, so a saved bundle carries roomType even when it is still 0.
        map.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
    }
}
