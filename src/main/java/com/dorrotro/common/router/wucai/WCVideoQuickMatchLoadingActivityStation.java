/*
 * Carries loading-screen routing values: a tips string, an int mAction and a comeFromPush flag.
 * saveDataToBundle writes the three under "tips", "mAction" and "comeFromPush". setDataFromBundle
 * or setDataFromUri reads them back after the base class, each read using the current field as its
 * default. The parcel creator rebuilds a station by making an empty one and calling the base
 * setDataFromParcel.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class WCVideoQuickMatchLoadingActivityStation extends BaseStation {
    public static final String PARAM_STRING_TIPS = "tips";
    /**
     * The key is the literal "mAction", prefix included, so any sender building the bundle or URI
     * by hand must use that exact spelling.
     */
    public static final String PARAM_INT_M_ACTION = "mAction";
    public static final String PARAM_BOOLEAN_COME_FROM_PUSH = "comeFromPush";

    private String tips;
    private int mAction;
    private boolean comeFromPush;


    public WCVideoQuickMatchLoadingActivityStation setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public String getTips() {
        return tips;
    }

    public WCVideoQuickMatchLoadingActivityStation setMAction(int mAction) {
        this.mAction = mAction;
        return this;
    }

    public int getMAction() {
        return mAction;
    }

    public WCVideoQuickMatchLoadingActivityStation setComeFromPush(boolean comeFromPush) {
        this.comeFromPush = comeFromPush;
        return this;
    }

    public boolean getComeFromPush() {
        return comeFromPush;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Missing keys keep earlier values. For example, a station with mAction 2 read from a
        // bundle holding only "tips" still has mAction 2, and comeFromPush stays false if it was
        // never set.
        this.tips = bundle.getString(PARAM_STRING_TIPS, this.tips);
        this.mAction = bundle.getInt(PARAM_INT_M_ACTION, this.mAction);
        this.comeFromPush = bundle.getBoolean(PARAM_BOOLEAN_COME_FROM_PUSH, this.comeFromPush);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        // Reads the same three keys as the bundle path, so a sender can supply the values through
        // either source under one set of names.
        this.tips = upp.optString(PARAM_STRING_TIPS, this.tips);
        this.mAction = upp.optInt(PARAM_INT_M_ACTION, this.mAction);
        this.comeFromPush = upp.optBoolean(PARAM_BOOLEAN_COME_FROM_PUSH, this.comeFromPush);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_TIPS, this.tips);
        bundle.putInt(PARAM_INT_M_ACTION, this.mAction);
        bundle.putBoolean(PARAM_BOOLEAN_COME_FROM_PUSH, this.comeFromPush);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WCVideoQuickMatchLoadingActivityStation>() {
        @Override
        public WCVideoQuickMatchLoadingActivityStation createFromParcel(Parcel source) {
            WCVideoQuickMatchLoadingActivityStation station = new WCVideoQuickMatchLoadingActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public WCVideoQuickMatchLoadingActivityStation[] newArray(int size) {
            return new WCVideoQuickMatchLoadingActivityStation[size];
        }
    };
}
