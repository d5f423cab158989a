/*
 * Carries the arguments for the home screen: a tab name, a tab index, a child fragment tab key, a
 * notification id, a refreshHome flag, a refreshType number and an optional jumpStation. Setters
 * chain. setDataFromBundle and setDataFromUri overwrite fields from incoming data after the
 * BaseStation part is read, and saveDataToBundle writes the same seven keys back. Fields absent
 * from a bundle keep their current values, except jumpStation, which becomes null.
 */
package com.dorrotro.common.router.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 主页
 */
public class HomeStation extends BaseStation {
    public static final String PARAM_STRING_TAB = "tab";
    public static final String PARAM_INT_NOTIFY_ID = "notifyId";
    public static final String PARAM_INT_TAB_INDEX = "tabIndex";
    public static final String PARAM_STRING_CHILD_FRAGMENT_TAB_KEY = "childFragmentTabKey";
    public static final String PARAM_BOOLEAN_REFRESH_HOME = "refreshHome";
    public static final String PARAM_INT_REFRESH_TYPE = "refreshType";
    public static final String PARAM_PARCELABLE_JUMP_STATION = "jumpStation";

    /**
     * These starting values are what a bundle or URI lookup falls back to when its key is missing.
     */
    private String tab = "";
    private int notifyId = 0;

    public HomeStation setTab(String tab) {
        this.tab = tab;
        return this;
    }

    public String getTab() {
        return this.tab;
    }

    public HomeStation setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public int getNotifyId() {
        return this.notifyId;
    }

    /**
     * -1 is the starting index; if neither the caller nor an incoming bundle or URI sets tabIndex,
     * -1 is what gets saved and returned.
     */
    private int tabIndex = -1;

    public HomeStation setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    public int getTabIndex() {
        return this.tabIndex;
    }

    /**
     * Starts null; saving it then writes a null string under its key.
     */
    private String childFragmentTabKey;

    public HomeStation setChildFragmentTabKey(String childFragmentTabKey) {
        this.childFragmentTabKey = childFragmentTabKey;
        return this;
    }

    public String getChildFragmentTabKey() {
        return this.childFragmentTabKey;
    }

    private boolean refreshHome = false;

    public HomeStation setRefreshHome(boolean refreshHome) {
        this.refreshHome = refreshHome;
        return this;
    }

    public boolean getRefreshHome() {
        return refreshHome;
    }

    /**
     * Like tabIndex, it keeps -1 when no refreshType is supplied.
     */
    private int refreshType = -1;

    public HomeStation setRefreshType(int refreshType) {
        this.refreshType = refreshType;
        return this;
    }

    public int getRefreshType() {
        return this.refreshType;
    }

    private Parcelable jumpStation;

    public HomeStation setJumpStation(Parcelable jumpStation) {
        this.jumpStation = jumpStation;
        return this;
    }

    public Parcelable getJumpStation() {
        return this.jumpStation;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.tab = bundle.getString(PARAM_STRING_TAB, this.tab);
        this.notifyId = bundle.getInt(PARAM_INT_NOTIFY_ID, this.notifyId);
        this.tabIndex = bundle.getInt(PARAM_INT_TAB_INDEX, this.tabIndex);
        this.childFragmentTabKey = bundle.getString(PARAM_STRING_CHILD_FRAGMENT_TAB_KEY,this.childFragmentTabKey);
        this.refreshHome = bundle.getBoolean(PARAM_BOOLEAN_REFRESH_HOME,this.refreshHome);
        this.refreshType = bundle.getInt(PARAM_INT_REFRESH_TYPE, this.refreshType);
        // Read with no fallback, so a bundle lacking jumpStation clears any value set before this
        // call.
        this.jumpStation = bundle.getParcelable(PARAM_PARCELABLE_JUMP_STATION);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // A URI can set every field except jumpStation, and each lookup receives the field's
        // current value as its fallback.
        this.tab = uriParamsParser.optString(PARAM_STRING_TAB, this.tab);
        this.notifyId = uriParamsParser.optInt(PARAM_INT_NOTIFY_ID, this.notifyId);
        this.tabIndex = uriParamsParser.optInt(PARAM_INT_TAB_INDEX, this.tabIndex);
        this.childFragmentTabKey = uriParamsParser.optString(PARAM_STRING_CHILD_FRAGMENT_TAB_KEY, this.childFragmentTabKey);
        this.refreshHome=uriParamsParser.optBoolean(PARAM_BOOLEAN_REFRESH_HOME, this.refreshHome);
        this.refreshType=uriParamsParser.optInt(PARAM_INT_REFRESH_TYPE, this.refreshType);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // All seven keys are written even while a value is still at its start, so
        // setDataFromBundle on a fresh instance reproduces this state; for example, tabIndex -1 is
        // saved and read back as -1.
        bundle.putString(PARAM_STRING_TAB, this.tab);
        bundle.putInt(PARAM_INT_NOTIFY_ID, this.notifyId);
        bundle.putInt(PARAM_INT_TAB_INDEX, this.tabIndex);
        bundle.putString(PARAM_STRING_CHILD_FRAGMENT_TAB_KEY, this.childFragmentTabKey);
        bundle.putBoolean(PARAM_BOOLEAN_REFRESH_HOME, this.refreshHome);
        bundle.putInt(PARAM_INT_REFRESH_TYPE, this.refreshType);
        bundle.putParcelable(PARAM_PARCELABLE_JUMP_STATION, this.jumpStation);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<HomeStation>() {
        @Override
        public HomeStation createFromParcel(Parcel in) {
            // Built empty, then filled by the inherited setDataFromParcel.
            HomeStation station = new HomeStation();
            station.setDataFromParcel(in);
            return station;
        }

        @Override
        public HomeStation[] newArray(int size) {
            return new HomeStation[size];
        }
    };
}
