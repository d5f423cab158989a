/*
 * Wraps the user preference store from SPTools.getUserSP() with typed get and put methods keyed by
 * the string constants below. Each type has a set* writer that calls put with an extra true
 * argument, an asynSet* writer that calls the two-argument put, and a getter that forwards a
 * caller-supplied default. The remove method also passes true. The class holds no state, so every
 * call reads or writes the store directly.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.common.tools.SPTools;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户配置
 */
@Singleton
public final class UserConfigRepository {

    @Inject
    public UserConfigRepository() {

    }

    /**
     * These are key names for the user preference store. They are plain strings, so two constants
     * with the same text would read and write the same entry.
     */
    public static final String CONFIG_HELP_PAGE = "help_page";

    public static final String ANNIVERSARY_LIST_JSON_STRING = "anniversary_list_json";

    // 能量生物裤子广场主页刷新计数器
    public static final String KEY_HOME_STREET_SHOW_COUNT = "key_home_street_show_count";

    public static final String KEY_HOME_STREET_NEXT_UPDATE_TS = "home_street_next_update_ts";
    public static final String HOME_MAIN_COUPLE_INFO_NEXT_UPDATE_TS = "home_main_couple_info_next_update_ts";
    public static final String HOME_MAIN_APPS_NEXT_UPDATE_TS = "home_main_apps_next_update_ts";

    // 揪脸
    public static final String LAST_SELECTED_FACE_PAGE_KEY = "last_selected_face_page_key";
    public static final String KEY_WEATHER_JSON_CACHE = "home_love_track/v1/weather/get";

    public static final String FORUM_FIRST_CLICK_WIFI_LOADED_FLAG = "forum_first_click_wifi_loaded_flag";
    public static final String KEY_FORUM_NOTIFICATION_COUNT = "key_forum_notification_count";
    public static final String KEY_INPUT_HABIT = "key_input_habit";
    public static final String KEY_SETTING_IS_OPEN_VIBRATION = "setting_is_open_Vibration";
    public static final String KEY_SETTING_IS_OPEN_AUDIO = "setting_is_open_audio";

    public void setBoolean(String key, Boolean value) {
        SPTools.getUserSP().put(key, value, true);
    }

    public void asynSetBoolean(String key, Boolean value) {
        SPTools.getUserSP().put(key, value);
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        return SPTools.getUserSP().getBoolean(key, defValue);
    }


    public void setString(String key, String value) {
        SPTools.getUserSP().put(key, value, true);
    }

    public void asynSetString(String key, String value) {
        SPTools.getUserSP().put(key, value);
    }

    public String getString(String key, String defValue) {
        return SPTools.getUserSP().getString(key, defValue);
    }

    public void setInt(String key, Integer value) {
        SPTools.getUserSP().put(key, value, true);
    }

    public void asynSetInt(String key, Integer value) {
        SPTools.getUserSP().put(key, value);
    }

    public int getInt(String key, Integer defValue) {
        return SPTools.getUserSP().getInt(key, defValue);
    }

    /**
     * Like the other set* writers, this passes true, unlike asynSetLong.
     */
    public void setLong(String key, long value) {
        SPTools.getUserSP().put(key, value, true);
    }

    public void asynSetLong(String key, long value) {
        SPTools.getUserSP().put(key, value);
    }

    public long getLong(String key, long defValue) {
        return SPTools.getUserSP().getLong(key, defValue);
    }

    /**
     * Deletes the entry for key, passing true like the set* writers rather than using the
     * two-argument form.
     */
    public void remove(String key) {
        SPTools.getUserSP().remove(key, true);
    }
}
