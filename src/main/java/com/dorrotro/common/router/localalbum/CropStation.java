/*
 * Holds the parameters of a crop route, made up of an image path and an output width and height.
 * Values are set with chained setters, written by saveDataToBundle under the three PARAM_ keys,
 * and read back either by setDataFromBundle or, from a parsed Uri, by setDataFromUri. The base
 * class always handles its data before this class does. Each read uses the field's current value
 * as the fallback, so a missing key leaves the field unchanged.
 */
package com.dorrotro.common.router.localalbum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class CropStation extends BaseStation {
    public static final String PARAM_STRING_IMAGE_PATH = "image_path"; // [string]裁剪的图片路径
    public static final String PARAM_INT_OUT_WIDTH = "out_width"; // [int]裁剪宽度
    public static final String PARAM_INT_OUT_HEIGHT = "out_height"; // [int]裁剪高度

    private String image_path; //裁剪的图片路径
    /**
     * Defaults to 0 until it is set or read from a source.
     */
    private int out_width; //裁剪宽度
    private int out_height; //裁剪高度

    public CropStation setImagePath(String imagePath) {
        this.image_path = imagePath;
        return this;
    }

    public String getImagePath() {
        return this.image_path;
    }

    /**
     * Returns this for chaining. The width is stored without any range check.
     */
    public CropStation setOutWidth(int outWidth) {
        this.out_width = outWidth;
        return this;
    }

    public int getOutWidth() {
        return this.out_width;
    }

    public CropStation setOutHeight(int outHeight) {
        this.out_height = outHeight;
        return this;
    }

    public int getOutHeight() {
        return this.out_height;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        // Runs first so the base class's data is loaded before this class reads its three keys.
        super.setDataFromBundle(bundle);
        this.image_path = bundle.getString(PARAM_STRING_IMAGE_PATH, this.image_path);
        // Example: a Bundle with out_width=600 and no out_height gives a width of 600 and leaves
        // the earlier height unchanged.
        this.out_width = bundle.getInt(PARAM_INT_OUT_WIDTH, this.out_width);
        this.out_height = bundle.getInt(PARAM_INT_OUT_HEIGHT, this.out_height);

    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // Each opt read falls back to the current value when the Uri does not name the parameter.
        this.image_path = parser.optString(PARAM_STRING_IMAGE_PATH, this.image_path);
        this.out_width = parser.optInt(PARAM_INT_OUT_WIDTH, this.out_width);
        this.out_height = parser.optInt(PARAM_INT_OUT_HEIGHT, this.out_height);

    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // All three keys are always written, so a round trip through saveDataToBundle and
        // setDataFromBundle restores the same values.
        bundle.putString(PARAM_STRING_IMAGE_PATH, this.image_path);
        bundle.putInt(PARAM_INT_OUT_WIDTH, this.out_width);
        bundle.putInt(PARAM_INT_OUT_HEIGHT, this.out_height);
    }
    /**
     * Builds an empty station and lets the base class's setDataFromParcel fill it.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<CropStation>() {
        public CropStation createFromParcel(Parcel source) {
            CropStation station = new CropStation();
            station.setDataFromParcel(source);
            return station;
        }

        public CropStation[] newArray(int size) {
            return new CropStation[size];
        }
    };
}
