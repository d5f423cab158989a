/*
 * Two separate helpers: one checks a dotted-quad IPv4 string, the other maps NetworkUtils' network
 * type to a short lowercase label.
 */
package com.dorrotro.common.tools;

import com.dorrotro.lib.utils.NetworkUtils;

public final class NetworkTools {

    private NetworkTools() {
    }

    public static boolean validIP(String ip) {
        if (null == ip)
            return false;
        if ((ip.length() < 7) || (ip.length() > 15))
            return false;
        if (ip.contains("-"))
            return false;

        try {
            int start = 0;
            int dot = ip.indexOf('.');
            if (dot == -1)
                return false;
            if (Integer.parseInt(ip.substring(start, dot)) > 255)
                return false;
            start = dot + 1;
            dot = ip.indexOf('.', start);
            if (dot == -1)
                return false;
            if (Integer.parseInt(ip.substring(start, dot)) > 255)
                return false;
            start = dot + 1;
            dot = ip.indexOf('.', start);
            if (dot == -1)
                return false;
            // The fourth part is everything after the third dot, so "1.2.3.4.5" fails parseInt on
            // "4.5". An empty part, as in "10..2.33", also throws and returns false.
            if (Integer.parseInt(ip.substring(start, dot)) > 255
                    || Integer.parseInt(ip.substring(dot + 1)) > 255
                    || ip.charAt(ip.length() - 1) == '.')
                return false;
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public static String getNetworkType() {
        String netType = "unknow";
        // Any other NetworkUtils type returns "unknow".
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_2G:
                netType = "2g";
                break;
            case NETWORK_3G:
                netType = "3g";
                break;
            case NETWORK_4G:
                netType = "4g";
                break;
            case NETWORK_WIFI:
                netType = "wifi";
                break;
        }
        return netType;
    }
}
