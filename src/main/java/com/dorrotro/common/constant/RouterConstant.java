/*
 * Holds string keys for passing settings into a web view page (its address, title, share options,
 * exit confirmation, a one-time alert and a deep link after login) and the route names for account
 * screens. Each key is only a name, so the code that writes a value and the code that reads it
 * must use the same constant. Code that retypes a key by hand can miss it; for example,
 * WEBVIEW_ALERT_TITLE's value contains a double underscore.
 */
package com.dorrotro.common.constant;

public final class RouterConstant {

    /**
     * The private constructor on a final class means the holder can be neither created nor
     * extended.
     */
    private RouterConstant() {}

    //--------------------------------------------------------------//
//                                                            //
//                           Webview 相关                          //
//                                                          //
//--------------------------------------------------------------//
    /**
     * webView 地址key
     */
    public static final String WEBVIEW_URL        = "webview_url";

    /**
     * webView 标题key
     */
    public static final String WEBVIEW_TITLE      = "webview_title";

    /**
     * 是否拥有分享按钮
     */
    public static final String WEBVIEW_HAS_SHARE_BTN = "webview_has_share_btn";

    /**
     * 分享标题
     */
    public static final String WEBVIEW_SHARE_TITLE  = "webview_share_title";

    /**
     * 分享信息
     */
    public static final String WEBVIEW_SHARE_CONTENT = "webview_share_content";

    /**
     *   分享icon地址
     */
    public static final String WEBVIEW_SHARE_ICON_URL = "webview_share_icon_url";


    /**
     * 是否为外部调起Webview
     */
    public static final String WEBVIEW_FROM              = "webview_from";

    /**
     * 弹框标题
     */
    public static final String WEBVIEW_ALERT_TITLE       = "webview__alert_title";

    /**
     * 弹框内容
     */
    public static final String WEBVIEW_ALERT_CONTENT     = "webview_alert_content";

    /**
     * 弹框唯一标识,同一次启动不再显示
     */
    public static final String WEBVIEW_ALERT_ID          = "webview_alert_id";

    /**
     * 返回前是否需要提示(确认退出)
     */
    public static final String WEBVIEW_EXIT_NEED_CONFIRM = "webview_exit_need_confirm";

    /**
     * 登录成功后回调
     */
    public static final String WEBVIEW_DEEPLINK          = "webview_deeplink";

    /**
     * 是否可以主动触发下载小鹅爱社交
     */
    public static final String WEBVIEW_ENABLE_XEA_DOWNLOAD = "webview_enable_xea_download";


//--------------------------------------------------------------//
//                                                            //
//                          Account  相关                         //
//                                                          //
//--------------------------------------------------------------//

    public static final String ACCOUNT_LOGIN = "login";

    /**
     * Account route names are short lower-case words, and submit_register is the only one with an
     * underscore. Each must match the route string that opens that screen.
     */
    public static final String ACCOUNT_PHONE = "phone";

    public static final String ACCOUNT_REGISTER = "register";

    public static final String ACCOUNT_SUBMIT_REGISTER = "submit_register";

    public static final String ACCOUNT_VERIFY = "verify";
}
