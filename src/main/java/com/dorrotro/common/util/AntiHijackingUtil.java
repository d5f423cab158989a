package com.dorrotro.common.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Tells why the app left the foreground, so the login screen can warn when another app came over
 * it: false from all three checks means some other app is on top.
 */
public final class AntiHijackingUtil {
    private AntiHijackingUtil() {
    }

    /** Whether this app itself is still in the foreground. */
    public static boolean checkActivity(Context context) {
        return context.getPackageName().equals(foregroundPackage(context));
    }

    /** Whether the home screen is in the foreground. */
    public static boolean isHome(Context context) {
        String foreground = foregroundPackage(context);
        if (foreground == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : homes) {
            if (foreground.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the screen is locked. */
    public static boolean isReflectScreen(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }

    private static String foregroundPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null && process.pkgList.length > 0) {
                return process.pkgList[0];
            }
        }
        return null;
    }
}
