package com.dorrotro.lib.ads;

/**
 * 广告请求结果回调
 */
public interface AdBaseResponse {

    /**
     * 请求失败
     *
     * @param code  错误码
     * @param error 失败原因
     */
    void onError(int code, Exception error);
}
