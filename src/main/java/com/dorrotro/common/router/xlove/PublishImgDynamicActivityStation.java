/*
 * Carries the list of selected image URL strings for the image-and-text publish screen. The list
 * passes through a setter, a Bundle and a Parcel through CREATOR. setDataFromUri reads only
 * base-class values, so the list cannot arrive through a URI.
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

import java.util.ArrayList;

/**
 * 图文动态发布页面
 */
public class PublishImgDynamicActivityStation extends BaseStation {

    // 已选的图片列表
    private ArrayList<String> selected_image_url;
    public static final String PARAM_STRINGARRAYLIST_SELECTED_IMAGE_URL = "selected_image_url";

    /**
     * The list reference is kept as passed, not copied, so later changes the caller makes to that
     * list show up in the getter and in the next saveDataToBundle.
     */
    public PublishImgDynamicActivityStation setSelectedImageUrl(ArrayList<String> selected_image_url) {
        this.selected_image_url = selected_image_url;
        return this;
    }
    public ArrayList<String> getSelectedImageUrl(){
        return selected_image_url;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // No default is given, so a bundle without this key sets the list to null and replaces any
        // list set earlier through the setter.
        this.selected_image_url = bundle.getStringArrayList(PARAM_STRINGARRAYLIST_SELECTED_IMAGE_URL);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        // Only the base class reads from the URI here; the list keeps whatever it held before.
        super.setDataFromUri(uri, parser);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // A null list is stored as a null mapping and reads back as null.
        bundle.putStringArrayList(PARAM_STRINGARRAYLIST_SELECTED_IMAGE_URL, selected_image_url);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PublishImgDynamicActivityStation>() {
        @Override
        public PublishImgDynamicActivityStation createFromParcel(Parcel source) {
            // The list is null until setDataFromParcel fills it.
            PublishImgDynamicActivityStation station = new PublishImgDynamicActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public PublishImgDynamicActivityStation[] newArray(int size) {
            return new PublishImgDynamicActivityStation[size];
        }
    };
}
