/*
 * Reads device facts from Build, secure settings, the file system and network interfaces. Every
 * lookup that can fail returns an empty string or false instead of throwing to the caller.
 */
package com.dorrotro.lib.utils;

import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /** 型号，去掉空白 */
    public static String getModel() {
        String model = Build.MODEL;
        // Removing every whitespace run turns " Pixel 7 Pro " into "Pixel7Pro"; a null model gives
        // "".
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    public static String getAndroidID() {
        // A null ANDROID_ID is turned into "", so callers never see null.
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 系统分区中有 su 即视为已 root */
    public static boolean isDeviceRooted() {
        // Paths are checked in order, and the first existing su file ends the loop with true.
        String[] locations = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String location : locations) {
            if (new File(location + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** wlan0 的 MAC 地址，取不到时为空串 */
    public static String getMacAddress() {
        try {
            // Only the interface named wlan0 is used, compared without case; if none exists the
            // loop ends and "" is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // A wlan0 with no hardware address returns "" at once rather than looking
                    // further.
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02x on a Byte prints its unsigned value, so bytes {0x0A, -1} give "0a:ff".
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
            // 无权限或无网卡
        }
        return "";
    }
}
