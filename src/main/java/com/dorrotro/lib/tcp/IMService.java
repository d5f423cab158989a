/*
 * Runs a bound service that hands clients the IClient binder and drives a native TCP client
 * through XClientApi. Each binder call is re-posted to the main looper, so that its changes to the
 * registration state happen on the main thread. Registration runs in two phases: a one-time
 * library load and XInitialize, then XRegister with the newest RegisterInfo. Callers waiting on it
 * sit in registerCallback until a login reply arrives or unRegister cancels it. registerImp keeps
 * three RegisterInfo fields in step: lastRegisterInfo is what the client wants, registerInfoIng is
 * what is in flight, and hasRegisterInfo is what succeeded. Pushes, delay and connection state go
 * to the client's IMessageReceivedCallback, and connectivity broadcasts reach the native client
 * once init has finished.
 */
package com.dorrotro.lib.tcp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dorrotro.lib.auth.XAuth;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.net.XClientApi;
import com.dorrotro.lib.net.XDeviceInfo;
import com.dorrotro.lib.net.XInitializeCallback;
import com.dorrotro.lib.net.XPacket;
import com.dorrotro.lib.net.XTcpClientCallback;
import com.dorrotro.lib.net.XTcpResponse;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @describe:Tcp 连接服务
 */
public class IMService extends Service {
    /**
     * Static, so the library load is attempted once per process; it is set only after a load that
     * did not throw.
     */
    private static boolean hasLoadLibrary = false;
    private Handler mainHandler;
    /**
     * hasInit becomes true only inside the posted XInitialize completion, and isInitIng is true
     * from the XInitialize call until then, so a second register cannot start init twice.
     */
    private boolean hasInit;
    private boolean isInitIng;
    //正在进行的注册信息
    private RegisterInfo registerInfoIng;
    //注册成功的注册信息
    private RegisterInfo hasRegisterInfo;
    //最新注册的注册信息
    private RegisterInfo lastRegisterInfo;
    /**
     * Replaced by every binder register call and null until the first one; the native callbacks
     * below read it to reach the client.
     */
    public IMessageReceivedCallback mReceivedCallback;
    /**
     * True from the XRegister call until the login reply or a cancelling unRegister; while set,
     * registerImp sends no second XRegister.
     */
    private boolean isRegisterIng;
    /**
     * Callbacks waiting on the current registration; they are fired as a group and then cleared,
     * so each one runs at most once.
     */
    private CallbackSet registerCallback = new CallbackSet();
    /**
     * Copied into an XDeviceInfo before each XRegister; while it is null, no device info is set.
     */
    public DeviceInfo deviceInfo;

    private NetworkChangedReceiver networkChangedReceiver;

    @Override
    public void onCreate() {
        // Runs before mainHandler exists and queues no callback. lastRegisterInfo is still null
        // here, so the init completion only installs the client callback and registers nothing.
        init();
        mainHandler = new Handler(Looper.getMainLooper());

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangedReceiver = new NetworkChangedReceiver();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(networkChangedReceiver, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private final IClient.Stub binder = new IClient.Stub() {

        @Override
        public void register(final RegisterInfo registerInfo, final DeviceInfo info, final boolean isOnBackground, final IMessageReceivedCallback callBack) throws RemoteException {
            LogUtil.d("currentThread={} main={}", Thread.currentThread(), Looper.getMainLooper().getThread());
            LogUtil.d("XClientApi.XSetDevice deviceInfo={}", info);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("IMService register registerInfo ={} isOnBackground={}", registerInfo, isOnBackground);
                    mReceivedCallback = callBack;
                    lastRegisterInfo = registerInfo;
                    deviceInfo = info;
                    IMService.this.register(new Callback() {
                        @Override
                        public void onSuccess() {
                            IMService.this.notifyAppBackgroundChange(isOnBackground);
                        }

                        @Override
                        public void onError(IMPacket packet) {

                        }

                    });
                }
            });
        }

