package com.ixvirio.app.model;

import com.dorrotro.common.tools.SPTools;

/**
 * Settings of the logged-in user (notification, privacy and chat switches), kept in the user's own
 * preference store so that each account has its own.
 */
public class UserConfig {

    public static boolean getBoolean(String key, boolean defValue) {
        return SPTools.getUserSP().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        SPTools.getUserSP().put(key, value);
    }

    public static int getInt(String key, int defValue) {
        return SPTools.getUserSP().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        SPTools.getUserSP().put(key, value);
    }

    public static long getLong(String key, long defValue) {
        return SPTools.getUserSP().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        SPTools.getUserSP().put(key, value);
    }

    /**
     * The stored text of a protected value, or "" when none is stored.
     */
    public static String getStringWithDecypt(String key) {
        return SPTools.getUserSP().getString(key, "");
    }

    public static void remove(String key) {
        SPTools.getUserSP().remove(key);
    }
}
