/*
 * Runs a client payment end to end with RxJava 1. recharge creates an order, polls its charge
 * record until it is ready, starts the payment SDK that matches the channel, and then reports the
 * payment to the server. Each SDK call is wrapped in Observable.create, so a payment starts only
 * on subscription. It ends with one emitted id or a PayException carrying 1 for cancel, 2 for
 * failure or 3 for invalid input. pay skips ordering and polling and reports by charge id alone.
 */
package com.dorrotro.common.pay;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.common.api.http.PayApi;
import com.dorrotro.common.entity.pay.PayChargeEntity;
import com.dorrotro.common.exception.PayException;
import com.dorrotro.common.pay.datasource.RemoteDatasource;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.pay.PayListener;
import com.dorrotro.lib.pay.PaymentHelper;
import com.dorrotro.lib.pay.alipay.Alipay;
import com.dorrotro.lib.pay.wxpay.OrderInfoUtils;
import com.dorrotro.lib.pay.wxpay.Wxpay;
import com.dorrotro.lib.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayManager {
    /**
     * Compared with the wait just used, not with the total time elapsed; queryChargeInfoByTaskId
     * shows the schedule that results.
     */
    private static final long MAX_DELAYMILLIS = 1000 * 30;
    /**
     * First wait before polling again, and also the step by which each later wait grows.
     */
    private static final long START_DELAYMILLIS = 500L;

    /**
     * Built here from a new RemoteDatasource over a new PayApi, so each PayManager owns its own
     * request chain.
     */
    private final PayRepository payRepository = new PayRepository(new RemoteDatasource(new PayApi()));

    /**
     * Replaced on every payPPlus subscription, so this manager keeps a reference only to the most
     * recent helper.
     */
    private PaymentHelper paymentHelper;

    /**
     * Nothing runs until subscription; the id that comes out of the SDK step decides which
     * argument of reportPaid gets filled.
     */
    public Observable<Void> recharge(final Activity activity, final String dstId, final String dstType, int amount, final String payChannel, String clientIp) {
        return payRepository.order(dstId, dstType, amount, payChannel, clientIp)
                .flatMap(orderInfo -> {
                    LogUtil.d("query success PayOrderQueryEntity={}", orderInfo);
                    // The first status query runs at once; START_DELAYMILLIS with retry count 0
                    // only seeds the wait schedule.
                    return queryChargeInfoByTaskId(orderInfo.getTaskId(), START_DELAYMILLIS, 0);
                })
                .flatMap(payOrderEntity -> {
                    // The two native channels pay against the order id, and any other channel
                    // string goes through PaymentHelper with the charge id.
                    switch (payChannel) {
                        case "native_wx":
                            return payNativeWX(activity, payOrderEntity.getOrderId(), payOrderEntity.getCharge());
                        case "native_alipay":
                            return payNativeAlipay(activity, payOrderEntity.getOrderId(), payOrderEntity.getCharge());
                    }

                    return payPPlus(activity, payOrderEntity.getChargeId(), payOrderEntity.getCharge());
                })
                .flatMap(orderId -> {
                    LogUtil.d("recharge payChannel={} resultId = {}", payChannel, orderId);
                    switch (payChannel) {
                        case "native_wx":
                        case "native_alipay":
                            // Native payments are reported by order id in the second argument,
                            // with the charge id left null.
                            return payRepository.reportPaid(null, orderId).subscribeOn(Schedulers.io());
                    }

                    // PaymentHelper payments are reported by the charge id that payPPlus emitted;
                    // the report is subscribed on the I/O scheduler, not on whatever thread
                    // delivered the SDK callback.
                    return payRepository.reportPaid(orderId, null).subscribeOn(Schedulers.io());
                });
    }

    /**
     * Pays an existing charge: dstId is used directly as the charge id, with no order creation or
     * polling, and it is reported after success.
     */
    public Observable<Void> pay(final Activity activity, final String dstId, final String charge) {
        return payPPlus(activity, dstId, charge)
                .flatMap(chargeId -> {
                    LogUtil.d("pay payChargeEntity={}", chargeId);

                    return payRepository.reportPaid(chargeId, null).subscribeOn(Schedulers.io());
                });
    }

    /**
     * Static, so the host Activity can forward results without holding a PayManager; every request
     * code is handed to PaymentHelper unfiltered.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentHelper.parsePayResult(requestCode, resultCode, data);
    }

    //查询充值信息
    final Observable<PayChargeEntity> queryChargeInfoByTaskId(final long taskId, final long currentDelayMillis, final int retryCount) {
        // Each call issues one queryCharge; unless the status is 1, it waits delayMillis and then
        // calls itself with the new wait and retryCount + 1.
        return payRepository.queryCharge(taskId)
                .flatMap(payOrderQueryEntity -> {
                    LogUtil.d("query map payOrderQueryEntity={} currentDelayMillis ={}", payOrderQueryEntity, currentDelayMillis);

                    // Status 1 ends polling and passes the charge record on; any other status
                    // keeps polling.
                    if (payOrderQueryEntity.getStatus() == 1) {
                        return Observable.just(payOrderQueryEntity);
                    }

                    if (currentDelayMillis < MAX_DELAYMILLIS) {
                        // Each wait is the previous wait plus 500 ms times the retry count.
                        // Starting from (500, 0), the waits run 500, 1000, 2000, 3500, 5500, 8000,
                        // 11000, 14500, 18500, 23000, 28000 and 33500 ms, so at most 13 queries
                        // run.
                        final long delayMillis = currentDelayMillis + START_DELAYMILLIS * retryCount;
                        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                                .flatMap(new Func1<Long, Observable<PayChargeEntity>>() {
                                    @Override
                                    public Observable<PayChargeEntity> call(Long aLong) {
                                        return queryChargeInfoByTaskId(taskId, delayMillis, retryCount + 1);
                                    }
                                });
                    }

                    // Reached once the last wait was 30000 ms or more; with the defaults, that is
                    // the query after the 33500 ms wait.
                    return Observable.error(new Exception("query timeout"));
                });

    }

    /**
     * chargeId is not passed to the SDK; it is only echoed back on success and put into each
     * PayException.
     */
    private Observable<String> payPPlus(final Activity activity, final String chargeId, final String charge) {
        return Observable.create(subscriber -> {
            paymentHelper = new PaymentHelper(new PayListener() {
                @Override
                public void onPaySuccess(String channel) {
                    LogUtil.d(" onPaySuccess channel={} chargeId={}", channel, chargeId);
                    // Success emits the id and completes, which lets recharge and pay go on to
                    // reportPaid; every other outcome ends the stream with an error, so no report
                    // is made.
                    subscriber.onNext(chargeId);
                    subscriber.onCompleted();
                }

                @Override
                public void onPayFailure(String channel) {
                    subscriber.onError(new PayException(2, "onPayFail", channel, chargeId));
                    LogUtil.d("onPayFail channel={} chargeId={}", channel, chargeId);
                }

                @Override
                public void onPayCanceled(String channel) {
                    subscriber.onError(new PayException(1, "onPayCancel", channel, chargeId));
                    LogUtil.d("onPayCancel channel={} chargeId={}", channel, chargeId);
                }

                @Override
                public void onPayInvalid(String channel) {
                    subscriber.onError(new PayException(3, "onPayInvalid", channel, chargeId));
                    LogUtil.d("onPayInvalid channel={} chargeId={}", channel, chargeId);
                }
            });
            // Called after the helper is built around the listener, which holds this subscriber
            // for the outcome.
            paymentHelper.pay(activity, charge);
        });
    }


    private Observable<String> payNativeWX(final Activity activity, final String orderId, final String charge) {
        return Observable.create(subscriber -> {
            if (!StringUtils.isEmpty(charge)) {
                // A null request, or one without an appId, is treated like an empty charge: error
                // code 3 and no SDK call.
                PayReq request = OrderInfoUtils.getPayReq(charge);
                if (request == null || StringUtils.isEmpty(request.appId)) {
                    subscriber.onError(new PayException(3, "onPayInvalid", "native_wx", orderId));
                    LogUtil.d("onPayInvalid channel={} orderId={}", "native_wx", orderId);
                } else {
                    // The SDK is initialised with the appId parsed from this charge before the
                    // instance is fetched and used.
                    Wxpay.init(activity, request.appId);
                    final Wxpay wxpay = Wxpay.getInstance(activity);
                    // Maps SDK outcomes to the same emit-or-error shape as payPPlus, keyed by
                    // orderId.
                    wxpay.setPayListener(new PayListener() {
                        @Override
                        public void onPaySuccess(String channel) {
                            LogUtil.d(" onPaySuccess channel={} orderId={}", channel, orderId);
                            subscriber.onNext(orderId);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onPayFailure(String channel) {
                            subscriber.onError(new PayException(2, "onPayFail", channel, orderId));
                            LogUtil.d("onPayFail channel={} orderId={}", channel, orderId);
                        }

                        @Override
                        public void onPayCanceled(String channel) {
                            subscriber.onError(new PayException(1, "onPayCancel", channel, orderId));
                            LogUtil.d("onPayCancel channel={} orderId={}", channel, orderId);
                        }

                        @Override
                        public void onPayInvalid(String channel) {
                            subscriber.onError(new PayException(3, "onPayInvalid", channel, orderId));
                            LogUtil.d("onPayInvalid channel={} orderId={}", channel, orderId);
                        }


                    });
                    wxpay.pay(request);
                }
            } else {
                // An empty charge fails at once with code 3 and channel native_wx, without
                // touching the SDK.
                subscriber.onError(new PayException(3, "onPayInvalid", "native_wx", orderId));
                LogUtil.d("onPayInvalid channel={} orderId={}", "native_wx", orderId);
            }

        });
    }

    private Observable<String> payNativeAlipay(final Activity activity, final String orderId, final String charge) {
        return Observable.create(subscriber -> {
            if (!StringUtils.isEmpty(charge)) {
                // A new Alipay is built for each subscription, unlike the Wxpay instance fetched
                // through getInstance.
                Alipay alipay = new Alipay(activity, new PayListener() {
                    @Override
                    public void onPaySuccess(String channel) {
                        LogUtil.d(" onPaySuccess channel={} orderId={}", channel, orderId);
                        subscriber.onNext(orderId);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onPayFailure(String channel) {
                        subscriber.onError(new PayException(2, "onPayFail", channel, orderId));
                        LogUtil.d("onPayFail channel={} orderId={}", channel, orderId);
                    }

                    @Override
                    public void onPayCanceled(String channel) {
                        subscriber.onError(new PayException(1, "onPayCancel", channel, orderId));
                        LogUtil.d("onPayCancel channel={} orderId={}", channel, orderId);
                    }

                    @Override
                    public void onPayInvalid(String channel) {
                        subscriber.onError(new PayException(3, "onPayInvalid", channel, orderId));
                        LogUtil.d("onPayInvalid channel={} orderId={}", channel, orderId);
                    }
                });
                // charge is handed to Alipay as it is; nothing parses or checks it here beyond the
                // emptiness test.
                alipay.pay(charge);
            } else {
                // An empty charge fails at once with code 3 and channel native_alipay.
                subscriber.onError(new PayException(3, "onPayInvalid", "native_alipay", orderId));
                LogUtil.d("onPayInvalid channel={} orderId={}", "native_alipay", orderId);
            }

        });
    }

}
