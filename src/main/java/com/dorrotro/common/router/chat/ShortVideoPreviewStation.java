/*
 * Carries a short-video message object, a mute flag and a video URI string to the preview screen.
 * saveDataToBundle writes all three, and setDataFromBundle reads all three back. The URI route
 * reads only the flag and the URI string, because a Parcelable cannot travel in a URI. Each path
 * calls the base class first.
 */
package com.dorrotro.common.router.chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/***短视频预览详情页***/
public class ShortVideoPreviewStation extends BaseStation {

    public static final String PARAM_PARCELABLE_SHORT_VIDEO_MESSAGE = "shortVideoMessage";
    public static final String PARAM_BOOLEAN_IS_MUTE = "isMute";
    public static final String PARAM_STRING_VIDEO_URI = "videoUri";

    /**
     * Typed as plain Parcelable, so the receiver casts it to its own message type.
     */
    private Parcelable shortVideoMessage;
    /**
     * Starts false, so sound is on unless a caller, bundle or URI sets it.
     */
    private boolean isMute;
    private String videoUri;

    public ShortVideoPreviewStation() {
    }

    public ShortVideoPreviewStation setShortVideoMessage(Parcelable shortVideoMessage) {
        this.shortVideoMessage = shortVideoMessage;
        return this;
    }

    public Parcelable getShortVideoMessage() {
        return shortVideoMessage;
    }

    public ShortVideoPreviewStation setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public boolean getIsMute() {
        return isMute;
    }

    public ShortVideoPreviewStation setVideoUri(String videoUri) {
        this.videoUri = videoUri;
        return this;
    }

    public String getVideoUri() {
        return videoUri;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ShortVideoPreviewStation>() {

        @Override
        public ShortVideoPreviewStation createFromParcel(Parcel in) {
            ShortVideoPreviewStation result = new ShortVideoPreviewStation();
            result.setDataFromParcel(in);
            return result;
        }

        @Override
        public ShortVideoPreviewStation[] newArray(int size) {
            return new ShortVideoPreviewStation[size];
        }
    };

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The message has no fallback and becomes null when the key is missing. isMute and
        // videoUri keep their current values when their keys are missing.
        shortVideoMessage = bundle.getParcelable(PARAM_PARCELABLE_SHORT_VIDEO_MESSAGE);
        isMute = bundle.getBoolean(PARAM_BOOLEAN_IS_MUTE, isMute);
        videoUri = bundle.getString(PARAM_STRING_VIDEO_URI, videoUri);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParser) {
        super.setDataFromUri(uri, uriParser);
        // shortVideoMessage is not touched here and keeps whatever value it already had.
        isMute = uriParser.optBoolean(PARAM_BOOLEAN_IS_MUTE, isMute);
        videoUri = uriParser.optString(PARAM_STRING_VIDEO_URI, videoUri);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // All three keys are written, including a null message and a false flag, matching the
        // reads in setDataFromBundle.
        bundle.putParcelable(PARAM_PARCELABLE_SHORT_VIDEO_MESSAGE, shortVideoMessage);
        bundle.putBoolean(PARAM_BOOLEAN_IS_MUTE, isMute);
        bundle.putString(PARAM_STRING_VIDEO_URI, videoUri);
    }
}
