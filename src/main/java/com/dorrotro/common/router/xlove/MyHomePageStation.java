/*
 * Carries the long uid for the "my home page" screen through a chained setter, a Bundle, URI
 * values parsed by UriParamsParser, and a Parcel through CREATOR. Every read and write uses
 * PARAM_LONG_UID, and each read keeps the current uid as its default.
 */
package com.dorrotro.common.router.xlove;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 我的主页
 */
public class MyHomePageStation extends BaseStation {

    private long uid;

    /**
     * Returns this for chaining; the uid is not checked.
     */
    public MyHomePageStation setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public long getUid() {
        return uid;
    }
    public static final String PARAM_LONG_UID = "uid";

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // A bundle without the key leaves uid unchanged, which is 0 on a new instance.
        this.uid = bundle.getLong(PARAM_LONG_UID, uid);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // optLong receives the current uid as its fallback, so putLong in saveDataToBundle and
        // these long readers must stay in step.
        this.uid = parser.optLong(PARAM_LONG_UID, uid);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putLong(PARAM_LONG_UID, uid);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyHomePageStation>() {
        @Override
        public MyHomePageStation createFromParcel(Parcel source) {
            // uid starts at 0 until setDataFromParcel fills it.
            MyHomePageStation station = new MyHomePageStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public MyHomePageStation[] newArray(int size) {
            return new MyHomePageStation[size];
        }
    };
}
