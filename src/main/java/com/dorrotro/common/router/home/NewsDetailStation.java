/*
 * Route arguments for a news detail view: a long trackId that code, a bundle or a URI may supply,
 * and a Serializable trackObject that only code or a bundle can supply. After the BaseStation
 * fields, setDataFromBundle and saveDataToBundle use the keys "trackId" and "trackObject" in
 * matching pairs.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.io.Serializable;

public class NewsDetailStation extends BaseStation {
    public static final String PARAM_LONG_TRACK_ID = "trackId";
    public static final String PARAM_SERIALIZABLE_TRACK_OBJECT = "trackObject";

    /**
     * Starts at 0 and keeps its current value when a bundle lacks the key.
     */
    private long trackId;

    /**
     * 新闻详情页
     */
    public NewsDetailStation setTrackId(long trackId) {
        // Returns this so setTrackObject can follow in the same chain.
        this.trackId = trackId;
        return this;
    }

    public long getTrackId() {
        return this.trackId;
    }

    private Serializable trackObject;

    public NewsDetailStation setTrackObject(Serializable trackObject) {
        this.trackObject = trackObject;
        return this;
    }

    public Serializable getTrackObject() {
        return trackObject;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.trackId = bundle.getLong(PARAM_LONG_TRACK_ID, this.trackId);
        // No default is given, so a bundle without trackObject sets it to null even if it was set
        // earlier.
        this.trackObject = bundle.getSerializable(PARAM_SERIALIZABLE_TRACK_OBJECT);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // The track id is a long, so the URI value is read with optLong, with the current id
        // passed as the fallback.
        this.trackId = uriParamsParser.optLong(PARAM_LONG_TRACK_ID, this.trackId);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putLong(PARAM_LONG_TRACK_ID, this.trackId);
        bundle.putSerializable(PARAM_SERIALIZABLE_TRACK_OBJECT, this.trackObject);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<NewsDetailStation>() {
        @Override
        public NewsDetailStation createFromParcel(Parcel in) {
            NewsDetailStation station = new NewsDetailStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public NewsDetailStation[] newArray(int size) {
            return new NewsDetailStation[size];
        }
    };
}
