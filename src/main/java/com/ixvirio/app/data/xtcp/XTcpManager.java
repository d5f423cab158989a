/*
 * Keeps one instant-messaging TCP session's sequence bookkeeping in static state: registerXTcp
 * registers through IMManager, the received-message callback queues pushes, and one worker thread
 * drains that queue and dispatches a push only when its user seq is exactly one past maxLocalSeq.
 * When a push shows a gap (maxLocalSeq < maxRemoteSeq), the worker posts a sync to the
 * SyncMissMsgThread handler and waits on finishSyncMissMsg under workerLock. The handler first
 * fetches the server's ack and received seqs, then pulls missed messages in batches of at most 20
 * until the gap closes, then signals the worker. Progress is saved in the user cache store and
 * reported to the server. sendXTcpRequest wraps a pull request on the same connection as an
 * Observable that emits a protobuf reply or an error.
 */
package com.ixvirio.app.data.xtcp;

import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.net.XPacket;
import com.dorrotro.lib.tcp.DeviceInfo;
import com.dorrotro.lib.tcp.IMError;
import com.dorrotro.lib.tcp.IMManager;
import com.dorrotro.lib.tcp.IMPacket;
import com.dorrotro.lib.tcp.IMUtils;
import com.dorrotro.lib.tcp.IMessageReceivedCallback;
import com.dorrotro.lib.tcp.ISendMessageCallback;
import com.dorrotro.lib.utils.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.data.event.ThrowExceptionEvent;
import com.ixvirio.app.data.event.XTcpConnectionStateEvent;
import com.ixvirio.app.data.exception.XTcpRequestTimeOutException;
import com.ixvirio.app.data.net.chat.MessageApi;
import com.ixvirio.app.data.rxjava.DefaultErrorSubscriber;
import com.ixvirio.app.domain.protocolBuffer.Empty;
import com.ixvirio.app.domain.protocolBuffer.GetMaxRecvSeqReply;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.domain.protocolBuffer.RecvMsgsReply;
import com.ixvirio.app.utils.cachestore.CacheManager;
import com.ixvirio.app.xtcp.InvalidCodecTypeException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import rx.Completable;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.CompositeException;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so a process holds a single session state; registerXTcp loads it and
 * unregisterXTcp clears it.
 */
public class XTcpManager {

    public static final String TAG = "XTcpManager";
    /**
     * When true, DefaultErrorObserver logs each error and rethrows runtime ones.
     */
    public static boolean DEBUG = false;

    //待处理的推送消息队列
    public static BlockingQueue<XTcpPush> xTcpPushBlockingQueue = new LinkedBlockingQueue<>();
    /**
     * The push the worker is handling; unregisterXTcp sets it to null under workerLock while the
     * worker waits, and the worker's null check then skips that push.
     */
    private static XTcpPush currentPush;
    /**
     * Under a host that creates the Application more than once in one process (Robolectric, once a
     * test) one worker serves them all: two would share currentPush and could drop a push.
     */
    private static boolean pushWorkerStarted;


    /**
     * onConnectionState treats any state above 0 as network available.
     */
    public interface ConnectionState {
        //未连接
        int DISCONNECTED = 0;
        //连接中
        int CONNECTING = 1;
        //已连接
        int CONNECTED = 2;
    }

    /**
     * Key under which maxLocalSeq is saved in the user cache store; registerXTcp reads it with -1
     * as the default, and resetMaxLocalRecvSeq stores -1.
     */
    private static String LOCAL_MAX_RECV_SEQ_KEY = "LOCAL_MAX_RECV_SEQ";

    //用户id
    private static long uId;
    //访问令牌
    private static String accessToken;
    //安全密钥
    private static String secretKey;
    //时间校正值
    private static long adjustTs;
    //IP服务器地址
    private static String ipServerUrl;
    public static long getuId() {
        return uId;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        XTcpManager.accessToken = accessToken;
    }

    public static long getAdjustTs() {
        return adjustTs;
    }

    /**
     * Re-registration uses the stored token, key and uId; with a null or empty token only the
     * field changes.
     */
    public static void setAdjustTs(long adjustTs) {
        XTcpManager.adjustTs = adjustTs;
        //当 adjustTs 更新后，需重新注册xtcp
        if(!TextUtils.isEmpty(getAccessToken())){
            registerXTcp(getAccessToken(),getSecretKey(),getAdjustTs(),getuId());
        }
    }

    public static String getIpServerUrl() {
        return ipServerUrl;
    }

