/*
 * Route arguments holding a single Serializable jumpStation, which setDataFromBundle and
 * saveDataToBundle move under the key "jumpStation" after the BaseStation fields.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.io.Serializable;

public class HomeIconSortStation extends BaseStation {
    public static final String PARAM_SERIALIZABLE_JUMP_STATION = "jumpStation";

    /**
     * Held as Serializable, unlike the Parcelable jumpStation of the sibling stations, so it is
     * stored with putSerializable.
     */
    private Serializable jumpStation;

    public HomeIconSortStation setJumpStation(Serializable jumpStation) {
        this.jumpStation = jumpStation;
        return this;
    }

    public Serializable getJumpStation() {
        return this.jumpStation;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // No fallback is passed, so a bundle without this key resets jumpStation to null.
        this.jumpStation = bundle.getSerializable(PARAM_SERIALIZABLE_JUMP_STATION);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        // Adds nothing to the base URI parsing, so jumpStation can only be set by code or a
        // bundle.
        super.setDataFromUri(uri, uriParamsParser);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putSerializable(PARAM_SERIALIZABLE_JUMP_STATION, this.jumpStation);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<HomeIconSortStation>() {
        @Override
        public HomeIconSortStation createFromParcel(Parcel in) {
            // The creator builds an empty station and fills it through the inherited
            // setDataFromParcel.
            HomeIconSortStation station = new HomeIconSortStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public HomeIconSortStation[] newArray(int size) {
            return new HomeIconSortStation[size];
        }
    };
}
