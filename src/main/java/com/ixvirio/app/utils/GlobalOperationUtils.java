package com.ixvirio.app.utils;

import android.app.Activity;

import com.dorrotro.lib.log.LogUtil;

/**
 * The check the main screen makes on each resume for an app-wide operation (campaign) to show.
 * The app holds no operation request, model or screen, so the check finds none.
 */
public class GlobalOperationUtils {

    private GlobalOperationUtils() {
    }

    public static void whetherCheckGlobalOperation(Activity activity) {
        LogUtil.d("whetherCheckGlobalOperation {}: no global operation source", activity.getClass().getSimpleName());
    }
}
