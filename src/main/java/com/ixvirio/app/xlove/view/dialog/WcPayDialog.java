/*
 * Bottom popup for buying a coin package: it shows the package price, lets the user pick one of
 * two payment checkboxes, and runs the purchase through PayManager. onCreate wires the checkboxes
 * to stay mutually exclusive and keeps the pay button label in step with them. A tap on the button
 * reads the channel name for the chosen method from app preferences and calls pay. pay subscribes
 * to recharge on an io thread and receives results on the main thread, mapping them to
 * PayCoinListener calls that onCreate forwards to the caller's onPayListener. On success, pay also
 * sends an analytics event and closes the popup.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.exception.PayException;
import com.dorrotro.common.pay.PayManager;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.http.HttpException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WcPayDialog extends BottomPopupView {

    private CoinListEntity.ListBean mData;
    /**
     * May be null; every use of it is guarded.
     */
    private onPayListener mOnPayListener;
    public WcPayDialog(@NonNull Context context, CoinListEntity.ListBean data, onPayListener listener) {
        super(context);
        this.mData = data;
        this.mOnPayListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_wc_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView tv_close = findViewById(R.id.tv_close);
        TextView tv_price = findViewById(R.id.tv_price);
        CheckBox checkbox_wechat = findViewById(R.id.checkbox_wechat);
        CheckBox checkbox_alipay = findViewById(R.id.checkbox_alipay);
        TextView tv_pay = findViewById(R.id.tv_pay);
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // mData must be non-null here, since getPrice is called on it directly.
        tv_price.setText(mData.getPrice());
        // checkbox_wechat starts checked and checkbox_alipay unchecked, so the first label and the
        // default channel both point to the wechat option.
        checkbox_wechat.setChecked(true);
        checkbox_alipay.setChecked(false);
        checkbox_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each box sets the other to the opposite state. For example, checking alipay sets
                // wechat to false, and the wechat listener then sets alipay to true, which it
                // already is, so no further event fires and the toggling stops.
                checkbox_alipay.setChecked(!isChecked);
                // The label is built from whichever box is checked; the same expression is
                // repeated in the other listener and once below for the initial state.
                tv_pay.setText("使用" + (checkbox_wechat.isChecked() ? "微信" : (checkbox_alipay.isChecked() ? "支付宝" : "微信")) + "支付");
            }
        });
        checkbox_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkbox_wechat.setChecked(!isChecked);
                tv_pay.setText("使用" + (checkbox_wechat.isChecked() ? "微信" : (checkbox_alipay.isChecked() ? "支付宝" : "微信")) + "支付");
            }
        });
        tv_pay.setText("使用" + (checkbox_wechat.isChecked() ? "微信" : (checkbox_alipay.isChecked() ? "支付宝" : "微信")) + "支付");
        tv_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The channel is read from the app's shared preferences, with native_wx or
                // native_alipay as defaults. That value picks the payment route and also sets the
                // WayKey sent in the analytics event.
                pay(getContext(), checkbox_wechat.isChecked() ? SPTools.getAppSP().getString("android_pay_wx_channel", "native_wx") : SPTools.getAppSP().getString("android_pay_alipay_channel", "native_alipay"), mData, new PayCoinListener() {
                    @Override
                    public void paySuccess() {
                        if(mOnPayListener != null) {
                            mOnPayListener.onPaySuccess();
                        }
                    }

                    @Override
                    public void payCancel() {
                        if(mOnPayListener != null) {
                            mOnPayListener.onPayFail();
                        }
                    }

                    @Override
                    public void payFail() {
                        if(mOnPayListener != null) {
                            mOnPayListener.onPayFail();
                        }
                    }
                });
            }
        });
    }


    /**
     * context is cast to Activity, so the popup must be created with an Activity context; the
     * module and product of data identify the package, and the count passed is 1.
     */
    private void pay(Context context, String payChannel, CoinListEntity.ListBean data, PayCoinListener payCoinListener) {
        PayManager manager = new PayManager();
        // Work is subscribed on Schedulers.io and observed on the main thread, so toasts, listener
        // calls and dismiss run on the UI thread.
        manager.recharge((Activity) context, data.getModule(), data.getProduct(),1, payChannel,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // error type 1 means the user cancelled the payment
                        if (e instanceof PayException && ((PayException) e).getErrorType() == 1) {
                            // Cancel goes to payCancel; the other branches below all call payFail
                            // and differ only in what they log.
                            ToastUtils.showLong("支付取消");
                            if(payCoinListener != null) {
                                payCoinListener.payCancel();
                            }
                        } else if (e instanceof BizException) {
                            if(payCoinListener != null) {
                                payCoinListener.payFail();
                            }
                            ToastUtils.showLong("支付失败");
                            // The BizException branch logs the server message from its error bean,
                            // while the HttpException branch logs the exception's own message.
                            LogUtil.d("支付失败：{}", ((BizException) e).getErrorBean().getMessage());
                        } else if (e instanceof HttpException) {
                            if(payCoinListener != null) {
                                payCoinListener.payFail();
                            }
                            LogUtil.d("支付失败：{}", e.getMessage());
                            ToastUtils.showLong("支付失败");
                        } else {
                            if(payCoinListener != null) {
                                payCoinListener.payFail();
                            }
                            LogUtil.d("支付失败");
                            ToastUtils.showLong("支付失败");
                        }
                    }

                    @Override
                    public void onNext(Void v) {
                        // MoneyKey is the package price, and WayKey is 1 for native_wx, 2 for
                        // native_alipay, and left out for any other channel name read from
                        // preferences.
                        Map<String,String> param = new HashMap<>();
                        param.put("MoneyKey",data.getPrice());
                        switch (payChannel) {
                            case "native_wx":
                                param.put("WayKey","1");
                                break;
                            case "native_alipay":
                                param.put("WayKey","2");
                                break;
                        }
                        // The analytics event is sent before the success toast and listener call.
                        MobclickAgent.onEvent(Utils.getApp(),"B0203_Me_PaySucceed_Click",param);
                        ToastUtils.showLong("支付成功");
                        if(payCoinListener != null) {
                            payCoinListener.paySuccess();
                        }
                        // dismiss is reached only from onNext, so after an error the popup stays
                        // open.
                        dismiss();
                    }
                });
    }

    public interface onPayListener{
        void onPaySuccess();
        void onPayFail();
    }

    /**
     * Internal result callback that keeps cancel separate from failure; onPayListener is the one
     * the caller sees.
     */
    public interface PayCoinListener{
        void paySuccess();
        void payCancel();
        void payFail();
    }
}
