// Stand-in for Android-OAID's DeviceID (com.github.gzuliyujiang.oaid): the OAID comes from a vendor's
// device-id service, which this device does not have, so a lookup reports an error.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
    }
}
