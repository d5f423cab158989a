/*
 * Asks the server, through StreetHttpHelper.queryPaid, whether the charge given at construction
 * has been paid, and reports the outcome to a PayTaskOnStateListener as one pay step. The HTTP
 * callbacks are bridged so the listener gets onStart when the request begins, then onFinish with
 * the server's success flag and body on a reply, or false and null on either error path.
 */
package com.ixvirio.app.classes.street.pay.state;

import android.content.Context;

import com.ixvirio.app.net.HttpErrMsg;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.StreetHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询订单是否已支付
 */
public class PayTaskQueryPaid implements PayTaskState {
    private Context mContext = null;
    private String chargeId = "";

    public PayTaskQueryPaid(Context context, String chargeId) {
        this.mContext = context;
        this.chargeId = chargeId;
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
                // A reply with no success field counts as a failure, because optBoolean falls back
                // to false.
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
        helper.queryPaid(chargeId);
    }
}
