/*
 * Collects, per its own comments, the event names and numeric codes used for usage tracking, plus
 * three static helpers that build the parameter map sent with an event. Ad events combine an int
 * platform code, an ad id and a scene: reportParams turns the code into decimal text and stores
 * all three under fixed keys. The one-argument reportParams overload and reportParamsAd each build
 * a map with a single key. The class is final with a private constructor, so it is used only
 * through its static members. Some constants hold identical strings, so they name the same event.
 */
package com.dorrotro.common.constant;

import java.util.HashMap;
import java.util.Map;

public final class UmengConstant {

    /**
     * Private and empty so the class cannot be instantiated; everything in it is static.
     */
    private UmengConstant() {

    }

    //第三方广告平台的统计 start****************************************************************
    public static final int ADS_PLATFORM_KD = 201;  //快点聚合
    /**
     * Platform codes are plain ints, consecutive from 201 to 203. reportParams sends them as text,
     * so this code becomes "202".
     */
    public static final int ADS_PLATFORM_CSJ = 202;  //穿山甲
    public static final int ADS_PLATFORM_GDT =  203;  //广点通

    //广告位
    public static final String ADS_SEAT_SCREEN = "100";  //开屏广告
    /**
     * Seat codes are already strings of whole hundreds, and their listing order is not their
     * numeric order ("400" appears after "1800"). Being Strings, they fit the scene argument of
     * reportParams with no conversion.
     */
    public static final String ADS_SEAT_LOVETRACK = "200";  //恋爱轨迹
    public static final String ADS_SEAT_FORUMREC = "500";  //大学-推荐
    public static final String ADS_SEAT_FORUMNEW = "600";  //大学-最新
    public static final String ADS_SEAT_FORUMFOLLOW = "700";  //大学-关注
    public static final String ADS_SEAT_HOME = "1800";  //首页
    public static final String ADS_SEAT_TOPICREPLY = "400";  //大学-话题详情页-底部banner

    // 第三方广告平台  广告统计（广告请求）
    public static final String UMENG_UPLOAD_KEY_ADS_GET = "com.ixvirio.ads.get";

    // 第三方广告平台  广告统计（广告请求-成功）
    public static final String UMENG_UPLOAD_KEY_ADS_GET_SUCCESS = "com.ixvirio.ads.get.success";

    // 第三方广告平台  广告统计（广告请求-展示）
    public static final String UMENG_UPLOAD_KEY_ADS_DISPLAY = "com.ixvirio.ads.display";

    // 第三方广告平台  广告统计（广告请求-展示时长）
    public static final String UMENG_UPLOAD_KEY_ADS_DISPLAY_DURATION = "com.ixvirio.ads.display.duration";

    // 第三方广告平台  广告统计（广告请求-点击）
    public static final String UMENG_UPLOAD_KEY_ADS_CLICK = "com.ixvirio.ads.click";
    //第三方广告平台的统计 end****************************************************************

    // 小恩爱广告商务 统计（广告请求）
    public static final String UMENG_UPLOAD_KEY_ADS_SDK_GET = "com.ixvirio.ads.sdk.get";

    // 小恩爱广告商务 统计（广告请求-成功）
    public static final String UMENG_UPLOAD_KEY_ADS_SDK_GET_SUCCESS = "com.ixvirio.ads.sdk.success";

    // 小恩爱广告商务 统计（广告请求-展示）
    public static final String UMENG_UPLOAD_KEY_ADS_SDK_GET_DISPLAY = "com.ixvirio.ads.sdk.display";

    // 小恩爱广告商务 统计（广告请求-点击）
    public static final String UMENG_UPLOAD_KEY_ADS_SDK_GET_CLICK = "com.ixvirio.ads.sdk.click";

    // 单独统计 广告 的点击
    public static final String UMENG_UPLOAD_KEY_SINGLE_ADS = "com.ixvirio.single.ads";


    //广告激励视频场景打点
    // 小恩爱激励视频（广告请求-展示）
    public static final String UMENG_UPLOAD_KEY_ADS_REWARDVIDEO_DISPLAY = "com.ixvirio.ads.rewardvideo.display";

    // 小恩爱激励视频统计（广告请求-点击）
    public static final String UMENG_UPLOAD_KEY_ADS_REWARDVIDEO_CLICK = "com.ixvirio.ads.rewardvideo.click";

    //小恩爱课程场景打点

