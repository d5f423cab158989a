/*
 * Shares one AMap location client among many one-shot requests. Starts, stops, destroys and SDK
 * callbacks are all run on the main thread through a handler, so the listener list and the client
 * are changed only there. Each start registers a weakly held listener and starts a client
 * configured for a single result. When a result arrives, every waiting listener receives it, those
 * listeners are removed, and the client is destroyed once the list is empty. Stopping the last
 * listener also destroys the client, and the next start builds a new one.
 */
package com.dorrotro.lib.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 定位SDK管理
 */
public final class LocationSdkManager implements AMapLocationListener {

    private Context context;
    private Handler handler;

    /**
     * Together, volatile and the double-checked lock in getInstance ensure the instance is created
     * only once, even when several threads call it at the same time.
     */
    private static volatile LocationSdkManager instance;
    private AMapLocationClient locationClient;
    private List<WeakReference<LocationResponse>> locationListenerList;

    /**
     * Requires Utils.getApp() to return a non-null context on first use, because the handler is
     * built from its main looper.
     */
    private LocationSdkManager() {
        LogUtil.v("LocationSdkManager");
        context = Utils.getApp();
        locationListenerList = new ArrayList<>();
        handler = new Handler(context.getMainLooper());
    }

    public static LocationSdkManager getInstance() {
        if (instance == null) {
            synchronized (LocationSdkManager.class) {
                if (instance == null) {
                    instance = new LocationSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Requests a single high-accuracy result with address details, an interval of 600000 ms (10 ×
     * 60 × 1000), an HTTP timeout of 10000 ms, the location cache enabled, and mock locations
     * allowed.
     */
    private AMapLocationClientOption createClientOption() {
        LogUtil.v("createClientOption");
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为单次定位
        option.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        option.setInterval(10 * 60 * 1000);
        // 设置是否返回地址信息
        option.setNeedAddress(true);
        // 设置是否允许模拟位置
        option.setMockEnable(true);
        // 设置定位请求超时时间
        option.setHttpTimeOut(10 * 1000);
        // 设置是否开启定位缓存机制
        option.setLocationCacheEnable(true);
        return option;
    }

    private void startLocationInLoop(LocationResponse locationListener) {
        LogUtil.v("startLocationInLoop");
        // The first start creates the client with this manager as its listener. Later starts stop
        // the existing client first, then start it again only if isStarted reports false.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(createClientOption());
        } else {
            locationClient.stopLocation();
        }
        if (!locationClient.isStarted()) {
            LogUtil.v("locationClient real startLocation 启动");
            locationClient.startLocation();
        } else {
            LogUtil.v("locationClient 已启动");
        }
        // Held weakly, so the caller must keep a strong reference to its LocationResponse;
        // otherwise it may be collected and skipped without notice.
        locationListenerList.add(new WeakReference<>(locationListener));
    }

    /**
     * 开始定位
     */
    public void startLocation(final LocationResponse locationListener) {
        LogUtil.v("startLocation");
        if (isMainThread()) {
            startLocationInLoop(locationListener);
        } else {
            handler.post(() -> startLocationInLoop(locationListener));
        }
    }

    private void stopLocationInLoop(final LocationResponse locationListener) {
        LogUtil.v("stopLocationInLoop locationListenerList size:{}", locationListenerList.size());
        // Removes the first live entry that is the same object (==) as the listener. Breaking
        // right after remove() avoids iterating on after the list changed, which would throw
        // ConcurrentModificationException. Entries already cleared by garbage collection are not
        // removed here, so they still count in the emptiness check below.
        for (WeakReference<LocationResponse> reference : locationListenerList) {
            LocationResponse responseListener = reference.get();
            if (null != responseListener && locationListener == responseListener) {
                locationListenerList.remove(reference);
                break;
            }
        }
        // 没有监听者时停止定位
        if (null != locationClient && locationListenerList.isEmpty()) {
            LogUtil.v("locationClient real stopLocation");
            locationClient.stopLocation();
            destroyInLoop();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation(final LocationResponse locationListener) {
        LogUtil.v("stopLocation");
        if (isMainThread()) {
            stopLocationInLoop(locationListener);
        } else {
            handler.post(() -> stopLocationInLoop(locationListener));
        }
    }

    private void destroyInLoop() {
        LogUtil.v("destroyInLoop {}", locationClient);
        if (locationClient != null) {
            locationClient.onDestroy();
            // Setting the field to null makes the next start build a new client.
            locationClient = null;
        }
    }

    /**
     * 停止定位并销毁
     */
    public void destroy() {
        LogUtil.v("destroy {}", locationClient);
        if (isMainThread()) {
            destroyInLoop();
        } else {
            handler.post(() -> destroyInLoop());
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.v("onResult {}", aMapLocation);
        if (isMainThread()) {
            onLocationChangedInLoop(aMapLocation);
        } else {
            // The SDK may call back on another thread; posting keeps all work on the listener list
            // on the main thread.
            handler.post(() -> onLocationChangedInLoop(aMapLocation));
        }
    }

    private void onLocationChangedInLoop(AMapLocation aMapLocation) {
        LogUtil.v("onLocationChangedInLoop {}", aMapLocation);
        LocationInfo locationResult = new LocationInfo(aMapLocation);
        LocationResponse locationListener = null;
        // Iterates over a snapshot because listener callbacks may call start or stop, which change
        // the list. removeAll then removes only the snapshot's entries. Example: A and B are
        // waiting, and A's callback starts C. A and B are served, the list becomes [C], and the
        // client is kept.
        List<WeakReference<LocationResponse>> listeners = new ArrayList<>(locationListenerList);
        for (WeakReference<LocationResponse> reference : listeners) {
            locationListener = reference.get();
            if (null != locationListener) {
                locationListener.onResult(locationResult);
            }
        }
        locationListenerList.removeAll(listeners);
        // Once every waiting listener has been served, the client is destroyed.
        if (locationListenerList.isEmpty()) {
            destroyInLoop();
        }
    }


    private boolean isMainThread() {
        // A worker thread without a looper returns null here, so it is treated as off the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
