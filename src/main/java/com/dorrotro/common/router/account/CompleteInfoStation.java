/*
 * Station for the profile completion screen that carries two flags saying whether the sex and the
 * birthday are already set. Both start false and are read from bundles or URI parameters with the
 * current value as the fallback. saveDataToBundle writes them back after the parent's fields.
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
 *  完善信息的Station
 */
public class CompleteInfoStation extends BaseStation {
    public static final String PARAM_BOOLEAN_IS_SET_SEX = "isSetSex";
    public static final String PARAM_BOOLEAN_IS_SET_BIR = "isSetBir";
    /**
     * Both flags are false by default, so a caller that sets nothing reports neither item as set.
     */
    private boolean isSetSex = false;
    private boolean isSetBir = false;

    /**
     * @param sex 是否已经设置了性别
     */
    public CompleteInfoStation setIsSetSex(boolean sex) {
        this.isSetSex = sex;
        return this;
    }

    public boolean getIsSetSex() {
        return this.isSetSex;
    }
    public CompleteInfoStation setIsSetBir(boolean bir) {
        this.isSetBir = bir;
        return this;
    }

    public boolean getIsSetBir() {
        return this.isSetBir;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.isSetSex = bundle.getBoolean(PARAM_BOOLEAN_IS_SET_SEX, this.isSetSex);
        this.isSetBir = bundle.getBoolean(PARAM_BOOLEAN_IS_SET_BIR, this.isSetBir);

    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // With a link that carries isSetSex but not isSetBir, only the sex flag changes. How the
        // text maps to a boolean is left to the parser's optBoolean.
        this.isSetSex = parser.optBoolean(PARAM_BOOLEAN_IS_SET_SEX, this.isSetSex);
        this.isSetBir = parser.optBoolean(PARAM_BOOLEAN_IS_SET_BIR, this.isSetBir);

    }


    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putBoolean(PARAM_BOOLEAN_IS_SET_SEX, this.isSetSex);
        bundle.putBoolean(PARAM_BOOLEAN_IS_SET_BIR, this.isSetBir);

    }

    /**
     * Own CREATOR, so an unparcelled station keeps both flags and its subclass type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<CompleteInfoStation>() {
        @Override
        public CompleteInfoStation createFromParcel(Parcel source) {
            CompleteInfoStation station = new CompleteInfoStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public CompleteInfoStation[] newArray(int size) {
            return new CompleteInfoStation[size];
        }
    };


}
