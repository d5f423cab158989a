/*
 * Runs an Alipay app payment on a background thread and reports the outcome to a PayListener
 * through a Handler. pay passes the order string to the SDK's PayTask, wraps the returned result
 * map in a Message and posts it to mHandler. handleMessage turns the result status into a success,
 * cancel or failure callback. A second branch in the same handler sends authorization results to
 * the AuthListener installed through setAuthListener.
 */
package com.dorrotro.lib.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.pay.AuthListener;
import com.dorrotro.lib.pay.PayListener;
import com.dorrotro.lib.utils.StringUtils;

import java.util.Map;

/**
 * 描述：支付宝支付工具类
 */
public class Alipay {
    private Activity activity;
    /**
     * 支付宝方法返回码：SDK_PAY_FLAG = 1 支付
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 支付宝方法返回码：SDK_AUTH_FLAG = 2 授权
     */
    private static final int SDK_AUTH_FLAG = 2;
    private PayListener mPayListener;
    private AuthListener mAuthListener;

    public Alipay(Activity activity, PayListener listener) {
        this.activity = activity;
        mPayListener = listener;
    }

    public void setAuthListener(AuthListener listener) {
        mAuthListener = listener;
    }

    /**
     * 支付接口
     */
    public void pay(String orderInfo) {

        // payV2 runs here, off the calling thread, and its result map travels back to mHandler as
        // a Message tagged SDK_PAY_FLAG, so the listener is never called from the worker thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil.d("payResult :{}", payResult);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    // Status mapping: 9000 calls onPaySuccess, 8000 calls nothing, 6001 calls
                    // onPayCanceled, and any other value calls onPayFailure; every callback
                    // receives the same fixed channel string, and nothing is called when no
                    // PayListener was given.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (mPayListener != null) {
                        if (StringUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            mPayListener.onPaySuccess("native_wx");
                        } else if (StringUtils.equals(resultStatus, "8000")) {
                            // 订单处理中，最终结果以回调为准

                        } else {
                            if (StringUtils.equals(resultStatus, "6001")) {
                                mPayListener.onPayCanceled("native_wx");
                            } else {
                                // 其他值就可以判断为支付失败，包括系统返回的错误
                                mPayListener.onPayFailure("native_wx");
                            }
                        }
                    }
                    break;
                }
                // Authorization counts as successful only when the status is 9000 and the result
                // code is 200; any other combination calls onAuthFailure, and with no AuthListener
                // set the outcome is only logged.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (StringUtils.equals(resultStatus, "9000") && StringUtils.equals(authResult.getResultCode(), "200")) {
                        LogUtil.d("授权成功\nauthCode:{}", authResult.getAuthCode());
                        if (mAuthListener != null) mAuthListener.onAuthSuccess(authResult);
                    } else {
                        // 其他状态值则为授权失败
                        LogUtil.d("授权失败\nauthCode:{}", authResult.getAuthCode());
                        if (mAuthListener != null) mAuthListener.onAuthFailure(authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
