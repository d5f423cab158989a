/*
 * Holds a single isFromNewReply flag for the reply list route, moved through a bundle or a URI
 * under the key "isFromNewReply" once the BaseStation part has been handled.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class HomeReplyListStation extends BaseStation {
    public static final String PARAM_BOOLEAN_IS_FROM_NEW_REPLY = "isFromNewReply";

    /**
     * A primitive boolean, false until set; it cannot be null, so a missing entry resolves either
     * to false or to the value already held.
     */
    private boolean isFromNewReply;

    /**
     * 首页－新回复－新动态
     */
    public HomeReplyListStation setIsFromNewReply(boolean isFromNewReply) {
        // Chaining setter that returns the same instance.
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
        // The existing flag is the default, so a bundle built elsewhere without this key does not
        // reset it to false.
        this.isFromNewReply = bundle.getBoolean(PARAM_BOOLEAN_IS_FROM_NEW_REPLY, this.isFromNewReply);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        this.isFromNewReply = uriParamsParser.optBoolean(PARAM_BOOLEAN_IS_FROM_NEW_REPLY, this.isFromNewReply);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Always written, so a bundle from this method restores the flag exactly, whether true or
        // false.
        bundle.putBoolean(PARAM_BOOLEAN_IS_FROM_NEW_REPLY, this.isFromNewReply);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<HomeReplyListStation>() {
        @Override
        public HomeReplyListStation createFromParcel(Parcel in) {
            HomeReplyListStation station = new HomeReplyListStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public HomeReplyListStation[] newArray(int size) {
            return new HomeReplyListStation[size];
        }
    };
}
