/*
 * Runs one 1v1 voice call as a started Android service. onCreate logs into the room named by
 * ConsOfAudio.roomId, publishes the local stream, registers a receiver for UI commands and starts
 * a one-second timer. Call state lives in the static ConsOfAudio.mAudioChatStatus, which pushed
 * action events, server responses, broadcasts and the timer all read and change. Each timer check
 * acts only in certain states: CALLING rings and polls, CONNECTING waits for the streams, and
 * INLINE counts time, syncs, checks the balance and watches signalling. The paths that end a call
 * run exitTTT, which resets counters, stops audio, invalidates the timer, unregisters the receiver
 * and stops the service.
 */
package com.ixvirio.app.xlove.chat.audiochat.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.entity.VoiceActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.entity.VoiceSyncEntity;
import com.dorrotro.common.event.AudioPushEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.xlove.chat.audiochat.entity.VoiceCallCycleEntity;
import com.ixvirio.app.xlove.chat.audiochat.entity.VoiceCallLogicCheckEntity;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVoiceIllegalEvent;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatApi;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRemoteDataSource;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRepository;
import com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatAction;
import com.ixvirio.app.xlove.chat.audiochat.utils.AudioChatStatusEnum;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives pushed call events through AudioPushEvent and AudioVoiceIllegalEvent once registered on
 * EventBus. It also listens for UI command broadcasts through its inner receiver.
 */
public class WCVoiceChatService extends Service implements AudioPushEvent, AudioVoiceIllegalEvent {
	/**
	 * Assigned in zgLoginAndPush, the last step of onCreate. The receiver, the timer checks and
	 * exitTTT dereference it.
	 */
	AudioManagerUtil mAudioUtilInstance;
	private String userid;
	WCAudioChatRepository mWCAudioChatRepository;
	CustomAudioBroadCastReceiver customAudioBroadCastReceiver;

	/**
	 * Only one timer and task pair exists at a time, because initVoiceChatUniqueTimer cancels any
	 * previous pair before creating a new one.
	 */
	private Timer mTimerUnique;
	private TimerTask mTaskUnique;

	private boolean isBGMplaying = false;

	String TAG = "WCVoiceChatService 1v1语音通话:";
	/**
	 * Passed to startPublisher and startPlaying. No shown code changes it.
	 */
	private boolean isVoice = true;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so binding yields no interface and the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.e(TAG + "-------onCreate");
		ConsOfAudio.isQuickMatch = true;
		// Clears any send-error flag left by an earlier call, so checkNetworkStatusOfChat does not
		// count it against this call.
		ConsOfAudio.isZegoMsgSendError = false;
		//解析服务器ip地址
		threadToGetIp();

		// Concatenating with "" turns the uid into the string that the room login and event
		// handler take.
		userid = AccountManager.getAccount().getUid() + "";
		mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
		// Registration is what delivers onVoiceActionEvent and the other callbacks. onDestroy
		// unregisters it.
		EventBus.register(this);

