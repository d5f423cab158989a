/*
 * Carries one Parcelable message to a one-time photo preview screen. The message is set with
 * setDisposableMessage, written to a bundle by saveDataToBundle and read back by
 * setDataFromBundle. The URI route adds nothing, so this station only carries its message when
 * built in code or restored from a bundle or parcel.
 */
package com.dorrotro.common.router.chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Description:一次性图片预览
 */
public class DisposablePhotoPreviewStation extends BaseStation {

    public static final String PARAM_PARCELABLE_DISPOSABLE_MESSAGE = "disposableMessage";

    /**
     * Held as a plain Parcelable, so the receiving code must cast it to the concrete message type
     * it expects.
     */
    private Parcelable disposableMessage;

    public DisposablePhotoPreviewStation() {
    }


    public DisposablePhotoPreviewStation setDisposableMessage(Parcelable disposableMessage) {
        this.disposableMessage = disposableMessage;
        return this;
    }

    public Parcelable getDisposableMessage() {
        return disposableMessage;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<DisposablePhotoPreviewStation>() {
        @Override
        public DisposablePhotoPreviewStation createFromParcel(Parcel in) {
            DisposablePhotoPreviewStation result = new DisposablePhotoPreviewStation();
            result.setDataFromParcel(in);
            return result;
        }

        @Override
        public DisposablePhotoPreviewStation[] newArray(int size) {
            return new DisposablePhotoPreviewStation[size];
        }
    };

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // No fallback is used here, so a bundle without the key sets the message to null.
        disposableMessage = bundle.getParcelable(PARAM_PARCELABLE_DISPOSABLE_MESSAGE);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParser) {
        // A URI cannot carry this object, so only base-class fields are read.
        super.setDataFromUri(uri, uriParser);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Null is stored as a null entry under the same key read above.
        bundle.putParcelable(PARAM_PARCELABLE_DISPOSABLE_MESSAGE, disposableMessage);
    }

}
