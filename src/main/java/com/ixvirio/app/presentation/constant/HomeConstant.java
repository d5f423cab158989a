/*
 * Holds shared constants for the home screen: activity request codes, weather type labels, string
 * keys built from common prefixes, and integer page ids.
 */
package com.ixvirio.app.presentation.constant;

/**
 * 首页常量类
 */

public class HomeConstant {

    /**
     * Request codes count up from 0x100 (256), so NOTIFICATION, APP_EDIT and GAME are 257, 258 and
     * 259; keep any new code above the base and distinct from these.
     */
    public static final int REQ_CODE_BASE = 0X100;

    public static final int REQ_CODE_NOTIFICATION = REQ_CODE_BASE + 1;

    public static final int REQ_CODE_APP_EDIT = REQ_CODE_BASE + 2;

    public static final int REQ_CODE_GAME = REQ_CODE_BASE + 3;

    public final static int MAX_TRACK_COMMENT_LENGTH = 1000;

    /**
     * Weather labels are Chinese text values, so any comparison must match these exact strings.
     */
    public static final String WEATHER_TYPE_OVERCAST = "阴天";

    public static final String WEATHER_TYPE_CLOUD = "多云";

    public static final String WEATHER_TYPE_SUN = "晴天";

    public static final String WEATHER_TYPE_RAIN = "雨";

    public static final String WEATHER_TYPE_SLEET = "雨加雪";

    public static final String WEATHER_TYPE_SNOW = "雪";

    public static final String WEATHER_TYPE_THUNDER = "雷暴";

    /** 通知的数量，以额外参数带入*/
    public static final String EXTRA_KEY_NOTIFICATION_COUNT = "notification_count";

    public static final String LAST_VISIT_PAGE = "main_page_index";

    public static final String KEY_IS_FROM_NEW_REPLY = "key_is_from_new_reply";

    /**
     * Prefix joined onto the HOME_* key values below, e.g. HOME_DYNAMIC_LIST_KEY becomes
     * "home_dynamic_list_key".
     */
    public static final String HOME = "home_";

    /**
     * Prefix for moment keys; LAST_VISIT_MOMENT_TAB resolves to "home_moment_last_visit_page".
     */
    public static final String HOME_MOMENT = "home_moment_";

    /** 圈圈最后访问的子页id*/
    public static final String LAST_VISIT_MOMENT_TAB = HOME_MOMENT + "last_visit_page";

    public static final int COUPLE_SIZE_SIZE = 1280;

    /** HOME列表请求，POS的key值*/
    public static final String HOME_DYNAMIC_LIST_KEY = HOME + "dynamic_list_key";

    /** 查询微记变更：{key:value}*/
    public static final String HOME_DYNAMIC_MESSAGE_KEY = HOME + "dynamic_message_key";

    /** HOME UPDATE 验证值 */
    public static final String INDEX_UPDATE = HOME + "index_update";

    /** HOME 通知，OPT_ID*/
    public static final String HOME_OPT_ID = HOME + "opt_id";

    /** 新闻，OPT_ID*/
    public static final String HOME_NEWS_OPT_ID = HOME + "news_opt_id";

    /** 回复，OPT_ID*/
    public static final String HOME_REPLY_OPT_ID =  HOME + "reply_opt_id";

    /** 日志，ID号*/
    public static final String HOME_TRACK_ID = HOME + "track_id";

    /**
     * app 常用task
     */
    public static final String APP_TASK_DAILY_LOGIN_KEY = HOME + "app_task_daily_login";

    /**
     * 请求天气的ts
     */
    public static final String REQUEST_WEATHER_TS = "request_weather_ts";

    /**
     * Page ids are plain int constants: invalid (-1) means no page, and the real pages run from 0
     * to 9 with no gaps, so a new page must take an unused value.
     */
    public interface PageId {

        int invalid = -1;
        int home = 0;
        int couple = 1;
        int community = 2;
        int market = 3;
        int bank = 4;
        int profile = 5;
        int chat = 6;
        int garden = 7;
        int game = 8;
        int record = 9;
    }

}
