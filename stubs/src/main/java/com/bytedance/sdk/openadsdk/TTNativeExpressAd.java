// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): no ad service on this device.
// A loaded native express ad (never produced here).
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
