/*
 * Holds roomType and rid for a router station and passes them through a Bundle, a URI query and a
 * Parcel. Its key strings match those used by the other party stations that carry roomType and
 * rid, so a Bundle filled for one of them yields the same values here. Every read keeps the
 * current value when a key is missing, and each override runs the parent's handling first.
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
public class PartyMusicSongSearchActivityStation extends BaseStation {
    public static final String PARAM_INT_ROOM_TYPE = "roomType";
    public static final String PARAM_INT_RID = "rid";

    /**
     * Parcel restore begins with both ints at 0, then the inherited setDataFromParcel supplies the
     * stored values.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyMusicSongSearchActivityStation>() {
        @Override
        public PartyMusicSongSearchActivityStation createFromParcel(Parcel source) {
            PartyMusicSongSearchActivityStation instance = new PartyMusicSongSearchActivityStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public PartyMusicSongSearchActivityStation[] newArray(int size) {
            return new PartyMusicSongSearchActivityStation[size];
        }
    };

    private int roomType;
    private int rid;

    /**@roomType 厅类型**/
    public PartyMusicSongSearchActivityStation setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }

    public int getRoomType() {
        return this.roomType;
    }

    /**@rid 房间号id**/
    public PartyMusicSongSearchActivityStation setRid(int rid) {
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
        // getInt returns the given default for an absent key, so the existing roomType survives a
        // bundle that lacks it.
        this.roomType = fromBundle.getInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = fromBundle.getInt(PARAM_INT_RID, this.rid);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        super.setDataFromUri(uri, param);
        // The parser's optInt is given the current field as fallback. For example, a URI with only
        // rid=7 changes rid to 7 and leaves roomType as it was.
        this.roomType = param.optInt(PARAM_INT_ROOM_TYPE, this.roomType);
        this.rid = param.optInt(PARAM_INT_RID, this.rid);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        // Parent data is saved first, then both ints are put unconditionally, so the receiver
        // always finds both keys.
        super.saveDataToBundle(map);
        map.putInt(PARAM_INT_ROOM_TYPE, this.roomType);
        map.putInt(PARAM_INT_RID, this.rid);
    }
}
