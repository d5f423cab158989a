/*
 * Callback for a banner request: an error, or its first loaded ad.
 */
package com.dorrotro.lib.ads.unionsdk;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public interface UnionBannerAdListener {

    void onError(int errorCode, String msg);

    void onNativeExpressAdLoad(TTNativeExpressAd ad);
}
