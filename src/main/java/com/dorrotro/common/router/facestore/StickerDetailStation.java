/*
 * Holds one Parcelable sticker model for the sticker detail screen and carries it through a Bundle
 * under its PARAM_ key. The CREATOR rebuilds an instance from a Parcel by handing it to the
 * inherited setDataFromParcel. A URI adds no fields of its own, because setDataFromUri only defers
 * to the base class.
 */
package com.dorrotro.common.router.facestore;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 功能：贴纸详情<br/>
 */
public class StickerDetailStation extends BaseStation {

    /**
     * Bundle keys are case-sensitive, so this "stickerModel" is a different key from the
     * "StickerModel" used by StickerDownloadStation.
     */
    public final static String PARAM_PARCELABLE_STICKER_MODEL = "stickerModel";


    /**
     * 创建实例
     */
    public static final Parcelable.Creator<StickerDetailStation> CREATOR = new Parcelable.Creator<StickerDetailStation>() {
        @Override
        public StickerDetailStation createFromParcel(Parcel source) {
            // Starts with a null model until setDataFromParcel fills it.
            StickerDetailStation stickerDetailStation = new StickerDetailStation();
            stickerDetailStation.setDataFromParcel(source);
            return stickerDetailStation;
        }

        @Override
        public StickerDetailStation[] newArray(int size) {
            return new StickerDetailStation[size];
        }
    };

    /**
     * 贴纸对象
     */
    public StickerDetailStation setStickerModel(Parcelable stickerModel) {
        this.stickerModel = stickerModel;
        return this;
    }

    public Parcelable getStickerModel() {
        return stickerModel;
    }

    private Parcelable stickerModel;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // No fallback is passed, so a Bundle without this key sets the model to null instead of
        // keeping the current one.
        stickerModel = bundle.getParcelable(PARAM_PARCELABLE_STICKER_MODEL);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        // The sticker model cannot travel in a URI, so only the base class's parameters are read.
        super.setDataFromUri(uri, uriParamsParser);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Writes the model even when it is null, which setDataFromBundle then reads back as null.
        bundle.putParcelable(PARAM_PARCELABLE_STICKER_MODEL, stickerModel);
    }
}
