package com.dorrotro.lib.ads.gdtsdk;

/**
 * 广点通开屏广告回调接口
 */
public interface GDTSplashAdListener {

    /**
     * （广点通回调）广告曝光时调用
     */
    void onADExposure();

    /**
     * （广点通回调）拉取广告成功时调用
     */
    void onADLoaded(long millisUntilExpire);

    /**
     * （广点通回调）广告显示时调用
     */
    void onADPresent();

    /**
     * （广点通回调）广告点击时调用
     */
    void onADClicked();

    /**
     * （广点通回调）广告剩余展示时间回调
     */
    void onADTick(long millisUntilFinished);

    /**
     * （广点通回调）广告消失时调用
     */
    void onADDismissed();

    /**
     * （广点通回调,返回错误信息）拉取广告失败
     * @param msg 错误信息
     */
    void onNoAd(String msg);
}
