/*
 * Runs one one-to-one video call as a started Android service. onCreate resolves the API host's IP
 * on a background thread, builds the repository, registers for EventBus pushes and a private
 * broadcast receiver, starts a once-per-second Timer, then logs into the room and starts
 * publishing. Call state lives in static fields of ConsOfAudio that are shared with the UI. The
 * service drives the UI through plain broadcasts, and the UI drives it back through the receiver's
 * actions. Each timer tick acts on the current status (CALLING, CONNECTING or INLINE), posting
 * call actions, syncs and balance checks to the repository and watching stream and command health,
 * while end paths mark CLOSEING and call exitTTT, which stops the service.
 */
package com.ixvirio.app.xlove.chat.audiochat.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.entity.VideoCallActionEntity;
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
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVideoIllegalEvent;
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
 * Implements the push and illegal-stream event interfaces so EventBus delivers call pushes here;
 * of these callbacks, only onVoiceActionEvent has a body.
 */
public class WCVideoChatService extends Service implements AudioPushEvent, AudioVideoIllegalEvent {

    //region 变量
    WCAudioChatRepository mWCAudioChatRepository;

    String TAG = "WCVideoChatService 1v1视频通话:";
    private boolean isVoice = false;

    /**
     * 网络不稳定提示
     */
    private boolean badNetTipsShow = false;

    /**
     * The current account's uid as a string, used as both the room login user and the event
     * handler id in zgLoginAndPush.
     */
    private String userid;
    /**
     * Counts ticks spent in CALLING and is set back to 0 when the timeout fires.
     */
    private int cycleCallTime = 0;//循呼时长
    /**
     * Grows by one per INLINE tick while ConsOfAudio.isZegoMsgSendError is set, and drops to 0 as
     * soon as that flag clears.
     */
    private int localZegoMsgSendTime = 0;//本地消息发送异常时长，达到30s 表示发送异常
    private int localZegoMsgReceiveTime = 0; //本地消息接收异常时长，达到30s 表示接收异常

    /**
     * 上次接收到的消息数量
     */
    private int lastReceiveCommandCount = 0;

    /**
     * Latch for the send-error branch of checkNetworkStatusOfChat.
     */
    private boolean sendErrorInterrupted = false;

    //endregion

