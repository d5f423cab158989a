/*
 * Copies the fun status of the user and of the partner, along with the start timestamp of each,
 * into the logged-in user's preference store under four fixed keys.
 */
package com.ixvirio.app.model;

import com.dorrotro.common.account.FunStatus;
import com.dorrotro.common.tools.SPTools;

/**
 * Keeps the couple's fun status of the login (each side's status and since when) in the user's
 * settings.
 */
public class HomeModeSettings {
    public static final String KEY_USER_STATUS = "home_mode_user_status";
    public static final String KEY_USER_START_TS = "home_mode_user_start_ts";
    public static final String KEY_LOVER_STATUS = "home_mode_lover_status";
    public static final String KEY_LOVER_START_TS = "home_mode_lover_start_ts";

    public static void handleFunStatus(FunStatus funStatus) {
        // A null status leaves the values stored earlier unchanged.
        if (funStatus == null) {
            return;
        }
        // A missing status is stored as "", so readers get a string rather than no value; the
        // timestamps are stored as given.
        SPTools.getUserSP().put(KEY_USER_STATUS, funStatus.getUserStatus() == null ? "" : funStatus.getUserStatus());
        SPTools.getUserSP().put(KEY_USER_START_TS, funStatus.getUserStartTs());
        SPTools.getUserSP().put(KEY_LOVER_STATUS, funStatus.getLoverStatus() == null ? "" : funStatus.getLoverStatus());
        SPTools.getUserSP().put(KEY_LOVER_START_TS, funStatus.getLoverStartTs());
    }
}
