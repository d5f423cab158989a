/*
 * Base application that initialises Utils before anything else and then hands control to a
 * process-aware hook. onCreate is final, so subclasses put startup code in onCreate(String), which
 * receives the current process name. The remaining callbacks only log.
 */
package com.dorrotro.common.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ProcessUtils;
import com.dorrotro.lib.utils.Utils;

/**
 * 基类：用于扩展操作
 */
public abstract class BaseApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Order matters: Utils.init runs after super.onCreate and before the hook, so subclass
        // startup code can rely on Utils already being initialised.
        Utils.init(this);
        String processName = ProcessUtils.getCurrentProcessName();
        onCreate(processName);
    }

    /**
     * The default only logs the process name; an override that still wants this log line must call
     * super.
     */
    protected void onCreate(String processName) {
        LogUtil.i("process {} start", processName);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, right after the base context is attached, so secondary dex
        // files are loaded before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.v("onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.v("onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtil.v("onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.v("onTrimMemory level:{}", level);
        // Every branch only logs and frees nothing, so a subclass that must release memory has to
        // override this method. Any level not listed falls through to default.
        switch (level) {
            // The user interface has moved to the background.
            case TRIM_MEMORY_UI_HIDDEN: {
                LogUtil.v("Release any UI objects that currently hold memory.");
                LogUtil.v("The user interface has moved to the background.");
                break;
            }
            // The device is running low on memory while the app is running.
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL: {
                LogUtil.v("Release any memory that your app doesn't need to run.");
                break;
            }
            // The app is on the LRU list and the system is running low on memory.
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE: {
                LogUtil.v("Release as much memory as the process can.");
                break;
            }
            default: {
                LogUtil.v("Release any non-critical data structures.");
                break;
            }
        }
    }
}
