package com.ixvirio.app.classes.street.pay.state;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.classes.street.pay.StreetPayBaseActivity;

/**
 * 支付订单：通过所选渠道（alipay / wx / upacp）支付。
 * No billing service is reachable in this build, so every channel answers unpaid.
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
    public void handle(PayTaskOnStateListener listener) {
        listener.onStart();
        LogUtil.d("pay channel={} amount={}: billing unavailable, unpaid", payChannel, amount);
        listener.onFinish(false, null);
    }
}
