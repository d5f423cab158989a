// Stand-in for Android-OAID's DeviceIdentifier (com.github.gzuliyujiang.oaid): registration of the
// app with the device-id helper; this device has no OAID service to query.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    private static Application application;

    public static void register(Application app) {
        application = app;
    }
}