    //音乐点音乐播放 播放次数打点
    public static final String UMENG_UPLOAD_KEY_MUSIC_PLAY_CLICK = "com.ixvirio.college.play.click";
    //音乐播放完成 打点
    public static final String UMENG_UPLOAD_KEY_MUSIC_FINISH_CLICK = "com.ixvirio.college.play.finish";
    //音乐点击广告 打点
    public static final String UMENG_UPLOAD_KEY_MUSIC_AD_CLICK = "com.ixvirio.college.unlock.click";
    //音乐点击广告 广告播放完成 打点
    public static final String UMENG_UPLOAD_KEY_MUSIC_AD_SUCCESS_CLICK = "com.ixvirio.college.unlock.success";
    //音乐激励视频广告展示 打点
    public static final String UMENG_UPLOAD_KEY_MUSIC_PLAYING_CLICK = "com.ixvirio.ads.rewardvideo.display";



    /**
     * From here the tracking names share the dotted prefix "com.ixvirio." followed by a feature
     * segment. Sub-events append a further segment, as ".recycle" does for the album.
     */
    public static final String UMENG_UPLOAD_KEY_ALBUM = "com.ixvirio.album";   // 相册

    public static final String UMENG_UPLOAD_KEY_ALBUM_RECYCLE = "com.ixvirio.album.recycle";   // 相册回收站

    public static final String UMENG_UPLOAD_KEY_FORM_TOPIC_DETAIL = "com.ixvirio.forum.topic.detail";   // 话题详情

    public static final String UMENG_UPLOAD_KEY_BANK = "com.ixvirio.bank";    // 情侣银行

    public static final String UMENG_UPLOAD_KEY_CHATA_VIP = "com.ixvirio.chataid.vip";    //聊天啊审核 VIP 通道

    public static final String UMENG_UPLOAD_KEY_CHATA_GENERAL = "com.ixvirio.chataid.general";    //聊天啊审核 普通用户

    public static final String UMENG_UPLOAD_KEY_COLLEGE = "com.ixvirio.college";  //情侣学园（打点记录总数)

    public static final String UMENG_UPLOAD_KEY_TASK = "com.ixvirio.task"; //任务中心

    public static final String UMENG_UPLOAD_KEY_FORUM ="com.ixvirio.forum";  //大学主Tab点击

    public static final String UMENG_UPLOAD_KEY_FORUM_HOT ="com.ixvirio.forum.hot"; //论坛【热议】Tab点击

    public static final String UMENG_UPLOAD_KEY_FORUM_NEW ="com.ixvirio.forum.new"; //论坛【最新】Tab点击

    public static final String UMENG_UPLOAD_KEY_FORUM_FOLLOW ="com.ixvirio.forum.follow"; //论坛【关注】Tab点击

    public static final String UMENG_UPLOAD_KEY_GAME_CENTER_LIST ="com.ixvirio.gamecenter.gamelist"; //情侣游戏-游戏列表页

    public static final String UMENG_UPLOAD_KEY_GAME_CENTER_PK ="com.ixvirio.gamecenter.pk"; //情侣游戏-PK按钮

    /**
     * This value has an extra "com." segment after the prefix that its two game-centre siblings
     * lack, so a match on "com.ixvirio.gamecenter." does not include it.
     */
    public static final String UMENG_UPLOAD_KEY_GAME_CENTER_HELP ="com.ixvirio.com.gamecenter.help"; //情侣游戏-规则按钮

    public static final String UMENG_UPLOAD_KEY_DIARY = "com.ixvirio.diary";         //情侣日记（打点记录总数)

    public static final String UMENG_UPLOAD_KEY_DIARY_RECYCLE = "com.ixvirio.diary.recycle";  //情侣日记回收站

    /**
     * UMENG_UPLOAD_KEY_FORECAST_TAB_CLICK, just below, holds this same string, so both constants
     * name one event; if one is changed alone they stop matching.
     */
    public static final String UMENG_UPLOAD_KEY_FORECAST = "com.ixvirio.forecast";  //恋爱预测

    //恋爱预测 打点
    public static final String UMENG_UPLOAD_KEY_FORECAST_TAB_CLICK = "com.ixvirio.forecast";

    /**
     * The forecast sub-events extend the shared "com.ixvirio.forecast" string with ".active" and
     * ".analyse".
     */
    public static final String UMENG_UPLOAD_KEY_FORECAST_ACTIVE = "com.ixvirio.forecast.active";

    public static final String UMENG_UPLOAD_KEY_FORECAST_ANALYSE = "com.ixvirio.forecast.analyse";

    public static final String UMENG_UPLOAD_KEY_HOME = "com.ixvirio.home";      //首页  Tab 点击(恋爱主页（打点记录总数)

