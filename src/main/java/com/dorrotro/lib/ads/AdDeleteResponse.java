package com.dorrotro.lib.ads;

/**
 * 删除广告回调
 */
public interface AdDeleteResponse extends AdBaseResponse {

    /**
     * 成功
     */
    void onSuccess(boolean status);
}
