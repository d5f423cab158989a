/*
 * Runs the background side of a one-to-one video quick match. A single one-second timer,
 * push-event callbacks and a private broadcast receiver all drive one shared status,
 * ConsOfAudio.QUICKMATCHSTATUS, through pairing, calling or being called, connecting, in call and
 * closing. Push callbacks copy the matched peer's room, stream ids and config into ConsOfAudio,
 * then start media through the AudioManagerUtil instance, partly via delayed Handler messages.
 * Each timer tick runs checks that act only in their own status and call the server through
 * WCQuickMatchRepository. Screens learn of changes mostly through broadcasts with fixed action
 * strings, and every ending path goes through exit, which either just resets the call or also
 * stops the service.
 */
package com.ixvirio.app.xlove.supei.service;

import android.app.Dialog;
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
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.audiochat.event.AudioVideoIllegalEvent;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;
import com.ixvirio.app.xlove.supei.entity.QuickMatchAcceptEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCallOrSuccessEventEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchCircleCallEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchEndEntity;
import com.ixvirio.app.xlove.supei.entity.QuickMatchLogicCheckEntity;
import com.ixvirio.app.xlove.supei.event.VideoQuickMatchEvent;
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
 * Description:后台计时等逻辑
 */
public class VideoQuickMatchService extends Service implements VideoQuickMatchEvent, AudioVideoIllegalEvent {

    String TAG = "VideoQuickMatchService:";

    /**
     * The same instance is also stored in ConsOfAudio.mAudioUtilInstance in onCreate, so code
     * reading that static field drives this same object.
     */
    AudioManagerUtil mAudioUtilInstance;

    /**
     * Each dialog field holds the last dialog built by its show method; showNetWorkError and
     * showCallInterruptedDialog check their field so a second dialog is not stacked while the
     * first is still showing.
     */
    ConfirmDialog callInterruptedDialog;
    ConfirmDialog mDialogNetWorkError;
    ConfirmDialog mDialogNoChance;

    /**
     * Created once and registered in onCreate; it is set back to null after unregistering, so
     * destroyBroadCastReceiver never unregisters it twice.
     */
    CustomAudioBroadCastReceiver customAudioBroadCastReceiver;

    /**
     * Fetched lazily by openVibrate and cleared by xhVib, so null means no vibration has been
     * started since the last cancel.
     */
    Vibrator vib;//震动器

    /**
     * Built in onCreate; every server request of the match flow (join, cancel, circle call,
     * accept, sync, logic check, end call) goes through it.
     */
    WCQuickMatchRepository wcQuickMatchRepository;

    /**
     * Passed as the first argument to startPlaying when the caller pulls the peer's stream after
     * an accept push.
     */
    private boolean isVoice = false;

