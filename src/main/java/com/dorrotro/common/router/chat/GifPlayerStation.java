/*
 * Carries a single GIF path string to the GIF detail screen. The path can come from the setter, a
 * bundle or a URI parameter, and saveDataToBundle writes it back under the same key. Both read
 * paths call the base class first and keep the current path when the key is absent.
 */
package com.dorrotro.common.router.chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/***GIF动图详情页***/
public class GifPlayerStation extends BaseStation {

    public static final String PARAM_STRING_GIF_PATH = "gifPath";

    /**
     * Null until set. Nothing here checks that it names an existing file or a valid address.
     */
    private String gifPath;

    public GifPlayerStation() {
    }


    public GifPlayerStation setGifPath(String gifPath) {
        this.gifPath = gifPath;
        return this;
    }

    public String getGifPath() {
        return gifPath;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<GifPlayerStation>() {
        @Override
        public GifPlayerStation createFromParcel(Parcel in) {
            GifPlayerStation result = new GifPlayerStation();
            result.setDataFromParcel(in);
            return result;
        }

        @Override
        public GifPlayerStation[] newArray(int size) {
            return new GifPlayerStation[size];
        }
    };

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // With no "gifPath" key, the previous value, possibly null, is returned and kept.
        gifPath = bundle.getString(PARAM_STRING_GIF_PATH, gifPath);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParser) {
        super.setDataFromUri(uri, uriParser);
        // Lets a routed URI supply the path, for example a query parameter gifPath, with the same
        // fallback as the bundle path.
        gifPath = uriParser.optString(PARAM_STRING_GIF_PATH, gifPath);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Null is written as-is and reads back as null.
        bundle.putString(PARAM_STRING_GIF_PATH, gifPath);
    }

}
