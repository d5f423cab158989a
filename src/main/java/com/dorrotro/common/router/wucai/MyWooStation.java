/*
 * Routes a single int, index. The chaining setter stores it, saveDataToBundle writes it under
 * "index", and setDataFromBundle and setDataFromUri restore it after the base class. The parcel
 * creator rebuilds an empty station through the base setDataFromParcel.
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

public class MyWooStation extends BaseStation {
    public static final String PARAM_INT_INDEX = "index";

    private int index;


    public MyWooStation setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // A missing "index" keeps the current value, so a fresh station, whose int field starts at
        // 0, reads 0 from an empty bundle.
        this.index = bundle.getInt(PARAM_INT_INDEX, this.index);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        this.index = upp.optInt(PARAM_INT_INDEX, this.index);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putInt(PARAM_INT_INDEX, this.index);
    }

    /**
     * Declared with the raw Parcelable.Creator type, but createFromParcel still returns a
     * MyWooStation filled by the base setDataFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyWooStation>() {
        @Override
        public MyWooStation createFromParcel(Parcel source) {
            MyWooStation station = new MyWooStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public MyWooStation[] newArray(int size) {
            return new MyWooStation[size];
        }
    };
}
