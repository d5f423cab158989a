/*
 * Submits an order to the server via StreetHttpHelper.submitOrder, using the contact id, privated
 * flag and BuyInfo array fixed at construction, and reports the result to a
 * PayTaskOnStateListener. Its callback bridging matches the paid-status query: onStart is
 * forwarded, a reply yields onFinish with the body's success flag (false when absent) and the
 * body, and both error overloads yield onFinish(false, null).
 */
package com.ixvirio.app.classes.street.pay.state;

import com.ixvirio.app.classes.street.model.BuyInfo;
import com.ixvirio.app.classes.street.pay.StreetPayBaseActivity;
import com.ixvirio.app.net.HttpErrMsg;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.StreetHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class PayTaskSubmit implements PayTaskState {
    private StreetPayBaseActivity mContext = null;
    private int contactId = 0;
    private int privated = 0;
    private BuyInfo[] buyInfos = null;

    public PayTaskSubmit(StreetPayBaseActivity context, int contactId, int privated, BuyInfo[] buyInfos) {
        this.mContext = context;
        this.buyInfos = buyInfos;
        this.contactId = contactId;
        this.privated = privated;
    }

    @Override
    public void handle(final PayTaskOnStateListener listener) {
        StreetHttpHelper helper = new StreetHttpHelper(new HttpResponse(mContext) {
            @Override
            public void onStart() {
                super.onStart();
                listener.onStart();
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                listener.onFinish(data.optBoolean("success", false), data);
            }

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

        // The request is issued only here, and each call to handle builds a fresh helper and makes
        // another submitOrder call with the same stored arguments.
        helper.submitOrder(contactId, privated, buyInfos);
    }
}
