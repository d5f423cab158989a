/*
 * Carries the arguments for a diary detail screen (an id, an optional Parcelable diary model and a
 * mode) and moves them between fields, a Bundle and a parsed URI. Callers fill the fields through
 * the chained setters. saveDataToBundle writes all three under the PARAM_ keys, and
 * setDataFromBundle reads the same keys back, so the two methods must stay in step. A URI can
 * supply the id and the mode but never the model.
 */
package com.dorrotro.common.router.diary;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 功能：日记本详情<br/>
 */
public class DiaryDetailStation extends BaseStation {

    /**
     * These strings are both the Bundle keys and the URI parameter names, so renaming one stops
     * older Bundles and existing links from filling the field.
     */
    public final static String PARAM_LONG_ID = "id";
    public final static String PARAM_PARCELABLE_DIARY_MODEL = "diaryModel";
    public final static String PARAM_INT_TYPE = "type";

    /**
     * Values for the type field; TYPE_SHOW is also the field's initial value, so a station that
     * never receives a type shows the diary.
     */
    public final static int TYPE_SHOW = 0;//展示日记本
    public final static int TYPE_ADD = 1;//增加日记
    public final static int TYPE_EDIT = 2;//编辑日记


    /**
     * 创建实例
     */
    public static final Parcelable.Creator<DiaryDetailStation> CREATOR = new Parcelable.Creator<DiaryDetailStation>() {
        @Override
        public DiaryDetailStation createFromParcel(Parcel source) {
            // The fresh instance starts with id 0 and type TYPE_SHOW before the inherited
            // setDataFromParcel fills it from the Parcel.
            DiaryDetailStation diaryFragmentStation = new DiaryDetailStation();
            diaryFragmentStation.setDataFromParcel(source);
            return diaryFragmentStation;
        }

        @Override
        public DiaryDetailStation[] newArray(int size) {
            return new DiaryDetailStation[size];
        }
    };

    public DiaryDetailStation setId(long id) {
        this.id = id;
        return this;
    }

    public long getId() {
        return id;
    }

    public DiaryDetailStation setDiaryModel(Parcelable diaryModel) {
        this.diaryModel = diaryModel;
        return this;
    }

    public Parcelable getDiaryModel() {
        return diaryModel;
    }

    public DiaryDetailStation setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    private long id;
    private Parcelable diaryModel;
    private int type = TYPE_SHOW;

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The current id is the fallback, so a Bundle without this key leaves the id unchanged.
        this.id = bundle.getLong(PARAM_LONG_ID, this.id);
        // No fallback here: when the key is absent, getParcelable returns null and clears any
        // model set earlier.
        diaryModel = bundle.getParcelable(PARAM_PARCELABLE_DIARY_MODEL);
        type = bundle.getInt(PARAM_INT_TYPE, type);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        this.id = uriParamsParser.optLong(PARAM_LONG_ID, this.id);
        // Only id and type are taken from the URI; the model field keeps whatever it held before.
        type = uriParamsParser.optInt(PARAM_INT_TYPE, type);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putLong(PARAM_LONG_ID, this.id);
        bundle.putParcelable(PARAM_PARCELABLE_DIARY_MODEL, diaryModel);
        bundle.putInt(PARAM_INT_TYPE, type);
    }
}
