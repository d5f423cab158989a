/*
 * Shows a reward after signing in: the reward's icon loaded through Glide, its name, and a light
 * image spinning behind it. The ok and close buttons only dismiss, and every dismiss, whatever its
 * cause, passes null to the callback if one is set.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_DrawSignReward_Resp;

public class SignInSuccessGoDialog extends UIDialog {
    private View mView;
    private Context mContext;
    private ImageView iv_success_light;
    private ImageView iv_coin;
    private TextView tv_coin;
    private TextView tv_tip;
    private TextView tv_ok;
    private ImageView iv_close;
    RotateAnimation rotateAnimation;

    private int type = 0;

    /**
     * A raw ValueCallback notified with null on dismiss; set it before the dialog can close, or
     * that dismiss goes unreported.
     */
    private ValueCallback callback;

    public SignInSuccessGoDialog(Context context, final Entity_V1_Daily_DrawSignReward_Resp entityDrawSignRewardResp) {
        super(context);
        initView(context, entityDrawSignRewardResp);
    }


    /**
     * The response must be non-null, since its icon and name are read without a check.
     */
    private void initView(Context context, final Entity_V1_Daily_DrawSignReward_Resp entityDrawSignRewardResp) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.wc_dialog_sign_in_success_go, null);
        // Content is set before the findViewById calls, which search the dialog's content view.
        setContentView(mView);

        iv_success_light = findViewById(R.id.iv_success_light);
        iv_coin = findViewById(R.id.iv_coin);
        tv_coin = findViewById(R.id.tv_coin);
        tv_tip = findViewById(R.id.tv_tip);
        tv_ok = findViewById(R.id.tv_ok);
        iv_close = findViewById(R.id.iv_close);

        // The icon loads asynchronously, so iv_coin may show its layout default for a moment.
        GlideApp
                .with(context)
                .load(new GlideUriBuilder(entityDrawSignRewardResp.icon).build())
                .into(iv_coin);

        tv_coin.setText(entityDrawSignRewardResp.name);

        tv_ok.setOnClickListener(v -> {
            dismiss();
        });

        iv_close.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setDimAmount(0.6f); // 0.0f 完全不暗 ；1.0f 全暗
        //该Animation可以是来自Animation resources的文件，或是来自Animation类的具体实现。
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置图片旋转后的状态，为true是则保持旋转后的状态
        rotateAnimation.setFillAfter(true);
        //旋转一周的时间
        rotateAnimation.setDuration(6000);
        //旋转动画重复次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //旋转动画变化的插值器
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // A new animation is built on every start and replaces the field, so the spin restarts
        // from zero degrees each time the dialog is shown again.
        iv_success_light.startAnimation(rotateAnimation);
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        // The callback fires after the superclass dismiss, so by then the dialog is already
        // closing.
        super.dismiss();
        if (callback != null) {
            callback.onReceiveValue(null);
        }
    }
}
