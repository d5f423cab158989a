/*
 * Manages the app's link to a bound IM service: init creates one process-wide instance, which
 * binds to IMService and forwards registration, sends and background changes over the IClient
 * binder. Calls made before binding completes are kept rather than lost: registration details stay
 * in registerInfo, outgoing packets wait in eventDataQueue, and onServiceConnected replays both.
 * Incoming events come back through a binder stub that relays them to the app's callback. A
 * non-null iClient is the only sign of a live binding, and a lost connection clears it and binds
 * again.
 */
package com.dorrotro.lib.tcp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IMManager {

    /**
     * Set only by init; getInstance returns null until init has run, and a second init replaces it
     * with a fresh instance whose queue and registration are empty.
     */
    private static IMManager imManager;
    /**
     * Static, so each init replaces it for all callers; it is passed along with every
     * registration.
     */
    private static DeviceInfo deviceInfo;
    /**
     * Non-null means the app wants to be registered; onServiceConnected checks it to choose
     * between registering and unregistering.
     */
    private RegisterInfo registerInfo;
    private IMessageReceivedCallback messageReceivedCallback;
    private IClient iClient;
    private Context context;
    private boolean isOnBackground;

    /**
     * Packets wait here until the binder accepts them; a concurrent queue is used because send may
     * run on any thread while sendMessages drains it.
     */
    private Queue<Pair<IMPacket, ISendMessageCallback>> eventDataQueue = new ConcurrentLinkedQueue<>();

    private IMManager(Context context) {
        this.context = context;
    }

    public static void init(Context context, DeviceInfo deviceInfo) {
        imManager = new IMManager(context);
        IMManager.deviceInfo = deviceInfo;
        LogUtil.d("init");
    }


    public static IMManager getInstance() {
        return imManager;
    }


    public void setIMessageReceivedCallback(IMessageReceivedCallback messageReceivedCallback) {
        this.messageReceivedCallback = messageReceivedCallback;
    }

    /**
     * Stores the details before binding so they survive an unbound state; if the service is not
     * yet bound, registration is sent later from onServiceConnected.
     */
    public void register(String authType, String accessToken, String secretKey, long adjustTs, String ipServerUrl, String cachePath, long uId, boolean isOnBackground) {
        this.registerInfo = new RegisterInfo();
        this.registerInfo.setToken(accessToken);
        this.registerInfo.setServerUrl(ipServerUrl);
        this.registerInfo.setOffsetTs(adjustTs);
        this.registerInfo.setSecretKey(secretKey);
        this.registerInfo.setUid(uId);
        this.registerInfo.setAuthType(authType);
        this.registerInfo.setCachePath(cachePath);
        this.isOnBackground = isOnBackground;
        LogUtil.d("register authType={} adjustTs={} ipServerUrl={} uId={} isOnBackground={} isBindService={}", authType, adjustTs, ipServerUrl, uId, isOnBackground, isBindService());
        if (!isBindService()) {
            startService();

        } else {
            register();
        }
    }

    /**
     * Clearing registerInfo first matters: if binding is still pending, onServiceConnected sees
     * null and unregisters the service instead of registering. Queued packets are dropped.
     */
    public void unRegister() {
        eventDataQueue.clear();
        registerInfo = null;
        try {
            if (isBindService()) {
                iClient.unRegister();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyBackgroundChange(boolean isOnBackground) {
        this.isOnBackground = isOnBackground;
        if (isBindService()) {
            try {
                iClient.notifyAppBackgroundChange(isOnBackground);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enqueues before draining, so a packet sent while unbound is kept and sets off a bind
     * attempt.
     */
    public void send(IMPacket eventData, ISendMessageCallback sendMessageCallback) {
        LogUtil.d("send packet={} eventDataQueue.size={} isBindService={}", eventData, eventDataQueue.size(), isBindService());
        eventDataQueue.add(new Pair<>(eventData, sendMessageCallback));
        sendMessages();
    }


    private boolean isBindService() {
        return iClient != null;
    }


    /**
     * On API 26 and later nothing is bound while the app is not in the foreground; queued work
     * then waits for a later call that binds.
     */
    public void startService() {
        LogUtil.d("startService");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!AppUtils.isAppForeground()) {
                return;
            }
        }
        Intent intent = new Intent(context, IMService.class);
        // BIND_AUTO_CREATE creates the service when needed; the result arrives later in
        // mConnection.
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void stopService() {
        Intent intent = new Intent(context, IMService.class);
        context.stopService(intent);
    }

    public void testException() {
        LogUtil.d("testException isBindService={}", isBindService());
        if (isBindService()) {
            try {
                iClient.testException();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void printServiceInfo() {
        LogUtil.d("printServiceInfo isBindService={}", isBindService());
        if (isBindService()) {
            try {
                iClient.printInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when no registration is pending; expects iClient to be non-null, which both
     * callers ensure.
     */
    private void register() {
        if (registerInfo != null) {
            try {
                iClient.register(registerInfo, deviceInfo, isOnBackground, iMessageReceivedCallbackProxy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so two threads cannot hand the same head packet to the binder twice.
     */
    private synchronized void sendMessages() {
        LogUtil.d("sendMessages isBindService={} eventDataQueue.size={}", isBindService(), eventDataQueue.size());
        if (isBindService()) {
            Pair<IMPacket, ISendMessageCallback> pair = null;
            IMPacket packet = null;
            try {
                // Peeks and polls only after send returns: if send throws, the loop stops and that
                // packet stays at the head for the next send or reconnect. Example: with three
                // packets queued and the second send failing, two remain.
                while ((pair = eventDataQueue.peek()) != null) {
                    ISendMessageCallback callBack = pair.second;
                    packet = pair.first;
                    // A new stub wraps each caller callback, so a null callback is allowed and its
                    // responses are simply dropped.
                    iClient.send(packet, new ISendMessageCallback.Stub() {
                        @Override
                        public void onResponse(IMPacket packet) throws RemoteException {
                            if (callBack != null) {
                                callBack.onResponse(packet);
                            }
                        }
                    });
                    eventDataQueue.poll();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(false, e, "sendMessages error eventDataQueue.size={} packet={}", eventDataQueue.size(), packet);
            }
        } else {
            startService();
        }
    }

    private final ServiceConnection mConnection = new ServiceConnection() {
        // 在创建服务和绑定服务成功后返回
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("onServiceConnected registerInfo={}", registerInfo);
            // iClient must be set before register and sendMessages, since both test it to detect a
            // binding.
            iClient = IClient.Stub.asInterface(service);
            if (registerInfo != null) {
                register();
                // Registers before draining so the service gets queued packets only after
                // registration.
                sendMessages();
            } else {
                try {
                    // Reached when unRegister ran while binding was pending, so the service drops
                    // any registration it still holds.
                    iClient.unRegister();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 当与服务的连接丢失时调用方法
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("onServiceDisconnected registerInfo={}", registerInfo);
            // Clears the binding marker so sends queue up again, then rebinds; registerInfo is
            // kept so the reconnect registers again.
            iClient = null;
            startService();
        }
    };

    /**
     * Handed to the service at registration; each method logs, then relays to the app callback,
     * dropping the event when none is set.
     */
    private IMessageReceivedCallback.Stub iMessageReceivedCallbackProxy = new IMessageReceivedCallback.Stub() {
        @Override
        public void onReceiveRegisterMessage(IMPacket receivePack) throws RemoteException {
            LogUtil.d("onReceiveRegisterMessage receivePack={} isSuccess={}", receivePack, IMUtils.isSuccess(receivePack));
            if (messageReceivedCallback != null) {
                messageReceivedCallback.onReceiveRegisterMessage(receivePack);
            }
        }

        @Override
        public void onReceiveMessage(IMPacket receivePack) throws RemoteException {
            LogUtil.d("onReceiveMessage receivePack={}", receivePack);
            if (messageReceivedCallback != null) {
                messageReceivedCallback.onReceiveMessage(receivePack);
            }
        }

        @Override
        public void onConnectionState(int connectionState) throws RemoteException {
            LogUtil.d("onConnectionState connectionState={}", connectionState);
            if (messageReceivedCallback != null) {
                messageReceivedCallback.onConnectionState(connectionState);
            }
        }

        @Override
        public void onNetworkDelay(long microSecond) throws RemoteException {
            LogUtil.d("onNetworkDelay microSecond={}", microSecond);
            if (messageReceivedCallback != null) {
                messageReceivedCallback.onNetworkDelay(microSecond);
            }
        }
    };

}
