/*
 * Callback for ad config fetches, receiving the resolved AdConfigEntity on success.
 */
package com.dorrotro.lib.ads;

import com.dorrotro.lib.ads.entity.AdConfigEntity;

public interface AdConfigResponse extends AdBaseResponse {
    void onSuccess(AdConfigEntity entity);
}
