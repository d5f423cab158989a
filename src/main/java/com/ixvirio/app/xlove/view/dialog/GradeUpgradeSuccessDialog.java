/*
 * Builds the whole upgrade celebration in the constructor and animates it each time the dialog
 * starts. Type 1 shows the tuhao icon and value; any other type shows the meili pair instead.
 * Either way the avatar comes from WCProfileDataHelper's profile and is resized to suit the shown
 * pair. onStart dims the window, spins the light image without end, fires confetti from a
 * background thread through KonfettiView.post, and plays a three-step pop-in on the root view.
 * Tapping the confetti view dismisses the dialog.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;

public class GradeUpgradeSuccessDialog extends UIDialog {
    private Animation rotateAnimation;
    private ImageView img_me_meili,img_me_tuhao,iv_success_light;
    private TextView tv_meili,tv_tuhao,tv_tip;
    private ShapedImageView iv_myAvatar;
    private KonfettiView konfettiView;
    private View mRootView;

    /**
     *
     * @param context
     * @param type // 1：土豪升级 2: 魅力升级
     * @param icon
     * @param level
     * @param value
     */
    public GradeUpgradeSuccessDialog(@NonNull Context context, int type, String icon, String level, String value) {
        super(context);
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied.
        mRootView =  LayoutInflater.from(context).inflate(R.layout.wc_dialog_grade_upgrade_success,null);
        img_me_tuhao = mRootView.findViewById(R.id.img_me_tuhao);
        img_me_meili = mRootView.findViewById(R.id.img_me_meili);
        tv_tuhao = mRootView.findViewById(R.id.tv_tuhao);
        tv_meili = mRootView.findViewById(R.id.tv_meili);
        tv_tip = mRootView.findViewById(R.id.tv_tip);
        iv_myAvatar = mRootView.findViewById(R.id.iv_myAvatar);
        iv_success_light = mRootView.findViewById(R.id.iv_success_light);
        konfettiView = mRootView.findViewById(R.id.konfettiView);
        konfettiView.setOnClickListener(view -> dismiss());
        Entity_V1_Profile_GetInfo profile_getInfo = WCProfileDataHelper.getProfileData();
        // The avatar URL is loaded as is, not through GlideUriBuilder, with a loading placeholder
        // until it arrives.
        GlideApp.with(iv_myAvatar.getContext()).load(profile_getInfo.avatar).placeholder(R.drawable.avatar_loading).into(iv_myAvatar);
        // Only the value 1 selects the tuhao layout; any other type, not just 2, takes the meili
        // branch.
        if (type == 1){
            tv_tuhao.setText(value);
            tv_tuhao.setVisibility(View.VISIBLE);
            img_me_tuhao.setVisibility(View.VISIBLE);
            GlideApp.with(getContext()).load(new GlideUriBuilder(icon).build()).into(img_me_tuhao);
            // level is concatenated as text, so level "3" gives a tip containing Lv3, followed by
            // the same suffix for every level.
            tv_tip.setText("恭喜，你的土豪值已经升级到Lv"+level+"初见世面。");
            tv_meili.setText("");
            tv_meili.setVisibility(View.GONE);
            img_me_meili.setVisibility(View.GONE);
            // The cast needs the avatar's parent to be a RelativeLayout. The avatar is 86dp square
            // with a 10dp top margin here, and 74dp with 11dp in the other branch.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_myAvatar.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(86);
            layoutParams.height = ScreenUtils.dip2px(86);
            layoutParams.topMargin = ScreenUtils.dip2px(10);
            iv_myAvatar.setLayoutParams(layoutParams);
        }else {
            tv_tuhao.setText("");
            tv_tuhao.setVisibility(View.GONE);
            img_me_tuhao.setVisibility(View.GONE);
            tv_tip.setText("恭喜，你的魅力值已经升级到Lv"+level+"初见世面。");
            tv_meili.setText(value);
            tv_meili.setVisibility(View.VISIBLE);
            img_me_meili.setVisibility(View.VISIBLE);
            GlideApp.with(getContext()).load(new GlideUriBuilder(icon).build()).into(img_me_meili);
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_myAvatar.getLayoutParams();
            layoutParams.width = ScreenUtils.dip2px(74);
            layoutParams.height = ScreenUtils.dip2px(74);
            layoutParams.topMargin = ScreenUtils.dip2px(11);
            iv_myAvatar.setLayoutParams(layoutParams);
        }

        // Content is set in the constructor, so every view is filled before the dialog can be
        // shown.
        setContentView(mRootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);

    }

    @Override
    protected void onStart() {
        // onStart runs on every show, so each show restarts the rotation, starts a new confetti
        // thread and replays the scale chain.
        super.onStart();
        getWindow().setDimAmount(.6f);

        // Rotation pivots on the light image's centre. fillAfter keeps the last frame, and the
        // linear interpolator keeps the speed even across repeats.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(6000);
        // The light keeps turning one full circle every 6 seconds.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv_success_light.startAnimation(rotateAnimation);

        // All eight shapes are passed to every burst below.
        Shape.DrawableShape wc_up_1 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_1), false);
        Shape.DrawableShape wc_up_2 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_2), false);
        Shape.DrawableShape wc_up_3 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_3), false);
        Shape.DrawableShape wc_up_5 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_5), false);
        Shape.DrawableShape wc_up_6 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_6), false);
        Shape.DrawableShape wc_up_7 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_7), false);
        Shape.DrawableShape wc_up_8 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_8), false);
        Shape.DrawableShape wc_up_9 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_9), false);

        // Display size fixes where bursts start: x is half the width and y is height/6 in integer
        // division, so a 1080×1920 display emits from (540, 320).
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // This background thread posts 5 bursts of 14 particles, 70 in all, about 1ms apart, to the UI thread. loop
        // counts the bursts that are left.
        new Thread(new Runnable() {
            int loop = 5;
            @Override
            public void run() {
                while (true){
                    if (loop == 0) return;
                    try {
                        // Each pass builds a new emitter on the UI thread; this thread only
                        // schedules it.
                        konfettiView.post(() -> konfettiView.build()
                                .setDirection(-45d, 225d)
                                .setAccelerationEnabled(true)
                                .setMaxAcceleration(75f)
                                .setSpeed(1f, 10f)
                                .setTimeToLive(550L)
                                .addShapes(wc_up_1, wc_up_2, wc_up_3, wc_up_5, wc_up_6, wc_up_7, wc_up_8,wc_up_9)
                                .setPosition((d.getWidth() * 1.0f) / 2.0f, d.getHeight() / 6)
                                .burst(14));
                        Thread.sleep(1);
                        // Skipped when the sleep is interrupted, so that pass posts one extra
                        // burst.
                        loop--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // Pop-in chain pivoting at the root's centre: grow from 0 to full size in 300ms, shrink to
        // 0.98 in 200ms, then return to 1 in 100ms, 600ms in all.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(300);
        ScaleAnimation mAnimation2 = new ScaleAnimation(1,0.98f,1,0.98f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        mAnimation2.setDuration(200);
        ScaleAnimation mAnimation3 = new ScaleAnimation(0.98f,1,0.98f,1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        mAnimation3.setDuration(100);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each step starts only when the one before it ends. mAnimation3 has no listener,
                // so the chain stops at full size.
                mRootView.startAnimation(mAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootView.startAnimation(mAnimation3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRootView.startAnimation(scaleAnimation);
    }
}
