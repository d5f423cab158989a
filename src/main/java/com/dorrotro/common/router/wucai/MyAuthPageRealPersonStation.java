/*
 * Carries a single string, update, for a route and moves it through a fluent setter, a Bundle, URI
 * query parameters and a Parcel. Each time the key is "update" and the superclass handles its own
 * data first.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class MyAuthPageRealPersonStation extends BaseStation {

    public static final String PARAM_STRING_UPDATE = "update";

    /**
     * Kept as text and never parsed into another type here; it is null until a setter, bundle or
     * URI supplies it.
     */
    private String update;
    public MyAuthPageRealPersonStation setUpdate(String update) {
        this.update = update;
        return this;
    }
    public String getUpdate() {
        return update;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		// A bundle without "update" leaves the field as it was.
		update = bundle.getString(PARAM_STRING_UPDATE, update);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		// A link without "update" leaves the field as it was, with the current value as the parser
		// fallback.
		update = parser.optString(PARAM_STRING_UPDATE, update);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putString(PARAM_STRING_UPDATE, update);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyAuthPageRealPersonStation>() {
        @Override
        public MyAuthPageRealPersonStation createFromParcel(Parcel in) {
            MyAuthPageRealPersonStation dest = new MyAuthPageRealPersonStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public MyAuthPageRealPersonStation[] newArray(int size) {
            return new MyAuthPageRealPersonStation[size];
        }
    };
}
