/*
 * Table of endpoint paths kept as string constants grouped by feature, plus an INVALID_ID sentinel
 * of -1. Most values are relative paths with no host, so they only form a request address once
 * joined to a server address, for instance by the plain string concatenation in
 * AppsBaseApi.creatorUrl. Because of that joining, a path's leading slash, service prefix and
 * version segment must be copied exactly. A few entries break the pattern: two plain type keys and
 * one absolute URL.
 */
package com.ixvirio.app.data.net;

/**
 * @Description: 接口url常量
 */

public class ApiConstant {

    //无效ID
    public static final int INVALID_ID = -1;

    /********************   登录注册模块接口,网址二级为 v2/ ************************/
    public static final String API_LOGIN = "v2/login2";                                     //登录
    /**
     * The v2/ paths here carry no leading slash, so under plain concatenation they need a base
     * address that already ends in '/'.
     */
    public static final String API_REGISTER = "v2/regist_phone";                            //注册
    public static final String API_UNBIND_PLATFORM = "v2/config/unbind";                    //解绑第三方平台账号
    /**
     * Both this and API_GET_LOVE_INFO sit under v2/config/, one at update and one at get, so
     * swapping them changes the server action.
     */
    public static final String API_BASE_REFRESH_INFO = "v2/config/update";                  //底层数据同步接口
    public static final String API_GET_LOVE_INFO = "v2/config/get";                         //获取app基本信息

    /********************   扩展接口模块,网址二级为 v2/ ************************/
    public static final String API_ALARM = "v2/fun/alarm";                                     // 获取离线推送
    /**
     * The name says log but the path is v2/feedback/submit; the single-user feedback further down
     * uses its own hunter/v1 path.
     */
    public static final String API_LOG = "v2/feedback/submit";                                      // 日志上传

    /**
     * Shares the v2/fun/ prefix with API_ALARM.
     */
    public static final String API_SLEEP = "v2/fun/sleep";        //睡眠检测


    /********************  1.表情管理接口,网址二级为 v2/ ************************/
    public static final String API_STORE_FETCH_STICKER = "v2/sticker_store/fetch_sticker";  // 获取表情商店新表情
    /**
     * Sticker store paths keep v2/sticker_store/, while the collection and expression groups below
     * use separate emotion/ and expression/ prefixes with their own versions.
     */
    public static final String API_STORE_STICKER_DOWNLOAD = "v2/sticker_store/download";    // 下载表情接口
    public static final String API_STORE_STICKER_LIST = "v2/sticker_store/list";            // 获取已下载表情列表

    /********************  2.音视频消息上传token组 ************************/
    public static final String API_IMAGE_TOKEN = "util/v3/upload/img_token";                // 聊天图片上传tocken
    /**
     * Upload token paths in this group use util/v3/upload/, a separate family from the
     * ant/v1/upload/ tokens in the chat group, so the two are not interchangeable.
     */
    public static final String API_VOICE_TOKEN = "util/v3/upload/voice_token";              // 聊天语音上传token
    public static final String API_AVATAR_IMAGE_TOKEN = "util/v3/upload/avatar_token";//获取头像token
    /**
     * Unlike its neighbours under util/v3, the forum image token is served from forum/v1.
     */
    public static final String API_FORUM_IMAGE_TOKEN = "forum/v1/get_upload_token"; // 获取论坛图片token
    public static final String API_COUPLE_PHOTO_IMAGE_TOKEN = "util/v3/upload/couple_photo_token";//情侣合照token

    /********************  3.音视频上传callback组 ************************/
    public static final String API_TYPE_IMAGE = "api_type_image";
    /**
     * Together with API_TYPE_IMAGE these hold plain keys with no path segment, so they are not
     * request paths and should not be joined to a server address.
     */
    public static final String API_TYPE_VOICE = "api_type_voice";
    /**
     * The /lchat/ paths begin with a slash, unlike most constants here; with a base address ending
     * in '/', plain concatenation would give a doubled slash, so callers must join them with that
     * in mind.
     */
    public static final String API_WECHAT_V1_IM_SET_COMMON_READ_SEQ =
            "/lchat/v1/im/set_common_read_seq";//上传views未读消息
    /**
     * Sits beside API_WECHAT_V1_IM_SET_COMMON_READ_SEQ under the same /lchat/v1/im/ prefix but
     * targets ack_read_seq, a different endpoint.
     */
    public static final String API_WECHAT_V1_IM_ACK_READ_SEQ =
            "/lchat/v1/im/ack_read_seq";//我方上报已读游标
    /********************  3.添加表情到收藏表情 ************************/
    public static final String API_COLLECTION_ADD_STICKER = "emotion/v2/collect_expression/add";
    /********************  4.删除收藏表情 ************************/
    public static final String API_COLLECTION_DELETE_STICKER =
            "emotion/v2/collect_expression/delete";
    /********************  5.获取收藏表情 ************************/
    public static final String API_COLLECTION_GET_STICKER = "emotion/v2/collect_expression/get";

