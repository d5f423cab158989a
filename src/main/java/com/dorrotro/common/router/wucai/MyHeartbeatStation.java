/*
 * Carries one int, type, through the router: a caller sets it with the chaining setter,
 * saveDataToBundle writes it under the "type" key, and setDataFromBundle or setDataFromUri reads
 * it back on the receiving side, each after the base class has handled its own data.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class MyHeartbeatStation extends BaseStation {
    public static final String PARAM_INT_TYPE = "type";

    private int type;


    public MyHeartbeatStation setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // If the bundle has no "type" entry the current value is kept, so a field of 3 stays 3,
        // while an entry of 5 replaces it with 5.
        this.type = bundle.getInt(PARAM_INT_TYPE, this.type);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        this.type = upp.optInt(PARAM_INT_TYPE, this.type);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putInt(PARAM_INT_TYPE, this.type);
    }

    /**
     * Rebuilds a station from a parcel by making an empty instance and letting the base
     * setDataFromParcel fill it; newArray only sizes the array.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyHeartbeatStation>() {
        @Override
        public MyHeartbeatStation createFromParcel(Parcel source) {
            MyHeartbeatStation station = new MyHeartbeatStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public MyHeartbeatStation[] newArray(int size) {
            return new MyHeartbeatStation[size];
        }
    };
}
