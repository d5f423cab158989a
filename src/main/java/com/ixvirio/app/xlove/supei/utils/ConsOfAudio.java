/*
 * Gathers the action names, numeric codes, timing values and shared call state for voice and video
 * calls into one class of static members, so every class that reads a field sees the same
 * process-wide value. Most action strings are BASE plus a suffix, but many are bare literals, so
 * matching depends on the exact string value rather than on the field name. The mutable fields
 * start at the defaults shown and keep any later assignment until something reassigns them; the
 * class holds no reset method.
 */
package com.ixvirio.app.xlove.supei.utils;

import android.view.TextureView;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;

/**
 * 音频聊天Action常量
 */
public class ConsOfAudio {

	/**
	 * Both operands are constants, so each prefixed action is joined at compile time: BASE +
	 * "exit" gives "com.xlove.app.exit". Changing the prefix renames all of those actions but not
	 * the bare literals, and SHOW_LOADING_LAYOUT spells the prefix out in full, so it would not
	 * follow a change here.
	 */
	public static final String BASE = "com.xlove.app.";
	
	//语音聊天状态字段
	public static QuickMatchStatusU QUICKMATCHSTATUS = QuickMatchStatusU.NONE;
	
	//服务器同步间隔时间
	public static int sync_interval = 5;
	
	//接口已经调用次数
	public static int sync_count =0;
	//执行逻辑的间隔时间
	public static int logic_check_interval = 60;
	//等待网络时间
	public static int net_timeout = 30;
	//电话未接听超时时间
	public static int call_timeout = 30;
	//电话重试时间
	public static int call_interval = 30;
	//提示网络不好时间
	public static int net_tips_time = 5;
	//连接中状态超时
	public static int connect_timeout = 30;
	
	//接收到命令的次数
	public static int receiveCommandCount = -1;
	
	//推送指令内容
	public final static String commandContent = "wucai.app"; 
	
	//拒绝 对方断开 
	public static final String OTHER_HANG_UP = BASE + "other_hangup";
	//退出service
	public static final String EXIT = BASE + "exit";
	//完成service收尾工作
	public static final String FINISH = BASE + "finish";
	//自己关闭麦克风
	public static final String MICPHONE_OFF = BASE + "micphone_off";
	//自己打开麦克风
	public static final String MICPHONE_ON = BASE + "micphone_on";
	//关闭扬声器
	public static final String SPEARK_OFF = BASE + "speark_off";
	//更新 状态
	public static final String UPDATE_TEXT_STATUS = BASE + "updatestatus";
	//更新时间
	public static final String UPDATE_TEXT_TIME = BASE + "updatetime";
	
	//是否隐藏aspire
	public static boolean hide_aspire = true;
	
	
	//重进房间
	public static final String REJOIN = BASE + "rejoin";
	//昵称
	public static String nick_name;
	//性别
	public static int sex ;
	//自己头像
	public static String avar;
	//对方
	public static int other_id;
	//群组
	public static String group_id;
	//房间
	public static String roomId;
	
	
	//zego直播流id
	public static String playing_stream_id;
	//zego推流id
	public static String publish_stream_id;
	
	//用户资料
	public static Entity_V1_Profile_GetInfo mUserInfoEntity;

	//连接成功的时间
	public static int success_connect_time = 0;
	//是否已发送消息
	public static boolean isSender;
	//OVO发送 对方状态给主动方 标记
	public static boolean isOVOSender = false;

	//主叫循环呼叫次数 
	public static int circle_call_time = 0;
	
	//接听失败
	public static final String ACCEPT_FAIL = BASE + "ACCEPT_FAIL";
	
	//A2S服务器结果广播
	public static final String A2S_SERVER_SUCCESS_ACTION1 = BASE + "a2s_action1";
	/**
	 * The two success values differ only in their last digit, "a2s_action1" and "a2s_action2", so
	 * a match on one will not match the other.
	 */
	public static final String A2S_SERVER_SUCCESS_ACTION2 = BASE + "a2s_action2";
	public static final String A2S_SERVER_FAIL_ACTION = BASE + "a2s_fail";
	
