/*
 * Passes a single isFromLoading flag between screens. The chaining setter stores it,
 * saveDataToBundle writes it under "isFromLoading", and setDataFromBundle or setDataFromUri
 * restore it after the base class's own data. The parcel creator builds an empty station and lets
 * the base setDataFromParcel fill it.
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

public class WCVideoQuickMatchSuccessActivityStation extends BaseStation {
    public static final String PARAM_BOOLEAN_IS_FROM_LOADING = "isFromLoading";

    private boolean isFromLoading;


    public WCVideoQuickMatchSuccessActivityStation setIsFromLoading(boolean isFromLoading) {
        this.isFromLoading = isFromLoading;
        return this;
    }

    public boolean getIsFromLoading() {
        return isFromLoading;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getBoolean falls back to the current value, so an empty bundle leaves a fresh station at
        // false, and a station already set to true stays true.
        this.isFromLoading = bundle.getBoolean(PARAM_BOOLEAN_IS_FROM_LOADING, this.isFromLoading);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        // The current flag is handed to the parser as its default, matching the bundle read.
        this.isFromLoading = upp.optBoolean(PARAM_BOOLEAN_IS_FROM_LOADING, this.isFromLoading);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        // The flag is always written, so a saved bundle carries false explicitly rather than
        // omitting the key.
        bundle.putBoolean(PARAM_BOOLEAN_IS_FROM_LOADING, this.isFromLoading);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WCVideoQuickMatchSuccessActivityStation>() {
        @Override
        public WCVideoQuickMatchSuccessActivityStation createFromParcel(Parcel source) {
            WCVideoQuickMatchSuccessActivityStation station = new WCVideoQuickMatchSuccessActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public WCVideoQuickMatchSuccessActivityStation[] newArray(int size) {
            return new WCVideoQuickMatchSuccessActivityStation[size];
        }
    };
}
