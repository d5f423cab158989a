package com.dorrotro.lib.ads.gdtsdk;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Mirrors NativeExpressAD.NativeExpressADListener one to one. GDTSdkManager.showFeedAd forwards
 * every callback unchanged, so the views and errors passed in are the SDK's own objects.
 */
public interface GDTFeedAdListener {
    /**
     * 广告请求成功回调
     *
     * @param adList 广告列表
     */
    void onADLoaded(List<NativeExpressADView> adList);

    /**
     * 广告请求失败回调
     *
     * @param adError 请求失败原因
     */
    void onNoAD(AdError adError);

    /**
     * 信息流模板广告渲染失败时调用
     *
     * @param nativeExpressADView 广告
     */
    void onRenderFail(NativeExpressADView nativeExpressADView);

    /**
     * 信息流模板广告渲染成功时调用
     *
     * @param nativeExpressADView 广告
     */
    void onRenderSuccess(NativeExpressADView nativeExpressADView);

    /**
     * 信息流模板广告曝光时调用
     *
     * @param nativeExpressADView 广告
     */
    void onADExposure(NativeExpressADView nativeExpressADView);

    /**
     * 信息流模板广告点击时调用
     *
     * @param nativeExpressADView 广告
     */
    void onADClicked(NativeExpressADView nativeExpressADView);

    /**
     * 信息流模板广告点击浮层关闭时调用
     *
     * @param nativeExpressADView 广告
     */
    void onADClosed(NativeExpressADView nativeExpressADView);

    /**
     * 信息流模板广告点击跳转离开当前app时调用
     *
     * @param nativeExpressADView 广告
     */
    void onADLeftApplication(NativeExpressADView nativeExpressADView);
}