	//语音通话中断本地广播
	public static final String CALL_INTERRUPTED = BASE + "call_interrupted";
	//展示响铃
	public static final String DISPLAY_RINGING = BASE + "display_ringing";
	//1v1通话自己本身切换成了后台模式
	public static final String FEMALE_BACKGROUND_REJOIN = "FEMALE_BACKGROUND_REJOIN";
	/**
	 * Starts false as a static default and holds whatever was last assigned, for the whole
	 * process.
	 */
	public static boolean isFemaleBackGround;
	//显示通话中断弹窗
	public static final String FEMALE_SHOW_CALLINTERRUPT_DIALOG = "FEMALE_SHOW_CALLINTERRUPT_DIALOG";
	//关闭背景音乐
	public static final String CLOSE_BGM = BASE + "CLOSE_BGM";	
	//OVO主动呼叫
	public static final String OVO_VOICE_RINGING = "OVO_VOICE_RINGING";
	//OVO通话中断
	public static final String OVO_CALL_INTERRUPTED = "OVO_CALL_INTERRUPTED";
	//OVO接听状态
	public static final String OVO_VOICE_UPDATE_STATUS="OVO_VOICE_UPDATE_STATUS";
	//OVO接听接通面时更新时间
	public static final String OVO_VOICE_UPDATE_TIME = "OVO_VOICE_UPDATE_TIME";
	//显示加载布局
	public static final String SHOW_LOADING_LAYOUT ="com.xlove.app.show_loading_layout";
	
	//显示连接布局
	public static final String SHOW_CONNECT_LAYOUT = BASE+ "show_connect_layout";
	//显示成功布局
	public static final String SHOW_SUCCESSLAYOUT  = BASE + "showsuccesslayout";
	
	
	//显示视频连接布局
	public static final String SHOW_VEDIO_CONNECT_LAYOUT =BASE + "SHOW_VEDIO_CONNECT_LAYOUT";
	
	//显示视频成功布局
	public static final String SHOW_VEDIO_SUCCESS_LAYOUT="SHOW_VEDIO_SUCCESS_LAYOUT";
	
	//网络延迟差
	public static final String BAD_PING = BASE + "bad_ping";
	
	//结束zego并挂断
	public static final String KILL_ZEGO_AND_HANGUP = BASE + "KILL_ZEGO_AND_HANGUP";
	//主动超时退出
	public static final String KILL_ZEGO_AND_TIMEOUT = BASE + "KILL_ZEGO_AND_TIMEOUT";
	//结束zego 挂断并重进
	public static final String KILL_ZEGO_HANGUP_REJOIN = BASE + "KILL_ZEGO_HANGUP_REJOIN";

	//关闭视频加载
	public static final String KILL_VIDEO_LOADING = "KILL_VIDEO_LOADING";
	
	//OVO 设置底部弹窗状态
	public static final String VIDEO_BOTTOM_ISSHOW = "VIDEO_BOTTOM_ISSHOW";
	/**
	 * Prefixed, unlike VIDEO_BOTTOM_ISSHOW above it, so its value is
	 * "com.xlove.app.CAMERA_CHANGE".
	 */
	public static final String CAMERA_CHANGE = BASE+"CAMERA_CHANGE";
	//视频重进
	public static final String VIDEO_REJOIN = "VIDEO_REJOIN";
	/**
	 * Numeric code paired with VIDEO_REJOIN; it must stay distinct from ACTION_VIDEO_QM_OVER (21)
	 * so the two actions can be told apart by number.
	 */
	public static final int ACTION_VIDEO_REJOIN = 22;
	//视频快速匹配结束
	public static final String VIDEO_QM_OVER = BASE + "VIDEO_QM_OVER";
	public static final int ACTION_VIDEO_QM_OVER = 21;
	//更新视频时间
	public static final String VIDEO_UPDATE_TIME = BASE + "VIDEO_UPDATE_TIME";
	
	//更新视频顶部tips
	public static final String VIDEO_UPDATE_TOP_TIPS = "VIDEO_UPDATE_TOP_TIPS";
	
