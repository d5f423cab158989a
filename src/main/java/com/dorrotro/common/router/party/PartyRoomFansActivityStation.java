/*
 * Holds a single int, rid, and moves it through a Bundle, a URI query and a Parcel with one shared
 * key. Every read keeps the current rid when the key is absent.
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
 * - 关联参数参数 - @rid 房间号id
 */
public class PartyRoomFansActivityStation extends BaseStation {
    public static final String PARAM_INT_RID = "rid";

    /**
     * Parcel restore starts from rid 0 and lets setDataFromParcel supply the stored value.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PartyRoomFansActivityStation>() {
        @Override
        public PartyRoomFansActivityStation createFromParcel(Parcel source) {
            PartyRoomFansActivityStation instance = new PartyRoomFansActivityStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public PartyRoomFansActivityStation[] newArray(int size) {
            return new PartyRoomFansActivityStation[size];
        }
    };

    private int rid;

    /**@rid 房间号id**/
    public PartyRoomFansActivityStation setRid(int rid) {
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
        // Example: a bundle without rid leaves the field at its prior value, 0 on a fresh
        // instance.
        this.rid = fromBundle.getInt(PARAM_INT_RID, this.rid);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        super.setDataFromUri(uri, param);
        this.rid = param.optInt(PARAM_INT_RID, this.rid);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        super.saveDataToBundle(map);
        // rid is always written, so the receiver finds the key even when the value is 0.
        map.putInt(PARAM_INT_RID, this.rid);
    }
}
