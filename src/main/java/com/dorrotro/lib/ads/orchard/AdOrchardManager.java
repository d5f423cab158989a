package com.dorrotro.lib.ads.orchard;

import android.app.Activity;
import android.content.Context;

/**
 * Every call after init takes a JSON string with "adid" and "platform" keys. A slot goes through
 * create, then preLoad, then show, and is released with freed.
 */
public interface AdOrchardManager {
    /**
     * 初始化广告管理器
     *
     * @param context 上下文
     * @param adids   广告后台对应的appid
     */
    void initOAds(Context context, String... adids);

    /**
     * 创建广告对象
     */
    String createOAds(Activity activity, String adids);

    /**
     * 上报广告数据
     * 判断广告是否已经被创建
     * 广告是否已经被加载好，处在可以展示的状态
     * 正在展示
     * 展示结束
     *
     * @param adids 广告位id
     * @return 包括广告状态，加载时间 json字符串
     */
    String queryAdsStatus(String adids);

    /**
     * adsid
     * 加载广告，只有广告加载好之后才能显示广告
     */
    void preLoadOAds(String adids, OAdsLoadListener oAdsLoadListener);

    /**
     * 广告创建成功后才可以显示广告
     *
     * @param adsid            广告位id
     * @param oAdsShowListener 广告回调监听
     */
    void showOAds(Activity activity, String adsid, OAdsShowListener oAdsShowListener);

    /**
     * 完成之后需要将找到的广告位对象释放掉
     */
    String freedAds(String adids);
}
