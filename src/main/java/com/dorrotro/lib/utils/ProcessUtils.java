/*
 * Finds the name of the running process and compares it with the package name to tell whether this
 * is the app's main process.
 */
package com.dorrotro.lib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程工具
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        // On API 28 and above, Application.getProcessName answers directly; an empty result still
        // falls through to the lookup below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && name.length() > 0) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // The running-process list is matched by this process's pid.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // When no name is found, the package name is returned, which makes isMainProcess return
        // true.
        return Utils.getApp().getPackageName();
    }

    public static boolean isMainProcess() {
        // A secondary process such as "com.example:push" differs from "com.example" and gives
        // false.
        return Utils.getApp().getPackageName().equals(getCurrentProcessName());
    }
}
