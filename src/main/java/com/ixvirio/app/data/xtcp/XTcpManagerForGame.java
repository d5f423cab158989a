/*
 * Static, process-wide client for a game TCP channel reached through an Android bound-service
 * binder. The serviceConnection callbacks publish the IXGameTcp proxy, register the push listener
 * and wake every thread blocked in checkClientTcp, where sends wait until a proxy exists.
 * sendXTcpRequest turns one gameSend call and its binder callback into an Observable, while
 * gameResume and gamePause are fire-and-forget io-thread calls that are skipped while
 * disconnected. setPushStoreListener must run before a connection arrives for pushes to be
 * registered.
 */
package com.ixvirio.app.data.xtcp;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.xtcp.IOnXtcpCallBack;
import com.ixvirio.app.xtcp.IPushListener;
import com.ixvirio.app.xtcp.IXGameTcp;
import com.ixvirio.app.xtcp.XTcpPack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class XTcpManagerForGame {
    public static final String TAG = "XTcpManager";
    public static boolean DEBUG;

    /**
     * Binder proxy: null until onServiceConnected and again after a disconnect. It is volatile so
     * io threads see a proxy written by the connection callback, and it is only written while
     * holding the class monitor that checkClientTcp waits on.
     */
    private volatile static IXGameTcp clientTcp;

    /**
     * Handed to the service once per connection; setting a new listener later does not re-register
     * it with a proxy that is already connected.
     */
    private static IPushListener pushStoreListener;

    public static IPushListener getPushStoreListener() {
        return pushStoreListener;
    }

    public static void setPushStoreListener(IPushListener pushStoreListener) {
        XTcpManagerForGame.pushStoreListener = pushStoreListener;
    }

    private static int uId;

    public static int getuId() {
        return uId;
    }

    public static void setuId(int uId) {
        XTcpManagerForGame.uId = uId;
    }

    private static String accessToken;

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        XTcpManagerForGame.accessToken = accessToken;
    }

    private static long adjustTs;

    public static long getAdjustTs() {
        return adjustTs;
    }

    /**
     * The new offset is stored first, so the registration below reads it back through getAdjustTs;
     * with a null or empty token the value is only stored.
     */
    public static void setAdjustTs(long adjustTs) {
        XTcpManagerForGame.adjustTs = adjustTs;
        if (!StringUtils.isEmpty(getAccessToken())) {
            registerXTcp(getAccessToken(), getSecretKey(), getAdjustTs(), getuId());
        }
    }

    private static String ipServerUrl = "";

    public static String getIpServerUrl() {
        return ipServerUrl;
    }

    public static void setIpServerUrl(String ipServerUrl) {
        XTcpManagerForGame.ipServerUrl = ipServerUrl;
    }

    private static String secretKey;

    public static String getSecretKey() {
        return secretKey;
    }

    public static void setSecretKey(String secretKey) {
        XTcpManagerForGame.secretKey = secretKey;
    }


    /**
     * Xtcp连接状态，默认为不可用
     */
    private static volatile boolean networkIsAvailable;

    public static boolean isNetworkIsAvailable() {
        return networkIsAvailable;
    }

    public static void setXtcpConnectionState(int type) {
        // Any positive type means available, and zero or negative means not: 2 gives true, while 0
        // and -1 give false.
        if (type > 0) {
            setNetworkIsAvailable(true);
        } else {
            setNetworkIsAvailable(false);
        }
    }

    private static Subscription remoteSeqSubscribe;

    public static void setNetworkIsAvailable(boolean isAvailable) {

        if (networkIsAvailable != isAvailable) {
            networkIsAvailable = isAvailable;
            LogUtil.d("networkAvailable = {}", isAvailable);
        }
    }

    private static PushDispatcher pushDispatcher;

    public static void setPushDispatcher(PushDispatcher pushDispatcher) {
        XTcpManagerForGame.pushDispatcher = pushDispatcher;
    }

    private static Application applicationContext;

    public static void init(Application applicationContext) {

        XTcpManagerForGame.applicationContext = applicationContext;
    }

    /**
     * Both callbacks hold the class monitor, the same lock checkClientTcp waits on, so waiters see
     * the proxy swap and the wake-up together.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            synchronized (XTcpManagerForGame.class) {
                clientTcp = IXGameTcp.Stub.asInterface(iBinder);
                try {
                    if (!StringUtils.isEmpty(getAccessToken())) {
                        LogUtil.d("accesstoken");
                    }
                    // A RemoteException here is only printed; the proxy stays set and waiters are
                    // still woken below.
                    clientTcp.registerReceiveListener(pushStoreListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                XTcpManagerForGame.class.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            synchronized (XTcpManagerForGame.class) {
                // With the proxy gone, later sends block in checkClientTcp until a new connection.
                // When a token is held, an io task is started that blocks the same way and ends
                // once the proxy returns.
                clientTcp = null;
                if (getAccessToken() != null) {
                    Completable.fromAction(() -> checkClientTcp())
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                }
            }
        }
    };

    /**
     * 检查ClientTcp这个对象是否已经创建
     */
    private static void checkClientTcp() {
        // Unlocked fast path on the volatile field. The loop re-checks after each wake-up, because
        // wait can return without a new proxy; an interrupt ends the wait early and can leave
        // clientTcp null.
        if (clientTcp == null) {
            synchronized (XTcpManagerForGame.class) {
                try {
                    while (clientTcp == null) {
                        XTcpManagerForGame.class.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * All four values are stored before the null check, so they stay updated even when it throws;
     * an empty token passes the check. The io task then blocks until a proxy exists and logs the
     * offset.
     */
    public static void registerXTcp(String accessToken, String secretKey, long adjustTs, int uid) {
        XTcpManagerForGame.accessToken = accessToken;
        XTcpManagerForGame.secretKey = secretKey;
        XTcpManagerForGame.adjustTs = adjustTs;
        XTcpManagerForGame.uId = uid;
        if (getAccessToken() == null) {
            throw new InvalidParameterException("AccessToken must not be null!");
        }
        Completable.fromAction(() -> {
            checkClientTcp();
            LogUtil.d("ajustTs = {}, ipServerUrl = {}", getAdjustTs(), getIpServerUrl());
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static Observable<XTcpPack> sendXTcpRequest(XTcpPack request) {
        // Each subscription sends once and blocks the subscribing thread until connected. The Stub
        // callbacks run on a binder thread, so onNext and onCompleted arrive there. onSendFailed's
        // cause becomes a plain Exception's message, and a RemoteException from sending, including
        // a missing proxy, goes to onError.
        return Observable.unsafeCreate(subscriber -> {
            try {
                sendXTcpPack(request, new IOnXtcpCallBack.Stub() {
                    @Override
                    public void onReceiveResponse(XTcpPack response) throws RemoteException {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onSendFailed(String cause) throws RemoteException {
                        subscriber.onError(new Exception(cause));
                    }
                });
            } catch (RemoteException e) {
                subscriber.onError(e);
            }

        });
    }

    public static void gameResume() {

        Completable.fromAction(() -> {
            // Reads the field once so a disconnect cannot null it between the check and the call;
            // unlike a send, this does not wait and does nothing while disconnected.
            IXGameTcp tcp = clientTcp;
            if (tcp != null) {
                try {
                    tcp.gameResume();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static void gamePause() {

        Completable.fromAction(() -> {
            IXGameTcp tcp = clientTcp;
            if (tcp != null) {
                try {
                    tcp.gamePause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The proxy is read again after waiting; it can still be null after an interrupted wait, which
     * surfaces as a RemoteException with no message.
     */
    private static void sendXTcpPack(XTcpPack request, IOnXtcpCallBack resultCallBack) throws RemoteException {
        checkClientTcp();
        IXGameTcp tcp = clientTcp;
        if (tcp == null) {
            throw new RemoteException();
        }
        tcp.gameSend(request, resultCallBack);
    }

    /**
     * Appends the map as a UTF-8 form-encoded query string in map iteration order. For example,
     * "/p" with {"a b": "1"} gives "/p?a+b=1". A null or empty map returns uri unchanged.
     */
    private static String getEncodeURI(String uri, Map<String, String> queryFields) throws UnsupportedEncodingException {
        if (queryFields != null && queryFields.size() > 0) {
            int paramOffset = 0;
            StringBuilder builder = new StringBuilder();
            builder.append(uri);
            builder.append("?");
            Set<Entry<String, String>> set = queryFields.entrySet();
            for (Entry<String, String> entry : set) {
                if (paramOffset > 0) {
                    builder.append("&");
                }
                String key = URLEncoder.encode(entry.getKey(), "UTF-8");
                String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                builder.append(key).append("=").append(value);
                paramOffset++;
            }
            uri = builder.toString();
        }
        return uri;
    }
}
