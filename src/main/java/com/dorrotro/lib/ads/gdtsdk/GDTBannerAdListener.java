package com.dorrotro.lib.ads.gdtsdk;

/**
 * 广点通Banner广告监听回调
 */
public interface GDTBannerAdListener {

    /**
     * （广告回调）拉取广告成功调用
     */
    void onADReceive();

    /**
     * （广告回调）广告曝光时调用
     */
    void onADExposure();

    /**
     * （广告回调）广告关闭时调用
     */
    void onADClosed();

    /**
     * （广告回调）点击广告时调用
     */
    void onADClicked();

    /**
     * （广告回调）点击广告后即将离开当前应用时调用
     */
    void onADLeftApplication();

    /**
     * （广点通回调,返回错误信息）拉取广告失败
     * @param code 错误码
     * @param msg 错误信息
     */
    void onNoAD(int code, String msg);
}
