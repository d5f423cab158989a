/*
 * Runs one quick-match voice call as a started, unbound Android service. Push events arrive
 * through EventBus callbacks and move the shared status ConsOfAudio.QUICKMATCHSTATUS from PAIRING
 * to CALLING or CALLED, then CONNECTING, INLINE and CLOSEING. Those callbacks also log into the
 * room and publish or play streams through AudioManagerUtil. A single one-second Timer task polls
 * that status to retry calls, sync with the server, check the balance, watch stream and signalling
 * health, and count call time. The UI is driven by action-only broadcasts, and a receiver
 * registered in onCreate takes mic, speaker and exit commands back. exit clears per-call counters
 * and either stops the service or reports a hang-up reason; onDestroy resets the status to NONE.
 */
package com.ixvirio.app.xlove.supei.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVoiceIllegalEvent;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCircleCallEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchLogicCheckEntity;
import com.ixvirio.app.xlove.supei.event.QuickMatchEvent;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the EventBus callback interfaces, so EventBus.register(this) in onCreate routes push
 * messages to the on… methods below; the illegal-voice callback body is empty.
 */
public class QuickMatchService extends Service implements QuickMatchEvent, AudioVoiceIllegalEvent {
    String TAG = "QuickMatchService速配服务:";
    /**
     * Obtained in onCreate with getInstance(true). Room login, streams, mic and speaker all go
     * through it, and the receiver and exit call it without a null check.
     */
    AudioManagerUtil mAudioUtilInstance;
    /**
     * Fetched lazily by openVibrate and released by xhVib, which nulls it so the next openVibrate
     * fetches it again.
     */
    Vibrator vib;
    private String userid;
    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;
    /**
     * Never reassigned in this class; passed as the first argument to startPublisher and
     * startPlaying.
     */
    private boolean isVoice = true;
    WCQuickMatchRepository wcQuickMatchRepository;
    /**
     * Runs on the thread that constructs the service, the main thread for a Service. arg1 1 and 2
     * come from sendDelayHandlerMessage after an accept and show a recharge tip; arg1 3 comes from
     * onQuickMatchCall 500 ms later and accepts the call.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                //发送广播给activity1分钟
                sendCustomBroadcast("com.xlove.app.recharge_tip_show1");
            } else if (msg.arg1 == 2) {
                sendCustomBroadcast("com.xlove.app.recharge_tip_show2");
            } else if (msg.arg1 == 3) {
                // CONNECTING is set before acceptCall so the timer's checkZegoConnectStatus starts
                // counting stream-failure seconds on the called side, as onQuickMatchAccept does
                // on the calling side.
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CONNECTING;
                acceptCall();
            }
        }
    };

    /*C 开启定时任务*/
    private Timer mTimerUnique;
    /**
     * Created together with mTimerUnique in initQuickMatchUniqueTimer and cancelled together with
     * it in cancelTimerSyncAndLogic.
     */
    private TimerTask mTaskUnique;
    /**
     * Consecutive timer ticks without a network while PAIRING; any connected tick resets it to 0.
     */
    private int timeOfNoPhoneNet = 0;      //手机无网络超过30s 自动退出
    /**
     * Consecutive INLINE ticks with ConsOfAudio.isZegoMsgSendError set; reaching 30 ends the call
     * as our own bad network.
     */
    private int localZegoMsgSendTime = 0;    //zego收发语音异常时间
    /**
     * Consecutive INLINE ticks in which ConsOfAudio.receiveCommandCount did not grow; reaching 30
     * ends the call as the other side's bad network.
     */
    private int localZegoMsgReceiveTime = 0;
    /**
     * Last value of ConsOfAudio.receiveCommandCount seen by checkReceiveCommand, so growth can be
     * detected tick to tick.
     */
    private int lastReceiveCommandCount = 0;
    /**
     * Consecutive pings with no parsed average or an average of 800 ms or more; a good ping resets
     * it to 0.
     */
    int badPingTime = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG + "-------onCreate");
        // Marks a quick match as active and clears any stale send-error flag; onDestroy reverses
        // both.
        ConsOfAudio.isQuickMatch = true;
        ConsOfAudio.isZegoMsgSendError = false;
        // Resolves the API host on a background thread so getPingValue has an address in ipStr to
        // ping during a call.
        threadToGetIp();
        userid = AccountManager.getAccount().getUid() + "";

        // The timer starts ticking at once; while the status is PAIRING, only the network check
        // does any work.
        initQuickMatchUniqueTimer();
        this.wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));
        // Registration routes the QuickMatchEvent and AudioVoiceIllegalEvent callbacks here;
        // onDestroy unregisters it.
        EventBus.register(this);
        mAudioUtilInstance = AudioManagerUtil.getInstance(true);
        registCustomAudioBroadcast();
    }

    /**
     * Reuses an existing receiver instance if one is present. RECEIVER_NOT_EXPORTED stops
     * broadcasts from other apps from reaching it.
     */
    private void registCustomAudioBroadcast() {
        if (customAudioBroadCastReceiver == null) {
            customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
        }
        LogUtil.e(TAG + ":registCustomAudioBroadcast");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xlove.app.micphone_on");
        intentFilter.addAction("com.xlove.app.micphone_off");
        intentFilter.addAction("com.xlove.app.speark_on");
        intentFilter.addAction("com.xlove.app.speark_off");
        intentFilter.addAction("com.xlove.app.exit");
        intentFilter.addAction("com.xlove.app.BD_HangUP_REASON_ME");
        intentFilter.addAction("VOICE_VIOLATION_EXIT_ZEGO");
        intentFilter.addAction("VOICE_VIOLATION_EXIT_ZEGO_AND_ACTIVITY");
        intentFilter.addAction("com.xlove.app.a2s_action1");
        intentFilter.addAction("com.xlove.app.a2s_action2");
        intentFilter.addAction("com.xlove.app.a2s_fail");
        intentFilter.addAction("KILL_QUICK_MATCH");
        // Matched by unregisterReceiver in exit(true) and in onDestroy. Both null the field
        // afterwards, so whichever runs second skips unregistering.
        ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * 退出服务
     */
    private void exit(boolean exitService, int gamePauseStatus) {

        // Every call end passes through here. It tells the UI the game is over, zeroes the
        // per-call counters and stops the remote stream before choosing between full shutdown and
        // staying alive.
        sendCustomBroadcast("gameOver");
        ConsOfAudio.success_connect_time = 0;
        ConsOfAudio.sync_count = 0;
        localZegoMsgSendTime = 0;
        localZegoMsgReceiveTime = 0;
        lastReceiveCommandCount = 0;
        mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);

        // true: cancel pairing on the server, stop the timer, vibration and receiver, drop pending
        // handler messages and stop the service. false: the service keeps running and
        // gamePauseStatus becomes a hang-up reason broadcast.
        if (exitService) {
            cancelMatch();
            cancelTimerSyncAndLogic();
            xhVib();
            if (customAudioBroadCastReceiver != null) {
                unregisterReceiver(customAudioBroadCastReceiver);
                customAudioBroadCastReceiver = null;
            }
            // Drops delayed arg1 messages so a pending accept or recharge tip cannot fire after
            // stopSelf.
            handler.removeCallbacksAndMessages(null);
            stopSelf();
        } else {
            sendMySwitchBroadCast(gamePauseStatus);
        }
    }

    /**
     * Maps an end code to a reason broadcast. Code 1 and codes with no case, such as -1 or 444,
     * send nothing. For example, whenCallInterrupt(true) passes 5, which sends
     * HangUP_REASON_ME_BAD_NET.
     */
    private void sendMySwitchBroadCast(int gamePauseStatus) {
        switch (gamePauseStatus) {
            case 1:
                //over
                break;
            case 2:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_OTHER");
                break;
            case 3:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_OFFLINE");
                break;
            case 5:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_ME_BAD_NET");
                break;
            case 6:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_OTHER_BAD_NET");
                break;
            case 8:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT");
                break;
            case 9:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_GOLD_NOT_ENOUGH");
                break;
        }
    }

    /**
     * Cancels any ongoing vibration and drops the reference.
     */
    private void xhVib() {
        if (vib != null) {
            vib.cancel();
            vib = null;
        }
    }

    /**
     * Calling side. It only acts while still PAIRING, so repeated or late success pushes are
     * ignored. It publishes but does not play; playback starts in onQuickMatchAccept once the
     * other side accepts.
     */
    @Override
    public void onQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity entity) {
        LogUtil.e("[速配成功推送]" + ConsOfAudio.QUICKMATCHSTATUS);
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.PAIRING) {
            // Restarting the retry counter lets circleCheck send counts from 1 for this call.
            ConsOfAudio.circle_call_time = 0;
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CALLING;
            LogUtil.e(TAG + "onQuickMatchSuccess:" + entity.toString());
            sendCustomBroadcast("com.xlove.app.display_ringing");
            // Must run before zgLoginAndPushPull, which reads roomId and the stream ids from
            // ConsOfAudio.
            onReceiveMatchPushData(entity);
            zgLoginAndPushPull(false);
            sendCustomBroadcast("com.xlove.app.show_connect_layout");
        }
    }

    @Override
    public void onQuickMatchCall(QuickMatchCallOrSuccessEventEntity entity) {
        LogUtil.e("[收到速配呼叫]:" + ConsOfAudio.QUICKMATCHSTATUS);
        synchronized (this) {
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.PAIRING) {
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CALLED;
                LogUtil.e(TAG + "onQuickMatchCall:" + entity.toString());
                onReceiveMatchPushData(entity);
                zgLoginAndPushPull(true);
                Message message = Message.obtain();
                message.arg1 = 3;
                handler.sendMessageDelayed(message, 500);
            }
        }
    }


    /**
     * Calling side. It acts only when moving from CALLING to CONNECTING, then plays the remote
     * stream. Resetting localZegoConnectTime to -1 makes the first failing tick read 0.
     */
    @Override
    public void onQuickMatchAccept(QuickMatchAcceptEntity entity) {
        LogUtil.e("[速配接受推送]:" + ConsOfAudio.QUICKMATCHSTATUS);
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CALLING) {
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CONNECTING;
            LogUtil.e(TAG + "onQuickMatchAccept:" + entity.toString());
            mAudioUtilInstance.startPlaying(isVoice, ConsOfAudio.playing_stream_id, null);
            ConsOfAudio.localZegoConnectTime = -1;
            sendCustomBroadcast("com.xlove.app.show_connect_layout");
            // entity.times chooses the balance reaction. Above 2 hides the tip; 2 or 1 shows the
            // matching tip after 800 ms; 0 or less ends the call through whenGoldNotEnought.
            if (entity.times > 2) {
                sendCustomBroadcast("com.xlove.app.recharge_tip_dismiss");
            } else if (entity.times == 2) {
                sendDelayHandlerMessage(2);
            } else if (entity.times == 1) {
                sendDelayHandlerMessage(1);
            } else {
                whenGoldNotEnought();
            }
        }
    }

    /**
     * Posts the status as arg1 after 800 ms; the handler maps 1 and 2 to the two recharge-tip
     * broadcasts.
     */
    private void sendDelayHandlerMessage(int status) {
        Message message = Message.obtain();
        message.arg1 = status;
        handler.sendMessageDelayed(message, 800);
    }

    @Override
    public void onQuickMatchSync() {
        //TODO 不需要
    }

    /**
     * 挂断速配
     */
    @Override
    public void onQuickMatchOver(QuickMatchEndEntity entity) {
        // A remote hang-up counts only while INLINE. CLOSEING idles every timer check, since none
        // of them act in that state. exit(false, 2) keeps the service and broadcasts
        // HangUP_REASON_OTHER.
        synchronized (this) {
            LogUtil.e("[速配挂断推送]:" + ConsOfAudio.QUICKMATCHSTATUS);
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                ConsOfAudio.success_connect_time = 0;
                exit(false, 2);
            }
        }
    }

    @Override
    public void onAudioVoiceIllegal(AudioVoiceIllegalEntity entity) {

    }


    /**
     * 唯一的定时器（用于对房间里面的定时任务做出发聊天相关信息）
     */
    private void initQuickMatchUniqueTimer() {
        LogUtil.e("---开启唯一定时任务---");
        cancelTimerSyncAndLogic();
        // Stores the start second in the shared Constant.supeiVoiceTimerTs. Each task captures its
        // own stamp and cancels the timer when the shared value no longer matches it.
        Constant.supeiVoiceTimerTs = (new Date().getTime()) / 1000;
        final Long execDateTs = Constant.supeiVoiceTimerTs;
        mTimerUnique = new Timer();
        mTaskUnique = new TimerTask() {
            public void run() {
                // The steps below run in order on the same status, so a change made by an earlier
                // step is seen by later ones in the same tick. For example, when step 5 sets
                // INLINE, step 6 counts the first call second right away.
                if (execDateTs != Constant.supeiVoiceTimerTs) {
                    cancelTimerSyncAndLogic();
                    return;
                }
                //1.检测用户手机网络连接状态(断网30s后强制退出速配)
                checkPhoneNetWorkStatus();
                //2.循环呼叫
                circleCheck();
                //3.状态同步
                syncCheck();
                //4.业务逻辑检测
                logicCheck();
                //5.检测zego推拉流连接状态
                checkZegoConnectStatus();
                //6.时长更新与发送自定义消息
                updateConnectTimeAndSendCustomMsg();
                //7.检测聊天过程中网路异常（收发信令）
                checkNetworkStatusOfChat();
            }
        };
        // Runs first at once, then every 1000 ms on the Timer's own thread, so every counter in
        // these checks counts roughly seconds.
        mTimerUnique.schedule(mTaskUnique, new Date(), 1000);
    }

    /**
     * 检测用户手机网络
     */
    private void checkPhoneNetWorkStatus() {
        // The count only runs while PAIRING; it is neither reset nor checked in other states.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.PAIRING) {
            if (isNetworkConnected(this)) {
                timeOfNoPhoneNet = 0;
            } else {
                timeOfNoPhoneNet++;
            }
            // After 30 offline ticks it notifies the UI and stops the service; 444 matches no case
            // in sendMySwitchBroadCast, so no reason broadcast follows.
            if (timeOfNoPhoneNet >= 30) {
                sendCustomBroadcast("com.xlove.app.BD_PHONE_NO_NETWORK");
                exit(true, 444);
            }
        }
    }

    /*设置定时器检查推拉流是否成功*/
    private void checkZegoConnectStatus() {
        // Locked so the status test and change cannot interleave with the push callbacks or the
        // receiver.
        synchronized (this) {
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CONNECTING) {
            sendCustomBroadcast("com.xlove.app.display_ringing");
            // Each failing tick raises the counter from its -1 start. With connect_timeout 10,
            // ticks read 0, 1, … and the call ends on the 12th failing tick, when the counter
            // reaches 11 and exceeds 10.
            if (mAudioUtilInstance.getPushAndPullStatus() == false) {
                LogUtil.e("定时器:即构推拉流异常-----------");
                ConsOfAudio.localZegoConnectTime++;
                if (ConsOfAudio.localZegoConnectTime > ConsOfAudio.connect_timeout) {
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    postHangUpCall(2);
                    exit(false, 8);
                }
            } else {
                LogUtil.e("定时器:即构推拉流正常++++++++++++");
                // The first tick with both streams up moves to INLINE, which ends this check, and
                // vibrates for 500 ms. display_ringing is broadcast on every CONNECTING tick
                // before that.
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.INLINE;
                sendCustomBroadcast("com.xlove.app.show_connect_layout");
                openVibrate(500);
            }
        }
        }
    }

    /**
     * 通话中检测网络异常
     */
    private void checkNetworkStatusOfChat() {
        // Only during a call. A ping runs every tick, and a send failure takes precedence over the
        // receive check.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
            getPingValue();
            if (ConsOfAudio.isZegoMsgSendError) {
                localZegoMsgSendTime++;
                LogUtil.d("通话状态收发信令检查----------发送异常");
                // Thirty consecutive ticks with the send-error flag set end the call as our own
                // bad network (code 5).
                if (localZegoMsgSendTime >= 30) {
                    whenCallInterrupt(true);
                }

            } else {
                localZegoMsgSendTime = 0;
                //检测接受信号状态
                checkReceiveCommand();
            }
        }
    }

    /**
     * Progress check on a shared counter. If receiveCommandCount was 5 last tick and is 5 again,
     * the idle count rises; growth to 6 resets it and clears the bad-network tip.
     */
    private void checkReceiveCommand() {
        if (lastReceiveCommandCount < ConsOfAudio.receiveCommandCount) {
            lastReceiveCommandCount = ConsOfAudio.receiveCommandCount;
            localZegoMsgReceiveTime = 0;
            sendCustomBroadcast("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
        } else {
            LogUtil.d("通话状态收发信令检查---------接收异常");
            localZegoMsgReceiveTime++;
            if (localZegoMsgReceiveTime >= 30) {
                whenCallInterrupt(false);
            }
        }
    }

    /**
     * The CLOSEING guard stops a second interruption from ending the call twice. The hang-up is
     * reported to the server with code 1; the local reason is 5 for send failure or 6 for receive
     * failure. Only the counter that triggered is reset here.
     */
    private void whenCallInterrupt(boolean isSendLocalInterrupt) {
        if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.CLOSEING) {
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
            postHangUpCall(1);
            exit(false, isSendLocalInterrupt ? 5 : 6);
            if (isSendLocalInterrupt) {
                localZegoMsgSendTime = 0;
            } else {
                localZegoMsgReceiveTime = 0;
            }
            sendCustomBroadcast("com.xlove.app.call_interrupted");
        }
    }


    /**
     * While CALLING, each tick raises the retry count and asks the server to call again.
     */
    private void circleCheck() {
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CALLING) {
            ConsOfAudio.circle_call_time++;
            postCircleCall();
        }
    }

    /**
     * sync_count counts ticks in any active state. With sync_interval 5, a sync is sent on ticks
     * 5, 10, 15 and so on.
     */
    private void syncCheck() {
        if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.NONE && ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.CLOSEING) {
            ConsOfAudio.sync_count++;
            if (ConsOfAudio.sync_count % ConsOfAudio.sync_interval == 0) {
                voiceSyncStatus();
            }
        }
    }


    /**
     * success_connect_time is the call length in ticks. The UI is told to refresh each second, and
     * a custom command message is sent through the audio util each second.
     */
    private void updateConnectTimeAndSendCustomMsg() {
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
            ConsOfAudio.success_connect_time++;
            LogUtil.e("时长:" + ConsOfAudio.success_connect_time);
            sendCustomBroadcast("com.xlove.app.updatetime");
            if (mAudioUtilInstance != null) {
                mAudioUtilInstance.setSendCustomCommandMessageEvent();
            }
        }
    }

    /**
     * Runs one system ping to ipStr and keeps the integer part of the average. For "rtt
     * min/avg/max/mdev = 12.345/23.456/…", indexOf("/", 20) finds the slash at 29, the next "." is
     * at 32, and substring gives "23".
     */
    private void getPingValue() {
        Process p;
        String input = new String();
        try {
            p = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + ipStr);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));
            String line = new String();
            while ((line = in.readLine()) != null) {
                if (line.contains("avg")) {
                    int j = line.indexOf("/", 20);
                    int k = line.indexOf(".", j);
                    System.out.println("延迟:" + line.substring(j + 1, k));
                    input = line.substring(j + 1, k);
                }
            }
            Log.e("########", "" + input);
            // An empty result counts as a bad ping like 800 ms or more; a good ping clears the
            // bad-network tip.
            if (input == null || "".equals(input) || Integer.parseInt(input) >= 800) {
                badPingTime++;
            } else {
                badPingTime = 0;
                sendCustomBroadcast("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for a male profile per WCProfileDataHelper. With logic_check_interval 60, the balance
     * is checked when the call counter reads 60, 120 and so on.
     */
    private void logicCheck() {
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
            if (WCProfileDataHelper.isMale()) {
                if (ConsOfAudio.success_connect_time % ConsOfAudio.logic_check_interval == 0) {
                    postVoiceCallLogicCheck();
                }
            }
        }
    }

    /**
     * Sends the peer id and retry count. Any non-zero status ends the call as a connect timeout,
     * code 2 to the server and 8 locally; request errors are ignored, so the next tick simply
     * retries.
     */
    private void postCircleCall() {
        wcQuickMatchRepository.get_V1_Vocal_CirCall(ConsOfAudio.other_id, ConsOfAudio.circle_call_time, new DefaultSubscriber<QuickMatchCircleCallEntity>() {
            @Override
            public void onNext(QuickMatchCircleCallEntity quickMatchCircleCallEntity) {
                super.onNext(quickMatchCircleCallEntity);
                LogUtil.e(TAG + "--循呼状态:" + quickMatchCircleCallEntity.status);
                if (quickMatchCircleCallEntity.status != 0) {
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    sendCustomBroadcast("UPDATE_TEXT_LOADING_TIMEOUT");
                    postHangUpCall(2);
                    exit(false, 8);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Reports the peer and current call seconds; the result is only logged.
     */
    private void voiceSyncStatus() {
        wcQuickMatchRepository.get_V1_Vocal_SyncStatus(ConsOfAudio.other_id, ConsOfAudio.success_connect_time, new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                LogUtil.e(TAG + "同步成功({})", o.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("同步失败({})", e.toString());
            }
        });
    }

    /**
     * The min field drives the same thresholds as times in onQuickMatchAccept, but the tips are
     * shown at once. A null result changes nothing, and min of 0 or less ends the call.
     */
    private void postVoiceCallLogicCheck() {
        wcQuickMatchRepository.get_V1_Vocal_LogicCheck(new DefaultSubscriber<QuickMatchLogicCheckEntity>() {
            @Override
            public void onNext(QuickMatchLogicCheckEntity quickMatchLogicCheckEntity) {
                super.onNext(quickMatchLogicCheckEntity);
                LogUtil.e(TAG + "业务逻辑检测:" + quickMatchLogicCheckEntity);
                if (quickMatchLogicCheckEntity != null) {
                    if (quickMatchLogicCheckEntity.min > 2) {
                        sendCustomBroadcast("com.xlove.app.recharge_tip_dismiss");
                    } else if (quickMatchLogicCheckEntity.min == 2) {
                        sendCustomBroadcast("com.xlove.app.recharge_tip_show2");
                    } else if (quickMatchLogicCheckEntity.min == 1) {
                        sendCustomBroadcast("com.xlove.app.recharge_tip_show1");
                    } else {
                        whenGoldNotEnought();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Ends the call for lack of funds: the server gets code 3, the UI gets gold_not_enough, then
     * exit code 9 sends HangUP_REASON_GOLD_NOT_ENOUGH.
     */
    private void whenGoldNotEnought() {
        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
        postHangUpCall(3);
        sendCustomBroadcast("com.xlove.app.gold_not_enough");
        exit(false, 9);
    }

    /*关闭定时任务*/
    private void cancelTimerSyncAndLogic() {
        // Loops until both fields are null. It is called from onCreate, exit and onDestroy, and
        // from the timer task itself when its stamp is stale.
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

/*------------------------ 调用API --------------------------------*/

    /**
     * zego登录/推拉流
     */
    private void zgLoginAndPushPull(boolean isPull) {
        // Login, event handler and speaker come first, then publishing. The connect counter is
        // reset so checkZegoConnectStatus starts from -1, and only the called side starts playback
        // here.
        if (mAudioUtilInstance != null) {
            mAudioUtilInstance.startLoginRoom(userid, ConsOfAudio.roomId);
            mAudioUtilInstance.setEventHandler(userid);
            mAudioUtilInstance.openSpeark(true);
            sendCustomBroadcast("com.xlove.app.speark_on");
            mAudioUtilInstance.startPublisher(isVoice, ConsOfAudio.publish_stream_id);
            ConsOfAudio.localZegoConnectTime = -1;
            if (isPull) {
                mAudioUtilInstance.startPlaying(isVoice, ConsOfAudio.playing_stream_id, null);
            }
        }

    }


    /*------------------------ 网络请求 ------------------------------*/

    /**
     * 接受速配
     */
    private void acceptCall() {
        // Success is only logged. On failure the call ends without exit: status goes to CLOSEING,
        // code 1 goes to the server, playback stops and the UI gets ACCEPT_FAIL.
        wcQuickMatchRepository.get_V1_Vocal_Accept(ConsOfAudio.other_id, new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                LogUtil.e("调用接听接口成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                postHangUpCall(1);
                mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);
                sendCustomBroadcast("com.xlove.app.ACCEPT_FAIL");
            }
        });
    }

    /**
     * 速配挂断
     *
     * @param gamePauseStatus
     */
    private void postHangUpCall(int gamePauseStatus) {
        // Zeroes the call length before reporting. Callers pass 1 for interruptions, user exits
        // and accept failure, 2 for connect timeouts, and 3 for lack of funds.
        ConsOfAudio.success_connect_time = 0;
        wcQuickMatchRepository.get_V1_Vocal_EndCall(ConsOfAudio.other_id, gamePauseStatus, new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                LogUtil.e("===挂断成功==" + gamePauseStatus);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 取消速配
     *
     */
    private void cancelMatch() {
        // Asks the server to drop the pairing; both results are ignored. Only exit(true) calls it.
        wcQuickMatchRepository.get_V1_Vocal_CancelPair(new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

/*------------------------ 其他 ------------------------------*/

    private void sendCustomBroadcast(String actionMsg) {
        // The intent carries only the action, with no extras, so receivers react to the action
        // name alone.
        Intent intent = new Intent();
        intent.setAction(actionMsg);//action与接收器相同
        sendBroadcast(intent);
    }

    /**
     * Runs on the main thread. The status writes lock on the service so they do not interleave
     * with the timer or push callbacks.
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG + "收到广播:" + intent.getAction());
            switch (intent.getAction()) {
                case "VOICE_VIOLATION_EXIT_ZEGO":
                    synchronized (QuickMatchService.this) { ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING; }
                    // Leaves the service running and asks the UI to rejoin; -1 sends no reason
                    // broadcast.
                    exit(false, -1);
                    sendCustomBroadcast("com.xlove.app.rejoin");
                    break;
                case "VOICE_VIOLATION_EXIT_ZEGO_AND_ACTIVITY":
                    synchronized (QuickMatchService.this) { ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING; }
                    exit(true, -1);
                    break;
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
                case "com.xlove.app.exit":
                // Both actions report hang-up code 1 to the server and stop the service.
                case "KILL_QUICK_MATCH":
                    synchronized (QuickMatchService.this) { ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING; }
                    postHangUpCall(1);
                    exit(true, -1);
                    break;
                case "com.xlove.app.BD_HangUP_REASON_ME":
                    // Reports code 1 and keeps the service; exit code 1 sends no reason broadcast.
                    postHangUpCall(1);
                    exit(false, 1);
                    break;
            }
        }
    }

    /**
     * Vibrates for time milliseconds, fetching the system Vibrator on first use.
     */
    public void openVibrate(long time) {
        if (vib == null) {
            vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        vib.vibrate(time);
    }

    /**
     * 接收匹配信令
     */
    private void onReceiveMatchPushData(QuickMatchCallOrSuccessEventEntity entity) {
        // Copies the room, stream ids and peer data into shared ConsOfAudio fields read by the
        // stream and server calls. Without a config, the previous intervals and timeouts stay in
        // place.
        if (entity != null) {
            ConsOfAudio.roomId = entity.room_id;
            ConsOfAudio.publish_stream_id = entity.push_stream;
            ConsOfAudio.playing_stream_id = entity.pull_stream;
            ConsOfAudio.other_id = entity.user_id;
            ConsOfAudio.avar = entity.avatar;
            ConsOfAudio.nick_name = entity.nickname;

            if (entity.config != null) {
                ConsOfAudio.call_interval = entity.config.call_interval;
                ConsOfAudio.sync_interval = entity.config.sync_interval;
                ConsOfAudio.logic_check_interval = entity.config.logic_check_interval;
                ConsOfAudio.call_timeout = entity.config.call_timeout;
                ConsOfAudio.connect_timeout = entity.config.connect_timeout;
                ConsOfAudio.net_tips_time = entity.config.net_tips_time;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the shutdown steps of exit(true) except the server cancel. The receiver may
        // already be null after exit, and the status returns to NONE only after super.onDestroy.
        ConsOfAudio.isZegoMsgSendError = false;
        LogUtil.e(TAG + "==========onDestroy");
        cancelTimerSyncAndLogic();
        handler.removeCallbacksAndMessages(null);
        EventBus.unregister(this);
        if (customAudioBroadCastReceiver != null) {
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver = null;
        }
        super.onDestroy();
        ConsOfAudio.isQuickMatch = false;
        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.NONE;
    }


    /**
     * Written by the background lookup thread and read by getPingValue.
     */
    public static String ipStr;

    private static void threadToGetIp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getIpByHostName();
            }
        }).start();
    }

    /**
     * Takes the text after the last "/" of the configured API URL and resolves it. Each address
     * byte is masked with 0xFF so a signed byte such as -64 prints as 192, giving dotted decimal
     * text. A failed lookup leaves ipStr unchanged.
     */
    private static void getIpByHostName() {
        try {
            String api = AppTools.getNetExecutors().getHttpExecutor().getHostName("serverApiURL");
            String startStr = "/";
            int startIndex = api.lastIndexOf(startStr);
            int endIndex = api.length();
            String host = api.substring(startIndex + 1, endIndex);

            InetAddress inetAddress = InetAddress.getByName(host);
            byte[] add = inetAddress.getAddress();
            String ip = "";
            for (int i = 0; i < add.length; i++) {
                if (i > 0) {
                    ip += ".";
                }
                ip += add[i] & 0xFF;
            }
            ipStr = ip;
            Log.e("IP Address", ip);
        } catch (UnknownHostException e) {
            System.out.println("Host not found: " + e.getMessage());
        }
    }


    /**
     * A null context or no active network gives false; otherwise the result is the active
     * network's isAvailable.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


}
