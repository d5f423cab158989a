/*
 * Gathers app-wide settings: environment codes, the progress maximum, HTTP limits, keys for
 * looking up server addresses, notification IDs and punishment types. It also holds a few static
 * fields that any class in the process can read and write as shared state. Most members are static
 * final and fixed at compile time. SORT_TAG, the two verify-setting keys, the punishment types and
 * the flags and values at the end are plain statics, so their values can change at run time and
 * every later reader sees the change.
 */
package com.dorrotro.common.constant;

public final class Constant {

	/**
	 * Together with the final class, the private constructor means this holder can be neither
	 * created nor extended, so its members are only reached statically.
	 */
	private Constant() {}
	
	
	/**
	 * 生产环境
	 */
	public static final int PRODUCTION = 0;
	
	/**
	 * 测试环境
	 */
	public static final int TEST       = 1;
	
	/**
	 * This has the same value as PRODUCTION (both 0). The two belong to different groups, so
	 * compare each only against values from its own group.
	 */
	public static final int APP_BACKGROUN_RESUME_ID = 0;
	
	/** 进度条百分比满值 **/
	public static final int PROGRESS_MAX = 100;
	
	
	/** HTTP连接超时时间单位为秒*/
    public static final int HTTP_TIMEOUT_CONNECT = 5;
    /**HTTP写超时时间*/
    public static final int HTTP_TIMEOUT_WRITE   = 10;
    /**HTTP读超时时间*/
    public static final int HTTP_TIMEOUT_READ    = 10;
    /**HTTP重试次数*/
    public static final int  HTTP_TIMES_RETRY    = 3;
	
    /****************************************/
    /*
     * 各业务模块服务器地址Key值,添加服务器地址时需和服务器确认命名
     * Key		---	服务器 
     * default	---	开发|生产环境服务器地址
     * socketURL---	Socket服务器地址
     * adsURL    ---  广告服务
     */
    public  static final  String  SERVER_ADDRESS_KEY_DEFAULT                  = "default";
    /**
     * Each key is a lookup name in the server address map and must match the server's spelling
     * exactly, case included. Some values end in URL and others in Url (messageUrl, verifyUrl,
     * forumUrl, authSdkUrl), so a lookup written with the other case misses.
     */
    public  static final  String SERVER_ADDRESS_KEY_BASE                      = "baseURL";
    public  static final  String SERVER_ADDRESS_KEY_MESSAGE                   = "messageUrl";
    public  static final  String SERVER_ADDRESS_KEY_CONFIG                    = "configURL";
    public  static final  String SERVER_ADDRESS_KEY_APPS                      = "appsURL";
    public  static final  String SERVER_ADDRESS_KEY_ADS                       = "adsURL";
    public  static final  String SERVER_ADDRESS_KEY_GAME                      = "gameURL";
    public  static final  String SERVER_ADDRESS_KEY_SOCKET                    = "socketURL";
    public  static final  String SERVER_ADDRESS_KEY_VERIFY                    = "verifyUrl";
    public  static final  String SERVER_ADDRESS_KEY_FORUM                     = "forumUrl";
    public  static final  String SERVER_ADDRESS_KEY_NOTIFICATION              = "notificationURL";
    public  static final  String SERVER_ADDRESS_KEY_AUTH_SDK                  = "authSdkUrl";
    public  static final  String SERVER_ADDRESS_KEY_PUSH                      = "pushURL";
    public  static final  String SERVER_ADDRESS_KEY_OPEN                      = "openURL";
    public  static final  String SERVER_ADDRESS_KEY_IMAGE_BASE                = "imageBaseURL";
    public  static final  String SERVER_ADDRESS_KEY_QINIU                     = "qiniuURL";
    public  static final  String SERVER_ADDRESS_KEY_FORUM_IMAGE               = "forumImageURL";
    public  static final  String SERVER_ADDRESS_KEY_FORUM_USER_SHARE          = "forumUserShareURL";
    public  static final  String SERVER_ADDRESS_KEY_FORUM_SHARE               = "forumShareURL";
    /**
     * This is a second socket address key beside SERVER_ADDRESS_KEY_SOCKET; its value is that
     * key's value with the digit 2 added.
     */
    public  static final  String SERVER_ADDRESS_KEY_SOCKER2                   = "socketURL2";
    public  static final  String SERVER_ADDRESS_KEY_VIDEO                     = "shortVideoURL";
    public  static final  String SERVER_ADDRESS_KEY_LAUNCHER                  = "launchCustomURL";
    public  static final  String SERVER_ADDRESS_KEY_LAUNCHER_WEB              = "launchCustomWebsiteURL";
    public  static final  String SERVER_ADDRESS_KEY_STREET                    = "streetURL";
    public  static final  String SERVER_ADDRESS_KEY_SERVER_API                = "serverApiURL";
    public  static final String SERVER_ADDRESS_KEY_COMMUNITY                  = "communityHotUserURL";
    public  static final String SERVER_ADDRESS_KEY_LOVETRACK                  = "loveTrackURL";
    public  static final String SERVER_ADDRESS_KEY_TASK                       = "taskURL";
    /**
     * Unlike the address keys above, this is not final, so any code can replace the key at run
     * time.
     */
    public  static  String SORT_TAG  = "sort_tag";
    
