package com.dorrotro.lib.ads;

import com.dorrotro.lib.ads.entity.AdEntity;

import java.util.List;

/**
 * 广告请求结果回调
 */
public interface AdsResponse extends AdBaseResponse {

    /**
     * 请求成功
     *
     * @param list 广告实体类集合
     */
    void onSuccess(List<AdEntity> list);

}
