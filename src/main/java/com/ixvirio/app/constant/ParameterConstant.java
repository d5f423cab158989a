/*
 * Gathers the keys and fixed values the app passes between screens and stores as settings: extra
 * names, payment channel and result strings, hint and dialog style codes, and keys of stored
 * request times with their minimum intervals. Every member is a constant except isSend, a static
 * flag that any class can read or change.
 */
package com.ixvirio.app.constant;

/**
 * 程序运行资料缓存项，变量参数key、变量参数默认值等
 */
public class ParameterConstant {

    /*** 逻辑中用的变量常量 ***/
    public static final String FROM_HOME = "from_home_main_fragment";
    public static final String RESULT_CANCEL = "result_cancel";

    /**
     * RESULT_OK and RESULT_CANCEL are string values, not integer result codes, so they must be
     * compared as strings.
     */
    public static final String RESULT_OK = "result_ok";
    public static final String PERMISSION_PROCESS = "process";
    public static final String PERMISSION_LOCATION = "location";
    public static final String FROM = "from";
    public static final String STREET_PRODUCT_ID_KEY = "product_id";
    public static final String STREET_RUSH_ID_KEY = "rush_id";
    /**
     * Payment channel identifiers, matched by exact string; STREET_CHANNEL_UPMP_APP is a
     * package-style name kept apart from the channel code STREET_CHANNEL_UPMP.
     */
    public static final String STREET_CHANNEL_WECHAT = "wx";
    public static final String STREET_CHANNEL_ALIPAY = "alipay";
    public static final String STREET_CHANNEL_UPMP = "upacp";
    public static final String STREET_CHANNEL_UPMP_APP = "com.unionpay.uppay";
    /**
     * Payment outcome strings; STREET_PAY_SUCCESS has the same value as SUCCESS below, so an
     * equality check cannot tell which of the two produced a value.
     */
    public static final String STREET_PAY_SUCCESS = "success";
    public static final String STREET_PAY_FAIL = "fail";
    public static final String STREET_PAY_CANCEL = "cancel";
    public static final String STREET_PAY_INVALID = "invalid";
    /**
     * Hint badge styles 0, 1 and 2; MARK_STYLE_DOT, MARK_STYLE_NUM and MARK_STYLE_TEXT hold the
     * same three values, so the two sets match each other in comparisons.
     */
    public static final int REDHINTS_STYLE_DOT = 0;
    public static final int REDHINTS_STYLE_NUM = 1;
    public static final int REDHINTS_STYLE_TEXT = 2;
    /**
     * Dialog codes run 1 to 3 but are declared out of order: error is 1, success 2, confirm 3.
     */
    public static final int SUCCESS_DIALOG = 2;
    public static final int ERROR_DIALOG = 1;
    public static final int CONFIRM_DIALOG = 3;
    /**
     * The codes are not in sequence: female is 0, male is 1 and unknown is -1, so an int left at
     * its default of 0 reads as female.
     */
    public static final int MENSES_SEX_UNKNOW = -1;
    public static final int MENSES_SEX_MALE = 1;
    public static final int MENSES_SEX_FEMALE = 0;
    /**
     * Not final: one process-wide mutable flag that starts false and is shared by every caller.
     */
    public static boolean isSend = false;
    public static final String SUCCESS = "success";
    public static final String ERROR = "error";
    public static final String PARAMS = "params";
    public static final String DATA = "data";


    public static final String SETTING_UPDATE_USER_INFO = "key_setting_update_user_info";

    /**
     * Each key names a stored last-request time; the intervals declared below evaluate to 480000
     * ms for CONFIG_REQ_DELAY_TIMEMSEC and 300000 ms for DISCOVER_EVENT_HAS_NEW_TIMEMSEC, both
     * well within int range.
     */
    public static final String LAST_DISCOVER_UPDATE = "key_last_discover_update_time";
    public static final String NOTIFICATION_ADS_LAST_REQ_TIME = "key_notification_ads_last_req_time";
    public static final String DISCOVER_ADS_LAST_REQ_TIME = "key_discover_ads_last_req_time";
    public static final String HOME_ADS_LAST_REQ_TIME = "key_home_ads_last_req_time";

    //配置同步任务停止最短时间此处为8分钟 = 8 * 60 * 1000
    public static final int CONFIG_REQ_DELAY_TIMEMSEC = 60 * 8 * 1000;

    //配置同步:数据存储时间记录
    public static final String CONFIG_LAST_REQ_TIME = "key_config_last_req_time";


    //配置同步:有新事件的时间缓存
    // 停止最短时间此处为5分钟 = 5 * 60 * 1000
    public static final int DISCOVER_EVENT_HAS_NEW_TIMEMSEC = 5 * 60 * 1000;

    //配置同步: update 标记， 通知： 空间，  事件
    public final static String KEY_NOTIFY_LAST_GET_TIME = "key_notify_last_get_time";
    public final static String KEY_SPACE_LAST_GET_TIME = "key_space_last_get_time";
    public final static String KEY_STREET_EVENT_LAST_GET_TIME = "key_street_event_last_get_time";
    public final static String KEY_RED_HINTS_LAST_GET_TIME = "key_red_hints_last_get_time";
    public final static String IS_NIGHT = "is_night";
    public final static String CONFIG_CHANGED_LAST_REQ_TIME = "key_config_changed_last_req_time";

    public static final int MARK_STYLE_DOT = 0;
    public static final int MARK_STYLE_NUM = 1;
    public static final int MARK_STYLE_TEXT = 2;

    /**
     * Feedback types: 0 marks message feedback and 1 marks street feedback.
     */
    public final static int FEEDBACK_TYPE_MSG = 0;
    public final static int FEEDBACK_TYPE_STREET = 1;
}