		registCustomAudioBroadcast();
		//创建唯一的定时任务
		initVoiceChatUniqueTimer();
		//即构：登录房间并开始推流
		zgLoginAndPush();
	}

	/**
	 *
	 * 循环呼接口定时器
	 */
	private int cycleCallTime = 0;   //呼叫计数时间

	/**
	 * 即构推送异常定时
	 */
	private int localZegoMsgSendTime = 0;
	/**
	 * Counts consecutive INLINE ticks with no newly received command. checkReceiveCommand resets
	 * it when ConsOfAudio.receiveCommandCount grows.
	 */
	private int localZegoMsgReceiveTime = 0;
	/**
	 * The receiveCommandCount value seen on the previous tick. A larger current value means a
	 * command arrived since then.
	 */
	private int lastReceiveCommandCount = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 注册广播
	 */
	private void registCustomAudioBroadcast() {
		// The field is nulled again by destoryRegistedReceiver, so a null receiver also marks that
		// this service's call has been closed.
		if (null == customAudioBroadCastReceiver) {
			customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
		}
		LogUtil.e(TAG + ":registCustomAudioBroadcast");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.xlove.app.micphone_on");
		intentFilter.addAction("com.xlove.app.micphone_off");
		intentFilter.addAction("com.xlove.app.speark_on");
		intentFilter.addAction("com.xlove.app.speark_off");

		intentFilter.addAction("OVO_VOICE_ACCEPT");
		intentFilter.addAction("OVO_VOICE_KILL");
		intentFilter.addAction("OVO_VOICE_HANGUP");
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The service's own
		// broadcast of com.xlove.app.speark_on in zgLoginAndPush therefore also reaches this
		// receiver.
		ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	/**
	 * 1v1语音通话信令事件
	 * @param mEntity
	 */
	@Override
	public void onVoiceActionEvent(VoiceActionEntity mEntity, boolean loginSuccess) {
		if (mEntity == null)
			return;
		// Events for any room other than the current ConsOfAudio.roomId are dropped.
		if (!mEntity.room_id.equals(ConsOfAudio.roomId))
			return;
		// Events with loginSuccess false are ignored entirely.
		if (loginSuccess) {

			LogUtil.e("语音通话onVoiceActionEvent收到推送:" + mEntity.action + "------" + ConsOfAudio.mAudioChatStatus);
			if (mEntity.action == 0) {
				// A repeated accept while already CONNECTING or INLINE is ignored, so playback is not
				// started twice.
				if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CONNECTING
						|| ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE)
					return;
				int times = mEntity.times;
				// Starts pulling the peer's stream and moves to CONNECTING. checkZegoConnectStatus
				// later switches the call to INLINE once push and pull both work.
				mAudioUtilInstance.startPlaying(loginSuccess, ConsOfAudio.playing_stream_id, null);
				ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CONNECTING;
				if (ConsOfAudio.isOVOSender) {//如果是我发起的通话,才显示充值提示
					// Only the caller gets a recharge tip, and only while the bad-network tip is
					// not showing. A times value of 2 shows tip 2, 1 shows tip 1, and any other
					// value shows nothing.
					if (mEntity.times == 2) {
						if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS)
							sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW2");
					} else if (mEntity.times == 1) {
						if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS)
							sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW1");
					}
				}
			} else {////ON  0:接听（当用户接受邀请时对方被呼叫者使用该值） 1:挂断（主动方结束通话时使用该值）2:通话超时   3.即构推送超时
				// Any non-zero action ends the call. In CALLING it is reported as a refusal, in
				// INLINE as the peer hanging up, and in any other state the call closes without a
				// broadcast.
				if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLING) {
					ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
					sendCustomBroadcast("OVO_VOICE_TA_REFUSE");
					exitTTT();
				} else if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
					ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
					sendCustomBroadcast("OVO_VOICE_TA_HUANGUP");
					exitTTT();
				} else {

					ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
					exitTTT();
				}
			}

		}
	}

	/**
	 * 1v1语音通话状态事件
	 *
	 * @param mEntity
	 */
	@Override
	public void onVoiceCallEvent(VoiceCallEntity mEntity,boolean loginSuccess) {
	}

	@Override
	public void onVoiceSyncEvent(VoiceSyncEntity mEntity,boolean loginSuccess) {
	}

	/**
	 * 循呼接口定时轮询提交
	 */
	private void postVoiceCallCycle() {
		LogUtil.e("循呼请求");
		// Called every tick while CALLING. A response whose status is not "0" broadcasts
		// OVO_CYCLECALL_FAIL, while request errors are only logged.
		mWCAudioChatRepository.postVoiceCallCycle(
				ConsOfAudio.other_id,
				new DefaultSubscriber<VoiceCallCycleEntity>() {
					@Override
					public void onNext(VoiceCallCycleEntity mEntity) {
						super.onNext(mEntity);
						LogUtil.d("循呼onNext({})", mEntity.toString());
						if (!mEntity.getStatus().equals("0")) {
							sendCustomBroadcast("OVO_CYCLECALL_FAIL");
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						LogUtil.d("循呼onError({})", e.toString());
					}
				}
		);
	}

	/**
	 * 发送自定义广播
	 *
	 * @param broadcastName
	 */
	private void sendCustomBroadcast(String broadcastName) {
		// Sends an implicit broadcast that carries only the action, with no extras.
		Intent intent = new Intent();
		intent.setAction(broadcastName);
		sendBroadcast(intent);
	}

	/**
	 * 创建唯一的定时任务（连接时长 + 同步 + 状态检测）
	 */
	private void initVoiceChatUniqueTimer() {
		LogUtil.e("---开启唯一定时任务---");
		// Cancelling first keeps a single timer running even if this method is called again.
		cancelTimerSyncAndLogic();
		//设置新时间戳
		Constant.supeiVoiceTimerTs = new Date().getTime() / 1000;
		final Long execDateTs = Constant.supeiVoiceTimerTs;
		mTimerUnique = new Timer();
		mTaskUnique = new TimerTask() {
			@Override
			public void run() {
				if (execDateTs != Constant.supeiVoiceTimerTs) {
					cancelTimerSyncAndLogic();//如果时间戳不一致，取消此定时器
					return;
				}

				//00.循呼心跳检测
				xunhu();
				//0.1 同步检测
				syncCheck();
				// 1.检测业务逻辑
				logicCheck();
				// 2.检测即构推拉流是否异常
				checkZegoConnectStatus();
				// 3.在通话中的话就更新时长并且塞数据
				updateConnectTimeAndSendCustomMsg();
				//4.检测即构聊天中信令发送以及接收
				checkNetworkStatusOfChat();
			}
		};
		// The first run is immediate and later runs follow every 1000 ms on the Timer's own
		// thread. The checks run in the order listed, so later checks see state changes made by
		// earlier ones in the same tick.
		mTimerUnique.schedule(mTaskUnique, new Date(), 1000);
	}

	/**
	 * 检测拨号过程的心跳状态嘘呼
	 */
	private void xunhu() {
		if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLING) {
			//0.通知循环呼进行中
			sendCustomBroadcast("OVO_VOICE_RINGING");
			//1.发送循呼请求
			postVoiceCallCycle();
			//2.超时，自动挂断
			cycleCallTime++;
			// cycleCallTime counts CALLING ticks. With a call_timeout of 30, the 30th tick reports
			// timeout action 2 and closes the call.
			if (cycleCallTime >= ConsOfAudio.call_timeout) {
				ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
				sendCustomBroadcast("OVO_VOICE_TIMEOUT");
				postVoiceCallAction(2);//接口：通话超时
				cycleCallTime = 0;
				exitTTT();
			}
		}
	}


	/**
	 * 检测即构推拉流是否异常
	 */
	private void checkZegoConnectStatus() {
		// ConsOfAudio.localZegoConnectTime starts at -1 and counts failed ticks. With a
		// connect_timeout of 10 it exceeds the limit at 11, on the twelfth failed tick, and the
		// call closes with action 3. A working tick does not reset the counter.
		if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CONNECTING) {
			sendCustomBroadcast("com.xlove.app.display_ringing");//发送广播，更新拨号页文字
			if (!mAudioUtilInstance.getPushAndPullStatus()) {
				LogUtil.e("定时器:即构推拉流异常-----------");
				ConsOfAudio.localZegoConnectTime++;
				if (ConsOfAudio.localZegoConnectTime > ConsOfAudio.connect_timeout) {
					ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
					//超过推拉流超时时间，修改状态为关闭中
					postVoiceCallAction(3);
					exitTTT();
				}
			} else {//正常推拉流了
				LogUtil.e("定时器:即构推拉流正常++++++++++++");
				// Switching to INLINE stops later ticks from entering this method's body, so the
				// four UI broadcasts below are sent once per call.
				if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.INLINE) {
					//一旦恢复推拉流之后，就可以恢复通话状态
					ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.INLINE;
					sendCustomBroadcast("OVO_VOICE_ACCEPT_SUCCESS");
					sendCustomBroadcast("OVO_VOICE_CLOSEBGM");
					sendCustomBroadcast("OVO_VIDEO_SENDER_TIPS");
					sendCustomBroadcast("OVO_BOTTOM_SETTING");
				}
			}
		}
	}

	/**
	 * 检测即构聊天中信令发送以及接收
	 */
	private void checkNetworkStatusOfChat() {
		if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
			//网络异常 30s主动断开
			if (ConsOfAudio.isZegoMsgSendError) {
				localZegoMsgSendTime++;
				LogUtil.d("通话状态收发信令检查----------发送异常");
				if (localZegoMsgSendTime >= 15
						&& localZegoMsgSendTime < 30) {
					ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = true;
				} else if (localZegoMsgSendTime >= 30) {
					whenCallInterrupt(true);
				}
			} else {
				localZegoMsgSendTime = 0;

				checkReceiveCommand();

			}
		}
	}

	/**
	 * 检测信令接收
	 */
	private void checkReceiveCommand() {
		if (lastReceiveCommandCount < ConsOfAudio.receiveCommandCount) {
			lastReceiveCommandCount = ConsOfAudio.receiveCommandCount;
			//收到信令，清除次数，清除网络提示
			localZegoMsgReceiveTime = 0;
			clearBadNetTips();
		} else {
			LogUtil.d("通话状态收发信令检查---------接收异常");
			localZegoMsgReceiveTime++;
			// Follows the same 15 and 30 tick thresholds as the send check, but counts ticks with
			// no newly received command.
			if (localZegoMsgReceiveTime >= 15
					&& localZegoMsgReceiveTime < 30) {
				ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = true;
			} else if (localZegoMsgReceiveTime >= 30) {
				whenCallInterrupt(false);
			}
		}

	}

	/**
	 * 清除坏网络提示
	 */
	private void clearBadNetTips() {
		// Broadcasts only when the flag is set, so the UI is told once per bad-network spell.
		if (ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS) {
			sendCustomBroadcast("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
			ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = false;
		}
	}

	/**
	 * 发送异常时，退出房间
	 *
	 * @param sended
	 */
	private void whenCallInterrupt(boolean sended) {
		// The CLOSEING guard stops a second hang-up request and a second exit if the interrupt is
		// reached again.
		if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.CLOSEING) {
			ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
			//1.接口挂断
			postVoiceCallAction(1);
			//2.退出房间，通知两端通话中断
			if (sended) {
				localZegoMsgSendTime = 0;
			} else {
				localZegoMsgReceiveTime = 0;
			}
			sendCustomBroadcast("OVO_CALL_INTERRUPTED");
			exitTTT();
		}
	}

	/**
	 * 内部退出
	 */
	private void exitTTT() {
		// Setting CLOSEING first makes concurrent timer checks and callbacks skip their work while
		// teardown runs. The state ends at NONE.
		ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;

		ConsOfAudio.success_connect_time = 0;
		ConsOfAudio.sync_count = 0;
		localZegoMsgSendTime = 0;
		localZegoMsgReceiveTime = 0;
		lastReceiveCommandCount = 0;
		mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);
		// Rewriting the timestamp stops the timer task on its next tick instead of cancelling it
		// here.
		Constant.supeiVoiceTimerTs = new Date().getTime() / 1000;
		//移除广播
		destoryRegistedReceiver();
		ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = false;
		ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.NONE;
		// stopSelf leads to onDestroy, which cancels the timer and unregisters from EventBus.
		stopSelf();
	}

	/**
	 * 检测是否给对方塞数据同步信息
	 */
	private void syncCheck() {
		if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.NONE ||
				ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CLOSEING) {
			return;
		}
		ConsOfAudio.sync_count++;
		// sync_count grows on every tick in an active state. With a sync_interval of 5, the status
		// is synced on counts 5, 10, 15 and so on.
		if (ConsOfAudio.sync_count % ConsOfAudio.sync_interval == 0) {
			voiceSyncStatus();
		}
	}


	/**
	 * 通话中定时器
	 */
	private void updateConnectTimeAndSendCustomMsg() {
		//通话中
		if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
			//计时同时，塞数据给对方
			ConsOfAudio.success_connect_time++;
			LogUtil.e("时长:" + ConsOfAudio.success_connect_time);
			sendCustomBroadcast("OVO_VOICE_UPDATE_TIME");
			if (mAudioUtilInstance != null) {
				mAudioUtilInstance.setSendCustomCommandMessageEvent();
			}
		}
	}


	/**
	 * Written by the background thread in getIpByHostName and stays null until resolution
	 * succeeds. getPingValue pings this address.
	 */
	public static String ipStr;

	//PING网络
	private void getPingValue() {
		String ipAddress = ipStr;
		String line = null;
		String timeStr = new String();
		try {
			// Runs a single ping and reads its output line by line.
			Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + ipAddress);
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			while ((line = reader.readLine()) != null) {
				if (line.contains("avg")) {
					// From a summary such as "rtt min/avg/max/mdev = 12.345/45.678/50.000/1.000
					// ms", the first '/' at or after index 20 follows the minimum. Cutting up to
					// the next '.' gives "45", the whole milliseconds of the average.
					int i = line.indexOf("/", 20);
					int j = line.indexOf(".", i);
					System.out.println("延迟:" + line.substring(i + 1, j));
					timeStr = line.substring(i + 1, j);
				}
			}
			// A missing reading or an average of 800 ms or more adds to badPingTime. A faster
			// reading resets it and clears the bad-network tip.
			if (timeStr == null || "".equals(timeStr) || Integer.parseInt(timeStr) >= 800) {
				badPingTime++;
			} else {
				badPingTime = 0;
				clearBadNetTips();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts consecutive slow or failed pings seen by getPingValue.
	 */
	int badPingTime = 0;

	/**
	 * 检测是否拿余额
	 */
	private void logicCheck() {
		//发起方，每 逻辑检测数 检测一次
		if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE && ConsOfAudio.isOVOSender &&
				ConsOfAudio.success_connect_time % ConsOfAudio.logic_check_interval == 0) {
			//1.提交逻辑检测请求
			postVoiceCallLogicCheck();
		}
	}

	/**
	 * 查看余额不足
	 */
	private void whenGoldNotEnought() {
		// Tells the user, reports a hang-up, restores the UI and closes the call locally.
		ToastUtils.showShort("余额不足");
		ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
		//1.发送接口：挂断
		postVoiceCallAction(1);
		//2.界面恢复
		sendCustomBroadcast("com.xlove.app.gold_not_enough");
		//3.退出房间，本地同步远端挂断
		exitTTT();
	}

	/**
	 * 取消定时任务
	 */
	private void cancelTimerSyncAndLogic() {
		// Cancels and clears both the task and the timer. purge drops cancelled tasks from the
		// timer queue.
		while (mTimerUnique != null || mTaskUnique != null) {
			if (mTaskUnique != null) {
				mTaskUnique.cancel();
				mTaskUnique = null;
			}
			if (mTimerUnique != null) {
				mTimerUnique.cancel();
				mTimerUnique.purge();
				mTimerUnique = null;
			}
		}
	}

	/**
	 * 即构：登录房间并推流
	 */
	private void zgLoginAndPush() {
		LogUtil.e("即构zgLoginAndPush");
		// Starting at -1 lets the first failed CONNECTING tick bring the counter to 0.
		ConsOfAudio.localZegoConnectTime = -1;
		ConsOfAudio.success_connect_time = 0;
		mAudioUtilInstance = AudioManagerUtil.getInstance(true);
		mAudioUtilInstance.startLoginRoom(userid, ConsOfAudio.roomId);
		mAudioUtilInstance.setEventHandler(userid);

		//打开扬声器
		mAudioUtilInstance.openSpeark(true);
		// Tells the UI that the speaker is on. This service's own receiver also handles this
		// action.
		sendCustomBroadcast("com.xlove.app.speark_on");

		//开始推流
		mAudioUtilInstance.startPublisher(isVoice, ConsOfAudio.publish_stream_id);
	}

	/**
	 * 1v1语音通话接听/挂断接口
	 */
	private void postVoiceCallAction(final int action) {
		// Sends the action along with the current duration as a string. The response decides
		// whether the call proceeds or ends.
		mWCAudioChatRepository.postVoiceCallAction(
				ConsOfAudio.other_id,
				action,
				ConsOfAudio.success_connect_time + "",
				new DefaultSubscriber() {
					@Override
					public void onNext(Object object) {
						super.onNext(object);
						LogUtil.e("1v1语音接听/挂断接口返回onNext({}):"
								+ action + "---房间id:" + ConsOfAudio.roomId
								+ "---对方id:" + ConsOfAudio.other_id + "---推流:" + ConsOfAudio.publish_stream_id
								+ "---拉流:" + ConsOfAudio.playing_stream_id
								+ "状态:" + ConsOfAudio.mAudioChatStatus);

						// An accepted call starts pulling the peer's stream and enters CONNECTING.
						// The accept-success broadcast is sent only if the call was not already
						// CONNECTING.
						if (action == AudioChatAction.ON) {
							mAudioUtilInstance.startPlaying(isVoice, ConsOfAudio.playing_stream_id, null);
							if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.CONNECTING) {
								sendCustomBroadcast("OVO_VOICE_ACCEPT_SUCCESS");
								ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CONNECTING;
							}
						} else {//挂断
							// For any action other than ON, a call still ringing or connecting is
							// reported as a failed accept. A call that is INLINE or already
							// closing simply exits.
							if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLING ||
									ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLED ||
									ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CONNECTING) {
								ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
								sendCustomBroadcast("OVO_VOICE_ACCEPT_FAIL");
								exitTTT();
							} else if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE ||
									ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CLOSEING) {
								exitTTT();
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						LogUtil.d("onErrorpostVoiceCallAction({})", e.toString());
						// A request error after this service's call was closed is ignored. Otherwise the
						// call is ended. Only a failure while ringing reports a failed accept.
						if (customAudioBroadCastReceiver == null)
							return;
						if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLING ||
								ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLED) {

							ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
							sendCustomBroadcast("OVO_VOICE_ACCEPT_FAIL");
							exitTTT();
						} else {
							exitTTT();
						}
					}
				}
		);
	}

	/**
	 * 1v1语音逻辑检测
	 */
	private void postVoiceCallLogicCheck() {
		mWCAudioChatRepository.postVoiceCallLogicCheck(new DefaultSubscriber<VoiceCallLogicCheckEntity>() {
			@Override
			public void onNext(VoiceCallLogicCheckEntity callLogicCheck) {
				super.onNext(callLogicCheck);
				LogUtil.e("业务逻辑检测:" + callLogicCheck.toString());
				if (callLogicCheck == null) return;
				// A minimum of 2 or 1 shows a recharge tip, -1 is ignored, and any other value of
				// 2 or less ends the call for lack of balance.
				if (callLogicCheck.getMin() <= 2) {//小于1且不为-1就挂断
					if (callLogicCheck.getMin() == 2) {
						if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS)
							sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW2");
					} else if (callLogicCheck.getMin() == 1) {
						if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS)
							sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW1");
					} else if (callLogicCheck.getMin() != -1) {
						whenGoldNotEnought();
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtil.d("onErrorpostVoiceCallLogicCheck({})", e.toString());
			}
		});
	}

	@Override
	public void onAudioVoiceIllegal(AudioVoiceIllegalEntity audioVoiceIllegalEntity) {//语音违规回调
	}


	/**
	 * 语音通话同步状态api
	 */
	private void voiceSyncStatus() {

		// Reports the current duration to the server. The response is only logged and errors are
		// ignored.
		mWCAudioChatRepository.postVoiceCallStatusSync(ConsOfAudio.other_id, ConsOfAudio.success_connect_time, new DefaultSubscriber() {
			@Override
			public void onNext(Object object) {
				super.onNext(object);
				LogUtil.e("同步成功({})", object.toString());
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});

	}


	@Override
	public void onDestroy() {
		// Cancels the timer directly, since no tick may run after the service is gone. It also
		// resets the shared flags so the next call starts from NONE.
		ConsOfAudio.isZegoMsgSendError = false;
		LogUtil.e(TAG + "==========onDestroy");
		cancelTimerSyncAndLogic();
		EventBus.unregister(this);
		ConsOfAudio.isQuickMatch = false;
		ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.NONE;
		super.onDestroy();
	}

	/**
	 * 通话状态广播事件
	 */
	class CustomAudioBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.e(TAG + "收到广播:" + intent.getAction());
			// micphone_on passes true to closeMicPhone and micphone_off passes false. The speaker
			// actions map to openSpeark in the same way.
			switch (intent.getAction()) {
				case "com.xlove.app.micphone_on":
					mAudioUtilInstance.closeMicPhone(true);
					break;
				case "com.xlove.app.micphone_off":
					mAudioUtilInstance.closeMicPhone(false);
					break;
				case "com.xlove.app.speark_on":
					mAudioUtilInstance.openSpeark(true);
					break;
				case "com.xlove.app.speark_off":
					mAudioUtilInstance.openSpeark(false);
					break;
				case "OVO_VOICE_ACCEPT":
					//接受连接
					postVoiceCallAction(0);
					break;
				case "OVO_VOICE_HANGUP":
					//自己挂断，发送接口挂断
					ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
					postVoiceCallAction(1);
					exitTTT();
					break;
				case "OVO_VOICE_KILL":
					//直接退出
					exitTTT();
					break;
			}
		}
	}

	/**
	 * 移除广播
	 */
	private synchronized void destoryRegistedReceiver() {
		// Synchronized and null-guarded, so a second call from the timer thread or a network
		// callback does nothing.
		if (customAudioBroadCastReceiver != null) {
			unregisterReceiver(customAudioBroadCastReceiver);
			customAudioBroadCastReceiver = null;
		}
	}


	private static void threadToGetIp() {
		// Resolves the host on a separate thread, because Android does not allow network lookups
		// on the main thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				getIpByHostName();
			}
		});
		thread.start();
	}

	private static void getIpByHostName() {
		String hostName = null;
		try {
			hostName = AppTools.getNetExecutors().getHttpExecutor().getHostName("serverApiURL");
			// Keeps the text after the last '/', so a value ending in "/host" resolves "host".
			InetAddress addr = InetAddress.getByName(hostName.substring(hostName.lastIndexOf("/") + 1, hostName.length()));
			byte[] ipAddr = addr.getAddress();
			String ipAddrStr = "";
			for (int i = 0; i < ipAddr.length; i++) {
				if (i > 0) {
					ipAddrStr += '.';
				}
				// Masking with 0xFF turns each signed byte into its unsigned value, so -64 prints
				// as 192. The bytes are joined with dots.
				ipAddrStr += ipAddr[i] & 0xFF;
			}
			ipStr = ipAddrStr;
			Log.e("IP Address", ipAddrStr);
		} catch (UnknownHostException e) {
			System.out.println("Host not found: " + e.getMessage());
		}
	}

	/**
	 * Performs the same teardown as exitTTT, but cancels the timer directly instead of changing
	 * the timestamp.
	 */
	private void exit() {
		ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;

		ConsOfAudio.success_connect_time = 0;
		ConsOfAudio.sync_count = 0;
		localZegoMsgSendTime = 0;
		localZegoMsgReceiveTime = 0;
		lastReceiveCommandCount = 0;
		mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);
		cancelTimerSyncAndLogic();
		//移除广播
		destoryRegistedReceiver();
		ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = false;
		ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.NONE;
		stopSelf();
	}
}
