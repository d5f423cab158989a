/*
 * Route target that names a Fragment to show, held in intent_fragment_name. The name is read from
 * a Bundle or a URI query and written back to a Bundle under a single key constant. It travels
 * across a Parcel through CREATOR. Each override calls the base class first, and the @CallSuper
 * marks require the same of any subclass.
 */
package com.dorrotro.common.router.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 公共的Fragment
 */
public class PublicFragmentStation extends BaseStation {

    /**
     * Intent需要跳转的Fragment名字
     */
    public static final String PARAM_STRING_INTENT_FRAGMENT_NAME = "intent_fragment_name";

    /**
     * Parcel creator that starts from an empty station and lets the inherited setDataFromParcel
     * load it, so only data that method restores survives the trip.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PublicFragmentStation>() {
        @Override
        public PublicFragmentStation createFromParcel(Parcel in) {
            PublicFragmentStation result = new PublicFragmentStation();
            result.setDataFromParcel(in);
            return result;
        }
        @Override
        public PublicFragmentStation[] newArray(int size) {
            return new PublicFragmentStation[size];
        }
    };

    private String intent_fragment_name;

    public PublicFragmentStation setIntentFragmentName(String intent_fragment_name) {
        this.intent_fragment_name = intent_fragment_name;
        return this;
    }

    public String getIntentFragmentName() {
        return this.intent_fragment_name;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The current name is the fallback, so a name set through the builder survives a bundle
        // that lacks the key or maps it to null.
        this.intent_fragment_name = bundle.getString(PARAM_STRING_INTENT_FRAGMENT_NAME, this.intent_fragment_name);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // The bundle key doubles as the URI query parameter name, so a query
        // intent_fragment_name=X and a bundle entry under that key fill the same field; with no
        // such parameter the earlier name is kept.
        this.intent_fragment_name = parser.optString(PARAM_STRING_INTENT_FRAGMENT_NAME, this.intent_fragment_name);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_INTENT_FRAGMENT_NAME, intent_fragment_name);
    }
}
