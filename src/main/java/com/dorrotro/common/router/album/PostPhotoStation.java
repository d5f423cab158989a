/*
 * Carries two lists into the target screen: selected image URL strings and a list of integers.
 * Values reach the object through the fluent setters, through setDataFromBundle, or through
 * CREATOR, which hands the parcel to the inherited setDataFromParcel. saveDataToBundle writes the
 * same two keys back out. The URI path adds nothing beyond the base class.
 */
package com.dorrotro.common.router.album;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.util.ArrayList;

public class PostPhotoStation extends BaseStation {

    //已经选中的图片url
    public static final String PARAM_STRINGARRAYLIST_SELECTED_IMAGE_URL = "selected_image_url";
    public static final String PARAM_INTEGERARRAYLIST_IMAGE_URL_ORIGIN = "image_url_origin";

    /**
     * Stored by reference, because the setter does not copy it. Changes the caller makes to the
     * list after setting it remain visible here.
     */
    private ArrayList<String> selected_image_url;
    private ArrayList<Integer> image_url_origin;

    public PostPhotoStation() {
    }

    /**
     * Returns this so calls can be chained, for example new
     * PostPhotoStation().setSelectedImageUrl(a).setImageUrlOrigin(b).
     */
    public PostPhotoStation setSelectedImageUrl(ArrayList<String> selected_image_url) {
        this.selected_image_url = selected_image_url;
        return this;
    }

    public ArrayList<String> getSelectedImageUrl() {
        return selected_image_url;
    }

    public PostPhotoStation setImageUrlOrigin(ArrayList<Integer> image_url_origin) {
        this.image_url_origin = image_url_origin;
        return this;
    }

    public ArrayList<Integer> getImageUrlOrigin() {
        return image_url_origin;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PostPhotoStation>() {
        @Override
        public PostPhotoStation createFromParcel(Parcel in) {
            PostPhotoStation result = new PostPhotoStation();
            result.setDataFromParcel(in);
            return result;
        }

        @Override
        public PostPhotoStation[] newArray(int size) {
            return new PostPhotoStation[size];
        }
    };

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // No default is passed, so a bundle without either key sets that field to null. Any list
        // set earlier is replaced.
        this.selected_image_url = bundle.getStringArrayList(PARAM_STRINGARRAYLIST_SELECTED_IMAGE_URL);
        this.image_url_origin = bundle.getIntegerArrayList(PARAM_INTEGERARRAYLIST_IMAGE_URL_ORIGIN);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParser) {
        // Neither list is read from the URI. A station built from a URI alone leaves both lists
        // null.
        super.setDataFromUri(uri, uriParser);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Keys must match the ones read in setDataFromBundle. Null lists are stored as null
        // entries.
        bundle.putStringArrayList(PARAM_STRINGARRAYLIST_SELECTED_IMAGE_URL, this.selected_image_url);
        bundle.putIntegerArrayList(PARAM_INTEGERARRAYLIST_IMAGE_URL_ORIGIN, this.image_url_origin);
    }

}
