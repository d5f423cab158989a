/*
 * Carries one int, titleStatus, for a route, moving it between a fluent setter, a Bundle, URI
 * query parameters and a Parcel. Each read method calls the superclass version first and then
 * fills this field. saveDataToBundle writes it back under the same key, so a bundle round trip
 * restores it.
 */
package com.dorrotro.common.router.settings;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class SettingAppConfigStation extends BaseStation {

    /**
     * The same key names both the bundle entry and the URI query parameter, so renaming it changes
     * what both readers look for.
     */
    public static final String PARAM_INT_TITLE_STATUS = "titleStatus";

    private int titleStatus;
    public SettingAppConfigStation setTitleStatus(int titleStatus) {
        this.titleStatus = titleStatus;
        return this;
    }
    public int getTitleStatus() {
        return titleStatus;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		// The current value is the fallback, so a bundle without "titleStatus" leaves the field
		// unchanged; a new station starts at 0.
		titleStatus = bundle.getInt(PARAM_INT_TITLE_STATUS, titleStatus);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		titleStatus = parser.optInt(PARAM_INT_TITLE_STATUS, titleStatus);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putInt(PARAM_INT_TITLE_STATUS, titleStatus);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<SettingAppConfigStation>() {
        @Override
        public SettingAppConfigStation createFromParcel(Parcel in) {
            // The blank instance made by the no-arg constructor is filled by setDataFromParcel, so
            // the field starts at 0 before that call.
            SettingAppConfigStation dest = new SettingAppConfigStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public SettingAppConfigStation[] newArray(int size) {
            return new SettingAppConfigStation[size];
        }
    };
}
