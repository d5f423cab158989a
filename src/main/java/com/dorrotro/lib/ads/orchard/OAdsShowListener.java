/*
 * Receives playback events from a shown ad: display, click, completion, close with result JSON,
 * and errors.
 */
package com.dorrotro.lib.ads.orchard;

import com.dorrotro.lib.ads.orchard.oentity.OAdError;

public interface OAdsShowListener {
    void onAdShow();

    void onADClick();

    void onVideoComplete(String result);

    void onAdClose(String result);

    void onVideoError(OAdError error);
}
