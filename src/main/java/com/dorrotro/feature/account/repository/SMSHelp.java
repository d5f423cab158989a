/*
 * Bridges SMSSDK verification callbacks to a single RxJava Subscriber held by a lazily created
 * singleton. registerEventHandler adds the shared EventHandler to SMSSDK and stores the
 * Subscriber; afterEvent then turns a successful code event into a JSON string sent through
 * onNext, and a failure carrying a Throwable into either a MobBizException or a JSON string with
 * the status. unregisterEventHandler removes the handler and unsubscribes the stored Subscriber,
 * while unregisterAllEventHandler clears every SMSSDK handler. Each registration replaces the
 * stored Subscriber, so only the most recent caller receives results.
 */
package com.dorrotro.feature.account.repository;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.share.SMSErrorTools;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SMSHelp {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SMSHelp smsHelp;
    /**
     * A single slot overwritten by each registerEventHandler call; it is null until the first
     * call, and every delivery checks it for null.
     */
    private Subscriber<? super String> subscriber;

    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void beforeEvent(int event, Object data) {
            super.beforeEvent(event, data);
            LogUtil.d("smssdk beforeEvent event:{} data:{}", event, data);
        }

        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            LogUtil.d("smssdk afterEvent event:{} result:{} data:{}", event, result, data);
            // result -1: success; event 2: verification code event
            if (result == -1) {
                if (event == 2) {
                    // Success is posted to the main thread as a JSON string with platform set to
                    // 1; successful events other than 2 produce no callback.
                    AppTools.runOnMainThread(()->{
                        try {
                            JSONObject object = new JSONObject();
                            object.put("platform", 1);
                            LogUtil.d("subscriber:{}", subscriber);
                            if (subscriber != null) {
                                subscriber.onNext(object.toString());
                            }
                        } catch (JSONException e) {
                            LogUtil.e(e.getMessage());
                        }
                    });

                }
            } else {

                // Failures whose data is not a Throwable produce no callback at all.
                if (data instanceof Throwable) {
                    Throwable throwable = (Throwable) data;
                    try {
                        // The Throwable's message is parsed as JSON; a message that is not JSON
                        // lands in the outer catch and becomes onError.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        int status = object.optInt("status");

                        // Statuses 462 to 465 and 476 to 478 inclusive become a MobBizException;
                        // for example 463 takes this branch and 470 takes the else.
                        if (status >= 462 && status <= 465 || status >= 476 && status <= 478) {

                            String text = SMSErrorTools.getErrorString(throwable);

                            // Display 1 and the SMSErrorTools text are serialized with Gson into
                            // the BizErrorData message, with the status as its code.
                            ErrorMessage message = new ErrorMessage();
                            message.setDisplay(1);
                            message.setContent(text);
                            BizErrorData bizErrorData = new BizErrorData();
                            bizErrorData.setCode(status);
                            bizErrorData.setMessage(AppTools.getGson().toJson(message));
                            MobBizException exception = new MobBizException(bizErrorData);
                            AppTools.runOnMainThread(()->{
                                LogUtil.d("subscriber:{}", subscriber);
                                if (subscriber != null) {
                                    subscriber.onError(exception);
                                }
                            });

                        } else {
                            // Other statuses are delivered through onNext as JSON with platform
                            // and status, and unlike the other paths this onNext runs on the
                            // thread that invoked afterEvent rather than being posted to the main
                            // thread.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("platform", 1);
                                jsonObject.put("status", status);
                                LogUtil.d("subscriber:{}", subscriber);
                                if (subscriber != null) {
                                    subscriber.onNext(jsonObject.toString());
                                }
                            } catch (JSONException e) {
                                LogUtil.e(e.getMessage());
                                AppTools.runOnMainThread(()->{
                                    LogUtil.d("subscriber:{}", subscriber);
                                    if (subscriber != null) {
                                        subscriber.onError(e);
                                    }
                                });
                            }
                        }

                    } catch (JSONException e) {
                        LogUtil.e(e.getMessage());
                        AppTools.runOnMainThread(()->{
                            LogUtil.d("subscriber:{}", subscriber);
                            if (subscriber != null) {
                                subscriber.onError(e);
                            }
                        });
                    }
                }
            }
        }
    };

    private SMSHelp() {

    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads from each creating one.
     */
    public static SMSHelp getInstance() {
        if (smsHelp == null) {
            synchronized (SMSHelp.class) {
                if (smsHelp == null) {
                    smsHelp = new SMSHelp();
                }
            }
        }
        return smsHelp;
    }

    /**
     * The same EventHandler instance is registered on every call, and the stored Subscriber is
     * replaced each time.
     */
    public void registerEventHandler(Subscriber<? super String> subscriber) {
        SMSSDK.registerEventHandler(eventHandler);
        this.subscriber = subscriber;
    }

    public void unregisterEventHandler() {
        SMSSDK.unregisterEventHandler(eventHandler);
        // Unsubscribes the stored Subscriber if it is still active but leaves the field pointing
        // at it.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    /**
     * 反注册
     */
    public void unregisterAllEventHandler() {
        // Unlike unregisterEventHandler, this leaves the stored Subscriber subscribed.
        SMSSDK.unregisterAllEventHandler();
    }

}
