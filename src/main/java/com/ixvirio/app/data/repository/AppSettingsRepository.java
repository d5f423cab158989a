/*
 * Wraps the app-wide preference store from SPTools behind typed get and set methods, and declares
 * the string keys other classes store with it. Every setter and remove pass true as the extra
 * argument to the store, and every getter returns the caller's default when the key has no value.
 * The class keeps no state of its own; each call goes to SPTools.getAppSP() afresh.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.common.tools.SPTools;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * App 设置
 *
 */
@Singleton
public class AppSettingsRepository {

    public static final String CONFIG_USER_STATUS_INTERVAL = "hunter_user_status_interval";
    public static final String CONFIG_COMPLETE_TIP_DAILY_LIMIT = "complete_tip_daily_limit";
    public static final String CONFIG_MAX_DISTANCE = "max_distance";
    public static final String CONFIG_IS_HIDE_DISTANCE = "is_hide_distance";

    /**
     * Read by EmojiWordsDataRepository as a JSON object whose keys and string values fill its
     * emoji word map.
     */
    public static final String CONFIG_EMOJI_RAIN_LIST = "emoji_rain_list";
    public static final String CONFIG_FORUM_TABS = "forum_tabs";

    public static final String CONFIG_FORUM_REPLY_ALERT_FORMAT = "forum_reply_alert_format";
    public static final String CONFIG_FORUM_ACTIVITY_ALERT_FORMAT = "forum_activity_alert_format";
    public static final String CONFIG_FORUM_ATTEND_ALERT_FORMAT = "forum_attend_alert_format";

    public static final String CONFIG_FORUM_TOPIC_REPLY_ADD_LEVEL_SECONDS = "topic_reply_add_level_seconds";
    public static final String CONFIG_FORUM_TOPIC_ADD_LEVEL_SECONDS = "topic_add_level_seconds";
    public static final String CONFIG_FORUM_EVENT_REPLY_ADD_LEVEL_SECONDS = "event_reply_add_level_seconds";
    public static final String CONFIG_FORUM_KOL_ARTICLE_REPLY_ADD_LEVEL_SECONDS = "kol_article_reply_add_level_seconds";

    public static final String CONFIG_APP_CLOSE_CHANGE_MODE = "app_close_change_mode";

    public static final String CONFIG_MAX_WEB_STICKER_COUNT = "max_web_sticker_count";

    public static final String CONFIG_SINGLE_SHOW_MEIQIA = "single_show_meiqia";

    //注册平均停留时间
    public static final String CONFIG_REGIST_STAY_TIME = "config_regist_stay_time";

    //过审线
    public static final String CONFIG_SINGLE_PASSING_GRADE = "single_passing_grade";

    public final static String FLAG_IGNORING_BATTERY = "flag_ignoring_batter";

    /**
     * These three keys are shared between AnniversaryDataRepository's list and background methods:
     * the cached background JSON, the local fetch time and the server update time.
     */
    public static final String ANNIVERSARY_BACKGROUND_LIST_JSON="Anniversary_background_lis_json";
    public static final String ANNIVERSARY_BACKGROUND_LOCAL_LAST_UPDATE_TS="Anniversary_background_local_last_update_ts";
    /**
     * Written from the anniversary list response and compared with the local timestamp to decide
     * whether backgrounds must be fetched again.
     */
    public static final String ANNIVERSARY_BACKGROUND_SERVER_LAST_UPDATE_TS = "Anniversary_background_server_last_update_ts";

    public static final String KEY_FIRST_DIARY_READ_INIT_TS = "key_first_diary_read_init_ts";

    public static final String SHORT_VIDEO_BEAUTY_IS_ON = "short_video_beauty_is_on";
    public static final String SHORT_VIDEO_BEAUTY_NUM = "short_video_beauty_num";
    public static final String SHORT_VIDEO_NOT_WIFI_DOWNLOAD_ENABLE = "short_video_not_wifi_download_enable";

    @Inject
    public AppSettingsRepository() {

    }

    public void setBoolean(String key, boolean value) {
        SPTools.getAppSP().put(key, value, true);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SPTools.getAppSP().getBoolean(key, defValue);
    }

    public void setString(String key, String value) {
        SPTools.getAppSP().put(key, value, true);
    }

    /**
     * Callers in this package pass null or an empty string as the default and then test the result
     * with StringUtils.isEmpty.
     */
    public String getString(String key, String defValue) {
        return SPTools.getAppSP().getString(key, defValue);
    }

    public void setInt(String key, int value) {
        SPTools.getAppSP().put(key, value, true);
    }

    public int getInt(String key, int defValue) {
        return SPTools.getAppSP().getInt(key, defValue);
    }

    public void setLong(String key, long value) {
        SPTools.getAppSP().put(key, value, true);
    }

    /**
     * Used for timestamps; callers pass 0 as the default so a value never written compares as
     * oldest.
     */
    public long getLong(String key, long defValue) {
        return SPTools.getAppSP().getLong(key, defValue);
    }

    public void remove(String key) {
        SPTools.getAppSP().remove(key, true);
    }
}