    /**
     * A Handler built with no looper argument runs handleMessage on the thread that constructed
     * the service. The code travels in arg1: 1 and 2 show the recharge tips, 3 calls acceptCall, 4
     * logs in and publishes without pulling, 5 updates the top tips, and 8 starts local preview
     * plus pulling the peer's stream. Any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                sendCustomBroadcast("com.xlove.app.recharge_tip_show1");
            } else if (msg.arg1 == 2) {
                sendCustomBroadcast("com.xlove.app.recharge_tip_show2");
            } else if (msg.arg1 == 3) {
                acceptCall();
            } else if (msg.arg1 == 4) {
                zgLoginAndPushPull(false);
            } else if (msg.arg1 == 5) {
                sendCustomBroadcast("VIDEO_UPDATE_TOP_TIPS");
            }
            else if (msg.arg1 == 8) {//起拉流
                // Reached 500 ms after acceptCall succeeds, so the callee's own preview and the
                // peer's stream start only once the server has accepted.
                mAudioUtilInstance.startPreview(ConsOfAudio.myTextureView);
                mAudioUtilInstance.startPlaying(false, ConsOfAudio.playing_stream_id, ConsOfAudio.otherTextureView);
            }
        }
    };

    @Override
    public void onCreate() {
        // Sets isQuickMatch, starts a background host lookup for the ping target and records the
        // account uid before the timer begins ticking. EventBus registration and the receiver come
        // after that, so push events and broadcasts both reach this instance.
        super.onCreate();
        LogUtil.e(TAG + "-------onCreate");
        ConsOfAudio.isQuickMatch = true;//视频速配开始
        threadToGetIp();//后台线程获取Ip
        userid = AccountManager.getAccount().getUid() + "";
        initQuickMatchUniqueTimer();
        wcQuickMatchRepository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));
        EventBus.register(this);
        mAudioUtilInstance = AudioManagerUtil.getInstance(false);
        ConsOfAudio.mAudioUtilInstance = mAudioUtilInstance;
        registCustomAudioBroadcast();//注册广播接收器
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and works only as a started service.
        return null;
    }

    @Override
    public void onVideoQuickMatchSuccess(QuickMatchCallOrSuccessEventEntity callMsgEventEntity) {//male接收有人加入序列
        // Caller side. It acts only while PAIRING, so a repeated or late success push is ignored.
        // Moving to CALLING makes every later timer tick send a circle call. The push is copied
        // into ConsOfAudio, and 800 ms later handler code 4 logs into the room and publishes
        // without pulling; pulling waits for the peer's accept push.
        LogUtil.e("[速配成功推送]" + ConsOfAudio.QUICKMATCHSTATUS);
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.PAIRING) {
            // Reset so that the circle-call counter sent to the server starts again from 1,
            // because circleCheck increments it before each request.
            ConsOfAudio.circle_call_time = 0;
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CALLING;//循环呼叫中
            LogUtil.e(TAG + "onQuickMatchSuccess:" + callMsgEventEntity.toString());
            onReceiveMatchPushData(callMsgEventEntity);
            sendCustomBroadcast("com.xlove.app.SHOW_VEDIO_CONNECT_LAYOUT");
            sendDelayHandlerMessage(4);
        }
    }

    @Override
    public void onVideoQuickMatchSync() {
    }

    @Override
    public void onVideoAudioVoiceIllegal(AudioVoiceIllegalEntity audioVoiceIllegalEntity) {
    }

    @Override
    public void onVideoQuickMatchCall(QuickMatchCallOrSuccessEventEntity three_videoCallMsgEventEntity) {//被叫接收呼叫通知
        // Callee side. The check and the switch to CALLED sit in a block synchronized on the
        // service, the same monitor used by the hang-up push, the timer's move to INLINE,
        // joinMatch and the receiver, so a call push cannot interleave with them. Room login,
        // publishing and the speaker start at once, and acceptCall runs 500 ms later through
        // handler code 3.
        LogUtil.e("[收到速配呼叫]:" + ConsOfAudio.QUICKMATCHSTATUS);
        synchronized (this) {
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.PAIRING) {
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CALLED;//被呼叫中
                LogUtil.e(TAG + "onQuickMatchCall:" + three_videoCallMsgEventEntity.toString());
                onReceiveMatchPushData(three_videoCallMsgEventEntity);
                mAudioUtilInstance.startLoginRoom(userid, ConsOfAudio.roomId);
                mAudioUtilInstance.startPublisher(false, ConsOfAudio.publish_stream_id);
                mAudioUtilInstance.openSpeark(true);
                Message msg = Message.obtain();
                msg.arg1 = 3;//调接受
                handler.sendMessageDelayed(msg, 500);
            }
        }
    }

    /**
     * 调用接听接口
     */
    private void acceptCall() {
        // Tells the server that the callee accepts the call from ConsOfAudio.other_id. On success
        // it stores the top tips and moves to CONNECTING with ConsOfAudio.localZegoConnectTime at
        // -1, so the timer's connect check starts counting. It then either opens the success
        // screen when isFemaleVideoBackGround is set or tells the visible screen by broadcast; in
        // both cases handler code 8 starts preview and pulling 500 ms later.
        wcQuickMatchRepository.get_V1_Video_Accept(ConsOfAudio.other_id, new DefaultSubscriber<QuickMatchAcceptEntity>() {
            @Override
            public void onNext(QuickMatchAcceptEntity quickMatchAcceptEntity) {
                super.onNext(quickMatchAcceptEntity);
                LogUtil.e("调用接听接口成功:" + quickMatchAcceptEntity.toString());
                ConsOfAudio.video_success_top_tips = quickMatchAcceptEntity.tips;
                ConsOfAudio.localZegoConnectTime = -1;//开启视频成功的比对
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CONNECTING;
                if (ConsOfAudio.isFemaleVideoBackGround) {//女性后台，点击接受-跳转页面
                    Router.Wucai.createWCVideoQuickMatchSuccessActivityStation().start(VideoQuickMatchService.this);
                } else {
                    sendCustomBroadcast("com.xlove.app.SHOW_VEDIO_CONNECT_LAYOUT");
                }
                Message startPreviewMsg = Message.obtain();
                startPreviewMsg.arg1 = 8;
                handler.sendMessageDelayed(startPreviewMsg, 500);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure ends the attempt. Status goes to CLOSEING first so the timer checks
                // stop acting; then the server is told with reason 1, the pulled stream is stopped
                // and the screen gets VIDEO_ACCEPT_FAIL. exit is not called here, so the service
                // keeps running.
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                postHangUpCall(1);
                mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);
                sendCustomBroadcast("VIDEO_ACCEPT_FAIL");
            }
        });
    }

    @Override
    public void onVideoQuickMatchAccept(QuickMatchAcceptEntity three_videoAcceptCallMsgEventEntity) {//主叫接收对方的接受成功推送
        // Caller side. It acts only while CALLING, and leaving that state also stops the circle
        // calls. It starts pulling the peer's stream, arms the connect counter at -1 and queues
        // the top tips. times picks the recharge prompt: more than 2 dismisses it, 2 or 1 show the
        // matching tip 800 ms later through handler codes 2 and 1, and 0 or less ends the call for
        // lack of gold.
        LogUtil.e("[速配接受推送]:" + ConsOfAudio.QUICKMATCHSTATUS);
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CALLING) {
            ConsOfAudio.video_success_top_tips = three_videoAcceptCallMsgEventEntity.tips_for_and;
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CONNECTING;
            LogUtil.e(TAG + "onQuickMatchAccept:" + three_videoAcceptCallMsgEventEntity.toString());
            mAudioUtilInstance.startPlaying(isVoice, ConsOfAudio.playing_stream_id, ConsOfAudio.otherTextureView);
            ConsOfAudio.localZegoConnectTime = -1;
            sendDelayHandlerMessage(5);
            if (three_videoAcceptCallMsgEventEntity.times > 2) {
                sendCustomBroadcast("com.xlove.app.recharge_tip_dismiss");
            } else if (three_videoAcceptCallMsgEventEntity.times == 2) {
                sendDelayHandlerMessage(2);
            } else if (three_videoAcceptCallMsgEventEntity.times == 1) {
                sendDelayHandlerMessage(1);
            } else {
                whenGoldNotEnought();
            }
        }
    }

    /**
     * Every code queued here runs 800 ms later on the handler. Message.obtain reuses pooled
     * messages, and only arg1 is filled.
     */
    private void sendDelayHandlerMessage(int messageCode) {
        Message tMessage = Message.obtain();
        tMessage.arg1 = messageCode;
        handler.sendMessageDelayed(tMessage, 800);
    }

    @Override
    public void onVideoQuickMatchOver(QuickMatchEndEntity three_videoEndCallMsgEventEntity) {//通话被挂断
        // Acts only while INLINE, so a hang-up push during pairing, calling or connecting is
        // ignored here. exit(false, 21) keeps the service alive and sends both the match-over and
        // rejoin broadcasts. No end-call request is sent on this path.
        synchronized (this) {
            LogUtil.e("[速配挂断推送]:" + ConsOfAudio.QUICKMATCHSTATUS);
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
                ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                ConsOfAudio.success_connect_time = 0;
                exit(false, 21);

            }
        }
    }

    private void sendCustomBroadcast(String action) {
        // The intent carries only an action and no extras, so receivers can tell cases apart by
        // action alone.
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * Both fields are created together and cleared together by cancelTimerSyncAndLogic. Because
     * initQuickMatchUniqueTimer cancels the old pair first, at most one timer from this service is
     * scheduled at a time.
     */
    private Timer mTimerUnique;

    private TimerTask mTaskUnique;

    private void initQuickMatchUniqueTimer() {
        LogUtil.e("---开启唯一定时任务---");
        // Cancelling first keeps a repeated call from leaving an earlier timer still ticking.
        cancelTimerSyncAndLogic();
        mTimerUnique = new Timer();
        mTaskUnique = new TimerTask() {
            // All seven checks run on the Timer thread in this order on each tick. Order matters:
            // logicCheck reads success_connect_time before updateConnectTimeAndSendCustomMsg
            // increments it, and checkZegoConnectStatus can switch to INLINE in time for the two
            // checks after it in the same tick.
            @Override
            public void run() {
                checkPhoneNetWorkStatus();//（匹配等待状态）计算断网几秒开启断网逻辑
                circleCheck();//循环呼叫
                syncCheck();//同步心跳
                logicCheck();//接通中逻辑检测
                checkZegoConnectStatus();//连接中检测推拉流状态
                updateConnectTimeAndSendCustomMsg();//统计通话时长并发送自定义指令
                checkNetworkStatusOfChat();//通话中的信令检查
            }
        };
        mTimerUnique.schedule(mTaskUnique, new Date(), 1000);//立即执行，间隔1秒
    }

    /**断网持续秒数*/
    private int timeOfNoPhoneNet = 0;

    /**
     * 检测手机网络状态，断网达到30秒强制脱出逻辑
     */
    private void checkPhoneNetWorkStatus() {
        // Counts consecutive ticks without an available network, and only while PAIRING; any
        // connected tick resets the count. Example: 29 offline ticks followed by one online tick
        // give 0, while 30 offline ticks in a row reach the limit. That broadcasts the no-network
        // notice and stops the whole service through exit(true, 444), whose second argument is not
        // used on that path.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.PAIRING) {
            if (isNetworkConnected(VideoQuickMatchService.this)) {
                timeOfNoPhoneNet = 0;
            } else {
                timeOfNoPhoneNet++;
            }
            if (timeOfNoPhoneNet >= 30) {
                sendCustomBroadcast("com.xlove.app.BD_PHONE_NO_NETWORK");
                exit(true, 444);
            }
        }
    }

    /**
     * 接通成功后，检测推拉流状态
     * 1.成功
     * 2.不成功发通知--离开该页面。-对应位置强制脱出逻辑
     */
    private void checkZegoConnectStatus() {
        // Each CONNECTING tick on which push or pull is not yet working adds one to the connect
        // counter, which the accept paths set to -1. With connect_timeout 10 the count runs 0, 1
        // and on up to 11, so the twelfth failing tick closes the call with hang-up reason 2 and
        // the connect-timeout broadcast. A single working tick moves the call to INLINE.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CONNECTING) {
            if (!mAudioUtilInstance.getPushAndPullStatus()) {
                LogUtil.e("定时器:即构推拉流异常-----------");
                ConsOfAudio.localZegoConnectTime++;
                if (ConsOfAudio.localZegoConnectTime > ConsOfAudio.connect_timeout) {//超过connect_timeout仍未成功，强制脱出
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    postHangUpCall(2);
                    exit(false, 8);
                }
            } else {
                // Rechecks under the service lock because a receiver action or a push can change
                // the status between the unsynchronized check above and this point. The success
                // broadcast and vibration happen only on the tick that actually makes the switch.
                synchronized (this) {
                    if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.CONNECTING) {
                        return;
                    }
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.INLINE;
                }
                LogUtil.e("定时器:即构推拉流正常++++++++++++");
                sendCustomBroadcast("SHOW_VEDIO_SUCCESS_LAYOUT");
                openVibrate(500);
            }
        }
    }

    /**
     * 检查通话中的信令发送接收情况，异常时进行逻辑处理
     * 收发异常连续30秒后中断通话
     */
    int badPingTime = 0;
    private int localZegoMsgSendTime = 0;//本地计时，为了比对，定时器每秒自增1秒
    private int localZegoMsgReceiveTime = 0;//本地计时，
    private int lastReceiveCommandCount = 0;//最后一次对比(计数)
    boolean checkPing = true;//是否检测ping值
    /**
     * Volatile because the timer thread sets it and the ping thread clears it. While it is true no
     * new ping thread starts, and only the single timer thread starts one, so at most one ping
     * runs at a time.
     */
    private volatile boolean isPinging = false;

    private void checkNetworkStatusOfChat() {
        // While INLINE, each tick with a send error from the media layer adds one to
        // localZegoMsgSendTime. From 15 to 29 ticks pinging is skipped, and at 30 the call is
        // interrupted as a send failure. A tick without a send error clears that count and checks
        // received commands instead. checkPing is set true at the start of every tick, so a skip
        // lasts only for that tick.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
            checkPing = true;
            if (ConsOfAudio.isZegoMsgSendError) {
                localZegoMsgSendTime++;
                LogUtil.d("通话状态收发信令检查----------发送异常");
                if (localZegoMsgSendTime >= 15 && localZegoMsgSendTime < 30) {
                    checkPing = false;
                } else if (localZegoMsgSendTime >= 30) {
                    checkPing = false;
                    whenCallInterrupt(true);
                }
            } else {
                checkPing = true;
                localZegoMsgSendTime = 0;//每次发送成功，都被清空
                checkReceiveCommand();
            }

            // Starts a ping only when no skip applied this tick and no earlier ping is still
            // running. The finally block clears the flag even if getPingValue throws, so one
            // failed ping does not block later ones.
            if (checkPing && !isPinging) {
                isPinging = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getPingValue();
                        } finally {
                            isPinging = false;
                        }
                    }
                }).start();
            }
        }

    }

    private void checkReceiveCommand() {
        // Compares ConsOfAudio.receiveCommandCount with the last value seen. Any growth since the
        // last tick counts as traffic and clears both the receive counter and the weak-network
        // tips. No growth adds one per tick: once the last value has taken 5, two more ticks still
        // at 5 give a receive time of 2. Thirty such ticks in a row interrupt the call as a
        // receive failure.
        if (lastReceiveCommandCount < ConsOfAudio.receiveCommandCount) {
            lastReceiveCommandCount = ConsOfAudio.receiveCommandCount;
            localZegoMsgReceiveTime = 0;//跟ping值无关，只要成功就清空值
            checkPing = true;
            sendCustomBroadcast("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
        } else {
            LogUtil.d("通话状态收发信令检查---------接收异常");
            localZegoMsgReceiveTime++;

            if (localZegoMsgReceiveTime >= 15 && localZegoMsgReceiveTime < 30) {
                checkPing = false;
            } else if (localZegoMsgReceiveTime >= 30) {
                checkPing = false;
                whenCallInterrupt(false);
            }
        }
    }


    /**
     * 处理信令问题，挂断并退出通话
     * 清空对应计时，通知显示通话中断文案
     */
    private void whenCallInterrupt(boolean isSendError) {
        // The CLOSEING guard means that once either counter fires, a later tick or another path
        // cannot hang up a second time; setting CLOSEING also stops the INLINE-only checks. The
        // call is hung up with reason 2, and exit(false, -1) sends no reason broadcast, so
        // VIDEO_CALL_INTERRUPTED is sent here instead.
        if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.CLOSEING) {
            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
            postHangUpCall(2);
            exit(false, -1);
            if (isSendError) {
                localZegoMsgSendTime = 0;
            } else {
                localZegoMsgReceiveTime = 0;
            }
            sendCustomBroadcast("VIDEO_CALL_INTERRUPTED");
        }
    }

    /**
     * 循环呼叫检测
     */
    private void circleCheck() {
        // Each CALLING tick raises circle_call_time by one and sends it with the peer id, so the
        // server sees 1, 2, 3 and so on, one per tick. Ringing continues until the server answers
        // with a nonzero status or the status leaves CALLING.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CALLING) {
            ConsOfAudio.circle_call_time++;
            postCircleCall();
        }
    }

    /**
     * 语音同步
     */
    private void syncCheck() {
        // sync_count counts ticks in every status except NONE and CLOSEING, spanning pairing,
        // calling and the call itself. A sync is sent whenever the count is a multiple of
        // sync_interval; with an interval of 5 that is on counts 5, 10 and 15. exit resets the
        // count to 0.
        if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.NONE && ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.CLOSEING) {
            ConsOfAudio.sync_count++;
            if (ConsOfAudio.sync_count % ConsOfAudio.sync_interval == 0) {
                voiceSyncStatus();
            }
        }
    }

    private void updateConnectTimeAndSendCustomMsg() {
        // Runs once per INLINE tick, so success_connect_time is the call length in ticks, about
        // seconds. It also rebroadcasts the peer's camera state on every tick and asks the media
        // util to send its custom command.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE) {
            ConsOfAudio.success_connect_time++;
            if (mAudioUtilInstance.isOtherCameraOpen) {
                sendCustomBroadcast("VIDEO_OTHERCAMERA_OPEN");
            } else {
                sendCustomBroadcast("VIDEO_OTHERCAMERA_CLOSE");
            }
            //通知更新时间，同时发自定义指令
            sendCustomBroadcast("com.xlove.app.VIDEO_UPDATE_TIME");
            if (mAudioUtilInstance != null) {
                mAudioUtilInstance.setSendCustomCommandMessageEvent();
            }
        }
    }

    /***
     * 查看ping值
     */
    private void getPingValue() {
        // Pings ipStr once and takes the whole-millisecond part of the average from the summary
        // line. For a line such as 'rtt min/avg/max/mdev = 12.3/45.6/78.9/1.0 ms', the first '/'
        // at or after index 20 is the one after the minimum, and the text up to the next '.' gives
        // 45. A missing value, or a value of 800 or more, adds one to badPingTime; anything lower
        // clears it and the weak-network tips. An IOException leaves badPingTime unchanged.
        String avgDelay = new String();
        try {
            // The ping runs with one packet on its own thread, so the timer thread does not wait
            // for it before the next tick.
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + ipStr);
            BufferedReader buf = new BufferedReader(new InputStreamReader(process.getInputStream()));
            avgDelay = new String();
            String line = new String();
            try {
            while ((line = buf.readLine()) != null) {
                if (line.contains("avg")) {
                    int i = line.indexOf("/", 20);
                    int j = line.indexOf(".", i);
                    System.out.println("延迟:" + line.substring(i + 1, j));
                    avgDelay = line.substring(i + 1, j);
                }
            }
            } finally {
                // Closing the reader and destroying the process in finally releases the child
                // process even when reading fails.
                buf.close();
                process.destroy();
            }
            if (avgDelay == null || "".equals(avgDelay) || Integer.parseInt(avgDelay) >= 800) {
                badPingTime++;
            } else {
                badPingTime = 0;
                sendCustomBroadcast("com.xlove.app.CLEAR_BAD_NETWORK_TIPS");
            }
            if (badPingTime > 0) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * 逻辑检测（按logic_check_interval校验）,女性不检查
     */
    private void logicCheck() {
        // Only the male side checks, and only while INLINE. success_connect_time is read before
        // this tick's increment, and the tick that reaches INLINE already raises the count from 0
        // to 1. So with logic_check_interval 60 the first check goes out when the count reads 60,
        // then at 120, and so on.
        if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.INLINE && WCProfileDataHelper.isMale()) {
            if (ConsOfAudio.success_connect_time % ConsOfAudio.logic_check_interval == 0) {
                postVoiceCallLogicCheck();
            }
        }
    }

    /**
     * 循环呼叫
     */
    private void postCircleCall() {
        // A status of 0 keeps ringing. Any nonzero status ends it: CLOSEING first so later ticks
        // stop sending circle calls, then the loading-timeout broadcast, hang-up reason 2, and
        // exit(false, 8), which adds the connect-timeout broadcast. Errors are left to
        // DefaultSubscriber, and the next tick simply sends again.
        wcQuickMatchRepository.get_V1_Video_CirCall(ConsOfAudio.other_id, ConsOfAudio.circle_call_time, new DefaultSubscriber<QuickMatchCircleCallEntity>() {
                    @Override
                    public void onNext(QuickMatchCircleCallEntity quickMatchCircleCallEntity) {
                        super.onNext(quickMatchCircleCallEntity);
                        LogUtil.e(TAG + "--循呼状态:" + quickMatchCircleCallEntity.status);
                        if (quickMatchCircleCallEntity.status != 0) {
                            ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;//关闭中
                            sendCustomBroadcast("UPDATE_TEXT_LOADING_TIMEOUT");
                            postHangUpCall(2);//循环呼叫一定是2
                            exit(false, 8);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * 同步指令
     */
    private void voiceSyncStatus() {
        // Reports the current call length with the peer id. The result is only logged, so a failed
        // sync changes no state.
        wcQuickMatchRepository.get_V1_Video_SyncStatus(ConsOfAudio.other_id, ConsOfAudio.success_connect_time, new DefaultSubscriber() {
            @Override
            public void onNext(Object result) {
                super.onNext(result);
                LogUtil.e(TAG + "同步成功({})", result.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("同步失败({})", e.toString());
            }

        });
    }

    /**
     * 逻辑校验并根据返回值发生广播进行处理
     */

    private void postVoiceCallLogicCheck() {
        // min is the remaining minutes. The branches mirror the accept push: more than 2 dismisses
        // the recharge tip, 2 and 1 show their tips at once rather than through the handler, and 0
        // or less ends the call with hang-up reason 3.
        wcQuickMatchRepository.get_V1_Video_LogicCheck(new DefaultSubscriber<QuickMatchLogicCheckEntity>() {
            @Override
            public void onNext(QuickMatchLogicCheckEntity quickMatchLogicCheckEntity) {
                super.onNext(quickMatchLogicCheckEntity);
                LogUtil.e(TAG + "业务逻辑检测:" + quickMatchLogicCheckEntity.toString());
                if (quickMatchLogicCheckEntity != null) {//为分钟数
                    if (quickMatchLogicCheckEntity.min > 2) {
                        sendCustomBroadcast("com.xlove.app.recharge_tip_dismiss");
                    } else if (quickMatchLogicCheckEntity.min == 2) {//剩余两分钟
                        sendCustomBroadcast("com.xlove.app.recharge_tip_show2");
                    } else if (quickMatchLogicCheckEntity.min == 1) {//剩余1分钟
                        sendCustomBroadcast("com.xlove.app.recharge_tip_show1");
                    } else {//金币不足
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
     * 金币不足逻辑
     */
    private void whenGoldNotEnought() {
        // Shared by the accept push and the logic check. CLOSEING is set before the hang-up so the
        // timer's INLINE checks stop. Reason 3 is sent and the screen is told, then exit(false, 9)
        // adds the gold-not-enough reason broadcast while keeping the service alive.
        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
        postHangUpCall(3);
        sendCustomBroadcast("com.xlove.app.gold_not_enough");
        exit(false, 9);
    }


    /**
     * 退出是关闭定时器
     */
    private void cancelTimerSyncAndLogic() {
        // The loop body nulls both fields, so it ends after one pass, and calling it with both
        // fields already null does nothing. Timer.cancel stops future ticks but lets a tick
        // already running finish, and purge drops the cancelled task from the timer's queue.
        while (mTimerUnique != null || mTaskUnique != null) {
            if (mTimerUnique != null) {
                mTimerUnique.cancel();
                mTimerUnique.purge();
            }
            if (mTaskUnique != null) {
                mTaskUnique.cancel();
            }
            mTaskUnique = null;
            mTimerUnique = null;
        }
    }

    /**
     * Account uid as text, set in onCreate and used as the user id for room login and the media
     * event handler.
     */
    private String userid;

    /**
     * Caller setup, run 800 ms after a success push with isOtherPull false. It logs into
     * ConsOfAudio.roomId, turns on the speaker, starts preview and publishing, and arms the
     * connect counter at -1. Pulling is left to the accept push unless isOtherPull is true.
     * Nothing happens while the media util is null.
     */
    private void zgLoginAndPushPull(boolean isOtherPull) {
        if (mAudioUtilInstance != null) {
            mAudioUtilInstance.startLoginRoom(userid, ConsOfAudio.roomId);
            mAudioUtilInstance.setEventHandler(userid);
            mAudioUtilInstance.openSpeark(true);
            mAudioUtilInstance.startPreview(ConsOfAudio.myTextureView);//本地预览
            mAudioUtilInstance.startPublisher(false, ConsOfAudio.publish_stream_id);//本地推流
            ConsOfAudio.localZegoConnectTime = -1;
            if (isOtherPull) {
                mAudioUtilInstance.startPlaying(false, ConsOfAudio.playing_stream_id, ConsOfAudio.otherTextureView);//拉流
            }
        }
    }

    /**
     * hang up call
     *
     * @param reason 挂断原因 1：主动挂断 2：超时或通话中断 3：金币不足
     */
    private void postHangUpCall(int reason) {
        // Clears the call length before the request, so timer checks see 0 at once. The response
        // is only logged and errors go to DefaultSubscriber, so callers neither wait for nor
        // depend on the server's answer.
        ConsOfAudio.success_connect_time = 0;
        wcQuickMatchRepository.get_V1_Video_EndCall(ConsOfAudio.other_id, reason, new DefaultSubscriber() {
            @Override
            public void onNext(Object result) {
                super.onNext(result);
                LogUtil.e("===挂断成功==" + reason);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 取消匹配
     */
    private void cancelMatch() {
        // Leaves the server's pairing queue. It is called only from exit when the service is being
        // stopped, and its result is ignored beyond DefaultSubscriber.
        wcQuickMatchRepository.get_V1_Video_CancelPair(new DefaultSubscriber() {
            @Override
            public void onNext(Object result) {
                super.onNext(result);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 各种退出逻辑（返回，挂断，接受失败，别人挂断都走这）
     *
     * @param isJustKillService true：结束服务；false：按arg发送对应广播
     */
    private void exit(boolean isJustKillService, int arg) {
        // Always resets the local state first: call length, sync count, the send and receive
        // counters and the last received count, then camera off, pulled stream stopped and the
        // peer-camera flag back to open. It never changes QUICKMATCHSTATUS; that is left to the
        // caller. With true it also cancels pairing, stops the timer, stops vibration, unregisters
        // the receiver and stops the service.
        ConsOfAudio.success_connect_time = 0;
        ConsOfAudio.sync_count = 0;//同步时间清空
        localZegoMsgSendTime = 0;//发送异常时间清空
        localZegoMsgReceiveTime = 0;
        lastReceiveCommandCount = 0;
        mAudioUtilInstance.enableCamera(false);
        mAudioUtilInstance.audioStop(ConsOfAudio.playing_stream_id);
        mAudioUtilInstance.isOtherCameraOpen = true;//重置为开
        if (isJustKillService) {
            cancelMatch();
            cancelTimerSyncAndLogic();
            xhVib();
            destroyBroadCastReceiver();
            stopSelf();
        } else {
            sendMySwitchBroadCast(arg);
        }

    }

    /**
     * Maps exit's arg to a reason broadcast: 2 the other side hung up, 3 offline, 8 connect
     * timeout, 9 gold not enough, 22 rejoin, and 21 both the match-over and rejoin broadcasts. Any
     * other value, including -1, sends nothing, which lets callers send their own broadcast
     * instead.
     */
    private void sendMySwitchBroadCast(int reason) {
        switch (reason) {
            case 2://对方已挂断
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_OTHER");
                break;
            case 3://离线
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_OFFLINE");
                break;
            case 22:
                sendCustomBroadcast("VIDEO_REJOIN");
                break;
            case 8:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_CONNECT_TIMEOUT");
                break;

            case 21:
                sendCustomBroadcast("com.xlove.app.VIDEO_QM_OVER");
                sendCustomBroadcast("VIDEO_REJOIN");
                break;
            case 9:
                sendCustomBroadcast("com.xlove.app.HangUP_REASON_GOLD_NOT_ENOUGH");
                break;
        }
    }

    /**
     * 停止震动
     */
    private void xhVib() {
        // Cancels any running vibration and drops the reference, so openVibrate fetches the system
        // service again next time.
        if (vib != null) {
            vib.cancel();
            vib = null;
        }
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // returns the active network's isAvailable value.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 按指定时长震动
     *
     * @param duration 表示震动时长
     */
    public void openVibrate(long duration) {
        // Called with 500 when the call reaches INLINE, so the user feels the connection.
        if (vib == null) {
            vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        vib.vibrate(duration);
    }

    private void onReceiveMatchPushData(QuickMatchCallOrSuccessEventEntity matchSuccessBean) {//更新全局变量为了数据跳转后使用
        // Copies the push into static ConsOfAudio fields, so later screens and the timer read the
        // same room, stream ids and peer profile. A null push changes nothing. A push without
        // config keeps the previous intervals and timeouts, which drive syncCheck, logicCheck and
        // the connect timeout.
        if (matchSuccessBean != null) {
            ConsOfAudio.roomId = matchSuccessBean.room_id;
            ConsOfAudio.publish_stream_id = matchSuccessBean.push_stream;//本地推本地的流
            ConsOfAudio.playing_stream_id = matchSuccessBean.pull_stream;//本地拉对方的流
            ConsOfAudio.other_id = matchSuccessBean.user_id;
            ConsOfAudio.avar = matchSuccessBean.avatar;
            ConsOfAudio.nick_name = matchSuccessBean.nickname;
            ConsOfAudio.age = matchSuccessBean.age;
            ConsOfAudio.sex = matchSuccessBean.sex;

            QuickMatchCallOrSuccessEventEntity.ConfigDTO tConfigDTO = matchSuccessBean.config;
            if (tConfigDTO != null) {
                ConsOfAudio.call_interval = tConfigDTO.call_interval;
                ConsOfAudio.sync_interval = tConfigDTO.sync_interval;
                ConsOfAudio.logic_check_interval = tConfigDTO.logic_check_interval;
                ConsOfAudio.call_timeout = tConfigDTO.call_timeout;
                ConsOfAudio.connect_timeout = tConfigDTO.connect_timeout;
                ConsOfAudio.net_tips_time = tConfigDTO.net_tips_time;
            }
        }
    }

    /**
     * Each action runs under the service lock shared with the push handlers and the timer's switch
     * to INLINE. Most actions set CLOSEING and end the call: exit(false, ...) keeps the service
     * for another match, while the kill actions use exit(true, -1) and stop it. Hang-up requests
     * with reason 1 go out only for the two hang-up actions and the quick-match kill. The camera
     * actions only touch the media util.
     */
    class CustomAudioBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG + "收到广播:" + intent.getAction());
            synchronized (VideoQuickMatchService.this) {
            switch (intent.getAction()) {
                case "VOICE_VIOLATION_EXIT_ZEGO":
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    exit(false, -1);
                    sendCustomBroadcast("com.xlove.app.rejoin");
                    break;

                case "FEMALE_BACKGROUND_REJOIN":
                    // CLOSEING is set first because joinMatch sends its join request only from
                    // that status. On success it moves back to PAIRING without any exit or
                    // hang-up.
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    joinMatch();
                    break;
                case "com.xlove.app.KILL_ZEGO_HANGUP_REJOIN":
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    postHangUpCall(1);
                    exit(false, 22);
                    break;
                case "com.xlove.app.KILL_ZEGO_AND_HANGUP":
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    postHangUpCall(1);
                    exit(false, -1);
                    break;
                case "ONLY_KILL_ZEGO":
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    exit(false, -1);
                    break;
                case "com.xlove.app.CAMERA_CHANGE":
                    // Flips the stored camera side and applies it, so each broadcast toggles
                    // between the front and back cameras.
                    mAudioUtilInstance.isFrontCamera = !mAudioUtilInstance.isFrontCamera;
                    mAudioUtilInstance.userFrontCamera(mAudioUtilInstance.isFrontCamera);
                    break;
                case "VIDEO_OPEN_CAMERA":
                    mAudioUtilInstance.enableCamera(true);
                    break;
                case "VIDEO_CLOSE_CAMERA":
                    mAudioUtilInstance.enableCamera(false);
                    break;
                case "KILL_SERVICE_AND_ZEGO":
                case "VOICE_VIOLATION_EXIT_ZEGO_AND_ACTIVITY":
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    exit(true, -1);
                    break;
                case "KILL_QUICK_MATCH":
                    ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
                    postHangUpCall(1);
                    exit(true, -1);
                    break;
                case "FEMALE_SHOW_CALLINTERRUPT_DIALOG":
                    showCallInterruptedDialog();
                    break;
                default:
                    break;
            }
            }
        }
    }

    /**
     * Registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not reach it, while
     * this app's own sendBroadcast calls do.
     */
    private void registCustomAudioBroadcast() {
        if (customAudioBroadCastReceiver == null) {
            customAudioBroadCastReceiver = new CustomAudioBroadCastReceiver();
        }
        LogUtil.e(TAG + ":registCustomAudioBroadcast");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VIDEO_OPEN_CAMERA");
        intentFilter.addAction("VIDEO_CLOSE_CAMERA");
        intentFilter.addAction("com.xlove.app.KILL_ZEGO_AND_HANGUP");
        intentFilter.addAction("com.xlove.app.KILL_ZEGO_AND_TIMEOUT");
        intentFilter.addAction("com.xlove.app.KILL_ZEGO_HANGUP_REJOIN");
        intentFilter.addAction("ONLY_KILL_ZEGO");
        intentFilter.addAction("VOICE_VIOLATION_EXIT_ZEGO");
        intentFilter.addAction("VOICE_VIOLATION_EXIT_ZEGO_AND_ACTIVITY");
        intentFilter.addAction("com.xlove.app.CAMERA_CHANGE");
        intentFilter.addAction("VIDEO_BOTTOM_ISSHOW");
        intentFilter.addAction("KILL_SERVICE_AND_ZEGO");
        intentFilter.addAction("FEMALE_BACKGROUND_REJOIN");
        intentFilter.addAction("FEMALE_SHOW_CALLINTERRUPT_DIALOG");
        intentFilter.addAction("KILL_QUICK_MATCH");
        ContextCompat.registerReceiver(this, customAudioBroadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * destroy the receiver
     */
    private void destroyBroadCastReceiver() {
        if (customAudioBroadCastReceiver != null) {
            unregisterReceiver(customAudioBroadCastReceiver);
            customAudioBroadCastReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and stops the timer before leaving EventBus, and only then
        // resets the static flags. When a stopping exit has already done the first two, their null
        // checks make them do nothing, which avoids the IllegalArgumentException a second
        // unregisterReceiver would throw.
        destroyBroadCastReceiver();
        cancelTimerSyncAndLogic();//关闭定时器
        EventBus.unregister(this);
        LogUtil.e(TAG + "==========onDestroy");
        super.onDestroy();
        ConsOfAudio.isQuickMatch = false;
        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.NONE;
    }

    /**
     * 依据域名获取IP
     */
    public static String ipStr;

    /**
     * Resolves the ping host on its own thread, because InetAddress lookups block on the network.
     * ipStr is written from that thread and read later by getPingValue on the ping thread.
     */
    private static void threadToGetIp() {//启动线程，获取ip
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                getIpByHostName();
            }
        });
        thread.start();
    }

    private static void getIpByHostName() {
        try {
            String hostname = AppTools.getNetExecutors().getHttpExecutor().getHostName("serverApiURL");//获取域名
            hostname = hostname.substring(hostname.lastIndexOf("/") + 1, hostname.length());//得到主机名
            InetAddress address = InetAddress.getByName(hostname);
            byte[] bytes = address.getAddress();

            String ip = "";
            // Builds dotted text from the raw address bytes. & 0xFF turns Java's signed bytes into
            // 0 to 255, so the byte -64 becomes 192.
            for (int i = 0; i < bytes.length; i++) {
                if (i > 0) {
                    ip = ip + '.';
                }
                ip = ip + (bytes[i] & 0xFF);
            }
            ipStr = ip;
            Log.e("IP Address", ip);
        } catch (UnknownHostException e) {
            System.out.println("Host not found: " + e.getMessage());
        }
    }

    /**
     * Used by the join error path and by both dialogs' confirm buttons. It sets CLOSEING and stops
     * the service without sending a hang-up request.
     */
    private void killZegoAndService() {//立即杀Zego并结束服务
        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.CLOSEING;
        exit(true, -1);
    }

    private void joinMatch() {
        // Sends a join request only from CLOSEING, under the service lock. On success the status
        // returns to PAIRING, so the timer resumes its network check and the service waits for a
        // success or call push. A business error toasts its message, then either stops the service
        // outright or opens the no-chance dialog depending on its code; other codes stay in
        // CLOSEING. A non-business error opens the network-error dialog.
        synchronized (this) {
            if (ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CLOSEING) {
                wcQuickMatchRepository.get_V1_Video_JoinPair(new DefaultSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.PAIRING;
                        LogUtil.e("视频速配-后台等待-接通成功页-加入序列成功" + ConsOfAudio.QUICKMATCHSTATUS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof BizException) {
                            BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                            ToastUtils.showShort(bizErrorData.getMessage());
                            if (bizErrorData.getCode() == 760403) {
                                killZegoAndService();
                            } else if (bizErrorData.getCode() == 760901) {//次数不足
                                showNoChanceDialog();
                            }
                        } else {
                            showNetWorkError();
                        }
                    }
                });
            }
        }
    }

    public void showNoChanceDialog() {
        // Built anew on each call. Confirming clears isFemaleVideoBackGround before stopping the
        // service, cancel does nothing, and taps outside do not close it.
        mDialogNoChance = new ConfirmDialog(this);
        mDialogNoChance.setTitle("温馨提示");
        mDialogNoChance.setMessage("今天您的速配机会已经用完，明天再来吧");
        mDialogNoChance.setMessageSize(SizeUtils.dp2px(13));
        mDialogNoChance.setConfirmText("好");
        mDialogNoChance.setCanceledOnTouchOutside(false);
        mDialogNoChance.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                mDialogNoChance.dismiss();
                ConsOfAudio.isFemaleVideoBackGround = false;
                killZegoAndService();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        mDialogNoChance.show();
    }


    public void showNetWorkError() {
        // Returns early while an earlier network-error dialog is still up, so repeated join
        // failures show only one dialog.
        if (mDialogNetWorkError != null && mDialogNetWorkError.isShowing()) {
            return;
        }
        // The dialog is shown only while pairing or closing; in any other status none appears.
        if (ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.PAIRING && ConsOfAudio.QUICKMATCHSTATUS != QuickMatchStatusU.CLOSEING) {//页面消失不进行弹窗了。
            return;
        }
        mDialogNetWorkError = new ConfirmDialog(this);
        mDialogNetWorkError.setTitle("网络异常");
        mDialogNetWorkError.setMessage("服务连接超时，建议稍后重试");
        mDialogNetWorkError.setMessageSize(SizeUtils.dp2px(13));
        mDialogNetWorkError.setConfirmText("确定");
        mDialogNetWorkError.setCanceledOnTouchOutside(false);
        mDialogNetWorkError.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Confirming stops the service outright rather than retrying the join.
                mDialogNetWorkError.dismiss();
                killZegoAndService();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        mDialogNetWorkError.show();
    }

    private void showCallInterruptedDialog() {
        // Shown on the FEMALE_SHOW_CALLINTERRUPT_DIALOG broadcast. Confirm clears the call length
        // and the received-command count, which matches exit's reset of lastReceiveCommandCount to
        // 0, so the next call's receive check starts from zero on both sides. It then rejoins the
        // queue, though joinMatch does nothing unless the status is CLOSEING.
        if (callInterruptedDialog != null && callInterruptedDialog.isShowing()) {
            return;
        }
        callInterruptedDialog = new ConfirmDialog(this);
        callInterruptedDialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog_new));
        callInterruptedDialog.setTitle("通话中断");
        callInterruptedDialog.setMessage("双方连接超时");
        callInterruptedDialog.setConfirmText("确定");
        callInterruptedDialog.setCanceledOnTouchOutside(false);
        callInterruptedDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                callInterruptedDialog.dismiss();
                ConsOfAudio.success_connect_time = 0;
                ConsOfAudio.receiveCommandCount = 0;
                LogUtil.e("视频速配-后台等待-接通成功-进入activity-(通话中断弹窗)加入速配前状态" + ConsOfAudio.QUICKMATCHSTATUS);
                joinMatch();
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        callInterruptedDialog.show();
    }

    /**
     * Dismisses the no-chance dialog if one was built and clears the field, so a later show builds
     * a fresh one.
     */
    private void destroyNoChangeDialog() {
        if (mDialogNoChance != null) {
            mDialogNoChance.dismiss();
            mDialogNoChance = null;
        }
    }

    /**
     * Clearing the field as well lets the next showNetWorkError pass its showing check and build a
     * new dialog.
     */
    private void destroyNetWorkErrorDialog() {
        if (mDialogNetWorkError != null) {
            mDialogNetWorkError.dismiss();
            mDialogNetWorkError = null;
        }
    }
}
