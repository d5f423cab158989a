/*
 * Carries two strings, videoPath and originalVideoPath, for the video publish screen. They pass
 * through chained setters, a Bundle, URI values parsed by UriParamsParser, and a Parcel through
 * CREATOR. Each field has its own key constant; both readers pass the current value as the
 * default, and saveDataToBundle writes both values under those same keys.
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
 * 视频动态发布页
 */
public class PublishVideoDynamicActivityStation extends BaseStation {

    /**
     * Both paths are plain strings; nothing here checks that either one names an existing file or
     * that the two differ.
     */
    private String videoPath;
    private String originalVideoPath;

    /**
     * Returns this so the two setters can be chained; null is stored as given.
     */
    public PublishVideoDynamicActivityStation setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }
    public static final String PARAM_STRING_VIDEO_PATH = "videoPath";

    public PublishVideoDynamicActivityStation setOriginalVideoPath(String originalVideoPath) {
        this.originalVideoPath = originalVideoPath;
        return this;
    }

    public String getOriginalVideoPath() {
        return originalVideoPath;
    }
    public static final String PARAM_STRING_ORIGINAL_VIDEO_PATH = "originalVideoPath";

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Each getString keeps the current value when its key is missing or null, so a bundle
        // holding only videoPath leaves originalVideoPath as it was.
        this.videoPath = bundle.getString(PARAM_STRING_VIDEO_PATH, videoPath);
        this.originalVideoPath = bundle.getString(PARAM_STRING_ORIGINAL_VIDEO_PATH, originalVideoPath);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // The same two keys are read from the URI, each with the current value as its fallback.
        this.videoPath = parser.optString(PARAM_STRING_VIDEO_PATH, videoPath);
        this.originalVideoPath = parser.optString(PARAM_STRING_ORIGINAL_VIDEO_PATH, originalVideoPath);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Both strings are written even when null, and such a mapping reads back as the default in
        // setDataFromBundle.
        bundle.putString(PARAM_STRING_VIDEO_PATH, videoPath);
        bundle.putString(PARAM_STRING_ORIGINAL_VIDEO_PATH, originalVideoPath);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PublishVideoDynamicActivityStation>() {
        @Override
        public PublishVideoDynamicActivityStation createFromParcel(Parcel source) {
            // Both paths start null until setDataFromParcel fills them.
            PublishVideoDynamicActivityStation station = new PublishVideoDynamicActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public PublishVideoDynamicActivityStation[] newArray(int size) {
            return new PublishVideoDynamicActivityStation[size];
        }
    };
}
