package com.dorrotro.lib.ads;

import com.dorrotro.lib.ads.entity.AdEntity;

import java.util.List;

/**
 * 广告请求结果回调
 */
public abstract class AdResponse implements AdsResponse {

    /**
     * 请求成功
     *
     * @param list 广告实体类
     */
    @Override
    public final void onSuccess(List<AdEntity> list) {
        // Only the first ad is delivered. A null or empty list calls nothing.
        if (list != null && !list.isEmpty()) {
            onSuccess(list.get(0));
        }
    }

    /**
     * 请求成功
     *
     * @param entity 广告实体类
     */
    public abstract void onSuccess(AdEntity entity);


    /**
     * 请求失败
     *
     * @param code  错误码
     * @param error 失败原因
     */
    @Override
    public void onError(int code, Exception error) {

    }
}
