package com.dorrotro.lib.http;

import java.util.Map;

/**
 * Http请求执行器
 */
public interface HttpExecutor {

    int ENCRYPT_NONE = 0;
    int ENCRYPT_REQUEST = 1;
    int ENCRYPT_RESPONSE = 1 << 4;
    int ENCRYPT_REQUEST_RESPONSE = ENCRYPT_REQUEST | ENCRYPT_RESPONSE;

    /**
     * 创建异步的HttpCall请求对象
     *
     * @param url           请求地址
     * @param requestParams 请求参数
     * @param encryptFlags  加解密标识
     * @return 异步请求对象
     */
    HttpCall encryptGet(String url, Map<String, ?> requestParams, int encryptFlags);

    /**
     * 创建异步的HttpCall请求对象
     *
     * @param url           请求地址
     * @param requestParams 请求参数
     * @param encryptFlags  加解密标识
     * @return 异步请求对象
     */
    HttpCall encryptPost(String url, Map<String, ?> requestParams, int encryptFlags);
}