    /**
     * This album list is on expression/v3 while the other expression paths below stay on v1;
     * changing one version does not move the others.
     */
    public static final String API_THEME_LIST_GET = "expression/v3/theme/list";             // 获取表情专辑列表
    public static final String API_EXPRESSION_TRENDING = "expression/v1/trending/search";             // 热门表情搜索
    public static final String API_EXPRESSION_GET_STICKER =
            "expression/v1/material/get";     // 根据专辑id获取专辑下所有表情
    public static final String API_EXPRESSION_WHITE_LIST =
            "expression/v1/white_list/get";           //  是否在白名单内
    /**
     * Unlike the expression/ paths above, this search lives under /lthird/v1 and starts with a
     * slash.
     */
    public static final String API_EXPRESSION_SEARCH = "/lthird/v1/expression/search"; // 表情搜索

    /********************    家园模块使用接口  ************************/
    public static final String API_CHAT_IMAGE_TOKEN = "ant/v1/upload/img_token";      //获取聊天发送图片所需Token
    /**
     * Chat tokens come from ant/v1/upload/, the same family as the single-profile avatar token
     * further down, not from util/v3.
     */
    public static final String API_CHAT_VOICE_TOKEN = "ant/v1/upload/voice_token";      //聊天语音上传token
    public static final String API_CHAT_SHORT_VIDEO_TOKEN =
            "ant/v1/upload/short_video_token";//聊天小视频上传token
    public static final String API_CHAT_DISPOSABLE_TOKEN =
            "ant/v1/upload/disposable_token";//阅后即焚上传token
    /**
     * The receive-cursor pair, the receive path and the send, recall and history paths all start
     * with /lchat/v1/ and keep the leading slash.
     */
    public static final String API_CHAT_QUERY_MAX_RECV_SEQ =
            "/lchat/v1/im/get_recv_seq";         //获取最大的消息接收游标
    public static final String API_CHAT_UPLOAD_MAX_RECV_SEQ =
            "/lchat/v1/im/ack_recv_seq";         //更新最大的消息接收游标
    public static final String API_CHAT_RECV_MSGS = "/lchat/v1/im/receive";         //接收信息
    public static final String API_CHAT_SEND_MSG_NEW = "/lchat/v1/msg/send";         //发送消息
    public static final String API_CHAT_RECALL_MSG = "/lchat/v1/msg/recall";         //消息撤回
    public static final String API_CHAT_GET_HISTORY_MSG =
            "/lchat/v1/msg/get_history";//获取历史消息

    /**
     * 相册
     */
    public static final String API_ALBUM_GET = "photo_vault/v1/timelines";               //相册列表
    /**
     * Album paths share photo_vault/v1/; adding from chat is a separate endpoint from a plain add.
     */
    public static final String API_ALBUM_ADD = "photo_vault/v1/add";               //保存到相册
    public static final String API_ALBUM_ADD_FROM_CHAT = "photo_vault/v1/add_from_chat";               //从聊天保存到相册
    public static final String API_ALBUM_DEL = "photo_vault/v1/del";               //相册删除

    /********************    日记模块使用接口  ************************/
    public static final String API_DIARY_LIST = "xea_notes/v1/notes/list";//笔记list
    public static final String API_DIARY_DETAIL = "xea_notes/v1/notes/detail";//笔记详情

    /**
     * The trash list sits in recycle/v1/note/ together with restore and permanent delete, while
     * the plain delete below remains under xea_notes/v1/notes/.
     */
    public static final String API_DIARY_LIST_TRASH = "recycle/v1/note/note_list";//回收站list
    public static final String API_DIARY_UPDATE = "xea_notes/v1/notes/update";//笔记编辑
    public static final String API_DIARY_ADD = "xea_notes/v1/notes/add";//笔记添加

