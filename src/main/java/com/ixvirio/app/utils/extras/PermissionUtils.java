/*
 * Checks whether the app is exempt from battery optimisation and asks the system to exempt it. If
 * no activity handles the request screen, it falls back to the general settings list.
 */
package com.ixvirio.app.utils.extras;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Battery optimisation: whether the app is exempt, and the system dialog that exempts it.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void showIgnoringBatteryOptimizationsDialog(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The request action needs the app's own package in a "package:" URI.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Some systems have no activity for the direct request, so the user is sent to the
            // list of apps instead.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }
}
