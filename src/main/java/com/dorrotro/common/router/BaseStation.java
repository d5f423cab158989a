/*
 * Common station that adds an origin tag, a title, and the type and text of the left button to
 * AnimalStation's transition codes. saveDataToBundle writes each field to a bundle, and
 * setDataFromBundle or setDataFromUri read it back, always after the parent has handled its own
 * keys. Setters return the station, so one call chain can configure and send it. The intent-flag
 * overrides keep that chain typed as BaseStation.
 */
package com.dorrotro.common.router;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 公共的Station
 */
public class BaseStation extends AnimalStation {
    /**
     * Parameter keys. Subclasses add their own keys to the same bundle, so a new key must not
     * reuse one of these names.
     */
    public static final String PARAM_STRING_FROM = "from";
    public static final String PARAM_STRING_TITLE = "title";
    public static final String PARAM_INT_LEFT_BUTTON_TYPE = "leftButtonType";
    public static final String PARAM_STRING_LEFT_BUTTON_TEXT = "leftButtonText";

    /**
     * Left button codes. NOTSET (0) is the default, and it is what a screen sees when neither the
     * bundle nor the URI supplies leftButtonType.
     */
    public static final int LEFTBUTTONTYPE_NOTSET = 0;
    public static final int LEFTBUTTONTYPE_ARROW = 1;
    public static final int LEFTBUTTONTYPE_CANCEL = 2;
    public static final int LEFTBUTTONTYPE_CLOSE = 3;

    private String from;
    private String title;
    private String leftButtonText;
    private int leftButtonType = LEFTBUTTONTYPE_NOTSET;


    public BaseStation setFrom(String from) {
        this.from = from;
        return this;
    }

    public String getFrom() {
        return this.from;
    }


    public BaseStation setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public BaseStation setLeftButtonText(String leftText) {
        this.leftButtonText = leftText;
        return this;
    }

    public String getLeftButtonText() {
        return this.leftButtonText;
    }

    public BaseStation setLeftButtonType(int leftButtonType) {
        this.leftButtonType = leftButtonType;
        return this;
    }

    public int getLeftButtonType() {
        return this.leftButtonType;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Each value falls back to the current field, so an absent key keeps the setter's value or
        // the default null or 0.
        this.from = bundle.getString(PARAM_STRING_FROM, this.from);
        this.title = bundle.getString(PARAM_STRING_TITLE, this.title);
        this.leftButtonText = bundle.getString(PARAM_STRING_LEFT_BUTTON_TEXT, this.leftButtonText);
        this.leftButtonType = bundle.getInt(PARAM_INT_LEFT_BUTTON_TYPE, this.leftButtonType);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        this.from = parser.optString(PARAM_STRING_FROM, this.from);
        this.title = parser.optString(PARAM_STRING_TITLE, this.title);
        this.leftButtonText = parser.optString(PARAM_STRING_LEFT_BUTTON_TEXT, this.leftButtonText);
        this.leftButtonType = parser.optInt(PARAM_INT_LEFT_BUTTON_TYPE, this.leftButtonType);

    }


    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_FROM, this.from);
        bundle.putString(PARAM_STRING_TITLE, this.title);
        bundle.putString(PARAM_STRING_LEFT_BUTTON_TEXT, this.leftButtonText);
        bundle.putInt(PARAM_INT_LEFT_BUTTON_TYPE, this.leftButtonType);
    }

    /**
     * Parcelable looks up CREATOR on the concrete class. This one builds a BaseStation with the
     * no-argument constructor and fills it through the inherited setDataFromParcel. Subclasses
     * declare their own CREATOR so they do not come back as a plain BaseStation.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<BaseStation>() {
        @Override
        public BaseStation createFromParcel(Parcel source) {
            BaseStation station = new BaseStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public BaseStation[] newArray(int size) {
            return new BaseStation[size];
        }
    };

    /**
     * Narrows only the return type, so new BaseStation().addIntentFlags(f).setTitle(t) still
     * compiles. The flag handling stays in the parent.
     */
    @Override
    public BaseStation addIntentFlags(int flags) {
        super.addIntentFlags(flags);
        return this;
    }

    @Override
    public BaseStation setIntentFlags(int flags) {
        super.setIntentFlags(flags);
        return this;
    }

    @Override
    public BaseStation addIntentCategory(String category) {
        super.addIntentCategory(category);
        return this;
    }

    @Override
    public BaseStation removeIntentCategory(String category) {
        super.removeIntentCategory(category);
        return this;
    }
}
