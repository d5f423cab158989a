/*
 * A red-packet popup shows a title, an amount, a unit and a tip passed to its constructor. Tapping
 * the open button sends true to the callback; cancel sends false and dismisses. startAnimal runs a
 * 500 ms flip of the open button. When the flip ends, the button hides while the background
 * shrinks and lifts over 350 ms, and once the lift ends the amount, unit and tip become visible.
 * The flip flag keeps repeated startAnimal calls from restarting a running flip.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;

public class RedpacketDialog extends CenterPopupView {
    private ImageView iv_money_open;
    private ImageView iv_money_open_bg;
    private TextView tv_title;
    private TextView tv_money;
    private TextView tv_money_unit;
    private TextView tv_money_tip;
    private boolean isStartRotationYAnim = false;
    private ObjectAnimator mRotationYAnim;
    private ObjectAnimator mTranslationYAnim;
    private ObjectAnimator mScaleYAnim;
    /**
     * Raw ValueCallback that receives true for the open button and false for cancel. It may be
     * null, in which case the open button does nothing and cancel only dismisses.
     */
    private ValueCallback callback;
    private Context mContext;
    private String money;
    private String unit;
    private String tip;


    public RedpacketDialog(Context context, String title, String money, String unit, String tip) {
        super(context);
        mContext = context;
        this.title = title;
        this.money = money;
        this.unit = unit;
        this.tip = tip;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wc_dialog_redpacket;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    protected void onDismiss() {
        // Clearing the title makes getTitle return an empty string once the popup closes.
        title = "";
        super.onDismiss();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_money_open_bg = findViewById(R.id.iv_money_open_bg);
        iv_money_open = findViewById(R.id.iv_money_open);
        iv_money_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onReceiveValue(true);
            }
        });

        findViewById(R.id.iv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onReceiveValue(false);
                // Cancel reports false before dismissing, while the open button reports true and
                // leaves the popup showing.
                dismiss();
            }
        });
        tv_money = findViewById(R.id.tv_money);
        tv_money_unit = findViewById(R.id.tv_money_unit);
        tv_money_tip = findViewById(R.id.tv_money_tip);
        // Turns the open button a full turn around the Y axis in 500 ms. Its end listener starts
        // both background animations and hides the button.
        mRotationYAnim = ObjectAnimator.ofFloat(iv_money_open, "rotationY", 0f, 180f, 360f);
        mRotationYAnim.setDuration(500);
        mRotationYAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isStartRotationYAnim = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isStartRotationYAnim = false;
                mScaleYAnim.start();
                mTranslationYAnim.start();
                iv_money_open.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        float v = ScreenUtils.dip2px(140f);
        // Lifts the background 20 px; its end listener makes the amount, unit and tip texts
        // visible.
        mTranslationYAnim = ObjectAnimator.ofFloat(iv_money_open_bg, "translationY", 0f, -20);
        mTranslationYAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_money.setVisibility(View.VISIBLE);
                tv_money_unit.setVisibility(View.VISIBLE);
                tv_money_tip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mTranslationYAnim
                .setDuration(350);
        // Shrinks the background's height by 40 px out of v. For example, if v is 420 px, the end
        // scale is 1 - 40/420, about 0.905.
        mScaleYAnim = ObjectAnimator.ofFloat(iv_money_open_bg, "scaleY", 1.0f, (-40 / v) + 1.0f);
        mScaleYAnim
                .setDuration(350);
        // Fills the texts with the constructor values now that the views are bound.
        setData(title, money, unit, tip);
    }


    /**
     * Needs the views bound by initView, so it works only after onCreate has run.
     */
    public void setData(String title, String money, String unit, String tip) {
        tv_title.setText(title);
        tv_money.setText(money);
        tv_money_unit.setText(unit);
        tv_money_tip.setText(tip);
    }

    public void startAnimal() {
        // The flag is set here as well as in the start listener, so a second call before the
        // animator reports its start is still ignored; it clears in the end listener. This
        // requires onCreate to have built the animators.
        if (!isStartRotationYAnim) {
            mRotationYAnim.start();
            isStartRotationYAnim = true;
        }
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }


}
