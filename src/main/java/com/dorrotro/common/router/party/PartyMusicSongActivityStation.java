/*
 * Carries roomType and rid for a router station. It reads them from a Bundle or a URI and writes
 * them to a Bundle, using the same two key constants both ways. Reads fall back to the current
 * field, so a source with only one key changes only that field. Each override calls the parent
 * first, as @CallSuper requires of any further subclass.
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
 * - 关联参数参数 - @rid 房间号id
 */
public class PartyMusicSongActivityStation extends BaseStation {
    public static final String PARAM_INT_ROOM_TYPE = "roomType";
    public static final String PARAM_INT_RID = "rid";

    /**
     * Restoring from a Parcel creates an empty instance with both ints at 0 and hands filling to
     * setDataFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyMusicSongActivityStation>() {
        @Override
        public PartyMusicSongActivityStation createFromParcel(Parcel source) {
            PartyMusicSongActivityStation instance = new PartyMusicSongActivityStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public PartyMusicSongActivityStation[] newArray(int size) {
            return new PartyMusicSongActivityStation[size];
        }
    };

    private int roomType;
    private int rid;

    /**@roomType 厅类型**/
    public PartyMusicSongActivityStation setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType() {
        return this.roomType;
    }

    /**@rid 房间号id**/
    public PartyMusicSongActivityStation setRid(int rid) {
        this.rid = rid;
        return this;
    }

    public int getRid() {
        return this.rid;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle fromBundle) {
        super.setDataFromBundle(fromBundle);
        // Example: a bundle holding rid=42 but no roomType sets rid to 42. It leaves roomType at
        // its previous value, which is 0 on a fresh instance.
        this.roomType = fromBundle.getInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = fromBundle.getInt(PARAM_INT_RID, this.rid);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        super.setDataFromUri(uri, param);
        this.roomType = param.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = param.optInt(PARAM_INT_RID, this.rid);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        // Both ints are always written, so the saved bundle has both keys even while a value is
        // still 0.
        super.saveDataToBundle(map);
        map.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        map.putInt(PARAM_INT_RID, this.rid);
    }
}
