package com.ixvirio.app.share;

/**
 * Callbacks for the stages of one share attempt; each callback names the platform it concerns.
 */
public interface PlatformShareActionListener {

    /**
     * 分享开始的回调
     *
     * @param platform 平台类型
     */
    void onShareStart(String platform);

    /**
     * 分享成功的回调
     *
     * @param platform 平台类型
     */
    void onShareComplete(String platform);

    /**
     * 分享错误的回调
     *
     * @param platform 平台类型
     */
    void onShareError(String platform);

    /**
     * 分享取消的回调
     *
     * @param platform 平台类型
     */
    void onShareCancel(String platform);

}
