/*
 * Shared keys and values for the ad layer's JSON results and status codes. AdJsonUtils uses the
 * platform, adid, load, init and JSON_* keys to build each envelope.
 */
package com.dorrotro.lib.ads.utils;

public class AdsConstants {

    public final static String AdsVersionName = "1.0.0";              //SDK版本
    public final static String AD_VERSIONNAME = "sdk_ver_";         //SDK版本号前缀
    public final static String AD_SYSVERSIONNAME = "app_ver_";      //app版本号前缀

    public final static boolean isDebug = false;

    /**
     * Load status values rise with the life cycle, from never loaded (1) through loading, loaded
     * and showing to shown (5).
     */
    public final static int AD_STATUS_NOLOAD = 1;      //广告位没有加载过广告
    public final static int AD_STATUS_LOADING = 2;     //广告位加载过广告,但是还没加载成功
    public final static int AD_STATUS_SUCCESS = 3;     //广告位加载过广告,并且加载成功了
    public final static int AD_STATUS_SHOWING = 4;     //广告位正在展示广告
    public final static int AD_STATUS_SHOWED = 5;      //广告位展示过广告

    /**
     * Platform ids are strings, matching the String platform parameter of the JSON builders.
     */
    public final static String AD_CSJID = "102";       //穿山甲的ID
    public final static String AD_GDTID = "106";       //广点通的ID

    public final static String AD_PLATFORM = "platform";   //广告平台
    public final static String AD_ADID = "adid";           //广告posID
    public final static String AD_LOAD_TIME = "load_time";  //广告加载时间
    public final static String AD_LOAD_STATUS = "load_status";//广告加载状态
    public final static String AD_INIT_STATUS = "init_status";//广告初始化状态

    public final static int AD_INIT_SUCCESS = 1;       //广告SDK初始化成功
    public final static int AD_INIT_FAILDED = 2;       //广告SDK初始化失败

    public final static String JSON_SUCCESS_KEY = "success";   //JSON的成功标识key
    /**
     * These are booleans, so the success flag serialises as JSON true or false, not as a string.
     */
    public final static boolean JSON_VALUE_TRUE = true;        //JSON的成功标识true
    public final static boolean JSON_VALUE_FALSE = false;      //JSON的成功标识false
    /**
     * The payload key is "data", although the constant is named JSON_RESULT_KEY.
     */
    public final static String JSON_RESULT_KEY = "data";       //JSON的标准返回标识
    public final static String JSON_ERROR_KEY = "error";       //JSON的错误返回标识
    public final static String JSON_CODE_KEY = "code";         //JSON的错误码标识
    public final static String JSON_MESSAGE_KEY = "message";   //JSON的错误描述标识
    public final static String JSON_LIST_KEY = "list";         //所有的广告加载状态列表
}
