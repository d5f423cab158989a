/*
 * Declares the callbacks an ad reports to its caller: display, close with completion flag and
 * reward name and amount, load success or failure, video end, endcard display, show failure and
 * clicks; most take a placement id.
 */
package com.dorrotro.lib.ads.mtgsdk;

public interface MTGRewardVideoAdListener {

    /**
     *      广告展示
     */
    void onAdShow();

    /**
     *      插屏：广告关闭回调
     */
    void onAdClose(boolean isCompleteView, String rewarName, float rewarAmout);

    /**
     *          广告物料加载成功
     */
    void onVideoLoadSuccess(String placementId);

    /**
     *      广告物料加载失败
     */
    void onVideoLoadFailed(String placementId);

    /**
     *          激励视频：视频播放结束
     */
    void onVideoComplete(String placementId);

    /**
     *      广告主动播放或者点击展示 endcard 的回调
     */
    void onEndcardShow(String placementId);

    /**
     *                      广告展示失败
     */
    void onShowFail(String placementId);

    /**
     *      激励视频：广告素材被点击
     */
    void onVideoAdClicked(String placementId);

}