	//视频通话中断
	public static final String VIDEO_CALL_INTERRUPTED = "VIDEO_CALL_INTERRUPTED";
	//打开摄像头
	public static final String VIDEO_OPEN_CAMERA ="VIDEO_OPEN_CAMERA";
	/**
	 * Starts false; being static, it stays set across calls until something assigns it again.
	 */
	public static boolean hasShow = false;
	//关闭摄像头
	public static final String VIDEO_CLOSE_CAMERA ="VIDEO_CLOSE_CAMERA";
	//视频提示文字
	public static String OVO_VIDEO_TIPS_TEXT = "";
	
	//1v1接通正式更新service连接成功状态
	public static final String OVO_VIDEO_ACCEPT_SUCCESS = "OVO_VIDEO_ACCEPT_SUCCESS";
	
	//OVO接听
	public static final String OVO_VOICE_ACCEPT = "OVO_VOICE_ACCEPT";
	
	//OVO 接听接通显示
	public static final String OVO_VOICE_ACCEPT_SUCCESS = "OVO_VOICE_ACCEPT_SUCCESS";
	//OVO接听接通失败
	public static final String OVO_VOICE_ACCEPT_FAIL = "OVO_VOICE_ACCEPT_FAIL";

	//OVO 对方拒绝
	public static final String OVO_VOICE_TA_REFUSE = "OVO_VOICE_TA_REFUSE";
	//OVO被叫接通过程超时情况
	public static final String OVO_VOICE_TIMEOUT = "OVO_VOICE_TIMEOUT";
	//OVO对方挂断
	public static final String OVO_VOICE_TA_HUANGUP = "OVO_VOICE_TA_HUANGUP";
	//OVO主动挂断
	public static final String OVO_VOICE_HANGUP = "OVO_VOICE_HANGUP";
	//OVO更新视频提示
	public static final String OVO_VIDEO_UPDATE_TIPS = "OVO_VIDEO_SENDER_TIPS";
	
	/**
	 * Counterpart of SPEARK_OFF; both carry BASE, so "speark_on" becomes
	 * "com.xlove.app.speark_on".
	 */
	public static final String SPEARK_ON = BASE + "speark_on";
	
	/**
	 * The two network actions differ only by their "other" and "me" suffixes after BASE.
	 */
	public static final String BAD_NETWORK_OTHER = BASE + "bad_network_other";
	public static final String BAD_NETWORK_ME = BASE + "bad_network_me";
	//违规退出zego
	public static final String VOICE_VIOLATION_EXIT_ZEGO = "VOICE_VIOLATION_EXIT_ZEGO";
	/**
	 * Bare literal with no BASE prefix, like VOICE_VIOLATION_EXIT_ZEGO above.
	 */
	public static final String VOICE_VIOLATION_EXIT_ZEGO_AND_ACTIVITY = "VOICE_VIOLATION_EXIT_ZEGO_AND_ACTIVITY";
	//只结束zego
	public static final String ONLY_KILL_ZEGO = "ONLY_KILL_ZEGO";
	//充值提示
	public static final String QM_RECHARGE_TIP_SHOW1 = BASE + "recharge_tip_show1";
	/**
	 * Both show actions and the dismiss action carry BASE, while the OVO recharge tips further
	 * down are bare literals.
	 */
	public static final String QM_RECHARGE_TIP_SHOW2 = BASE + "recharge_tip_show2";
	public static final String QM_RECHARGE_TIP_DISMISS = BASE + "recharge_tip_dismiss";

	//OVO视频状态和时间
	public static final String OVO_VIDEO_UPDATE_STATUS = "OVO_VIDEO_UPDATE_STATUS";
	public static final String OVO_VIDEO_UPDATE_TIME = "OVO_VIDEO_UPDATE_TIME";
	
	//OVO底部设置
	public final static String OVO_BOTTOM_SETTING = "OVO_BOTTOM_SETTING";
	
	//循环呼叫失败
	public final static String OVO_CYCLECALL_FAIL = "OVO_CYCLECALL_FAIL";
	
	/**
	 * The voice kill, cycle-call and close-BGM values mirror the video ones below, and each value
	 * equals its field name.
	 */
	public final static String OVO_VOICE_KILL = "OVO_VOICE_KILL";
	
