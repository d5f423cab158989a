// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad service on this device.
// An ad error: code and message.
package com.qq.e.comm.util;

public class AdError {
    /** The SDK's "no ad to fill" code. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Reports "no ad" to the callback on the main thread, as the SDK does without an ad service. */
    public static void postNoAd(final Callback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNoAd(new AdError(NO_AD, "no ad: ad service not available on this device"));
            }
        });
    }

    /** Receives the posted error. */
    public interface Callback {
        void onNoAd(AdError error);
    }
}
