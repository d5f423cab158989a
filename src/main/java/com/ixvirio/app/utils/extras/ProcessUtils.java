package com.ixvirio.app.utils.extras;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Looks up the app's running processes.
 */
public class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The pid of the running process with this name, 0 when none runs.
     */
    public static int getProcessIdByName(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return 0;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(processName)) {
                return info.pid;
            }
        }
        return 0;
    }
}
