/*
 * Carries two boolean options, isRefreshType and isStart, for a router station. It fills them from
 * a Bundle, a URI query or a Parcel, and writes them back to a Bundle. The same key constants are
 * used on every read and write path, so a value stored by saveDataToBundle is found again by
 * setDataFromBundle. Each read falls back to the field's current value, so keys that are absent
 * leave earlier settings in place.
 */
package com.dorrotro.common.router.menses;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * - - - - - - - - - - - - - - 接收说明 - - - - - - - - - - - - - -
 * Params:
 * - 关联参数参数 - @isRefreshType 是否刷新为A(经期)样式 (默认: false=B样式)
 */
public class MensesSettingStation extends BaseStation {
    public static final String PARAM_BOOLEAN_IS_REFRESH_TYPE = "isRefreshType";
    public static final String PARAM_BOOLEAN_IS_START = "isStart";

    /**
     * Builds an empty instance, so both flags start false, then passes the parcel to the inherited
     * setDataFromParcel to fill the fields.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MensesSettingStation>() {
        @Override
        public MensesSettingStation createFromParcel(Parcel source) {
            MensesSettingStation instance = new MensesSettingStation();
            instance.setDataFromParcel(source);
            return instance;
        }

        @Override
        public MensesSettingStation[] newArray(int size) {
            return new MensesSettingStation[size];
        }
    };

    private boolean isRefreshType = false;
    private boolean isStart;

    /**@isRefreshType 是否刷新为A(经期)样式 (默认: false=B样式)**/
    public MensesSettingStation setIsRefreshType(boolean isRefreshType) {
        this.isRefreshType = isRefreshType;
        return this;
    }

    public boolean getIsRefreshType() {
        return this.isRefreshType;
    }

    public MensesSettingStation setIsStart(boolean isStart) {
        this.isStart = isStart;
        return this;
    }

    public boolean getIsStart() {
        return this.isStart;
    }

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle fromBundle) {
        super.setDataFromBundle(fromBundle);
        // Bundle.getBoolean returns the supplied default when the key is missing. For example, a
        // bundle holding only isStart=true on a fresh instance leaves isRefreshType at false and
        // sets isStart to true.
        this.isRefreshType = fromBundle.getBoolean(PARAM_BOOLEAN_IS_REFRESH_TYPE, this.isRefreshType);
        this.isStart = fromBundle.getBoolean(PARAM_BOOLEAN_IS_START, this.isStart);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser param) {
        super.setDataFromUri(uri, param);
        // Same fallback rule for the URI path: a query without isRefreshType keeps whatever value
        // the Bundle or a setter gave earlier.
        this.isRefreshType = param.optBoolean(PARAM_BOOLEAN_IS_REFRESH_TYPE, this.isRefreshType);
        this.isStart = param.optBoolean(PARAM_BOOLEAN_IS_START, this.isStart);

    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle map) {
        super.saveDataToBundle(map);
        map.putBoolean(PARAM_BOOLEAN_IS_REFRESH_TYPE, this.isRefreshType);
        map.putBoolean(PARAM_BOOLEAN_IS_START, this.isStart);
    }
}