    /**
     * The game tab name "com.ixvirio.gamecenter" is itself a prefix of the game list name above,
     * so a prefix match on the tab name also picks up the list event.
     */
    public static final String UMENG_UPLOAD_KEY_GAME_TAB_CLICK = "com.ixvirio.gamecenter";  //游戏 Tab 点击

    public static final String UMENG_UPLOAD_KEY_GAME = "com.ixvirio.game";  //游戏开始

    public static final String UMENG_UPLOAD_KEY_GARDE = "com.ixvirio.garden";  //免费领花

    /**
     * Same string as UMENG_UPLOAD_KEY_GARDE two lines up, so the free-flower event and the garden
     * tab click share one event name.
     */
    public static final String UMENG_UPLOAD_KEY_GARDEN_TAB_CLICK = "com.ixvirio.garden";  //花园 Tab 点击

    public static final String UMENG_UPLOAD_KEY_IM = "com.ixvirio.im";  //10秒亲吻

    public static final String UMENG_UPLOAD_KEY_LOVE_SHOW = "com.ixvirio.loveshow";  //秀恩爱

    public static final String UMENG_UPLOAD_KEY_MENSES = "com.ixvirio.menses";   //大姨妈（打点记录总数)

    public static final String UMENG_UPLOAD_KEY_SLEEP = "com.ixvirio.sleep";   //睡眠宝

    public static final String UMENG_UPLOAD_KEY_ANNIVERSARY = "com.ixvirio.anniversary";   //纪念日

    public static final String UMENG_UPLOAD_KEY_SETTING = "com.ixvirio.profile";   //个人设置

    public static final String UMENG_UPLOAD_KEY_SORT_SETTING = "com.ixvirio.sort.setting";   //功能排版设置

    public static final String UMENG_UPLOAD_KEY_WUCAI = "com.ixvirio.wucai";   //情侣五彩

    public static final String UMENG_UPLOAD_KEY_SWORDFISH = "com.ixvirio.swordfish";   //旗鱼

    /**
     * The four single-card and SMS names share "com.ixvirio.sms." except this first one, which
     * uses its own segment.
     */
    public static final String UMENG_UPLOAD_KEY_ALONE = "com.ixvirio.alone";  //单身卡片累计总和(短信通知发给男女双方)

    public static final String UMENG_UPLOAD_KEY_SMS_SUCCESS = "com.ixvirio.sms.success";  //短信通知发送成功(短信服务商回执)

    public static final String UMENG_UPLOAD_KEY_SMS_FAIL = "com.ixvirio.sms.fail";  //短信通知发送失败(短信服务商回执)

    public static final String UMENG_UPLOAD_KEY_SMS_SEND = "com.ixvirio.sms.send";   //短信通知发送

    public static final String UMENG_UPLOAD_KEY_LAUNCHER = "com.ixvirio.launcher";    //App启动打点

    public static final String UMENG_UPLOAD_KEY_TRENDS_MSG = "com.ixvirio.trends.msg";  //动态消息通知 的打点

    public static final String UMENG_UPLOAD_KEY_MINIPROGRAM = "com.ixvirio.wechat.miniprogram";  //微信小程序 的打点
    //恋语app方面的打点
    public final static String XLOVE_INDEX_MAIN = "com.xiaoenailove.index";  //首页
    /**
     * The XLOVE names use their own dotted prefix, separate from the "com.ixvirio." family above,
     * so the two sets never share a name.
     */
    public final static String XLOVE_INDEX_SQUARE = "com.xiaoenailove.square";  //广场
    public final static String XLOVE_INDEX_ME = "com.xiaoenailove.mine";  //我的
    public final static String XLOVE_INDEX_MSG = "com.xiaoenailove.msg";  //消息
    public final static String XLOVE_RECHARGE = "com.xiaoenailove.recharge";  //充值
    public final static String XLOVE_BEAT = "com.xiaoenailove.beat";  //心动
    public final static String XLOVE_FRIEND_PLAY = "com.xiaoenailove.friend.play";  //牵手
    public final static String XLOVE_SELECTION = "com.xiaoenailove.selection";  //精选
    public final static String XLOVE_SQUARE_PUBLISH = "com.xiaoenailove.square.publish";  //发布
    public final static String XLOVE_SQUARE_NOTICE = "com.xiaoenailove.square.notice";  //广场消息
    public final static String XLOVE_MEET_RING = "com.xiaoenailove.meetring";  //相恋环
    public final static String XLOVE_SOVIAL_VISIT = "com.xiaoenailove.sovialvisit";  //查看人数
    public final static String XLOVE_SQUARE_MINE = "com.xiaoenailove.square.mine";  //广场我的
    public final static String XLOVE_HOME_NOTICE = "com.xiaoenailove.homenotice";  //首页广播
    public final static String XLOVE_TASK_CENTER = "com.xiaoenailove.taskcenter";  //任务中心
    public final static String XLOVE_SETTING = "com.xiaoenailove.setting";  //设置
    public final static String XLOVE_SQUARE_DETAILS = "com.xiaoenailove.square.details";  //广场动态详情
    public final static String XLOVE_PARTY = "com.xiaoenailove.party.index";  //派对


