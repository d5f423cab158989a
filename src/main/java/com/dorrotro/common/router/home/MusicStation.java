/*
 * Carries a Parcelable jumpStation and three boolean flags, isMe, isLover and isCircle, for a
 * music route. Chained setters fill them in code. setDataFromBundle restores all four and
 * setDataFromUri restores the three flags, each after the BaseStation fields. saveDataToBundle
 * writes all four under the same keys, so the two bundle methods mirror each other.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class MusicStation extends BaseStation {
    public static final String PARAM_PARCELABLE_JUMP_STATION = "jumpStation";
    public static final String PARAM_BOOLEAN_IS_ME = "isMe";
    public static final String PARAM_BOOLEAN_IS_LOVER = "isLover";
    public static final String PARAM_BOOLEAN_IS_CIRCLE = "isCircle";

    private Parcelable jumpStation;

    public MusicStation setJumpStation(Parcelable jumpStation) {
        this.jumpStation = jumpStation;
        return this;
    }

    public Parcelable getJumpStation() {
        return this.jumpStation;
    }

    /**
     * All three flags start false, and nothing here stops several of them, such as isMe and
     * isCircle, from being true at once.
     */
    private boolean isMe;

    public MusicStation setIsMe(boolean isMe) {
        this.isMe = isMe;
        return this;
    }

    public boolean getIsMe() {
        return this.isMe;
    }

    private boolean isLover;

    public MusicStation setIsLover(boolean isLover) {
        this.isLover = isLover;
        return this;
    }

    public boolean getIsLover() {
        return this.isLover;
    }

    private boolean isCircle;

    public MusicStation setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
        return this;
    }

    public boolean getIsCircle() {
        return this.isCircle;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // jumpStation has no fallback and becomes null if its key is missing, whereas each flag
        // falls back to its current value; for example, isLover set to true before this call stays
        // true when the bundle lacks isLover.
        this.jumpStation = bundle.getParcelable(PARAM_PARCELABLE_JUMP_STATION);
        this.isMe = bundle.getBoolean(PARAM_BOOLEAN_IS_ME, this.isMe);
        this.isLover = bundle.getBoolean(PARAM_BOOLEAN_IS_LOVER, this.isLover);
        this.isCircle = bundle.getBoolean(PARAM_BOOLEAN_IS_CIRCLE, this.isCircle);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // Only the flags are read from the URI, each passing its current value as the fallback;
        // jumpStation is not.
        this.isMe = uriParamsParser.optBoolean(PARAM_BOOLEAN_IS_ME, this.isMe);
        this.isLover = uriParamsParser.optBoolean(PARAM_BOOLEAN_IS_LOVER, this.isLover);
        this.isCircle = uriParamsParser.optBoolean(PARAM_BOOLEAN_IS_CIRCLE, this.isCircle);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // A Bundle does not depend on the order of the puts, but the keys must match those read in
        // setDataFromBundle.
        bundle.putParcelable(PARAM_PARCELABLE_JUMP_STATION, this.jumpStation);
        bundle.putBoolean(PARAM_BOOLEAN_IS_ME, this.isMe);
        bundle.putBoolean(PARAM_BOOLEAN_IS_LOVER, this.isLover);
        bundle.putBoolean(PARAM_BOOLEAN_IS_CIRCLE, this.isCircle);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MusicStation>() {
        @Override
        public MusicStation createFromParcel(Parcel in) {
            // Makes an empty instance first, then the inherited setDataFromParcel reads its state.
            MusicStation station = new MusicStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public MusicStation[] newArray(int size) {
            return new MusicStation[size];
        }
    };
}
