// Stand-in for the XPopup library (com.lxj.xpopup): asks for the "draw over other apps" permission.
package com.lxj.xpopup.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class XPermission {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private XPermission() {
    }

    /**
     * Answers at once when the permission is held; otherwise opens the system page where the user
     * grants it and answers denied, since the page's result does not come back here.
     */
    public static void requestDrawOverlays(Context context, SimpleCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            if (callback != null) callback.onGranted();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no settings page on this device
        }
        if (callback != null) callback.onDenied();
    }
}
