/*
 * Station carrying four strings for a third-party login screen, an app key, an id, a secret and
 * free-form extras, alongside BaseStation's fields. Each string starts empty. The bundle and URI
 * readers use the current value as the fallback, so a missing key leaves the string empty rather
 * than null. saveDataToBundle writes all four under the same keys the readers use, after the
 * parent's fields.
 */
package com.dorrotro.common.router.account;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 第三方登录认证的Station
 */
public class AuthStation extends BaseStation {

    public static final String PARAM_STRING_APP_KEY = "appKey";

    public static final String PARAM_STRING_APP_ID = "appId";
    public static final String PARAM_STRING_APP_SECRET = "appSecret";
    public static final String PARAM_STRING_EXTRAS = "extras";

    /**
     * Empty-string defaults mean readers get "" rather than null unless a setter is given null.
     */
    private String appKey = "";
    private String appId = "";
    private String appSecret = "";
    private String extras = "";

    /**
     * 第三方登录
     */
    public AuthStation setAppKey(String key) {
        this.appKey = key;
        return this;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public AuthStation setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public AuthStation setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public AuthStation setExtras(String extras) {
        this.extras = extras;
        return this;
    }

    public String getExtras() {
        return this.extras;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getString falls back to the current field when the key is missing, so a partly filled
        // bundle only changes the keys it holds.
        this.appKey = bundle.getString(PARAM_STRING_APP_KEY, this.appKey);
        this.appId = bundle.getString(PARAM_STRING_APP_ID, this.appId);
        this.appSecret = bundle.getString(PARAM_STRING_APP_SECRET, this.appSecret);
        this.extras = bundle.getString(PARAM_STRING_EXTRAS, this.extras);

    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // A link such as ?appId=x&extras=y sets those two strings and leaves appKey and appSecret
        // as they were.
        this.appKey = parser.optString(PARAM_STRING_APP_KEY, this.appKey);
        this.appId = parser.optString(PARAM_STRING_APP_ID, this.appId);
        this.appSecret = parser.optString(PARAM_STRING_APP_SECRET, this.appSecret);
        this.extras = parser.optString(PARAM_STRING_EXTRAS, this.extras);
    }


    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_APP_KEY, this.appKey);
        bundle.putString(PARAM_STRING_APP_ID, this.appId);
        bundle.putString(PARAM_STRING_APP_SECRET, this.appSecret);
        bundle.putString(PARAM_STRING_EXTRAS, this.extras);

    }

    /**
     * Own CREATOR, so the four strings come back on an AuthStation when it is unparcelled.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<AuthStation>() {
        @Override
        public AuthStation createFromParcel(Parcel source) {
            AuthStation station = new AuthStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public AuthStation[] newArray(int size) {
            return new AuthStation[size];
        }
    };

}
