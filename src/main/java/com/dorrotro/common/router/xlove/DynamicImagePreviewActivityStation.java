/*
 * Carries a detailsStr string and an int index for the dynamic image preview screen. The values
 * pass through chained setters, a Bundle, URI values read with UriParamsParser, and a Parcel
 * through CREATOR. Each read takes the field's current value as the default, so a Bundle that
 * lacks a key leaves that field unchanged.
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
 * 动态图片预览
 */
public class DynamicImagePreviewActivityStation extends BaseStation {

    private String detailsStr;
    private int index;

    public DynamicImagePreviewActivityStation setDetailsStr(String detailsStr) {
        this.detailsStr = detailsStr;
        return this;
    }

    public String getDetailsStr() {
        return detailsStr;
    }
    public static final String PARAM_STRING_DETAILS_STR = "detailsStr";

    /**
     * index is stored as given, with no range check against detailsStr or anything else.
     */
    public DynamicImagePreviewActivityStation setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }
    public static final String PARAM_INT_INDEX = "index";

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.detailsStr = bundle.getString(PARAM_STRING_DETAILS_STR, detailsStr);
        // A missing index key keeps the current index, which is 0 on a new instance.
        this.index = bundle.getInt(PARAM_INT_INDEX, index);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        this.detailsStr = parser.optString(PARAM_STRING_DETAILS_STR, detailsStr);
        // optString and optInt get the current values as fallbacks, under the same keys used for
        // the Bundle.
        this.index = parser.optInt(PARAM_INT_INDEX, index);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_DETAILS_STR, detailsStr);
        // putInt pairs with getInt above; if index became a long on only one side, getInt would
        // return its default instead of the stored value.
        bundle.putInt(PARAM_INT_INDEX, index);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<DynamicImagePreviewActivityStation>() {
        @Override
        public DynamicImagePreviewActivityStation createFromParcel(Parcel source) {
            // detailsStr starts null and index 0 until setDataFromParcel fills them.
            DynamicImagePreviewActivityStation station = new DynamicImagePreviewActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public DynamicImagePreviewActivityStation[] newArray(int size) {
            return new DynamicImagePreviewActivityStation[size];
        }
    };
}
