/*
 * Reacts to permission results. When phone-state access is granted and the readable device id
 * differs from the stored one, the UUID and device id in AppInfo are regenerated. When storage is
 * granted on a non-release build, crash logging starts in the log directory. When storage,
 * microphone or camera access is permanently denied, a dialog offers to open the app's settings
 * page. Each handler checks permission names with checkContainPermissions in a fixed order, and
 * the first matching branch ends handling, so a result holding several of them is acted on for one
 * only.
 */
package com.dorrotro.app.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dorrotro.app.R;
import com.dorrotro.common.event.PermissionsEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.launcher.view.activity.LauncherActivity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.CrashUtils;
import com.dorrotro.lib.utils.StringUtils;

import java.io.File;

public final class PermissionsEventImpl implements PermissionsEvent {


    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionAllow(Activity activity, String[] permissions) {
        LogUtil.v("onPermissionAllow activity:{} permissions:{}", activity, permissions);

        // The device id becomes readable with this permission. When it is non-empty and differs
        // from the id in AppInfo, identity is refreshed.
        if (checkContainPermissions(permissions, "android.permission.READ_PHONE_STATE")) {
            if (!StringUtils.isEmpty(AppTools.getDeviceId())
                    && !AppTools.getAppInfo().getDeviceId().equals(AppTools.getDeviceId())) {
                // The saved app_uuid entry is removed before getUUID is called. The result and the
                // new device id are then written to AppInfo.
                SPTools.getAppSP().remove("app_uuid");
                String uuid = AppTools.getUUID();
                LogUtil.d("onPermissionAllow update uuid:{} deviceid:{}", uuid, AppTools.getDeviceId());
                AppTools.getAppInfo().setUUID(uuid);
                AppTools.getAppInfo().setDeviceId(AppTools.getDeviceId());
            }
            // Returning here means a grant that also contains storage skips the crash-log setup.
            return;
        }

        if (checkContainPermissions(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Release builds never start CrashUtils here. The separator makes the path end in a
            // directory separator.
            if (!AppTools.getBuildType().equals("release")) {
                CrashUtils.init(AppTools.getLogFilePath() + File.separator);
            }
        }

    }

    @Override
    public void onPermissionDenied(Activity activity, String[] permissions) {
        LogUtil.v("onPermissionDenied activity:{} permissions:{}", activity, permissions);

    }

    @Override
    public void onPermissionDeniedAndNeverAsk(Activity activity, String[] permissions) {
        LogUtil.v("onPermissionDeniedAndNeverAsk activity:{} permissions:{}", activity, permissions);

        if (checkContainPermissions(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // On LauncherActivity no dialog is shown, and the audio and camera checks are skipped
            // too.
            if (activity instanceof LauncherActivity) {
                return;
            }
            // Confirm opens the system settings page for this app, where the permission can still
            // be granted. Cancel only dismisses the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.permissions_need_storage)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.launchAppDetailsSettings();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            return;
        }

        if (checkContainPermissions(permissions, "android.permission.RECORD_AUDIO")) {
            // The same two-button dialog, with the microphone message.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.permissions_need_audio)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.launchAppDetailsSettings();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return;
        }

        if (checkContainPermissions(permissions, "android.permission.CAMERA")) {
            // The same two-button dialog, with the camera message. This is the last check, so it
            // needs no return.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.permissions_need_camera)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppUtils.launchAppDetailsSettings();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Linear scan with equals that stops at the first match. An empty array gives false. A null
     * array or a null element throws NullPointerException.
     */
    private boolean checkContainPermissions(String[] permissions, String permission) {
        boolean contained = false;
        for (String p : permissions) {
            if (p.equals(permission)) {
                contained = true;
                break;
            }
        }
        return contained;
    }
}