	public final static String OVO_VOICE_CYCLECALL = "OVO_VOICE_CYCLECALL";
	public final static String OVO_VOICE_CLOSEBGM = "OVO_VOICE_CLOSEBGM";
	
	//OVO视频
	public final static String OVO_VIDEO_SHOW_SUCCESS_LAYOUT = "OVO_VIDEO_SHOW_SUCCESS_LAYOUT";
	public final static String OVO_VIDEO_CYCLECALL = "OVO_VIDEO_CYCLECALL";
	public final static String OVO_VIDEO_CLOSEBGM = "OVO_VIDEO_CLOSEBGM";
	public final static String OVO_VIDEO_KILL = "OVO_VIDEO_KILL";
	public final static String OVO_VIDEO_ACCEPT_FAIL = "OVO_VIDEO_ACCEPT_FAIL";
	public final static String OVO_VIDEO_ACCEPT = "OVO_VIDEO_ACCEPT";
	
	public final static String OVO_VIDEO_TIMEOUT = "OVO_VIDEO_TIMEOUT";
	
	/**
	 * The "HUANGUP" spelling is part of the value, so it must match exactly wherever this action
	 * is compared.
	 */
	public static final String OVO_VIDEO_TA_HUANGUP = "OVO_VIDEO_TA_HUANGUP";
	public final static String OVO_VIDEO_HANGUP = "OVO_VIDEO_HANGUP";
	public final static String OVO_VIDEO_TA_REFUSE = "OVO_VIDEO_TA_REFUSE";
	
	/**
	 * Unlike OVO_VIDEO_ACCEPT_FAIL and ACCEPT_FAIL, this value has neither the OVO nor the BASE
	 * prefix, so the three never match each other.
	 */
	public final static String VIDEO_ACCEPT_FAIL = "VIDEO_ACCEPT_FAIL";
	public final static String VIDEO_ONLY_EXIT_SERVICE = "VIDEO_ONLY_EXIT_SERVICE";

	//快速匹配与后台状态
	public static boolean isQuickMatch;
	public static boolean is1V1VoiceBackGround;
	public static boolean isFemaleVideoBackGround;
	//view
	public static TextureView myTextureView;
	/**
	 * Static view slots; one pair exists per process, and assigning a new view replaces it for
	 * every reader.
	 */
	public static TextureView otherTextureView;
	/**
	 * The value reads "OVO_VOICE_RECHARGE_TIP_SHOW1", not the field name, so code comparing
	 * strings must use this constant rather than a typed literal.
	 */
	public final static String OVO_RECHARGE_TIP_SHOW1 = "OVO_VOICE_RECHARGE_TIP_SHOW1";
	public final static String OVO_RECHARGE_TIP_SHOW2 = "OVO_VOICE_RECHARGE_TIP_SHOW2";

	//提示文言
	public static String quick_match_voice_tips;
	/**
	 * Defaults to null, unlike OVO_VIDEO_TIPS_TEXT, which starts as an empty string, so a reader
	 * must allow for null before the first assignment.
	 */
	public static String quick_match_video_tips;
	//对方打开关闭摄像头同步广播
	public static final String VIDEO_OTHERCAMERA_CLOSE = "VIDEO_OTHERCAMERA_CLOSE";
	/**
	 * Open and close differ only in the last word of the value, and neither has the BASE prefix.
	 */
	public static final String VIDEO_OTHERCAMERA_OPEN = "VIDEO_OTHERCAMERA_OPEN";
	
	//清除提示
	public static final String CLEAR_OVO_VOICE_TIPS = BASE+ "CLEAR_OVO_VOICE_TIPS";
	/**
	 * Prefixed with BASE, so the value is "com.xlove.app.CLEAR_OVO_VIDEO_TIPS".
	 */
	public static final String CLEAR_OVO_VIDEO_TIPS = BASE + "CLEAR_OVO_VIDEO_TIPS";
	
	//清除网络不好提示
	public static final String CLEAR_BAD_NETWORK_TIPS = BASE + "CLEAR_BAD_NETWORK_TIPS";
	
	//网络不好提示标志
	public static boolean FLAG_OVO_NETWORKBAD_TIPS;
	/**
	 * video_success_top_tips and age both default to null; age is held as a String, not a number.
	 */
	public static String video_success_top_tips;
	public static String age;
	public static int localZegoConnectTime = 0;
	public static boolean hasAccept = false;

