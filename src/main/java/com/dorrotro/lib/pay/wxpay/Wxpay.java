/*
 * Keeps one WeChat SDK client, registered with the app id, and uses it to send a PayReq. init must
 * run before getInstance, which returns null until then. pay reports to the current listener only
 * when WeChat is not installed or the request cannot be sent.
 */
package com.dorrotro.lib.pay.wxpay;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.pay.PayListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：通过微信 SDK 拉起微信；未装微信时支付无效，请求发不出去时支付失败
 */
public class Wxpay {

    /**
     * Channel name passed to every listener callback.
     */
    private static final String CHANNEL = "native_wx";
    /**
     * Set only by init; each init call replaces it.
     */
    private static Wxpay sInstance;
    private final IWXAPI api;
    private PayListener payListener;

    private Wxpay(Context context, String appId) {
        // Uses the application context, so the client does not hold on to the caller's Activity.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
    }

    /** 按 appId 创建实例，替换之前的 */
    public static void init(Context context, String appId) {
        sInstance = new Wxpay(context, appId);
    }

    /**
     * Returns the instance from the latest init.
     */
    public static Wxpay getInstance(Context context) {
        return sInstance;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void pay(PayReq request) {
        // Without WeChat installed the request is not sent at all, and the caller gets
        // onPayInvalid instead.
        if (!api.isWXAppInstalled()) {
            LogUtil.d("wxpay: WeChat not installed");
            if (payListener != null) {
                payListener.onPayInvalid(CHANNEL);
            }
            return;
        }
        // A false return means the request was not handed to WeChat; without a listener, that
        // failure is silent.
        if (!api.sendReq(request) && payListener != null) {
            payListener.onPayFailure(CHANNEL);
        }
    }
}
