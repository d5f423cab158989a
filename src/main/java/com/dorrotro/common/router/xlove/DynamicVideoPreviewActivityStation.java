/*
 * Carries a single detailsStr string for the dynamic video preview screen. The string passes
 * through a chained setter, a Bundle, URI values parsed by UriParamsParser, and a Parcel through
 * CREATOR, always under the PARAM_STRING_DETAILS_STR key.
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
 * 动态视频预览
 */
public class DynamicVideoPreviewActivityStation extends BaseStation {

    private String detailsStr;

    /**
     * Stores the string as given, with no check; null is accepted.
     */
    public DynamicVideoPreviewActivityStation setDetailsStr(String detailsStr) {
        this.detailsStr = detailsStr;
        return this;
    }

    public String getDetailsStr() {
        return detailsStr;
    }
    public static final String PARAM_STRING_DETAILS_STR = "detailsStr";

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // If the key is missing or maps to null, getString returns the current detailsStr, so a
        // value already set survives a bundle that lacks it.
        this.detailsStr = bundle.getString(PARAM_STRING_DETAILS_STR, detailsStr);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // The current detailsStr is the fallback passed to optString.
        this.detailsStr = parser.optString(PARAM_STRING_DETAILS_STR, detailsStr);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // A null detailsStr is written as a null mapping, which setDataFromBundle then reads as
        // its default rather than as null.
        bundle.putString(PARAM_STRING_DETAILS_STR, detailsStr);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<DynamicVideoPreviewActivityStation>() {
        @Override
        public DynamicVideoPreviewActivityStation createFromParcel(Parcel source) {
            // detailsStr starts null until setDataFromParcel fills it.
            DynamicVideoPreviewActivityStation station = new DynamicVideoPreviewActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public DynamicVideoPreviewActivityStation[] newArray(int size) {
            return new DynamicVideoPreviewActivityStation[size];
        }
    };
}
