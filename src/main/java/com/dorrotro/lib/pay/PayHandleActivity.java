/*
 * Runs as an invisible middle screen: it reads the charge JSON from its Intent, starts the payment
 * activity in this app's package, and relays that activity's result back with RESULT_OK. When the
 * payment reports "invalid" for the upacp channel and the package in PAY_APP_UPMP is installed, it
 * retries once. A wx channel shows an error toast instead. An empty charge ends it at once with
 * RESULT_CANCELED.
 */
package com.dorrotro.lib.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHandleActivity extends Activity {
    /**
     * Allows one retry per activity instance, so a second "invalid" result finishes instead of
     * looping.
     */
    private boolean mUpmpFirstPay = true;
    private String mCharge = "";
    private int mRequestCode = PayConstant.PAY_REQUEST_CODE_PAYMENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明背景
        View view = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundResource(android.R.color.transparent);
        view.setLayoutParams(params);
        setContentView(view);

        //从intent中取出charge等数据
        Intent intent = getIntent();
        mCharge = intent.getStringExtra(PayConstant.PAY_CHARGE);
        // Defaults to 16 when the caller sets no code; PaymentHelper.payWithActivity sends none,
        // so 16 is what reaches toPay.
        mRequestCode = intent.getIntExtra(PayConstant.PAY_REQUEST_CODE, PayConstant.PAY_REQUEST_CODE_PAYMENT);
        LogUtil.d("charge = {} request code = {}", mCharge, mRequestCode);

        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty string.
        if (!TextUtils.isEmpty(mCharge)) {
            toPay(mCharge, mRequestCode);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("pay finish requestCode = {} resultCode = {} data = {}", requestCode, resultCode, data);
        // Only code 16 is handled; a launch made with any other code ends here without setting a
        // result.
        if (requestCode == PayConstant.PAY_REQUEST_CODE_PAYMENT) {
            boolean isPayFinish = false;
            if (resultCode == RESULT_OK
                    && data.getExtras() != null) {
                String result = data.getExtras().getString("pay_result");
                LogUtil.d("pay finish result = {}", result);
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 插件不完整
                 */
                if (null != result &&
                        !result.equals(PayConstant.PAY_SUCCESS)
                        && result.equals(PayConstant.PAY_INVALID)) {
                    // Reached only when pay_result equals "invalid". A charge that is not valid
                    // JSON leaves channel empty, which falls to the finish branch.
                    String channel = "";
                    try {
                        channel = new JSONObject(mCharge).optString("channel");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(channel)) {
                        if (channel.equalsIgnoreCase(PayConstant.CHANNEL_UPMP)) {
                            //如果安装了控件 才进行二次支付
                            if (mUpmpFirstPay && isAppInstalled(this, PayConstant.PAY_APP_UPMP)) {
                                // Cleared before relaunching, so an "upacp" charge that comes back
                                // "invalid" twice is relayed on the second return.
                                mUpmpFirstPay = false;
                                toPay(mCharge, mRequestCode);
                            } else {
                                isPayFinish = true;
                            }

                        } else if (channel.equalsIgnoreCase(PayConstant.CHANNEL_WECHAT)) {
                            ToastUtils.showShort(R.string.pay_wx_error);
                            isPayFinish = true;
                        } else {
                            isPayFinish = true;
                        }
                    } else {
                        isPayFinish = true;
                    }
                } else {
                    isPayFinish = true;
                }
            } else {
                isPayFinish = true;
            }

            LogUtil.e("isPayFinish {}", isPayFinish);
            if (isPayFinish) {
                // Every finishing path hands back the inner activity's Intent unchanged, even a
                // null one, under RESULT_OK. PaymentHelper.parsePayResult then reads pay_result,
                // and it treats a null Intent as a cancel.
                payFinish(data);
            }
        } else {
            LogUtil.e("error");
            finish();
        }
    }


    /**
     * 跳转到ping++支付
     *
     * @param charge      ping++官方返回的数据
     * @param requestCode 请求码
     */
    private void toPay(String charge, int requestCode) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        // The target class name is built from this app's package: for example, package
        // com.example.app starts com.example.app.wxapi.WXPayEntryActivity, so the host app must
        // declare that activity.
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra(PayConstant.PAY_CHARGE, charge);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 支付完成，返回上层
     *
     * @param data 携带的数据
     */
    private void payFinish(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * 判断应用是否安装
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageManager pn = context.getPackageManager();
        // Flag 0 asks for basic package info only. The names are copied into a list and searched
        // linearly, and a null list yields false.
        List<PackageInfo> installedPackages = pn.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                pName.add(installedPackages.get(i).packageName);
            }
        }
        return pName.contains(packagename);
    }

}
