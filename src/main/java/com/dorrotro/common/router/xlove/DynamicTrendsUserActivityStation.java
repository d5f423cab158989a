/*
 * Carries the long uid for the dynamic home screen through a chained setter, a Bundle, URI values
 * parsed by UriParamsParser, and a Parcel through CREATOR. The same PARAM_LONG_UID key is used for
 * writing and for both reads, and each read passes the current uid as its default.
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
 * 动态首页
 */
public class DynamicTrendsUserActivityStation extends BaseStation {

    // 用户id
    private long uid;
    public static final String PARAM_LONG_UID = "uid";

    /**
     * Returns this for chaining; any long is accepted, including 0 and negative values.
     */
    public DynamicTrendsUserActivityStation setUid(long uid) {
        this.uid = uid;
        return this;
    }
    public long getUid(){
        return uid;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // When the key is absent, getLong returns the current uid, so a new instance keeps 0.
        this.uid = bundle.getLong(PARAM_LONG_UID, uid);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // The long reader matters: saveDataToBundle writes uid with putLong, and both sides must
        // agree on the type.
        this.uid = parser.optLong(PARAM_LONG_UID, uid);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putLong(PARAM_LONG_UID, uid);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<DynamicTrendsUserActivityStation>() {
        @Override
        public DynamicTrendsUserActivityStation createFromParcel(Parcel source) {
            // uid starts at 0 until setDataFromParcel fills it.
            DynamicTrendsUserActivityStation station = new DynamicTrendsUserActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public DynamicTrendsUserActivityStation[] newArray(int size) {
            return new DynamicTrendsUserActivityStation[size];
        }
    };
}
