package com.dorrotro.lib.pay;

import com.dorrotro.lib.pay.alipay.AuthResult;

/**
 * Both callbacks receive an AuthResult; only the method called tells success from failure.
 */
public interface AuthListener {
    /**
     * 授权成功时调用
     *
     * @param payResult 授权结果
     */
    public void onAuthSuccess(AuthResult payResult);

    /**
     * 授权失败时调用
     *
     * @param payResult 授权结果
     */
    public void onAuthFailure(AuthResult payResult);
}