    public static final String API_DIARY_DELETE = "xea_notes/v1/notes/delete";//笔记回收
    public static final String API_DIARY_RESTORE = "recycle/v1/note/re_note";//笔记恢复
    public static final String API_DIARY_DELETE_UNRECOVERABLE =
            "recycle/v1/note/del_note";//彻底删除笔记

    /********************    论坛 ************************/
    public static final String API_FORUM_LIST_DIGEST = "forum/v1/topics_index/marrow_list";     //论坛 精华贴列表
    /**
     * Forum paths mostly use forum/v1/ with subgroups such as topics_index, topics, topic, events
     * and event; singular and plural segments name different endpoints, so copy them exactly.
     */
    public static final String API_FORUM_LIST_FRESH = "forum/v1/topics_index/new_list";      //论坛 新鲜帖列表
    public static final String API_FORUM_TOPIC_ADD = "forum/v1/topics/add";        //论坛 主题添加
    public static final String API_FORUM_ADD_CHECK = "forum/v1/topics/add_check";        //论坛 主题添加前检测接口
    public static final String API_FORUM_INDEX_LIST = "forum/v1/topics_index/hot_list";       //论坛 榜单列表
    public static final String API_FORUM_TOPIC_LIST_ALL = "forum/v1/topics/topics_list_all";   //论坛 所有话题列表
    public static final String API_FORUM_MY_TOPICS = "forum/v1/user/my_topics";       //论坛 我的话题
    public static final String API_FORUM_TOPIC_REPLIES = "forum/v1/topic/topic_replies";   //论坛 话题回复列表
    public static final String API_FORUM_SHARE_STATISTICS = "forum/v1/share/count";    //论坛 分享计数

    public static final String API_FORUM_EVENT_LIST = "forum/v1/events/list_all";     //论坛 活动列表
    public static final String API_FORUM_REPLY = "forum/v1/topic/reply";          //论坛 话题回复
    public static final String API_FORUM_FAVOR = "forum/v1/favor/favorites";        //论坛 收藏接口
    public static final String API_FORUM_EVENT_GET = "forum/v1/events/get";           //论坛 活动详情
    public static final String API_FORUM_EVENT_REPLY = "forum/v1/events/events_reply";    //论坛 活动回复
    public static final String API_FORUM_EVENT_REPLIES = "forum/v1/events/event_replies";   //论坛 活动回复列表
    /**
     * Support, has_new and reply_delete use the singular event/ segment, while list, get, reply
     * and replies use events/.
     */
    public static final String API_FORUM_EVENT_SUPPORT = "forum/v1/event/event_support";    //论坛 活动点赞
    public static final String API_FORUM_HAS_NEW_EVENT = "forum/v1/event/has_new";        //论坛 是否有新的活动
    public static final String API_FORUM_EVENT_REPLIES_DELETE =
            "forum/v1/event/reply_delete";     //论坛 删除活动回复
    public static final String API_FORUM_TOPIC_DELETE = "forum/v1/topic/delete";         //论坛 删除话题
    public static final String API_FORUM_TOPIC_REPLIES_DELETE =
            "forum/v1/topic/reply_delete";     //论坛 删除话题回复
    /**
     * Although the name reads like a general forum report, the path is under events/; reports on
     * topics go through API_FORUM_TOPIC_REPORT instead.
     */
    public static final String API_FORUM_REPORT = "forum/v1/events/reply_report";   //论坛 举报活动回复
    public static final String API_FORUM_TOPIC_REPORT = "forum/v1/topic/report";   //论坛 举报帖子

    public static final String API_FORUM_GROUP_LIST = "forum/v1/group/group_list"; //论坛板块列表
    public static final String API_FORUM_TOPIC_USER_REPLIES =
            "forum/v1/personal/user_replies_list";         //论坛 获取所有回复列表
    public static final String API_FORUM_USER_INFO = "forum/v1/user/profile";               //论坛 获取用户信息
    public static final String API_FORUM_USER_UPDATE = "forum/v1/user/update";                //论坛 更新用户信息
    public static final String API_FORUM_USER_REGISTER = "forum/v1/user/regist";                //论坛 用户注册

