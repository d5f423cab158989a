/*
 * Carries six values for a route: a tab name, a notification id, a tab index, a refresh flag, a
 * refresh type and a nested Parcelable station. Fields start at fixed defaults ("", 0, -1, false,
 * -1, null). The bundle and URI reads of the five plain fields pass the current value as fallback,
 * so a default survives when its key is absent. The nested station travels only through bundles,
 * and each reader and writer defers to the superclass first.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class HomeStation extends BaseStation {

    public static final String PARAM_STRING_TAB = "tab";
    public static final String PARAM_INT_NOTIFY_ID = "notifyId";
    public static final String PARAM_INT_TAB_INDEX = "tabIndex";
    public static final String PARAM_BOOLEAN_REFRESH_HOME = "refreshHome";
    public static final String PARAM_INT_REFRESH_TYPE = "refreshType";
    public static final String PARAM_PARCELABLE_JUMP_STATION = "jumpStation";

    private String tab = "";
    private int notifyId = 0;
    /**
     * -1 is what getTabIndex returns when no index was supplied: a bundle without "tabIndex" calls
     * getInt("tabIndex", -1) and gets -1 back.
     */
    private int tabIndex = -1;
    private boolean refreshHome = false;
    /**
     * refreshType also starts at -1 and is set separately from refreshHome; nothing here ties one
     * to the other.
     */
    private int refreshType = -1;
    private Parcelable jumpStation;
    public HomeStation setTab(String tab) {
        this.tab = tab;
        return this;
    }
    public String getTab() {
        return tab;
    }
    public HomeStation setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }
    public int getNotifyId() {
        return notifyId;
    }
    public HomeStation setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }
    public int getTabIndex() {
        return tabIndex;
    }
    public HomeStation setRefreshHome(boolean refreshHome) {
        this.refreshHome = refreshHome;
        return this;
    }
    public boolean getRefreshHome() {
        return refreshHome;
    }
    public HomeStation setRefreshType(int refreshType) {
        this.refreshType = refreshType;
        return this;
    }
    public int getRefreshType() {
        return refreshType;
    }
    public HomeStation setJumpStation(Parcelable jumpStation) {
        this.jumpStation = jumpStation;
        return this;
    }
    public Parcelable getJumpStation() {
        return jumpStation;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		// With the string fallback, a missing "tab" keeps "" on a new station instead of producing
		// null.
		tab = bundle.getString(PARAM_STRING_TAB, tab);
		notifyId = bundle.getInt(PARAM_INT_NOTIFY_ID, notifyId);
		tabIndex = bundle.getInt(PARAM_INT_TAB_INDEX, tabIndex);
		refreshHome = bundle.getBoolean(PARAM_BOOLEAN_REFRESH_HOME, refreshHome);
		refreshType = bundle.getInt(PARAM_INT_REFRESH_TYPE, refreshType);
		// No fallback is passed: a bundle without "jumpStation" clears any station set earlier
		// through setJumpStation.
		jumpStation = bundle.getParcelable(PARAM_PARCELABLE_JUMP_STATION);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		tab = parser.optString(PARAM_STRING_TAB, tab);
		notifyId = parser.optInt(PARAM_INT_NOTIFY_ID, notifyId);
		tabIndex = parser.optInt(PARAM_INT_TAB_INDEX, tabIndex);
		// refreshHome comes from the URI as a boolean and keeps its current value, false by
		// default, as fallback.
		refreshHome = parser.optBoolean(PARAM_BOOLEAN_REFRESH_HOME, refreshHome);
		refreshType = parser.optInt(PARAM_INT_REFRESH_TYPE, refreshType);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		bundle.putString(PARAM_STRING_TAB, tab);
		bundle.putInt(PARAM_INT_NOTIFY_ID, notifyId);
		bundle.putInt(PARAM_INT_TAB_INDEX, tabIndex);
		bundle.putBoolean(PARAM_BOOLEAN_REFRESH_HOME, refreshHome);
		bundle.putInt(PARAM_INT_REFRESH_TYPE, refreshType);
		// All six keys are written, including the -1 defaults, so a save followed by
		// setDataFromBundle restores tabIndex -1 exactly.
		bundle.putParcelable(PARAM_PARCELABLE_JUMP_STATION, jumpStation);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<HomeStation>() {
        @Override
        public HomeStation createFromParcel(Parcel in) {
            // The blank instance holds the declared defaults until setDataFromParcel overwrites
            // them.
            HomeStation dest = new HomeStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public HomeStation[] newArray(int size) {
            return new HomeStation[size];
        }
    };
}
