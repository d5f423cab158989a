/*
 * Route arguments for a track detail view made of one long trackId, which a chained setter, a
 * bundle or a URI can set, and which saveDataToBundle writes back under "trackId" after the
 * BaseStation fields.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class TrackDetailStation extends BaseStation {
    public static final String PARAM_LONG_TRACK_ID = "trackId";

    /**
     * Stays 0 until set, and 0 is what gets saved when no id was given.
     */
    private long trackId;

    /**
     * 动态详情页
     */
    public TrackDetailStation setTrackId(long trackId) {
        this.trackId = trackId;
        return this;
    }

    public long getTrackId() {
        return this.trackId;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getLong falls back to the current id, so a bundle without trackId changes nothing.
        this.trackId = bundle.getLong(PARAM_LONG_TRACK_ID, this.trackId);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // optLong keeps the id a long, with the current id as the fallback.
        this.trackId = uriParamsParser.optLong(PARAM_LONG_TRACK_ID, this.trackId);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putLong(PARAM_LONG_TRACK_ID, this.trackId);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<TrackDetailStation>() {
        @Override
        public TrackDetailStation createFromParcel(Parcel in) {
            // The creator's instance stays empty until setDataFromParcel runs.
            TrackDetailStation station = new TrackDetailStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public TrackDetailStation[] newArray(int size) {
            return new TrackDetailStation[size];
        }
    };
}
