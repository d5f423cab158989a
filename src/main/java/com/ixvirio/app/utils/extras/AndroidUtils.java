/*
 * Static Android helpers that copy text to the clipboard, test whether external storage is mounted
 * read-write, show toasts from any thread, look up an installed package by name, and check a
 * permission on releases before and after Android 6.0. The methods share no state; each reads what
 * it needs from the Context passed in. The three text toasts differ only in how they build the
 * message before choosing the thread to show it on.
 */
package com.ixvirio.app.utils.extras;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import java.util.List;

public class AndroidUtils {

    /**
     * Returns true whether or not a clipboard service was found, so the result does not say
     * whether the text was copied.
     */
    @SuppressLint("ServiceCast")
    public static boolean copyToClipBoard(final Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setText(text);
        }
        return true;
    }


    /**
     * True only for MEDIA_MOUNTED; a read-only mount falls through the empty branch and, like
     * every other state, gives false.
     */
    public static boolean getExternalStorageState() {
        final String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)){
            // sdcard 挂载并且可读可写
            return true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // sdcard 挂载，但是只读
        }
        return false;
    }

    /**
     * 显示吐司提示信息
     *
     * @param context 上下文
     * @param strId 提示信息id
     */
    public static void showToast(final Context context, final int strId) {
        if (context == null) {
            return;
        }
        // Shows the toast at once when the caller runs on a looper thread other than the main one.
        // In every other case it posts the work to the main looper, including on the main thread
        // itself and on threads with no looper, so on the main thread the toast appears on a later
        // pass of the loop rather than during this call.
        if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
            Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 显示吐司提示信息
     *
     * @param context 上下文
     * @param strId   提示信息id
     * @param gravity 显示位置
     */
    public static void showToast(final Context context, final int strId, final int gravity) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
            Toast toast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
            // Gravity is applied with zero x and y offsets; the posted branch repeats the same
            // three steps.
            toast.setGravity(gravity, 0, 0);
            toast.show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
                    toast.setGravity(gravity, 0, 0);
                    toast.show();
                }
            });
        }

    }

    /**
     * 显示吐司提示信息
     *
     * @param context 上下文
     * @param strInfo 提示信息
     */
    public static void showToast(final Context context, final String strInfo) {
        if (context == null) {
            return;
        }
        // Same thread choice as the resource-id overload; strInfo is captured by the posted
        // Runnable, which is why it is final.
        if (Looper.myLooper() != null && Looper.myLooper() != Looper.getMainLooper()) {
            Toast.makeText(context, strInfo, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, strInfo, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 应用是否已经安装
     */
    public static boolean isPackageAvailable(Context context, String packageName) {
        // Fetches the full installed-package list and scans it linearly; packageName must be
        // non-null because equals is called on it, and a null list reads as not installed.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos == null) {
            return false;
        }
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageName.equals(packageInfos.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 弹出一个Toast提示信息
     *
     * @param context  上下文
     * @param view     要显示的view
     * @param gravity  toast位置
     * @param xOffset  x轴的偏移量
     * @param yOffset  y轴的偏移量
     * @param duration 显示时长<br/>  Toast.LENGTH_LONG = 1<br/> Toast.LENGTH_SHORT = 0;
     */
    public static void showToast(Context context, View view, int gravity, int xOffset, int yOffset,
                                 int duration) {
        // Unlike the other overloads there is no null check and no hand-off to the main looper:
        // the toast is built and shown on the calling thread, with the caller's view, offsets and
        // duration passed straight through.
        Toast toast = new Toast(context);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    public static boolean checkPermission(Context context, String permission) {
        // From API 23 the check goes through ContextCompat; below it PermissionChecker is used,
        // and only PERMISSION_GRANTED counts, so its other denial codes also give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android6.0 以上
            return ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } else { // 兼容android6.0以下的权限检查
            return PermissionChecker.checkSelfPermission(context, permission)
                    == PermissionChecker.PERMISSION_GRANTED;
        }
    }

}
