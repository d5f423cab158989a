/*
 * One pay step. Each handle call sends a new pay request for the given order ids, channel and
 * amount, and turns the HTTP callbacks into PayTaskOnStateListener calls.
 */
package com.ixvirio.app.classes.street.pay.state;

import com.ixvirio.app.classes.street.pay.StreetPayBaseActivity;
import com.ixvirio.app.net.HttpErrMsg;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.StreetHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单：通过所选渠道（alipay / wx / upacp）向服务器支付，报告服务器的答复。
 */
public class PayTaskPay implements PayTaskState {
    private final StreetPayBaseActivity mContext;
    private final long[] ids;
    private final String payChannel;
    private final int amount;

    public PayTaskPay(StreetPayBaseActivity context, long[] ids, String payChannel, int amount) {
        this.mContext = context;
        this.ids = ids;
        this.payChannel = payChannel;
        this.amount = amount;
    }

    @Override
    public void handle(final PayTaskOnStateListener listener) {
        StreetHttpHelper helper = new StreetHttpHelper(new HttpResponse(mContext) {
            // Every override calls super first, so the base response handling runs before the
            // step's listener reacts.
            @Override
            public void onStart() {
                super.onStart();
                listener.onStart();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                // A successful HTTP call is not enough: the step counts as paid only when the
                // reply's success field is true, and a missing field counts as false.
                listener.onFinish(data.optBoolean("success", false), data);
            }

            // Both error forms end the step with success false and no data.
            @Override
            public void onError(HttpErrMsg errorMsg) {
                super.onError(errorMsg);
                listener.onFinish(false, null);
            }

            @Override
            public void onError(int errorCode) {
                super.onError(errorCode);
                listener.onFinish(false, null);
            }
        });
        helper.pay(ids, payChannel, amount);
    }
}
