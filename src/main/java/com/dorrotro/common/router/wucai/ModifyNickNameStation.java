/*
 * Carries a long userId and a nickname string for a route, copying them between a fluent setter, a
 * Bundle, URI parameters and a Parcel. Bundle and URI reads run after the superclass and fall back
 * to the current values. saveDataToBundle writes both keys, so a round trip restores them.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ModifyNickNameStation extends BaseStation {

    public static final String PARAM_LONG_USER_ID = "userId";
    public static final String PARAM_STRING_NICKNAME = "nickname";

    private long userId;
    private String nickname;
    public ModifyNickNameStation setUserId(long userId) {
        this.userId = userId;
        return this;
    }
    public long getUserId() {
        return userId;
    }
    public ModifyNickNameStation setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
    public String getNickname() {
        return nickname;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		// A bundle lacking "userId" keeps the current id, which is 0 on a new station.
		userId = bundle.getLong(PARAM_LONG_USER_ID, userId);
		nickname = bundle.getString(PARAM_STRING_NICKNAME, nickname);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		// The URI parser is asked for a long, keeping the existing userId as the fallback.
		userId = parser.optLong(PARAM_LONG_USER_ID, userId);
		nickname = parser.optString(PARAM_STRING_NICKNAME, nickname);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putLong(PARAM_LONG_USER_ID, userId);
		// A null nickname is written as is, so reading the bundle back keeps the earlier nickname
		// through the getString fallback.
		bundle.putString(PARAM_STRING_NICKNAME, nickname);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ModifyNickNameStation>() {
        @Override
        public ModifyNickNameStation createFromParcel(Parcel in) {
            // The blank instance starts with userId 0 and a null nickname until setDataFromParcel
            // fills it.
            ModifyNickNameStation dest = new ModifyNickNameStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public ModifyNickNameStation[] newArray(int size) {
            return new ModifyNickNameStation[size];
        }
    };
}
