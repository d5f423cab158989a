package com.ixvirio.app.utils.extras;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Leads the user to the app's page in the system settings to grant a permission denied before.
 */
public class PermissionJumpManagement {

    private PermissionJumpManagement() {
    }

    public static Intent getToSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void goToSetting(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(getToSettingIntent(context));
    }
}
