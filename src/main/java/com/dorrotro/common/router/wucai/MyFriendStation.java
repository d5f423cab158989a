/*
 * Carries one int, index, for a route and copies it between a fluent setter, a Bundle, URI query
 * parameters and a Parcel, each step after the superclass version has run.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class MyFriendStation extends BaseStation {

    public static final String PARAM_INT_INDEX = "index";

    /**
     * No range check is made; any int is stored and written back, and a new station starts at 0.
     */
    private int index;
    public MyFriendStation setIndex(int index) {
        this.index = index;
        return this;
    }
    public int getIndex() {
        return index;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		index = bundle.getInt(PARAM_INT_INDEX, index);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		// With the current index as fallback, a value of 2 set by setIndex(2) survives a URI that
		// has no "index" parameter.
		index = parser.optInt(PARAM_INT_INDEX, index);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		// The int is always written, so a round trip restores 0 for a station whose index was
		// never set.
		bundle.putInt(PARAM_INT_INDEX, index);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyFriendStation>() {
        @Override
        public MyFriendStation createFromParcel(Parcel in) {
            MyFriendStation dest = new MyFriendStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public MyFriendStation[] newArray(int size) {
            return new MyFriendStation[size];
        }
    };
}