    /**
     * This one is also not final. Its string is the constant's own name in upper case, while the
     * next key's string is a mixed-case spelling, so stored entries depend on these exact texts.
     */
    public  static  String SETTING_PRE_VERIFY_RESULT  = "SETTING_PRE_VERIFY_RESULT";

    public static String SETTING_PRE_VERIFY_TIME = "setting_preVerify_time";

    
    /***********************************************
     * 本地同通知栏通知Id范围
     ***********************************************/
    public final static int      NOTIFICATION_ID_MESSAGE            = 1000;
    /**
     * IDs here run from 1000 to 1008 with 1006 unused. Each kind of notification needs its own ID,
     * so a new one must avoid 1000 to 1008, 2000, 3000, 10001 and 10003.
     */
    public final static int      NOTIFICATION_ID_SLEEP             	= 1001;
    public final static int      NOTIFICATION_ID_ALARM             	= 1002;
    public final static int      NOTIFICATION_ID_ADD_FRIEND_SUCCESS = 1003;
    public final static int      NOTIFICATION_ID_ADDFRIEND          = 1004;
    public final static int      NOTIFICATION_ID_OPEN              = 1005;
    public final static int      NOTIFICATION_ID_NEW              = 1007;
    public final static int      NOTIFICATION_ID_PUSH              = 1008;
    /** 下载升级通知**/
    public final static int      NOTIFICATION_ID_DOWNLOAD 					         = 10001 ;
    /** 派对助手 **/
    public final static int      NOTIFICATION_ID_PARTY_ROOM 				     = 10003;

    /*-----------------------------------------------------------------------*
     * 绑定用户通知
     *-----------------------------------------------------------------------*/
    public final static int      NOTIFICATION_ID_BINDING_REQUEST                 = 2000;

    /*-----------------------------------------------------------------------*
     * 经期通知
     *-----------------------------------------------------------------------*/
    public final static int      NOTIFICATION_ID_MENSES           = 3000;

    //处罚类型

    public static int TYPE_BANNED_24 = 1;

    /**
     * The punishment types are TYPE_BANNED 0, TYPE_BANNED_24 1 and TYPE_LOG_OFF 2. None of them is
     * final, so code can overwrite them, and any comparison then uses the new value.
     */
    public static int TYPE_LOG_OFF = 2;

    public static int TYPE_BANNED  = 0;

    /*-----------------------------------------------------------------------*
     * 当前居民身份证状态检测中
     *-----------------------------------------------------------------------*/
    public static boolean realNameChecking = false;

    /**
     * 当前Music
     */
    //当前music是否正在播放
    public static boolean isCurrentMusic = false;
    //是否移动
    public static boolean isMove    = false;
    /**
     * This plain static int has no initializer, so it starts at 0 until code sets it.
     * realNameChecking, isCurrentMusic and isMove start false. The Long below starts null, so
     * unboxing it to a long before it is set throws a NullPointerException.
     */
    public static int mSelectedPos;

    /*-----------------------------------------------------------------------*
     * 超管小e消息记录
     *-----------------------------------------------------------------------*/
    public static Long  supeiVoiceTimerTs;
}
