/*
 * Carries the options of a photo picking route. These cover single mode, avatar crop mode, a
 * maximum image count, preview and original-image flags, the texts of a button and a toast, gif
 * filtering, and two Parcelable values. The fields start from fixed defaults, and chained setters
 * change them. saveDataToBundle writes all eleven keys after the base class has written its data,
 * and setDataFromBundle reads all eleven back. setDataFromUri reads only the nine boolean, int and
 * string keys. It never asks the parser for the two Parcelable keys, so those fields keep their
 * values on that path.
 */
package com.dorrotro.common.router.localalbum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class PickPhotoStation extends BaseStation {
    public static final String PARAM_BOOLEAN_SINGLE_MODE = "single_mode"; // [boolean]单选模式
    public static final String PARAM_BOOLEAN_CROP_AVATAR_MODEL = "crop_avatar_model"; // [boolean]裁剪为头像的模式
    public static final String PARAM_PARCELABLE_CROP_OPTIONS = "crop_options"; // [parcelable]裁剪选项
    public static final String PARAM_BOOLEAN_NEED_PREVIEW = "need_preview"; // [boolean]需要预览
    public static final String PARAM_INT_IMAGE_COUNT = "image_count"; // [int]最大的图片选择数量
    public static final String PARAM_BOOLEAN_NEED_ORIGINAL_IMAGE = "need_original_image"; // [boolean]需要原图
    public static final String PARAM_STRING_ENTER_BTN_TEXT = "enter_btn_text"; // [string]确定按钮文本内容
    public static final String PARAM_PARCELABLE_FLUTTER_RESULT = "flutter_result"; // [parcelable]flutter 结果
    public static final String PARAM_STRING_LIMIT_TOAST_TEXT = "limit_toast_text"; // [string]达到限制数量时自定义toast内容
    public static final String PARAM_INT_LIMIT_TOAST_TYPE = "limit_toast_type"; // [int]达到限制数量时toast内容类型
    public static final String PARAM_BOOLEAN_FILTER_GIF = "filter_gif"; // [boolean]过滤Gif

    /**
     * These initial values are what remains when neither a Bundle nor a Uri supplies a key. For
     * example, need_preview stays true and filter_gif stays false.
     */
    private boolean single_mode = false; //单选模式
    private boolean crop_avatar_model = false; //裁剪为头像的模式
    /**
     * Filled only by a setter or by setDataFromBundle. setDataFromUri leaves it untouched.
     */
    private Parcelable crop_options; //裁剪选项
    private boolean need_preview = true; //需要预览
    /**
     * Defaults to 9. A Bundle without image_count keeps 9, while one holding image_count=1 sets it
     * to 1.
     */
    private int image_count = 9; //最大的图片选择数量
    private boolean need_original_image = false; //需要原图
    private String enter_btn_text; //确定按钮文本内容
    /**
     * Like crop_options, it is filled only by a setter or by a Bundle, never by a Uri.
     */
    private Parcelable flutter_result; //flutter 结果
    private String limit_toast_text; //达到限制数量时自定义toast内容
    /**
     * Has no explicit initializer, so it starts at 0 until a setter, Bundle or Uri sets it.
     */
    private int limit_toast_type; //达到限制数量时toast内容类型
    private boolean filter_gif = false; //过滤Gif

    public PickPhotoStation setSingleMode(boolean singleMode) {
        this.single_mode = singleMode;
        return this;
    }

    public boolean getSingleMode() {
        return this.single_mode;
    }

    public PickPhotoStation setCropAvatarModel(boolean cropAvatarModel) {
        this.crop_avatar_model = cropAvatarModel;
        return this;
    }

    public boolean getCropAvatarModel() {
        return this.crop_avatar_model;
    }

    public PickPhotoStation setCropOptions(Parcelable cropOptions) {
        this.crop_options = cropOptions;
        return this;
    }

    public Parcelable getCropOptions() {
        return this.crop_options;
    }

    public PickPhotoStation setNeedPreview(boolean needPreview) {
        this.need_preview = needPreview;
        return this;
    }

    public boolean getNeedPreview() {
        return this.need_preview;
    }

    /**
     * Stored as given, without clamping. Zero or negative counts pass through to the saved Bundle
     * unchanged.
     */
    public PickPhotoStation setImageCount(int imageCount) {
        this.image_count = imageCount;
        return this;
    }

    public int getImageCount() {
        return this.image_count;
    }

    public PickPhotoStation setNeedOriginalImage(boolean needOriginalImage) {
        this.need_original_image = needOriginalImage;
        return this;
    }

    public boolean getNeedOriginalImage() {
        return this.need_original_image;
    }

    public PickPhotoStation setEnterBtnText(String enterBtnText) {
        this.enter_btn_text = enterBtnText;
        return this;
    }

    public String getEnterBtnText() {
        return this.enter_btn_text;
    }

    /**
     * Accepts any Parcelable. The value must still be parcelable when saveDataToBundle places it
     * in a Bundle.
     */
    public PickPhotoStation setFlutterResult(Parcelable flutterResult) {
        this.flutter_result = flutterResult;
        return this;
    }

    public Parcelable getFlutterResult() {
        return this.flutter_result;
    }

    public PickPhotoStation setLimitToastText(String limitToastText) {
        this.limit_toast_text = limitToastText;
        return this;
    }

    public String getLimitToastText() {
        return this.limit_toast_text;
    }

    public PickPhotoStation setLimitToastType(int limitToastType) {
        this.limit_toast_type = limitToastType;
        return this;
    }

    public int getLimitToastType() {
        return this.limit_toast_type;
    }

    public PickPhotoStation setFilterGif(boolean filterGif) {
        this.filter_gif = filterGif;
        return this;
    }

    public boolean getFilterGif() {
        return this.filter_gif;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        // The base class is loaded first, and @CallSuper keeps subclass overrides in that chain.
        super.setDataFromBundle(bundle);
        this.single_mode = bundle.getBoolean(PARAM_BOOLEAN_SINGLE_MODE, this.single_mode);
        this.crop_avatar_model = bundle.getBoolean(PARAM_BOOLEAN_CROP_AVATAR_MODEL, this.crop_avatar_model);
        // Unlike the other reads, this one passes no default. A Bundle without crop_options
        // therefore resets the field to null, even if a setter had filled it.
        this.crop_options = bundle.getParcelable(PARAM_PARCELABLE_CROP_OPTIONS);
        this.need_preview = bundle.getBoolean(PARAM_BOOLEAN_NEED_PREVIEW, this.need_preview);
        this.image_count = bundle.getInt(PARAM_INT_IMAGE_COUNT, this.image_count);
        this.need_original_image = bundle.getBoolean(PARAM_BOOLEAN_NEED_ORIGINAL_IMAGE, this.need_original_image);
        // getString returns the current value when the key is absent or mapped to null, so a null
        // text saved earlier does not erase a local one.
        this.enter_btn_text = bundle.getString(PARAM_STRING_ENTER_BTN_TEXT, this.enter_btn_text);
        // As with crop_options, a missing key sets the field to null rather than keeping its
        // current value.
        this.flutter_result = bundle.getParcelable(PARAM_PARCELABLE_FLUTTER_RESULT);
        this.limit_toast_text = bundle.getString(PARAM_STRING_LIMIT_TOAST_TEXT, this.limit_toast_text);
        this.limit_toast_type = bundle.getInt(PARAM_INT_LIMIT_TOAST_TYPE, this.limit_toast_type);
        this.filter_gif = bundle.getBoolean(PARAM_BOOLEAN_FILTER_GIF, this.filter_gif);

    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // Every read here falls back to the current field, so a Uri that names only single_mode
        // changes only that field.
        this.single_mode = parser.optBoolean(PARAM_BOOLEAN_SINGLE_MODE, this.single_mode);
        this.crop_avatar_model = parser.optBoolean(PARAM_BOOLEAN_CROP_AVATAR_MODEL, this.crop_avatar_model);
        this.need_preview = parser.optBoolean(PARAM_BOOLEAN_NEED_PREVIEW, this.need_preview);
        this.image_count = parser.optInt(PARAM_INT_IMAGE_COUNT, this.image_count);
        this.need_original_image = parser.optBoolean(PARAM_BOOLEAN_NEED_ORIGINAL_IMAGE, this.need_original_image);
        this.enter_btn_text = parser.optString(PARAM_STRING_ENTER_BTN_TEXT, this.enter_btn_text);
        this.limit_toast_text = parser.optString(PARAM_STRING_LIMIT_TOAST_TEXT, this.limit_toast_text);
        this.limit_toast_type = parser.optInt(PARAM_INT_LIMIT_TOAST_TYPE, this.limit_toast_type);
        // The two Parcelable keys are not read on this path, so crop_options and flutter_result
        // keep whatever was set before the Uri was parsed.
        this.filter_gif = parser.optBoolean(PARAM_BOOLEAN_FILTER_GIF, this.filter_gif);

    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        // Writes every key, including nulls, so a Bundle built here always contains all eleven
        // names.
        super.saveDataToBundle(bundle);
        bundle.putBoolean(PARAM_BOOLEAN_SINGLE_MODE, this.single_mode);
        bundle.putBoolean(PARAM_BOOLEAN_CROP_AVATAR_MODEL, this.crop_avatar_model);
        // A null crop_options is stored as a null mapping, and getParcelable later returns that as
        // null.
        bundle.putParcelable(PARAM_PARCELABLE_CROP_OPTIONS, this.crop_options);
        bundle.putBoolean(PARAM_BOOLEAN_NEED_PREVIEW, this.need_preview);
        bundle.putInt(PARAM_INT_IMAGE_COUNT, this.image_count);
        bundle.putBoolean(PARAM_BOOLEAN_NEED_ORIGINAL_IMAGE, this.need_original_image);
        bundle.putString(PARAM_STRING_ENTER_BTN_TEXT, this.enter_btn_text);
        bundle.putParcelable(PARAM_PARCELABLE_FLUTTER_RESULT, this.flutter_result);
        bundle.putString(PARAM_STRING_LIMIT_TOAST_TEXT, this.limit_toast_text);
        bundle.putInt(PARAM_INT_LIMIT_TOAST_TYPE, this.limit_toast_type);
        bundle.putBoolean(PARAM_BOOLEAN_FILTER_GIF, this.filter_gif);
    }
    /**
     * Recreates a station from a Parcel by building one with the field defaults and letting
     * setDataFromParcel from the base class fill it.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PickPhotoStation>() {
        public PickPhotoStation createFromParcel(Parcel source) {
            PickPhotoStation station = new PickPhotoStation();
            station.setDataFromParcel(source);
            return station;
        }

        public PickPhotoStation[] newArray(int size) {
            return new PickPhotoStation[size];
        }
    };
}
