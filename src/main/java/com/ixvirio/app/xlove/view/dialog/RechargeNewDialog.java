/*
 * A centred popup lets the user pick a coin package from a horizontal list and a payment channel,
 * then starts a recharge. onCreate binds the views and wires the adapter so that a tap records the
 * chosen index. It also shows or hides left and right edge indicators as the list scrolls. Confirm
 * closes the popup and may stop to ask for real-name verification. Otherwise it takes the channel
 * from app preferences and runs the recharge on an IO thread. The outcome is shown as a toast and
 * broadcast as a PayEvent on the main thread.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.exception.PayException;
import com.dorrotro.common.pay.PayManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.http.HttpException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.event.PayEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.adapter.RechargeDialogAdapter;
import com.ixvirio.app.xlove.view.widget.RecyclerViewSpacesItemDecoration;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeNewDialog extends CenterPopupView {
    private Context context;
    private ImageView iv_close;
    private RecyclerView rv_recharge;
    private RelativeLayout rl_type_wx;
    private RelativeLayout rl_type_zfb;
    private ImageView iv_wx_choose;
    private ImageView iv_zfb_choose;
    private Button bt_confirm;
    private TextView tv_agreement;
    /**
     * Coin packages shown in the list. Confirm reads the entry at mPosition, so the list must hold
     * at least mPosition + 1 items when the button is tapped.
     */
    private List<CoinListEntity.ListBean> mData;
    private boolean isMoney1 = true;
    /**
     * At confirm time, false picks the Alipay channel key and true picks the WeChat one. The
     * Alipay row's performClick in initClickEvent sets it to false at start.
     */
    private boolean isWxPay = false;
    private View view_left;
    private View view_right;
    /**
     * Index of the chosen package, written by the adapter's item click. It stays 0, the first
     * package, until the user taps another item.
     */
    private int mPosition = 0;
    private OnRechargeClickListener mListener;

    public RechargeNewDialog(@NonNull Context context, List<CoinListEntity.ListBean> data, OnRechargeClickListener listener) {
        super(context);
        this.context = context;
        this.mData = data;
        this.mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_new_recharge;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        rv_recharge = findViewById(R.id.rv_recharge);
        rl_type_wx = findViewById(R.id.rl_type_wx);
        rl_type_zfb = findViewById(R.id.rl_type_zfb);
        iv_wx_choose = findViewById(R.id.iv_wx_choose);
        iv_zfb_choose = findViewById(R.id.iv_zfb_choose);
        bt_confirm = findViewById(R.id.bt_confirm);
        tv_agreement = findViewById(R.id.tv_agreement);
        view_left = findViewById(R.id.view_left);
        view_right = findViewById(R.id.view_right);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_recharge.setLayoutManager(layoutManager);

        // The spacing decoration takes the item count, so it is added only when the list has
        // items.
        if (mData != null && mData.size() > 0) {
            rv_recharge.addItemDecoration(new RecyclerViewSpacesItemDecoration(context, mData.size(), 16, 4));
        }

        // Only the index is recorded here; the package itself is looked up when confirm is tapped.
        RechargeDialogAdapter adapter = new RechargeDialogAdapter(context, mData, new RechargeDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPosition = position;
            }
        });
        rv_recharge.setAdapter(adapter);

        // Edge indicators follow which ends of the list are fully visible: left hides at the start
        // and right hides at the end.
        rv_recharge.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                LogUtil.d("recyclerView firstCompletelyVisibleItemPosition: " + firstCompletelyVisibleItemPosition);
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                LogUtil.d("recyclerView lastCompletelyVisibleItemPosition: " + lastCompletelyVisibleItemPosition);

                // The first-item test wins when every item fits at once, leaving left hidden and
                // right visible. Example with 6 items where items 2 to 5 are fully shown: first is
                // 2 and last is 5, which equals count minus 1, so left shows and right hides.
                if (firstCompletelyVisibleItemPosition == 0) {
                    LogUtil.d("recyclerView 滑动到顶部");
                    view_left.setVisibility(View.INVISIBLE);
                    view_right.setVisibility(View.VISIBLE);
                } else if (lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    LogUtil.d("recyclerView 滑动到底部");
                    view_left.setVisibility(View.VISIBLE);
                    view_right.setVisibility(View.INVISIBLE);
                } else {
                    view_left.setVisibility(View.VISIBLE);
                    view_right.setVisibility(View.VISIBLE);
                }
            }
        });


        // Click wiring also applies the default Alipay selection before the agreement text is set.
        initClickEvent();
        setSpannable();

    }

    private void setSpannable() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("充值即代表同意《用户充值协议》");

        // Tapping the link opens, through the router, the URI stored under recharge_agree in app
        // preferences. Any exception there is printed instead of crashing the popup.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    String aString = SPTools.getAppSP().getString("recharge_agree");
                    Router.createStationWithUri(aString)
                            .start(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1e4888"));
            }
        };
        // Indexes 7 to 15 cover the bracketed agreement title, the last eight characters of the
        // fifteen-character sentence, closing bracket included.
        spannableStringBuilder.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView route taps to the ClickableSpan.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(spannableStringBuilder);
    }

    private void initClickEvent() {
        // Each row's handler sets the flag and swaps both row backgrounds and check-mark
        // visibilities, so only one row's check mark is visible at a time.
        rl_type_wx.setOnClickListener(v -> {
            isWxPay = true;

            rl_type_wx.setBackgroundResource(R.drawable.shape_coin_recharge_choose);
            rl_type_zfb.setBackgroundResource(R.drawable.shape_coin_recharge_unchoose);

            iv_zfb_choose.setBackgroundResource(R.drawable.icdh_border_checked);

            iv_wx_choose.setVisibility(View.VISIBLE);
            iv_zfb_choose.setVisibility(View.GONE);

        });
        rl_type_zfb.setOnClickListener(v -> {
            isWxPay = false;

            rl_type_wx.setBackgroundResource(R.drawable.shape_coin_recharge_unchoose);
            rl_type_zfb.setBackgroundResource(R.drawable.shape_coin_recharge_choose);


            iv_wx_choose.setVisibility(View.GONE);
            iv_zfb_choose.setVisibility(View.VISIBLE);

        });
        // A simulated tap on the Alipay row applies its selected look, so the visuals match the
        // false default of isWxPay.
        rl_type_zfb.performClick();
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("ming 点击支付");
                // The popup closes before the checks, so it is gone whether the flow goes on to
                // payment or stops for verification.
                dismiss();
                // When the cert_config_recharge preference is on and real-name verification has
                // not succeeded, a RealNameCheckEvent is posted on the main thread and no payment
                // starts.
                if (SPTools.getAppSP().getBoolean("cert_config_recharge")) {
                    if (!WCAuthHelper.isSuccessRealNameAuth()) {
                        EventBus.postMain(RealNameCheckEvent.class).realName();
                        return;
                    }
                }

                // The channel string comes from app preferences, with native_wx or native_alipay
                // passed as the defaults.
                String channel = isWxPay ? SPTools.getAppSP().getString("android_pay_wx_channel", "native_wx")
                        : SPTools.getAppSP().getString("android_pay_alipay_channel", "native_alipay");
                // Each outcome is rebroadcast as a PayEvent on the main thread, so screens
                // listening on the event bus learn the result after this popup has closed.
                pay(getContext(), channel, mData.get(mPosition), new WcPayDialog.PayCoinListener() {
                    @Override
                    public void paySuccess() {
                        EventBus.postMain(PayEvent.class).paySuccess();
                    }

                    @Override
                    public void payCancel() {
                        EventBus.postMain(PayEvent.class).payCancel();
                    }

                    @Override
                    public void payFail() {
                        EventBus.postMain(PayEvent.class).payFail();
                    }
                });
            }
        });
    }

    /**
     * Reports the channel last selected; it is false until the WeChat row is tapped.
     */
    public boolean isWxPay() {
        return isWxPay;
    }


    /**
     * Casts context to Activity, so it must be called with an Activity context. The recharge
     * request runs on the IO scheduler and its callbacks run on the main thread, so toasts and
     * listener calls happen on the UI thread.
     */
    private void pay(Context context, String channel, CoinListEntity.ListBean product, WcPayDialog.PayCoinListener payCoinListener) {
        new PayManager().recharge((Activity) context, product.getModule(),
                product.getProduct(), 1, channel, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // error type 1: the user cancelled the payment
                        if (e instanceof PayException) {
                            if (((PayException) e).getErrorType() == 1) {
                                ToastUtils.showLong("支付取消");
                                if (payCoinListener != null) payCoinListener.payCancel();
                                return;
                            }
                        }

                        // A BizException logs the message from its error bean, while an
                        // HttpException logs its own message.
                        if (e instanceof BizException) {
                            if (payCoinListener != null) payCoinListener.payFail();
                            ToastUtils.showLong("支付失败");
                            LogUtil.d("支付失败：{}", ((BizException) e).getErrorBean().getMessage());
                        } else if (e instanceof HttpException) {
                            if (payCoinListener != null) payCoinListener.payFail();
                            LogUtil.d("支付失败：{}", e.getMessage());
                            ToastUtils.showLong("支付失败");
                        } else {
                            if (payCoinListener != null) payCoinListener.payFail();
                            LogUtil.d("支付失败");
                            ToastUtils.showLong("支付失败");
                        }

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ToastUtils.showLong("支付成功");
                        if (payCoinListener != null) payCoinListener.paySuccess();
                    }
                });
    }

    /**
     * Contract taking the pay-method flag and a list index; the constructor keeps the instance in
     * mListener.
     */
    public interface OnRechargeClickListener {

        void onConfirm(boolean isWxPay, int position);
    }


}