    //恋语上报相关参数
    public final static String UMENG_UPLOAD_KEY_WC_APP_NORMAL_START = "A0101_Start_Normal_Click";     // 恋语app启动
    /**
     * These codes follow a letter-plus-digits scheme read from the strings themselves: A01 covers
     * start, A02 login, A03 profile completion, B the "Me" page, C "Lot", D messages and E party.
     * The descriptive part after the underscore repeats the screen name.
     */
    public final static String UMENG_UPLOAD_KEY_WC_APP_PUSH_START = "A0102_Start_Push_Click";          // 通过 push推送 启动
    public final static String UMENG_UPLOAD_KEY_WC_APP_BACK_START = "A0103_Start_Background_Click";    // 恋语后台启动

    public final static String UMENG_UPLOAD_KEY_WC_ONE_LOGIN = "A0201_Login_Auto";                    // 一键登录方式
    public final static String UMENG_UPLOAD_KEY_WC_ONE_LOGIN_CLICK = "A0202_Login_Auto_Click";        // 一键登录
    public final static String UMENG_UPLOAD_KEY_WC_OTHER_PHONE_CLICK = "A0203_Login_OtherPhone_Click";// 其他手机号码
    public final static String UMENG_UPLOAD_KEY_WC_LOGIN_WECHAR_CLICK = "A0204_Login_WeChat_Click";   //由微信登录进入
    public final static String UMENG_UPLOAD_KEY_WC_WECHAR_BIND_MOBILE = "A0205_Login_WeChatBindMobile";
    public final static String UMENG_UPLOAD_KEY_WC_WECHAR_GET_CODE_CLICK = "A0206_Login_WeChatAuthCode_Click";   //获取验证码
    public final static String UMENG_UPLOAD_KEY_WC_LOGIN_AUTH_CODE = "A0207_Login_AuthCode";    // 输入验证码
    public final static String UMENG_UPLOAD_KEY_WC_LOGIN_GET_CODE_CLICK = "A0208_Login_AuthCode_Click";            //获取验证码
    /**
     * This code has five digits after the letter, so it does not sort after A0209. As plain text
     * "A02010" sorts even ahead of "A0201_", because the character '0' sorts before '_'.
     */
    public final static String UMENG_UPLOAD_KEY_WC_AUTH_CODE_RESEND = "A02010_Login_AuthCodeResend_Click"; //重新发送
    public final static String UMENG_UPLOAD_KEY_WC_LOGIN_RECEICE_FAILED_CLICK = "A0209_Login_AuthCodeReceiveFailed_Click"; //失败

    public final static String UMENG_UPLOAD_KEY_WC_REGISTER_INFO_ENTER = "A0301_PerfectInformationMethod"; //完善信息
    public final static String UMENG_UPLOAD_KEY_WC_REGISTER_INFO_DONE_CLICK = "A0302_PerfectInformation_Finish_Click"; // 完善信息、完成


    public final static String UMENG_UPLOAD_KEY_WC_MINE_PAGE_CLICK = "B0101_Me_Click";                   //  我的页面点击
    public final static String UMENG_UPLOAD_KEY_WC_PERSONAL_PAGE_CLICK = "B0102_Me_PersonalHomepage_Click";   //个人主页
    public final static String UMENG_UPLOAD_KEY_WC_MINE_INFO_CLICK = "B0103_Me_PersonalInformation_Click";   //个人信息
    public final static String UMENG_UPLOAD_KEY_WC_FRIEND_LIST_CLICK = "B0104_Me_FriendList_Click";  // 好友列表
    public final static String UMENG_UPLOAD_KEY_WC_MINE_PURSUE_CLICK = "B0105_Me_Pursue_Click";     //追求页面打点
    public final static String UMENG_UPLOAD_KEY_WC_MINE_EARNINGS_CLICK = "B0106_Me_Earnings_Click";  // 收益趋势
    /**
     * The string carries a B02 number, "B0201", although it sits among the B01 entries. It belongs
     * with the B02 group further down (B0203 to B0206).
     */
    public final static String UMENG_UPLOAD_KEY_WC_MINE_RECHARGE = "B0201_Me_Recharge";
    public final static String UMENG_UPLOAD_KEY_WC_MINE_RECHARGE_CLICK = "B0107_Me_Recharge_Click";     // 立即购买(个人总币)
    public final static String UMENG_UPLOAD_KEY_WC_MINE_CONFIG_CELL_CLICK = "B0108_Me_ConfigCell_Click"; // 动态配置栏目
    public final static String UMENG_UPLOAD_KEY_WC_MINE_VISIT_CLICK = "B0109_Me_Visit_Click";  //访客

