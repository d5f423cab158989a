/*
 * Carries five values for a route: a tab string, a boolean, two Serializable objects and a nested
 * Parcelable station. Bundle reads and writes cover all five, but URI parsing fills only tab and
 * isRelationRelease and leaves the object fields as they were. Each method runs the superclass
 * version first, and the CREATOR fills a blank instance from a Parcel.
 */
package com.dorrotro.common.router.singleton;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.io.Serializable;

public class SpouseSearchStation extends BaseStation {

    public static final String PARAM_STRING_TAB = "tab";
    public static final String PARAM_SERIALIZABLE_BINDING_INFO = "binding_info";
    public static final String PARAM_BOOLEAN_IS_RELATION_RELEASE = "isRelationRelease";
    public static final String PARAM_PARCELABLE_JUMP_STATION = "jumpStation";
    public static final String PARAM_SERIALIZABLE_ADS_INFO = "ads_info";

    /**
     * Starts as the empty string rather than null, so getTab returns "" until another value is
     * stored.
     */
    private String tab = "";
    private Serializable binding_info;
    private boolean isRelationRelease;
    /**
     * Any Parcelable can be stored here; it is written as is into this station's bundle.
     */
    private Parcelable jumpStation;
    private Serializable ads_info;
    public SpouseSearchStation setTab(String tab) {
        this.tab = tab;
        return this;
    }
    public String getTab() {
        return tab;
    }
    public SpouseSearchStation setBindingInfo(Serializable binding_info) {
        this.binding_info = binding_info;
        return this;
    }
    public Serializable getBindingInfo() {
        return binding_info;
    }
    public SpouseSearchStation setIsRelationRelease(boolean isRelationRelease) {
        this.isRelationRelease = isRelationRelease;
        return this;
    }
    public boolean getIsRelationRelease() {
        return isRelationRelease;
    }
    public SpouseSearchStation setJumpStation(Parcelable jumpStation) {
        this.jumpStation = jumpStation;
        return this;
    }
    public Parcelable getJumpStation() {
        return jumpStation;
    }
    public SpouseSearchStation setAdsInfo(Serializable ads_info) {
        this.ads_info = ads_info;
        return this;
    }
    public Serializable getAdsInfo() {
        return ads_info;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		tab = bundle.getString(PARAM_STRING_TAB, tab);
		// Unlike the string and boolean reads, this one has no fallback: a bundle without
		// "binding_info" sets the field to null even if a value was set earlier. The same holds
		// for jumpStation and ads_info below.
		binding_info = bundle.getSerializable(PARAM_SERIALIZABLE_BINDING_INFO);
		// A missing "isRelationRelease" keeps the current value, which is false on a new station.
		isRelationRelease = bundle.getBoolean(PARAM_BOOLEAN_IS_RELATION_RELEASE, isRelationRelease);
		jumpStation = bundle.getParcelable(PARAM_PARCELABLE_JUMP_STATION);
		ads_info = bundle.getSerializable(PARAM_SERIALIZABLE_ADS_INFO);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		tab = parser.optString(PARAM_STRING_TAB, tab);
		// Only tab and isRelationRelease are read from the URI; binding_info, jumpStation and
		// ads_info keep whatever they held, null on a new station.
		isRelationRelease = parser.optBoolean(PARAM_BOOLEAN_IS_RELATION_RELEASE, isRelationRelease);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putString(PARAM_STRING_TAB, tab);
		// Null object fields are still written, so a later setDataFromBundle reads them back as
		// null.
		bundle.putSerializable(PARAM_SERIALIZABLE_BINDING_INFO, binding_info);
		bundle.putBoolean(PARAM_BOOLEAN_IS_RELATION_RELEASE, isRelationRelease);
		bundle.putParcelable(PARAM_PARCELABLE_JUMP_STATION, jumpStation);
		bundle.putSerializable(PARAM_SERIALIZABLE_ADS_INFO, ads_info);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<SpouseSearchStation>() {
        @Override
        public SpouseSearchStation createFromParcel(Parcel in) {
            // Fields of the blank instance start at their declared defaults ("" for tab, false,
            // nulls) before setDataFromParcel runs.
            SpouseSearchStation dest = new SpouseSearchStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public SpouseSearchStation[] newArray(int size) {
            return new SpouseSearchStation[size];
        }
    };
}
