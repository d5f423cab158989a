// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): no ad service on this device.
// Every request is answered on the main thread with the SDK's "no ad" error.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Each load only posts NO_AD on the main thread, ignoring slot and timeout; the Pangle SDK fetches
 * ads and can call onTimeout.
 */
final class NoAdNative implements TTAdNative {
    static final int NO_AD = 20001;
    static final String NO_AD_MESSAGE = "no ad: ad service not available on this device";

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            }
        });
    }
}
