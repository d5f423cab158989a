// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo), not served by a reachable registry:
// the SDK's start-up; the stand-in keeps the application context.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoEnv {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    static Context getContext() {
        return sContext;
    }
}
