/*
 * Carries the videoPath string and the showActionBtn flag for the publish video preview screen.
 * They pass through chained setters, a Bundle, URI values parsed by UriParamsParser, and a Parcel
 * through CREATOR. Each read passes the field's current value as the default, and saveDataToBundle
 * writes both fields under the same keys the readers use.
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

/**
 * 发布视频预览页面
 */
public class PublishVideoPreviewActivityStation extends BaseStation {

    private String videoPath;
    /**
     * false on a new instance, so the flag is on only when a caller or an incoming source sets it.
     */
    private boolean showActionBtn;

    public PublishVideoPreviewActivityStation setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }
    public static final String PARAM_STRING_VIDEO_PATH = "videoPath";

    /**
     * Returns this for chaining with setVideoPath.
     */
    public PublishVideoPreviewActivityStation setShowActionBtn(boolean showActionBtn) {
        this.showActionBtn = showActionBtn;
        return this;
    }

    public boolean getShowActionBtn() {
        return showActionBtn;
    }
    public static final String PARAM_BOOLEAN_SHOW_ACTION_BTN = "showActionBtn";

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.videoPath = bundle.getString(PARAM_STRING_VIDEO_PATH, videoPath);
        // When showActionBtn is missing from the bundle, getBoolean returns the current flag, so
        // the flag stays false unless it was set earlier.
        this.showActionBtn = bundle.getBoolean(PARAM_BOOLEAN_SHOW_ACTION_BTN, showActionBtn);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        this.videoPath = parser.optString(PARAM_STRING_VIDEO_PATH, videoPath);
        // optString and optBoolean read the same two keys as the Bundle path, each with the
        // current value as its fallback.
        this.showActionBtn = parser.optBoolean(PARAM_BOOLEAN_SHOW_ACTION_BTN, showActionBtn);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_VIDEO_PATH, videoPath);
        // The flag is always written, so a bundle saved here carries an explicit false rather than
        // leaving the key absent.
        bundle.putBoolean(PARAM_BOOLEAN_SHOW_ACTION_BTN, showActionBtn);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PublishVideoPreviewActivityStation>() {
        @Override
        public PublishVideoPreviewActivityStation createFromParcel(Parcel source) {
            // videoPath starts null and showActionBtn false until setDataFromParcel fills them.
            PublishVideoPreviewActivityStation station = new PublishVideoPreviewActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public PublishVideoPreviewActivityStation[] newArray(int size) {
            return new PublishVideoPreviewActivityStation[size];
        }
    };
}
