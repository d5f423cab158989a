/*
 * Route arguments holding only a Parcelable jumpStation, moved through bundles under "jumpStation"
 * after the BaseStation fields; URIs add nothing beyond the base parsing.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class LauncherStation extends BaseStation {
    public static final String PARAM_PARCELABLE_JUMP_STATION = "jumpStation";

    /**
     * Starts null and is set only by the setter or a bundle.
     */
    private Parcelable jumpStation;

    public LauncherStation setJumpStation(Parcelable jumpStation) {
        this.jumpStation = jumpStation;
        return this;
    }

    public Parcelable getJumpStation() {
        return this.jumpStation;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getParcelable is called without a default, so a missing key replaces any earlier value
        // with null.
        this.jumpStation = bundle.getParcelable(PARAM_PARCELABLE_JUMP_STATION);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        // Reads nothing beyond the base URI fields.
        super.setDataFromUri(uri, uriParamsParser);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // putParcelable with a null value still records the key, mapped to null.
        bundle.putParcelable(PARAM_PARCELABLE_JUMP_STATION, this.jumpStation);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<LauncherStation>() {
        @Override
        public LauncherStation createFromParcel(Parcel in) {
            // Creates an empty station and hands all parcel reading to setDataFromParcel.
            LauncherStation station = new LauncherStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public LauncherStation[] newArray(int size) {
            return new LauncherStation[size];
        }
    };
}
