package com.dorrotro.common.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorrotro.lib.utils.Utils;

/**
 * The SIM's network operator, named from its mobile network code (MCC+MNC).
 */
public final class PhoneTools {
    private PhoneTools() {
    }

    /**
     * The operator's name for the known Chinese network codes, else the raw code; "" without a
     * SIM.
     */
    public static String getSimOperatorByMnc() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null || operator.isEmpty()) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return operator;
        }
    }
}
