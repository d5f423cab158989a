package com.dorrotro.lib.pay;

/**
 * 支付的结果回调接口
 */
public interface PayListener {

    /**
     * 支付完成
     */
    public void onPaySuccess(String channel);

    /**
     * 支付失败
     */
    public void onPayFailure(String channel);

    /**
     * 支付取消
     */
    public void onPayCanceled(String channel);

    /**
     * 支付无效
     */
    public void onPayInvalid(String channel);
}
