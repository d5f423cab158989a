/*
 * Holds roomId and roomType for a router station and carries them through a Bundle, a URI query
 * and a Parcel. The id is keyed as roomId, not the rid key the other party stations use, so values
 * put under rid are not read here. Each read falls back to the current field for an absent key.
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
 * - 关联参数参数 - @roomId 房间id
 * - 关联参数参数 - @roomType 房间类型
 */
public class PartyRoomSettingsActivityStation extends BaseStation {
    public static final String PARAM_INT_ROOM_ID = "roomId";
    public static final String PARAM_INT_ROOM_TYPE = "roomType";

    /**
     * Parcel restore starts with both ints at 0, then the inherited setDataFromParcel fills them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomSettingsActivityStation>() {
        @Override
        public PartyRoomSettingsActivityStation createFromParcel(Parcel source) {
            PartyRoomSettingsActivityStation instance = new PartyRoomSettingsActivityStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public PartyRoomSettingsActivityStation[] newArray(int size) {
            return new PartyRoomSettingsActivityStation[size];
        }
    };

    private int roomId;
    private int roomType;

    /**@roomId 房间id**/
    public PartyRoomSettingsActivityStation setRoomId(int roomId) {
        this.roomId = roomId;
        return this;
    }

    public int getRoomId() {
        return this.roomId;
    }

    /**@roomType 房间类型**/
    public PartyRoomSettingsActivityStation setRoomType(int roomType) {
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
        // Example: a bundle holding rid=42 but no roomId leaves roomId at its previous value, 0 on
        // a fresh instance.
        this.roomId = fromBundle.getInt(PARAM_INT_ROOM_ID, this.roomId);
        this.roomType = fromBundle.getInt(PARAM_INT_ROOM_TYPE, this.roomType);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        super.setDataFromUri(uri, param);
        // URI reads use the same roomId key, and the current value is the fallback.
        this.roomId = param.optInt(PARAM_INT_ROOM_ID, this.roomId);
        this.roomType = param.optInt(PARAM_INT_ROOM_TYPE, this.roomType);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        super.saveDataToBundle(map);
        // Both ints are always written under roomId and roomType after the parent's data.
        map.putInt(PARAM_INT_ROOM_ID, this.roomId);
        map.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
    }
}
