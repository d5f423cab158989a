/*
 * Carries the arguments for an ad route: an ad info object, an SDK info object, a unit id, a
 * platform number and a jumpStation. Chained setters fill the fields in code, setDataFromBundle
 * and setDataFromUri fill them from incoming data, and saveDataToBundle writes them out under the
 * same five keys, so a bundle saved by one instance can rebuild another. Each override first calls
 * the BaseStation version, which @CallSuper also requires of any further subclass.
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

public class AdStation extends BaseStation {
    /**
     * setDataFromBundle and saveDataToBundle must use the same key for a field, or that value is
     * lost on the round trip.
     */
    public static final String PARAM_SERIALIZABLE_AD_INFO = "adInfo";
    public static final String PARAM_PARCELABLE_SDK_INFO = "sdkInfo";
    public static final String PARAM_STRING_UNITID = "unitid";
    public static final String PARAM_INT_PLATFORM = "platform";
    public static final String PARAM_PARCELABLE_JUMP_STATION = "jumpStation";

    private Serializable adInfo;

    /**
     * Setters return this so a route can be built in one chain, for example new
     * AdStation().setUnitid(id).setPlatform(2).
     */
    public AdStation setAdInfo(Serializable adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public Serializable getAdInfo() {
        return this.adInfo;
    }

    private Parcelable sdkInfo;

    public AdStation setSdkInfo(Parcelable sdkInfo) {
        this.sdkInfo = sdkInfo;
        return this;
    }

    public Parcelable getSdkInfo() {
        return this.sdkInfo;
    }

    private String unitid;

    public AdStation setUnitid(String unitid) {
        this.unitid = unitid;
        return this;
    }

    public String getUnitid() {
        return this.unitid;
    }

    private int platform;

    public AdStation setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    public int getPlatform() {
        return this.platform;
    }

    private Parcelable jumpStation;

    public AdStation setJumpStation(Parcelable jumpStation) {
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
        // Object entries are read without a fallback, so a bundle lacking adInfo, sdkInfo or
        // jumpStation sets that field to null, while unitid and platform keep their current values
        // when absent.
        this.adInfo = bundle.getSerializable(PARAM_SERIALIZABLE_AD_INFO);
        this.sdkInfo = bundle.getParcelable(PARAM_PARCELABLE_SDK_INFO);
        this.unitid = bundle.getString(PARAM_STRING_UNITID, this.unitid);
        this.platform = bundle.getInt(PARAM_INT_PLATFORM, this.platform);
        this.jumpStation = bundle.getParcelable(PARAM_PARCELABLE_JUMP_STATION);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
    // Only unitid and platform are read from a URI, each with its current value passed as the
    // fallback; the object fields are left as they were.
    this.unitid = uriParamsParser.optString(PARAM_STRING_UNITID, this.unitid);
    this.platform = uriParamsParser.optInt(PARAM_INT_PLATFORM, this.platform);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Every field is written, null ones included, so the bundle holds all five keys.
        bundle.putSerializable(PARAM_SERIALIZABLE_AD_INFO, this.adInfo);
        bundle.putParcelable(PARAM_PARCELABLE_SDK_INFO, this.sdkInfo);
        bundle.putString(PARAM_STRING_UNITID, this.unitid);
        bundle.putInt(PARAM_INT_PLATFORM, this.platform);
        bundle.putParcelable(PARAM_PARCELABLE_JUMP_STATION, this.jumpStation);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<AdStation>() {
        @Override
        public AdStation createFromParcel(Parcel in) {
            // Starts from a blank instance and reads all of its state through the inherited
            // setDataFromParcel.
            AdStation station = new AdStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public AdStation[] newArray(int size) {
            return new AdStation[size];
        }
    };
}
