/*
 * Static settings for the game SDK, read from app preferences with fallback defaults when the
 * class loads, plus a language tag and one shared SDK config object.
 */
package com.ixvirio.app.xlove.party.game;

import com.dorrotro.common.tools.SPTools;

public class AppConfig {
    /**
     * SUD应用ID，优先读取本地配置。
     */
    public static final String APP_ID = SPTools.getAppSP().getString("sud_appid","YOUR_SUD_APP_ID");

    /**
     * SUD应用Key，优先读取本地配置。
     */
    public static final String APP_KEY = SPTools.getAppSP().getString("sud_appkey","YOUR_SUD_APP_KEY");
    /**
     * SUD登录服务端地址
     */
    public static final String kLoginUrl = "https://fat-mgp-hello.sudden.ltd/login/v2";

    /**
     * Final and read once at class load, so later preference changes take effect only after a
     * restart.
     */
    public static final String APP_SECRET = SPTools.getAppSP().getString("sud_app_secret", "YOUR_SUD_APP_SECRET");


    /**
     * Not final and may be reassigned at runtime; false when the preference is absent.
     */
    public static boolean kIsTestEnv = SPTools.getAppSP().getBoolean("sud_isTest", false); //是否测试环境

    public static String kLanguage = "zh-CN";

    /**
     * SDK初始化参数
     */
    public static SudMGCfg kSudMGCfg = new SudMGCfg();
}
