/*
 * Holds the Parcelable sticker model for the sticker download screen and passes it through a
 * Bundle under the "StickerModel" key. A Parcel is turned back into an instance by the CREATOR,
 * which creates an empty station and lets the inherited setDataFromParcel fill it. Only the base
 * class reads anything from a URI.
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
 * 功能：贴纸下载<br/>
 */
public class StickerDownloadStation extends BaseStation {

    /**
     * Capitalised, unlike the "stickerModel" key of StickerDetailStation; a Bundle saved by one of
     * these stations does not supply the model to the other.
     */
    public final static String PARAM_PARCELABLE_STICKER_MODEL = "StickerModel";


    /**
     * 创建实例
     */
    public static final Parcelable.Creator<StickerDownloadStation> CREATOR = new Parcelable.Creator<StickerDownloadStation>() {
        @Override
        public StickerDownloadStation createFromParcel(Parcel source) {
            // Begins with no model; setDataFromParcel supplies it.
            StickerDownloadStation station = new StickerDownloadStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public StickerDownloadStation[] newArray(int size) {
            return new StickerDownloadStation[size];
        }
    };

    /**
     * 贴纸对象
     */
    public StickerDownloadStation setStickerModel(Parcelable stickerModel) {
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
        // Reading has no fallback: a missing key leaves the model null, even if a model had been
        // set before.
        stickerModel = bundle.getParcelable(PARAM_PARCELABLE_STICKER_MODEL);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        // No sticker field comes from the URI; only the base class's own parameters are parsed.
        super.setDataFromUri(uri, uriParamsParser);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Must use the same key as setDataFromBundle for the model to survive the round trip.
        bundle.putParcelable(PARAM_PARCELABLE_STICKER_MODEL, stickerModel);
    }
}
