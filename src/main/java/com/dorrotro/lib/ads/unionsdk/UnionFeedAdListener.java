/*
 * Callback for a feed request: an error, or the loaded ad list passed on as received.
 */
package com.dorrotro.lib.ads.unionsdk;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public interface UnionFeedAdListener {

    void onError(int errorCode, String message);

    void onFeedAdLoad(List<TTNativeExpressAd> ads);
}
