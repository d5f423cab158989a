/*
 * Holds the tips string and the comeFromPush flag for the voice quick match screen. The values
 * move through chained setters, a Bundle, URI values parsed by UriParamsParser, or a Parcel
 * through CREATOR. Both fields are read with their current value as the default and are written
 * back under the same two keys.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 语音快速匹配
 */
public class WCVoiceQuickMatchActivityStation extends BaseStation {

    private String tips;
    private boolean comeFromPush;

    public WCVoiceQuickMatchActivityStation setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public String getTips() {
        return tips;
    }
    public static final String PARAM_STRING_TIPS = "tips";

    public WCVoiceQuickMatchActivityStation setComeFromPush(boolean comeFromPush) {
        this.comeFromPush = comeFromPush;
        return this;
    }

    public boolean getComeFromPush() {
        return comeFromPush;
    }
    public static final String PARAM_BOOLEAN_COME_FROM_PUSH = "comeFromPush";

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        // Base-class state loads before these two fields; without the super call the base values
        // would stay unset.
        super.setDataFromBundle(bundle);
        this.tips = bundle.getString(PARAM_STRING_TIPS, tips);
        // When the comeFromPush key is missing, the current value is kept, which is false on a new
        // instance.
        this.comeFromPush = bundle.getBoolean(PARAM_BOOLEAN_COME_FROM_PUSH, comeFromPush);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        this.tips = parser.optString(PARAM_STRING_TIPS, tips);
        this.comeFromPush = parser.optBoolean(PARAM_BOOLEAN_COME_FROM_PUSH, comeFromPush);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // tips is written even when null; getString with a default returns that default for a null
        // mapping, so on reading, a null tips does not replace a value set earlier.
        bundle.putString(PARAM_STRING_TIPS, tips);
        bundle.putBoolean(PARAM_BOOLEAN_COME_FROM_PUSH, comeFromPush);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<WCVoiceQuickMatchActivityStation>() {
        @Override
        public WCVoiceQuickMatchActivityStation createFromParcel(Parcel source) {
            // Fields start at null and false until setDataFromParcel fills them.
            WCVoiceQuickMatchActivityStation station = new WCVoiceQuickMatchActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public WCVoiceQuickMatchActivityStation[] newArray(int size) {
            return new WCVoiceQuickMatchActivityStation[size];
        }
    };
}
