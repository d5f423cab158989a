/*
 * Carries one boolean, isFromNewReply, which a chained setter, a bundle or a URI can set, and
 * which saveDataToBundle writes back under the same key after the BaseStation fields.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class HomeNewsListStation extends BaseStation {
    public static final String PARAM_BOOLEAN_IS_FROM_NEW_REPLY = "isFromNewReply";

    /**
     * Starts false, the Java default, and stays false unless a setter, a bundle or a URI supplies
     * another value.
     */
    private boolean isFromNewReply;

    /**
     * 首页－新回复－新闻列表
     */
    public HomeNewsListStation setIsFromNewReply(boolean isFromNewReply) {
        // Returns this so the call can be chained with other setters.
        this.isFromNewReply = isFromNewReply;
        return this;
    }

    public boolean getIsFromNewReply() {
        return this.isFromNewReply;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The current value is passed as the default, so a bundle without the key leaves the flag
        // unchanged; a flag set to true before this call stays true.
        this.isFromNewReply = bundle.getBoolean(PARAM_BOOLEAN_IS_FROM_NEW_REPLY, this.isFromNewReply);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // The URI parser also gets the current value as its fallback.
        this.isFromNewReply = uriParamsParser.optBoolean(PARAM_BOOLEAN_IS_FROM_NEW_REPLY, this.isFromNewReply);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putBoolean(PARAM_BOOLEAN_IS_FROM_NEW_REPLY, this.isFromNewReply);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<HomeNewsListStation>() {
        @Override
        public HomeNewsListStation createFromParcel(Parcel in) {
            HomeNewsListStation station = new HomeNewsListStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public HomeNewsListStation[] newArray(int size) {
            return new HomeNewsListStation[size];
        }
    };
}
