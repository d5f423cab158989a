/*
 * Station for account screens that carries an action string, a verification type and an optional
 * Parcelable argument on top of BaseStation's fields. The action and the type travel through both
 * bundles and URIs, while args is only read from and written to bundles.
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
 * 用户相关的Station
 */
public class AccountStation extends BaseStation {


    public static final String PARAM_STRING_ACTION = "action";
    public static final String PARAM_INT_VERIFY_TYPE = "verifyType";
    /**
     * Defaults to "register" with verifyType 0 when nothing overrides them.
     */
    private String action = "register";
    private int verifyType = 0;

    public AccountStation setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return this.action;
    }


    public AccountStation setVerifyType(int type) {
        this.verifyType = type;
        return this;
    }

    public int getVerifyType() {
        return this.verifyType;
    }

    public static final String PARAM_PARCELABLE_ARGS = "args";
    private Parcelable args;

    public AccountStation setArgs(Parcelable args) {
        this.args = args;
        return this;
    }

    public Parcelable getArgs() {
        return this.args;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.action = bundle.getString(PARAM_STRING_ACTION, this.action);
        this.verifyType = bundle.getInt(PARAM_INT_VERIFY_TYPE, this.verifyType);
        // Unlike the other fields, args has no fallback. The bundle's value replaces it, and a
        // bundle without the key leaves args null.
        this.args = bundle.getParcelable(PARAM_PARCELABLE_ARGS);

    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        // The parent's keys are read first. args is not taken from the URI, so a link can only set
        // action and verifyType.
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
        bundle.putParcelable(PARAM_PARCELABLE_ARGS, this.args);

    }

    /**
     * Own CREATOR, so unparcelling yields an AccountStation with action, verifyType and args
     * rather than a BaseStation.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<AccountStation>() {
        @Override
        public AccountStation createFromParcel(Parcel source) {
            AccountStation station = new AccountStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public AccountStation[] newArray(int size) {
            return new AccountStation[size];
        }
    };

}
