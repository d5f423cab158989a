/*
 * Handles the "event/bank/open" bridge call from a web page: it parses the JSON params, shows an
 * open-bank dialog, and when the user confirms an amount, runs a recharge through PayManager and
 * reports the outcome to the page. Control passes from action to the dialog listener, then to pay,
 * and then to an RxJava subscriber. That subscriber reports success, cancellation or failure as
 * JSON through the same JsBridgeCallback. Apart from early errors, the page hears back only after
 * the dialog is confirmed.
 */
package com.dorrotro.feature.packet.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.VipEvent;
import com.dorrotro.common.exception.PayException;
import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.pay.PayManager;
import com.dorrotro.feature.packet.OpenBankBuilder;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.http.HttpException;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsOpenBankApi extends BaseJsBridgeApi {
    /**
     * One PayManager per bridge instance, reused by every pay call this instance makes.
     */
    private final PayManager payManager = new PayManager();

    @Override
    public String apiName() {
        return "event/bank/open";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(final Context context, String action, final JsBridgeCallback jsBridgeCallback, SparseArray<Object> values) {
        super.action(context, action, jsBridgeCallback, values);

        // A finishing context, or one that is not a BaseCompatActivity, returns false without
        // calling back, since the dialog and the loading overlay both need a live activity.
        if (!(context instanceof BaseCompatActivity) || ((BaseCompatActivity) context).isFinishing()) {
            return false;
        }

        // params is inherited from the base class and read only after super.action has run; an
        // empty value is answered at once with an error result and true.
        if (StringUtils.isEmpty(params)) {
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("params = null")));
            return true;
        }

        try {
            JSONObject json = new JSONObject(params);
            String business = json.optString("business");
            String channel = json.optString("channel");
            String amount = json.optString("amount");
            String title = json.optString("title");
            String supplement = json.optString("supplement");
            // optString gives an empty string when "link" is missing, and new JSONObject on an
            // empty string throws, so a call without a link ends in the catch below with no dialog
            // shown.
            String link = json.optString("link");
            JSONObject linkJson = new JSONObject(link);
            String url = linkJson.optString("url");
            String text = linkJson.optString("text");

            new OpenBankBuilder(context)
                    .title(title)
                    .amount(amount)
                    .channel(channel)
                    .linkText(text)
                    .linkUrl(url)
                    .supplement(supplement)
                    .setActionListener((dialog, money) -> {
                        dialog.dismiss();
                        pay(context, business, money, jsBridgeCallback);
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }

        return true;
    }

    private void pay(Context context,
                     String business,
                     String money,
                     final JsBridgeCallback jsBridgeCallback) {
        // These checks run again at tap time because the activity may have begun finishing while
        // the dialog was up; an empty business string returns without any callback.
        if (!(context instanceof BaseCompatActivity)
                || ((BaseCompatActivity) context).isFinishing()
                || StringUtils.isEmpty(business)) {
            return;
        }

        try {
            // business is itself a JSON string holding module and product; malformed JSON falls to
            // the catch at the end of this method.
            JSONObject businessJson = new JSONObject(business);
            String module = businessJson.optString("module");
            String product = businessJson.optString("product");

            payManager.recharge((BaseCompatActivity) context,
                    module,
                    product,
                    1,
                    money,
                    null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onStart() {
                            super.onStart();

                            if (!((BaseCompatActivity) context).isFinishing()) {
                                ((BaseCompatActivity) context).showBlockLoading();
                            }
                        }

                        @Override
                        public void onCompleted() {
                            if (!((BaseCompatActivity) context).isFinishing()) {
                                ((BaseCompatActivity) context).hideBlockLoading();
                            }
                            // The success result goes to the page before the VipEvent is posted.
                            jsBridgeCallback.onResult(createCallbackData(createPaySuccessJson()));
                            EventBus.postMain(VipEvent.class).onCoupleVipOpened();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Each error path hides the overlay, then sends one result chosen by
                            // exception type in this order; a PayException with any other error
                            // type falls through to the later checks.
                            if (!((BaseCompatActivity) context).isFinishing()) {
                                ((BaseCompatActivity) context).hideBlockLoading();
                            }

                            // error type 1: payment cancelled by the user
                            if (e instanceof PayException &&
                                    ((PayException) e).getErrorType() == 1) {
                                jsBridgeCallback.onResult(createCallbackData(createPayCancelJson()));
                            } else if (e instanceof BizException) {
                                BizErrorData bean = ((BizException) e).getErrorBean();
                                String httpError = bean.getMessage();
                                // The business error message is run through the inherited parse,
                                // and its content is sent with the server's error code.
                                ErrorMessage msg = parse(httpError);
                                jsBridgeCallback.onResult(createCallbackData(createErrorJson(bean.getCode(), msg.getContent())));
                            } else if (e instanceof HttpException) {
                                HttpException error = (HttpException) e;
                                // For HTTP failures the status code and the response message are
                                // sent.
                                jsBridgeCallback.onResult(createCallbackData(createErrorJson(error.code(), error.getResponse().message())));
                            } else {
                                // Any other throwable yields the generic payment-failed result.
                                jsBridgeCallback.onResult(createCallbackData(createPayFailJson()));
                            }
                        }

                        // The recharge emits no values, so completion alone marks success.
                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
        } catch (Exception e) {
            // Catches a malformed business string or anything thrown while building the recharge
            // call.
            LogUtil.e(e.getMessage());
            jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
    }
}
