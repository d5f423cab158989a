/*
 * Callback for a splash ad: a load error or timeout, the load result and whether the view was
 * attached, then display events.
 */
package com.dorrotro.lib.ads.unionsdk;

import android.view.View;

public interface UnionSplashAdListener {

    void onAdError(int code, String message);

    void onAdTimeOut();

    void onAdLoad();

    void onAdLoadFail();

    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onAdSkip();

    void onAdTimeOver();

}