    public static final String API_FORUM_PERSION_INFO =
            "forum/v1/personal/profile_info";             //论坛 个人话题 获取用户基本信息
    public static final String API_FORUM_PERSION_TOPIC =
            "forum/v1/personal/topic_list";               //论坛 获取个人自己的话题列表
    public static final String API_FORUM_PERSION_JOIN_TOPIC =
            "forum/v1/personal/join_topic_list";     //论坛 获取个人参与的话题列表
    /**
     * Notification list, clear, item info, reply info and count all share forum/v1/notification/.
     */
    public static final String API_FORUM_NOTIFICATION_LIST = "forum/v1/notification/list";
    public static final String API_FORUM_NOTIFICATION_CLEAR =
            "forum/v1/notification/clear";         //论坛 清除通知
    public static final String API_FORUM_NOTIFICATION_NOTIFY_INFO =
            "forum/v1/notification/item_info";   //论坛 通知信息
    public static final String API_FORUM_NOTIFICATION_EVENT_REPLY =
            "forum/v1/notification/event_reply_info"; //论坛 百科回帖信息
    public static final String API_FORUM_NOTIFICATION_TOPIC_REPLY =
            "forum/v1/notification/topic_reply_info"; //论坛 话题回帖信息
    public static final String API_FORUM_FOLLOW_IS_FOLLOW = "forum/v1/follow/is_follow"; //判断是否关注了话题
    public static final String API_FORUM_FOLLOW_FOLLOW = "forum/v1/follow/follow";     //关注或取消关注话题
    public static final String API_FORUM_FOLLOW_TOPIC_LIST = "forum/v1/follow/topic_list";  //关注的话题列表
    public static final String API_FORUM_NEW_COUNT = "forum/v1/topics_index/new_count"; // 列表新贴条数
    public static final String API_FORUM_NOTIFICATION_COUNT = "forum/v1/notification/count";//未读消息数
    public static final String API_FORUM_FOLLOW_HAS_NEW_FOLLOW = "forum/v1/follow/has_new";
    /**
     * Ad paths move to the xads/ service: banner, digest, topic content and topic reply ads are on
     * v2, while the hot, new and recommend lists are on v3.
     */
    public static final String API_FORUM_BANNER_ADS = "xads/v2/forum_banner/list";  //论坛 顶部banner广告
    public static final String API_FORUM_AD_LIST_DIGEST = "xads/v2/forum/info_marrow_list"; // 论坛广告/精华列表
    public static final String API_FORUM_TOPIC_ADS = "xads/v2/forum_topic_content/list";  //话题内容中部广告
    public static final String API_FORUM_AD_LIST_HOT = "xads/v3/forum/info_hot_list"; //论坛广告/热评列表

    public static final String API_FORUM_AD_LIST_NEW = "xads/v3/forum/info_new_list"; //论坛广告/新帖列表
    public static final String API_FORUM_TOPIC_REPLAY_ADS =
            "xads/v2/forum_topic_reply/list";  //话题回复列表顶部广告

    public static final String API_FORUM_TOPIC_RECOMMEND_LIST =
            "xads/v3/forum_topic_recommend/list";// 话题推荐列表的KOL
    /**
     * The KOL reply list is on forum/v1 rather than xads/, unlike the recommend list above it.
     */
    public static final String API_FORUM_REPLY_KOL = "forum/v1/kol/article_reply";// KOL话题回复列表


    /********************   app启动后自定义广告接口 rpc ************************/
    public static final String API_START_UP_CUSTOM = "swordfish/v1/screen_index";

    /********************   首页相关接口 ************************/
    public static final String API_HOME_WEATHER = "home_love_track/v1/weather/get";    //首页 天气
    /**
     * Home paths mix several services: home_love_track/v1 for track data, cconf/v1 for discovery
     * and taskng/v1 for tasks.
     */
    public static final String API_HOME_STREET = "cconf/v1/discovery/street";        //首页 发现
    public static final String API_HOME_LOVE_TRACK = "home_love_track/v1/info/get";         //首页 总数据
    public static final String API_HOME_LOVE_TRACK_DELETE = "home_love_track/v1/track/delete";
    public static final String API_HOME_LOVE_TRACK_DETAIL = "home_love_track/v1/track/detail";
    public static final String API_HOME_LOVE_TRACK_MORE_GET = "home_love_track/v1/list/get";
    public static final String API_HOME_LOVE_TRACK_REPLY_ADD =
            "home_love_track/v1/reply/add";    //首页 评论 添加新评论
    public static final String API_HOME_LOVE_TRACK_REPLY_DELETE =
            "home_love_track/v1/reply/delete"; //首页 评论 删除"我的"评论

