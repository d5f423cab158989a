/*
 * Answers whether a service class is running and stops it, both through the Application held by
 * Utils, so Utils.init must run first.
 */
package com.dorrotro.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 服务工具
 */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager or a null list counts as not running; Integer.MAX_VALUE asks for
        // every running service the system reports.
        List<ActivityManager.RunningServiceInfo> infos = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (infos == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : infos) {
            // Services are matched by fully qualified class name.
            if (cls.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean stopService(Class<?> cls) {
        // True only when a matching running service was found and told to stop.
        return Utils.getApp().stopService(new Intent(Utils.getApp(), cls));
    }
}
