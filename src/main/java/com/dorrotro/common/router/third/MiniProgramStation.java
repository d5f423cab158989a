/*
 * Carries four values for a route (user_name, path, an int type and url) through a chained setter
 * API, a Bundle, URI query parameters and a Parcel. Bundle and URI reads run after the superclass
 * and use each field's current value as the fallback. saveDataToBundle writes the same four keys
 * back. getPath overrides an inherited method, so this field also answers any code that asks the
 * station for its path.
 */
package com.dorrotro.common.router.third;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class MiniProgramStation extends BaseStation {

    public static final String PARAM_STRING_USER_NAME = "user_name";
    public static final String PARAM_STRING_PATH = "path";
    /**
     * type is 0 until a setter, bundle or URI supplies another value.
     */
    public static final String PARAM_INT_TYPE = "type";
    public static final String PARAM_STRING_URL = "url";

    private String user_name;
    private String path;
    private int type;
    private String url;
    public MiniProgramStation setUserName(String user_name) {
        this.user_name = user_name;
        return this;
    }
    public String getUserName() {
        return user_name;
    }
    public MiniProgramStation setPath(String path) {
        this.path = path;
        return this;
    }
    /**
     * Returns only this field without calling the inherited version, so the result is null until a
     * path is set or read in.
     */
    @Override
    public String getPath() {
        return path;
    }
    public MiniProgramStation setType(int type) {
        this.type = type;
        return this;
    }
    public int getType() {
        return type;
    }
    public MiniProgramStation setUrl(String url) {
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
		user_name = bundle.getString(PARAM_STRING_USER_NAME, user_name);
		// A bundle lacking "path" leaves a path from an earlier setPath in place.
		path = bundle.getString(PARAM_STRING_PATH, path);
		type = bundle.getInt(PARAM_INT_TYPE, type);
		url = bundle.getString(PARAM_STRING_URL, url);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		user_name = parser.optString(PARAM_STRING_USER_NAME, user_name);
		path = parser.optString(PARAM_STRING_PATH, path);
		type = parser.optInt(PARAM_INT_TYPE, type);
		url = parser.optString(PARAM_STRING_URL, url);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putString(PARAM_STRING_USER_NAME, user_name);
		bundle.putString(PARAM_STRING_PATH, path);
		// Writes the int even when it was never set, so a round trip restores type 0 rather than
		// dropping the key.
		bundle.putInt(PARAM_INT_TYPE, type);
		bundle.putString(PARAM_STRING_URL, url);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MiniProgramStation>() {
        @Override
        public MiniProgramStation createFromParcel(Parcel in) {
            // The blank instance has all four fields at their Java defaults until
            // setDataFromParcel runs.
            MiniProgramStation dest = new MiniProgramStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public MiniProgramStation[] newArray(int size) {
            return new MiniProgramStation[size];
        }
    };
}