    public static final String API_HOME_LOVE_TRACK_ADS =
            "xads/v2/home_love_track/list"; //首页 列表广告流
    /**
     * Holds the same value as API_CLOSE_AD, so both names reach one endpoint; editing only one of
     * the strings splits them.
     */
    public static final String API_HOME_LOVE_TRACK_AD_DELETE =
            "xads/v1/delete/do"; //首页 删除对应广告

    public static final String API_HOME_STREET_HAS_NEW_TASK = "taskng/v1/task/has_new";
    /**
     * The only absolute URL here; concatenating it onto a server address, as creatorUrl does,
     * would yield a broken address, so it has to be used as is.
     */
    public static final String API_HOME_GAME = "https://games.couple-app.example/h5_game/ourhome/";
    public static final String API_HOME_STREET_TASK_COMPLETE = "taskng/v1/task/do";

    /**
     * Uses love_track/v1 rather than the home_love_track/v1 prefix of the home group.
     */
    public static final String API_COUPLE_INFO = "love_track/v1/our_couple_info";

    //新闲人接口，进入“我们”页面的游戏
    public static final String API_GAME_GRAY_CONTROL = "hunter/v1/home/gray"; //游戏屏蔽列表接口

    /**
     * Launcher ads, like the forum and home ads, are served from xads/.
     */
    public static final String API_LAUNCHER_ADS = "xads/v2/home_screen/list";//虚拟商店广告的加载
    public static final String API_CLOSE_AD = "xads/v1/delete/do";//虚拟商店静态广告的关闭

    /********************    纪念日接口 rpc  ************************/
    public static final String API_ANNIVERSARY_LIST = "reminder/v1/get";//获取纪念日
    /**
     * All reminder paths share reminder/v1/ with no leading slash.
     */
    public static final String API_ANNIVERSARY_GET_BACKGROUND = "reminder/v1/background_image_list";//获取 纪念日背景图库
    public static final String API_ANNIVERSARY_ADD = "reminder/v1/add";//新增纪念日
    public static final String API_ANNIVERSARY_UPDATE = "reminder/v1/update";//编辑纪念日
    public static final String API_ANNIVERSARY_DEL = "reminder/v1/del";//删除纪念日
    public static final String API_REMINDER_DETAIL = "reminder/v1/detail";//纪念日详情

    /********************   新闲人接口 rpc  ************************/
    public static final String API_PROFILE_GET_SINGLE_INFO = "hunter/v1/info/get"; //获取单身信息
    /**
     * Single-profile paths use hunter/v1, the same prefix as API_GAME_GRAY_CONTROL.
     */
    public static final String API_PROFILE_UPDATE = "hunter/v1/info/section_update";//完善单身资料
    public static final String API_SINGLE_FEEDBACK = "hunter/v1/feedback/submit";   //单身反馈提交
    /**
     * Although it sits in the profile group, this avatar token path is under ant/v1/upload/ like
     * the chat tokens, not under hunter/.
     */
    public static final String API_PROFILE_AVATAR_IMAGE_TOKEN =
            "ant/v1/upload/get_avatar_token"; //获取单身页头像上传token
    /**
     * Binding paths share ant/v1/relation/, and each action (invite, accept, reject, cancel,
     * release) has its own endpoint.
     */
    public static final String API_GET_INVITE_CODE = "ant/v1/relation/invite_code";    //（用户绑定关系）获取邀请码
    public static final String API_GET_INVITE_LIST = "ant/v1/relation/invite_request";//  获取请求列表
    public static final String API_ACCEPT_BINDING = "ant/v1/relation/invite_accept";   //  同意绑定
    public static final String API_REJECT_BINDING = "ant/v1/relation/invite_reject";   //  拒绝绑定
    public static final String API_APPLY_FOR_BINDING = "ant/v1/relation/invite";      //  申请绑定
    public static final String API_CANCEL_BINDING = "ant/v1/relation/invite_cancle";   //  取消绑定
    public static final String API_RELEASE_BINDING = "ant/v1/relation/release";       //  解除绑定
    /**
     * The share text path is under v2/share/, not ant/v1/relation/ like the binding actions above.
     */
    public static final String API_GET_INVITE_SHARE_CONTENT =
            "v2/share/invite_text";//获取分享配置信息
    public static final String API_GET_GUIDE_VIDEO_INFO = "";//为空

    /**
     * The notice check uses its own xnotification/v1 service, separate from
     * forum/v1/notification/.
     */
    public static final String API_NOTICE_HAS_NEW = "xnotification/v1/has_new";//是否有新通知
}
