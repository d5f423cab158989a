/*
 * Carries one url string for a route through a chained setter, a Bundle, URI parameters and a
 * Parcel. Each path reads or writes the string under the key "url" after the superclass has
 * handled its own data.
 */
package com.dorrotro.common.router.settings;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class SettingWebPageStation extends BaseStation {

    public static final String PARAM_STRING_URL = "url";

    private String url;
    public SettingWebPageStation setUrl(String url) {
        this.url = url;
        return this;
    }
    public String getUrl() {
        return url;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		// If the bundle has no "url" entry, the field keeps its earlier value, which is null on a
		// new station.
		url = bundle.getString(PARAM_STRING_URL, url);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		// The URI value is looked up with the current url as fallback, so a link without "url"
		// does not clear a value set beforehand.
		url = parser.optString(PARAM_STRING_URL, url);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putString(PARAM_STRING_URL, url);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<SettingWebPageStation>() {
        @Override
        public SettingWebPageStation createFromParcel(Parcel in) {
            SettingWebPageStation dest = new SettingWebPageStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public SettingWebPageStation[] newArray(int size) {
            return new SettingWebPageStation[size];
        }
    };
}
