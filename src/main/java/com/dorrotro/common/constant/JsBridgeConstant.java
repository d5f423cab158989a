/*
 * Defines a custom URL scheme and the path strings naming each action a web page can ask native
 * code to perform through the bridge: events, ads, utilities, account calls, app actions, and game
 * or party purchases. Paths carry no leading slash. Most share a group prefix such as event/,
 * ads/, utils/ or api/v1/, while router, funcRouter, cancellation and a few others stand alone.
 * Each path is plain text and must match what the web side sends character for character. Renaming
 * a constant is harmless, but changing a value breaks every page that sends it.
 */
package com.dorrotro.common.constant;

public class JsBridgeConstant {

    //协议。根据服务器协议Json定义
    public static final String SCHEME = "xiaoenaisdk://";

    //领取红包
    public static final String PATH_RECEIVEPACKET = "event/receivePacket";

    //获取Cookie
    public static final String PATH_GETACCOUNT = "event/getAccount";

    //开户
    public static final String PATH_OPENBANK = "event/bank/open";

    //绑定手机号
    public static final String PATH_BINDPHONE = "event/bindPhone";

    //开户完成返回活动页
    public static final String PATH_OPENSUCCESS = "event/openSuccess";

    //发送消息给留言板
    public static final String PATH_SEND_MESSAGE = "event/sendMessage";

    //关闭当前Web 页面
    public static final String PATH_CLOSEACTIVITY = "event/closeCurrentPage";

    //展示激励视频广告
    public static final String PATH_SHOWREWARDVIDEOAD = "event/showRewardVideoAd";

    //设置右上角按钮
    public static final String PATH_SHOW_TOP_RIGHT_BUTTON = "event/showTopRightBtn";

    //跳转路由
    public static final String PATH_ROUTER = "router";

    //功能路由
    public static final String PATH_FUNC_ROUTER = "funcRouter";

    //初始化广告实例
    public static final String PATH_CRETEADSINSTANCE = "ads/createAdsInstance";

    //加载广告
    public static final String PATH_PRELOADADS = "ads/preLoadAds";
    //广告是否展示
    public static final String PATH_SHOWADS = "ads/showAds";
    //销毁广告
    public static final String PATH_FREEDADS = "ads/freedAds";

    //获取广告参数
    public static final String PATH_GETADSPARAMS = "utils/ads/params";

    //防盗链
    public static final String PATH_GETDNS = "utils/getDns";

    //获取本地SD卡中指定图片
    public static final String PATH_GETIMAGEINFO = "utils/getImageInfo";
    //获取本地SD卡中指定图片的base64
    public static final String PATH_GETIMAGEBASE64 = "utils/getImageBase64";
    //拍照
    public static final String PATH_OPENPHOTO = "utils/openPhoto";
    //上传图片
    public static final String PATH_UPLOADPHOTO = "utils/uploadPhoto";

    //清除缓存
    public static final String PATH_CACHE = "utils/cache";

    //分享实现
    public static final String PATH_SHARE = "utils/share";

    /**
     * The api/v1/ paths login, loginasync and location are the only ones with a version segment.
     */
    public static final String PATH_LOGIN = "api/v1/login";

    public static final String PATH_LOGINASYNC = "api/v1/loginasync";

    public static final String PATH_LOCATION = "api/v1/location";

    //获取签名
    public static final String PATH_SIGNATURE = "utils/signature";
    /**
     * This shares the utils/signature prefix with PATH_SIGNATURE, so handlers must match on the
     * whole string, not a prefix, or the two actions get mixed up.
     */
    public static final String PATH_SIGNATURE_BODY = "utils/signatureJsonBody";

    // 发送短信
    public static final String PATH_SEND_SMS = "utils/sendSms";

    //修改标题
    public static final String PATH_TITLE = "utils/changeTitle";

    //转成原生切换当前界面，如任务中心=>m/user_info
    public static final String PATH_FINSH_WEB  = "utils/setBackBtnBackRoot";

    //获取Res资源图片
    public static final String PATH_GET_IMAGE_RES = "utils/getRes";

    //获取跳转到appstore评分的方法
    public static final String PATH_APPSTORE = "event/score";

    /**
     * The app/ paths are separate from PATH_CACHE (utils/cache) even though both mention cache, so
     * each needs its own match in the handler.
     */
    public static final String PATH_CLEAR_APP = "app/clearCache";

    public static final String PATH_CLOSE_APP  = "app/close";

    //跳转到基于webview中的淘宝店铺中Path
    public static final String PATH_TAOBAO_WEB = "jumpTaobao";

    //修改appStore 首页的背影图
    public static final String PATH_APP_THEME = "event/config";

    //游戏房间独有类型进入方式,游戏H5 加入语音房间按钮点击事件
    public static final String PATH_GAME_INVITE = "game/invite";

    /**
     * The value is a bare word with no group prefix and does not repeat the constant's name, so
     * search for the value when tracing where it is handled.
     */
    public static final String PATH_WC_ACCOUNT_LOGOUT = "cancellation";

    /**
     * 游戏H5 访问充值游戏币接口 Path
     */
    public static final String PATH_GAME_RECHARGE_COIN = "game/buyCoin";

    /**
     * 派对房间充值 Path
     */
    public static final String PATH_OPEN_ROOM_RECHARGE_GOLD = "party/buyGold";
}
