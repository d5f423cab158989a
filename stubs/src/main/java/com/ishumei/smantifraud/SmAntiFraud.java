// Stand-in for Shumei's anti-fraud SDK (com.ishumei.smantifraud): its device id comes from Shumei's
// server, which is not reachable here, so the id stays empty.
package com.ishumei.smantifraud;

import android.content.Context;

public class SmAntiFraud {
    private static SmOption option;

    public static void create(Context context, SmOption smOption) {
        option = smOption;
    }

    public static String getDeviceId() {
        return "";
    }

    /** The SDK's settings. */
    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;

        public void setOrganization(String organization) { this.organization = organization; }

        public void setAppId(String appId) { this.appId = appId; }

        public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    }
}