    public static void setIpServerUrl(String ipServerUrl) {
        XTcpManager.ipServerUrl = ipServerUrl;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    /**
     * Together with the timestamp below, this throttles uploadLocalMaxSeqIfNeed; both are updated
     * only after an upload completes. The timestamp starts at class load, so the time trigger
     * cannot fire before 600000 ms have passed.
     */
    private static long lastUploadMaxSeq = 0;
    private static long lastUploadMaxSeqTs = System.currentTimeMillis();

    /**
     * Last state from onConnectionState, one of the ConnectionState values.
     */
    private static int xtcpConnectionState = ConnectionState.DISCONNECTED;

    //用于记录网络是否可用
    private static volatile boolean networkIsAvailable = false;

    /**
     * Kept so unSubscriptionWhenUnregister can cancel the in-flight requests and clear their
     * matching syncing flags.
     */
    private static Subscription syncAllDataSubscription;
    private static Subscription syncRemoteSeqSubscription;
    private static Subscription syncMissMsgSubscription;

    /**
     * Built in init on handlerThread's looper. processSyncMissMsgRequest runs here, and both sync
     * requests observe their results on the same looper, so the sync steps run one at a time on
     * one thread.
     */
    private static Handler handler;
    /**
     * Guards the worker's gap check and maxRemoteSeq updates; the worker awaits finishSyncMissMsg
     * while a gap exists, and wakePushProcessThread signals it once the handler finds none.
     */
    private static ReentrantLock workerLock = new ReentrantLock();
    private static Condition finishSyncMissMsg = workerLock.newCondition();

    /**
     * -1 means unknown; the next remote seq reply then adopts the server ack seq. Changes go
     * through updateLocalMaxSeq and saveMaxLocalRecvSeq, so the value only grows between resets,
     * except when a remote seq reply shows it is above the server's received seq.
     */
    private static volatile long maxLocalSeq;
    /**
     * Highest seq known to exist on the server. Each push raises it to its userSeq - 1, and server
     * replies raise it to their received seq; updateRemoteMaxSeq only lets it grow, and
     * unregisterXTcp resets it to 0.
     */
    private static volatile long maxRemoteSeq;

    /**
     * Set once a server seq reply has been applied. Registration success and unregisterXTcp clear
     * it, which forces the next sync to query the server again; uploadLocalMaxSeqIfNeed does
     * nothing while it is false.
     */
    private static volatile boolean hasSyncRemoteSeq = false;
    /**
     * Guard flags that allow one outstanding seq query and one outstanding message pull at a time.
     * Extra posted sync passes become no-ops while a request is out; each flag is cleared on the
     * request's result, on its error, or by unregister.
     */
    private static volatile boolean remoteSeqSyncing = false;
    private static boolean remoteMsgSyncing = false;

    /**
     * Sent with each registerXTcp call and updated by onAppBackgroundChange.
     */
    private static boolean isOnBackground;

    /**
     * The single thread behind handler; init starts it once.
     */
    private static HandlerThread handlerThread = new HandlerThread("SyncMissMsgThread");

    /**
     * Must be set through setPushDispatcher before any push or pulled message is handled. Its
     * boolean result chooses between an immediate seq upload and the throttled one.
     */
    private static PushDispatcher pushDispatcher;

    private static MessageApi messageApi = new MessageApi();

    /**
     * Callbacks from IMManager for registration replies, incoming packets and connection state.
     */
    private static IMessageReceivedCallback messageReceivedCallback = new IMessageReceivedCallback.Stub() {
        public void onReceiveRegisterMessage(IMPacket pack) throws RemoteException {
            XTcpPush xTcpPush = XTcpPush.parsePush(pack);
            LogUtil.d("wctcp onReceiveRegisterMessage loginResponse -> {}",xTcpPush);
            LogUtil.d("wctcp 注册结果：{}", xTcpPush.toString());
            IMError error = xTcpPush.getImError();
            if (error != null) {
                BizErrorData errorData = new BizErrorData();
                errorData.setMessage(error.getMessage());
                errorData.setCode(error.getCode());
                errorData.setMsg(error.getDetail());
            } else {//注册成功
                syncRemoteSeqWhenNetAvailable();
            }
        }

        // Only parses and queues the push; all seq checks and dispatching happen on the worker,
        // and null parses are dropped.
        public void onReceiveMessage(IMPacket pack) throws RemoteException {
            try {
                LogUtil.d("wctcp receivePack -> {}",pack);
                XTcpPush xTcpPush = XTcpPush.parsePush(pack);
                if (xTcpPush != null) {
                    LogUtil.d("wctcp beforePush");
                    xTcpPushBlockingQueue.put(xTcpPush);
                    LogUtil.d("wctcp afterPush");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void onConnectionState(int state) throws RemoteException {
            LogUtil.d("wctcp 连接状态：{}", state);
            xtcpConnectionState = state;
            if (state > 0) {
                // networkIsAvailable 关系到 userSeq 获取
                setNetworkIsAvailable(true);
            } else {
                setNetworkIsAvailable(false);
            }
            // Listeners receive the raw state value, one of ConnectionState.
            EventBus.postMain(XTcpConnectionStateEvent.class).onConnectionStatusChanged(state);
        }

        public void onNetworkDelay(long ms) throws RemoteException {
        }
    };

    public static boolean isNetworkIsAvailable() {
        return networkIsAvailable;
    }

    /**
     * The callback is set before the service starts; then the push worker and the sync thread
     * start. handler is assigned only here, so every sync post and retry requires init to have
     * run.
     */
    public static void init(Application application) {
        LogUtil.d("wctcp 初始化");
        final DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppVer(AppTools.getAppInfo().getAppVersionName());
        deviceInfo.setDeviceVer(AppTools.getAppInfo().getDeviceVersion());
        deviceInfo.setModel(Build.MODEL);
        IMManager.init(application, deviceInfo);
        IMManager.getInstance().setIMessageReceivedCallback(messageReceivedCallback);
        IMManager.getInstance().startService();
        startProcessPushWorkerThread();
        // The thread must be started before getLooper(), or no Handler could be built on it.
        // Under a host that creates the Application more than once in one process (Robolectric, once
        // a test) the thread is already running.
        if (handlerThread.getState() == Thread.State.NEW) handlerThread.start();
        // On a repeated init a new Handler is built on the same running looper.
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Only logs on a change; becoming available does not start a sync by itself.
     */
    public static void setNetworkIsAvailable(boolean available) {
        if (networkIsAvailable != available) {
            networkIsAvailable = available;
            LogUtil.d("networkAvailable = {}", available);
        }
    }

    /**
     * Xtcp被注销时调用
     */
    private static void unSubscriptionWhenUnregister() {
        if (syncAllDataSubscription != null) {
            syncAllDataSubscription.unsubscribe();
            XTcpRequestManager.setIsInSyncing(false);
        }
        if (syncRemoteSeqSubscription != null) {
            syncRemoteSeqSubscription.unsubscribe();
            remoteSeqSyncing = false;
        }
        if (syncMissMsgSubscription != null) {
            syncMissMsgSubscription.unsubscribe();
            remoteMsgSyncing = false;
        }
    }

    /**
     * 触发重要事件,拉取丢失消息的处理流程
     * 网络可用的时候 拉取 ack seq
     */
    private static void syncRemoteSeqWhenNetAvailable() {
        if (isNetworkIsAvailable()) {
            LogUtil.d("syncRemoteSeqWhenNetAvailable 拉漏");
            hasSyncRemoteSeq = false;
            sendSyncMissMsgRequest();
        }
    }

    /**
     * 处理推送信息的线程
     */
    private static synchronized void startProcessPushWorkerThread() {
        if (pushWorkerStarted) {
            return;
        }
        pushWorkerStarted = true;
        Completable.fromAction(() -> {
            while (true) {
                try {
                    LogUtil.d("wctcp blockingQueue　开始等待");
                    // Blocks until a push is queued.
                    XTcpPush takenPush = xTcpPushBlockingQueue.take();
                    currentPush = takenPush;
                    LogUtil.d("wctcp blockingQueue　结束等待");
                    // Everything before this push must exist on the server. Example: a push with
                    // userSeq 8 raises maxRemoteSeq to at least 7. With maxLocalSeq 5, the worker
                    // first waits for 6 and 7 to be pulled, then 8 == 7 + 1 and it is dispatched.
                    updateRemoteMaxSeq(takenPush.getUserSeq() - 1);
                    try {
                        workerLock.lock();
                        LogUtil.d("wctcp 是否需要拉取丢失消息：{}", isNeedSyncMissMsg());
                        // A while loop re-checks after each wakeup, because maxRemoteSeq can rise
                        // during the wait and signalAll is sent only when a handler pass finds no
                        // gap. await releases workerLock, so updateRemoteMaxSeq and unregisterXTcp
                        // can run meanwhile.
                        while (isNeedSyncMissMsg()) {
                            //加入请求队列
                            sendSyncMissMsgRequest();
                            LogUtil.d("wctcp sendSyncMissMsgRequest await");
                            finishSyncMissMsg.await();
                        }
                        // The finally block still unlocks when continue leaves the locked section.
                        if (currentPush == null) {
                            LogUtil.d("wctcp continue跳出当前循环");
                            continue;
                        }
                        LogUtil.d("wctcp getUserSeq {} 本地seq {}", currentPush.getUserSeq(), maxLocalSeq);

                        if (currentPush.getUserSeq() != 0) {
                            // Example: maxLocalSeq 7 and push 8 dispatches it and moves
                            // maxLocalSeq to 8; a second push 8 then falls into the branch below
                            // and is dropped.
                            if (currentPush.getUserSeq() == maxLocalSeq + 1) {
                                LogUtil.d("wctcp pushSeq == maxLocalSeq + 1 : 新的消息");
                                // Chat messages are reported to the server right away; other
                                // pushes wait for the count or time threshold in
                                // uploadLocalMaxSeqIfNeed.
                                boolean isChatNewMessage = pushDispatcher.dispatchXTcpPush(currentPush);
                                updateLocalMaxSeq(maxLocalSeq + 1);
                                //上报当前的最大序号
                                if (isChatNewMessage) {
                                    uploadMaxRecvSeq();
                                } else {
                                    uploadLocalMaxSeqIfNeed();
                                }
                            } else if (currentPush.getUserSeq() <= maxLocalSeq) {
                                //过滤老消息
                                LogUtil.d("wctcp pushSeq <= maxLocalSeq : 过期的消息，忽略");
                            } else {
                                LogUtil.d("wctcp pushSeq > maxLocalSeq + 1 : 可能遗漏部分新消息，需要通过漏消息逻辑拉取");
                            }
                        } else {//不含有UserSeq的推送消息
                            LogUtil.d("wctcp 不含有UserSeq的推送消息");
                            // A push with userSeq 0 is dispatched without a seq check and does not
                            // advance maxLocalSeq.
                            boolean isChatNewMessage = pushDispatcher.dispatchXTcpPush(currentPush);
                            if (isChatNewMessage) {
                                uploadMaxRecvSeq();
                            } else {
                                uploadLocalMaxSeqIfNeed();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        workerLock.unlock();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).toObservable().subscribe(new DefaultErrorObserver<Object>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 发拉取消息请求
     */
    private static void sendSyncMissMsgRequest(){
        // Posting runs every sync step on SyncMissMsgThread in order. Several posts can queue up;
        // the syncing flags turn the extra ones into no-ops while a request is out.
        handler.post(()->{
            processSyncMissMsgRequest();
        });
    }

    /**
     * 延迟拉取数据
     * @param delaySeconds 延迟秒数
     */
    private static void sendSyncMissMsgRequestWithDelay(int delaySeconds){
        // Delay is given in milliseconds; 60 becomes 60000 and 0 posts with no delay.
        handler.postDelayed(()->{
            processSyncMissMsgRequest();
        },delaySeconds * 1000);
    }

    /**
     * 执行拉取消息请求，分为两步：
     * 1、先拉取远端的序列号。如果序列号已经从上次的网络请求中获取，就跳过
     * 2、判断本地和远端的序列号，如果本地seq小于远端seq，进行消息的拉取
     */
    private static void processSyncMissMsgRequest(){
        if (!isNetworkIsAvailable()) {
            return;
        }
        //拉取远端序列号
        LogUtil.d("wctcp processSyncMissMsgRequest 1 拉漏 {}", hasSyncRemoteSeq);
        if (!hasSyncRemoteSeq) {
            //远端序列号没拉取，单次请求，防止重复执行
            if (!remoteSeqSyncing) {
                //标记已在拉取远端序列号
                remoteSeqSyncing = true;
                syncRemoteSeqSubscription = sendSyncRemoteSeqRequest()
                        .subscribe(new DefaultErrorObserver<GetMaxRecvSeqReply>() {
                            @Override
                            public void onError(Throwable e) {
                                LogUtil.e("wctcp sendSyncRemoteSeqRequest Failed {}", e.getMessage());
                                //取消标记
                                remoteSeqSyncing = false;
                                //根据错误码处理，重试。
                                retrySyncMissMsg(e);
                                // The flag is cleared and the retry scheduled before
                                // super.onError, so a rethrow in DEBUG does not leave
                                // remoteSeqSyncing set.
                                super.onError(e);
                            }

                            @Override
                            public void onNext(GetMaxRecvSeqReply getMaxRecvSeqReply) {
                                // By the time this runs, doOnNext in sendSyncRemoteSeqRequest has
                                // already applied the reply to the seq fields.
                                super.onNext(getMaxRecvSeqReply);
                                LogUtil.d("wctcp getMaxRecvSeqReply {}", getMaxRecvSeqReply);
                                //取消标记
                                remoteSeqSyncing = false;
                                //已拉取远端序列号，重新进入本方法，判断是否拉漏，直到最新
                                sendSyncMissMsgRequest();
                            }
                        });
            }
        } else {//拉取漏消息
            //判断是否有丢失的消息需要拉取
            if (isNeedSyncMissMsg()) {
                LogUtil.d("wctcp processSyncMissMsgRequest 3 isNeedSyncMissMsg 拉漏聊天消息 {}", remoteMsgSyncing);
                if (!remoteMsgSyncing) {//单次请求，防止重复执行
                    //标记正在拉取远端消息
                    remoteMsgSyncing = true;
                    // The current maxLocalSeq and maxRemoteSeq are read when the pull is issued;
                    // the batch covers seqs after maxLocalSeq.
                    syncMissMsgSubscription = sendSyncMissMsgRequest(maxLocalSeq, maxRemoteSeq)
                            .subscribe(new DefaultErrorObserver<RecvMsgsReply>() {
                                @Override
                                public void onCompleted() {
                                    // doOnNext has already advanced maxLocalSeq, so the next pass
                                    // either pulls the following batch or wakes the worker.
                                    super.onCompleted();
                                    LogUtil.d("wctcp processSyncMissMsgRequest 3 isNeedSyncMissMsg 拉漏聊天消息");
                                    //取消正在拉取标记
                                    remoteMsgSyncing = false;
                                    //递归处理，直到拉取完成
                                    sendSyncMissMsgRequest();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //取消正在拉取标记
                                    remoteMsgSyncing = false;
                                    //请求失败，重试
                                    retrySyncMissMsg(e);
                                    super.onError(e);
                                }
                            });
                }
            } else {
                wakePushProcessThread();
            }
        }
    }

    public static void setPushDispatcher(PushDispatcher pushDispatcher){
        XTcpManager.pushDispatcher = pushDispatcher;
    }

    /**
     * Loads the saved seq (-1 if none) and starts the upload count from it. Fields are assigned
     * directly instead of through setAdjustTs, which would call back into this method. The result
     * arrives later in onReceiveRegisterMessage.
     */
    public static void registerXTcp(String accessToken, String secretKey, long adjustTs, long uId) {
        maxLocalSeq = CacheManager
                .getUserCacheStore()
                .getLong(LOCAL_MAX_RECV_SEQ_KEY,-1);
        lastUploadMaxSeq = maxLocalSeq;

        setAccessToken(accessToken);
        XTcpManager.secretKey = secretKey;
        XTcpManager.adjustTs = adjustTs;

        XTcpManager.uId = uId;
        String url = getIpServerUrl();

        LogUtil.d("karma wucai 前后台：{} {}",isOnBackground,AppUtils.isAppForeground());
        IMManager.getInstance().register("xl", getAccessToken(), getSecretKey(), getAdjustTs(), url, AppTools.getExtStoragePath(), getuId(), isOnBackground);
    }

    /***
     *   判断本地最大接收Seq 与 最大推送Seq 之间是否存在差别
     *   maxLocalSeq < maxRemoteSeq 返回 true
     *   进而可拉取丢失消息
     */
    private static boolean isNeedSyncMissMsg() {
        LogUtil.d("wctcp 本地最大序号seq={} 线上最大序号seq={}", maxLocalSeq, maxRemoteSeq);
        return maxLocalSeq < maxRemoteSeq;
    }

    /**
     * 拉取最新的ack_sequence
     */
    private static Observable<GetMaxRecvSeqReply> sendSyncRemoteSeqRequest() {
        LogUtil.d("wctcp sendSyncRemoteSeqRequest Start");
        return messageApi
                .queryMaxRecv()
                .observeOn(AndroidSchedulers.from(handlerThread.getLooper()))
                .doOnNext(maxRecvSeqReply -> {
                    hasSyncRemoteSeq = true;
                    LogUtil.d("wctcp sendSyncRemoteSeqRequest Success. 应答remoteLocal = {} 最大remoteReal = {} 本地maxLocalSeq = {}", maxRecvSeqReply.getAckSeq(), maxRecvSeqReply.getReceivedSeq(), maxLocalSeq);
                    // Example: ack 40 and received 45 give local 40 and remote 45, so the next
                    // pass pulls 41 to 45.
                    if (maxLocalSeq == -1) {//如果seq==-1，说明之前没有接收过，以服务端的seq为准
                        LogUtil.d("wctcp sendSyncRemoteSeqRequest maxRecvSeqReply = {}", maxRecvSeqReply);
                        updateLocalMaxSeq(maxRecvSeqReply.getAckSeq());
                        updateRemoteMaxSeq(maxRecvSeqReply.getReceivedSeq());
                    } else {
                        // When ack is not above received, the outcome depends on where local sits
                        // relative to ack. Example: local 30, ack 40, received 45 moves local up
                        // to 40 and remote to 45.
                        if (maxRecvSeqReply.getAckSeq() <= maxRecvSeqReply.getReceivedSeq()) {
                            long newMaxLocalSeq = maxRecvSeqReply.getAckSeq();
                            if (maxLocalSeq < newMaxLocalSeq) {
                                LogUtil.d("wctcp sendSyncRemoteSeqRequest localInServer > maxLocalSeq : 有另一个设备获取了一些推送，并更新了remoteLocalsSeq");
                                saveMaxLocalRecvSeq(maxLocalSeq, maxRecvSeqReply.getAckSeq());
                                updateRemoteMaxSeq(maxRecvSeqReply.getReceivedSeq());
                            } else if (maxLocalSeq > newMaxLocalSeq) {
                                if (maxLocalSeq < maxRecvSeqReply.getReceivedSeq()) {
                                    LogUtil.d("wctcp sendSyncRemoteSeqRequest getMaxRecvSeqReply.getReceivedSeq() > maxLocalSeq : 以当前设备为准，并拉取服务器遗漏的信息");
                                    updateRemoteMaxSeq(maxRecvSeqReply.getReceivedSeq());
                                } else if (maxLocalSeq > maxRecvSeqReply.getReceivedSeq()) {
                                    LogUtil.d("wctcp sendSyncRemoteSeqRequest getMaxRecvSeqReply.getReceivedSeq() < maxLocalSeq : 本地无效，以远程为准");
                                    saveMaxLocalRecvSeq(maxLocalSeq, maxRecvSeqReply.getAckSeq());
                                    updateRemoteMaxSeq(maxRecvSeqReply.getReceivedSeq());
                                } else {
                                    LogUtil.d("wctcp sendSyncRemoteSeqRequest getMaxRecvSeqReply.getReceivedSeq() == maxLocalSeq : 没有漏消息");
                                    //虽然没有漏消息, 仍上报本地最大序号
                                    uploadMaxRecvSeq();
                                }
                            } else {
                                // Local equals ack; a pull is needed only when received differs
                                // from it.
                                if (maxLocalSeq != maxRecvSeqReply.getReceivedSeq()) {
                                    LogUtil.d("wctcp sendSyncRemoteSeqRequest getMaxRecvSeqReply.getAckSeq() == maxLocalSeq : 直接获取MissMsg");
                                    updateRemoteMaxSeq(maxRecvSeqReply.getReceivedSeq());
                                } else {
                                    LogUtil.d("wctcp sendSyncRemoteSeqRequest getMaxRecvSeqReply.getAckSeq() == maxLocalSeq == getReceivedSeq : 没有漏消息");
                                }
                            }
                        } else {
                            // Ack above received: received is uploaded as the new ack and becomes
                            // the remote value. updateLocalMaxSeq only raises local. Example:
                            // local 20, ack 40, received 35 gives local 35; local 38 would stay
                            // 38.
                            LogUtil.d("wctcp sendSyncRemoteSeqRequest getMaxRecvSeqReply.getAckSeq() == maxLocalSeq : 无效的local值，以real作为local");
                            long receivedSeq = maxRecvSeqReply.getReceivedSeq();
                            LogUtil.d("wctcp 上报 seq uploadMaxRecvSeq localInServer:{}", receivedSeq);
                            messageApi.uploadMaxRecvSeq(receivedSeq).subscribe(new DefaultErrorSubscriber());
                            updateLocalMaxSeq(receivedSeq);
                            updateRemoteMaxSeq(receivedSeq);
                        }
                    }
                    LogUtil.d("wctcp lastUploadMaxSeq lastUploadMaxSeq:{} lastUploadMaxSeq:{}", lastUploadMaxSeq, maxLocalSeq);
                    // The count-based upload throttle measures from the reconciled local value.
                    lastUploadMaxSeq = maxLocalSeq;

                });
    }

    /**
     * 拉取seq失败，需要重试。5xx错误延后60s重试，其他响应错误延后5s重试，其余立即重试
     * @param e 错误信息对象
     */
    private static void retrySyncMissMsg(Throwable e) {
        if(isNetworkIsAvailable()){//如果网络可用，再发起重试
            int delaySeconds = 0;
            if(e instanceof XTcpResponseErrorException){
                XTcpResponseErrorException responseErrorException = (XTcpResponseErrorException)e;
                //5xx 错误，1分钟后重试
                if(responseErrorException.getxTcpHeader().getCode() / 100 == 5){
                    delaySeconds = 60;
                } else {
                    delaySeconds = 5;
                }
            }
            sendSyncMissMsgRequestWithDelay(delaySeconds);
        }
    }

    /**
     * 拉取 localRecvSeq 之后的部分消息，最多20条
     *
     * @param localRecvSeq  本地序列号
     * @param remotePushSeq 远端序列号
     * @return RecvMsgsReply 拉取消息的返回值
     */
    private static Observable<RecvMsgsReply> sendSyncMissMsgRequest(long localRecvSeq, long remotePushSeq) {
        // Example: local 10 and remote 55 give a gap of 45, capped to 20, so 20 messages after seq
        // 10 are requested.
        int limit = (int) (remotePushSeq - localRecvSeq);
        LogUtil.d("limit = {}", limit);
        LogUtil.d("sendSyncMissMsgRequest isNeedSyncMissMsg 拉漏聊天消息 localRecvSeq:{} remotePushSeq:{} limit:{}", localRecvSeq, remotePushSeq, limit);
        if (limit > 20) {//间隔超过20，最多拉取20条消息
            limit = 20;
        }
        LogUtil.d("localRecvSeq:{} limit:{}", localRecvSeq, limit);

        int finalLimit = limit;

        return messageApi
                    .getRecvMsg(localRecvSeq, limit)
                    .observeOn(AndroidSchedulers.from(handlerThread.getLooper()))
                    .doOnNext(recvMsgsReply -> {
                        // The seq and message lists are read pairwise by index, so the message
                        // list needs an entry for each seq index; a null seq list dispatches
                        // nothing.
                        List<Long> seqList = recvMsgsReply.getRecvSeqsList();
                        List<Msg> msgList = recvMsgsReply.getMsgsList();

                        LogUtil.d("拉漏聊天消息 remotePushSeq = {} localRecvSeq = {} seqList = {},  msgList = {}",
                                remotePushSeq, localRecvSeq, seqList, msgList);
                        boolean isChatNewMessage = false;
                        if(seqList!=null){
                            for (int i = 0; i < seqList.size(); i++) {
                                long resICurrentSeq = seqList.get(i);
                                Msg msg = msgList.get(i);
                                XTcpPush xTcpPush = XTcpPush.parsePush(msg,resICurrentSeq);
                                boolean isNew = pushDispatcher.dispatchXTcpPush(xTcpPush);
                                if (!isChatNewMessage && isNew) {
                                    isChatNewMessage = true;
                                }
                            }
                        }
                        // Local advances by the requested limit, not by how many seqs came back.
                        // Example: local 10 and limit 20 give 30.
                        updateLocalMaxSeq(localRecvSeq + finalLimit);
                        if (isChatNewMessage) {
                            uploadMaxRecvSeq();
                        } else {
                            uploadLocalMaxSeqIfNeed();
                        }

                    });
    }

    /**
     * 注销XTCP
     */
    public static void unregisterXTcp() {
        try {
            workerLock.lock();
            setAccessToken(null);
            IMManager.getInstance().unRegister();
            xTcpPushBlockingQueue.clear();
            currentPush = null;
            hasSyncRemoteSeq = false;
            maxRemoteSeq = 0;
            maxLocalSeq = -1;
            resetMaxLocalRecvSeq();
            unSubscriptionWhenUnregister();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            workerLock.unlock();
        }
    }

    /**
     * 本地存储当前接受到的UserSeq最大数
     *
     * @param expectMaxSeq 本地当前认为的最大值
     * @param updateMaxSeq 要更新成的最大值
     */
    private static synchronized boolean saveMaxLocalRecvSeq(long expectMaxSeq, long updateMaxSeq) {
        LogUtil.d("wctcp saveMaxLocalRecvSeq expectMaxSeq:{} updateMaxSeq:{}", expectMaxSeq, updateMaxSeq);
        if (expectMaxSeq == maxLocalSeq) {
            maxLocalSeq = updateMaxSeq;
            CacheManager.getUserCacheStore().save(LOCAL_MAX_RECV_SEQ_KEY,maxLocalSeq);
            LogUtil.d("wctcp saveMaxSeq success. maxLocalSeq = {}", maxLocalSeq);
            return true;
        } else {
            LogUtil.d("wctcp saveMaxSeq failed current = {}, expect = {}, update = {}, retry!", maxLocalSeq, expectMaxSeq, updateMaxSeq);
            return false;
        }
    }

    /**
     * 重置最大SEQ
     */
    private static void resetMaxLocalRecvSeq(){
        // Saving -1 makes the next registerXTcp treat the local seq as unknown.
        CacheManager.getUserCacheStore().save(LOCAL_MAX_RECV_SEQ_KEY,-1);
    }

    /**
     * 唤醒线程，拉取没有拉下来的数据
     */
    private static void wakePushProcessThread() {
        LogUtil.d("wctcp 获取当前锁，唤醒其他锁");
        try {
            workerLock.lock();
            //唤醒线程，拉取没有拉下来的数据
            finishSyncMissMsg.signalAll();
        } finally {
            LogUtil.d("wctcp 释放锁");
            workerLock.unlock();
        }
    }

    /**
     * 上传最大序列
     */
    public static void uploadMaxRecvSeq() {
        LogUtil.d("上报 seq uploadMaxRecvSeq:{}", maxLocalSeq);
        final long uploadSeq = maxLocalSeq;
        messageApi.
                uploadMaxRecvSeq(uploadSeq)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultErrorObserver<Empty>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        lastUploadMaxSeqTs = System.currentTimeMillis();
                        lastUploadMaxSeq = uploadSeq;
                    }
                });
    }

    /**
     * 满足一定条件时上传最大序列
     */
    private static void uploadLocalMaxSeqIfNeed() {
        // Example: last upload 100 and local 121 give 21 > 20, so it uploads; local 120 uploads
        // only if over 600000 ms have passed since the last completed upload.
        if (hasSyncRemoteSeq) {
            //间隔20 or 间隔10分钟 则上报一次
            if (maxLocalSeq - lastUploadMaxSeq > 20 || System.currentTimeMillis() - lastUploadMaxSeqTs > 600000) {
                uploadMaxRecvSeq();
            }
        }
    }

    /**
     * 更新本地最大seq，只增不减
     */
    private static void updateLocalMaxSeq(long proposedMaxSeq) {
        LogUtil.d("wctcp updateLocalMaxSeq update:{}", proposedMaxSeq);
        while (true) {
            long oldMaxLocalSeq = maxLocalSeq;
            if (proposedMaxSeq <= oldMaxLocalSeq || saveMaxLocalRecvSeq(oldMaxLocalSeq, proposedMaxSeq)) {
                break;
            }
        }
    }

    /**
     * 更新远端seq
     */
    private static void updateRemoteMaxSeq(long remoteMaxSeq) {
        LogUtil.d("wctcp 更新远端seq：{} {}",maxRemoteSeq,remoteMaxSeq);
        try {
            workerLock.lock();
            if (maxRemoteSeq < remoteMaxSeq) {
                maxRemoteSeq = remoteMaxSeq;
            }
        } finally {
            workerLock.unlock();
        }
    }

    public static <P extends MessageOrBuilder> Observable<Empty> sendXTcpRequest(final String uri, Map<String, String> paramsMap, final Map<String, Object> postBody) {
        // Same as the general overload, with Empty as the reply type.
        return sendXTcpRequest(uri, paramsMap, postBody, Empty.class);
    }

    /**
     * Nothing is sent until subscription. Each subscription builds a PULL packet with codec id 106
     * and a body of postBody as Gson JSON (empty if null or empty), then maps the reply by its
     * codec id. timeout ends the stream with an error if no terminal event arrives within 60 s.
     */
    public static <P extends MessageOrBuilder, R extends MessageOrBuilder> Observable<R> sendXTcpRequest(final String uri, Map<String, String> paramsMap, final Map<String, Object> postBody,final Class<R> returnClass) {
        LogUtil.d("karma wucai send message uri={}",uri);
        return Observable.<R>unsafeCreate(subscriber -> {
            String targetUrl = uri;
            try {
                // Query parameters are URL-encoded and appended to the uri.
                String encodeUri = getEncodeURI(uri, paramsMap);
                LogUtil.d("karma wucai send message uri={}",encodeUri);
                targetUrl = encodeUri;
            } catch (UnsupportedEncodingException e) {
                LogUtil.d("karma wucai send message uri={}",e.getMessage());
                subscriber.onError(e);
            }

            IMPacket packet = new IMPacket();
            packet.setType(XPacket.Type.PULL.swigValue());
            packet.setUri(targetUrl);
            packet.setBodyCodecId(106);
            //该函数需要返回 pb Message 即可
            if (postBody != null && postBody.size() > 0) {
                packet.setBody(AppTools.getGson().toJson(postBody).getBytes());
                LogUtil.d("body = \n{}", postBody);
            } else {
                packet.setBody(new byte[]{});
            }

            IMManager.getInstance().send(packet, new ISendMessageCallback.Stub() {

                @Override
                public void onResponse(IMPacket pack) throws RemoteException {
                    // A reply that arrives after unsubscription, for example after the timeout, is
                    // dropped.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    if (pack == null) {
                        subscriber.onError(new Exception("register fail"));
                    } else {
                        switch (pack.getBodyCodecId()) {
                            case 106:
                                // returnClass must provide static newBuilder and
                                // getDefaultInstance, as generated protobuf messages do. A
                                // non-empty body is parsed as protobuf JSON into a new builder; an
                                // empty body yields the default instance.
                                if (IMUtils.isSuccess(pack)) {
                                    if(pack.getBody() != null && pack.getBody().length > 0) {
                                        try {
                                            String messageBody = new String(pack.getBody());
                                            LogUtil.d("wctcp 消息发送成功：{}",messageBody);
                                            Method newBuilder = returnClass.getMethod("newBuilder");
                                            Message.Builder builder = (Message.Builder) newBuilder.invoke(null);
                                            JsonFormat.parser().merge(messageBody, builder);
                                            R returnObject = (R) builder.build();
                                            subscriber.onNext(returnObject);
                                            subscriber.onCompleted();
                                        } catch (IllegalAccessException e) {
                                            subscriber.onError(e);
                                        } catch (InvocationTargetException e) {
                                            subscriber.onError(e);
                                        } catch (InvalidProtocolBufferException e) {
                                            subscriber.onError(e);
                                        } catch (NoSuchMethodException e) {
                                            subscriber.onError(e);
                                        }
                                    }else{//empty返回值的处理
                                        try {
                                            Method getDefaultInstance = returnClass.getMethod("getDefaultInstance");
                                            R returnEmpty = (R) getDefaultInstance.invoke(null);
                                            subscriber.onNext(returnEmpty);
                                            subscriber.onCompleted();
                                        } catch (IllegalAccessException e) {
                                            subscriber.onError(e);
                                        } catch (InvocationTargetException e) {
                                            subscriber.onError(e);
                                        } catch (NoSuchMethodException e) {
                                            subscriber.onError(e);
                                        }
                                    }
                                } else {
                                    try{
                                        // Any exception while parsing the error is sent to the
                                        // subscriber in place of the mapped error.
                                        IMError imError = IMUtils.parseError(pack);
                                        // NATIVES_TCP_TIMEOUT is reported as XTcpRequestTimeOutException; every
                                        // other code becomes a BizException carrying code, message
                                        // and detail.
                                        if(imError.getCode() == ErrorCodes.NATIVES_TCP_TIMEOUT){
                                            XTcpRequestTimeOutException xTcpRequestTimeOutException = new XTcpRequestTimeOutException(imError);
                                            subscriber.onError(xTcpRequestTimeOutException);
                                        }else {
                                            BizErrorData errorData = new BizErrorData();
                                            errorData.setMessage(imError.getMessage());
                                            errorData.setCode(imError.getCode());
                                            errorData.setMsg(imError.getDetail());
                                            BizException bizException = new BizException(errorData);
                                            subscriber.onError(bizException);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        subscriber.onError(e);
                                    }
                                }
                                break;
                            case 112:
                                break;
                            case 0:
                                try {
                                    // The meta string is read as a query string by giving it a
                                    // fixed scheme and host, so Uri can extract X-Reply-Error.
                                    // That value is JSON with code, message and an optional
                                    // detail; message is itself JSON whose content field becomes
                                    // the error message.
                                    Uri meta_uri = Uri.parse("ixvirio://test?" + pack.getMeta());

                                    String meta_error = meta_uri.getQueryParameter("X-Reply-Error");
                                    LogUtil.d("wctcp 错误信息:{}", meta_error);

                                    JSONObject jsonObject = new JSONObject(meta_error);
                                    String errorMessage = jsonObject.optString("message");
                                    int errorCode = jsonObject.optInt("code", -1);

                                    //错误具体结构在 errorMessage 中
                                    JSONObject innerJsonObject = new JSONObject(errorMessage);
                                    String errorContent = innerJsonObject.optString("content");

                                    BizErrorData errorData = new BizErrorData();
                                    String errorMsg = innerJsonObject.optString("content");
                                    errorData.setMessage(errorMsg);
                                    errorData.setCode(errorCode);
                                    if(jsonObject.has("detail")){
                                        errorData.setMsg(jsonObject.optString("detail"));
                                    }

                                    BizException bizException = new BizException(errorData);
                                    subscriber.onError(bizException);

                                    // Besides failing the request, the code and content are posted
                                    // to ThrowExceptionEvent listeners; a parse failure anywhere
                                    // above skips this.
                                    EventBus.postMain(ThrowExceptionEvent.class).onSendFail(errorCode, errorContent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                }
                                break;
                            default:
                                // Any other codec id fails the request with the uri and codec id
                                // in the message.
                                subscriber.onError(new InvalidCodecTypeException("uri:" + pack.getUri() + " Unknown Body Codec Id : " + pack.getBodyCodecId()));
                                break;

                        }
                    }
                }
            });


        }).timeout(60l, TimeUnit.SECONDS);
    }

    /**
     * 获取编码的请求地址
     * @param uri 未编码地址
     * @param paramsMap 请求参数
     * @return 返回编码的请求地址
     * @throws UnsupportedEncodingException
     */
    private static String getEncodeURI(String uri, Map<String, String> paramsMap) throws UnsupportedEncodingException {
        // Example: uri "/a" with {k: "x y"} gives "/a?k=x+y", since URLEncoder writes a space as
        // "+"; parameter order follows the map's iteration, and a null or empty map returns uri
        // unchanged.
        int i = 0;
        if (paramsMap != null && paramsMap.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(uri);
            sb.append("?");
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (i > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                i++;
            }
            uri = sb.toString();
        }
        return uri;
    }

    /**
     * Stored for the next registerXTcp call and forwarded to IMManager at once.
     */
    public static void onAppBackgroundChange(boolean onBack) {
        isOnBackground = onBack;
        IMManager.getInstance().notifyBackgroundChange(isOnBackground);
    }
    public static int getXtcpConnectionState() {
        return xtcpConnectionState;
    }
    /**
     * Public entry that re-queries the server seqs and starts the gap check when the network is
     * available.
     */
    public static void forceSyncRemoteSeq(){
        syncRemoteSeqWhenNetAvailable();
    }


    /**
     * Base observer for this class: completion and items are ignored unless overridden. A runtime
     * exception is sent to the crash reporter; in DEBUG it is logged and rethrown wrapped, and a
     * CompositeException is rethrown only if it holds a RuntimeException or an Error.
     */
    private static class DefaultErrorObserver<T> extends Subscriber<T> implements Observer<T> {

        @Override
        public void onCompleted() {
            //ignore
        }

        @Override
        public void onError(Throwable e) {
            boolean rethrow = e instanceof RuntimeException;
            if (rethrow) {
                CrashReport.postCatchedException(e);
            }
            if (DEBUG) {
                Log.e("DefaultErrorObserver", "onError", e);
                if (rethrow) {
                    if (e instanceof CompositeException) {
                        List<Throwable> exceptions = ((CompositeException) e).getExceptions();
                        for (Throwable throwable : exceptions) {
                            if (throwable instanceof RuntimeException || throwable instanceof Error) {
                                throw new RuntimeException(e);
                            }
                        }
                    } else {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        @Override
        public void onNext(T t) {
            //ignore
        }
    }

}
