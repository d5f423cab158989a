/*
 * Static helpers that reach the application instance through Ixvirio.getInstance() or
 * Utils.getApp() instead of keeping state of their own. They show centered toasts and error tips,
 * measure free external storage, and read lock-screen, PIN and teenager-mode flags from stored
 * settings. They also check which activity is in front, write to the clipboard and open URLs in a
 * browser. The locale is pinned to simplified Chinese, and the app's signing key hash can be
 * computed. Permission web pages and background audio are handed on to VoiceUtils.
 */
package com.ixvirio.app.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SDCardUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.utils.extras.ProcessUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class IxvirioUtils {

    //强制只有显示信息。Toast.
    public static void showToastCenter(int msg) {
        // The application instance is used instead of a caller context, so this works from any
        // component; msg is a string resource id, not text.
        Toast toast = Toast.makeText(Ixvirio.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCantUseWithoutLover() {
        Toast.makeText(Ixvirio.getInstance(), R.string.cant_use_without_lover, Toast.LENGTH_SHORT).show();
    }

    public static long getExternalStorageAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());

        long availableSize;
        // getAvailableBytes exists only from API 18; older devices multiply block size by
        // available blocks as longs, e.g. 4096 × 1000 = 4,096,000 bytes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableSize = stat.getAvailableBytes();
        } else {
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableSize = blockSize * availableBlocks;
        }
        return availableSize;
    }

    public static boolean getExternalStorageState() {
        return SDCardUtils.isSDCardEnable();
    }

    public static void showSDCardUnMountedToast(Context ctx) {
        TipDialogTools.showError(ctx, R.string.sdcard_unmounted_tip, 1500L);
    }

    public static void showSDCardNoEnoughToast(Context ctx) {
        TipDialogTools.showError(ctx, R.string.sdcard_no_enough, 1500L);
    }

    public static void setViewOverScrollMode(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    public static boolean isScreenLocked() {
        // inKeyguardRestrictedInputMode is true while the keyguard is showing and restricting
        // input.
        KeyguardManager mKeyguardManager = (KeyguardManager) Ixvirio.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    public static boolean isSetPinScreenLockPwd() {
        // A PIN counts as set when the value stored under this key, read through UserConfig's
        // decrypting getter, is not empty; the value itself is not checked.
        return !StringUtils.isEmpty(UserConfig.getStringWithDecypt("lock_password_v2"));
    }

    public static boolean isTeenagerModeOpen() {
        // Teenager mode counts as on whenever a password string is stored; the empty default means
        // off.
        return !StringUtils.isEmpty(SPTools.getAppSP().getString("teenager_mode_password", ""));
    }

    /**
     * 判断当前 app 是否处于前台,并且界面是已经给出的 fullClassName
     *
     * @param fullClassName activity全名（含包名）
     */
    public static boolean isActivityOnForeground(String fullClassName) {
        // The app-wide foreground check comes first, so a matching activity in a backgrounded app
        // still gives false; the name must include the package, as getClass().getName() does.
        if (!AppUtils.isAppForeground()) {
            return false;
        } else {
            Activity activity = AppUtils.currentActivity();
            return activity != null && activity.getClass().getName().equals(fullClassName);
        }
    }

    @SuppressLint("ServiceCast")
    public static boolean copyToClipBoard(Context context, String txt) {
        // Always returns true once the write returns; a failure in getSystemService or setText
        // surfaces as an exception, not as false.
        setClipboardText(context, txt);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setClipboardText(Context context, String txt) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The plain-text setter replaces whatever clip is currently on the system clipboard.
        clipboard.setText(txt);
    }

    public static int getProcessIdByName(String processName) {
        return ProcessUtils.getProcessIdByName(Ixvirio.getInstance(), processName);
    }

    public static String getLocalLanguage() {
        // Derived from getLanguageLocal, so this yields zh here and getLocalCountry yields CN.
        return getLanguageLocal().getLanguage();
    }

    public static String getLocalCountry() {
        return getLanguageLocal().getCountry();
    }

    public static void goToWeb(final Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the browser; any failure,
            // such as no app able to open the URL, is printed and otherwise ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Locale getLanguageLocal() {
        // Fixed locale whatever the device settings; getLocalLanguage and getLocalCountry read it.
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * 切换应用的本地化语言及后更改应用字体大小
     *
     * @param locale 切换的语言对象描述
     */
    public static void setLocalLanguageAndDefaultFontSize(Locale locale) {
        Configuration config = Utils.getApp().getResources().getConfiguration();
        final DisplayMetrics metric = Ixvirio.getInstance().getResources().getDisplayMetrics();
        // Both branches leave config.locale as simplified Chinese: an equal locale is kept and any
        // other is replaced, so the argument cannot select another language; only the locale field
        // is changed.
        if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            config.locale = locale;
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        // Applies the changed configuration, with the current display metrics, to the base
        // context's resources.
        Utils.getApp().getBaseContext().getResources().updateConfiguration(config, metric);
    }

    public static String getKeyHash() {
        PackageInfo info;
        StringBuilder keyHash = new StringBuilder();
        try {
            info = Ixvirio.getInstance().getPackageManager().getPackageInfo(
                    Ixvirio.getInstance().getPackageName(), PackageManager.GET_SIGNATURES);
            // Each signing certificate is digested with SHA (SHA-1 in Java) and Base64-encoded;
            // DEFAULT adds a newline after each encoding.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash.append(Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // trim removes only the outer newline, so several signatures stay newline-separated; on a
        // lookup failure the result is empty, or holds the hashes gathered so far.
        return keyHash.toString().trim();
    }

    /**
     * 启用webh5 有权限设置界面
     *
     * @param permissionName 主要是用于页面上展示那个权限有问题
     */
    public static void jump2WebViewActivityForPermission(Context context, String setUrlForPerssion, String permissionName) {
        // Brand and device version come from the shared app info; VoiceUtils builds the query
        // string and opens the page.
        VoiceUtils.jump2WebViewActivityForPermission(context, AppTools.getAppInfo().getBrand(),
                AppTools.getAppInfo().getDeviceVersion(),
                setUrlForPerssion, permissionName);
    }

    public static boolean controlBackgroudVoice(Context context, boolean isPause) {
        return VoiceUtils.controlBackgroudVoice(context, isPause);
    }

    /**
     * 是否正在聊天界面
     */
    public static boolean isChatOnForeground() {
        // Always returns false, whatever screen is showing.
        return false;
    }


}
