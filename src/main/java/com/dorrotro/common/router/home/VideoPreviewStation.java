/*
 * Holds the two string parameters of a video preview route, a video path and a url, and moves them
 * between fields, a Bundle, a parsed Uri and a Parcel. Callers chain the setters. saveDataToBundle
 * then writes both keys after the base class has written its own data. setDataFromBundle and
 * setDataFromUri read the keys back after the base class has done its part. A field keeps its
 * current value when its key is absent.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class VideoPreviewStation extends BaseStation {
    public static final String PARAM_STRING_VIDEO_PATH = "video_path"; // [string]视频路径
    public static final String PARAM_STRING_URL = "url"; // [string]视频路径

    private String video_path; //视频路径
    private String url; //视频路径

    /**
     * Returns this so that setters can be chained while a route is being built.
     */
    public VideoPreviewStation setVideoPath(String videoPath) {
        this.video_path = videoPath;
        return this;
    }

    public String getVideoPath() {
        return this.video_path;
    }

    public VideoPreviewStation setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The current field value is the fallback, so a Bundle without video_path, or one mapping
        // it to null, leaves the earlier value unchanged.
        this.video_path = bundle.getString(PARAM_STRING_VIDEO_PATH, this.video_path);
        this.url = bundle.getString(PARAM_STRING_URL, this.url);

    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        this.video_path = parser.optString(PARAM_STRING_VIDEO_PATH, this.video_path);
        this.url = parser.optString(PARAM_STRING_URL, this.url);

    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Both keys are always written, even when null, so a later setDataFromBundle read falls
        // back to the receiver's own value.
        bundle.putString(PARAM_STRING_VIDEO_PATH, this.video_path);
        bundle.putString(PARAM_STRING_URL, this.url);
    }
    /**
     * Rebuilds an instance from a Parcel by creating an empty station and passing the parcel to
     * setDataFromParcel from the base class.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<VideoPreviewStation>() {
        public VideoPreviewStation createFromParcel(Parcel source) {
            VideoPreviewStation station = new VideoPreviewStation();
            station.setDataFromParcel(source);
            return station;
        }

        public VideoPreviewStation[] newArray(int size) {
            return new VideoPreviewStation[size];
        }
    };
}
