// Stand-in for the launch trace of umeng's APM part (com.umeng.umsdk:apm, package com.efs.sdk.launch), left out of
// the build: its crash and config threads need the analytics server, which can't be had here. A page's lifecycle
// marks are timed for a report to that server; here each mark is only logged, and nothing is sent.
package com.efs.sdk.launch;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

public class LaunchManager {

    public static void onTracePage(Activity activity, String method, boolean start) {
        Log.d("LaunchManager", activity.getClass().getSimpleName() + " " + method + (start ? " start " : " end ")
                + SystemClock.uptimeMillis());
    }
}
