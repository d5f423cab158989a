/*
 * Static helpers around the running app. It reads the activity stack kept in Utils.ACTIVITIES,
 * oldest first and newest last, and finishes activities by class. It also reports whether the app
 * is in the foreground, opens this app's system settings page and reads version data from the
 * package manager. The finish methods loop over a copy made by activities(), so removals from
 * ACTIVITIES while activities finish do not break the loop. Package lookups return a fallback
 * value instead of throwing when the package info cannot be read.
 */
package com.dorrotro.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * App 相关：Activity 栈、前后台、版本信息
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** 栈顶（最近显示）的 Activity，没有时为 null */
    public static Activity currentActivity() {
        // The last element of ACTIVITIES is the top of the stack.
        return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
    }

    /** 活动的 Activity，自栈底到栈顶 */
    public static List<Activity> activities() {
        // Returns a new list, so callers may change it or loop over it while activities finish.
        return new ArrayList<>(Utils.ACTIVITIES);
    }

    public static int activityCount() {
        return Utils.ACTIVITIES.size();
    }

    public static boolean existsActivity(String className) {
        for (Activity activity : Utils.ACTIVITIES) {
            // Compares fully qualified class names such as "com.example.MainActivity", not simple
            // names.
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppForeground() {
        return Utils.isForeground();
    }

    /** 之后回到前台时，监听者收到 fromActivityResult 为 true */
    public static void onActivityResult(Activity activity) {
        // The flag is set only while the app is in the background; a call made in the foreground
        // changes nothing.
        if (activity != null && !Utils.isForeground()) {
            Utils.sFromActivityResult = true;
        }
    }

    public static void finishActivity(Class<? extends Activity> clazz) {
        for (Activity activity : activities()) {
            // Matches the exact class, so instances of subclasses of clazz are left running.
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    public static void finishOtherActivities(Class<? extends Activity> clazz) {
        for (Activity activity : activities()) {
            // Only instances of exactly clazz survive; instances of its subclasses are finished
            // too.
            if (activity.getClass() != clazz) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : activities()) {
            activity.finish();
        }
    }

    public static void launchAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
        // NEW_TASK is required because the intent is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    private static PackageInfo packageInfo() {
        try {
            // Flags 0 asks for the basic package info only; the catch turns a failed lookup into
            // null.
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        // Falls back to "" when the info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // -1 signals that the package info could not be read.
        return info == null ? -1 : info.versionCode;
    }

    /** 本 App 的信息 */
    public static AppInfo getAppInfo() {
        // When the package info is unavailable, this returns an AppInfo with nothing set (nulls
        // and 0) rather than null.
        AppInfo appInfo = new AppInfo();
        PackageInfo info = packageInfo();
        if (info != null) {
            PackageManager pm = Utils.getApp().getPackageManager();
            appInfo.setPackageName(info.packageName);
            // loadLabel and loadIcon resolve the display name and icon through the package
            // manager.
            appInfo.setName(info.applicationInfo.loadLabel(pm).toString());
            appInfo.setIcon(info.applicationInfo.loadIcon(pm));
            appInfo.setVersionName(info.versionName);
            appInfo.setVersionCode(info.versionCode);
        }
        return appInfo;
    }

    /**
     * Mutable bean filled by getAppInfo, with a plain getter and setter for each field.
     */
    public static class AppInfo {
        private String packageName;
        private String name;
        private Drawable icon;
        private String versionName;
        private int versionCode;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
