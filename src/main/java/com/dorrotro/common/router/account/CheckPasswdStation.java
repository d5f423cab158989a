/*
 * Station for a password check screen that carries an action string and a verification type next
 * to BaseStation's fields, through bundles, URIs and parcels. It uses the same action and
 * verifyType keys and defaults as AccountStation, so parameters written for one are read the same
 * way by the other.
 */
package com.dorrotro.common.router.account;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class CheckPasswdStation extends BaseStation {
    public static final String PARAM_STRING_ACTION = "action";
    public static final String PARAM_INT_VERIFY_TYPE = "verifyType";
    /**
     * An absent action keeps "register", and an absent verifyType keeps 0.
     */
    private String action = "register";
    private int verifyType = 0;

    public CheckPasswdStation setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return this.action;
    }


    public CheckPasswdStation setVerifyType(int type) {
        this.verifyType = type;
        return this;
    }

    public int getVerifyType() {
        return this.verifyType;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Called after the parent restores its fields. Each getter falls back to the current
        // value, so only keys present in the bundle change anything.
        this.action = bundle.getString(PARAM_STRING_ACTION, this.action);
        this.verifyType = bundle.getInt(PARAM_INT_VERIFY_TYPE, this.verifyType);

    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        this.action = parser.optString(PARAM_STRING_ACTION, this.action);
        this.verifyType = parser.optInt(PARAM_INT_VERIFY_TYPE, this.verifyType);

    }


    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_ACTION, this.action);
        bundle.putInt(PARAM_INT_VERIFY_TYPE, this.verifyType);

    }

    /**
     * Own CREATOR, so the parcel is rebuilt as a CheckPasswdStation with its action and type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<CheckPasswdStation>() {
        @Override
        public CheckPasswdStation createFromParcel(Parcel source) {
            CheckPasswdStation station = new CheckPasswdStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public CheckPasswdStation[] newArray(int size) {
            return new CheckPasswdStation[size];
        }
    };

}
