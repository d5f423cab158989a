/*
 * Reads the device brand and model from android.os.Build and checks them against one fixed brand
 * and model pair.
 */
package com.ixvirio.app.utils;

import android.os.Build;

public class PhoneUtil {
    private static final String HuaweiTag = "HUAWEI";
    private static final String P40Tag  ="ANA-AN00";
    /**系统型号**/
    public static String getSystemModel(){
        return Build.MODEL;
    }

    /**系统品牌**/
    public static String getDeviceBrand(){
        return android.os.Build.BRAND;
    }

    /**是否P40 是 true 否 false**/
    public static boolean isHuaweiP40(){
        // Both comparisons are exact and case-sensitive, so any other spelling of the brand or
        // model gives false.
        return getDeviceBrand().equals(HuaweiTag) && getSystemModel().equals(P40Tag);
    }

}