        @Override
        public void unRegister() throws RemoteException {
            LogUtil.d("currentThread={} main={}", Thread.currentThread(), Looper.getMainLooper().getThread());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("IMService unRegister");
                    lastRegisterInfo = null;
                    IMService.this.unRegister();
                }
            });
        }

        @Override
        public void send(final IMPacket sendPack, final ISendMessageCallback callBack) throws RemoteException {
            LogUtil.d("currentThread={} main={}", Thread.currentThread(), Looper.getMainLooper().getThread());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("IMService send ing.. sendPack={}", sendPack);
                    boolean registered = lastRegisterInfo != null;
                    if (registered) {
                        final XPacket xPacket = IMUtils.toXPacket(sendPack);
                        IMService.this.register(new Callback() {
                            @Override
                            public void onSuccess() {
                                // The reply is converted back to IMPacket and handed to the caller
                                // unchanged, whether it is a success or not.
                                XClientApi.XSendPacket(xPacket, new XTcpResponse() {
                                    @Override
                                    public void onMessage(XPacket receivePacket) {
                                        super.onMessage(receivePacket);
                                        IMPacket imPacket = IMUtils.toIMPacket(receivePacket);
                                        LogUtil.d("IMService send complete onMessage receivePacket={} success={}", imPacket, IMUtils.isSuccess(imPacket));
                                        if (callBack != null) {
                                            try {
                                                callBack.onResponse(imPacket);
                                            } catch (RemoteException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(IMPacket packet) {
                                if (callBack != null) {
                                    try {
                                        callBack.onResponse(packet);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        LogUtil.d("IMService send error register info null");
                        if (callBack != null) {
                            try {
                                callBack.onResponse(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });


        }

        @Override
        public void notifyAppBackgroundChange(final boolean isOnBackground) throws RemoteException {
            LogUtil.d("currentThread={} main={}", Thread.currentThread(), Looper.getMainLooper().getThread());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMService.this.notifyAppBackgroundChange(isOnBackground);
                }
            });
        }

        @Override
        public void testException() throws RemoteException {
            LogUtil.d("currentThread={} main={}", Thread.currentThread(), Looper.getMainLooper().getThread());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    throw new RuntimeException("测试崩溃");
                }
            });
        }

        @Override
        public void printInfo() throws RemoteException {
            LogUtil.d("printInfo hasInit={} isInitIng={} hasRegister={} isRegisterIng={}", hasInit, isInitIng, hasRegister(), isRegisterIng);
            LogUtil.d(" hasRegisterInfo={} lastRegisterInfo={}", hasRegisterInfo, lastRegisterInfo);
            LogUtil.d("registerCallback size={}", registerCallback.callbacks.size());
        }
    };

    private void notifyAppBackgroundChange(final boolean isOnBackground) {
        if (isOnBackground) {
            XClientApi.XToBackground();
        } else {
            XClientApi.XToForeground();
        }

    }

    private void init() {
        register(null);
    }

    /**
     * Queues the callback, loads the library if needed, then either starts init, waits for an init
     * already running, or calls registerImp when init is done. An UnsatisfiedLinkError returns
     * before init, while any other Exception is logged and the code goes on to init.
     */
    private void register(Callback callback) {
        //添加回调
        if (callback != null) {
            registerCallback.addCallback(callback);
        }

        if (!hasLoadLibrary) {
            try {
                //加载so库
                System.loadLibrary("valiant");
                hasLoadLibrary = true;
                LogUtil.d("IMService loadLibrary success");
            } catch (Exception e) {
                LogUtil.e(true, e, "IMService loadLibrary fail");
            } catch (UnsatisfiedLinkError e) {
                // Queued callbacks wait; the load is tried again on the next register.
                LogUtil.e(true, new Exception(e), "IMService loadLibrary fail");
                return;
            }

        }
        // While init is in progress, the queued callback waits, and the posted completion calls
        // registerImp if the client has registered by then.
        if (!hasInit) {
            if (!isInitIng) {
                isInitIng = true;
                LogUtil.d("init ing...");
                LogUtil.d("init verify = {}", new Object[]{XAuth.verify(this)});
                XClientApi.XInitialize(new XInitializeCallback() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtil.d("int callback main currentThread={} main={}", Thread.currentThread(), Looper.getMainLooper().getThread());
                        // Posted so that hasInit, isInitIng and the registration fields change on
                        // the main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("init onComplete success");
                                hasInit = true;
                                isInitIng = false;
                                XClientApi.XSetClientCallback(new XTcpClientCallbackImp());
                                if (lastRegisterInfo != null) {
                                    registerImp();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            registerImp();
        }
    }

    private void registerImp() {
        // A registration that succeeded with info other than the newest, including newest null, is
        // dropped first, which clears hasRegisterInfo. Example: registered with A, client
        // registers B, so XUnRegister runs, hasRegisterInfo becomes null, and XRegister(B)
        // follows.
        if (hasRegisterInfo != null && !hasRegisterInfo.equals(lastRegisterInfo)) {
            //应该重新注册了
            unRegister();
        }
        LogUtil.d("registerImp hasRegister={} isRegisterIng={}", hasRegister(), isRegisterIng);
        if (!hasRegister()) {
            // If a registration is already in flight, the new callback just waits for that reply.
            if (!isRegisterIng) {
                isRegisterIng = true;

                if (deviceInfo != null) {
                    XDeviceInfo xDeviceInfo = new XDeviceInfo();
                    xDeviceInfo.setVersion(deviceInfo.getDeviceVer());
                    xDeviceInfo.setAppVersion(deviceInfo.getAppVer());
                    xDeviceInfo.setModel(deviceInfo.getModel());
                    // The network type is read fresh for each registration.
                    xDeviceInfo.setNet(getCurrentNetType());
                    XClientApi.XSetDevice(xDeviceInfo);
                }
                LogUtil.d("register ing.. info={}", lastRegisterInfo);
                // Remembered so the login reply can tell whether the client asked for other info
                // in the meantime.
                registerInfoIng = lastRegisterInfo;
                XClientApi.XRegister(IMUtils.toXRegisterInfo(registerInfoIng));
            }
        } else {
            // Already registered with the same info, so waiting callbacks succeed at once without
            // a new XRegister.
            registerCallback.onSuccess();
            registerCallback.clear();
        }
    }


    /**
     * Drops a finished registration, or cancels one in flight and fails its waiting callbacks with
     * a null packet. With neither, it does nothing. A finished registration leaves isRegisterIng
     * and the queued callbacks untouched.
     */
    public void unRegister() {
        LogUtil.d("unRegister isRegisterIng={} hasRegisterInfo={}", isRegisterIng, hasRegisterInfo);
        if (hasRegisterInfo != null) {
            XClientApi.XUnRegister();
            hasRegisterInfo = null;
        } else {
            if (isRegisterIng) {
                isRegisterIng = false;
                XClientApi.XUnRegister();
                registerCallback.onError(null);
                registerCallback.clear();
            }
        }
    }


    /**
     * Receives the native client's events. Only the login reply is posted to the main looper; the
     * other three are forwarded on the thread that delivers them.
     */
    private class XTcpClientCallbackImp extends XTcpClientCallback {
        @Override
        public void onLoginMessage(XPacket receivePacket) {
            super.onLoginMessage(receivePacket);
            LogUtil.d("register callback main currentThread={} main={}", Thread.currentThread(), Looper.getMainLooper().getThread());
            // Converted before posting, so the runnable keeps its own IMPacket.
            final IMPacket imPacket = IMUtils.toIMPacket(receivePacket);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared first, so that the registerImp calls below can start a new
                    // XRegister.
                    isRegisterIng = false;
                    LogUtil.d("register complete packet={}", imPacket);
                    // The client registered with different info meanwhile: callbacks stay queued
                    // and registerImp drops this registration and registers the newest info.
                    if (lastRegisterInfo != null && !lastRegisterInfo.equals(registerInfoIng)) {
                        // A successful stale registration is recorded so that registerImp's
                        // mismatch check unregisters it. Example: A in flight, client now wants B,
                        // reply succeeds, so hasRegisterInfo=A, XUnRegister runs, and XRegister(B)
                        // follows.
                        hasRegisterInfo = IMUtils.isSuccess(imPacket) ? registerInfoIng : null;
                        registerImp();
                        return;
                    }
                    if (IMUtils.isSuccess(imPacket)) {
                        registerCallback.onSuccess();
                        hasRegisterInfo = registerInfoIng;
                    } else {
                        registerCallback.onError(imPacket);
                        hasRegisterInfo = null;
                    }
                    // Cleared after notifying, so these callbacks fire once for this reply.
                    registerCallback.clear();
                    if (mReceivedCallback != null) {
                        try {
                            mReceivedCallback.onReceiveRegisterMessage(imPacket);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    // The client unregistered while this reply was in flight. Callbacks and the
                    // client still get the result, and then the registration is dropped.
                    if (lastRegisterInfo == null) {
                        IMService.this.unRegister();
                    }

                }
            });

        }

        @Override
        public void onPushMessage(XPacket receivePacket) {
            super.onPushMessage(receivePacket);
            IMPacket imPacket = IMUtils.toIMPacket(receivePacket);
            LogUtil.d("IMService XTcpClientCallback onMessage packet={}", imPacket);
            if (mReceivedCallback != null) {
                try {
                    mReceivedCallback.onReceiveMessage(imPacket);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNetworkDelay(long microSecond) {
            super.onNetworkDelay(microSecond);
            LogUtil.d("IMService XTcpClientCallback onNetworkDelay microSecond={}", microSecond);
            if (mReceivedCallback != null) {
                try {
                    mReceivedCallback.onNetworkDelay(microSecond);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onConnectionState(int state) {
            super.onConnectionState(state);
            LogUtil.d("IMService XTcpClientCallback onConnectionState state={}", state);
            if (mReceivedCallback != null) {
                try {
                    mReceivedCallback.onConnectionState(state);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Maps the active network to the native type: Wi-Fi gives WIFI, any mobile network gives 4G,
     * and any other type or no active network gives NON.
     */
    private XDeviceInfo.NetType getCurrentNetType() {

        Context context = getApplicationContext();
        XDeviceInfo.NetType type = XDeviceInfo.NetType.NETTYPE_NON;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            int nType = info.getType();
            switch (nType) {
                case ConnectivityManager.TYPE_WIFI:
                    type = XDeviceInfo.NetType.NETTYPE_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    type = XDeviceInfo.NetType.NETTYPE_4G;
                    break;
                default:
                    type = XDeviceInfo.NetType.NETTYPE_NON;
                    break;
            }
        }
        return type;
    }

    public class NetworkChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Changes before init finishes are ignored; XInitialize has not completed yet.
            if (!isInit()) {
                return;
            }
            XClientApi.XNetWorkChange(getCurrentNetType());
        }

    }

    private boolean isInit() {
        return hasInit;
    }


    private boolean hasRegister() {
        return hasRegisterInfo != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清楚所有任务,避免内存泄漏
        mainHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkChangedReceiver);
    }

    /**
     * A Callback that fans out to every queued callback. The concurrent set lets iteration
     * tolerate changes during it. Each binder call creates a new Callback instance, so nothing is
     * merged across calls.
     */
    private class CallbackSet implements Callback {
        private Set<Callback> callbacks = Collections.newSetFromMap(new ConcurrentHashMap<Callback, Boolean>());

        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void onSuccess() {
            for (Callback callback : callbacks) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(IMPacket packet) {
            for (Callback callback : callbacks) {
                callback.onError(packet);
            }
        }

        public void clear() {
            callbacks.clear();
        }
    }

    /**
     * onError gets the failed login reply, or null when unRegister cancelled the registration.
     */
    private interface Callback {
        void onSuccess();

        void onError(IMPacket packet);
    }


}
