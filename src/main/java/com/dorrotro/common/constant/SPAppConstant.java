/*
 * Holds string constants that name entries in the app's configuration and locally kept settings,
 * together with a few default web addresses and dotted route strings. Nothing is computed: every
 * member is a public static final String set from a literal, so each is a compile-time constant
 * that the Java compiler copies into every class that reads it. A changed value therefore reaches
 * a caller only once that caller is recompiled. Stored or delivered entries match the quoted
 * strings, not the Java names, and that match is case-sensitive.
 */
package com.dorrotro.common.constant;

/**
 * Because the class is final and its only constructor is private, it cannot be subclassed or
 * instantiated from outside, so its members are reached only through the class name.
 */
public final class SPAppConstant {

    /**
     * 配置的key
     */
    public static final String CHANGE = "changed";//客户端缓存中记录的版本号
    public static final String DIGEST = "digest";// 配置信息的摘要
    /**
     * The Java name ends in TS but the key is stat_upload_interval; when tracing where this entry
     * is read or written, search for the quoted value.
     */
    public static final String STAT_UPLOAD_TS = "stat_upload_interval";
    public static final String WECHAT_LOGIN = "wechat_login";
    public static final String QQ_LOGIN = "qq_login";
    public static final String WEIBO_LOGIN = "weibo_login";
    public static final String XIAOMI_LOGIN = "xiaomi_login";
    public static final String PWD_LOGIN = "pwd_login";
    public static final String LOGIN_FAILD_EXPLAIN = "login_failed_explain";
    public static final String LAST_CHECK_VERSION = "last_check_version";//上次检查版本的时间
    public static final String LAST_CHECK_UPDATE = "last_check_update";//上次检查更新的时间
    public static final String LAST_CANCEL_UPDATE = "last_cancel_update";//上次取消更新的时间
    public static final String MAX_STARTUP_INTERVAL = "max_startup_interval";
    public static final String FLAG_KEEP_ALIVE = "keep_alive";
    public static final String DEVICE_INFO = "device_info";
    public static final String MAX_CONTINUE_STARTUP_TIME = "max_continue_startup_time";
    public static final String REGISTER_IS_REMIND = "register_is_remind";
    /**
     * Unlike most keys here, this one is written in capitals. String keys compare
     * case-sensitively, so lowering its case would address a different entry.
     */
    public static final String FIRST_REFUSE_AUDIO_CHAT = "FIRST_REFUSE_AUDIO_CHAT";
    public static final String NEXT_UPDATE_TS = "next_update_ts";
    public static final String HOME_DOWN = "home_down";
    public static final String CLEAR_MAX_CONTINUE_STARTUP_TS = "clear_max_continue_startup_ts";//客户端记录的冷启动次数的最后一次更新的时间，用于清除MaxContinueStartupTs使用
    //通知页面新人喜欢声音的一条语音显示的key
    public static final String NOTICE_SHOW_FIRST_AUDIO = "notice_show_first_audio";
    //通知页面新人喜欢视频的一条语音显示的key
    public static final String NOTICE_SHOW_FIRST_VIDEO = "notice_show_first_video";
    public static final String CONFIG_CHANGED_DATA = "config_changed_data";//内部配置的变更的时间
    public static final String CONFIG_ALI_NATIVE_TOGGLE = "ali_native_toggle";
    public static final String CONFIG_ADHOC_SWITCH = "adhoc_switch"; //阿当热更新开关
    public static final String CONFIG_ADHOC_HTTPS_TOGGLE = "https_toggle";//apollo配置  开启https 关闭(true)，开启(false)
    public static final String CONFIG_ADHOC_GAPTIME_GET = "config_adhoc_gaptime_get"; //阿当热更新 取配置间隔
    public static final String CONFIG_ADHOC_GAPTIME_SEND = "config_adhoc_gaptime_send"; //阿当热更新 发送位置间隔
    public static final String CONFIG_HIDE_CHAT_GIF = "hide_chat_gif"; //隐藏聊天gif 是否开启true 开启false 关闭
    public static final String CONFIG_HELP_PAGE = "help_page";
    public static final String CONFIG_CHARM_DESC = "charm_desc_url"; //聊天charm_desc_url
    public static final String CONFIG_LOVE_SHOW_RANGKING_URL = "love_show_ranking_url"; //恋爱秀秀排行榜url
    public static final String CONFIG_SHOW_LOVE_MONEY_URL = "love_show_cash_url"; //恋爱秀秀提现url
    public static final String CONFIG_ENAI_RAIDERS_URL = "enai_raiders"; //恋爱秀秀使用技巧url
    public static final String CONFIG_FORUM_EVENT_REPLY_ADD_LEVEL_SECONDS = "event_reply_add_level_seconds";// 活动留言每次加的经验值
    public static final String CONFIG_FORUM_KOL_ARTICLE_REPLY_ADD_LEVEL_SECONDS = "kol_article_reply_add_level_seconds";// KOL文章评论每次加的经验值
    public static final String CONFIG_MODIFY_TAG = "set_label_url"; //我的页面修改标签
    public static final String CONFIG_MILLCP_HISTORY_URL = "millcp_history_url"; // 获取千万杯历史记录地址
    public static final String CONFIG_MILLCP_INVITE_TIPS = "millcp_invite_tips"; // 千万杯邀请提示语
    public static final String CONFIG_VIP_RIGHT_NUM = "vip_right_num"; // 个人信息页VIP显示几个权益
    public static final String CONFIG_INFO_VERIFY_INTERVAL = "info_verify_interval"; // 个人信息认证间隔
    public static final String CONFIG_MARKET_INDEX_PAGE = "market_index_page"; // 贾维斯首页页面
    /**
     * This key and the next two each equal their own constant name in capitals, forming a set of
     * three that ends in X_LEFT, Y and IS_SHOW. The YIQITING group below repeats the same three
     * suffixes, so the two sets differ only in their middle word.
     */
    public static final String CONFIG_LOCATION_VIEW_X_LEFT = "CONFIG_LOCATION_VIEW_X_LEFT";
    public static final String CONFIG_LOCATION_VIEW_Y = "CONFIG_LOCATION_VIEW_Y";
    public static final String CONFIG_LOCATION_VIEW_IS_SHOW = "CONFIG_LOCATION_VIEW_IS_SHOW";
    public static final String CONFIG_YIQITING_VIEW_X_LEFT = "CONFIG_YIQITING_VIEW_X_LEFT";
    public static final String CONFIG_YIQITING_VIEW_Y = "CONFIG_YIQITING_VIEW_Y";
    public static final String CONFIG_YIQITING_VIEW_IS_SHOW = "CONFIG_YIQITING_VIEW_IS_SHOW";
    public static final String CONFIG_CHAT_RECALL_ENABLE = "chat_recall_enable"; //聊天记录是否撤回
    public static final String CONFIG_HOME_TASK_URL = "home_task_url"; //主页任务URL
    public static final String CONFIG_HOME_LEVEL_URL = "home_level_url"; //等级H5介绍
    public static final String CONFIG_FORUM_TOPIC_REPLY_ADD_LEVEL_SECONDS = "topic_reply_add_level_seconds";// 回帖加成
    public static final String CONFIG_CERT = "cert_config"; //完美达人信息
    public static final String CONFIG_CERT_GO_HOME = "cert_config_go_home"; //回家认证
    public static final String CONFIG_CERT_HOME_VAL = "cert_config_home_val"; //家认证信息
    public static final String CONFIG_CERT_PARTY = "cert_config_party"; //聚会认证
    public static final String CONFIG_CERT_MIKE = "cert_config_mike"; //发声认证
    public static final String CONFIG_CERT_WISH_TREE = "cert_config_wishtree"; //挂愿望树认证
    public static final String CONFIG_CERT_RECHARGE = "cert_config_recharge"; //充值认证
    public static final String CONFIG_CERT_VISIT_ROOM = "cert_config_visit_room"; //到访房间认证
    public static final String CONFIG_CERT_PUBLIC_MSG = "cert_config_public_msg"; //发公告认证
    public static final String CONFIG_FORUM_LIST_AD_SPACE = "forum_topic_list_ad_space_mmu";// 话题列表广告位间隔
    public static final String CONFIG_FORUM_LIST_AD_OFFSET = "forum_topic_list_ad_offset_mmu";// 话题列表广告起始位置
    public static final String CONFIG_FORUM_NEW_LIST_AD_OFFSET = "forum_new_topics_ad_offset_mmu";// 新话题列表广告起始位置
    public static final String CONFIG_FORUM_TOPIC_ADD_LEVEL_SECONDS = "topic_add_level_seconds";// 发布主贴时间加成
    public static final String CONFIG_CONFIG_CHANGE_INTERVAL = "config_change_interval";// 配置改变时间间隔
    public static final String CONFIG_CONFIG_NON_WIFI_RATE = "config_non_wifi_rate";// 非wifi环境发现任务的频率
    public static final String CONFIG_HOME_TASK_SCHOOL_URL = "home_task_school"; //主页成长攻略 URL
    public static final String CONFIG_GAME_CENTER_HELP_URL = "game_center_help"; //游戏中心帮助 URL
    public static final String CONFIG_REGIST_STAY_TIME = "config_regist_stay_time";
    public static final String CONFIG_LOGIN_XIAOMI = "xiaomi_callback"; //小米登录回调
    public static final String CONFIG_SWORDFISH = "swordfish_url"; //剑鱼游戏
    public static final String CONFIG_MILLCP_NOTICE_URL = "millcp_notice_url"; //千万杯公告
    /**
     * The _v2 suffix is part of the key. An entry stored under the same text without it is a
     * separate entry and is not reached through this constant.
     */
    public static final String CONFIG_MILLCP_LOGIC_RULE = "millcp_logic_rule_v2"; //千万杯游戏规则数组
    /**
     * The Java name and the key differ here as well: the name speaks of a moment tab order, but
     * the key is feed_tabs_v2, so lookups by stored name must use the value.
     */
    public static final String CONFIG_MOMENT_TAB_ORDER = "feed_tabs_v2"; //Moment分组排序
    /**
     * Four forum tab keys sit side by side in this class: forum_tabs_v4, new_forum_tabs_v3,
     * new_forum_tabs and, in the custom block, forum_tabs. Each is its own entry, and nothing in
     * this class makes one fall back to another.
     */
    public static final String CONFIG_FORUM_TABS_V4 = "forum_tabs_v4"; //话题广场分组顺序
    public static final String CONFIG_NEW_FORUM_TABS_V3 = "new_forum_tabs_v3"; // 知识大赛话题广场分组顺序
    public static final String CONFIG_NEW_FORUM_TABS = "new_forum_tabs";
    public static final String CONFIG_FORECAST_EXPLAIN_URL = "forecast_explain_url_v2";
    /**
     * This value and the next two, like the forum rule default below, are complete web addresses
     * rather than key names. Defaults are matched to keys by name only: UPGRADE, NOTICE, HELP,
     * PROTO, FORUM_RULE and POLICY appear both here and among the SP_APP_KEY_URL keys, and nothing
     * in this class ties a key to its default.
     */
    public static final String SP_APP_DEFAULT_VALUE_URL_ABOUT_UPGRADE = "https://statics.company.example/about/upgradelist/android.html";
    public static final String SP_APP_DEFAULT_VALUE_URL_ABOUT_NOTICE = "https://statics.company.example/about/notification_iphone.html";
    public static final String SP_APP_DEFAULT_VALUE_URL_ABOUT_HELP = "https://statics.company.example/about/help_android_zh_3.0.html";
    /**
     * Unlike the plain web addresses around it, this default is a route in a custom scheme whose
     * params query value is percent-encoded. Any edit to the embedded part must be percent-encoded
     * again so the string keeps the same form.
     */
    public static final String SP_APP_DEFAULT_VALUE_URL_ABOUT_PROTO = "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Flovestatics.company.example%2Fagreement%2Fuser_agreement_xlove.html%22%7D";
    public static final String SP_APP_DEFAULT_VALUE_URL_ABOUT_FORUM_RULE = "https://h5.company.example/lovetalk/rule.html";
    /**
     * This default is built the same way as the protocol default above: a custom-scheme route with
     * a percent-encoded params value. Its host part has the same dotted shape as the ROUTER
     * constants in the custom block.
     */
    public static final String SP_APP_DEFAULT_VALUE_URL_ABOUT_POLICY = "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Flovestatics.company.example%2Fagreement%2Fprivacy_policy_xlove.html%22%7D";
    /**
     * The key strings do not always follow the constant names. The POLICY key below is
     * config_url_privacy_protocol, and the forum rule key is declared much lower, in the custom
     * block.
     */
    public static final String SP_APP_KEY_URL_ABOUT_PROTO = "config_url_about_protocol";
    public static final String SP_APP_KEY_URL_ABOUT_HELP = "config_url_about_help";
    public static final String SP_APP_KEY_URL_ABOUT_NOTICE = "config_url_about_notice";
    public static final String SP_APP_KEY_URL_ABOUT_UPGRADE = "config_url_about_upgrade";
    public static final String SP_APP_KEY_URL_ABOUT_POLICY = "config_url_privacy_protocol";
    public static final String SP_APP_KEY_URL_FORUM_RANKING = "config_url_forum_ranking";
    public static final String SP_CONFIG_VIP_JUMP_URL = "vip_url"; // VIP跳转链接
    public static final String SP_WC_SUD_APPKEY = "sud_appkey";
    public static final String SP_WC_SUD_APPID = "sud_appid";
    /**
     * The key mixes cases, sud_isTest, and must be matched exactly as written.
     */
    public static final String SP_WC_SUD_ISTEST = "sud_isTest";
    public static final String SP_WC_SUD_APP_SECRET = "sud_app_secret";
    public static final String SP_WC_AGREEMENT = "agreement";
    public static final String SP_WC_PRIVACY = "privacy";
    public static final String SP_WC_IS_FROM_FATEFRAG = "is_from_fatefrag";
    public static final String SP_WC_UPLOAD_AVATAR_TIP = "sp_wc_upload_avatar_tip";
    public static final String SP_WC_PROFILE_DATA = "sp_wc_profile_data";
    /**
     * These three keys differ only in their trailing digit, 0 to 2. The digit is part of the key,
     * so each is a separate entry.
     */
    public static final String SP_WC_TMP_FIRST_0 = "tmp_first_0";
    public static final String SP_WC_TMP_FIRST_1 = "tmp_first_1";
    public static final String SP_WC_TMP_FIRST_2 = "tmp_first_2";
    public static final String SP_WC_IS_IN_CHAT_ACTIVITY = "is_in_chat_activity";
    public static final String SP_WC_REPORT_URL = "report_url";
    public static final String SP_WC_FEEDBACK_URL = "feedback_url";
    public static final String SP_WC_SUBMIT_URL = "submit_feedback";
    public static final String SP_WC_APPEAL_URL = "appeal_url";
    public static final String SP_WC_AUTH_QUESTION = "auth_question";
    public static final String SP_WC_POINT_QUESTION_URL = "point_question";
    public static final String SP_WC_APPLY_AUTH = "apply_auth";
    /**
     * The name ends in CODE but the stored key is not_received_code; search by the quoted value.
     */
    public static final String SP_WC_CODE = "not_received_code";
    public static final String SP_WC_INVITE_URL = "invite_url";
    /**
     * The two payment channel keys carry an android_ prefix in their values that the Java names
     * leave out.
     */
    public static final String SP_WC_PAY_WX_CHANNEL = "android_pay_wx_channel";
    public static final String SP_WC_PAY_ALIPAY_CHANNEL = "android_pay_alipay_channel";
    public static final String SP_WC_COIN_LIST_URL = "coin_list_url";
    public static final String SP_WC_RICH_LEVEL_URL = "rich_level_url";
    public static final String SP_WC_CHARM_LEVEL_URL = "charm_level_url";
    public static final String SP_WC_WITHDRAW_URL = "withdraw_url";
    public static final String SP_WC_POINTS_LIST_URL = "points_list_url";
    public static final String SP_WC_LOGOOFF_URL = "logoff_url";
    public static final String SP_WC_COIN_QUESTION_URL = "coin_question";
    public static final String SP_WC_FRIEND_SKILL_URL = "friend_skill_url";
    public static final String SP_WC_FEE_SETTING_URL = "fee_setting_url";
    public static final String SP_WC_SETTING_ABOUT_URL = "setting_about_url";
    public static final String SP_WC_IS_SHOW_MY_ASSISTANT_TIP_DIALOG = "sp_wc_is_show_my_assistant_tip_dialog";
    public static final String SP_WC_HEADER_FIRST = "header_first";
    public static final String SP_WC_WELCOME = "sp_wc_welcome";
    public static final String SP_WC_RECALL_FIRST = "recall_first";
    public static final String SP_WC_LOCATION_UPDATE_TIME = "location_update_time";//上次发送位置的时间戳
    public static final String SP_WC_LOCATION_UPDATE_INTERVAL = "location_update_interval";//发送位置间的时间间隔
    public static final String SP_WC_SIGN_FIRST = "sign_first";
    public static final String SP_WC_SUBMIT_INFO_UPDATE_FEMALE_FIRST = "submit_info_update_female_first";
    public static final String SP_WC_SUBMIT_INFO_UPDATE_MALE_FIRST = "submit_info_update_male_first";
    /**
     * This constant is declared among the SP_ keys though named CONFIG_. Only its key,
     * recharge_agree, matters when matching stored or delivered entries.
     */
    public static final String CONFIG_CHARGE_AGREEMENT_URL = "recharge_agree";
    public static final String SP_CONFIG_BEAT_LIMIT_COUNT = "beat_count";
    public static final String SP_CONFIG_BEAT_DESC = "beat_desc";
    public static final String SP_CONFIG_BELL_HELP_URL = "bell_help_url";
    public static final String SP_CONFIG_BELL_SVGA_URL = "bell_meet_svga";
    /**
     * 自定义的key
     */
    public static final String SP_APP_SINGLE_HELP = "xfeedback_url";
    public static final String SP_APP_KEY_MAIN_PAGE_TAB_INDEX = "main_page_index";
    public static final String SP_APP_KEY_MOB_REGISTER_ID = "mob_register_id";
    public static final String SP_APP_KEY_LAST_USERNAME = "app_last_username";
    public static final String SP_APP_KEY_LAST_ADJUST_TIME = "app_last_adjust_time";
    public static final String SP_APP_KEY_APP_ID = "app_id";
    /**
     * Two hide-switch keys exist, this one and hide_switch_config_new further down. They are
     * different strings, so entries under both can coexist and reading one never returns the
     * other.
     */
    public static final String SP_APP_KEY_HIDE_SWITCH = "hide_switch_config";
    /**
     * Route-style constants such as this one, ROUTER_RANKING and ROUTER_FAST_AUDIO use
     * dot-separated lowercase values, unlike the underscore keys around them.
     */
    public static final String ROUTER_FAST_VIDEO = "wucai.router.fast.video";
    public static final String CONFIG_FEEDBACK_ICON = "feedback_icon"; //首页反馈图标
    public static final String CONFIG_MEIQIA_FEEDBACK_ICON = "meiqia_feedback_icon"; //美洽反馈入口
    public static final String SP_APP_KEY_UUID = "app_uuid";
    public static final String HOME_RED_CONFIG = "home_red_config";
    public static final String CONFIG_VIP_H5_URL = "vip_h5_url_new";
    /**
     * The two beauty constants also use dotted values, in the same style as the router strings.
     */
    public static final String BEAUTY_SKIN_NUM = "wucai.beauty.skin";
    public static final String BEAUTY_WHITE_NUM = "wucai.beauty.white";
    public static final String CONFIG_MEIQIA_NO_FREE_AGENT_MSG = "config_meiqia_no_free_agent_msg";
    public static final String CONFIG_MILLCP_ANSWER_TIPS = "millcp_answer_tips"; // 千万杯答题页提示
    public static final String SP_APP_KEY_ENDTER_MILLION = "enter_million";
    public static final String SP_APP_KEY_AUTOMATIC_STARTUP = "automatic_startup";
    /**
     * Name and value diverge again: the toggle is stored as afp_ad_home_feed_request. The two ad
     * toggles that follow and the launcher toggle further down share the afp_ prefix.
     */
    public static final String SP_APP_KEY_AD_TRACK_TOGGLE = "afp_ad_home_feed_request";
    public static final String SP_APP_KEY_AD_TOPIC_TOGGLE = "afp_ad_forum_topic_toggle";
    public static final String SP_APP_KEY_AD_RECOMMENT_TOGGLE = "afp_recommend_forum_topic_toggle";
    public static final String CONFIG_FORUM_NOTIFICATION_COUNT_INTERVAL = "forum_notification_count_interval";
    /**
     * The topic URL and its enable flag are stored under home_tracks_subscribe_url and
     * home_tracks_subscribe_toggle, sharing a prefix with the home_tracks_limit key declared
     * later.
     */
    public static final String CONFIG_HOME_TOPIC_URL = "home_tracks_subscribe_url";
    public static final String CONFIG_HOME_TOPIC_ENABLED = "home_tracks_subscribe_toggle";
    public static final String SP_APP_KEY_PUSH_REGISTER_ID = "push_register_id";
    public static final String ROUTER_RANKING = "wucai.ranking";
    public static final String ROUTER_FAST_AUDIO = "wucai.router.fast.audio";
    public static final String HOME_MORE_RED_CONFIG = "home_more_red_config";
    public static final String SP_APP_KEY_URL_FORUM_SHARE_TOPIC = "forum_share_topic_url";
    public static final String SP_APP_KEY_URL_FORUM_SHARE_EVENT = "forum_share_event_url";
    public static final String SP_APP_KEY_URL_FORUM_SHARE_SCRATCH_CARD_EVENT = "forum_share_scratch_card_event_url";
    /**
     * The stored key, config_url_snapper_check, shares no words with the Java name, so search by
     * value when tracing it.
     */
    public static final String CONFIG_FORUM_REVIEW_URL = "config_url_snapper_check";
    public static final String CONFIG_FORUM_HOT_REFRESH_GAP_TIME = "forum_hot_refresh_gap_time";
    public static final String CONFIG_FORUM_ATTEND_ALERT_FORMAT = "forum_attend_alert_format";
    public static final String CONFIG_FORUM_REPLY_ALERT_FORMAT = "forum_reply_alert_format";
    public static final String CONFIG_FORUM_ACTIVITY_ALERT_FORMAT = "forum_activity_alert_format";
    public static final String CONFIG_MILLCP_RANK = "millcp_rank";
    /**
     * Like several other millcp keys, this one carries a _v2 suffix that is part of the key, while
     * millcp_rank and millcp_withdraw nearby carry none.
     */
    public static final String CONFIG_MILLCP_RESTART_RULE = "millcp_restart_rule_v2";
    public static final String CONFIG_MILLCP_WIND_TIPS = "millcp_wind_tips_v2";
    public static final String CONFIG_MILLCP_WITHDRAW = "millcp_withdraw";
    public static final String HOME_TRACK_LIMIT = "home_tracks_limit";
    public static final String CONFIG_HOME_STREET_SHOW_REWARD = "show_assignment_reward";
    public static final String CONFIG_STREET_EVENT_NEW_TEXT = "street_event_new_text";
    public static final String SP_APP_PRIVACY_PROTOCOL_SHOW = "privacy_protocol_show";
    public static final String CONFIG_FORUM_TABS = "forum_tabs";
    /**
     * This is the key partner of the forum rule default declared in the first block. The two are
     * linked only by their shared FORUM_RULE suffix.
     */
    public static final String SP_APP_KEY_URL_ABOUT_FORUM_RULE = "config_url_about_forum_rule";
    public static final String CONFIG_WEBVIEW_DEBUG = "webview_debug";
    public static final String SP_APP_KEY_DAEMON_ID = "daemon_id";
    public static final String SP_APP_KEY_IMAGE_UPLOAD_QUALITY = "image_upload_quality";
    public static final String SP_APP_KEY_IMAGE_DOWNLOAD_QUALITY = "image_download_quality";
    public static final String SP_APP_KEY_PUSH_TOKEN = "app_push_token";
    public static final String SP_APP_KEY_ADJUST = "app_adjust_ts";
    public static final String SP_APP_KEY_HIDE_SWITCH_NEW = "hide_switch_config_new";
    public static final String SP_APP_KEY_AD_LAUNCHER_TOGGLE = "afp_ad_launcher_request";
    public static final String SP_APP_KEY_HIDE_SWORDFISH = "hide_swordfish";
    public static final String SP_APP_KEY_HIE_GAME_CENTER = "hide_game_center";
    /**
     * Although named as a key, this constant holds a complete video address. The string is the
     * content itself, not a name used to look content up.
     */
    public static final String SP_APP_KEY_URL_REWARD_VIDEO_URL = "http://ecmb.bdimg.com/cae-legoup-video-target/ff8056ab-7409-479c-a025-fce7b94d2ca4.mp4";

    /**
     * The compiler adds no public default constructor because this private one exists, and nothing
     * in the class creates an instance.
     */
    private SPAppConstant() {
    }


}