    /**
     * Together with B0201 above and the three lines below, the B02 numbers run 01, 03, 04, 05 and
     * 06; there is no B0202 string in the class.
     */
    public final static String UMENG_UPLOAD_KEY_WC_MINE_PAY_SUCCESS_CLICK = "B0203_Me_PaySucceed_Click";    //支付成功

    public final static String UMENG_UPLOAD_KEY_WC_MINE_RECHARGE_NOW_CLICK = "B0204_OutOfMoneyRecharge_Click";//余额不足去充值
    public final static String UMENG_UPLOAD_KEY_WC_ME_AUTH_CENTER_CLICK = "B0205_Me_AuthCenter";  // 我的认证中心
    public final static String UMENG_UPLOAD_KEY_WC_ME_TASK_CENTER_CLICK = "B0206_Me_TaskCenter";  // 我的任务中心

    /**
     * The "Lot" page events number C0101 to C0106 in order across these six lines.
     */
    public final static String UMENG_UPLOAD_KEY_WC_FATE_ENTER_CLICK = "C0101_Lot_Click";  // 缘分 点击
    public final static String UMENG_UPLOAD_KEY_WC_FATE_RECOMMEND_CLICK = "C0102_Lot_Recommend_Click";
    public final static String UMENG_UPLOAD_KEY_WC_FATE_NEARBY_CLICK = "C0103_Lot_Nearby_Click";
    public final static String UMENG_UPLOAD_KEY_WC_FATE_HEART_BEAT_CLICK = "C0104_Lot_Heartbeat_Click";
    public final static String UMENG_UPLOAD_KEY_WC_FATE_INFO_CLICK = "C0105_Lot_Information_Click";
    public final static String UMENG_UPLOAD_KEY_WC_FATE_BANNER_CLICK = "C0106_Lot_Banner_Click";


    /**
     * The message and party entries each open their own letter group, D and E, with a single click
     * event.
     */
    public final static String UMENG_UPLOAD_KEY_WC_MESSAGE_ENTER_CLICK = "D0101_Message_Click";


    public final static String UMENG_UPLOAD_KEY_WC_PARTY_ENTER_CLICK = "E0101_Party_Click";

    // 广告上报参数：平台、广告id、场景
    public static Map<String, String> reportParams(int platform, String adId, String scene) {
        // Each call builds a new HashMap, so the caller gets its own mutable map and can add
        // entries without affecting any other call.
        Map<String, String> params = new HashMap<>();
        // String.valueOf writes the int in decimal, so ADS_PLATFORM_GDT (203) becomes the entry
        // platform = "203".
        params.put("platform", String.valueOf(platform));
        // adId and scene are stored exactly as passed. HashMap accepts null values, so a null id
        // becomes an "adid" entry with a null value rather than being left out.
        params.put("adid", adId);
        params.put("scene", scene);
        // The map holds exactly three keys. For example, calling with 202, "x" and ADS_SEAT_HOME
        // gives platform = "202", adid = "x" and scene = "1800", in no set iteration order.
        return params;
    }

    // 课程广告上报参数
    public static Map<String, String> reportParamsAd(String lessonId) {
        Map<String, String> params = new HashMap<>();
        // The map holds only "lesson_id", with no ad id, platform or scene. A null lessonId is
        // stored as a null value under that key.
        params.put("lesson_id", lessonId);
        return params;
    }

    /**
     * Overload that puts only the "adid" entry, under the same key name as the three-argument
     * version. Its map is therefore that one entry alone, with no platform or scene.
     */
    public static Map<String, String> reportParams(String adId) {
        Map<String, String> params = new HashMap<>();
        params.put("adid", adId);
        return params;
    }

}
