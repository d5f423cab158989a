/*
 * Reads the telephony device identifier, mapping a missing TelephonyManager or null id to "".
 */
package com.dorrotro.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 电话相关
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** 设备 IMEI/MEID，需 READ_PHONE_STATE 权限，无权限时抛 SecurityException */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String id = tm.getDeviceId();
        return id == null ? "" : id;
    }
}
