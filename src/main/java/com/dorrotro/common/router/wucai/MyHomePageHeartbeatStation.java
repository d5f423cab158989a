/*
 * Bundles three values for routing: a long targetId, a Serializable album_data and an int offset.
 * saveDataToBundle writes all three under their PARAM_ keys, and setDataFromBundle reads them back
 * in the same order after the base class. setDataFromUri reads only targetId and offset, leaving
 * album_data as it was. Setters return this, so a caller can chain them before the station is
 * sent.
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

import java.io.Serializable;

public class MyHomePageHeartbeatStation extends BaseStation {
    public static final String PARAM_LONG_TARGET_ID = "targetId";
    public static final String PARAM_SERIALIZABLE_ALBUM_DATA = "album_data";
    public static final String PARAM_INT_OFFSET = "offset";

    private long targetId;
    private Serializable album_data;
    private int offset;


    public MyHomePageHeartbeatStation setTargetId(long targetId) {
        this.targetId = targetId;
        return this;
    }

    public long getTargetId() {
        return targetId;
    }

    public MyHomePageHeartbeatStation setAlbumData(Serializable album_data) {
        this.album_data = album_data;
        return this;
    }

    public Serializable getAlbumData() {
        return album_data;
    }

    public MyHomePageHeartbeatStation setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The long and int reads fall back to the current field, so missing keys keep earlier
        // values; for example, a targetId of 42 survives a bundle without "targetId".
        this.targetId = bundle.getLong(PARAM_LONG_TARGET_ID, this.targetId);
        // No fallback here: a missing "album_data" key resets the field to null.
        this.album_data = bundle.getSerializable(PARAM_SERIALIZABLE_ALBUM_DATA);
        this.offset = bundle.getInt(PARAM_INT_OFFSET, this.offset);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        // The current targetId and offset are handed to the parser as its defaults, the same
        // pattern the bundle reads use.
        this.targetId = upp.optLong(PARAM_LONG_TARGET_ID, this.targetId);
        this.offset = upp.optInt(PARAM_INT_OFFSET, this.offset);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putLong(PARAM_LONG_TARGET_ID, this.targetId);
        // All three keys are always written, so the saved bundle holds album_data even when it is
        // null, and reading it back yields null.
        bundle.putSerializable(PARAM_SERIALIZABLE_ALBUM_DATA, this.album_data);
        bundle.putInt(PARAM_INT_OFFSET, this.offset);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyHomePageHeartbeatStation>() {
        @Override
        public MyHomePageHeartbeatStation createFromParcel(Parcel source) {
            MyHomePageHeartbeatStation station = new MyHomePageHeartbeatStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public MyHomePageHeartbeatStation[] newArray(int size) {
            return new MyHomePageHeartbeatStation[size];
        }
    };
}
