/*
 * Runs a payment as a series of steps. The caller sets a PayTaskState and calls request, then
 * reads the outcome from the listener, and may set the next step and call request again. Each step
 * reports through PayTaskOnStateListener, and PayTask turns that report into the matching per-step
 * callback and, for a paid order, a final finish callback. PayTask never changes the step itself.
 */
package com.ixvirio.app.classes.street.pay.state;

import com.ixvirio.app.classes.street.pay.StreetPayBaseActivity;

import org.json.JSONObject;

/**
 * 支付流程：持有当前步骤，request 执行它，并把结果按步骤交给 PayTaskOnStateFinishListener。
 */
public class PayTask {

    private final StreetPayBaseActivity mContext;
    private final PayTaskOnStateFinishListener mListener;
    /**
     * The step that request runs next; while it is null, request does nothing.
     */
    private PayTaskState mState;

    public PayTask(StreetPayBaseActivity context, PayTaskOnStateFinishListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void setState(PayTaskState state) {
        this.mState = state;
    }

    public PayTaskState getState() {
        return mState;
    }

    /**
     * Runs the current step. A paid order (PayTaskPay or PayTaskQueryPaid succeeding) also ends the
     * flow with onPayTaskPayFinish.
     */
    public void request() {
        // A null step or a finishing activity ends the call quietly, so neither onStart nor any
        // finish callback reaches the listener.
        if (mState == null || mContext.isFinishing()) {
            return;
        }
        // Copied so that callbacks are routed by the step that actually ran, even if setState is
        // called before its reply arrives.
        final PayTaskState state = mState;
        state.handle(new PayTaskOnStateListener() {
            @Override
            public void onStart() {
                mListener.onStart();
            }

            @Override
            public void onFinish(boolean success, JSONObject data) {
                // Only these three step types have a per-step callback; any other step reports
                // onStart but nothing when it finishes.
                if (state instanceof PayTaskSubmit) {
                    mListener.onPayTaskSubmit(success, data);
                } else if (state instanceof PayTaskPay) {
                    mListener.onPayTaskPay(success, data);
                } else if (state instanceof PayTaskQueryPaid) {
                    mListener.onPayTaskQueryPaid(success, data);
                }
                // Runs after the per-step callback, so a successful PayTaskPay reaches
                // onPayTaskPay first and then onPayTaskPayFinish(true, data); a failed step never
                // triggers the finish callback.
                if (success && (state instanceof PayTaskPay || state instanceof PayTaskQueryPaid)) {
                    mListener.onPayTaskPayFinish(true, data);
                }
            }
        });
    }

    /**
     * 支付流程各步骤的结果
     */
    public interface PayTaskOnStateFinishListener {
        void onStart();

        void onPayTaskSubmit(boolean success, JSONObject jsonObject);

        void onPayTaskBuyQuery(boolean success, JSONObject jsonObject);

        void onPayTaskPay(boolean success, JSONObject jsonObject);

        void onPayTaskPayQuery(boolean success, JSONObject jsonObject);

        void onPayTaskPayFinish(boolean status, JSONObject jsonObject);

        void onPayTaskQueryPaid(boolean success, JSONObject jsonObject);
    }
}
