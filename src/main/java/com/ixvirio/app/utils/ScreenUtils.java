/*
 * Static helpers for display units, screen size, the soft keyboard, brightness, window flags, wake
 * and keyguard locks, text measurement and margins. Unit conversions read density from the Ixvirio
 * instance or a passed Context, then round by adding 0.5 before truncating. Screen width and
 * height are cached in static fields on first use. They are measured from the current activity
 * when AppUtils reports one, otherwise from the window service. The default keyboard height is
 * also cached in memory, backed by app preferences.
 */
package com.ixvirio.app.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.Ixvirio;

public class ScreenUtils {

    /**
     * Zero means not yet measured. The size getters fill both fields on their first call and reuse
     * the values after that.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static int dip2px(float dipValue){
        float density = Ixvirio.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: with density
        // 2.75, 10 dip gives 27.5 + 0.5 = 28.
        return (int) (dipValue * density + 0.5f);
    }

    public static float dip2sp(Context context, float dpValue) {
        // The value passes through whole pixels first, so it is rounded twice: with density and
        // scaledDensity both 3, 1.2 dip gives 4 px and then 1 sp.
        int pxValue = dip2px(dpValue);
        return px2sp(context, pxValue);
    }

    public static int px2dip(float pxValue) {
        float density = Ixvirio.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so sp values follow text scaling,
        // unlike the dip helpers.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth() {
        if (screenWidth == 0){
            if (AppUtils.currentActivity() != null) {
                setScreenSize(AppUtils.currentActivity());
            } else {
                setScreenSize();
            }
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0){
            if (AppUtils.currentActivity() != null) {
                setScreenSize(AppUtils.currentActivity());
            } else {
                setScreenSize();
            }
        }
        return screenHeight;
    }

    public static int getAdsScale(){
        // Expresses screen width as a truncated percentage of a 640-pixel base: a 1080-pixel
        // screen gives 1080 / 640 * 100 = 168.
        return (int)(((float)getScreenWidth()/640)*100);
    }

    public static void setScreenSize(Activity activity) {
        // Measures only while a field is still zero, so later calls just log the cached size.
        if(screenHeight == 0 || screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            //取得窗口属性
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        LogUtil.d("screenWidth = {}",screenWidth);
        LogUtil.d("screenHeight = {}",screenHeight);
    }

    /**
     * Unlike the Activity overload, this one always re-measures and overwrites both cached fields.
     */
    public static void setScreenSize() {
        Display mDisplay = ((WindowManager) Ixvirio.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenWidth = mDisplay.getWidth();
        screenHeight = mDisplay.getHeight();

        LogUtil.d("screenWidth = {}",screenWidth);
        LogUtil.d("screenHeight = {}",screenHeight);
    }

    public static void hideIme(Activity activity){
        if (activity == null)
            return;
        // peekDecorView gives null when the window has no decor yet; in that case nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showIme(final Context context, final View editView){

        // Focus is requested at once, while the keyboard request is posted to run 300 ms later on
        // the view's queue, after the focus change.
        editView.requestFocus();
        editView.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editView, InputMethodManager.SHOW_FORCED);//显示软键盘
            }
        }, 300);
    }

    private static String SCREEN_BRIGHTNESS = "screen_brightness";
    private static String SCREEN_BRIGHTNESS_MODE = "screen_brightness_mode";
    /**
     * Values of the system screen_brightness_mode setting: 0 for manual, 1 for automatic.
     */
    private static int SCREEN_BRIGHTNESS_MODE_MANUAL = 0;
    private static int SCREEN_BRIGHTNESS_MODE_AUTOMATIC = 1;


    private static final String EXTRA_DEF_KEYBOARDHEIGHT = "DEFAULT_KEYBOARD_HEIGHT";
    private static int sDefKeyboardHeight;

    /**
     * b is a step on the 0 to 255 system scale, added to this window's brightness override.
     * Automatic mode is switched off first when it is on. A SecurityException from that write is
     * printed, and the window change still goes ahead.
     */
    public static void setBrightness(Activity aty, float b) {
        WindowManager.LayoutParams lp = aty.getWindow().getAttributes();
        if (ScreenUtils.isAutoBrightness(aty)) {
            try {
                ScreenUtils.stopAutoBrightness(aty);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // A negative value means the window has no override yet, so it starts from the system
        // brightness scaled to 0..1. For example, system 128 gives about 0.502, and b = 25.5 then
        // adds 0.1 to reach about 0.602.
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = ScreenUtils.getScreenBrightness(aty) / 255f;
        }
        lp.screenBrightness = lp.screenBrightness + b/255;
        // The result is clamped to the range 0.05 to 1, so repeated decreases never leave the
        // window fully dark.
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.05) {
            lp.screenBrightness = (float) 0.05;
        }
        aty.getWindow().setAttributes(lp);
    }

    public static boolean isAutoBrightness(Activity aty) {
        boolean automicBrightness = false;
        try {
            // A missing setting is printed and treated as manual mode.
            automicBrightness = Settings.System.getInt(aty.getContentResolver(), SCREEN_BRIGHTNESS_MODE) == SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    public static int getScreenBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // Returns 0 when the setting cannot be read; setBrightness then uses 0 as its starting
            // point.
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver, SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    public static void stopAutoBrightness(Activity aty) {
        // Writes the global system setting, not just this window. Without permission to write
        // system settings, this throws SecurityException.
        Settings.System.putInt(aty.getContentResolver(), SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void startAutoBrightness(Activity aty) {
        Settings.System.putInt(aty.getContentResolver(), SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void saveBrightness(Activity aty, int brightness) {
        // Writes the system-wide brightness, then notifies observers of that setting's URI so they
        // see the new value.
        Uri uri = Settings.System.getUriFor(SCREEN_BRIGHTNESS);
        Settings.System.putInt(aty.getContentResolver(), SCREEN_BRIGHTNESS, brightness);
        aty.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 设置全屏
     * @param aty
     */
    public static void setFullScreen(Activity aty) {

        // FLAG_FULLSCREEN is set through the attributes object, while LAYOUT_NO_LIMITS goes
        // through addFlags. cancelFullScreen and fullScreenChange undo both in the same pair of
        // steps.
        final WindowManager.LayoutParams attrs = aty.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        aty.getWindow().setAttributes(attrs);
        aty.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 取消全屏
     * @param aty
     */
    public static void cancelFullScreen(Activity aty) {
        final WindowManager.LayoutParams attrs = aty.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        aty.getWindow().setAttributes(attrs);
        aty.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 设置窗口不可触摸
     * @param aty
     */
    public static void disableWindowTouch(Activity aty) {
        WindowManager.LayoutParams layoutParams = aty.getWindow().getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        aty.getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置窗口可触摸
     * @param aty
     */
    public static void setWindowTouchable(Activity aty) {
        WindowManager.LayoutParams layoutParams = aty.getWindow().getAttributes();
        layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        aty.getWindow().setAttributes(layoutParams);
    }

    /**
     * 设置屏幕常亮
     * @param context
     */
    public static PowerManager.WakeLock keepScreenOn(Context context){
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired. The lock is
        // acquired without a timeout, so the caller owns it and must pass it to screenOff to
        // release it.
        PowerManager.WakeLock sKeepScreenOnWakeLock;
        PowerManager pManager=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        sKeepScreenOnWakeLock = pManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,"screenOn");
        sKeepScreenOnWakeLock.acquire();
        return sKeepScreenOnWakeLock;
    }

    /**
     * 全屏切换
     * @param window
     * @param fullScreen
     */
    public static void fullScreenChange(Window window, boolean fullScreen){

        final WindowManager.LayoutParams attrs = window.getAttributes();
        if (!fullScreen){
            //取消全屏
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {

            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attrs);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 关闭屏幕常亮
     * @param mKeepScreenOnWakeLock
     */
    public static void screenOff(PowerManager.WakeLock mKeepScreenOnWakeLock){
        // Accepts null and locks that are not held, so it can be called more than once.
        if (mKeepScreenOnWakeLock != null &&
                mKeepScreenOnWakeLock.isHeld()) {
            mKeepScreenOnWakeLock.release();
        }
    }

    /**
     * 禁用屏幕锁屏
     * @param context
     */
    public static void disableKeyguard(Context context){
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Disables the keyguard through a newly created lock that is neither kept nor returned.
        KeyguardManager.KeyguardLock mKeyguardLock = mKeyguardManager.newKeyguardLock("unLock");
        mKeyguardLock.disableKeyguard();
    }

    /**
     * 获取字符串的高度
     * @param textView
     * @param content
     */
    public static int getTextHeight(TextView textView, String content){
        Rect bounds = new Rect();
        TextPaint textPaint = textView.getPaint();
        // The bounds are the tight box around the drawn glyphs in the view's current paint, so the
        // height depends on the characters. content must be non-null, because its length is read.
        textPaint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.height();
    }


    /**
     * 获取字符串的宽度
     * @param textView
     * @param content
     */
    public static int getTextWidth(TextView textView, String content){
        // Empty content returns 0 without measuring. Otherwise the width is the tight glyph box
        // from the view's paint, not the advance width.
        boolean isEmpty = StringUtils.isEmpty(content);
        if(isEmpty){
            return 0;
        }
        Rect bounds = new Rect();
        TextPaint textPaint = textView.getPaint();
        textPaint.getTextBounds(content, 0, content.length(), bounds);
        return bounds.width();
    }

    /**
     * 获取默认键盘高度
     * @return
     */
    public static int getDefKeyboardHeight() {
        // A cached zero triggers a preferences read on every call until a positive height is
        // stored. When none is stored, the default 0 is returned.
        if (sDefKeyboardHeight == 0){
            sDefKeyboardHeight = SPTools.getAppSP().getInt(EXTRA_DEF_KEYBOARDHEIGHT,0);
        }
        return sDefKeyboardHeight;
    }

    /**
     * 设置键盘高度
     * @param height
     */
    public static void setDefKeyboardHeight(int height) {
        // Ignores non-positive heights, and skips the write when the value equals the cached one.
        if (height > 0 && sDefKeyboardHeight != height){
            SPTools.getAppSP().put(EXTRA_DEF_KEYBOARDHEIGHT,height);
            sDefKeyboardHeight = height;
        }
    }

    public static int getStatusBarHeight(Context context){
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. If that name is missing,
        // the ID is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 设置控件的Margin属性
     * @param v
     * @param isDip 单位是否是dip单位
     * @param left
     * @param right
     * @param top
     * @param bottom
     * @return
     */
    public static ViewGroup.LayoutParams setViewMargin(View v,boolean isDip,int left,int right,int top,int bottom){
        if(v==null){
            return null;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // Existing margin params are changed in place. Other params are copied into new
        // MarginLayoutParams, which keeps their width and height.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            marginLayoutParams=(ViewGroup.MarginLayoutParams) layoutParams;
        }else {
            marginLayoutParams=new ViewGroup.MarginLayoutParams(layoutParams);
        }
        // With isDip, each value goes through dip2px, so 8 at density 2 becomes 16 px. Otherwise
        // the values are taken as pixels.
        if(isDip){
            left=ScreenUtils.dip2px(left);
            right=ScreenUtils.dip2px(right);
            top=ScreenUtils.dip2px(top);
            bottom=ScreenUtils.dip2px(bottom);
        }
        // setMargins takes left, top, right, bottom, an order that differs from this method's
        // parameters.
        marginLayoutParams.setMargins(left,top,right,bottom);
        v.setLayoutParams(marginLayoutParams);
        return marginLayoutParams;
    }

}
