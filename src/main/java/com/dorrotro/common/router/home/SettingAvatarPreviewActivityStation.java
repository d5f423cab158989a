/*
 * Carries one avatarUrl string for an avatar preview route; the chained setter, a bundle or a URI
 * can set it, and saveDataToBundle writes it back under "avatarUrl" after the BaseStation fields.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class SettingAvatarPreviewActivityStation extends BaseStation {
    public static final String PARAM_STRING_AVATAR_URL = "avatarUrl";
    /**
     * Starts null and is stored as given, with no format check.
     */
    private String avatarUrl;

    /**
     * url - 头像图片
     */
    public SettingAvatarPreviewActivityStation setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Bundle.getString with a default returns that default both when the key is absent and
        // when it maps to null, so a saved null never overwrites a URL set earlier.
        this.avatarUrl = bundle.getString(PARAM_STRING_AVATAR_URL, this.avatarUrl);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // Read from the URI with the current URL as the fallback.
        this.avatarUrl = uriParamsParser.optString(PARAM_STRING_AVATAR_URL, this.avatarUrl);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_AVATAR_URL, this.avatarUrl);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<SettingAvatarPreviewActivityStation>() {
        @Override
        public SettingAvatarPreviewActivityStation createFromParcel(Parcel in) {
            SettingAvatarPreviewActivityStation station = new SettingAvatarPreviewActivityStation();
            // Filled entirely by the inherited setDataFromParcel.
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public SettingAvatarPreviewActivityStation[] newArray(int size) {
            return new SettingAvatarPreviewActivityStation[size];
        }
    };
}
