/*
 * Starts a payment for a charge JSON and turns the returned pay_result into PayListener calls. pay
 * launches the payment activity directly, while payWithActivity goes through PayHandleActivity;
 * both record the charge's channel in a static field and use request code 16. The caller must
 * forward its onActivityResult to the static parsePayResult, which reaches the listener stored by
 * the most recent constructor.
 */
package com.dorrotro.lib.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.dorrotro.lib.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHelper {

    /**
     * Static, so the last constructed helper's listener replaces any earlier one, and onPayResult
     * clears it after one result; each payment needs a new PaymentHelper.
     */
    private static PayListener mListener;
    /**
     * Also static. A charge that fails to parse leaves the previous payment's channel here, and a
     * charge without a channel field stores an empty string through optString.
     */
    private static String mChannel;

    private String charge;

    public PaymentHelper(PayListener listener) {
        mListener = listener;
    }


    /**
     * 支付(通过Activity)
     *
     * @param activity 一般指定主体的Activity
     * @param data     服务端返回的Charge对象
     */
    public void pay(final Activity activity, final String data) {
        LogUtil.d("data = {}", data);
        try {
            JSONObject json = new JSONObject(data);
            mChannel = json.optString("channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        String packageName = activity.getPackageName();
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra(PayConstant.PAY_CHARGE, data);
        activity.startActivityForResult(intent, PayConstant.PAY_REQUEST_CODE_PAYMENT);
    }

    /**
     * 支付(通过Activity)(兼容银联升级问题)
     *
     * @param activity 一般指定主体的Activity
     * @param data     服务端返回的Charge对象
     */
    public void payWithActivity(final Activity activity, final String data) {
        LogUtil.d("data = {}", data);
        // Only this path records charge; pay does not set it, so getCharge reflects only
        // payWithActivity calls.
        this.charge = data;
        try {
            JSONObject json = new JSONObject(data);
            mChannel = json.optString("channel");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //转发到中间Activity处理
        Intent intent = new Intent();
        intent.setClass(activity,PayHandleActivity.class);
        intent.putExtra(PayConstant.PAY_CHARGE, data);
        activity.startActivityForResult(intent, PayConstant.PAY_REQUEST_CODE_PAYMENT);
    }



    /**
     * 处理支付结果(需要在onActivityResult()中调用)
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        data
     */
    public static void parsePayResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("paymentResultAction requestCode = {} resultCode = {}", requestCode, resultCode);
        /** 支付页面返回处理
         * 支付结果通过返回的Intent中"pay_result"字段获取，该字段有4种值：
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 取消支付
         * "invalid" - 支付插件未安装
         */
        if (requestCode == PayConstant.PAY_REQUEST_CODE_PAYMENT
                && resultCode == Activity.RESULT_OK
                && data == null) {
            // RESULT_OK with no Intent counts as a cancel; PayHandleActivity returns exactly this
            // when the inner activity gave no data.
            onPayResult(PayConstant.PAY_CANCEL);
        } else if (requestCode == PayConstant.PAY_REQUEST_CODE_PAYMENT
                && resultCode == Activity.RESULT_OK
                && data.getExtras() != null) {
            // The earlier branch already caught a null Intent under the same code and result, so
            // data is non-null here. Any result code other than RESULT_OK produces no callback and
            // leaves the listener in place.
            String result = data.getExtras().getString("pay_result");
            LogUtil.i("=========paymentResultAction====pay_result===== {}" ,result);
            if (null != result) {
                onPayResult(result);
            }
        }
    }

    private static void onPayResult(String payResult) {
        if(mListener != null){
            // A value outside the four strings matches no case, yet the listener is still cleared
            // below.
            switch(payResult) {
                case PayConstant.PAY_SUCCESS:
                    mListener.onPaySuccess(mChannel);
                    break;
                case PayConstant.PAY_FAIL:
                    mListener.onPayFailure(mChannel);
                    break;
                case PayConstant.PAY_CANCEL:
                    mListener.onPayCanceled(mChannel);
                    break;
                case PayConstant.PAY_INVALID:
                    mListener.onPayInvalid(mChannel);
                    break;
            }
        }
        mListener = null;
    }


    public String getCharge() {
        return charge;
    }
}
