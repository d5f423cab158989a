/*
 * Holds a url for a route and moves it between a fluent setter, a Bundle, URI query parameters and
 * a Parcel, in each case after the superclass has copied its own fields.
 */
package com.dorrotro.common.router.singleton;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class GuideVideoStation extends BaseStation {

    /**
     * One key serves both the bundle entry and the URI query parameter, so changing it affects
     * saved bundles and incoming links alike.
     */
    public static final String PARAM_STRING_URL = "url";

    private String url;
    public GuideVideoStation setUrl(String url) {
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
		url = bundle.getString(PARAM_STRING_URL, url);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		url = parser.optString(PARAM_STRING_URL, url);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putString(PARAM_STRING_URL, url);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<GuideVideoStation>() {
        @Override
        public GuideVideoStation createFromParcel(Parcel in) {
            GuideVideoStation dest = new GuideVideoStation();
            // The parcel is read into a blank instance, so url starts null and holds whatever
            // setDataFromParcel leaves in it.
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public GuideVideoStation[] newArray(int size) {
            return new GuideVideoStation[size];
        }
    };
}
