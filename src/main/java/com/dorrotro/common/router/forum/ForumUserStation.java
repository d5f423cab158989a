/*
 * Carries a single user id to a forum user screen through the router. The id can be chained in
 * with setUserId, read from a Bundle or a URI query, and written back to a Bundle under the key
 * userId.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ForumUserStation extends BaseStation {

    public static final String PARAM_INT_USER_ID = "userId";

    /**
     * Defaults to 0. A reader leaves that value in place when no userId key is present and nothing
     * set the id before.
     */
    private int userId;

    public ForumUserStation() {
    }

    public ForumUserStation setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.userId = bundle.getInt(PARAM_INT_USER_ID, userId);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        this.userId = uriParamsParser.optInt(PARAM_INT_USER_ID, userId);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Always written, so a bundle saved here restores the same id, 0 included, when read back.
        bundle.putInt(PARAM_INT_USER_ID, userId);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ForumUserStation>() {

        @Override
        public ForumUserStation createFromParcel(Parcel source) {
            ForumUserStation result = new ForumUserStation();
            result.setDataFromParcel(source);
            return result;
        }

        @Override
        public ForumUserStation[] newArray(int size) {
            return new ForumUserStation[size];
        }
    };
}
