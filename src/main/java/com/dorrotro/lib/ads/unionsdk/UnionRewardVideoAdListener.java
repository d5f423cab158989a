/*
 * Callback for a reward video: a load failure, or the playback events and reward check sent while
 * it is shown.
 */
package com.dorrotro.lib.ads.unionsdk;

public interface UnionRewardVideoAdListener {

    void onAdVideoBarClick();

    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onLoadError(int errorCode, String msg);
}
