/*
 * Holds one Serializable payload, album_data, for routing. It moves only through bundles, parcels
 * and the setter, because setDataFromUri adds nothing beyond the base class. The parcel creator
 * rebuilds instances through the base setDataFromParcel.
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

public class MyHomePageAlbumStation extends BaseStation {
    public static final String PARAM_SERIALIZABLE_ALBUM_DATA = "album_data";

    private Serializable album_data;


    public MyHomePageAlbumStation setAlbumData(Serializable album_data) {
        this.album_data = album_data;
        return this;
    }

    public Serializable getAlbumData() {
        return album_data;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getSerializable takes no default, so a bundle without "album_data" sets the field to
        // null even when a value was set before.
        this.album_data = bundle.getSerializable(PARAM_SERIALIZABLE_ALBUM_DATA);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        // Only the base class reads the URI here; album_data keeps whatever value it already had.
        super.setDataFromUri(uri, upp);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Written under the same key that setDataFromBundle reads, so a saved bundle restores the
        // field; a null field is stored as null and read back as null.
        bundle.putSerializable(PARAM_SERIALIZABLE_ALBUM_DATA, this.album_data);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyHomePageAlbumStation>() {
        @Override
        public MyHomePageAlbumStation createFromParcel(Parcel source) {
            MyHomePageAlbumStation station = new MyHomePageAlbumStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public MyHomePageAlbumStation[] newArray(int size) {
            return new MyHomePageAlbumStation[size];
        }
    };
}
