/*
 * Carries the parameters of an image crop route: a source path, an output path, a target width and
 * height, and whether cropping is needed. Values set through the chained setters are written under
 * the PARAM_ keys by saveDataToBundle. setDataFromBundle reads them back from a Bundle, and
 * setDataFromUri reads them from a parsed Uri. Each method first lets the base class handle its
 * own part. Every read passes the field's current value as the fallback, so a source that lacks a
 * key leaves that field unchanged.
 */
package com.dorrotro.common.router.localalbum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class CropImageStation extends BaseStation {
    public static final String PARAM_STRING_IMAGE_PATH = "image_path"; // [string]裁剪的图片路径
    public static final String PARAM_BOOLEAN_NEED_CROP = "need_crop"; // [boolean]是否需要裁剪
    public static final String PARAM_INT_OUT_WIDTH = "out_width"; // [int]裁剪宽度
    public static final String PARAM_INT_OUT_HEIGHT = "out_height"; // [int]裁剪高度
    public static final String PARAM_STRING_OUTPUT_PATH = "output_path"; // [string]裁剪后图片的存储路径

    /**
     * Starts as null, and stays null until a setter, Bundle or Uri supplies it.
     */
    private String image_path; //裁剪的图片路径
    private boolean need_crop; //是否需要裁剪
    /**
     * Starts at 0, so a station built without setOutWidth, and read from a source that lacks
     * out_width, reports a width of 0.
     */
    private int out_width; //裁剪宽度
    private int out_height; //裁剪高度
    private String output_path; //裁剪后图片的存储路径

    public CropImageStation setImagePath(String imagePath) {
        this.image_path = imagePath;
        return this;
    }

    public String getImagePath() {
        return this.image_path;
    }

    public CropImageStation setOutputPath(String outputPath) {
        this.output_path = outputPath;
        return this;
    }

    public String getOutputPath() {
        return this.output_path;
    }

    /**
     * Stored as given, without a range check; the value reaches the Bundle unchanged.
     */
    public CropImageStation setOutWidth(int outWidth) {
        this.out_width = outWidth;
        return this;
    }

    public int getOutWidth() {
        return this.out_width;
    }

    public CropImageStation setOutHeight(int outHeight) {
        this.out_height = outHeight;
        return this;
    }

    public int getOutHeight() {
        return this.out_height;
    }

    public CropImageStation setNeedCrop(boolean needCrop) {
        this.need_crop = needCrop;
        return this;
    }

    public boolean getNeedCrop() {
        return this.need_crop;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        // The base class is loaded first. @CallSuper requires any subclass override to keep
        // calling this method so these keys are still read.
        super.setDataFromBundle(bundle);
        this.image_path = bundle.getString(PARAM_STRING_IMAGE_PATH, this.image_path);
        this.output_path = bundle.getString(PARAM_STRING_OUTPUT_PATH, this.output_path);
        // Example: a Bundle holding only out_width=800 sets the width to 800 and leaves the height
        // and the other fields as they were.
        this.out_width = bundle.getInt(PARAM_INT_OUT_WIDTH, this.out_width);
        this.out_height = bundle.getInt(PARAM_INT_OUT_HEIGHT, this.out_height);
        this.need_crop = bundle.getBoolean(PARAM_BOOLEAN_NEED_CROP, this.need_crop);

    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // The parser is asked for the same key names as the Bundle, so one key set serves both
        // entry paths.
        this.image_path = parser.optString(PARAM_STRING_IMAGE_PATH, this.image_path);
        this.output_path = parser.optString(PARAM_STRING_OUTPUT_PATH, this.output_path);
        this.out_width = parser.optInt(PARAM_INT_OUT_WIDTH, this.out_width);
        this.out_height = parser.optInt(PARAM_INT_OUT_HEIGHT, this.out_height);
        this.need_crop = parser.optBoolean(PARAM_BOOLEAN_NEED_CROP, this.need_crop);

    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // All five keys are written every time. A null path is stored as a null mapping, which
        // getString treats as absent and so falls back to the default.
        bundle.putString(PARAM_STRING_IMAGE_PATH, this.image_path);
        bundle.putString(PARAM_STRING_OUTPUT_PATH, this.output_path);
        bundle.putInt(PARAM_INT_OUT_WIDTH, this.out_width);
        bundle.putInt(PARAM_INT_OUT_HEIGHT, this.out_height);
        bundle.putBoolean(PARAM_BOOLEAN_NEED_CROP, this.need_crop);
    }
    /**
     * Creates an empty station and fills it through the base class's setDataFromParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<CropImageStation>() {
        public CropImageStation createFromParcel(Parcel source) {
            CropImageStation station = new CropImageStation();
            station.setDataFromParcel(source);
            return station;
        }

        public CropImageStation[] newArray(int size) {
            return new CropImageStation[size];
        }
    };
}
