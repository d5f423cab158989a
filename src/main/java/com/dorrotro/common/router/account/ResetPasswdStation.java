/*
 * Station for the password reset screen that carries a reset flag and an optional Parcelable
 * argument along with BaseStation's fields. The flag moves through bundles and URIs with the
 * current value as the fallback, while args moves only through bundles.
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
 * 重置密码的Station
 */
public class ResetPasswdStation extends BaseStation {

    public static final String PARAM_BOOLEAN_RESET_PASSWD = "resetPasswd";
    public static final String PARAM_PARCELABLE_ARGS = "args";

    /**
     * The flag defaults to true, so a station that never calls setResetPasswd and receives no
     * resetPasswd key keeps true.
     */
    private boolean resetPasswd = true;
    private Parcelable args;


    public ResetPasswdStation setResetPasswd(boolean reset) {
        this.resetPasswd = reset;
        return this;
    }

    public boolean getResetPasswd() {
        return this.resetPasswd;
    }

    public ResetPasswdStation setArgs(Parcelable args) {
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
        this.resetPasswd = bundle.getBoolean(PARAM_BOOLEAN_RESET_PASSWD, this.resetPasswd);
        // args has no fallback. A bundle lacking the key sets it to null, even if setArgs was
        // called before.
        this.args = bundle.getParcelable(PARAM_PARCELABLE_ARGS);

    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // Only the flag is taken from a URI, and args stays unchanged.
        this.resetPasswd = parser.optBoolean(PARAM_BOOLEAN_RESET_PASSWD, this.resetPasswd);

    }


    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putBoolean(PARAM_BOOLEAN_RESET_PASSWD, this.resetPasswd);
        bundle.putParcelable(PARAM_PARCELABLE_ARGS, this.args);

    }

    /**
     * Own CREATOR, so the flag and args come back on a ResetPasswdStation rather than a
     * BaseStation.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ResetPasswdStation>() {
        @Override
        public ResetPasswdStation createFromParcel(Parcel source) {
            ResetPasswdStation station = new ResetPasswdStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public ResetPasswdStation[] newArray(int size) {
            return new ResetPasswdStation[size];
        }
    };

}
