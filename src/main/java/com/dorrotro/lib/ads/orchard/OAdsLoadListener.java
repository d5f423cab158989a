/*
 * Receives a preload's outcome: loaded JSON, an OAdError, or notice that the video is cached.
 */
package com.dorrotro.lib.ads.orchard;

import com.dorrotro.lib.ads.orchard.oentity.OAdError;

public interface OAdsLoadListener {
    void onADLoad(String result);

    void onLoadError(OAdError error);

    void onVideoCached();
}
