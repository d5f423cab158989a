/*
 * Reports through NotificationManagerCompat whether notifications are on for the app. Opens the
 * settings screen where the user can turn them on.
 */
package com.ixvirio.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may show notifications, and the way to the system page that allows them.
 */
public class NotifyUtils {

    private NotifyUtils() {
    }

    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotify(Context context) {
        Intent intent = new Intent();
        // Android 8.0 and later have a per-app notification page that takes the package name as an
        // extra. Older versions open the app details page from a package: URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed so a non-Activity context can start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
