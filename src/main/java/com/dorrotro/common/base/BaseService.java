/*
 * Base for services that logs each lifecycle callback under the concrete class name through
 * LogUtil and otherwise keeps the platform defaults, except that binding returns no binder.
 */
package com.dorrotro.common.base;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dorrotro.lib.log.LogUtil;

public abstract class BaseService extends Service {

    /**
     * simpleName
     */
    private final String simpleName = getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.v("{}:onCreate", simpleName);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.v("{}:onBind", simpleName);
        return null;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        LogUtil.v("{}:onRebind", simpleName);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtil.v("{}:onTaskRemoved", simpleName);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogUtil.v("{}:onStart", simpleName);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.v("{}:onUnbind", simpleName);
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.v("{}:onStartCommand", simpleName);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.v("{}:onConfigurationChanged", simpleName);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.v("{}:onLowMemory", simpleName);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.v("{}:onTrimMemory level:{}", simpleName, level);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.v("{}:onDestroy", simpleName);
    }
}
