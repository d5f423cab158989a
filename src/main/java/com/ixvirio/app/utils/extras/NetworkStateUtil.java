/*
 * Reports Wi-Fi state in two senses: whether the active connection goes over Wi-Fi, and whether
 * the Wi-Fi radio is switched on at all. The radio can be on while the device is not connected.
 */
package com.ixvirio.app.utils.extras;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi state of the device.
 */
public class NetworkStateUtil {

    private NetworkStateUtil() {
    }

    /**
     * Whether the device is connected through Wi-Fi now.
     */
    public static boolean getWifiState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // This is null when there is no default network, which yields false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Whether Wi-Fi is switched on.
     */
    public static boolean isWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing service counts as off.
        return wm != null && wm.isWifiEnabled();
    }
}
