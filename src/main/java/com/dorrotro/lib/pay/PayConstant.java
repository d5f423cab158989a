/*
 * Shared keys and codes for the payment flow. The channel strings are matched against the
 * "channel" field of a charge JSON, PAY_CHARGE and PAY_REQUEST_CODE are Intent extra keys, 16 is
 * the request code both launch paths use, and the package-private result strings match the
 * "pay_result" extra.
 */
package com.dorrotro.lib.pay;

public class PayConstant {
    public static final String CHANNEL_UPMP = "upacp";
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_WECHAT = "wx";
    public static final String CHANNEL_NATIVE_ALIPAY = "native_alipay";
    public static final String CHANNEL_NATIVE_WX = "native_wx";
    public static final String PAY_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    public static final String PAY_REQUEST_CODE = "com.ixvirio.app.pay.request_code";
    public static final String CHANNEL_UPMP_APP = "com.unionpay.uppay";
    public static final int PAY_REQUEST_CODE_PAYMENT = 16;
    public final static String PAY_APP_UPMP = "com.unionpay.uppay";

    final static String PAY_SUCCESS = "success";
    final static String PAY_FAIL = "fail";
    final static String PAY_CANCEL = "cancel";
    final static String PAY_INVALID = "invalid";
}
