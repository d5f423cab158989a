/*
 * Carries an action-type string, a JSON string, and year, month and day ints from one screen to
 * another. setDataFromBundle, setDataFromUri and saveDataToBundle each call the base class first
 * and then handle the same five keys. Both read paths pass the current field value as the
 * fallback, so a missing key leaves what was already set. saveDataToBundle writes all five keys
 * unconditionally, so a save-then-load round trip restores every field.
 */
package com.dorrotro.common.router.chat;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ChatHisEditStation extends BaseStation {

    /**
     * 行为类型
     */
    public static final String PARAM_STRING_ACTION_TYPE = "actionType";

    /**
     * 完整的对象
     */
    public static final String PARAM_STRING_HISTORY_JSON_BEAN_JSON = "historyJsonBeanJson";
    /**
     * 年
     */
    public static final String PARAM_INT_YEAR = "year";
    /**
     * 月
     */
    public static final String PARAM_INT_MONTH = "month";
    /**
     * 日
     */
    public static final String PARAM_INT_DAY = "day";

    private String actionType;
    private String historyJsonBeanJson;

    /**
     * Zero is the starting value for all three. The values are stored exactly as given, with no
     * range check, so the caller decides whether the month is counted from 0 or 1.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;

    public ChatHisEditStation() {
    }

    /**
     * Each setter returns this so the five values can be set in one chained expression.
     */
    public ChatHisEditStation setActionType(String actionType) {
        this.actionType = actionType;
        return this;
    }

    public String getActionType() {
        return actionType;
    }
    public ChatHisEditStation setHistoryJsonBeanJson(String historyJsonBeanJson) {
        this.historyJsonBeanJson = historyJsonBeanJson;
        return this;
    }

    public String getHistoryJsonBeanJson() {
        return historyJsonBeanJson;
    }

    public ChatHisEditStation setYear(int year) {
        this.year = year;
        return this;
    }

    public int getYear() {
        return year;
    }

    public ChatHisEditStation setMonth(int month) {
        this.month = month;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public ChatHisEditStation setDay(int day) {
        this.day = day;
        return this;
    }

    public int getDay() {
        return day;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ChatHisEditStation>() {

        @Override
        public ChatHisEditStation createFromParcel(Parcel in) {
            ChatHisEditStation object = new ChatHisEditStation();
            object.setDataFromParcel(in);
            return  object;
        }

        @Override
        public ChatHisEditStation[] newArray(int size) {
            return new ChatHisEditStation[size];
        }
    };

    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Each read falls back to the current field. If month was set to 3 and the bundle has no
        // "month" key, getInt returns 3 and the value is kept.
        actionType = bundle.getString(PARAM_STRING_ACTION_TYPE,actionType);
        historyJsonBeanJson = bundle.getString(PARAM_STRING_HISTORY_JSON_BEAN_JSON,historyJsonBeanJson);
        year = bundle.getInt(PARAM_INT_YEAR, year);
        month = bundle.getInt(PARAM_INT_MONTH, month);
        day = bundle.getInt(PARAM_INT_DAY, day);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParser) {
        super.setDataFromUri(uri, uriParser);
        // The same fallback applies to URI parameters. A URI carrying only actionType leaves year,
        // month and day at their earlier values, which are 0 on a fresh object.
        actionType = uriParser.optString(PARAM_STRING_ACTION_TYPE,actionType);
        historyJsonBeanJson = uriParser.optString(PARAM_STRING_HISTORY_JSON_BEAN_JSON,historyJsonBeanJson);
        year = uriParser.optInt(PARAM_INT_YEAR, year);
        month = uriParser.optInt(PARAM_INT_MONTH, month);
        day = uriParser.optInt(PARAM_INT_DAY, day);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Null strings and zero ints are written as-is, so they come back unchanged through
        // setDataFromBundle.
        bundle.putString(PARAM_STRING_ACTION_TYPE,actionType);
        bundle.putString(PARAM_STRING_HISTORY_JSON_BEAN_JSON,historyJsonBeanJson);
        bundle.putInt(PARAM_INT_YEAR, year);
        bundle.putInt(PARAM_INT_MONTH, month);
        bundle.putInt(PARAM_INT_DAY, day);
    }

}
