/*
 * Maps the SIM operator code from TelephonyManager to a number: each listed code belongs to one of
 * three groups, and any other code gives 0.
 */
package com.dorrotro.feature.account.view.adapter;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorrotro.lib.utils.Utils;

/**
 * 当前SIM卡的运营商
 */
final class OperatorUtils {

    private OperatorUtils() {
    }

    /**
     * @return 1 中国移动, 2 中国联通, 3 中国电信, 0 其他或无SIM卡
     */
    static int getCellularOperatorType() {
        TelephonyManager manager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        // An empty string is not caught here; it reaches the switch and falls to default, which
        // also gives 0.
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
