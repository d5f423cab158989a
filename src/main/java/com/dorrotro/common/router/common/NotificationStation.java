/*
 * Route target that carries another Parcelable station in jumpStation, which the class's own doc
 * describes as the page to open once parsing is done. A value enters through the chained setter, a
 * Bundle, or a Parcel via CREATOR, and leaves through saveDataToBundle. Each override calls the
 * base class first. The URI path adds nothing beyond what the base class reads.
 */
package com.dorrotro.common.router.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 通知页面
 */
public class NotificationStation extends BaseStation {


    /**
     * 解析完成之后，要跳转的页面
     */
    public static final String PARAM_PARCELABLE_JUMP_STATION = "jumpStation";

    /**
     * Rebuilds an instance from a Parcel by creating an empty station and letting the inherited
     * setDataFromParcel fill it.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<NotificationStation>() {
        @Override
        public NotificationStation createFromParcel(Parcel in) {
            NotificationStation result = new NotificationStation();
            result.setDataFromParcel(in);
            return result;
        }
        @Override
        public NotificationStation[] newArray(int size) {
            return new NotificationStation[size];
        }
    };

    private Parcelable jumpStation;

    public NotificationStation setJumpStation(Parcelable jumpStation) {
        this.jumpStation = jumpStation;
        return this;
    }

    public Parcelable getJumpStation() {
        return this.jumpStation;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getParcelable is called without a fallback, so a bundle lacking this key sets
        // jumpStation to null even if a value had been set before.
        this.jumpStation = bundle.getParcelable(PARAM_PARCELABLE_JUMP_STATION);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        // jumpStation has no URI form, so a URI can only supply base-class parameters here.
        super.setDataFromUri(uri, parser);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putParcelable(PARAM_PARCELABLE_JUMP_STATION, jumpStation);
    }
}
