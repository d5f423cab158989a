/*
 * Callbacks for a preloaded rewarded video ad, from load and cache through show, reward and close,
 * with errors reported as a com.qq.e AdError.
 */
package com.dorrotro.lib.ads.gdtsdk;

import com.qq.e.comm.util.AdError;

/**
 * 广点通激励视频预加载与展示的回调
 */
public interface GDTPreLoadVideoAdListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