    AudioManagerUtil mAudioUtilInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG + "-------onCreate");
        // Raised here and lowered again in onDestroy.
        ConsOfAudio.isQuickMatch = true;
        ConsOfAudio.isZegoMsgSendError = false;
        // Resolves the API host on a background thread, so the result lands in the static ipStr
        // later and ipStr can still be unset while the call starts.
        threadToGetIp();
        userid = AccountManager.getAccount().getUid() + "";
        mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));

        // 注册EventBus
        EventBus.register(this);
        // Order matters: EventBus and the receiver first, then the timer, then room login, which
        // is where mAudioUtilInstance gets assigned.
        registCustomAudioBroadcast();
        initVideoChatUniqueTimer();
        zgLoginAndPush();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 注册自定义的广播
     */
    private void registCustomAudioBroadcast() {
        // The receiver is reused if it was already built, and it is registered as not exported, so
        // other apps cannot deliver the listed actions.
        if (customAudioBroadCastReceiver == null) {
            customAudioBroadCastReceiver = new WCVideoChatService.CustomAudioBroadCastReceiver();
        }
        LogUtil.e(TAG + ":registCustomAudioBroadcast");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OVO_VIDEO_ACCEPT");
        intentFilter.addAction("OVO_VIDEO_KILL");
        intentFilter.addAction("OVO_VIDEO_HANGUP");
        intentFilter.addAction("com.xlove.app.CAMERA_CHANGE");
        intentFilter.addAction("VIDEO_OPEN_CAMERA");
        intentFilter.addAction("VIDEO_CLOSE_CAMERA");
        ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Translates UI commands into call actions and camera changes. No handler is given at
     * registration, so onReceive runs on the main thread.
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG + "收到广播:" + intent.getAction());
            switch (intent.getAction()) {
                case "OVO_VIDEO_ACCEPT":
                    // Posts the accept action; on success, postVideoCallAction schedules the
                    // delayed start of playback.
                    postVideoCallAction(0);
                    break;
                case "OVO_VIDEO_KILL":
                    exitTTT();
                    break;
                case "OVO_VIDEO_HANGUP":
                    // Status goes to CLOSEING before the hangup request, so the timer and push
                    // handlers stop treating the call as live while exitTTT tears it down.
                    ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
                    postVideoCallAction(1);
                    exitTTT();
                    break;
                case "com.xlove.app.CAMERA_CHANGE":
                    //切换摄像头
                    mAudioUtilInstance.isFrontCamera = !mAudioUtilInstance.isFrontCamera;
                    mAudioUtilInstance.userFrontCamera(mAudioUtilInstance.isFrontCamera);
                    break;
                case "VIDEO_OPEN_CAMERA":
                    //开启摄像头
                    mAudioUtilInstance.enableCamera(true);
                    break;
                case "VIDEO_CLOSE_CAMERA":
                    //关闭摄像头
                    mAudioUtilInstance.enableCamera(false);
                    break;
                default:
                    break;
            }
        }
    }

    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;

    /**
     * 语音在线状态事件
     *
     * @param voiceActionEntity
     * @param isLocal
     */
    @Override
    public void onVoiceActionEvent(VoiceActionEntity voiceActionEntity, boolean isLocal) {
        // Only pushes for the current room that did not originate locally are acted on.
        if (null != voiceActionEntity && voiceActionEntity.room_id.equals(ConsOfAudio.roomId)) {
            if (!isLocal) {
                LogUtil.e("视频通话onVoiceActionEvent操收到推送:" + voiceActionEntity.toString());
                /**
                 * action 0 通话进行中
                 */
                if (voiceActionEntity.action == 0) {
                    // Skipped while already CONNECTING or INLINE, so repeated "in progress" pushes do
                    // not restart remote playback. The times value picks which recharge tip the
                    // caller sees.
                    if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.CONNECTING
                            && ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.INLINE) {
                        int time = voiceActionEntity.times;
                        mAudioUtilInstance.startPlaying(false, ConsOfAudio.playing_stream_id,
                                ConsOfAudio.otherTextureView);
                        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CONNECTING;
                        if (ConsOfAudio.isOVOSender) {
                            if (voiceActionEntity.times == 2) {
                                if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS) {
                                    sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW2");
                                }
                            } else if (voiceActionEntity.times == 1) {
                                if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS) {
                                    sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW1");
                                }
                            }
                        }
                    }
                } else {
                    /**
                     * 其他 action 通话中断
                     */
                    if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.CLOSEING) {
                        if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
                            sendCustomBroadcast("OVO_VIDEO_TA_HUANGUP");
                        } else {
                            sendCustomBroadcast("OVO_VIDEO_TA_REFUSE");
                        }
                        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
                        exitTTT();
                    }
                }
            }
        }
    }

    @Override
    public void onVoiceCallEvent(VoiceCallEntity voiceCallEntity, boolean b) {

    }

    @Override
    public void onVoiceSyncEvent(VoiceSyncEntity voiceSyncEntity, boolean b) {

    }

    /**
     * 视频循呼请求逻辑
     */
    private void postVideoCallCycle() {
        LogUtil.e("循呼请求");
        mWCAudioChatRepository.postVideoCallCycle(ConsOfAudio.other_id,
                new DefaultSubscriber<VoiceCallCycleEntity>() {
                    @Override
                    public void onNext(VoiceCallCycleEntity entity) {
                        super.onNext(entity);
                        LogUtil.d("循呼onNext({})", entity.toString());
                        // Any status other than "0" ends the call with OVO_CYCLECALL_FAIL. Errors
                        // are only logged, so a failed request lets ringing continue until
                        // call_timeout.
                        if (!entity.getStatus().equals("0")) {
                            sendCustomBroadcast("OVO_CYCLECALL_FAIL");
                            exitTTT();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("循呼onError({})", e.toString());
                    }
                });
    }

    /**
     * 发送自定义广播
     */
    private void sendCustomBroadcast(String action) {
        // Implicit broadcast with no extras; the UI and this service's own receiver filter on the
        // action string alone.
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * 开启视频聊天业务唯一定时任务，每秒执行
     * 1.循呼
     * 2.同步消息
     * 3.即构推拉流状态检测
     * 4.时间增加
     * 5.流程异常检测
     * 6.自定义消息发送
     */
    private TimerTask mTaskUnique;
    private Timer mTimerUnique;

    /**
     * 初始化定时器 1s 一次
     */
    private void initVideoChatUniqueTimer() {
        LogUtil.e("---开启唯一定时任务---");
        // Stops any previous timer first, then stamps Constant.supeiVoiceTimerTs. Each run
        // compares its captured copy with the shared value, so a later stamp (from another init or
        // from exitTTT) makes the old task cancel itself on its next run.
        cancelTimerSyncAndLogic();
        Constant.supeiVoiceTimerTs = new Date().getTime() / 1000;//记录执行时间戳
        final Long execDateTs = Constant.supeiVoiceTimerTs;
        mTimerUnique = new Timer();
        mTaskUnique = new TimerTask() {
            @Override
            public void run() {
                if (execDateTs != Constant.supeiVoiceTimerTs) {
                    cancelTimerSyncAndLogic();
                } else {
                    // The steps run in this order each second. logicCheck sees
                    // success_connect_time before this tick's increment, and
                    // checkZegoConnectStatus can switch to INLINE before
                    // updateConnectTimeAndSendCustomMsg counts the first second.
                    xunhu();
                    syncCheck();

                    //上报逻辑检测
                    logicCheck();

                    //即构流状态检测逻辑
                    checkZegoConnectStatus();

                    updateConnectTimeAndSendCustomMsg();

                    checkNetworkStatusOfChat();
                }

            }
        };

        // The first run is immediate, then every 1000 ms on the Timer's own thread, not the main
        // thread.
        mTimerUnique.schedule(mTaskUnique, new Date(), 1000);
    }

    /**
     * 循呼，超时后结束通话
     */
    private void xunhu() {
        // Each CALLING tick rings, re-posts the cycle call and counts one second. With
        // call_timeout 30, the 30th tick sends the timeout action (2) and ends the call.
        if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CALLING) {
            sendCustomBroadcast("OVO_VOICE_RINGING");
            postVideoCallCycle();
            cycleCallTime++;
            if (cycleCallTime >= ConsOfAudio.call_timeout) {
                ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
                sendCustomBroadcast("OVO_VIDEO_TIMEOUT");
                postVideoCallAction(2);
                cycleCallTime = 0;
                exitTTT();
            }
        }
    }

    /**
     * 即构推拉流状态检测
     */
    private void checkZegoConnectStatus() {
        // While CONNECTING, the UI keeps the ringing display, and the push and pull state is
        // polled once per tick.
        if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.CONNECTING) {
            sendCustomBroadcast("com.xlove.app.display_ringing");
            if (!mAudioUtilInstance.getPushAndPullStatus()) {
                LogUtil.e("定时器:即构推拉流异常-----------");
                // localZegoConnectTime starts at -1 from zgLoginAndPush. With connect_timeout 10,
                // the failure action (3) fires on the 12th failing tick, when the counter reaches
                // 11.
                ConsOfAudio.localZegoConnectTime++;
                if (ConsOfAudio.localZegoConnectTime > ConsOfAudio.connect_timeout) {
                    ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
                    postVideoCallAction(3);
                    exitTTT();
                }
            } else {
                LogUtil.e("定时器:即构推拉流正常++++++++++++");
                // Switches to INLINE once. The caller gets the background-music close, success
                // layout and tips broadcasts; the callee gets an accept-success broadcast.
                if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.INLINE) {
                    ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.INLINE;
                    if (ConsOfAudio.isOVOSender) {
                        sendCustomBroadcast("OVO_VIDEO_CLOSEBGM");
                        sendCustomBroadcast("OVO_VIDEO_SHOW_SUCCESS_LAYOUT");
                        sendCustomBroadcast("OVO_VIDEO_SENDER_TIPS");
                    } else {
                        sendCustomBroadcast("OVO_VIDEO_ACCEPT_SUCCESS");
                    }
                }
            }
        }
    }

    /**
     * 检测网络状态
     */
    private void checkNetworkStatusOfChat() {
        // Only INLINE calls are checked. A send error is judged by its own counter, and command
        // receipt is checked only while sending works.
        if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
            if (ConsOfAudio.isZegoMsgSendError) {
                localZegoMsgSendTime++;
                LogUtil.d("通话状态收发信令检查----------发送异常");
                // Send failures last 15 to 29 seconds: only flag bad network. From 30 on,
                // interrupt the call, and sendErrorInterrupted keeps that from repeating on later
                // ticks until whenCallInterrupt resets it.
                if (localZegoMsgSendTime >= 15 && localZegoMsgSendTime < 30) {
                    ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = true;
                } else if (localZegoMsgSendTime >= 30) {
                    if (!sendErrorInterrupted) {
                        whenCallInterrupt(false);
                        sendErrorInterrupted = true;
                    }
                }

            } else {
                localZegoMsgSendTime = 0;
                if (!ConsOfAudio.isZegoMsgSendError) {
                    checkReceiveCommand();
                }

            }
        }
    }

    /**
     * 通话建立后 更新时长过程中检测接收消息情况
     */
    private void checkReceiveCommand() {
        // Compares ConsOfAudio.receiveCommandCount with the value seen on the last tick. Any
        // growth resets the silence counter and clears the bad-network tip; 15 to 29 silent
        // seconds show the tip, and 30 interrupts the call.
        if (lastReceiveCommandCount < ConsOfAudio.receiveCommandCount) {
            lastReceiveCommandCount = ConsOfAudio.receiveCommandCount;
            localZegoMsgReceiveTime = 0;
            clearBadNetTips();
        } else {
            LogUtil.d("通话状态收发信令检查---------接收异常");
            localZegoMsgReceiveTime++;
            if (localZegoMsgReceiveTime >= 15 && localZegoMsgReceiveTime < 30) {
                ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = true;
            } else if (localZegoMsgReceiveTime >= 30) {
                whenCallInterrupt(false);
            }
        }
    }

    /**
     * 清除网络状态差提示
     */
    private void clearBadNetTips() {
        // Broadcasts only when the flag was set, so repeated calls send at most one clear per
        // bad-network period.
        if (ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS) {
            sendCustomBroadcast("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
            ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = false;
        }
    }


    /**
     * 通话中断处理
     */
    private void whenCallInterrupt(boolean isSend) {
        // The guard stops a second interrupt, such as one from the receive check on a later tick,
        // from posting another hangup once CLOSEING is set. isSend picks which silence counter is
        // reset.
        if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.CLOSEING) {
            ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
            sendErrorInterrupted = false;
            postVideoCallAction(1);//中断主动权在你 你来告诉服务器
            if (isSend) {
                localZegoMsgSendTime = 0;
            } else {
                localZegoMsgReceiveTime = 0;
            }
            sendCustomBroadcast("OVO_CALL_INTERRUPTED");
            exitTTT();
        }
    }

    /**
     * 退出清理操作
     */
    private void exitTTT() {
        // Marks CLOSEING first so anything reading the status during teardown stops acting, then
        // resets the counters, stops remote playback and stamps a new timer timestamp so the
        // running task cancels itself on its next run.
        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
        ConsOfAudio.success_connect_time = 0;
        ConsOfAudio.sync_count = 0;
        localZegoMsgSendTime = 0;
        localZegoMsgReceiveTime = 0;
        lastReceiveCommandCount = 0;
        mAudioUtilInstance.isOtherCameraOpen = true;

        mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);
        Constant.supeiVoiceTimerTs = new Date().getTime() / 1000;//记录执行时间戳
        // Drops a pending delayed start posted by postVideoCallAction, so playback is not
        // restarted after teardown.
        handler.removeCallbacksAndMessages(null);

        //注销自定义广播
        destoryRegistedReceiver();

        // A second exitTTT call finds the receiver already null and skips unregistering. The
        // status ends at NONE, and stopSelf then leads to onDestroy, which also cancels the timer
        // directly.
        ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = false;
        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.NONE;
        stopSelf();

    }

    /**
     * 每 sync_interval 秒同步
     */
    private void syncCheck() {
        // sync_count grows on every tick whose status is neither NONE nor CLOSEING. With
        // sync_interval 5, the status sync is posted on ticks 5, 10 and 15, and exitTTT resets the
        // count.
        if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.NONE && ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.CLOSEING) {
            ConsOfAudio.sync_count++;
            if (ConsOfAudio.sync_count % ConsOfAudio.sync_interval == 0) {
                postVideoCallStatusSync();
            }
        }
    }

    /**
     * 每秒更新时长 发送自定义消息
     */
    private void updateConnectTimeAndSendCustomMsg() {
        // One INLINE tick equals one second of call time; this count is also the duration that
        // postVideoCallAction and the status sync report.
        if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
            ConsOfAudio.success_connect_time++;
            LogUtil.e("时长:" + ConsOfAudio.success_connect_time);
            if (mAudioUtilInstance.isOtherCameraOpen) {
                sendCustomBroadcast("VIDEO_OTHERCAMERA_OPEN");
            } else {
                sendCustomBroadcast("VIDEO_OTHERCAMERA_CLOSE");
            }
            sendCustomBroadcast("OVO_VIDEO_UPDATE_TIME");
            if (mAudioUtilInstance != null) {
                mAudioUtilInstance.setSendCustomCommandMessageEvent();
            }
        }
    }

    /**
     * 获取拉流ip延迟
     */
    int badPingTime = 0;

    private void getPingValue() {
        String line;
        String value = new String();
        try {
            // Runs one ping to ipStr and reads its output. Only a line containing "avg" yields a
            // value, taken as the text between the first "/" at or after index 20 and the next
            // ".".
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + ipStr);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            line = new String();
            while ((line = reader.readLine()) != null) {
                if (line.contains("avg")) {
                    int i = line.indexOf("/", 20);
                    int j = line.indexOf(".", i);
                    System.out.println("延迟:" + line.substring(i + 1, j));
                    value = line.substring(i + 1, j);
                }
            }
            // An empty value (no avg line) counts as a bad ping, the same as 800 or more.
            if (null != value && !"".equals(value) && Integer.parseInt(value) < 800) {
                badPingTime = 0;
                clearBadNetTips();
            } else {
                badPingTime++;
            }
            if (badPingTime >= 5) {
                ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通话时长逻辑检测,判断余额是否充足
     */
    private void logicCheck() {
        // Only the caller checks the balance, on ticks where success_connect_time is a multiple of
        // logic_check_interval; with an interval of 60, that is at 60, 120 seconds and so on.
        if (ConsOfAudio.mAudioChatStatus == AudioChatStatusEnum.INLINE) {
            if (ConsOfAudio.isOVOSender && (ConsOfAudio.success_connect_time % ConsOfAudio.logic_check_interval == 0)) {
                postVideoCallLogicCheck();
            }
        }
    }


    /**
     * 金币不足,友好提示
     */
    private void whenGoldNotEnought() {
        // Ends the call as a hangup (action 1) after telling the UI that the balance ran out.
        ToastUtils.showShort("余额不足");
        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
        postVideoCallAction(1);
        sendCustomBroadcast("com.xlove.app.gold_not_enough");
        exitTTT();
    }

    /**
     * 取消同步检测 1.循呼逻辑，2.同步消息，3.即构检测
     */
    private void cancelTimerSyncAndLogic() {
        // Loops until both references are null; each pass cancels and clears whichever is still
        // set, so it also works when only one of them exists.
        while (mTimerUnique != null || mTaskUnique != null) {

            if (mTaskUnique != null) {
                mTaskUnique.cancel();
                mTaskUnique = null;
            }

            if (mTimerUnique != null) {
                mTimerUnique.cancel();//Timer cancel
                mTimerUnique.purge();//Timer purge
                mTimerUnique = null;
            }
        }

    }

    /**
     * 即构登录
     */
    private void zgLoginAndPush() {
        LogUtil.e("即构zgLoginAndPush");
        // Starting at -1 gives the connect check one extra tick before it counts toward
        // connect_timeout.
        ConsOfAudio.localZegoConnectTime = -1;
        ConsOfAudio.success_connect_time = 0;
        //开启音视频
        mAudioUtilInstance = AudioManagerUtil.getInstance(true);
        if (mAudioUtilInstance != null) {
            mAudioUtilInstance.startLoginRoom(userid, ConsOfAudio.roomId);
            mAudioUtilInstance.setEventHandler(userid);
            mAudioUtilInstance.openSpeark(true);
            mAudioUtilInstance.enableCamera(true);
            // Only the caller starts the local preview here; the callee's preview starts from the
            // delayed handler message after accepting.
            if (ConsOfAudio.isOVOSender) {
                mAudioUtilInstance.startPreview(ConsOfAudio.myTextureView);
            }
            sendCustomBroadcast("com.xlove.app.speark_on");
            mAudioUtilInstance.startPublisher(false, ConsOfAudio.publish_stream_id);
        }
    }

    /**
     * 视频接听/挂断
     */
    private void postVideoCallAction(final int action) {
        // Sends the action code with the current success_connect_time as the duration. Callers
        // pass 0 on accept, 1 on hangup, interrupt or low balance, 2 on call timeout and 3 on
        // stream connect failure.
        mWCAudioChatRepository.postVideoCallAction(ConsOfAudio.other_id, action, ConsOfAudio.success_connect_time + "",
                new DefaultSubscriber<VideoCallActionEntity>() {
                    @Override
                    public void onNext(VideoCallActionEntity entity) {
                        super.onNext(entity);
                        LogUtil.e("1v1视频接听/挂断接口返回onNext({}):" + action + "---房间id:" + ConsOfAudio.roomId + "---对方id:" + ConsOfAudio.other_id +
                                "---推流:" + ConsOfAudio.publish_stream_id + "---拉流:" + ConsOfAudio.playing_stream_id);
                        // For the ON action, unless the call is already CONNECTING, stores the
                        // tips text, notifies the UI and posts arg1 = 1 to the handler 500 ms
                        // later to start preview and remote playback.
                        if (action == AudioChatAction.ON) {
                            if (ConsOfAudio.mAudioChatStatus != AudioChatStatusEnum.CONNECTING) {
                                ConsOfAudio.OVO_VIDEO_TIPS_TEXT = entity.tips;
                                sendCustomBroadcast("OVO_VIDEO_ACCEPT_SUCCESS");
                                Message msg = Message.obtain();
                                msg.arg1 = 1;
                                handler.sendMessageDelayed(msg, 500);
                            }
                        } else {
                            // A successful response for any other action ends the call locally
                            // too.
                            ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
                            sendCustomBroadcast("OVO_VOICE_KILL");
                            sendCustomBroadcast("OVO_VOICE_ACCEPT_FAIL");
                            exitTTT();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("onErrorpostVoiceCallAction({})", e.toString());
                        // A request error after this service's call was closed is ignored.
                        if (customAudioBroadCastReceiver == null)
                            return;
                        // Status is set to CONNECTING before exitTTT, which overwrites it with
                        // CLOSEING and then NONE.
                        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CONNECTING;
                        sendCustomBroadcast("OVO_VOICE_ACCEPT_FAIL");
                        exitTTT();
                    }
                });
    }

    /**
     * 检测通话时长，充值，友好提示情况
     */
    private void postVideoCallLogicCheck() {
        mWCAudioChatRepository.postVideoCallLogicCheck(new DefaultSubscriber<VoiceCallLogicCheckEntity>() {

            @Override
            public void onNext(VoiceCallLogicCheckEntity entity) {
                super.onNext(entity);
                LogUtil.e("业务逻辑检测:" + entity.toString());
                // A min of 2 or 1 shows the matching recharge tip unless the bad-network tip is
                // up, and -1 does nothing. Any other value of 2 or below, such as 0, ends the call
                // through whenGoldNotEnought.
                if (entity != null && entity.getMin() <= 2) {
                    if (entity.getMin() == 2) {
                        if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS) {
                            sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW2");
                        }
                    } else if (entity.getMin() == 1) {
                        if (!ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS) {
                            sendCustomBroadcast("OVO_VOICE_RECHARGE_TIP_SHOW1");
                        }
                    } else if (entity.getMin() != -1) {
                        whenGoldNotEnought();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onErrorpostVideoCallLogicCheck({})", e.toString());
            }
        });
    }

    /**
     * 同步通话状态,每 sync_interval 秒调用一次
     */
    private void postVideoCallStatusSync() {
        // Reports the other party and the current duration; the response is only logged.
        mWCAudioChatRepository.postVideoCallStatusSync(ConsOfAudio.other_id, ConsOfAudio.success_connect_time,
                new DefaultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        LogUtil.e("同步成功({})", o.toString());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 音视频异常推流事件
     *
     * @param audioVoiceIllegalEntity
     */
    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity audioVoiceIllegalEntity) {

    }


    /**
     * Dotted IP of the API host, written by the background thread from threadToGetIp and read by
     * getPingValue.
     */
    public static String ipStr;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Started, not bound: binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        // 反注册EventBus
        EventBus.unregister(this);
        // Cleanup does not depend on exitTTT having run: the timer and handler are stopped here
        // too, and the shared flags are reset.
        ConsOfAudio.isZegoMsgSendError = false;
        LogUtil.e(TAG + "==========onDestroy");
        cancelTimerSyncAndLogic();
        handler.removeCallbacksAndMessages(null);
        ConsOfAudio.isQuickMatch = false;
        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.NONE;
        super.onDestroy();
    }

    private static void threadToGetIp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getIpByHostName();
            }
        }).start();
    }

    private static void getIpByHostName() {

        try {
            String hostname = AppTools.getNetExecutors().getHttpExecutor().getHostName("serverApiURL");
            // Keeps only the text after the last "/" of the configured host string before
            // resolving it.
            String repIp = hostname.substring(hostname.lastIndexOf("/") + 1, hostname.length());
            InetAddress inetAddress = java.net.InetAddress.getByName(repIp);
            byte[] ipAddress = inetAddress.getAddress();
            String ipAddressStr = "";
            for (int i = 0; i < ipAddress.length; i++) {
                if (i > 0) {
                    ipAddressStr += ".";
                }
                // "& 0xFF" turns the signed byte into 0 to 255, so byte -64 prints as 192.
                ipAddressStr += ipAddress[i] & 0xFF;

            }

            ipStr = ipAddressStr;
            Log.e("IP Address", ipAddressStr);
        } catch (UnknownHostException e) {

            // On failure, ipStr keeps its earlier value, which may still be null.
            System.out.println("Host not found: " + e.getMessage());


        }
    }


    /**
     * 取消注册自定义广播接收器
     */
    private synchronized void destoryRegistedReceiver() {
        // Synchronized and null-checked, so repeated teardown unregisters once and clears the
        // reference that postVideoCallAction's onError checks.
        if (customAudioBroadCastReceiver != null) {
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver = null;
        }
    }

    /**
     * Same teardown as exitTTT, except that the timer is cancelled directly and pending handler
     * messages are left in place.
     */
    private void exit() {
        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CLOSEING;
        ConsOfAudio.success_connect_time = 0;
        ConsOfAudio.sync_count = 0;
        localZegoMsgSendTime = 0;
        localZegoMsgReceiveTime = 0;
        lastReceiveCommandCount = 0;
        mAudioUtilInstance.isOtherCameraOpen = true;
        //停止播放
        mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);
        //取消循呼定时器
        cancelTimerSyncAndLogic();
        //注销自定义广播
        destoryRegistedReceiver();
        ConsOfAudio.FLAG_OVO_NETWORKBAD_TIPS = false;
        ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.NONE;
        stopSelf();
    }


    /**
     * The handler is created while the service is built and is given no looper, so it uses that
     * thread's looper. Message arg1 1 starts the local preview and remote playback and moves the
     * call to CONNECTING.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {

                case 1:
                    //开始播放别人的
                    mAudioUtilInstance.startPreview(ConsOfAudio.myTextureView);
                    mAudioUtilInstance.startPlaying(false, ConsOfAudio.playing_stream_id,
                            ConsOfAudio.otherTextureView);
                    ConsOfAudio.mAudioChatStatus = AudioChatStatusEnum.CONNECTING;

                    break;
                default:
                    break;
            }
        }


    };
}
