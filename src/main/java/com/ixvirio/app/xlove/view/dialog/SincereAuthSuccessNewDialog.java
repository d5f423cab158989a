/*
 * Shows a success celebration as a centred XPopup popup whose layout comes from getImplLayoutId.
 * onCreate finds the spinning light and confetti views, then calls onStart itself to begin the
 * effects. onStart spins the light, has a background thread post five confetti bursts from near
 * the top centre of the screen, and scales the root view in through three chained stages. Tapping
 * the confetti view dismisses the popup.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;

public class SincereAuthSuccessNewDialog extends CenterPopupView {
    private View mRootView;
    private ImageView iv_success_light;
    private KonfettiView konfettiView;
    private Animation rotateAnimation;

    /**
     * No views exist yet; they are only looked up once the popup calls onCreate.
     */
    public SincereAuthSuccessNewDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // getRootView returns the top of this popup's view hierarchy, so the scale stages apply to
        // that whole view, not just the inflated layout.
        mRootView = getRootView();
        iv_success_light = (ImageView) findViewById(R.id.iv_success_light);
        konfettiView = (KonfettiView) findViewById(R.id.konfettiView);

        konfettiView.setOnClickListener(v -> {
            dismiss();
        });

        // Runs after the views above are found; calling it earlier would reach null views.
        onStart();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.wc_dialog_sincere_auth_success;
    }

    /**
     * Needs iv_success_light, konfettiView and mRootView already set, so it must run after
     * onCreate has found them.
     */
    protected void onStart() {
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
        iv_success_light.startAnimation(rotateAnimation);

        Shape.DrawableShape wc_up_1 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_1), false);
        Shape.DrawableShape wc_up_2 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_2), false);
        Shape.DrawableShape wc_up_3 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_3), false);
        Shape.DrawableShape wc_up_5 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_5), false);
        Shape.DrawableShape wc_up_6 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_6), false);
        Shape.DrawableShape wc_up_7 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_7), false);
        Shape.DrawableShape wc_up_8 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_8), false);
        Shape.DrawableShape wc_up_9 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_9), false);

        new Thread(new Runnable() {
            // Counts down the five bursts and is touched only by the background thread; each pass
            // posts a burst, sleeps 1 ms and decrements, and an interrupt during the sleep skips
            // the decrement so that burst is posted again.
            int loop = 5;

            @Override
            public void run() {
                while (true) {
                    try {
                        if (loop == 0) break;
                        // The origin sits at half the screen width and one sixth of its height,
                        // the height divided in integer arithmetic; a 1080 x 2340 screen gives
                        // (540, 390).
                        konfettiView.post(() -> konfettiView.build()
                                .setDirection(-45d, 225d)
                                .setAccelerationEnabled(true)
                                .setMaxAcceleration(75f)
                                .setSpeed(1f, 10f)
                                .setTimeToLive(550)
                                .addShapes(wc_up_1, wc_up_2, wc_up_3, wc_up_5, wc_up_6, wc_up_7, wc_up_8, wc_up_9)
                                .setPosition(ScreenUtils.getScreenWidth() * 1.0f / 2, ScreenUtils.getScreenHeight() / 6)
                                .burst(14));
                        Thread.sleep(1);
                        loop--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // Stages around the view's centre: 0 to 100% in 300 ms, down to 98% in 200 ms, back to
        // 100% in 100 ms.
        ScaleAnimation animation = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);//设置动画持续时间

        ScaleAnimation sa2 = new ScaleAnimation(
                1.0f, 0.98f, 1.0f, 0.98f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa2.setDuration(200);//设置动画持续时间

        ScaleAnimation sa3 = new ScaleAnimation(
                0.98f, 1f, 0.98f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa3.setDuration(100);//设置动画持续时间

        // Each end callback starts the next stage, chaining all three on mRootView; only the first
        // stage is started directly, at the end of this method.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootView.startAnimation(sa2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        sa2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootView.startAnimation(sa3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRootView.startAnimation(animation);

    }
}
