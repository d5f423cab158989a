/*
 * Carries a target id, a banner image URL and an item position through the router. Values set with
 * the chaining setters are written by saveDataToBundle. The receiving side restores them either
 * from a bundle or from the URI through UriParamsParser, each read running after the base class's
 * own step, as @CallSuper requires of overrides. The parcel creator builds an empty station and
 * lets the base setDataFromParcel fill it.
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

public class MyHomePageStation extends BaseStation {
    public static final String PARAM_LONG_TARGET_ID = "targetId";
    public static final String PARAM_STRING_BANNER_IMG_URL = "bannerImgUrl";
    public static final String PARAM_INT_ITEM_POSITION = "itemPosition";

    private long targetId;
    private String bannerImgUrl;
    private int itemPosition;


    public MyHomePageStation setTargetId(long targetId) {
        this.targetId = targetId;
        return this;
    }

    public long getTargetId() {
        return targetId;
    }

    public MyHomePageStation setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
        return this;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public MyHomePageStation setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
        return this;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.targetId = bundle.getLong(PARAM_LONG_TARGET_ID, this.targetId);
        // getString with a default returns that default both when the key is missing and when it
        // maps to null. A null URL written by saveDataToBundle therefore leaves the current URL
        // untouched rather than clearing it.
        this.bannerImgUrl = bundle.getString(PARAM_STRING_BANNER_IMG_URL, this.bannerImgUrl);
        this.itemPosition = bundle.getInt(PARAM_INT_ITEM_POSITION, this.itemPosition);
    }

    @Override
    @CallSuper
    public void setDataFromUri(@NonNull Uri uri, @NonNull UriParamsParser upp) {
        super.setDataFromUri(uri, upp);
        // Each read hands the parser the current field as its default, matching the fallback
        // pattern of setDataFromBundle key for key.
        this.targetId = upp.optLong(PARAM_LONG_TARGET_ID, this.targetId);
        this.bannerImgUrl = upp.optString(PARAM_STRING_BANNER_IMG_URL, this.bannerImgUrl);
        this.itemPosition = upp.optInt(PARAM_INT_ITEM_POSITION, this.itemPosition);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(@NonNull Bundle bundle) {
        super.saveDataToBundle(bundle);
        // These keys match those read in setDataFromBundle, so the two methods stay paired;
        // renaming a PARAM_ constant changes both sides at once.
        bundle.putLong(PARAM_LONG_TARGET_ID, this.targetId);
        bundle.putString(PARAM_STRING_BANNER_IMG_URL, this.bannerImgUrl);
        bundle.putInt(PARAM_INT_ITEM_POSITION, this.itemPosition);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MyHomePageStation>() {
        @Override
        public MyHomePageStation createFromParcel(Parcel source) {
            MyHomePageStation station = new MyHomePageStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public MyHomePageStation[] newArray(int size) {
            return new MyHomePageStation[size];
        }
    };
}
