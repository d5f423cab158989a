/*
 * Bottom sheet dialog that lets the user pick a payment channel and passes that channel's key to
 * an OnPayClickListener. onCreate inflates the layout and wires the clicks. onStart measures the
 * root layout and slides it up from below, and dismiss slides it back down before the window
 * really closes. A mPayChosen flag, reset on every onStart, lets only the first channel tap per
 * showing reach the listener; the cancel button only dismisses and never calls it.
 */
package com.ixvirio.app.classes.street.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;

/**
 * 商城订单支付Dialog
 *
 */
public class StreetOrderPayDialog extends Dialog {
    // 按钮的标示
    public static final String BUTTON_CANCEL = "";
    /**
     * Keys passed to OnPayClickListener.onButtonClick, one per channel layout.
     */
    public static final String BUTTON_ZHIFUBAO = "alipay";
    public static final String BUTTON_WEIXIN = "wx";
    public static final String BUTTON_YINLIAN = "upacp";

    /**
     * Optional: a channel tap still dismisses the dialog when this is null.
     */
    private OnPayClickListener mListener = null;
    private Context mContext = null;
    private RelativeLayout mContextLayout = null;
    private RelativeLayout mRootLayout = null;
    private RelativeLayout mZhifubaoLayout = null;
    private RelativeLayout mWeixinLayout = null;
    private RelativeLayout mYinlianLayout = null;
    private Button mCancelButton = null;
    /**
     * Measured height of the root layout, set in onStart and used as the off-screen offset for
     * both slide animations.
     */
    private int layoutHeight = 0;
    /**
     * Set by the first channel tap so that further taps during the close animation are ignored,
     * and cleared in onStart so a reshown dialog accepts a choice again.
     */
    private boolean mPayChosen = false;

    public StreetOrderPayDialog(Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    public StreetOrderPayDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    protected StreetOrderPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views exist only after this; initView and bindListener must run after setContentView or
        // findViewById finds nothing.
        super.onCreate(savedInstanceState);

        mContextLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.mall_order_pay_dialog, null);
        setContentView(mContextLayout);

        initView();
        bindListener();
    }

    /**
     * 初始化Views
     */
    private void initView() {
        mRootLayout = findViewById(R.id.rootLayout);
        mZhifubaoLayout = findViewById(R.id.pay_zhifubao_layout);
        mWeixinLayout = findViewById(R.id.pay_weixin_layout);
        mYinlianLayout = findViewById(R.id.pay_yinlian_layout);
        mCancelButton = findViewById(R.id.pay_cancel_btn);
    }

    /**
     * 响应按钮事件
     */
    private void bindListener() {
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mZhifubaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against double taps, since dismiss only starts an animation and the views
                // stay clickable for about 300 ms.
                if (mPayChosen) {
                    return;
                }
                mPayChosen = true;
                // The dialog is dismissed before the listener runs, so the close animation is
                // already under way when the caller reacts to the choice.
                dismiss();
                LogUtil.d("BUTTON_ZHIFUBAO {}", mListener);
                if (mListener != null) {
                    mListener.onButtonClick(BUTTON_ZHIFUBAO);
                }
            }
        });

        mWeixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayChosen) {
                    return;
                }
                mPayChosen = true;
                dismiss();
                LogUtil.d("BUTTON_WEIXIN {}", mListener);
                if (mListener != null) {
                    mListener.onButtonClick(BUTTON_WEIXIN);
                }
            }
        });

        mYinlianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayChosen) {
                    return;
                }
                mPayChosen = true;
                dismiss();
                LogUtil.d("BUTTON_YINLIAN {}", mListener);
                if (mListener != null) {
                    mListener.onButtonClick(BUTTON_YINLIAN);
                }
            }
        });
    }

    /**
     * 设置支付监听
     *
     * @param listener
     */
    public void setPayOnClickListener(OnPayClickListener listener) {
        // May be set before or after the dialog is shown, because the click handlers read the
        // field at tap time.
        mListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPayChosen = false;
        // Measure specs of 0 mean unspecified, which gives the layout's natural height; for a
        // height of 600 px the sheet slides translationY from 600 to 0 over 300 ms.
        mRootLayout.measure(0, 0);
        layoutHeight = mRootLayout.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRootLayout, "translationY", layoutHeight, 0);
        animator.setDuration(300L);
        animator.start();
        mRootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Reverses the opening slide from 0 to layoutHeight. super.dismiss runs only when the
        // animation ends, so the window closes after the sheet is off screen.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRootLayout, "translationY", 0, layoutHeight);
        animator.setDuration(300L);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The qualified super call reaches Dialog.dismiss directly instead of looping back
                // into this overriding dismiss.
                StreetOrderPayDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    /**
     * 支付方式监听
     */
    public interface OnPayClickListener {
        /**
         * Receives one of the BUTTON_ channel keys.
         */
        void onButtonClick(String type);
    }

}
