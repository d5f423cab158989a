/*
 * Carries one flag, hasChangeTheme, for a forum settings screen through the router. The flag can
 * be read from a Bundle or a parsed URI and written to a Bundle under the same key.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ForumSettingStation extends BaseStation {

    public static final String PARAM_BOOLEAN_HAS_CHANGE_THEME = "hasChangeTheme";

    /**
     * False until a setter or a source sets it. Both readers keep the current value when the key
     * is absent, so an earlier setHasChangeTheme(true) survives a bundle without the key.
     */
    private boolean hasChangeTheme;

    public ForumSettingStation() {
    }

    public ForumSettingStation setHasChangeTheme(boolean hasChangeTheme) {
        this.hasChangeTheme = hasChangeTheme;
        return this;
    }

    public boolean getHasChangeTheme() {
        return hasChangeTheme;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.hasChangeTheme = bundle.getBoolean(PARAM_BOOLEAN_HAS_CHANGE_THEME, hasChangeTheme);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        this.hasChangeTheme = uriParamsParser.optBoolean(PARAM_BOOLEAN_HAS_CHANGE_THEME, hasChangeTheme);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // The flag is always written, false included, so reading this bundle back sets
        // hasChangeTheme exactly.
        bundle.putBoolean(PARAM_BOOLEAN_HAS_CHANGE_THEME, hasChangeTheme);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ForumSettingStation>() {

        @Override
        public ForumSettingStation createFromParcel(Parcel source) {
            // Starts from false before setDataFromParcel applies the parcel.
            ForumSettingStation result = new ForumSettingStation();
            result.setDataFromParcel(source);
            return result;
        }

        @Override
        public ForumSettingStation[] newArray(int size) {
            return new ForumSettingStation[size];
        }
    };
}