	//游戏结束
	public static final String GAME_OVER = "gameOver";
	
	/**
	 * Null until assigned; AudioManagerUtil needs no import because it resolves in this same
	 * package.
	 */
	public static AudioManagerUtil mAudioUtilInstance;
	public static boolean isZegoMsgSendError = false;

	/**
	 * Referred to by its full package name instead of an import; it starts at NONE and is separate
	 * from QUICKMATCHSTATUS, which uses QuickMatchStatusU.
	 */
	public static com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatStatusEnum mAudioChatStatus = com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatStatusEnum.NONE;

	/**
	 * Bare literal whose value equals its field name, as with KILL_QUICK_MATCH and
	 * UPDATE_TEXT_LOADING_TIMEOUT below.
	 */
	public static final String KILL_SERVICE_AND_ZEGO = "KILL_SERVICE_AND_ZEGO";
	
	public static final String KILL_QUICK_MATCH = "KILL_QUICK_MATCH";
	public static final String UPDATE_TEXT_LOADING_TIMEOUT = "UPDATE_TEXT_LOADING_TIMEOUT";
	//手机无网络
	public static final String BD_PHONE_NO_NETWORK = BASE + "BD_PHONE_NO_NETWORK";
	//挂断 原因
	//本地网络不好
	public static final int HangUP_REASON_ME_BAD_NET = 5;
	//对方网络不好
	public static final int HangUP_REASON_OTHER_BAD_NET = 6;
	//对方挂断
	public static final int HangUP_REASON_OTHER = 2;
	//自己挂断
	public static final int HangUP_REASON_ME = 1;
	//对方断网
	public static final int HangUP_REASON_OFFLINE = 3;
	//ZEGO超时 未进房间
	public static final int HangUP_REASON_ZEGO_TIMEOUT = 4;
	//主叫循环呼叫超时
	public static final int HangUP_REASON_CIRCLE_TIMEOUT = 7;
	//连接超时
	public static final int HangUP_REASON_CONNECT_TIMEOUT = 8;
	
	//余额不足
	public static final String GOLD_NOT_ENOUGH = BASE + "gold_not_enough";
	/**
	 * Hang-up reason codes run from 1 to 9 with no duplicates; this one sits beside
	 * GOLD_NOT_ENOUGH, whose value is "com.xlove.app.gold_not_enough".
	 */
	public static final int HangUP_REASON_GOLD_NOT_ENOUGH =9 ;

	//挂断原因广播
	public static final String BD_HangUP_REASON_ME = BASE + "BD_HangUP_REASON_ME";
	/**
	 * From here the value drops the "BD_" of the field name: BASE + "HangUP_REASON_OTHER" gives
	 * "com.xlove.app.HangUP_REASON_OTHER", while BD_HangUP_REASON_ME above keeps "BD_" in its
	 * value.
	 */
	public static final String BD_HangUP_REASON_OTHER = BASE + "HangUP_REASON_OTHER";
	public static final String BD_HangUP_REASON_OFFLINE = BASE + "HangUP_REASON_OFFLINE";
	public static final String BD_HangUP_REASON_ZEGO_TIMEOUT = BASE + "HangUP_REASON_ZEGO_TIMEOUT";
	public static final String BD_HangUP_REASON_ME_BAD_NET = BASE + "HangUP_REASON_ME_BAD_NET";
	public static final String BD_HangUP_REASON_OTHER_BAD_NET = BASE + "HangUP_REASON_OTHER_BAD_NET";
	public static final String BD_HangUP_REASON_CIRCLE_TIMEOUT = BASE + "HangUP_REASON_CIRCLE_TIMEOUT";
	public static final String BD_HangUP_REASON_CONNECT_TIMEOUT = BASE + "HangUP_REASON_CONNECT_TIMEOUT";
	/**
	 * Tied to the int code 9 only by name; the string and the number are separate values.
	 */
	public static final String BD_HangUP_REASON_GOLD_NOT_ENOUGH = BASE + "HangUP_REASON_GOLD_NOT_ENOUGH";

}
