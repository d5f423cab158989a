/*
 * Carries an int named logic and a String password as route arguments for the page this station
 * routes to, moving them between a Parcel, a Bundle and a Uri through the BaseStation hooks. The
 * setters chain, and saveDataToBundle writes both values under the keys that setDataFromBundle and
 * setDataFromUri read. The int goes through getInt and optInt, and the String through getString
 * and optString. Each hook delegates to the superclass before its own fields.
 */
package com.dorrotro.common.router.party;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * <p>
 * 路由跳板: TeenagerModeEditActivty
 */
public class TeenagerModeEditActivityStation extends BaseStation
{
    /**
     * Key for the String value. The PARAM_STRING_ prefix matches the putString, getString and
     * optString calls made with it.
     */
    public static final String PARAM_STRING_PASSWORD = "password";

    public static final String PARAM_INT_LOGIC = "logic";

    /**
     * Builds an empty station and lets setDataFromParcel restore it, so logic and password are not
     * read in this creator.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<TeenagerModeEditActivityStation>()
    {
        @Override
        public TeenagerModeEditActivityStation createFromParcel(Parcel parcel)
        {
            final TeenagerModeEditActivityStation station = new TeenagerModeEditActivityStation();
            station.setDataFromParcel(parcel);
            return station;
        }

        @Override
        public TeenagerModeEditActivityStation[] newArray(int i)
        {
            return new TeenagerModeEditActivityStation[i];
        }
    };

    private int logic;

    /**
     * Null until set, since nothing here gives the string a default.
     */
    private String password;

    public TeenagerModeEditActivityStation setLogic(int logic)
    {
        this.logic = logic;
        return this;
    }

    public int getLogic()
    {
        return logic;
    }

    /**
     * Stores the reference as given, including null, and returns this for chaining.
     */
    public TeenagerModeEditActivityStation setPassword(String password)
    {
        this.password = password;
        return this;
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * 将Bundle数据传递给当前Station
     * <p>
     * {@link android.app.Activity} {@link android.app.Fragment}和{@link androidx.fragment.app.Fragment}均是从 {@link Bundle}数据恢复的
     * </p>
     * <p>
     * 为了保证和Uri配置一致性，此方法不应该做过多的iterator，而是用显示原始put进Bundle中的Key，来获取数据比较合适。
     * <br>
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle)
    {
        super.setDataFromBundle(bundle);

        this.logic = bundle.getInt(PARAM_INT_LOGIC, this.logic);
        // Bundle.getString with a default returns that default when the key is absent or maps to
        // null, so a Bundle without password keeps the current field.
        this.password = bundle.getString(PARAM_STRING_PASSWORD, this.password);
    }

    /**
     * 获取 {@link Uri} 数据。
     * <p>
     * {@link Uri} 数据，可能来源于当前App和远程API服务，或者其他App；所以，建议使用 {@link UriParamsParser} 解析自己所需要的参数
     * </p>
     *
     * @param uri        此页面对应的Uri,Nullable
     * @param uriHelper 此Uri的助手类用以分析获取值
     */
    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriHelper)
    {
        super.setDataFromUri(uri, uriHelper);

        this.logic = uriHelper.optInt(PARAM_INT_LOGIC, this.logic);
        this.password = uriHelper.optString(PARAM_STRING_PASSWORD, this.password);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle)
    {
        super.saveDataToBundle(bundle);

        bundle.putInt(PARAM_INT_LOGIC, this.logic);
        // putString records a null password as an explicit null entry. Reading that Bundle back
        // through setDataFromBundle then keeps the field's current value instead of setting it to
        // null.
        bundle.putString(PARAM_STRING_PASSWORD, this.password);
    }
}
