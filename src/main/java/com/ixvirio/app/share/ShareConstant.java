/*
 * Holds the string keys that name share platforms, the intent extra keys for the share screen, the
 * preset key lists and the statistics ids. The platform keys are what OneKeyCustomShare looks up
 * in its table and what ShareHelper writes into ShareInfo.setPlatform before building a platform.
 * DEFAULT_PLATFORMS is the five share channels plus copy-link, and ShareInfo starts with it.
 * DEFAULT_SHARE_PLATFORMS is the same five without copy-link. DEFAULT_INVITE_LOVER_PLATFORMS
 * offers two.
 */
package com.ixvirio.app.share;

/**
 * 分享中用到的常量
 */
public final class ShareConstant {
    /**
     * 分享内容
     */
    public static final String SHARE_INFO = "share_info";

    /**
     * Intent extra read by ShareDialogActivity alongside SHARE_INFO.
     */
    public static final String SHARE_REQUEST_CODE = "com.ixvirio.app.share.request_code";

    /**
     * Value ShareDialogActivity falls back to when the intent carries no SHARE_REQUEST_CODE extra.
     */
    public static final int SHARE_REQUEST_CODE_PAYMENT = 16;

    /**
     * 微信渠道
     */
    public static final String SHARE_PLATFORM_WECHAT = "wxs";

    /**
     * 微信朋友圈渠道
     */
    public static final String SHARE_PLATFORM_WECHAT_MOMENT = "wxt";

    /**
     * 新浪微博渠道
     */
    public static final String SHARE_PLATFORM_SINA_WEIBO = "sinawb";

    /**
     * QQ 渠道
     */
    public static final String SHARE_PLATFORM_QQ = "qq";

    /**
     * QQ 空间渠道
     */
    public static final String SHARE_PLATFORM_QZONE = "qzone";

    /**
     * Chat 渠道
     */
    public static final String SHARE_PLATFORM_CHAT = "chat";

    /**
     * 复制链接
     */
    public static final String SHARE_PLATFORM_COPY_URL = "copyURL";
    /**
     * 复制内容
     */
    public static final String SHARE_PLATFORM_COPY_CONTENT = "copyContent";

    /**
     * 默认渠道
     */
    public static final String[] DEFAULT_PLATFORMS = {
        SHARE_PLATFORM_WECHAT,
        SHARE_PLATFORM_WECHAT_MOMENT,
        SHARE_PLATFORM_QQ,
        SHARE_PLATFORM_QZONE,
        SHARE_PLATFORM_SINA_WEIBO,
        SHARE_PLATFORM_COPY_URL,
    };

    /**
     * 默认渠道
     */
    public static final String[] DEFAULT_SHARE_PLATFORMS = {
        SHARE_PLATFORM_WECHAT,
        SHARE_PLATFORM_WECHAT_MOMENT,
        SHARE_PLATFORM_QQ,
        SHARE_PLATFORM_QZONE,
        SHARE_PLATFORM_SINA_WEIBO,
    };

    /**
     * 邀请情侣的默认渠道
     */
    public static final String[] DEFAULT_INVITE_LOVER_PLATFORMS = {
        SHARE_PLATFORM_WECHAT,
        SHARE_PLATFORM_QQ,
    };

    //统计ID
    public static final String STAT_WECHAT_SHARE         = "stat_wechat_share";
    /**
     * Statistics event ids, one per platform key including chat and both copy actions.
     */
    public static final String STAT_WECHAT_MOMENT_SHARE  = "stat_wechat_moment_share";
    public static final String STAT_COPY_URL             = "stat_copyUrl_share";
    public static final String STAT_COPY_CONTENT         = "stat_copyContent_share";
    public static final String STAT_CHAT_SHARE           = "stat_chat_share";
    public static final String STAT_QQ_SHARE             = "stat_qq_share";
    public static final String STAT_QZONE_SHARE          = "stat_qzone_share";
    public static final String STAT_SINAWEIBO_SHARE      = "stat_sinaweibo_share";
}
